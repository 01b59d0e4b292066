/*
 * Describes a tag read from JSON by Gson. Its type falls back to CUSTOM when the type field is
 * absent or null.
 */
package com.selvivo.hero.entities.contacts

import com.google.gson.annotations.SerializedName

data class Tag(
    @SerializedName("_id")
    val id: String,
    val name: String,
    @SerializedName("type")
    private val _type: Type?
) {

    val type: Type get() = this._type ?: Type.CUSTOM

    /**
     * Sort key that puts two lists of the same tags in the same order.
     */
    val order: String get() = id

    enum class Type {

        @SerializedName("new")
        NEW,
        @SerializedName("recentlyActive")
        RECENTLY_ACTIVE,
        /**
         * Three JSON names map to SPEND: name, spent and spend.
         */
        @SerializedName("name", alternate = ["spent", "spend"])
        SPEND,
        @SerializedName("lapsed")
        LAPSED,
        @SerializedName("reminder")
        REMINDER,
        @SerializedName("custom")
        CUSTOM
    }
}
