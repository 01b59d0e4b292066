/*
 * Models a language with its name and two codes, sortable by name.
 */
package com.selvivo.hero.entities.associate

import java.text.Collator
import java.util.Locale

data class Language(val name: String,
                         val code: String,
                         val oldCode: String): Comparable<Language> {


    /**
     * Captured when each instance is created, so sorting uses the default locale as it stood then.
     */
    private val locale: Locale = Locale.getDefault()

    override fun compareTo(other: Language): Int {
        val collator = Collator.getInstance(locale)
        collator.strength = Collator.NO_DECOMPOSITION
        return collator.compare(this.name.lowercase(locale), other.name.lowercase(locale))
    }

}
