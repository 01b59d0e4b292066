/*
 * Picture payload held as base64 text with an optional, nullable file type.
 */
package com.selvivo.hero.entities.user

data class PictureUpload (val fileType : String?, val base64: String)
