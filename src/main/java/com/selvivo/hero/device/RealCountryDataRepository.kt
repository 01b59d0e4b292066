package com.selvivo.hero.device

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.selvivo.hero.domain.feature.countrycode.BundledAssetProvider
import com.selvivo.hero.domain.repositories.CountryDataRepository
import com.selvivo.hero.entities.associate.Language
import com.selvivo.hero.entities.location.CountryCode
import java.util.Locale

/**
 * The bundled data files: country dial codes come from the app's bundled countries.json; languages are every ISO 639-1
 * language the platform knows, named in English.
 */
class RealCountryDataRepository(private val context: Context, private val gson: Gson) :
    CountryDataRepository, BundledAssetProvider {

    override fun fetchCountryCodes(): List<CountryCode> =
        context.assets.open(COUNTRIES_FILE).bufferedReader().use { reader ->
            gson.fromJson<List<CountryCode>>(reader, object : TypeToken<List<CountryCode>>() {}.type)
        }

    /**
     * oldCode is the code older Android versions report for the few languages ISO renamed.
     */
    override fun fetchLanguages(): List<Language> =
        Locale.getISOLanguages().map { code ->
            Language(
                name = Locale(code).getDisplayLanguage(Locale.ENGLISH),
                code = code,
                oldCode = OLD_CODES[code] ?: code
            )
        }.sorted()

    private companion object {
        const val COUNTRIES_FILE = "countries.json"
        val OLD_CODES = mapOf("he" to "iw", "id" to "in", "yi" to "ji")
    }
}
