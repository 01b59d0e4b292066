/*
 * Turns each app occurrence handed to the TrackingManager contract into Mixpanel calls. Most
 * methods send one event through track or trackMap, and many first update the signed-in user's
 * people profile with set, setOnce or increment. The class keeps no state of its own; the injected
 * MixpanelAPI holds the identity and super properties set at sign-in, plus the timers started by
 * the paired Start methods. Order matters in three places: identify before profile writes, super
 * properties before later events, and a timeEvent start before the track of the same name.
 * Renaming any literal or Properties constant sends the data to a different series.
 */
package com.selvivo.hero.tracking

import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.selvivo.hero.domain.feature.errorhandling.HeroLogger
import com.selvivo.hero.domain.feature.tracking.CatalogState
import com.selvivo.hero.domain.feature.tracking.TrackingManager
import com.selvivo.hero.domain.feature.tracking.VideoCallType
import com.selvivo.hero.entities.contacts.Reminder
import com.selvivo.hero.entities.merchant.product.SortType
import java.util.Date
import java.util.Locale

/**
 * Adapts the TrackingManager interface onto one MixpanelAPI instance; heroLogger is used only by
 * flush. Every method returns Unit and reports nothing back, so callers cannot tell from here
 * whether an event was queued or sent.
 */
class RealTrackingManager(private val mixPanel: MixpanelAPI, private val heroLogger: HeroLogger) : TrackingManager {

    /**
     * Holds the name strings shared by several calls. It is private, so callers supply only values
     * through method parameters and never choose keys. The "# ..." constants under Key are
     * people-profile counters raised with increment. A few other Key constants serve as event
     * names or event-property keys, and Key.Event holds the event-property keys reused across many
     * events.
     */
    private object Properties {

        /**
         * Keys of people and event properties shared by several tracking calls.
         */
        object Key {

            /**
             * Total number of times the rep has signed in to Hero.
             */
            const val TIMES_SIGNED_IN = "# Sign In"

            /**
             * Number of times they have missed a chat
             */
            const val NUMBER_OF_UNACCEPTED_CHATS = "# Missed Chat"

            /**
             * Number of chat errors
             */
            const val NUMBER_OF_CHAT_ERRORS = "# Chat Errors"

            /**
             * Number of times a Rep goes available
             */
            const val NUMBER_OF_TIMES_AVAILABLE = "# Go Available"

            /**
             * Number of times a user goes unavailable
             */
            const val NUMBER_OF_TIMES_UNAVAILABLE = "# Go Unavailable"

            /**
             * Number of browse stats events
             */
            const val NUMBER_OF_BROWSE_STATS = "# Browse Stats"

            /**
             * For catalog interactions
             */
            const val NUMBER_OF_CATALOG_OPENS = "# Catalog Opens"
            /**
             * Search opens and searches are separate counters: trackOpenCatalogSearch raises the
             * first when the search screen opens, and trackCatalogSearchResults raises the second
             * each time results are reported.
             */
            const val NUMBER_OF_CATALOG_SEARCH_OPENS = "# Catalog Search Opens"
            const val NUMBER_OF_CATALOG_SEARCHES = "# Catalog Searches"
            const val NUMBER_OF_CATALOG_FAVOURITES = "# Catalog Favourites"
            const val NUMBER_OF_CATALOG_QR_SHARES = "# Catalog QR Shares"
            const val NUMBER_OF_CATALOG_NEW_CONTACT_SHARES = "# Catalog New Contact Shares"
            const val NUMBER_OF_CATALOG_EXISTING_SMS_CONTACT_SHARES = "# Catalog Existing SMS Contact Shares"
            const val NUMBER_OF_CATALOG_NO_CONTACT_SHARES = "# Catalog No Contact Shares"
            /**
             * Raised only by trackProductCardSent, whose event name is worded "Sent Product Card"
             * rather than matching this counter's wording.
             */
            const val NUMBER_OF_PRODUCT_CARD_SENT = "# Product Card Sent"
            /**
             * Shared by trackInteractArchiveAll, trackInteractArchiveSales and
             * trackInteractArchiveTopRated, so it totals all three archive tabs. Opening All and
             * then Sales raises it by 2.0, and only the event names tell the tabs apart.
             */
            const val NUMBER_OF_ARCHIVE_INTERACTIONS = "# Archive Interactions"
            /**
             * Shared in the same way by the three trackInteractArchiveMessage methods, one per
             * archive tab.
             */
            const val NUMBER_OF_ARCHIVE_MESSAGE_INTERACTIONS = "# Archive Message Interactions"
            const val NUMBER_OF_PROFILE_VIEWS = "# Profile Views"
            const val NUMBER_OF_PROFILE_EDITS = "# Profile Edits"
            const val NUMBER_OF_BROWSE_SHOPPING_HISTORY = "# Browse Shopping History"
            const val NUMBER_OF_BROWSE_STORIES = "# Browse Stories"
            const val NUMBER_OF_STORIES_READ = "# Stories Read"

            /**
             * For contacts interactions
             */
            const val OPEN_CONTACTS = "# Contacts Opens"
            /**
             * Raised by trackPressSaveNewContact on every save, whatever its added flag says.
             */
            const val NUMBER_OF_NEW_CONTACT_IN_STORE = "# Contact Added Instore"
            /**
             * Raised only by trackChatDisconnected; trackAppDisconnected sends the same event name
             * but leaves this counter alone.
             */
            const val NUMBER_OF_DISCONNECTED = "# Disconnected Chats"

            /**
             * For instagram link
             */
            const val INTERACT_INSTAGRAM = "Interact Instagram Link"

            /**
             * For Live video chats
             */
            const val DID_LIVE_VIDEO = "Did Live Video"

            //NOTIFICATIONS
            const val PUSH_NOTIFICATION_TYPE = "Push notification type"

            /**
             * Keys used inside event property maps. VERIFIED is also registered as a super
             * property at sign-in, so events that omit it from their map can still carry it.
             */
            object Event {

                //Properties
                const val VERIFIED = "Verified"
                const val CUSTOMER_ID = "Customer ID"
                const val SKU = "Product SKU"
                /**
                 * Always filled from CatalogState.state, never from the CatalogState object
                 * itself, so the event records only that value.
                 */
                const val CATALOG_STATE = "Catalog State"
                const val PRODUCT_DETAIL_OPEN_ROUTE = "Product Detail Open Route"
                /**
                 * Several methods accept a nullable conversation ID and still put this key in the
                 * map, so the key can be present with a null value.
                 */
                const val CONVERSATION_ID = "Conversation ID"
            }
        }
    }

    /**
     * Logs at verbose level, then asks Mixpanel to send its queued events now instead of waiting
     * for its own schedule. No other method in this class calls it, so callers decide when a flush
     * happens.
     */
    override fun flush() {
        heroLogger.v("Flushing tracking events")
        mixPanel.flush()
    }

    /**
     * Sends a bare event. No timer is started, so nothing here links it to the later "End
     * Registration" by duration.
     */
    override fun trackStartRegistration() {
        mixPanel.track("Start Registration")
    }

    /**
     * Sets associateId as the distinct id for both events and the people profile before writing
     * Registration Date, so the date goes to that associate's profile. "End Registration" is
     * tracked last, so it already carries the new identity.
     */
    override fun trackEndRegistration(associateId: String, date: Date) {
        mixPanel.identify(associateId)
        mixPanel.people.identify(associateId)

        // The with block only scopes the people calls; its result is discarded.
        with(mixPanel.people) {
            set("Registration Date", date)
        }

        mixPanel.track("End Registration")
    }

    /**
     * set overwrites, so repeated calls leave the profile flag true while sending the event again
     * each time.
     */
    override fun trackCompletedAcademy() {
        mixPanel.people.set("Completed Academy", true)
        mixPanel.track("Completed Academy")
    }

    /**
     * Runs in a fixed order: identify first so every profile write lands on this associate, then
     * profile updates, then super properties, and the "Sign In" event last so it already carries
     * them. Device Language comes from the default Locale as a BCP 47 tag, such as "en-GB" for
     * English in Britain.
     */
    override fun trackSignIn(associateId: String, retailerId: String, retailerName: String, storeId: String, date: Date, verified: Boolean) {
        mixPanel.identify(associateId)
        mixPanel.people.identify(associateId)

        with(mixPanel.people) {
            // Adds 1.0 on every call, so the counter counts sign-ins rather than days. setOnce
            // keeps the first date ever written and ignores later ones, while Last Sign In is
            // overwritten on each call.
            increment(Properties.Key.TIMES_SIGNED_IN, 1.0)
            setOnce("First Sign In", date)
            set("Last Sign In", date)
            set("Retailer (ID)", retailerId)
            set("Retailer (Name)", retailerName)
            set("Store ID", storeId)
            set("Device Language", Locale.getDefault().toLanguageTag())
        }

        // Super properties registered here are attached to every later event from this instance,
        // including "Sign In" just below, which is why the registration comes first. The retailer
        // values are stored twice: on the profile above for people-level queries, and here for
        // event-level ones. When an event map also carries Verified, the map's value takes
        // precedence for that event.
        mixPanel.registerSuperPropertiesMap(
            mapOf(
                "Retailer (ID)" to retailerId,
                "Retailer (Name)" to retailerName,
                "Associate ID" to associateId,
                Properties.Key.Event.VERIFIED to verified
            )
        )

        mixPanel.track("Sign In")
    }

