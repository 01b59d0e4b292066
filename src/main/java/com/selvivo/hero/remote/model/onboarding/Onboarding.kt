/*
 * Current onboarding step with an optional next step and two nullable flags.
 */
package com.selvivo.hero.remote.model.onboarding

data class Onboarding (
    val elearning: Boolean?,
    val current: String,
    val next: String?,
    val autoApprove: Boolean?
)
