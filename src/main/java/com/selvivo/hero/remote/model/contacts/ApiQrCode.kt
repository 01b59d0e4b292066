package com.selvivo.hero.remote.model.contacts

/**
 * QR code returned by the backend.
 */
data class ApiQrCode(val qrCodeURL: String)