    /**
     * Records the date of the latest home-screen visit on the profile, overwriting the previous
     * one, then sends the route and verified flag on the event.
     */
    override fun trackOpenHomePage(date: Date, route: String, verified: Boolean) {
        mixPanel.people.set("Last Home Screen", date)

        mixPanel.trackMap(
            "Open Home Page",
            mapOf("Home Route" to route, Properties.Key.Event.VERIFIED to verified)
        )
    }

    /**
     * timeEvent starts a timer under "Interact Demo Chat" but sends nothing.
     * trackInteractDemoChatEnd tracks the identical name, so that event carries the elapsed time.
     * If End runs without a prior Start, the event goes out without a duration.
     */
    override fun trackInteractDemoChatStart() {
        mixPanel.timeEvent("Interact Demo Chat")
    }

    /**
     * Besides closing the timer, marks the profile so it shows the demo chat was reached at least
     * once.
     */
    override fun trackInteractDemoChatEnd(verified: Boolean) {
        mixPanel.people.set("Interact Demo Chat", true)
        mixPanel.trackMap("Interact Demo Chat", mapOf(Properties.Key.Event.VERIFIED to verified))
    }

    /**
     * Same start and end pairing as the demo chat. The literal "Interact Tutorials" must match
     * exactly in both methods, or the end event carries no duration.
     */
    override fun trackInteractTutorialsStart() {
        mixPanel.timeEvent("Interact Tutorials")
    }

    override fun trackInteractTutorialsEnd(verified: Boolean) {
        mixPanel.trackMap("Interact Tutorials", mapOf(Properties.Key.Event.VERIFIED to verified))
    }

    /**
     * Pairs with trackInteractFAQsEnd through the literal "Interact FAQ", which must stay
     * identical in both places.
     */
    override fun trackInteractFAQsStart() {
        mixPanel.timeEvent("Interact FAQ")
    }

    override fun trackInteractFAQsEnd(verified: Boolean) {
        mixPanel.trackMap("Interact FAQ", mapOf(Properties.Key.Event.VERIFIED to verified))
    }

    /**
     * Overwrites the profile's last-feedback date on each call before sending the event.
     */
    override fun trackSendFeedback(date: Date, verified: Boolean) {
        mixPanel.people.set("Last Feedback Sent", date)
        mixPanel.trackMap(
            "Send Feedback", mapOf(
                "Feedback Exit State" to "",
                Properties.Key.Event.VERIFIED to verified
            )
        )

    }

    /**
     * Uses "Sign Out" both as a profile property holding the date and as the event name. Identity
     * and super properties are left as they are until the next trackSignIn overwrites them.
     */
    override fun trackSignOut(date: Date, verified: Boolean) {
        mixPanel.people.set("Sign Out", date)
        mixPanel.trackMap("Sign Out", mapOf(Properties.Key.Event.VERIFIED to verified))
    }

    /**
     * Each call adds 1.0 to the profile-view counter and sends an event with the verified flag.
     */
    override fun trackInteractProfile(verified: Boolean) {
        mixPanel.people.increment(Properties.Key.NUMBER_OF_PROFILE_VIEWS, 1.0)
        mixPanel.trackMap("Interact Profile", mapOf(Properties.Key.Event.VERIFIED to verified))
    }

    /**
     * Sends both profile strings exactly as given, so the event carries whatever text callers
     * build for before and after the edit.
     */
    override fun trackSaveProfileEdit(oldProfile: String, newProfile: String, verified: Boolean) {
        mixPanel.people.increment(Properties.Key.NUMBER_OF_PROFILE_EDITS, 1.0)
        mixPanel.trackMap(
            "Save Profile Edit",
            mapOf(
                "Old Profile" to oldProfile,
                "New Profile" to newProfile,
                Properties.Key.Event.VERIFIED to verified
            )
        )
    }

    /**
     * Counts toward the archive counter shared with the Sales and Top Rated variants; numOfChats
     * is sent as an event property only.
     */
    override fun trackInteractArchiveAll(numOfChats: Int, verified: Boolean) {
        mixPanel.people.increment(Properties.Key.NUMBER_OF_ARCHIVE_INTERACTIONS, 1.0)
        mixPanel.trackMap(
            "Interact Archive All",
            mapOf("Number of chats in Archive" to numOfChats, Properties.Key.Event.VERIFIED to verified)
        )
    }

    /**
     * Sends only the conversation ID in its map. Verified reaches this event only through the
     * super property registered at sign-in.
     */
    override fun trackInteractArchiveMessageAll(conversationId: String) {
        mixPanel.people.increment(Properties.Key.NUMBER_OF_ARCHIVE_MESSAGE_INTERACTIONS, 1.0)
        mixPanel.trackMap(
            "Interact Archive Message All",
            mapOf(Properties.Key.Event.CONVERSATION_ID to conversationId)
        )
    }

    override fun trackInteractArchiveSales(numOfChats: Int, verified: Boolean) {
        mixPanel.people.increment(Properties.Key.NUMBER_OF_ARCHIVE_INTERACTIONS, 1.0)
        mixPanel.trackMap(
            "Interact Archive Sales",
            mapOf("Number of chats in Archive" to numOfChats, Properties.Key.Event.VERIFIED to verified)
        )
    }

    override fun trackInteractArchiveMessageSales(conversationId: String) {
        mixPanel.people.increment(Properties.Key.NUMBER_OF_ARCHIVE_MESSAGE_INTERACTIONS, 1.0)
        mixPanel.trackMap(
            "Interact Archive Message Sales",
            mapOf(Properties.Key.Event.CONVERSATION_ID to conversationId)
        )
    }

    /**
     * Sends the saved reply's ID and full text with no profile update.
     */
    override fun trackSavedReplyPopulated(id: String, savedReply: String) {
        mixPanel.trackMap(
            "Saved Reply Populated",
            mapOf("Saved Reply ID" to id, "Saved Reply" to savedReply)
        )
    }

    override fun trackInteractArchiveTopRated(numOfChats: Int, verified: Boolean) {
        mixPanel.people.increment(Properties.Key.NUMBER_OF_ARCHIVE_INTERACTIONS, 1.0)
        mixPanel.trackMap(
            "Interact Archive Top Rated",
            mapOf("Number of chats in Archive" to numOfChats, Properties.Key.Event.VERIFIED to verified)
        )
    }

    override fun trackInteractArchiveMessageTopRated(conversationId: String) {
        mixPanel.people.increment(Properties.Key.NUMBER_OF_ARCHIVE_MESSAGE_INTERACTIONS, 1.0)
        mixPanel.trackMap(
            "Interact Archive Message Top Rated",
            mapOf(Properties.Key.Event.CONVERSATION_ID to conversationId)
        )
    }

    /**
     * Raises the browse-stories counter on each call, so repeat visits in one session each count.
     */
    override fun trackBrowseStories(verified: Boolean) {
        mixPanel.people.increment(Properties.Key.NUMBER_OF_BROWSE_STORIES, 1.0)
        mixPanel.trackMap("Browse Stories", mapOf(Properties.Key.Event.VERIFIED to verified))
    }

    /**
     * Counts every story read, including re-reads of the same story ID, since there is no check
     * for duplicates.
     */
    override fun trackReadStory(id: String, title: String, verified: Boolean) {
        mixPanel.people.increment(Properties.Key.NUMBER_OF_STORIES_READ, 1.0)
        mixPanel.trackMap(
            "Read Story",
            mapOf(
                "Story ID" to id,
                "Story Title" to title,
                Properties.Key.Event.VERIFIED to verified
            )
        )
    }

    /**
     * The story-video methods from here on send one event each with no profile writes, passing
     * their arguments through unchanged as property values.
     */
    override fun trackCloseSSVideoCreation(closeType: String) {
        mixPanel.trackMap("Close SS Video Creation", mapOf("Close Type" to closeType))
    }

    override fun trackCloseTagSSProduct(closeType: String) {
        mixPanel.trackMap("Close Tag SS Product", mapOf("Close Type" to closeType))
    }

