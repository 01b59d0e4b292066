/*
 * Maps module kinds to their string codes.
 */
package com.selvivo.hero.entities.onboarding

enum class ModuleType(val type: String) {
    INTRO("intro-video"),
    LOOPING("looping-video"),
    IMAGE("image"),
    PRIVACY("privacy");

    companion object {
        /**
         * Exact, case-sensitive match; an unknown string throws NullPointerException through the
         * non-null assertion.
         */
        fun forType(type: String): ModuleType =
            values().firstOrNull { type == it.type }!!
    }
}
