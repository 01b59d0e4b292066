/*
 * Picks the country code that matches the device locale's country, or else the US entry; each
 * lookup fetches the repository list, so a fallback fetches it twice and either fetch may throw
 * IOException.
 */
package com.selvivo.hero.domain.usecases

import com.selvivo.hero.domain.repositories.CountryDataRepository
import com.selvivo.hero.entities.location.CountryCode

import java.io.IOException
import java.util.Locale

import javax.inject.Inject

class PhoneNumberHelper @Inject constructor(private val countryDataRepository: CountryDataRepository) {

    @Throws(IOException::class)
    fun getDefaultCountryCode(): CountryCode {
        val country = Locale.getDefault().country
        return countryDataRepository.fetchCountryCodes().firstOrNull { countryCode ->
            countryCode.code == country
        } ?: getFallbackCountryCode()
    }

    @Throws(IOException::class)
    private fun getFallbackCountryCode(): CountryCode {
        // Expects the list to hold a US entry; without one the !! throws.
        return countryDataRepository.fetchCountryCodes().firstOrNull { countryCode ->
            countryCode.code == "US"
        }!!
    }
}