    override fun trackBrowseSS(durationOfScroll: Int) {
        mixPanel.trackMap("Browse SS", mapOf("Duration of Scroll" to durationOfScroll))
    }

    /**
     * Passes null rather than a map, so the event carries only super properties; the same holds
     * for the other no-argument SS events below.
     */
    override fun trackCreateNewSS() {
        mixPanel.trackMap("Create New SS", null)
    }

    override fun trackStartRecordSS() {
        mixPanel.trackMap("Start Record SS", null)
    }

    override fun trackStopRecordSS(durationRecorded: Int) {
        mixPanel.trackMap("Stop Record SS", mapOf("Duration Recorded" to durationRecorded))
    }

    override fun trackSSRecordingLimitReached() {
        mixPanel.trackMap("Interact SS Recording Limit Reached", null)
    }

    /**
     * The whole SKU list goes in as one property value under a single key, not as separate
     * properties.
     */
    override fun trackPressAddProductsSS(skus: List<String>) {
        mixPanel.trackMap("Press Add Products To SS", mapOf("Product SKU's" to skus))
    }

    override fun trackSSTaggedLimitReached() {
        mixPanel.trackMap("SS Tagged Limit Reached Message", null)
    }

    override fun trackSubmitStoryItem(ssSubmitType: String) {
        mixPanel.trackMap("SS Submit Stories Story Item", mapOf("SS Submit Type" to ssSubmitType))
    }

    override fun trackUploadFailed(errorType: String) {
        mixPanel.trackMap("Upload failed", mapOf("Error Type" to errorType))
    }

    /**
     * Upload duration is sent as the Int it arrives as; no unit conversion happens here.
     */
    override fun trackSSUploadSuccess(uploadDuration: Int, ssSubmitType: String) {
        mixPanel.trackMap(
            "SS Upload Success",
            mapOf("Upload Duration" to uploadDuration, "SS Submit Type" to ssSubmitType)
        )
    }

    override fun trackSSSubmissionSuccess() {
        mixPanel.trackMap("SS Submission Success", null)
    }

    override fun trackOpenSSTutorial(route: String) {
        mixPanel.trackMap("Open SS Tutorial", mapOf("Open Route" to route))
    }

    /**
     * conversationId may be null, but its key is still placed in the map, so the event always
     * lists the key.
     */
    override fun trackInteractPermissionMessage(
        source: String,
        response: String,
        permissionType: String,
        conversationId: String?
    ) {
        val eventProperties = mapOf(
            "Source" to source,
            "Response" to response,
            "Permission Type" to permissionType,
            Properties.Key.Event.CONVERSATION_ID to conversationId
        )
        mixPanel.trackMap("Interact Permissions Message", eventProperties)
    }

    override fun trackInteractPreviouslyDeniedPermissionMessage(permissionType: String, location: String) {
        val eventProperties =
            mapOf("Permission Type" to permissionType, "Location" to location)
        mixPanel.trackMap("Interact Previously Denied Permission Message", eventProperties)
    }

    /**
     * creatorId is nullable and is put in the map with the other three values whether or not it is
     * null.
     */
    override fun trackOpenSS(storyId: String, creatorId: String?, creatorType: String, openRoute: String) {
        val eventProperties = mapOf(
            "Story ID" to storyId,
            "Creator ID" to creatorId,
            "Creator Type" to creatorType,
            "Open Route" to openRoute
        )
        mixPanel.trackMap("Open SS", eventProperties)
    }

    override fun trackCloseSS(creatorType: String, autoClose: Boolean) {
        val eventProperties = mapOf("Creator Type" to creatorType, "Auto Close" to autoClose)
        mixPanel.trackMap("Close SS", eventProperties)
    }

    /**
     * The three IDs may each be null; bufferingTime is sent as the Int given.
     */
    override fun trackSSPlaybackStarted(storyId: String?, storyItemId: String?, creatorId: String?, bufferingTime: Int) {
        val eventProperties = mapOf(
            "Story ID" to storyId,
            "Story Item ID" to storyItemId,
            "Creator ID" to creatorId,
            "Buffering Time" to bufferingTime
        )
        mixPanel.trackMap("SS Playback Started", eventProperties)
    }

    /**
     * Builds six properties; durationWatched is a Long and is passed through without conversion.
     */
    override fun trackNavigateSS(
        creatorId: String?,
        storyId: String?,
        storyItemId: String?,
        watchType: String,
        creatorType: String,
        durationWatched: Long
    ) {
        val eventProperties = mapOf(
            "Creator ID" to creatorId,
            "Story ID" to storyId,
            "Story Item ID" to storyItemId,
            "Watch Type" to watchType,
            "Creator Type" to creatorType,
            "Duration Watched" to durationWatched
        )
        mixPanel.trackMap("Navigate SS", eventProperties)
    }

    /**
     * Story and item IDs may be null; the review status string is passed through unchanged.
     */
    override fun trackReviewSSStatus(storyId: String?, storyItemId: String?, storyReviewStatus: String) {
        val eventProperties = mapOf(
            "Story ID" to storyId,
            "Story Item ID" to storyItemId,
            "Story Review Status" to storyReviewStatus
        )
        mixPanel.trackMap("Review SS Status", eventProperties)
    }

    override fun trackSSOpenCameraRoll(numberAvailableVideos: Int) {
        val eventProperties = mapOf("Number Available Videos" to numberAvailableVideos)
        mixPanel.trackMap("SS Open Camera Roll", eventProperties)
    }

    /**
     * All three values are nullable, so one event may carry any mix of present and null values
     * under the same three keys.
     */
    override fun trackSSSelectCameraRollItem(mimeType: String?, mediaName: String?, durationRecorded: Long?) {
        val eventProperties = mapOf(
            "Mime Type" to mimeType,
            "Media Name" to mediaName,
            "Duration Recorded" to durationRecorded
        )
        mixPanel.trackMap("SS Select Camera Roll Item", eventProperties)
    }

    override fun trackSSInteractDiscardMessage(type: String) {
        val eventProperties = mapOf("Type" to type)
        mixPanel.trackMap("SS Interact Discard Message", eventProperties)
    }

    override fun trackSSStoryEdit(editType: String) {
        val eventProperties = mapOf("Edit Type" to editType)
        mixPanel.trackMap("SS Story Edit", eventProperties)
    }

    override fun trackSSStoryShootInfo(type: String) {
        val eventProperties = mapOf("Type" to type)
        mixPanel.trackMap("SS Story Shoot Info", eventProperties)
    }

    /**
     * Sends before and after file sizes along with the compression time exactly as given. Any
     * ratio or saving must be worked out from these values downstream, since none is computed
     * here.
     */
    override fun trackCompressionEvent(fileType: String, fileSizeBeforeCompression: Int, fileSizeAfterCompression: Int, timeToCompress: Long) {
        val eventProperties = mapOf(
            "File type" to fileType,
            "File size before compression" to fileSizeBeforeCompression,
            "File size after compression" to fileSizeAfterCompression,
            "Time to compress" to timeToCompress
        )
        mixPanel.trackMap("Compression Event", eventProperties)
    }

    override fun trackRetryUploadSS(retryType: String) {
        val eventProperties = mapOf("Retry Type" to retryType)
        mixPanel.trackMap("Retry Upload SS", eventProperties)
    }

    /**
     * Sends an event with no properties map beyond the super properties.
     */
    override fun trackPullToRefresh() {
        mixPanel.trackMap("Pull to Refresh", null)
    }

    /**
     * Raises the browse-stats counter, then sends an event with no map of its own.
     */
    override fun trackBrowseStats() {
        mixPanel.people.increment(Properties.Key.NUMBER_OF_BROWSE_STATS, 1.0)
        mixPanel.track("Browse Stats")
    }

    /**
     * Going available sends Verified in its map, while trackGoUnavailable sends no map. Each has
     * its own counter, so the two totals can be compared.
     */
    override fun trackGoAvailable(verified: Boolean) {
        mixPanel.people.increment(Properties.Key.NUMBER_OF_TIMES_AVAILABLE, 1.0)
        mixPanel.trackMap("Go Available", mapOf(Properties.Key.Event.VERIFIED to verified))
    }

    override fun trackGoUnavailable() {
        mixPanel.people.increment(Properties.Key.NUMBER_OF_TIMES_UNAVAILABLE, 1.0)
        mixPanel.track("Go Unavailable")
    }

    /**
     * The four chat-offer events up to trackDeclineUnavailChat carry only the conversation ID and
     * change no profile values.
     */
    override fun trackCountdownSeen(conversationId: String) {
        mixPanel.trackMap("Countdown Seen", mapOf(Properties.Key.Event.CONVERSATION_ID to conversationId))
    }

