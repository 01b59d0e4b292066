/*
 * Holds a language's name and code, plus an oldCode that Gson maps by name.
 */
package com.selvivo.hero.cache.objectbox.model

import com.google.gson.annotations.SerializedName

data class LanguageModel(
    val name: String,
    val code: String,
    @SerializedName("oldCode")
    val oldCode: String
)
