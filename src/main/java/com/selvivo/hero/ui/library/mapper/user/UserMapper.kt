/*
 * Converts a user between its entity and its UI model. The languages and spoken languages go
 * through the injected LanguageMapper, the optional location goes through LocationMapper, and
 * every other field is copied as is. ConversationMapper relies on this mapper for conversation
 * starters, agents and participants.
 */
package com.selvivo.hero.ui.library.mapper.user

import com.selvivo.hero.domain.mapper.ReversibleMapper
import com.selvivo.hero.entities.user.User
import com.selvivo.hero.ui.library.mapper.LanguageMapper
import com.selvivo.hero.ui.library.mapper.location.LocationMapper
import com.selvivo.hero.ui.library.model.user.UserModel

/**
 * LanguageMapper runs from model to entity, so languages go out through its reverseMap and come
 * back through its map.
 */
class UserMapper(
    private val languageMapper: LanguageMapper,
    private val locationMapper: LocationMapper
) : ReversibleMapper<User, UserModel>() {

    /**
     * A null location stays null rather than reaching LocationMapper. The time fields, store
     * details, approval status, outbound quota and allowIncoming flags are copied without
     * conversion, so both types must declare them with matching types.
     */
    override fun map(value: User) = UserModel(
        id = value.id,
        firstName = value.firstName,
        lastName = value.lastName,
        lastAvailableTime = value.lastAvailableTime,
        lastOnlineTime = value.lastOnlineTime,
        createdAt = value.createdAt,
        username = value.username,
        email = value.email,
        image = value.image,
        isAgent = value.isAgent,
        spokenLanguages = languageMapper.reverseMap(value.spokenLanguages),
        languages = languageMapper.reverseMap(value.languages),
        location = value.location?.let { locationMapper.map(it) },
        employeeId = value.employeeId,
        storeId = value.storeId,
        phoneNumber = value.phoneNumber,
        approvalStatus = value.approvalStatus,
        storeName = value.storeName,
        available = value.available,
        outboundQuota = value.outboundQuota,
        allowIncoming = value.allowIncoming,
        allowIncomingTransient = value.allowIncomingTransient
    )

    /**
     * The reverse mirrors map, so each field shown survives a round trip as far as LanguageMapper
     * and LocationMapper preserve their values. Named arguments make the different position of
     * createdAt harmless.
     */
    override fun reverseMap(value: UserModel) = User(
        id = value.id,
        firstName = value.firstName,
        lastName = value.lastName,
        createdAt = value.createdAt,
        lastAvailableTime = value.lastAvailableTime,
        lastOnlineTime = value.lastOnlineTime,
        username = value.username,
        email = value.email,
        image = value.image,
        isAgent = value.isAgent,
        spokenLanguages = languageMapper.map(value.spokenLanguages),
        languages = languageMapper.map(value.languages),
        location = value.location?.let { locationMapper.reverseMap(it) },
        employeeId = value.employeeId,
        storeId = value.storeId,
        phoneNumber = value.phoneNumber,
        approvalStatus = value.approvalStatus,
        storeName = value.storeName,
        available = value.available,
        outboundQuota = value.outboundQuota,
        allowIncoming = value.allowIncoming,
        allowIncomingTransient = value.allowIncomingTransient
    )
}
