package com.selvivo.hero.remote.mapper.merchant

import com.selvivo.hero.domain.mapper.Mapper
import com.selvivo.hero.entities.location.Location
import com.selvivo.hero.entities.merchant.Store
import com.selvivo.hero.remote.model.merchant.ApiStore

/**
 * The public name is shown when there is one; the store's own name stays as internalName. The API
 * sends the location as [longitude, latitude], as for users.
 */
class StoreMapper : Mapper<ApiStore, Store>() {

    override fun map(value: ApiStore) = Store(
        id = value.id,
        name = value.publicName ?: value.name,
        internalName = value.name,
        address = value.address ?: "",
        location = Location(
            latitude = value.location.getOrElse(1) { 0.0 },
            longitude = value.location.getOrElse(0) { 0.0 }
        )
    )
}
