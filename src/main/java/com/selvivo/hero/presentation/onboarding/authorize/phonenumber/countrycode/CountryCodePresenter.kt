/*
 * Loads the country list on the IO scheduler on each subscribe and keeps it in countryCodes. The
 * entry whose dial code equals the one passed to showSelectedCode is marked. Every query change
 * re-filters that cached list without reloading it. showSelectedCode must come before subscribe,
 * because marking happens only when the list arrives.
 */
package com.selvivo.hero.presentation.onboarding.authorize.phonenumber.countrycode

import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.di.qualifier.UI
import com.selvivo.hero.domain.repositories.CountryDataRepository
import com.selvivo.hero.entities.location.CountryCode
import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView
import io.reactivex.Scheduler
import io.reactivex.Single
import timber.log.Timber
import javax.inject.Inject

/**
 * Country dial-code picker: the list with the current dial code marked, filtered by name or code.
 */
class CountryCodePresenter @Inject constructor(
    @IO private val ioScheduler: Scheduler,
    @UI private val uiScheduler: Scheduler,
    private val countryDataRepository: CountryDataRepository
) : BasePresenter<CountryCodePresenter.View>() {

    private var countryCodes = listOf<CountryCode>()
    /**
     * While this is null no entry matches, so none is marked.
     */
    private var selectedDialCode: String? = null
    private var query = ""

    fun showSelectedCode(dialCode: String) {
        selectedDialCode = dialCode
    }

    override fun subscribe(view: View) {
        super.subscribe(view)
        addToDisposables(
            Single.fromCallable { countryDataRepository.fetchCountryCodes() }
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({ codes ->
                    countryCodes = codes.onEach { it.selected = it.dialCode == selectedDialCode }
                    // Applies any query typed before the list arrived.
                    showFiltered()
                }, {
                    Timber.e(it)
                    this.view?.showNoCodes()
                })
        )
    }

    fun filterCountryCodes(query: String) {
        this.query = query
        showFiltered()
    }

    private fun showFiltered() {
        val filtered = countryCodes.filter {
            // Name and dial code match as substrings, the name ignoring case. The country code
            // must equal the whole query, ignoring case. So "4" matches every dial code containing
            // a 4, and an empty query matches everything.
            it.name.contains(query, ignoreCase = true) || it.dialCode.contains(query) ||
                it.code.equals(query, ignoreCase = true)
        }
        // The list is always updated too, so an empty result also clears the list shown.
        if (filtered.isEmpty()) view?.showNoCodes() else view?.hideNoCodes()
        view?.showCountryCodes(filtered)
    }

    fun selectCountryCode(countryCode: CountryCode) {
        view?.dismissWithCountryCode(countryCode)
    }

    fun closeClicked() {
        view?.dismiss()
    }

    interface View : BaseView {
        fun showCountryCodes(countryCodes: List<CountryCode>)
        fun dismiss()
        fun dismissWithCountryCode(countryCode: CountryCode)
        fun hideNoCodes()
        fun showNoCodes()
    }
}
