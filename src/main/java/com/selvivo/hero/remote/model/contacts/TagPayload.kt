package com.selvivo.hero.remote.model.contacts

/**
 * Body for creating a custom contact tag.
 */
data class TagPayload(val tagName: String)
