/*
 * Converts between a Language and its code string. map returns the code, while reverseMap searches
 * the languages from CountryDataRepository and falls back to English, en-GB, GB when none match.
 */
package com.selvivo.hero.remote.mapper.profile

import com.selvivo.hero.domain.mapper.ReversibleMapper
import com.selvivo.hero.domain.repositories.CountryDataRepository
import com.selvivo.hero.entities.associate.Language
import java.util.Locale

class LanguageMapper(
    private val countryDataRepository: CountryDataRepository
) : ReversibleMapper<Language, String>() {

    override fun map(value: Language): String {
        return value.code
    }

    override fun reverseMap(value: String): Language {
        // The first language in list order wins if its code contains the value, ignoring case, or
        // if its oldCode equals the value exactly; for example, "en" matches any code containing
        // "en".
        val language = countryDataRepository.fetchLanguages().firstOrNull {
            it.code.lowercase(Locale.getDefault()).contains(value.lowercase(Locale.getDefault())) || it.oldCode == value
        }

        return Language(
            language?.name ?: "English",
            language?.code ?: "en-GB",
            language?.oldCode ?: "GB"
        )
    }
}
