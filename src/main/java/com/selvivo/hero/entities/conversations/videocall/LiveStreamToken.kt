/*
 * Pairs an identity string with a token string, both non-null.
 */
package com.selvivo.hero.entities.conversations.videocall

data class LiveStreamToken(
    val identity: String,
    val token: String
)
