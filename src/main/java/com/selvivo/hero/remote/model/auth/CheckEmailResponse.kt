/*
 * Holds the email-check result; ssoDetails is nullable and may be absent.
 */
package com.selvivo.hero.remote.model.auth

data class CheckEmailResponse(
    val valid: Boolean,

    val authV2: Boolean,

    val sso: Boolean,

    val ssoDetails: SSODetails?,
)
