/*
 * Reports an email's validity, whether auth v2 and SSO apply, and any SSO details.
 */
package com.selvivo.hero.entities.auth

data class CheckEmailResponse(
        val valid: Boolean,
        val authV2: Boolean,
        val sso: Boolean,
        val ssoDetails: SSODetails?
)
