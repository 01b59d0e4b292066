/*
 * Carries one flag saying whether the story is hidden from the associate.
 */
package com.selvivo.hero.remote.model.shoppablestories

data class ApiHideStoryPayload(
    val hideFromAssociate: Boolean
)
