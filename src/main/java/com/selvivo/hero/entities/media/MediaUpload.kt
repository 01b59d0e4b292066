package com.selvivo.hero.entities.media

/**
 * The URL an uploaded media file is served from.
 */
typealias MediaUpload = String
