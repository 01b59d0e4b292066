package com.selvivo.hero.domain.mapper

/**
 * Turns a value of one layer's model into another's.
 */
abstract class Mapper<in From, out To> {
    abstract fun map(value: From): To

    /**
     * Maps each value in order.
     */
    fun map(values: List<From>): List<To> = values.map { map(it) }
}
