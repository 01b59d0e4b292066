/*
 * Pairs one required message with the product SKUs to share.
 */
package com.selvivo.hero.remote.model.contacts

data class ApiSharePayload(val message: String, val productSkus: List<String>)
