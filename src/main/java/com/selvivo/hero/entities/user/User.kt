/*
 * Holds one user's profile, availability timestamps and incoming-call flags as an immutable value.
 * It derives a display name and a deactivation check from those fields.
 */
package com.selvivo.hero.entities.user

import com.selvivo.hero.entities.associate.Language
import com.selvivo.hero.entities.location.Location
import java.util.Date

data class User(val id: String,
                val firstName: String,
                val lastName: String,
                val createdAt: Date,
                val lastAvailableTime: Date?,
                val lastOnlineTime: Date?,
                val username: String,
                val email: String,
                val image: String?,
                val isAgent: Boolean,
                val spokenLanguages: List<Language>,
                val languages: List<Language>,
                val location: Location?,
                val employeeId: String?,
                val storeId: String?,
                val phoneNumber: String?,
                val approvalStatus: String?,
                val storeName: String,
                val available: Boolean?,
                val outboundQuota: Int?,
                val allowIncoming: Boolean,
                val allowIncomingTransient: Boolean) {

    /**
     * Computed once at construction with a single space between the two names, so an empty
     * lastName leaves a trailing space. Being outside the constructor, it is left out of equals,
     * hashCode and toString, and copy recomputes it.
     */
    val fullName: String = "$firstName $lastName"

    /**
     * Re-evaluated on each read as an exact, case-sensitive match, so a null or differently cased
     * status gives false.
     */
    val isDeactivated: Boolean
        get() = approvalStatus == DEACTIVATED

    companion object {
        private const val DEACTIVATED = "deactivated"
    }
}
