/*
 * Looks up a readable place name for coordinates using the platform Geocoder with the device's
 * default locale. Only the first returned address is used, and any exception thrown during the
 * lookup gives null instead of a name.
 */
package com.selvivo.hero.google.location

import android.content.Context
import android.location.Address
import android.location.Geocoder
import com.selvivo.hero.domain.feature.device.GeoLocationLookupProvider
import com.selvivo.hero.entities.location.Location
import java.util.Locale

class AndroidGeoLocationLookupProvider
constructor(context: Context): GeoLocationLookupProvider {
    private val geoCoder = Geocoder(context, Locale.getDefault())

    override fun nameForLocation(location: Location): String? {
        try {
            // At most one result is requested; a null or empty result list both give a null
            // address and therefore a null name.
            val address: Address? =
                geoCoder.getFromLocation(location.latitude, location.longitude, 1)
                    ?.firstOrNull()
            return address?.let {
                var addressText = it.locality
                val subAdmin = it.subAdminArea
                val subLocality = it.subLocality
                // Prefers "subLocality, locality", for example "Kreuzberg, Berlin"; falls back to
                // the locality alone, then to subAdminArea, which may itself be null.
                if (subLocality != null && addressText != null) {
                    addressText = "$subLocality, $addressText"
                } else if (addressText != null) {
                    addressText = addressText
                } else {
                    addressText = subAdmin
                }

                addressText
            }
        } catch (e: Exception) {
            return null
        }
    }
}
