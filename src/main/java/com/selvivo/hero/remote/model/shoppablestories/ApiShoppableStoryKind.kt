package com.selvivo.hero.remote.model.shoppablestories

/**
 * Kind of a shoppable story; the JSON value is the constant's name.
 */
enum class ApiShoppableStoryKind {
    Product,
    Welcome,
    Hero
}
