/*
 * Describes one selectable location or department filter option.
 */
package com.selvivo.hero.entities.user

/**
 * selectedInApp is a var and a constructor property, so changing it alters equals and hashCode.
 */
data class UserFilter(val id: String, val name: String, val available: Boolean, val selected: Boolean,
                      val type: UserFilter.Type, var selectedInApp: Boolean = false) {

    enum class Type {
        Location,
        Department,
        Unknown
    }
}
