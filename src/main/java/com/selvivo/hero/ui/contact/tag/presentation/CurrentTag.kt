/*
 * Tag name being entered, its limit, progress flag and validation state.
 */
package com.selvivo.hero.ui.contact.tag.presentation

data class CurrentTag(
    val name: String,
    val limit: Int,
    val showProgress: Boolean = false,
    val state: State = State.VALID,
) {
    /**
     * True only when state is VALID and no progress is showing.
     */
    fun isValid() = state == State.VALID && !showProgress

    enum class State {
        VALID,
        EMPTY_TAG,
        TAG_EXIST,
        LIMIT_EXCEEDED,
    }
}
