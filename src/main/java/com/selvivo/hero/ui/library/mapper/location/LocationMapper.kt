/*
 * Converts a location between its entity and its UI model by copying latitude and longitude;
 * StoreMapper and UserMapper reuse it for their nested locations.
 */
package com.selvivo.hero.ui.library.mapper.location

import com.selvivo.hero.domain.mapper.ReversibleMapper
import com.selvivo.hero.entities.location.Location
import com.selvivo.hero.ui.library.model.location.LocationModel

class LocationMapper : ReversibleMapper<Location, LocationModel>() {

    override fun map(value: Location) = LocationModel(value.latitude, value.longitude)

    override fun reverseMap(value: LocationModel) = Location(value.latitude, value.longitude)
}
