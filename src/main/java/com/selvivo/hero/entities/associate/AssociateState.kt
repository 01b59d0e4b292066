package com.selvivo.hero.entities.associate

import com.selvivo.hero.entities.onboarding.OnboardingState

/**
 * Where the signed-in associate stands with their account.
 */
sealed class AssociateState

/**
 * No session token, or the account could not be fetched.
 */
object DoesNotExist : AssociateState()

object Deactivated : AssociateState()

/**
 * Still going through a step of onboarding; carries the state it is in.
 */
data class InOnboarding(val onboardingState: OnboardingState) : AssociateState()

/**
 * Onboarding is done and the retailer has not approved the associate yet.
 */
object WaitingToBeVerified : AssociateState()

object Verified : AssociateState()

/**
 * Approved, with the "let's begin" screen still to be seen.
 */
object LetsBegin : AssociateState()

object Active : AssociateState()
