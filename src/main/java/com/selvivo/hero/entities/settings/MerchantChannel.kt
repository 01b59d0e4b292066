/*
 * Merchant channels read by Gson from the ONLINE or OMNICHANNEL names, or rebuilt from an ordinal.
 */
package com.selvivo.hero.entities.settings

import com.google.gson.annotations.SerializedName

enum class MerchantChannel {
    UNKNOWN,
    @SerializedName("ONLINE") ONLINE,
    @SerializedName("OMNICHANNEL") OMNI_CHANNEL;

    companion object {
        fun byOrdinalOrDefault(ordinal: Int) =
            values().let {
                // Ordinals outside 0..2, such as -1 or 3, give UNKNOWN.
                if (ordinal in 0..it.lastIndex) it[ordinal]
                else UNKNOWN
            }
    }
}
