package com.selvivo.hero.domain.mapper

/**
 * A [Mapper] that can also turn the result back into the source model.
 */
abstract class ReversibleMapper<From, To> : Mapper<From, To>() {
    abstract fun reverseMap(value: To): From

    fun reverseMap(values: List<To>): List<From> = values.map { reverseMap(it) }
}
