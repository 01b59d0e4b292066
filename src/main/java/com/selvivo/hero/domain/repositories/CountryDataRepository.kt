package com.selvivo.hero.domain.repositories

import com.selvivo.hero.entities.associate.Language
import com.selvivo.hero.entities.location.CountryCode
import java.io.IOException

/**
 * Country dial codes and languages bundled with the app.
 */
interface CountryDataRepository {
    @Throws(IOException::class)
    fun fetchCountryCodes(): List<CountryCode>
    fun fetchLanguages(): List<Language>
}
