/*
 * Maps a user who can take a transfer. _id becomes id, and the names, username, image, agent flag
 * and location title are copied unchanged.
 */
package com.selvivo.hero.remote.mapper.user

import com.selvivo.hero.domain.mapper.Mapper
import com.selvivo.hero.entities.user.TransferUser
import com.selvivo.hero.remote.model.user.ApiTransferUser

class TransferUserMapper : Mapper<ApiTransferUser, TransferUser>() {

    override fun map(value: ApiTransferUser) = TransferUser(
        id = value._id,
        firstName = value.firstName,
        lastName = value.lastName,
        username = value.username,
        image = value.image,
        isAgent = value.isAgent,
        locationTitle = value.locationTitle
    )
}
