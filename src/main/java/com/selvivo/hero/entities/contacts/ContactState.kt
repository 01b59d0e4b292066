package com.selvivo.hero.entities.contacts

/**
 * Whether the associate can message a contact, and if not, why.
 */
sealed class ContactState {

    object Default : ContactState()

    /**
     * The contact has not accepted the invitation yet.
     */
    object InviteNotAccepted : ContactState()

    object SpamWarning : ContactState()

    data class OptedOut(val name: String) : ContactState()

    /**
     * Few messages are left today; the quota is what is left plus what was used.
     */
    data class LimitWarning(val remainingQuota: Int, val usedQuota: Int) : ContactState() {
        val quotaLimit: Int get() = remainingQuota + usedQuota
    }

    data class LimitReached(val dailyQuota: Int) : ContactState()
}