    override fun trackAcceptChat(conversationId: String) {
        mixPanel.trackMap("Accept Chat", mapOf(Properties.Key.Event.CONVERSATION_ID to conversationId))
    }

    override fun trackDeclineOnlyChat(conversationId: String) {
        mixPanel.trackMap("Decline Only Chat", mapOf(Properties.Key.Event.CONVERSATION_ID to conversationId))
    }

    override fun trackDeclineUnavailChat(conversationId: String) {
        mixPanel.trackMap("Decline Unavail Chat", mapOf(Properties.Key.Event.CONVERSATION_ID to conversationId))
    }

    /**
     * The profile counter always grows by 1.0; missedChatNumber is sent only as an event property
     * and never added to the counter.
     */
    override fun trackMissedChat(conversationId: String, missedChatNumber: Int) {
        mixPanel.people.increment(Properties.Key.NUMBER_OF_UNACCEPTED_CHATS, 1.0)
        mixPanel.trackMap(
            "Missed Chat",
            mapOf(
                Properties.Key.Event.CONVERSATION_ID to conversationId,
                "Missed Chat Number" to missedChatNumber
            )
        )
    }

    /**
     * Every chat-error method raises the shared chat-error counter before branching. Here the two
     * branches send different event names, so a null conversation ID and a present one show up as
     * separate events.
     */
    override fun trackChatErrorGeneric(conversationId: String?) {
        mixPanel.people.increment(Properties.Key.NUMBER_OF_CHAT_ERRORS, 1.0)
        if (conversationId != null) {
            mixPanel.trackMap(
                "Chat Error: Could not join chat as we did not have the conversation object",
                mapOf(Properties.Key.Event.CONVERSATION_ID to conversationId)
            )
        } else {
            mixPanel.track("Chat Error: Could not join chat as conversation object did not have Parse Conversation, Layer Conversation or Conversation Participants")
        }
    }

    /**
     * Unlike the generic error, both branches here use the same event name; only a present ID adds
     * a property.
     */
    override fun trackChatErrorLayer(conversationId: String?) {
        mixPanel.people.increment(Properties.Key.NUMBER_OF_CHAT_ERRORS, 1.0)
        if (conversationId != null) {
            mixPanel.trackMap("Chat Error: Could not join chat, error when joining from Layer", mapOf(Properties.Key.Event.CONVERSATION_ID to conversationId))
        } else {
            mixPanel.track("Chat Error: Could not join chat, error when joining from Layer")
        }
    }

    /**
     * Counter first, then the same event name with or without the conversation ID property.
     */
    override fun trackChatErrorCannotClaim(conversationId: String?) {
        mixPanel.people.increment(Properties.Key.NUMBER_OF_CHAT_ERRORS, 1.0)
        if (conversationId != null) {
            mixPanel.trackMap(
                "Chat Error: Could not claim conversation",
                mapOf(Properties.Key.Event.CONVERSATION_ID to conversationId)
            )
        } else {
            mixPanel.track("Chat Error: Could not claim conversation")
        }
    }

    /**
     * Same pattern as the other chat errors: counter always, and the property only when
     * conversationId is not null.
     */
    override fun trackChatErrorLayerLag120(conversationId: String?) {
        mixPanel.people.increment(Properties.Key.NUMBER_OF_CHAT_ERRORS, 1.0)
        if (conversationId != null) {
            mixPanel.trackMap(
                "Chat Error: Still waiting for layer conversation sync after 120 seconds",
                mapOf(Properties.Key.Event.CONVERSATION_ID to conversationId)
            )
        } else {
            mixPanel.track("Chat Error: Still waiting for layer conversation sync after 120 seconds")
        }
    }

    /**
     * Starts the "Chat Loading" timer, which trackChatLoadingEnd closes by tracking the same name.
     */
    override fun trackChatLoadingStart() {
        mixPanel.timeEvent("Chat Loading")
    }

    /**
     * Closes the loading timer. The event carries the elapsed time along with the conversation,
     * customer and verified values.
     */
    override fun trackChatLoadingEnd(conversationId: String, customerId: String, verified: Boolean) {
        mixPanel.trackMap(
            "Chat Loading", mapOf(
                Properties.Key.Event.CONVERSATION_ID to conversationId,
                Properties.Key.Event.CUSTOMER_ID to customerId,
                Properties.Key.Event.VERIFIED to verified
            )
        )
    }

    /**
     * Starts the "Chat Building" timer, which trackChatBuildingEnd closes.
     */
    override fun trackChatBuildingStart() {
        mixPanel.timeEvent("Chat Building")
    }

    /**
     * Closes the building timer. A null conversation ID still produces the event, with the key
     * present and a null value.
     */
    override fun trackChatBuildingEnd(conversationId: String?) {
        mixPanel.trackMap("Chat Building", mapOf(Properties.Key.Event.CONVERSATION_ID to conversationId))
    }

    /**
     * Starts no timer, so the event carries no duration.
     */
    override fun trackChatLoaded(conversationId: String?) {
        mixPanel.trackMap("Chat Loaded", mapOf(Properties.Key.Event.CONVERSATION_ID to conversationId))
    }

    /**
     * Sends an event but changes no counter, whereas trackBrowseShoppingHistory also raises a
     * profile counter and adds the conversation ID.
     */
    override fun trackExpandShoppingHistory(conversationType: String, shoppingHistorySize: Int, verified: Boolean) {
        mixPanel.trackMap(
            "Expand Shopping History",
            mapOf(
                "Conversation Type" to conversationType,
                "Shopping History Size" to shoppingHistorySize,
                Properties.Key.Event.VERIFIED to verified
            )
        )
    }

    override fun trackBrowseShoppingHistory(
        conversationId: String,
        conversationType: String,
        shoppingHistorySize: Int,
        verified: Boolean
    ) {
        mixPanel.people.increment(Properties.Key.NUMBER_OF_BROWSE_SHOPPING_HISTORY, 1.0)
        mixPanel.trackMap(
            "Browse Shopping History",
            mapOf(
                Properties.Key.Event.CONVERSATION_ID to conversationId,
                "Conversation Type" to conversationType,
                "Shopping History Size" to shoppingHistorySize,
                Properties.Key.Event.VERIFIED to verified
            )
        )
    }

    /**
     * Records a product view together with how it was opened and the catalog state string; no
     * counter is raised.
     */
    override fun trackViewProduct(
        productSKU: String,
        productOpenRoute: String,
        verified: Boolean,
        catalogState: CatalogState
    ) {
        mixPanel.trackMap(
            "View Product",
            mapOf(
                Properties.Key.Event.SKU to productSKU,
                Properties.Key.Event.PRODUCT_DETAIL_OPEN_ROUTE to productOpenRoute,
                Properties.Key.Event.VERIFIED to verified,
                Properties.Key.Event.CATALOG_STATE to catalogState.state
            )
        )
    }


    /**
     * Raises the product-card counter, then sends SKU and verified under the event name "Sent
     * Product Card".
     */
    override fun trackProductCardSent(productSKU: String, verified: Boolean) {
        mixPanel.people.increment(Properties.Key.NUMBER_OF_PRODUCT_CARD_SENT, 1.0)
        mixPanel.trackMap("Sent Product Card", mapOf(Properties.Key.Event.SKU to productSKU, Properties.Key.Event.VERIFIED to verified))
    }

    override fun trackOpenBlackBook() {
        mixPanel.track("Open Black Book")
    }

    /**
     * transferCompleteTime arrives already as a String and is sent as given, so its format is set
     * by the caller.
     */
    override fun trackTransferComplete(conversationId: String, transferCompleteTime: String, transferredAssociateId: String) {
        mixPanel.trackMap(
            "Transfers", mapOf(
                Properties.Key.Event.CONVERSATION_ID to conversationId,
                "Transfer Complete Time" to transferCompleteTime,
                "Transferred Associate ID" to transferredAssociateId
            )
        )
    }

    /**
     * Uses a lowercase "success" key, which is a different property from the capitalized "Share
     * Success" used by the catalog shares.
     */
    override fun trackFinishChat(success: Boolean, conversationId: String) {
        mixPanel.trackMap(
            "Finish Chat",
            mapOf(
                "success" to success,
                Properties.Key.Event.CONVERSATION_ID to conversationId
            )
        )
    }

    /**
     * Shares the lowercase "success" key with trackFinishChat but records the blocked customer's
     * ID instead of a conversation ID.
     */
    override fun trackBlockChat(success: Boolean, customerId: String) {
        mixPanel.trackMap(
            "Blocking Users",
            mapOf(
                "success" to success,
                "Blocked Customer ID" to customerId
            )
        )
    }

