package com.selvivo.hero.domain.common

/**
 * Something that holds session state and drops it on sign-out.
 */
interface Clearable {
    fun clear()
}
