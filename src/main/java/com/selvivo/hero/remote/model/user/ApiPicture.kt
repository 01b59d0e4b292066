package com.selvivo.hero.remote.model.user

// File to upload
data class ApiPicture(
    val base64: String,
    val fileType: String?
)
