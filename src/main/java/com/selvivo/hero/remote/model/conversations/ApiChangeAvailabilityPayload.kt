/*
 * Wraps one non-null Boolean, available, in a data-class value.
 */
package com.selvivo.hero.remote.model.conversations

data class ApiChangeAvailabilityPayload(
    val available: Boolean
)
