/*
 * Builds a domain User from an API user. Absent last name, email and store name become empty
 * strings, and absent language lists become empty lists. Language entries go through
 * LanguageMapper, and the timestamp and coordinate formats are converted for the domain model.
 */
package com.selvivo.hero.remote.mapper.user

import com.selvivo.hero.domain.mapper.Mapper
import com.selvivo.hero.entities.location.Location
import com.selvivo.hero.entities.user.User
import com.selvivo.hero.remote.mapper.profile.LanguageMapper
import com.selvivo.hero.remote.model.associate.ApiUser
import java.util.Date

/**
 * Only the language lists use languageMapper, through reverseMap, applied to each entry of
 * spokenLanguages and of languages.
 */
class UserMapper(private val languageMapper: LanguageMapper) : Mapper<ApiUser, User>() {

    /**
     * A lastOnlineTimestamp of 1500 becomes Date(1500000), and null stays null. A location of
     * [13.4, 52.5] gives latitude 52.5 and longitude 13.4. A list of any other size gives a null
     * location. When features or liveStream is missing, both allowIncoming flags default to true.
     */
    override fun map(value: ApiUser): User = User(
            id = value.id,
            firstName = value.firstName,
            lastName = value.lastName ?: "",
            createdAt = value.createdAt,
            email = value.email ?: "",
            username = value.username,
            image = value.image,
            isAgent = value.isAgent,
            storeId = value.storeId,
            employeeId = value.employeeId,
            storeName = value.storeName ?: "",
            available = value.available,
            approvalStatus = value.approvalStatus,
            spokenLanguages =  value.spokenLanguages?.map { languageMapper.reverseMap(it) } ?: emptyList(),
            languages = value.languages?.map { languageMapper.reverseMap(it) } ?: emptyList(),
            phoneNumber = value.phoneNumber,
            lastAvailableTime = value.lastAvailableTime,
            // the API sends seconds, Date expects milliseconds
            lastOnlineTime = value.lastOnlineTimestamp?.let { Date(it * 1000) },
            // the API sends [longitude, latitude]
            location = if (value.location.size == 2) Location(latitude= value.location[1], longitude = value.location[0]) else null,
            allowIncoming = value.features?.liveStream?.allowIncoming ?: true,
            allowIncomingTransient = value.features?.liveStream?.allowIncomingTransient ?: true,
            outboundQuota = value.outboundQuota
    )
}
