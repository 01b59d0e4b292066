package com.selvivo.hero.domain.extensions

// region - Lists

/**
 * A new list with the same items, so the caller can change its copy without touching the original.
 */
fun <T> List<T>.copy(): List<T> = toList()

/**
 * A new list where every item equal to [oldItem] is swapped for [newItem]; order is kept.
 */
fun <T> List<T>.replace(oldItem: T, newItem: T): List<T> = map { if (it == oldItem) newItem else it }

fun <T> Collection<T>.doesNotContain(element: T): Boolean = !contains(element)

fun <T> Iterable<T>.containsElementWhere(predicate: (T) -> Boolean): Boolean = any(predicate)

/**
 * The first item of [list1] that [list2] does not hold, or null when every item is in [list2].
 */
fun <T> firstNonMatchingItem(list1: List<T>, list2: List<T>): T? = list1.firstOrNull { it !in list2 }

// endregion