    override fun trackAcceptedBySomeoneElse() {
        mixPanel.track("Chat accepted by someone else")
    }

    override fun trackAppMinimised(verified: Boolean) {
        mixPanel.trackMap("App Minimised", mapOf(Properties.Key.Event.VERIFIED to verified))
    }

    override fun trackAppClosed(verified: Boolean) {
        mixPanel.trackMap("App Closed", mapOf(Properties.Key.Event.VERIFIED to verified))
    }

    /**
     * Uses the same DID_LIVE_VIDEO constant as trackLiveVideoEnd, so the start and end names
     * cannot drift apart and the end event carries the call's duration.
     */
    override fun trackLiveVideoStart() {
        mixPanel.timeEvent(Properties.Key.DID_LIVE_VIDEO)
    }

    override fun trackLiveVideoEnd(conversationId: String) {
        mixPanel.trackMap(Properties.Key.DID_LIVE_VIDEO, mapOf(Properties.Key.Event.CONVERSATION_ID to conversationId))
    }

    /**
     * The constant is used here as the event name itself, not as a property key.
     */
    override fun trackInteractInstagram(verified: Boolean) {
        mixPanel.trackMap(Properties.Key.INTERACT_INSTAGRAM, mapOf(Properties.Key.Event.VERIFIED to verified))
    }

    /**
     * Shares the event name "Disconnected" with trackAppDisconnected. "Connection in Chat" set to
     * true marks the in-chat case, which alone carries a conversation ID and raises the disconnect
     * counter.
     */
    override fun trackChatDisconnected(conversationId: String) {
        mixPanel.people.increment(Properties.Key.NUMBER_OF_DISCONNECTED, 1.0)
        mixPanel.trackMap(
            "Disconnected", mapOf(
                Properties.Key.Event.CONVERSATION_ID to conversationId,
                "Connection in Chat" to true
            ))
    }

    /**
     * The app-level disconnect sets "Connection in Chat" to false and changes no profile values.
     */
    override fun trackAppDisconnected() {
        mixPanel.trackMap(
            "Disconnected", mapOf("Connection in Chat" to false))

    }


    /**
     * Received and interact events use the same property key for the notification type, so the two
     * can be compared by type.
     */
    override fun trackPushNotificationReceived(notificationType: String) {
        mixPanel.trackMap("Push Notification Received", mapOf(
                Properties.Key.PUSH_NOTIFICATION_TYPE to notificationType
            ))
    }

    override fun trackPushNotificationInteract(notificationType: String) {
        mixPanel.trackMap("Push Notification Interact", mapOf(
                Properties.Key.PUSH_NOTIFICATION_TYPE to notificationType
            ))
    }

    /**
     * Raises the catalog-open counter on each call; the onboarding and selection flags go only
     * into the event.
     */
    override fun trackOpenCatalog(
        state: CatalogState,
        onboarding: Boolean,
        selection: Boolean
    ) {
        mixPanel.people.increment(Properties.Key.NUMBER_OF_CATALOG_OPENS, 1.0)

        mixPanel.trackMap(
            "Open Catalog Home", mapOf(
                "Catalog Home Explainer Drawer" to onboarding,
                "Catalog Home Selection" to selection,
                Properties.Key.Event.CATALOG_STATE to state.state
            )
        )
    }

    /**
     * Sets a one-way profile flag: nothing in this class sets it back to false. Dismissing
     * onboarding sends only an event.
     */
    override fun trackCatalogOpenOnboarding() {
        mixPanel.people.set("Open Catalog Onboarding", true)
        mixPanel.track("Open Catalog Onboarding")
    }

    override fun trackCatalogDismissOnboarding() {
        mixPanel.track("Dismiss Catalog Onboarding")
    }

    override fun trackCatalogLoadingError(state: CatalogState) {
        mixPanel.trackMap("Catalog Loading Error", mapOf(Properties.Key.Event.CATALOG_STATE to state.state))
    }

    /**
     * recentSearches is the count of recent searches shown, sent as a property; the profile
     * counter always rises by exactly 1.0.
     */
    override fun trackOpenCatalogSearch(recentSearches: Int, state: CatalogState) {
        mixPanel.people.increment(Properties.Key.NUMBER_OF_CATALOG_SEARCH_OPENS, 1.0)
        mixPanel.trackMap(
            "Open Catalog Search",
            mapOf(
                "Number of Recent Catalog Searches" to recentSearches,
                Properties.Key.Event.CATALOG_STATE to state.state
            )
        )
    }

    /**
     * Sends no counter and no search term, only the catalog state.
     */
    override fun trackTypeCatalogSearch(state: CatalogState) {
        mixPanel.trackMap("Type Catalog Search", mapOf(Properties.Key.Event.CATALOG_STATE to state.state))
    }

    /**
     * Counts each reported result set, so a search that reports results twice counts twice. The
     * term and result count go into the event.
     */
    override fun trackCatalogSearchResults(term: String, results: Int, state: CatalogState) {
        mixPanel.people.increment(Properties.Key.NUMBER_OF_CATALOG_SEARCHES, 1.0)
        mixPanel.trackMap(
            "Catalog Search Results",
            mapOf(
                "Catalog Search Term" to term,
                "Number Catalog Search Results" to results,
                Properties.Key.Event.CATALOG_STATE to state.state
            )
        )
    }

    /**
     * Raises the favourites counter each time the favourites view opens; results holds the count
     * shown.
     */
    override fun trackCatalogFavourites(results: Int, state: CatalogState) {
        mixPanel.people.increment(Properties.Key.NUMBER_OF_CATALOG_FAVOURITES, 1.0)
        mixPanel.trackMap(
            "Open Catalog Favourites", mapOf(
                "Number Catalog Favourites" to results,
                Properties.Key.Event.CATALOG_STATE to state.state
            )
        )
    }

    override fun trackSortCatalog(sortType: SortType, target: String, state: CatalogState) {
        // The when is an expression over the enum, so the compiler requires every SortType to be
        // covered and a new constant will not build until it gets a label here. For example,
        // SortType.LH is sent as "Low-High".
        val sort: String = when (sortType) {
            SortType.MOST_RECENT -> "Most Recent"
            SortType.AZ -> "A-Z"
            SortType.ZA -> "Z-A"
            SortType.LH -> "Low-High"
            SortType.HL -> "High-Low"
            SortType.RELEVANCE -> "Relevance"
        }
        mixPanel.trackMap(
            "Sort Catalog", mapOf(
                "Catalog Sort Type" to sort,
                "Catalog Sort Target" to target,
                Properties.Key.Event.CATALOG_STATE to state.state
            )
        )
    }

    /**
     * Starts from the target and state, then copies every caller entry on top. For params
     * {"Colour": "Red"}, the map ends with three entries. A caller key equal to "Catalog Filter
     * Target" or "Catalog State" overwrites the fixed value, because the copy runs after.
     */
    override fun trackFilterCatalog(params: HashMap<String, String>, target: String, state: CatalogState) {
        val map: HashMap<String, Any> = hashMapOf(
            "Catalog Filter Target" to target,
            Properties.Key.Event.CATALOG_STATE to state.state
        )
        for (entry in params.entries) {
            map[entry.key] = entry.value
        }
        mixPanel.trackMap(
            "Filter Catalog", map
        )
    }

    /**
     * The add and remove favourite events below use different SKU keys, so each action's SKUs sit
     * in their own property.
     */
    override fun trackAddFavorite(sku: String, state: CatalogState) {
        mixPanel.trackMap(
            "Add Product Catalog Favourites", mapOf(
                "Add Favourite SKU" to sku,
                Properties.Key.Event.CATALOG_STATE to state.state
            )
        )
    }

    override fun trackRemoveFavorite(sku: String, state: CatalogState) {
        mixPanel.trackMap(
            "Remove Product Catalog Favourites", mapOf(
                "Remove Favourite SKU" to sku,
                Properties.Key.Event.CATALOG_STATE to state.state
            )
        )
    }

    /**
     * Selection add and remove also use separate route and SKU keys for each direction.
     */
    override fun trackAddSelection(route: String, sku: String, state: CatalogState) {
        mixPanel.trackMap(
            "Add Product Catalog Selection", mapOf(
                "Catalog Add Route" to route,
                "Add Selection SKU" to sku,
                Properties.Key.Event.CATALOG_STATE to state.state
            )
        )
    }

    override fun trackRemoveSelection(route: String, sku: String, state: CatalogState) {
        mixPanel.trackMap(
            "Remove Product Catalog Selection", mapOf(
                "Catalog Remove Route" to route,
                "Remove Selection SKU" to sku,
                Properties.Key.Event.CATALOG_STATE to state.state
            )
        )
    }

