/*
 * Decides whether onboarding modals, tooltips and dialogs should be shown, based on view counters
 * in a UxEvents object loaded from HeroApi. That object is kept in MemoryCache under a single key,
 * so display checks reach the network only when the cache has no entry. Increment calls send one
 * event key to the API and put the UxEvents it returns into the cache in place of the old one, so
 * the next display check sees the new count. A few display methods post the event themselves
 * during the check, so calling them changes the stored counts.
 */
package com.selvivo.hero.domain.repositories

import com.selvivo.hero.domain.extensions.isNotNull
import com.selvivo.hero.domain.feature.cache.memory.MemoryCache
import com.selvivo.hero.domain.feature.remote.HeroApi
import com.selvivo.hero.entities.user.uxevent.UxEvents

import javax.inject.Inject

/**
 * Holds no state of its own; all counters live in the cached UxEvents and on the server.
 */
class UxEventsRepository @Inject constructor(
    private val heroApi: HeroApi,
    private val memoryCache: MemoryCache
) {

    /**
     * Returns the cached UxEvents when present; on a miss it loads them from the API and caches
     * them with expiry. If the API call throws, nothing is cached and the exception reaches the
     * caller.
     */
    fun fetchUxEvents(): UxEvents {
        return memoryCache.get(CACHE_KEY_UX_EVENTS, UxEvents::class) ?: run {
            val uxEvents = heroApi.uxEvents()
            memoryCache.putExpiring(CACHE_KEY_UX_EVENTS, uxEvents)
            uxEvents
        }
    }

    /**
     * The key is an event name from the companion object, not the cache key. The API response
     * replaces the whole cached object, so every counter is refreshed at once, not only the one
     * named by key.
     */
    private fun putNewEvents(key: String) {
        val uxEvents = heroApi.incrementUxEvent(key)
        memoryCache.putExpiring(CACHE_KEY_UX_EVENTS, uxEvents)
    }


    // Modal Chats ##

    fun displayChatsModal(): Boolean {
        val uxEvents = fetchUxEvents()
        // Shown only while the counter is missing or zero: a count of 1 or more returns false.
        return if (uxEvents.viewedOnboardingModalChats.isNotNull() && uxEvents.viewedOnboardingModalChats!!.count > 0) {
            false
        } else true
    }

    fun incrementChatsModal() {
        putNewEvents(KEY_ONBOARDING_MODAL_CHATS)
    }

    // #############

    // Modal Catalog ##

    fun displayCatalogModal(): Boolean {
        val uxEvents = fetchUxEvents()
        return if (uxEvents.viewedOnboardingModalCatalog.isNotNull() && uxEvents.viewedOnboardingModalCatalog!!.count > 0) {
            false
        } else true
    }

    fun incrementCatalogModal() {
        putNewEvents(KEY_ONBOARDING_MODAL_CATALOG)
    }

    // #############

    // Modal Contacts ##

    fun displayContactsModal(): Boolean {
        val uxEvents = fetchUxEvents()
        // Same rule written with a safe call: a null counter makes let yield null, which is not
        // equal to true, so the modal is shown.
        return if (uxEvents.viewedOnboardingModalContacts?.let { it.count > 0 } == true) {
            false
        } else true
    }

    fun incrementContactsModal() {
        putNewEvents(KEY_ONBOARDING_MODAL_CONTACTS)
    }

    // #############

    // Modal Video Call ##

    fun displayVideoCallModal(): Boolean {
        val uxEvents = fetchUxEvents()
        return if (uxEvents.viewedOnboardingModalVideoCall?.let { it.count > 0 } == true) {
            false
        } else true
    }

    fun incrementVideoCallModal() {
        putNewEvents(KEY_ONBOARDING_MODAL_VIDEO_CALL)
    }

    // #############

    // Modal Archive ##

    fun displayArchiveModal(): Boolean {
        val uxEvents = fetchUxEvents()
        return if (uxEvents.viewedOnboardingModalArchive.isNotNull() && uxEvents.viewedOnboardingModalArchive!!.count > 0) {
            false
        } else true
    }

    fun incrementArchiveModal() {
        putNewEvents(KEY_ONBOARDING_MODAL_ARCHIVE)
    }

    // #############

    // Modal Shoppable Stories ##

    fun displayShoppableStoriesModal(): Boolean {
        val uxEvents = fetchUxEvents()
        return if (uxEvents.viewedOnboardingModalShoppableStories.isNotNull() && uxEvents.viewedOnboardingModalShoppableStories!!.count > 0) {
            false
        } else true
    }

    fun incrementShoppableStoriesModal() {
        putNewEvents(KEY_ONBOARDING_MODAL_SHOPPABLE_STORIES)
    }

    // #############

    // Assign Story Tooltip ##

    fun displayShoppableStoriesAssignStoryTooltip(): Boolean {
        val uxEvents = fetchUxEvents()
        return if (uxEvents.shoppableStoriesAssignStoryTooltip.isNotNull() && uxEvents.shoppableStoriesAssignStoryTooltip!!.count > 0) {
            false
        } else true
    }

    fun incrementShoppableStoriesAssignStoryTooltip() {
        putNewEvents(KEY_TOOLTIP_ASSIGN_SHOPPABLE_STORY)
    }

    // #############

    // Tag Product Tooltip ##

    fun displayShoppableStoriesTagProductTooltip(): Boolean {
        val uxEvents = fetchUxEvents()
        // The threshold here is 2 rather than 0: counts 0, 1 and 2 show the tooltip and 3 hides
        // it, so it can appear up to three times if it is incremented after each view.
        return if (uxEvents.shoppableStoriesTagProductsTooltip.isNotNull() && uxEvents.shoppableStoriesTagProductsTooltip!!.count > 2) {
            false
        } else true
    }

    fun incrementShoppableStoriesTagProductTooltip() {
        putNewEvents(KEY_TOOLTIP_TAG_PRODUCT)
    }

    // #############

    // Timer Button Tooltip ##

    fun displayShoppableStoriesTimerButtonTooltip(): Boolean {
        // Hidden as soon as any one of the timer, academy or safe-area counters is above zero, so
        // incrementing any of the three suppresses this tooltip.
        val uxEvents = fetchUxEvents()
        return if (uxEvents.shoppableStoriesTimerButtonTooltip.isNotNull() && uxEvents.shoppableStoriesTimerButtonTooltip!!.count > 0) {
            false
        } else if (uxEvents.shoppableStoriesAcademyButtonTooltip.isNotNull() && uxEvents.shoppableStoriesAcademyButtonTooltip!!.count > 0) {
            false
        } else if (uxEvents.shoppableStoriesSafeAreaTooltip.isNotNull() && uxEvents.shoppableStoriesSafeAreaTooltip!!.count > 0) {
            false
        } else true
    }

    fun incrementShoppableStoriesTimerButtonTooltip() {
        putNewEvents(KEY_TOOLTIP_TIMER_BUTTON_SHOPPABLE_STORIES)
    }

    /**
     * Besides its own counter, this one also gates displayShoppableStoriesTimerButtonTooltip.
     */
    fun incrementShoppableStoriesAcademyButtonTooltip() {
        putNewEvents(KEY_TOOLTIP_ACADEMY_BUTTON_SHOPPABLE_STORIES)
    }

    fun incrementShoppableStoriesSafeAreaTooltip() {
        putNewEvents(KEY_TOOLTIP_SAFE_AREA_SHOPPABLE_STORIES)
    }

    // #############

    // Countdown Tooltip ##

    fun displayShoppableStoriesCountdownTooltip(): Boolean {
        val uxEvents = fetchUxEvents()
        return if (uxEvents.shoppableStoriesCountdownTooltip.isNotNull() && uxEvents.shoppableStoriesCountdownTooltip!!.count > 0) {
            false
        } else true
    }

    fun incrementShoppableStoriesCountdownTooltip() {
        putNewEvents(KEY_TOOLTIP_COUNTDOWN_SHOPPABLE_STORIES)
    }

    // #############
    // Barcode Tooltip ##

    fun displayBarcodeTooltip(): Boolean {
        val uxEvents = fetchUxEvents()
        // Posts the event on every call except when the count is already above 2, and returns true
        // only when it finds exactly 2. Starting from no counter, and if each post adds one, the
        // calls return false, false, true, then false with no further posts.
        if (uxEvents.barcodeTooltip?.let { it.count > 2 } == true) {
            return false
        } else if (uxEvents.barcodeTooltip?.let { it.count == 2 } == true) {
            putNewEvents(KEY_BARCODE_TOOLTIP)
            return true
        }
        // Reached when the counter is null, 0 or 1: the view is counted but the tooltip stays
        // hidden.
        putNewEvents(KEY_BARCODE_TOOLTIP)
        return false
    }

    // #############

    // Reminder Tooltip ##

    fun displayReminderTooltip(): Boolean {
        // Same counting pattern as displayBarcodeTooltip, using the set-reminder counter and key.
        val uxEvents = fetchUxEvents()
        if (uxEvents.contactsSetReminderTooltip?.let {
                it.count > 2
            } == true) {
            return false
        } else if (uxEvents.contactsSetReminderTooltip?.let { it.count == 2 } == true) {
            putNewEvents(KEY_CONTACTS_SET_REMINDER)
            return true
        }
        putNewEvents(KEY_CONTACTS_SET_REMINDER)
        return false
    }

    // #############

    // Catalog QR Code ##

    fun displayQRCodeDialog(): Boolean {
        // On a missing or zero count the event is posted before returning true, so the check
        // itself marks the dialog as seen and later checks read the refreshed cache.
        val uxEvents = fetchUxEvents()
        if (uxEvents.catalogQRCodeAlert?.let {
                it.count > 0
            } == true) {
            return false
        }

        putNewEvents(KEY_CATALOG_QRCODE_ALERT)
        return true
    }

    // #############

    // Share Product Tooltip ##

    fun displaySharedProductTooltip(): Boolean {
        // Same one-time pattern as displayQRCodeDialog: the post in the else branch is what makes
        // later calls return false.
        val uxEvents = fetchUxEvents()
        return if (uxEvents.sharedProductTooltip?.let { it.count > 0 } == true) {
            false
        } else {
            putNewEvents(KEY_TOOLTIP_TAG_SHARED_PRODUCT)
            true
        }
    }

    //#############

    companion object {

        /**
         * Single cache key for the whole UxEvents object; every get and put in this class uses it.
         */
        const val CACHE_KEY_UX_EVENTS = "CACHE_KEY_UX_EVENTS"

        /**
         * Event names sent to incrementUxEvent; each is paired with the UxEvents field that its
         * display method reads.
         */
        const val KEY_ONBOARDING_MODAL_CHATS = "app_viewedOnboardingModalChats"
        const val KEY_ONBOARDING_MODAL_CATALOG = "app_viewedOnboardingModalCatalog"
        const val KEY_ONBOARDING_MODAL_CONTACTS = "app_viewedOnboardingModalContacts"
        const val KEY_ONBOARDING_MODAL_VIDEO_CALL = "app_viewedOnboardingModalVideoCall"
        const val KEY_ONBOARDING_MODAL_ARCHIVE = "app_viewedOnboardingModalArchive"
        const val KEY_ONBOARDING_MODAL_SHOPPABLE_STORIES =
            "app_viewedOnboardingModalShoppableStories"
        const val KEY_TOOLTIP_ASSIGN_SHOPPABLE_STORY = "app_storiesAssignStoryTooltip"
        const val KEY_TOOLTIP_TAG_PRODUCT = "app_shoppableStoriesTagProductsTooltip"
        const val KEY_TOOLTIP_TIMER_BUTTON_SHOPPABLE_STORIES = "app_storiesTimerButtonTooltip"
        const val KEY_TOOLTIP_SAFE_AREA_SHOPPABLE_STORIES = "app_storiesSafeAreaTooltip"
        const val KEY_TOOLTIP_ACADEMY_BUTTON_SHOPPABLE_STORIES = "app_storiesAcademyButtonTooltip"
        const val KEY_TOOLTIP_COUNTDOWN_SHOPPABLE_STORIES = "app_storiesCountdownTooltip"
        const val KEY_BARCODE_TOOLTIP = "app_barcodeTooltip"
        const val KEY_CONTACTS_SET_REMINDER = "app_contactsSetReminderTooltip"

        /**
         * Posted only from displaySharedProductTooltip, which has no separate increment method.
         */
        const val KEY_TOOLTIP_TAG_SHARED_PRODUCT = "app_sharedProductTooltip"

        const val KEY_CATALOG_QRCODE_ALERT = "app_catalogQRCodeAlert"
    }
}
