/*
 * Holds a single non-null string field, twilioJwtToken, as a response value.
 */
package com.selvivo.hero.remote.model.auth

data class TwilioTokenResponse(
    val twilioJwtToken: String,
)
