package com.selvivo.hero.entities.auth

/**
 * initUrl is the single sign-on page to open for the retailer's identity provider.
 */
data class SSODetails(
    val initUrl: String
)