    /**
     * Carries only the catalog state and gives no reason for the failure.
     */
    override fun trackUnableToAddToSelection(state: CatalogState) {
        mixPanel.trackMap(
            "Unable to Add Product to Selection", mapOf(
                Properties.Key.Event.CATALOG_STATE to state.state
            )
        )
    }

    /**
     * Viewing, closing and pressing share on the selection send the same product-count key, so the
     * three events line up on one property.
     */
    override fun trackViewCatalogSelection(numberOfProducts: Int, state: CatalogState) {
        mixPanel.trackMap(
            "View Catalog Selection", mapOf(
                "Number of Products in Selection View" to numberOfProducts,
                Properties.Key.Event.CATALOG_STATE to state.state
            )
        )
    }

    override fun trackCloseCatalogSelection(numberOfProducts: Int, state: CatalogState) {
        mixPanel.trackMap(
            "Close Catalog Selection", mapOf(
                "Number of Products in Selection View" to numberOfProducts,
                Properties.Key.Event.CATALOG_STATE to state.state
            )
        )
    }

    override fun trackPressShareCatalogSelection(numberOfProducts: Int, state: CatalogState) {
        mixPanel.trackMap(
            "Press Share Catalog Selection", mapOf(
                "Number of Products in Selection View" to numberOfProducts,
                Properties.Key.Event.CATALOG_STATE to state.state
            )
        )
    }

    /**
     * Each of the four share methods raises its own profile counter. skus arrives as one
     * pre-joined String, and only the QR share records whether contacts are enabled.
     */
    override fun trackCatalogShareQR(numberOfProducts: Int, route: String, success: Boolean, skus: String, contacts: Boolean, state: CatalogState) {
        mixPanel.people.increment(Properties.Key.NUMBER_OF_CATALOG_QR_SHARES, 1.0)
        mixPanel.trackMap(
            "Share Catalog QR Code", mapOf(
                "Number of Products in Catalog Share" to numberOfProducts,
                "Share Route" to route,
                "Share Success" to success,
                "Catalog Share Products" to skus,
                "Contacts Enabled?" to contacts,
                Properties.Key.Event.CATALOG_STATE to state.state
            )
        )
    }

    /**
     * The no-contact SMS share omits any contact ID, unlike the existing-contact and new-contact
     * variants.
     */
    override fun trackCatalogShareSMSNoContact(numberOfProducts: Int, route: String, success: Boolean, skus: String, state: CatalogState) {
        mixPanel.people.increment(Properties.Key.NUMBER_OF_CATALOG_NO_CONTACT_SHARES, 1.0)
        mixPanel.trackMap(
            "Share Catalog SMS No Contact", mapOf(
                "Number of Products in Catalog Share" to numberOfProducts,
                "Share Route" to route,
                "Share Success" to success,
                "Catalog Share Products" to skus,
                Properties.Key.Event.CATALOG_STATE to state.state
            )
        )
    }

    /**
     * Same properties as the no-contact share plus the contact ID, counted under the
     * existing-contact counter.
     */
    override fun trackCatalogShareExistingSMSContact(
        numberOfProducts: Int,
        route: String,
        success: Boolean,
        skus: String,
        contactId: String,
        state: CatalogState
    ) {
        mixPanel.people.increment(Properties.Key.NUMBER_OF_CATALOG_EXISTING_SMS_CONTACT_SHARES, 1.0)
        mixPanel.trackMap(
            "Share Catalog Existing SMS Contact", mapOf(
                "Number of Products in Catalog Share" to numberOfProducts,
                "Share Route" to route,
                "Share Success" to success,
                "Catalog Share Products" to skus,
                "Contact ID" to contactId,
                Properties.Key.Event.CATALOG_STATE to state.state
            )
        )
    }

    /**
     * Identical map to trackCatalogShareExistingSMSContact, but counted separately and sent under
     * its own event name.
     */
    override fun trackCatalogShareNewSMSContact(
        numberOfProducts: Int,
        route: String,
        success: Boolean,
        skus: String,
        contactId: String,
        state: CatalogState
    ) {
        mixPanel.people.increment(Properties.Key.NUMBER_OF_CATALOG_NEW_CONTACT_SHARES, 1.0)
        mixPanel.trackMap(
            "Share Catalog New Contact", mapOf(
                "Number of Products in Catalog Share" to numberOfProducts,
                "Share Route" to route,
                "Share Success" to success,
                "Catalog Share Products" to skus,
                "Contact ID" to contactId,
                Properties.Key.Event.CATALOG_STATE to state.state
            )
        )
    }

    override fun videoCallTooltipDisplayed() {
        mixPanel.track("Video Call Tooltip Displayed")
    }

    override fun videoCallTooltipDismissed() {
        mixPanel.track("Video Call Tooltip Dismissed")
    }

    /**
     * Every video-call method that takes twoWayEnabled picks VideoCallType.TwoWay.type when it is
     * true and OneWay.type otherwise. A null conversationId is still sent under its key.
     */
    override fun pressVideoCall(conversationId: String?, twoWayEnabled: Boolean) {
        mixPanel.trackMap(
            "Press Video Call", mapOf(
                Properties.Key.Event.CONVERSATION_ID to conversationId,
                "Video Call Type" to if (twoWayEnabled) VideoCallType.TwoWay.type else VideoCallType.OneWay.type
            )
        )
    }

    override fun confirmSureWantToVideoCall(conversationId: String?, twoWayEnabled: Boolean) {
        mixPanel.trackMap(
            "Confirm Sure Want to Video Call", mapOf(
                Properties.Key.Event.CONVERSATION_ID to conversationId,
                "Video Call Type" to if (twoWayEnabled) VideoCallType.TwoWay.type else VideoCallType.OneWay.type
            )
        )
    }

    override fun cancelSureWanttoVideoCall(conversationId: String?, twoWayEnabled: Boolean) {
        mixPanel.trackMap(
            "Cancel Sure Want to Video Call", mapOf(
                Properties.Key.Event.CONVERSATION_ID to conversationId,
                "Video Call Type" to if (twoWayEnabled) VideoCallType.TwoWay.type else VideoCallType.OneWay.type
            )
        )
    }

    override fun videoCallsNotSupportedonBrowser(conversationId: String?, twoWayEnabled: Boolean) {
        mixPanel.trackMap(
            "Video Calls Not Supported on Browser", mapOf(
                Properties.Key.Event.CONVERSATION_ID to conversationId,
                "Video Call Type" to if (twoWayEnabled) VideoCallType.TwoWay.type else VideoCallType.OneWay.type
            )
        )
    }

    override fun videoCallConnecting(conversationId: String?, twoWayEnabled: Boolean) {
        mixPanel.trackMap(
            "Video Call Connecting", mapOf(
                Properties.Key.Event.CONVERSATION_ID to conversationId,
                "Video Call Type" to if (twoWayEnabled) VideoCallType.TwoWay.type else VideoCallType.OneWay.type
            )
        )
    }

    override fun videoCallCountdown(conversationId: String?, twoWayEnabled: Boolean) {
        mixPanel.trackMap(
            "Video Call Countdown", mapOf(
                Properties.Key.Event.CONVERSATION_ID to conversationId,
                "Video Call Type" to if (twoWayEnabled) VideoCallType.TwoWay.type else VideoCallType.OneWay.type
            )
        )
    }

    override fun unabletoConnectVideoCall(conversationId: String?, twoWayEnabled: Boolean) {
        mixPanel.trackMap(
            "Unable to Connect Video Call", mapOf(
                Properties.Key.Event.CONVERSATION_ID to conversationId,
                "Video Call Type" to if (twoWayEnabled) VideoCallType.TwoWay.type else VideoCallType.OneWay.type
            )
        )
    }

    /**
     * Adds how the user returned to chat on top of the shared conversation and call-type pair.
     */
    override fun videoCallBacktoChat(conversationId: String?, twoWayEnabled: Boolean, backToChatType: String) {
        mixPanel.trackMap(
            "Video Call Back to Chat", mapOf(
                Properties.Key.Event.CONVERSATION_ID to conversationId,
                "Video Call Type" to if (twoWayEnabled) VideoCallType.TwoWay.type else VideoCallType.OneWay.type,
                "Video Call Back to Chat Type" to backToChatType
            )
        )
    }

    /**
     * Records whether the associate's microphone and camera were on when the call went live.
     */
    override fun videoCallNowLive(conversationId: String?, twoWayEnabled: Boolean, micState: Boolean, cameraState: Boolean) {
        mixPanel.trackMap(
            "Video Call Now Live", mapOf(
                Properties.Key.Event.CONVERSATION_ID to conversationId,
                "Video Call Type" to if (twoWayEnabled) VideoCallType.TwoWay.type else VideoCallType.OneWay.type,
                "Video Call Associate Mic State" to micState,
                "Video Call Associate Camera State" to cameraState
            )
        )
    }

