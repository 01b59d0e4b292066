package com.selvivo.hero.remote.model.contacts

/**
 * Request body for creating a QR code for the given product SKUs.
 */
data class ApiQrCodePayload(val productSkus: List<String>)
