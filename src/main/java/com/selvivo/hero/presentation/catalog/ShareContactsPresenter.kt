/*
 * Lists the contacts a product or the basket can be shared with. On subscribe, every page of
 * contacts is fetched in the background and kept in contacts. showContacts then draws a short
 * recent list and the full list sorted by listName. A search fetches its own pages and replaces
 * only what is on screen, so a blank query can restore the lists from memory. A tap passes the
 * contact to the view together with the product when setProduct was called first, or alone for the
 * basket.
 */
package com.selvivo.hero.presentation.catalog

import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.di.qualifier.UI
import com.selvivo.hero.domain.feature.remote.HeroApi
import com.selvivo.hero.entities.contacts.Contact
import com.selvivo.hero.entities.merchant.product.Product
import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import timber.log.Timber
import javax.inject.Inject

/**
 * Picks the existing contact to share a product (or the basket) with: the most recently
 * contacted first, then everyone, or the results of a search.
 */
class ShareContactsPresenter @Inject constructor(
    @IO private val ioScheduler: Scheduler,
    @UI private val uiScheduler: Scheduler,
    private val heroApi: HeroApi
) : BasePresenter<ShareContactsPresenter.View>() {

    // Set when one product is shared rather than the basket.
    private var product: Product? = null
    /**
     * The full list from subscribe. It stays empty until that fetch succeeds, and search never
     * changes it.
     */
    private var contacts = listOf<Contact>()
    /**
     * The latest search only. Each new search disposes it, so a slow earlier reply cannot
     * overwrite newer results or the restored lists.
     */
    private var searchDisposable: Disposable? = null

    fun setProduct(product: Product) {
        this.product = product
    }

    override fun subscribe(view: View) {
        super.subscribe(view)
        addToDisposables(
            Single.fromCallable { fetchAll(null) }
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({
                    contacts = it
                    showContacts()
                }, {
                    Timber.e(it)
                    this.view?.showNoContacts()
                })
        )
    }

    /**
     * Every page, zero-based, up to lastPage or an empty page.
     */
    private fun fetchAll(query: String?): List<Contact> {
        // Blocking; it runs on the IO scheduler through Single.fromCallable. With lastPage 2 and
        // non-empty pages it fetches pages 0, 1 and 2, then stops when page reaches 3. An empty
        // page stops it at once, and any failing page fails the whole list.
        val result = arrayListOf<Contact>()
        var page = 0
        do {
            val response = heroApi.contacts(page = page, q = query)
            result.addAll(response.response)
            page++
        } while (response.response.isNotEmpty() && page <= response.lastPage)
        return result
    }

    private fun showContacts() {
        if (contacts.isEmpty()) {
            view?.showNoContacts()
            return
        }
        view?.hideNoContacts()
        // Only contacts with a last message date, in Contact's own sort order, cut to
        // RECENT_CONTACTS (3). With none, no recent section is drawn.
        val recent = contacts.filter { it.lastMessageDate != null }.sorted().take(RECENT_CONTACTS)
        if (recent.isNotEmpty()) view?.showRecentContacts(recent)
        // The full list includes the recent contacts again, sorted by listName.
        view?.showAllContacts(contacts.sortedBy { it.listName })
    }

    /**
     * A blank query goes back to the full lists.
     */
    fun search(query: String) {
        // Cancels any search still in flight, whether the next step is a new search or a reset.
        searchDisposable?.dispose()
        // Empty or whitespace-only text redraws the cached lists without a network call.
        if (query.isBlank()) {
            showContacts()
            return
        }
        // Results are not kept. A failure shows a generic error and leaves the last lists on
        // screen. The stream is also added to the presenter's disposables, so unsubscribe ends it
        // too.
        searchDisposable = Single.fromCallable { fetchAll(query) }
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({ results ->
                if (results.isEmpty()) {
                    view?.showNoSearchResults()
                } else {
                    view?.hideNoContacts()
                    view?.showSearchResults(results)
                }
            }, {
                Timber.e(it)
                view?.showGenericError()
            })
            .also { addToDisposables(it) }
    }

    fun contactClicked(contact: Contact) {
        // With a product set, the product goes along with the contact; otherwise the contact alone
        // is shared.
        product?.let { view?.shareToContactWithProduct(contact, it) } ?: view?.shareToContact(contact)
    }

    fun newContactClicked() {
        // A null product is passed as is.
        view?.shareToNewContact(product)
    }

    interface View : BaseView {
        fun showRecentContacts(contacts: List<Contact>)
        fun showAllContacts(contacts: List<Contact>)
        fun showNoContacts()
        fun showNoSearchResults()
        fun showSearchResults(contacts: List<Contact>)
        fun hideNoContacts()
        fun shareToContactWithProduct(contact: Contact, product: Product)
        fun shareToContact(contact: Contact)
        fun shareToNewContact(shareProduct: Product?)
    }

    companion object {
        /**
         * How many recently messaged contacts head the list.
         */
        private const val RECENT_CONTACTS = 3
    }
}
