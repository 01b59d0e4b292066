package com.selvivo.hero.ui.contact.tag.presentation

/**
 * Where the tag screen's first load stands.
 */
enum class DataLoadingState {
    LOADING,
    SUCCESS,
    ERROR,
}
