/*
 * Holds one user record as immutable values: id, firstName, username, createdAt, isAgent and
 * location must be supplied, every other field may be null, and live stream settings sit in nested
 * feature types.
 */
package com.selvivo.hero.remote.model.associate

import java.util.Date

data class ApiUser(
    val id: String,
    val firstName: String,
    val lastName: String?,
    val createdAt: Date,
    val lastAvailableTime: Date?,
    val lastOnlineTimestamp: Long?,
    val username: String,
    val email: String?,
    val image: String?,
    val isAgent: Boolean,
    val spokenLanguages: List<String>?,
    val languages: List<String>?,
    val location: List<Double>,
    val employeeId: String?,
    val storeId: String?,
    val phoneNumber: String?,
    val approvalStatus: String?,
    val storeName: String?,
    val available: Boolean?,
    val outboundQuota: Int?,
    val features: ApiUserFeature?
) {
    data class ApiUserFeature(
        val liveStream: ApiLiveStreamFeature
    )

    /**
     * Nullable flags keep an absent setting apart from an explicit false.
     */
    data class ApiLiveStreamFeature(
        val allowIncoming: Boolean?,
        val allowIncomingTransient: Boolean?
    )
}
