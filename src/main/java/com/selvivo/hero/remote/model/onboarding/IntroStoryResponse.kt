/*
 * Wraps ApiIntroModule items as introPosts, the same element type IntroModuleResponse uses.
 */
package com.selvivo.hero.remote.model.onboarding

data class IntroStoryResponse(
    val introPosts: List<ApiIntroModule>
)