    /**
     * onOrOff is sent under "Video Call Asset Interact Type" as a Boolean. The associate variant
     * below uses the same keys, so only the event name separates shopper actions from associate
     * actions.
     */
    override fun videoCallShopperInteractAsset(conversationId: String?, twoWayEnabled: Boolean, onOrOff: Boolean, mic: Boolean, camera: Boolean) {
        mixPanel.trackMap(
            "Video Call Shopper Interact Asset", mapOf(
                Properties.Key.Event.CONVERSATION_ID to conversationId,
                "Video Call Type" to if (twoWayEnabled) VideoCallType.TwoWay.type else VideoCallType.OneWay.type,
                "Video Call Asset Interact Type" to onOrOff,
                "Video Call Microphone" to mic,
                "Video Call Camera" to camera
            )
        )
    }

    override fun videoCallSwitchView(conversationId: String?, twoWayEnabled: Boolean) {
        mixPanel.trackMap(
            "Video Call Switch View", mapOf(
                Properties.Key.Event.CONVERSATION_ID to conversationId,
                "Video Call Type" to if (twoWayEnabled) VideoCallType.TwoWay.type else VideoCallType.OneWay.type
            )
        )
    }

    override fun videoCallSwitchCamera(conversationId: String?, twoWayEnabled: Boolean, switchCameraType: String) {
        mixPanel.trackMap(
            "Video Call Switch Camera", mapOf(
                Properties.Key.Event.CONVERSATION_ID to conversationId,
                "Video Call Type" to if (twoWayEnabled) VideoCallType.TwoWay.type else VideoCallType.OneWay.type,
                "Video Call Switch Camera Type" to switchCameraType
            )
        )
    }

    override fun videoCallPoorConnection(conversationId: String?, twoWayEnabled: Boolean) {
        mixPanel.trackMap(
            "Video Call Poor Connection", mapOf(
                Properties.Key.Event.CONVERSATION_ID to conversationId,
                "Video Call Type" to if (twoWayEnabled) VideoCallType.TwoWay.type else VideoCallType.OneWay.type
            )
        )
    }

    override fun videoCallOops(conversationId: String?, twoWayEnabled: Boolean) {
        mixPanel.trackMap(
            "Video Call Oops", mapOf(
                Properties.Key.Event.CONVERSATION_ID to conversationId,
                "Video Call Type" to if (twoWayEnabled) VideoCallType.TwoWay.type else VideoCallType.OneWay.type
            )
        )
    }

    /**
     * Mirrors trackVideoCallShopperInteractAsset's keys exactly, under a separate event name.
     */
    override fun videoCallAssociateInteractAsset(conversationId: String?, twoWayEnabled: Boolean, onOrOff: Boolean, mic: Boolean, camera: Boolean) {
        mixPanel.trackMap(
            "Video Call Associate Interact Asset", mapOf(
                Properties.Key.Event.CONVERSATION_ID to conversationId,
                "Video Call Type" to if (twoWayEnabled) VideoCallType.TwoWay.type else VideoCallType.OneWay.type,
                "Video Call Asset Interact Type" to onOrOff,
                "Video Call Microphone" to mic,
                "Video Call Camera" to camera
            )
        )
    }

    /**
     * duration is passed as a Long with no unit conversion here; endedBy and completeType are free
     * strings from the caller.
     */
    override fun videoCallComplete(conversationId: String?, twoWayEnabled: Boolean, completeType: String, duration: Long, endedBy: String) {
        mixPanel.trackMap(
            "Video Call Complete", mapOf(
                Properties.Key.Event.CONVERSATION_ID to conversationId,
                "Video Call Type" to if (twoWayEnabled) VideoCallType.TwoWay.type else VideoCallType.OneWay.type,
                "Video Call Complete Type" to completeType,
                "Video Call Duration" to duration,
                "Video Call Ended By" to endedBy
            )
        )
    }

    /**
     * Always reports the two-way type regardless of settings, since this method takes no
     * twoWayEnabled flag; trackVideoCallSelectAudioSource does the same.
     */
    override fun videoCallInteractAudioMenu(conversationId: String?) {
        mixPanel.trackMap(
            "Interact Video Call Audio Menu", mapOf(
                Properties.Key.Event.CONVERSATION_ID to conversationId,
                "Video Call Type" to VideoCallType.TwoWay.type
            )
        )
    }

    override fun videoCallSelectAudioSource(conversationId: String?, oldAudioSource: String, newAudioSource: String) {
        mixPanel.trackMap(
            "Interact Video Call Source", mapOf(
                Properties.Key.Event.CONVERSATION_ID to conversationId,
                "Video Call Type" to VideoCallType.TwoWay.type,
                "Video Call Old Audio Source" to oldAudioSource,
                "Video Call New Audio Source" to newAudioSource
            )
        )
    }

    /**
     * Sends the numeric error code, its message and the source together, so one event holds all
     * three.
     */
    override fun videoCallError(conversationId: String?, twoWayEnabled: Boolean, errorCode: Int, errorMessage: String, source: String) {
        mixPanel.trackMap(
            "Video Call Error", mapOf(
                Properties.Key.Event.CONVERSATION_ID to conversationId,
                "Video Call Type" to if (twoWayEnabled) VideoCallType.TwoWay.type else VideoCallType.OneWay.type,
                "Video Call Error Code" to errorCode,
                "Video Call Error Message" to errorMessage,
                "Video Call Error Source" to source
            )
        )
    }

    /**
     * The contact email events from here to trackContactEmailRemoveAttachment each carry the
     * contact ID, plus the attachment type where given, and change no profile values.
     */
    override fun trackContactEmailPressCompose(contactId: String) {
        mixPanel.trackMap(
            "Contact Email Press Compose", mapOf(
                "Contact ID" to contactId
            )
        )
    }

    override fun trackContactEmailStartCompose(contactId: String) {
        mixPanel.trackMap(
            "Contact Email Start Compose ", mapOf(
                "Contact ID" to contactId
            )
        )
    }

    override fun trackContactEmailOpenAttachmentMenu(contactId: String) {
        mixPanel.trackMap(
            "Contact Email Open Attachment Menu", mapOf(
                "Contact ID" to contactId
            )
        )
    }

    override fun trackContactEmailSelectAttachmentType(contactId: String, attachmentType: String) {
        mixPanel.trackMap(
            "Contact Email Select Attachment Type", mapOf(
                "Contact ID" to contactId,
                "Email Attachment Type" to attachmentType
            )
        )
    }

    /**
     * count is sent as given; nothing here checks it against the attachments actually added.
     */
    override fun trackContactEmailAttachmentAdded(contactId: String, attachmentType: String, count: Int) {
        mixPanel.trackMap(
            "Contact Email Attachment Added", mapOf(
                "Contact ID" to contactId,
                "Email Attachment Type" to attachmentType,
                "Attachment Count" to count
            )
        )
    }

    /**
     * Adds how the upload failure was shown to the contact and attachment type.
     */
    override fun trackContactEmailMediaUploadFail(contactId: String, attachmentType: String, mediaUploadDisplayType: String) {
        mixPanel.trackMap(
            "Contact Email Media Upload Fail", mapOf(
                "Contact ID" to contactId,
                "Email Attachment Type" to attachmentType,
                "Media Upload Display Type" to mediaUploadDisplayType
            )
        )
    }

    override fun trackContactEmailMessageIsEmpty(contactId: String) {
        mixPanel.trackMap(
            "Contact Email Message is Empty", mapOf(
                "Contact ID" to contactId
            )
        )
    }

    override fun trackContactEmailSureYouWantToExit(contactId: String) {
        mixPanel.trackMap(
            "Contact Email Sure You Want to Exit", mapOf(
                "Contact ID" to contactId
            )
        )
    }

    override fun trackContactEmailExpandAttachmentList(contactId: String) {
        mixPanel.trackMap(
            "Contact Email Expand Attachment List", mapOf(
                "Contact ID" to contactId
            )
        )
    }

    override fun trackContactEmailSend(contactId: String) {
        mixPanel.trackMap(
            "Contact Email Send", mapOf(
                "Contact ID" to contactId
            )
        )
    }

    override fun trackContactEmailFailedToSend(contactId: String) {
        mixPanel.trackMap(
            "Contact Email Failed to Send", mapOf(
                "Contact ID" to contactId
            )
        )
    }

    override fun trackContactEmailRemoveAttachment(contactId: String, attachmentType: String) {
        mixPanel.trackMap(
            "Contact Email Remove Attachment", mapOf(
                "Contact ID" to contactId,
                "Email Attachment Type" to attachmentType
            )
        )
    }

