package com.selvivo.hero.entities.shoppablestories

/**
 * What a shoppable story shows: products, a welcome, or the associate themselves.
 */
enum class ShoppableStoryKind {
    Product,
    Welcome,
    Hero
}
