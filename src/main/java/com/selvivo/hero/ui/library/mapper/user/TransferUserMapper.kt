/*
 * Builds a transfer user's UI model from the entity in one direction only, copying the id, names,
 * username, image, agent flag and location title.
 */
package com.selvivo.hero.ui.library.mapper.user

import com.selvivo.hero.domain.mapper.Mapper
import com.selvivo.hero.entities.user.TransferUser
import com.selvivo.hero.ui.library.model.user.TransferUserModel

class TransferUserMapper : Mapper<TransferUser, TransferUserModel>() {

    override fun map(value: TransferUser) = TransferUserModel(
        id = value.id,
        firstName = value.firstName,
        lastName = value.lastName,
        username = value.username,
        image = value.image,
        isAgent = value.isAgent,
        locationTitle = value.locationTitle
    )
}
