package com.selvivo.hero.entities.app

/**
 * Whether the app is in front of the user or minimised.
 */
enum class AppState {
    Foreground,
    Background
}
