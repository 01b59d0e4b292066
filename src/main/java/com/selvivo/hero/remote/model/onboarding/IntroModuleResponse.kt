/*
 * Wraps a list of ApiIntroModule items under the introModules field.
 */
package com.selvivo.hero.remote.model.onboarding

data class IntroModuleResponse(
    val introModules: List<ApiIntroModule>
)
