/*
 * Gives a name for a location, or null when there is none.
 */
package com.selvivo.hero.domain.feature.device

import com.selvivo.hero.entities.location.Location

interface GeoLocationLookupProvider {
    fun nameForLocation(location: Location): String?
}
