/*
 * Wraps one ApiPicture, which carries base64 data and an optional file type.
 */
package com.selvivo.hero.remote.model.user

data class ApiPictureUpload(
    val picture: ApiPicture
)
