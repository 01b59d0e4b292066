/*
 * Loads paged contact lists, search results and contact counts from the contact service, shaped by
 * the filter state held here. Three ContactsOptions values make up that state: defaults, applied
 * options and an unapplied working copy. Filter setters edit only the working copy;
 * createUnappliedOptions seeds it from the applied options, and saveFilters copies it back. List,
 * search and count(false) read the applied options, while the unapplied* counts read the working
 * copy, so pending filters can be previewed before they are applied. An IOException becomes a
 * NoNetworkConnection failure, and an unsuccessful response goes through parseError.
 */
package com.selvivo.hero.ui.contact

import com.selvivo.hero.domain.feature.cache.contactsearch.RecentContactSearches
import com.selvivo.hero.domain.feature.merchant.RetailerProvider
import com.selvivo.hero.entities.contacts.Contact
import com.selvivo.hero.entities.contacts.ContactResult
import com.selvivo.hero.entities.contacts.ContactsOptions
import com.selvivo.hero.entities.contacts.Tag
import com.selvivo.hero.entities.contacts.acquisitionTypes
import com.selvivo.hero.entities.contacts.concatenatedTagIds
import com.selvivo.hero.entities.contacts.deliveryChannels
import com.selvivo.hero.entities.exceptions.HeroError
import com.selvivo.hero.entities.exceptions.HeroException
import com.selvivo.hero.entities.merchant.product.SortType
import com.selvivo.hero.entities.remote.PagedResponse
import com.selvivo.hero.remote.service.retrofit.callPagedResponse
import com.selvivo.hero.remote.service.retrofit.ContactService
import com.selvivo.hero.remote.service.retrofit.parseError
import java.io.IOException
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class ContactRepository(
    private val retailerProvider: RetailerProvider,
    private val contactService: ContactService,
    internal val contactRecentSearches: RecentContactSearches
) {
    /**
     * Baseline for clearFilters, the reset* methods, optionsModified and tagFilter; it changes
     * only through setDefaultDeliveryChannels and setDefaultTags.
     */
    var defaultContactsOptions = ContactsOptions()
    /**
     * Applied filters, read by getContacts, search and count(hidden = false).
     */
    var contactOptions = ContactsOptions()
    /**
     * Working copy that the filter setters edit; it reaches contactOptions only through
     * saveFilters.
     */
    var unappliedContactsOptions = ContactsOptions()
    /**
     * Stays -1 until saveFilters or clearFilters sets it, and nothing in this class reads it.
     */
    var numOfFiltersModified = -1


    suspend fun getContacts(page: Int, size: Int) =
        callContacts(page, size, contactOptions)


    /**
     * Saving the query to recent searches and running the search happen concurrently inside
     * coroutineScope, and the returned value is the search's Result. If saveSearch throws, the
     * scope cancels the search and the exception propagates.
     */
    suspend fun search(query: String, page: Int, size: Int): Result<PagedResponse<List<ContactResult>>> =
        coroutineScope {

            val addToRecents = async { contactRecentSearches.saveSearch(query) }
            val searchResult = async { callSearch(page, query, size, contactOptions) }

            // The search keeps running while this waits, so the save is complete before the result
            // is returned.
            addToRecents.await()
            searchResult.await()
        }

    suspend fun getRecentSearches() = contactRecentSearches.getRecentSearch()

    /**
     * Only IOException is caught, and it falls through to the NoNetworkConnection failure below;
     * any other exception propagates to the caller.
     */
    suspend fun hideContact(id: String): Result<Unit> {
        try {
            val response = contactService.hideContact(id)

            return if (response.isSuccessful) Result.success(Unit)
            else Result.failure(parseError(response))
        } catch (e: IOException) {
        }

        return Result.failure(HeroException(HeroError.NoNetworkConnection))
    }

    /**
     * The hidden count ignores every filter and uses a fixed acquisition-type list with no
     * channel. The visible count applies only the applied options' acquisition types and delivery
     * channels, not tags or sort.
     */
    suspend fun count(hidden: Boolean): Result<Int> {
        try {
            val response = if (hidden) {
                contactService.count(
                    hidden = true,
                    acquisitionTypes = "in-store,live-chat,catalog",
                    deliveryChannels = null
                )
            } else {
                val types = acquisitionTypes(contactOptions)
                val channels = deliveryChannels(contactOptions)

                contactService.count(
                    hidden = false,
                    acquisitionTypes = types,
                    deliveryChannels = channels
                )
            }

            return if (response.isSuccessful) {
                // The total comes from the x-total-count header, and a missing header yields 0.
                val contactCount = response.headers()["x-total-count"]
                Result.success(contactCount?.toInt() ?: 0)
            } else {
                Result.failure(parseError(response))
            }
        } catch (e: IOException) {
        }

        return Result.failure(HeroException(HeroError.NoNetworkConnection))
    }

    /**
     * Uses the unapplied working copy, so the number reflects filters the user has picked but not
     * yet saved.
     */
    suspend fun unappliedFiltersContactsCount(): Result<Int> {
        return callContactsCount(unappliedContactsOptions)
    }

    suspend fun unappliedSearchCount(query: String): Result<Int> {
        return callSearchCount(query, unappliedContactsOptions)
    }

    // Filters

    fun createUnappliedOptions() {
        // Editing always starts from the currently applied filters; dropping the edits just means
        // never calling saveFilters.
        unappliedContactsOptions = contactOptions.copy()
    }

    fun setOptionsSortType(sortType: SortType) {
        // Sort goes straight into the applied options. The unapplied copy gets it too, so
        // saveFilters keeps it.
        contactOptions = contactOptions.copy(sortType = sortType)
        unappliedContactsOptions = unappliedContactsOptions.copy(sortType = sortType)
    }

    fun setOptionsAcquisitionType(acquisitionType: List<Contact.AcquisitionType>) {
        unappliedContactsOptions =
            unappliedContactsOptions.copy(acquisitionType = acquisitionType)
    }

    fun setOptionsDeliveryChannels(deliveryChannels: List<Contact.DeliveryChannelType>) {
        unappliedContactsOptions =
            unappliedContactsOptions.copy(deliveryChannels = deliveryChannels)
    }

    fun setOptionsTags(tags: List<Tag>) {
        unappliedContactsOptions = unappliedContactsOptions.copy(tags = tags)
    }

    fun saveFilters(numOfFiltersModified: Int) {
        this.numOfFiltersModified = numOfFiltersModified
        // Commits the working copy. A copy is stored so later setter calls on the working copy do
        // not reach the applied options.
        contactOptions = unappliedContactsOptions.copy()
    }

    /**
     * Only the working copy returns to the defaults, so results stay filtered until saveFilters
     * commits this.
     */
    fun clearFilters() {
        numOfFiltersModified = 0
        unappliedContactsOptions = defaultContactsOptions.copy()
    }

    /**
     * The reset* methods restore one field's default value, while the clear* methods below set it
     * to an empty list. Empty tags produce no tag filter in tagFilter.
     */
    fun resetDeliveryChannelFilters() {
        unappliedContactsOptions = unappliedContactsOptions.copy(deliveryChannels = defaultContactsOptions.copy().deliveryChannels)

    }

    fun clearDeliveryChannelFilters() {
        unappliedContactsOptions = unappliedContactsOptions.copy(deliveryChannels = emptyList())
    }

    fun resetSourceFilters() {
        unappliedContactsOptions = unappliedContactsOptions.copy(acquisitionType = defaultContactsOptions.copy().acquisitionType)
    }

    fun clearSourceFilters() {
        unappliedContactsOptions = unappliedContactsOptions.copy(acquisitionType = emptyList())

    }

    fun resetTagsFilters() {
        unappliedContactsOptions = unappliedContactsOptions.copy(tags = defaultContactsOptions.copy().tags)
    }

    fun clearTagFilters() {
        unappliedContactsOptions = unappliedContactsOptions.copy(tags = emptyList())
    }

    /**
     * Relies on data-class equality of every field, so a sort change alone (written straight into
     * contactOptions) counts as modified.
     */
    fun optionsModified(): Boolean {
        return contactOptions != defaultContactsOptions.copy()
    }

    // Helpers -> Private

    private suspend fun callContactsCount(contactsOptions: ContactsOptions): Result<Int> {
        // Builds the same query parameters as callContacts, but the total is read from the
        // x-total-count header instead of a paged body.
        try {
            val types = acquisitionTypes(contactsOptions)
            val deliveryChannels = deliveryChannels(contactsOptions)
            val sortMethod = contactsOptions.sortType?.method
            val sortDirection = contactsOptions.sortType?.direction
            val tags = contactsOptions.tagFilter()

            val response = contactService.contactsCount(
                acquisitionTypes = types,
                deliveryChannels = deliveryChannels,
                hidden = false,
                includeTags = null,
                sortMethod = sortMethod,
                sortDirection = sortDirection,
                tags = tags
            )

            return if (response.isSuccessful) {

                val contactCount = response.headers()["x-total-count"]

                Result.success(contactCount?.toInt() ?: 0)
            } else {
                Result.failure(parseError(response))
            }
        } catch (e: IOException) {
        }

        return Result.failure(HeroException(HeroError.NoNetworkConnection))
    }

    private suspend fun callSearchCount(query: String, contactsOptions: ContactsOptions): Result<Int> {
        try {
            // When no retailer id is available, an empty string is sent.
            val retailerId = retailerProvider.retailerId() ?: ""
            val types = acquisitionTypes(contactsOptions)
            val deliveryChannels = deliveryChannels(contactsOptions)
            val sortMethod = contactsOptions.sortType?.method
            val sortDirection = contactsOptions.sortType?.direction
            val tags = contactsOptions.tagFilter()

            val response = contactService.searchCount(
                retailerId = retailerId,
                search = query,
                acquisitionTypes = types,
                deliveryChannels = deliveryChannels,
                hidden = false,
                sortMethod = sortMethod,
                sortDirection = sortDirection,
                tags = tags
            )

            return if (response.isSuccessful) {

                val contactCount = response.headers()["x-total-count"]

                Result.success(contactCount?.toInt() ?: 0)

            } else {
                Result.failure(parseError(response))
            }
        } catch (e: IOException) {
        }

        return Result.failure(HeroException(HeroError.NoNetworkConnection))
    }

    /**
     * Paging and response handling are delegated to callPagedResponse, with the page number passed
     * through.
     */
    private suspend fun callContacts(
        page: Int,
        size: Int,
        contactsOptions: ContactsOptions
    ) = callPagedResponse(page) {

        val types = acquisitionTypes(
            contactsOptions
        )
        val deliveryChannels = deliveryChannels(
            contactsOptions
        )
        val sortMethod = contactsOptions.sortType?.method
        val sortDirection = contactsOptions.sortType?.direction
        val tags = contactsOptions.tagFilter()

        contactService.contacts(
            page,
            size,
            types,
            deliveryChannels,
            hidden = false,
            includeTags = null,
            sortMethod = sortMethod,
            sortDirection = sortDirection,
            tags = tags
        )
    }

    private suspend fun callSearch(
        page: Int,
        query: String,
        size: Int,
        contactsOptions: ContactsOptions
    ) = callPagedResponse(page) {

        // Same parameter building as callContacts, plus the retailer id and the query text.
        val retailerId = retailerProvider.retailerId() ?: ""
        val types = acquisitionTypes(
            contactsOptions
        )
        val deliveryChannels = deliveryChannels(
            contactsOptions
        )
        val sortMethod = contactsOptions.sortType?.method
        val sortDirection = contactsOptions.sortType?.direction
        val tags = contactsOptions.tagFilter()

        contactService.search(
            retailerId,
            query,
            page,
            size,
            types,
            deliveryChannels,
            hidden = false,
            sortMethod = sortMethod,
            sortDirection = sortDirection,
            tags = tags
        )
    }

    /**
     * Replaces the applied options wholesale with the new defaults, discarding any applied sort or
     * filters. The unapplied working copy is left untouched.
     */
    fun setDefaultDeliveryChannels(channels: List<Contact.DeliveryChannelType>) {
        defaultContactsOptions = defaultContactsOptions.copy(deliveryChannels = channels)
        contactOptions = defaultContactsOptions.copy()

    }

    /**
     * Applied tags are filled in only when none are set yet, so tags already chosen survive a
     * later update of the defaults.
     */
    fun setDefaultTags(tags: List<Tag>) {
        defaultContactsOptions = defaultContactsOptions.copy(tags = tags)

        if (contactOptions.tags == null) {
            contactOptions = contactOptions.copy(tags = tags)
        }
    }

    // Only sends a tag filter when tags are set and differ from the default tags
    private fun ContactsOptions.tagFilter(): String? {

        // Both tag lists are sorted by order, so selection order does not matter. Example:
        // defaults [A(1), B(2)] and selection [B, A] both become [A, B] and compare equal, so null
        // is returned; selection [A] differs, so concatenatedTagIds is sent.
        val order = { tag: Tag -> tag.order }

        val defaultTagIds = defaultContactsOptions
            .tags
            ?.sortedBy(order)

        val tagIds = tags
            ?.sortedBy(order)

        // If the defaults have no tags but a selection exists, null never equals a list, so the
        // filter is sent.
        return if (tags.isNullOrEmpty() || defaultTagIds == tagIds) null
        else concatenatedTagIds(this)
    }
}
