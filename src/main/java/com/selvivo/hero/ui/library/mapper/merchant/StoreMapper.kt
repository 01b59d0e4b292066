/*
 * Builds a store's UI model from its entity in one direction only. It copies the id, names and
 * address and hands the location to the injected LocationMapper.
 */
package com.selvivo.hero.ui.library.mapper.merchant

import com.selvivo.hero.domain.mapper.Mapper
import com.selvivo.hero.entities.merchant.Store
import com.selvivo.hero.ui.library.mapper.location.LocationMapper
import com.selvivo.hero.ui.library.model.merchant.StoreModel

class StoreMapper(private val locationMapper: LocationMapper) : Mapper<Store, StoreModel>() {

    override fun map(value: Store) = StoreModel(
        id = value.id,
        name = value.name,
        internalName = value.internalName,
        address = value.address,
        location = locationMapper.map(value.location)
    )
}
