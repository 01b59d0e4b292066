package com.selvivo.hero.remote.model.onboarding.registration

/**
 * Invite code to check before registering.
 */
data class InviteCodePayload(val code: String)
