/*
 * Badge states: none, a warning, or an unread-message count.
 */
package com.selvivo.hero.ui.contact

sealed interface Badge {
    object None : Badge
    object Warning : Badge
    data class Count(val unreadMessage: Int) : Badge
}
