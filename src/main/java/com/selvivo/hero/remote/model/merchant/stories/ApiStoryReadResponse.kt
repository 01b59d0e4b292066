/*
 * Response body holding one flag that reports whether a story is read.
 */
package com.selvivo.hero.remote.model.merchant.stories

data class ApiStoryReadResponse(
    val read: Boolean
)
