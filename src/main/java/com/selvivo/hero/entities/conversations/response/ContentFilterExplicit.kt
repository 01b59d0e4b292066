/*
 * Wraps a content filter's explicitness rating as a raw string.
 */
package com.selvivo.hero.entities.conversations.response

data class ContentFilterExplicit(
        val rating: String
)
