/*
 * Loads every hidden contact by paging through HeroApi on the IO scheduler. It then shows the
 * list, or the empty state, and records the count for tracking. The skeleton is removed in
 * doFinally whichever way the load ends, and a failed load falls back to the empty state. Unhiding
 * runs through its own use case, and the view is told to drop that contact only after the use case
 * succeeds. showHiddenEmpty lets the view switch to the empty state on its own.
 */
package com.selvivo.hero.presentation.contact.hidden

import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.di.qualifier.UI
import com.selvivo.hero.domain.feature.remote.HeroApi
import com.selvivo.hero.domain.feature.time.TimeFormatter
import com.selvivo.hero.domain.interactor.contact.UnhideContactUseCase
import com.selvivo.hero.domain.repositories.TrackingRepository
import com.selvivo.hero.entities.contacts.Contact
import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView
import io.reactivex.Scheduler
import io.reactivex.Single
import timber.log.Timber
import java.util.Date
import javax.inject.Inject

/**
 * The hidden contacts, every page of them, grouped by when they were hidden. Swiping one unhides
 * it.
 */
class HiddenContactsPresenter @Inject constructor(
    @IO private val ioScheduler: Scheduler,
    @UI private val uiScheduler: Scheduler,
    private val heroApi: HeroApi,
    private val unhideContactUseCase: UnhideContactUseCase,
    private val timeFormatter: TimeFormatter,
    private val trackingRepository: TrackingRepository
) : BasePresenter<HiddenContactsPresenter.View>() {

    override fun subscribe(view: View) {
        super.subscribe(view)
        addToDisposables(
            Single.fromCallable { fetchAllHiddenContacts() }
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .doFinally { this.view?.hideSkeleton() }
                .subscribe({ contacts ->
                    trackingRepository.trackOpenHiddenContacts(contacts.size)
                    if (contacts.isEmpty()) this.view?.showNoContacts() else this.view?.showHiddenContacts(contacts)
                }, {
                    Timber.e(it)
                    this.view?.showNoContacts()
                })
        )
    }

    /**
     * Pages are zero-based; fetching stops after lastPage or at an empty page.
     */
    private fun fetchAllHiddenContacts(): List<Contact> {
        // The loop makes blocking calls one after another, so it has to run off the UI thread,
        // which the subscribeOn in subscribe provides.
        val contacts = arrayListOf<Contact>()
        var page = 0
        // The body runs at least once. With lastPage 2 and full pages it fetches pages 0, 1 and 2,
        // and then the check 3 <= 2 ends the loop. An empty page stops it early, and a failing
        // call throws away the pages already gathered.
        do {
            val response = heroApi.contacts(page = page, hidden = true)
            contacts.addAll(response.response)
            page++
        } while (response.response.isNotEmpty() && page <= response.lastPage)
        return contacts
    }

    fun sectionLabelForConversation(hiddenDate: Date): String = timeFormatter.sectionLabelForConversation(hiddenDate)

    fun unhideContact(contact: Contact) {
        // An unhide error is only logged, and the view is not told to remove the contact.
        addToDisposables(
            unhideContactUseCase.execute(contact)
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({ view?.contactRemoved(contact) }, { Timber.e(it) })
        )
    }

    fun showHiddenEmpty() {
        view?.showNoContacts()
    }

    interface View : BaseView {
        fun showHiddenContacts(contacts: List<Contact>)
        fun contactRemoved(contact: Contact)
        fun showNoContacts()
        fun hideSkeleton()
    }
}