    /**
     * Raises the contacts-open counter on every call, then records route, type, both counts and
     * the away-mode flag on the event.
     */
    override fun trackOpenContacts(route: String, type: String, conversationCount: Int, hiddenCount: Int, away: Boolean) {
        mixPanel.people.increment(Properties.Key.OPEN_CONTACTS, 1.0)
        mixPanel.trackMap(
            "Open Contacts",
            mapOf(
                "Contacts Open Route" to route,
                "Contact Open Type" to type,
                "Number of Contact Conversations" to conversationCount,
                "Number of Hidden Contacts" to hiddenCount,
                "Away Mode On" to away
            )
        )
    }

    override fun trackOpenContactsOnboarding() {
        mixPanel.track("Open Contacts Onboarding")
    }

    override fun trackDismissContactsOnboarding() {
        mixPanel.track("Dismiss Contacts Onboarding")
    }

    override fun trackPressAddNewContact() {
        mixPanel.track("Press Add New Contact")
    }

    override fun trackPressAddNewContactEmpty() {
        mixPanel.track("Press Add New Contact Empty")
    }

    /**
     * The counter rises on every save whether or not a note was added; added only sets the event
     * property.
     */
    override fun trackPressSaveNewContact(added: Boolean) {
        mixPanel.people.increment(Properties.Key.NUMBER_OF_NEW_CONTACT_IN_STORE, 1.0)
        mixPanel.trackMap("Press Save New Contact", mapOf("Contact Note Added" to added))
    }

    override fun trackUnabletoAddContact(type: String) {
        mixPanel.trackMap("Unable to Add Contact", mapOf("Unable to Add Contact Type" to type))
    }

    override fun trackAbandonedNewContactFlow(steps: String) {
        mixPanel.trackMap("Abandoned New Contact Flow", mapOf("Unable to Add Contact Type" to steps))
    }

    /**
     * unread records whether the chat had unread messages when it was opened.
     */
    override fun trackOpenContactChat(contactId: String, unread: Boolean, route: String) {
        mixPanel.trackMap(
            "Open Contact Chat", mapOf(
                "Contact ID" to contactId,
                "Contact Chat Unread" to unread,
                "Open Contact Chat Route" to route
            )
        )
    }

    /**
     * Sends three counts as given; nothing here checks that they add up to anything.
     */
    override fun trackOpenContactProfile(contactId: String, upcomingReminders: Int, pastReminders: Int, notes: Int) {
        mixPanel.trackMap(
            "Open Contact Profile", mapOf(
                "Contact ID" to contactId,
                "Number of Reminders Upcoming" to upcomingReminders,
                "Number of Reminders Past" to pastReminders,
                "Number of Notes" to notes
            )
        )
    }

    override fun trackInteractContactDOB(newDOB: Boolean) {
        mixPanel.trackMap("Interact Contact DOB", mapOf("New Contact DOB" to newDOB))
    }

    override fun trackOpenContactReminderOverview(type: String, count: Int) {
        mixPanel.trackMap(
            "Open Contact Reminder Overview", mapOf(
                "Contact Reminder Overview Type" to type,
                "Number of Contact Reminders in Overview" to count
            )
        )
    }

    /**
     * The repeat type's enum name is rewritten before sending: underscores become hyphens and the
     * result is lowercased, so a constant named EVERY_DAY would be sent as "every-day". The
     * reminder time goes in as the Date object.
     */
    override fun trackInteractContactReminder(route: String, text: String, time: Date, repeatType: Reminder.RepeatType, interaction: String) {
        mixPanel.trackMap(
            "Interact Contact Reminder", mapOf(
                "Contact Reminder Open Route" to route,
                "Contact Reminder Text" to text,
                "Contact Reminder Time" to time,
                "Contact Reminder Repeat Type" to repeatType.name.replace("_", "-").lowercase(Locale.getDefault()),
                "Contact Reminder Interaction Type" to interaction
            )
        )
    }

    /**
     * Reminder and note events send the note or reminder text exactly as entered.
     */
    override fun trackDeleteContactReminder(text: String) {
        mixPanel.trackMap(
            "Delete Contact Reminder", mapOf(
                "Contact Reminder Text" to text
            )
        )
    }

    override fun trackContactReminderNotification(text: String, type: String) {
        mixPanel.trackMap(
            "Contact Reminder Notification", mapOf(
                "Contact Reminder Text" to text,
                "Contact Reminder Type" to type
            )
        )
    }

    /**
     * Sends the note's full text before and after the edit, so both versions appear on the event.
     */
    override fun trackEditContactsNote(original: String, new: String) {
        mixPanel.trackMap(
            "Edit Contacts Note",
            mapOf("Original Note Text" to original, "New Note Text" to new)
        )
    }

    override fun trackAddContactsNote(text: String) {
        mixPanel.trackMap("Add Contacts Note", mapOf("Contact Note Text" to text))
    }

    override fun trackDeleteContactNote(text: String) {
        mixPanel.trackMap("Delete Contact Note", mapOf("Contact Note Text" to text))
    }

    /**
     * Hide, unhide and the contact notifications below send only the contact ID.
     */
    override fun trackHideContact(contactId: String) {
        mixPanel.trackMap("Hide Contact", mapOf("Contact ID" to contactId))
    }

    /**
     * Sends only the hidden-contact count, with no contact IDs.
     */
    override fun trackOpenHiddenContacts(count: Int) {
        mixPanel.trackMap("Open Hidden Contacts", mapOf("Number of Hidden Contacts" to count))
    }

    override fun trackUnhideContact(contactId: String) {
        mixPanel.trackMap("Unhide Contact", mapOf("Contact ID" to contactId))
    }

    override fun trackContactReassignedNotification(contactId: String) {
        mixPanel.trackMap("Contact Reassigned Notification", mapOf("Contact ID" to contactId))
    }

    override fun trackNoLongerhaveAccessContactNotification(contactId: String) {
        mixPanel.trackMap(
            "No Longer have Access Contact Notification", mapOf(
                "Contact ID" to contactId
            )
        )
    }

    override fun trackontactOptedOutNotification(contactId: String) {
        mixPanel.trackMap("Contact Opted Out Notification", mapOf("Contact ID" to contactId))
    }

    /**
     * The quota and opt-in notices below send bare events with no properties of their own.
     */
    override fun trackContactMessage50LeftNotification() {
        mixPanel.track("Contact Message 50 Left Notification")
    }

    override fun trackContactMessageQuotaReachedNotification() {
        mixPanel.track("Contact Message Quota Reached Notification")
    }

    override fun trackContactRepeatMessageNotification() {
        mixPanel.track("Contact Repeat Message Notification")
    }

    override fun trackContactWaitforOptinNotification() {
        mixPanel.track("Contact Wait for Optin Notification")
    }

    override fun trackOpenAwayModeSettings() {
        mixPanel.track("Open Away Mode Settings")
    }

    override fun trackTurnAwayModeon() {
        mixPanel.track("Turn Away Mode on")
    }

    override fun trackTurnAwayModeoff() {
        mixPanel.track("Turn Away Mode off")
    }

    /**
     * The away-mode start and end go in as Date objects under separate keys and separate event
     * names.
     */
    override fun trackInteractStartAwayModeDate(date: Date) {
        mixPanel.trackMap("Interact Away Mode Start Date", mapOf("Start Away Date" to date))
    }

    override fun trackInteractEndAwayModeDate(date: Date) {
        mixPanel.trackMap("Interact Away Mode End Date", mapOf("End Away Date" to date))
    }

    /**
     * Sends the whole away message before and after the change.
     */
    override fun trackInteractAwayModeMessage(original: String, new: String) {
        mixPanel.trackMap(
            "Interact Away Mode Message",
            mapOf("Old Away Message" to original, "New Away Message" to new)
        )
    }

    override fun trackYouareinAwayModeNotification() {
        mixPanel.track("You are in Away Mode Notification")
    }

    override fun trackOnlineCustomerWaitingWhileinContacts() {
        mixPanel.track("Online Customer Waiting While in Contacts")
    }

    override fun trackSetNewReminderDisplayed() {
        mixPanel.track("Set New Reminder Displayed")
    }

    override fun trackSetNewReminderDismissed() {
        mixPanel.track("Set New Reminder Dismissed")
    }

    /**
     * conversationId is required here, but messageId may be null and its key is kept in the map
     * either way.
     */
    override fun trackInappropriateContentViewAnyway(conversationId: String, messageId: String?) {
        mixPanel.trackMap(
            "Inappropriate Content View Anyway", mapOf(
                Properties.Key.Event.CONVERSATION_ID to conversationId,
                "Message ID" to messageId
            )
        )
    }

}
