/*
 * Holds a message, type and product SKUs; prefix, phoneNumber and email default to null.
 */
package com.selvivo.hero.remote.model.contacts

data class ApiShareSmsPayload(val message: String, val prefix: String? = null, val phoneNumber: String? = null, val email: String? = null, val type: String, val productSkus: List<String>)
