/*
 * Author details with every field nullable, shared by stories and intro modules.
 */
package com.selvivo.hero.remote.model.merchant.stories

data class ApiStoryAuthor(
    val name: String?,
    val team: String?,
    val avatar: String?
)
