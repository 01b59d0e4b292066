/*
 * Turns a list of language tags into readable language names and picks one of three view messages
 * for a customer, based on how many languages there are.
 */
package com.selvivo.hero.presentation.chats.chat.cells

import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView

import java.util.Locale

import javax.inject.Inject

class LanguageRoutingCellPresenter @Inject constructor() : BasePresenter<LanguageRoutingCellPresenter.View>() {

    fun setLanguageRoutingData(customerName: String, languages: List<String>) {
        // Display names follow the default locale, so with an English default the tags en, fr and
        // de become English, French and German.
        val languageNames = languages
            .map { Locale.forLanguageTag(it) }
            .map { it.displayName }

        when (languages.size) {
            0 -> view?.showNoLanguages()
            1 -> view?.showSingleLanguage(customerName, languageNames[0])
            else -> {
                // For those three names the view gets "English, French" as the joined list and
                // German as the last name, so it can phrase the final item separately.
                val mutableLanguageNames = languageNames.toMutableList()
                val lastLanguage = mutableLanguageNames.removeLast()
                val allLanguages = mutableLanguageNames.joinToString(", ")

                view?.showMultipleLanguages(customerName, allLanguages, lastLanguage)
            }
        }
    }

    interface View : BaseView {
        fun showSingleLanguage(customerName: String, language: String)
        fun showMultipleLanguages(customerName: String, languages: String, lastLanguage: String)
        fun showNoLanguages()
    }
}
