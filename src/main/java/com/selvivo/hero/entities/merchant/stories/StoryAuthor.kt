/*
 * Optional author details for a story; any field may be null.
 */
package com.selvivo.hero.entities.merchant.stories

data class StoryAuthor(
    val name: String?,
    val team: String?,
    val avatar: String?,
)
