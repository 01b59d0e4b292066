/*
 * Wraps a single non-null initUrl string, referenced from CheckEmailResponse.ssoDetails.
 */
package com.selvivo.hero.remote.model.auth

data class SSODetails(
    val initUrl: String,
)
