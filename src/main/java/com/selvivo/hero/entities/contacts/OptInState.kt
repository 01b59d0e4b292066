/*
 * Maps server opt-in state strings to enum values, falling back to NA.
 */
package com.selvivo.hero.entities.contacts

enum class OptInState {
    WaitingToOptIn, Active, WhatsappWaitingForResponse, WhatsappInactive, NA;

    companion object {
        /**
         * A null string, or any unmatched string including one that differs only in case, yields
         * NA.
         */
        fun getOptInState(optInState: String?) = when (optInState) {
            "waiting-to-opt-in" -> WaitingToOptIn
            "active" -> Active
            "whatsapp-waiting-for-response" -> WhatsappWaitingForResponse
            "whatsapp-inactive" -> WhatsappInactive
            else -> NA
        }
    }
}
