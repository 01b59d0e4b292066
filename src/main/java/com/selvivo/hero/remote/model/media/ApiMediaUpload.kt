package com.selvivo.hero.remote.model.media

/**
 * Result of an email media upload: where the file can be fetched.
 */
data class ApiMediaUpload(val url: String)
