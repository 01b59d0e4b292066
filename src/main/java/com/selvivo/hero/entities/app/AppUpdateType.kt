package com.selvivo.hero.entities.app

/**
 * What the user must do about the installed version: nothing, an update they may skip, or an
 * update they must install before going on.
 */
enum class AppUpdateType {
    NO_UPDATE,
    SOFT_UPDATE,
    HARD_UPDATE
}
