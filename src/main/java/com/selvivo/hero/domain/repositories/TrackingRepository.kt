/*
 * Turns app and chat actions into analytics events by passing each call on to TrackingManager,
 * adding context the caller does not supply. That context comes from two places. The first is
 * plain fields in this class: catalog state, the share and tutorial routes, the permission source,
 * and the story watch type and duration. Setter methods change these before the tracking calls
 * that read them. The second is MemoryCache entries under the companion keys: onboarding state,
 * conversation type and id, shopping history size and the verified flag. Events built from cached
 * values are sent from inside a ?.let block or a safeLet call over those values, so the matching
 * set calls should come first. clear() restores the fields but leaves the cache entries alone.
 */
package com.selvivo.hero.domain.repositories

import com.selvivo.hero.domain.common.Clearable
import com.selvivo.hero.domain.feature.cache.memory.MemoryCache
import com.selvivo.hero.domain.feature.errorhandling.HeroLogger
import com.selvivo.hero.domain.feature.tracking.CatalogState
import com.selvivo.hero.domain.feature.tracking.TrackingManager
import com.selvivo.hero.domain.safeLet
import com.selvivo.hero.entities.associate.Language
import com.selvivo.hero.entities.contacts.Reminder
import com.selvivo.hero.entities.merchant.product.SortType
import com.selvivo.hero.entities.merchant.stories.Story
import com.selvivo.hero.entities.onboarding.OnboardingState
import com.selvivo.hero.entities.user.User
import java.util.Date
import kotlin.math.roundToInt

/**
 * Holds no events itself: each public track method hands its arguments to trackingManager,
 * sometimes with extra values read from the fields below or from memoryCache. userRepository is
 * only used to fetch the current user for the end-of-registration and sign-in events. heroLogger
 * only logs the verified flag as it is set. As a Clearable it resets its own fields in clear() but
 * does not touch memoryCache.
 */
class TrackingRepository(
    private val trackingManager: TrackingManager,
    private val userRepository: UserRepository,
    private val memoryCache: MemoryCache,
    private val heroLogger: HeroLogger
) : Clearable {
    /**
     * The five public KEY_ constants name the memoryCache entries that the set methods write and
     * the tracking methods read back; the private constants are fixed labels sent as routes and
     * permission sources.
     */
    companion object {
        const val KEY_ONBOARDING_STATE = "onboarding_state"
        const val KEY_CONVERSATION_TYPE = "conversation_type"
        const val KEY_VERIFIED = "verified"
        const val KEY_CONVERSATION_ID = "conversation_id"
        const val KEY_SHOPPING_HISTORY_SIZE = "shopping_history_size"

        /**
         * Route labels: the menu and first-time labels feed tutorialRoute, while the PDP and
         * selection labels feed catalogShareRoute and the add/remove selection events.
         */
        private const val MENU_ROUTE = "Menu"
        private const val FIRST_TIME_ROUTE = "First Time"
        private const val ROUTE_PDP = "PDP"
        private const val ROUTE_SELECTION = "Selection"

        /**
         * Source labels stored in interactPermissionSource by the set...InteractPermissionSource
         * methods and sent with trackInteractPermissionMessage.
         */
        private const val SOURCE_SS = "SS"
        private const val SOURCE_VIDEO_CALL_TWO_WAY = "Video Call Two Way"
        private const val SOURCE_CHAT_LIVE = "Chat Live"
        private const val SOURCE_CHAT_CONTACTS = "Chat Contacts"
        private const val SOURCE_UPLOAD_PROFILE_PHOTO = "Upload Profile Photo"
    }

    /**
     * Sent with most catalog events and with trackViewProduct; stays at Catalog until
     * setCatalogState changes it or clear() resets it, so callers must set it before the catalog
     * flow they track.
     */
    private var catalogState: CatalogState = CatalogState.Catalog
    /**
     * Read only by the four trackCatalogShare methods; PDP by default.
     */
    private var catalogShareRoute = ROUTE_PDP
    /**
     * Sent by trackShoppableStoriesOpenTutorial; Menu by default.
     */
    private var tutorialRoute = MENU_ROUTE
    /**
     * Empty until one of the five source setters runs, and empty again after clear(); an empty
     * source is still forwarded with permission messages.
     */
    private var interactPermissionSource = ""
    /**
     * Watch type and duration are kept between calls and sent together by trackNavigateSS. A value
     * set for one navigation stays in place for later ones until it is set again, or until clear()
     * resets it to Auto and 0.
     */
    private var navigateSSWatchType = "Auto"
    private var navigateSSDurationWatched: Long  = 0L

    //MARK: - Catalog State
    fun setCatalogState(catalogState: CatalogState) {
        // Overwrites the state for all later catalog events until it is set again or cleared.
        this.catalogState = catalogState
    }

    fun setCatalogShareRoutePDP() {
        // Chooses the route label that later share events will send, since those share methods
        // take no route argument of their own.
        this.catalogShareRoute = ROUTE_PDP
    }

    fun setCatalogShareRouteSelection() {
        this.catalogShareRoute = ROUTE_SELECTION
    }

    //MARK: - Tutorial Route
    fun setTutorialRouteMenu() {
        // Sets the label sent by the next trackShoppableStoriesOpenTutorial call, and by every
        // later one until changed.
        this.tutorialRoute = MENU_ROUTE
    }

    fun setTutorialRouteFirstTime() {
        this.tutorialRoute = FIRST_TIME_ROUTE
    }

    fun setSSInteractPermissionSource() {
        // Each source setter replaces the previous one, so the last setter called before
        // trackInteractPermissionMessage decides the source sent.
        this.interactPermissionSource = SOURCE_SS
    }

    fun setVideoCallTwoWayInteractPermissionSource() {
        this.interactPermissionSource = SOURCE_VIDEO_CALL_TWO_WAY
    }

    fun setChatLiveInteractPermissionSource() {
        this.interactPermissionSource = SOURCE_CHAT_LIVE
    }

    fun setChatContactsInteractPermissionSource() {
        this.interactPermissionSource = SOURCE_CHAT_CONTACTS
    }

    fun setUploadProfileInteractPermissionSource() {
        this.interactPermissionSource = SOURCE_UPLOAD_PROFILE_PHOTO
    }

    fun setNavigateSSWatchType(watchType: String) {
        // Stored as given, with no check against any list of watch types.
        this.navigateSSWatchType = watchType
    }

    fun setNavigateSSDurationWatched(durationWatched: Long) {
        // Stored until trackNavigateSS reads it; the value is kept in whatever unit the caller
        // passes.
        this.navigateSSDurationWatched = durationWatched
    }

    /**
     * Null and false both give "Associate"; only an explicit true gives "Own".
     */
    fun getSSCreatorType(myStory: Boolean?): String =
            if (myStory == true) "Own" else "Associate"

    /**
     * Same null handling: only true maps to "Upload", while false or null map to "Recording".
     */
    fun getSSSubmitType(addedFromGallery: Boolean?): String =
            if (addedFromGallery == true) "Upload" else "Recording"

    //MARK: - Cache
    fun setRetailer(onboardingState: OnboardingState) {
        // Stores the onboarding state that trackSignIn reads for the retailer id and name, so
        // sign-in events depend on this being called first.
        memoryCache.put(KEY_ONBOARDING_STATE, onboardingState)
    }

    fun setConversationType(conversationType: String) {
        // Conversation type, conversation id and history size are read back by the shopping
        // history events; each put replaces the earlier value for that key.
        memoryCache.put(KEY_CONVERSATION_TYPE, conversationType)
    }

    fun setConversationId(conversationId: String) {
        // Also read by trackChatDisconnected, which uses this cached id instead of taking an id
        // argument.
        memoryCache.put(KEY_CONVERSATION_ID, conversationId)
    }

    fun setShoppingHistorySize(shoppingHistorySize: Int) {
        // Cached as an Int and read back as an Int by both shopping history events.
        memoryCache.put(KEY_SHOPPING_HISTORY_SIZE, shoppingHistorySize)
    }

    fun setVerified(verified: Boolean) {
        // Logs the new value before caching it, so the log shows each change to the flag that
        // later events report.
        heroLogger.v("Verified check - setVerified $verified")
        memoryCache.put(KEY_VERIFIED, verified)
    }

    /**
     * Falls back to false when the cache gives null, so events sent before setVerified report the
     * user as unverified.
     */
    private fun isVerified() = memoryCache.get<Boolean>(KEY_VERIFIED) ?: false

    //MARK: - Common
    fun flush() {
        // Passes straight to the manager; the return only hands back the manager's Unit result.
        return trackingManager.flush()
    }

    //MARK: - Sign up / Sign in
    fun trackStartRegistration() {
        trackingManager.trackStartRegistration()
    }

    fun trackEndRegistration() {
        // Stamps the event with the current user's id from userRepository and the time of the
        // call.
        trackingManager.trackEndRegistration(userRepository.fetchUser().id, Date())
    }
    
    fun trackCompletedAcademy() {
        trackingManager.trackCompletedAcademy()
    }

    fun trackSignIn() {
        // The cached onboarding state and the fetched user are both passed to safeLet, and the
        // event is built only inside its block. It uses the retailer id and name from the state,
        // and the id and store id from the user. A user with no store id is sent with an empty
        // store id.
        safeLet(
            memoryCache.get<OnboardingState>(KEY_ONBOARDING_STATE),
            userRepository.fetchUser()
        ) { state, user ->
            trackingManager.trackSignIn(
                id = user.id,
                retailerId = state.retailerId,
                retailerName = state.retailerName,
                storeId = user.storeId ?: "",
                datetime = Date(),
                verified = isVerified()
            )
        }
    }

    fun trackOpenHome(route: String) {
        // The route comes from the caller; only the time and the verified flag are added here.
        trackingManager.trackOpenHomePage(
            datetime = Date(),
            route = route,
            verified = isVerified()
        )
    }

    //MARK: - Demo Chat
    fun trackStartDemoChat() {
        trackingManager.trackInteractDemoChatStart()
    }

    fun trackEndDemoChat() {
        // Start events for demo chat, tutorials and FAQs carry nothing extra, while each matching
        // end event adds the verified flag.
        trackingManager.trackInteractDemoChatEnd(verified = isVerified())
    }

    //MARK: - Tutorial
    fun trackStartTutorial() {
        trackingManager.trackInteractTutorialsStart()
    }

    fun trackEndTutorial() {
        trackingManager.trackInteractTutorialsEnd(verified = isVerified())
    }

    //MARK: - FAQ
    fun trackStartFAQ() {
        trackingManager.trackInteractFAQsStart()
    }

    fun trackEndFAQ() {
        trackingManager.trackInteractFAQsEnd(verified = isVerified())
    }

    //MARK: - Feedback
    fun trackSendFeedback() {
        // Sends the current time and the verified flag positionally, in that order.
        trackingManager.trackSendFeedback(Date(), isVerified())
    }

    //MARK: - Sign out
    fun trackSignOut() {
        trackingManager.trackSignOut(
            datetime = Date(),
            verified = isVerified()
        )
    }

    // MARK: - Profile
    fun trackInteractProfile() {
        trackingManager.trackInteractProfile(verified = isVerified())
    }

    fun trackUserProfileChange(oldUser: User, newUser: User) {
        // Both users are turned into text with toUserProfileString, so the event carries a
        // before-and-after snapshot of names, email and spoken languages.
        trackingManager.trackSaveProfileEdit(
            oldUserProfile = oldUser.toUserProfileString(),
            newUserProfile = newUser.toUserProfileString(),
            verified = isVerified()
        )
    }

    /**
     * Builds the profile text with the languages joined by a comma and a space. For English and
     * French the Languages part is "English, French"; with no languages it is empty.
     */
    private fun User.toUserProfileString(): String {
        var userLanguages = ""
        // The first language is used as is and each later one is appended after a separator, so no
        // leading or trailing comma appears.
        spokenLanguages.forEach { language: Language ->
            userLanguages = if (userLanguages.isEmpty()) {
                language.name
            } else {
                "$userLanguages, ${language.name}"
            }
        }

        return "First Name: $firstName, Last Name: $lastName, Email: $email, Languages: $userLanguages"
    }

    // MARK: - Archive
    fun trackInteractArchiveAll(numOfChats: Int) {
        // The archive-all events for all, sales and top-rated chats add the verified flag; the
        // per-message archive events send only the conversation id.
        trackingManager.trackInteractArchiveAll(
            numOfChats = numOfChats,
            verified = isVerified()
        )
    }

    fun trackInteractArchiveMessageAll(conversationId: String) {
        trackingManager.trackInteractArchiveMessageAll(
            conversationId = conversationId
        )
    }

    fun trackInteractArchiveSales(numOfChats: Int) {
        trackingManager.trackInteractArchiveSales(
            numOfChats = numOfChats,
            verified = isVerified()
        )
    }

    fun trackInteractArchiveTopRated(numOfChats: Int) {
        trackingManager.trackInteractArchiveTopRated(
            numOfChats = numOfChats,
            verified = isVerified()
        )
    }

    fun trackInteractArchiveMessageSales(conversationId: String) {
        trackingManager.trackInteractArchiveMessageSales(
            conversationId = conversationId
        )
    }

    fun trackInteractArchiveMessageTopRated(conversationId: String) {
        trackingManager.trackInteractArchiveMessageTopRated(
            conversationId = conversationId
        )
    }

    // MARK: - Saved Reply
    fun trackSavedReplyPopulated(id: String, savedReply: String) {
        trackingManager.trackSavedReplyPopulated(
            id = id,
            savedReply = savedReply
        )
    }

    // MARK: - Brand Stories
    fun trackBrowseStories() {
        // Browsing stories adds only the verified flag.
        trackingManager.trackBrowseStories(verified = isVerified())
    }

    fun trackReadStory(story: Story) {
        // Sends the story title as the headline argument, together with the story id and the
        // verified flag.
        trackingManager.trackReadStory(
            storyId = story.id,
            headline = story.title,
            verified = isVerified()
        )
    }

    // MARK: - Shoppable Stories

    fun trackCloseShoppableStoriesVideoCreation(closeType: String) {
        // Most shoppable story methods pass their arguments as given. The exceptions are
        // trackShoppableStoriesOpenTutorial, trackInteractPermissionMessage and trackNavigateSS,
        // which read fields set earlier.
        trackingManager.trackCloseSSVideoCreation(closeType = closeType)
    }

    fun trackCloseTagShoppableStoriesProduct(closeType: String) {
        trackingManager.trackCloseTagSSProduct(closeType = closeType)
    }

    fun trackBrowseShoppableStories(durationOfScroll: Int) {
        // The scroll duration is an Int passed through unchanged.
        trackingManager.trackBrowseSS(durationOfScroll = durationOfScroll)
    }

    fun trackCreateNewShoppableStories() {
        trackingManager.trackCreateNewSS()
    }

    fun trackStartRecordShoppableStories() {
        trackingManager.trackStartRecordSS()
    }

    fun trackStopRecordShoppableStories(durationRecorded: Int) {
        trackingManager.trackStopRecordSS(durationRecorded = durationRecorded)
    }

    fun trackInteractShoppableStoriesLimitReached() {
        trackingManager.trackSSRecordingLimitReached()
    }

    fun trackPressAddProductsShoppableStories(skus: List<String>) {
        trackingManager.trackPressAddProductsSS(skus = skus)
    }

    fun trackShoppableStoriesTaggedLimitReached() {
        trackingManager.trackSSTaggedLimitReached()
    }

    fun trackSubmitStoryItem(ssSubmitType: String) {
        trackingManager.trackSubmitStoryItem(ssSubmitType = ssSubmitType)
    }

    fun trackShoppableStoriesUploadFailed(errorType: String) {
        trackingManager.trackUploadFailed(errorType = errorType)
    }

    fun trackShoppableStoriesUploadSuccess(uploadDuration: Int, ssSubmitType: String) {
        // Duration and submit type are forwarded as given; getSSSubmitType produces the "Upload"
        // or "Recording" text that fits ssSubmitType.
        trackingManager.trackSSUploadSuccess(uploadDuration = uploadDuration, ssSubmitType = ssSubmitType)
    }

    fun trackShoppableStoriesSubmissionSuccess() {
        trackingManager.trackSSSubmissionSuccess()
    }

    fun trackShoppableStoriesOpenTutorial() {
        // Sends whichever tutorial route was set last, which is Menu unless
        // setTutorialRouteFirstTime has run.
        trackingManager.trackOpenSSTutorial(tutorialRoute = tutorialRoute)
    }

    fun trackInteractPermissionMessage(response: String, permissionType: String, conversationId: String?) {
        // Adds the stored permission source as the first argument; conversationId is nullable and
        // passed through as is.
        trackingManager.trackInteractPermissionMessage(interactPermissionSource, response, permissionType, conversationId)
    }

    fun trackInteractPreviouslyDeniedPermissionMessage(permissionType: String, location: String) {
        // Unlike the message above, this takes its location from the caller and does not read
        // interactPermissionSource.
        trackingManager.trackInteractPreviouslyDeniedPermissionMessage(permissionType, location)
    }

    fun trackOpenSS(storyId: String, creatorId: String?, creatorType: String, openRoute: String) {
        trackingManager.trackOpenSS(
            storyId = storyId,
            creatorId = creatorId,
            creatorType = creatorType,
            openRoute = openRoute
        )
    }

    fun trackCloseSS(creatorType: String, autoClose: Boolean) {
        trackingManager.trackCloseSS(
            creatorType = creatorType,
            autoClose = autoClose
        )
    }

    fun trackSSPlaybackStarted(storyId: String?, storyItemId: String?, creatorId: String?, bufferingTime: Int) {
        // Story, item and creator ids may be null; only the buffering time is required.
        trackingManager.trackSSPlaybackStarted(
            storyId = storyId,
            storyItemId = storyItemId,
            creatorId = creatorId,
            bufferingTime = bufferingTime
        )
    }

    fun trackNavigateSS(creatorId: String?, storyId: String?, storyItemId: String?, creatorType: String) {
        // The watch type and duration come from the fields, not the arguments. Call
        // setNavigateSSWatchType and setNavigateSSDurationWatched before this so the values match
        // this navigation.
        trackingManager.trackNavigateSS(
            creatorId = creatorId,
            storyId = storyId,
            storyItemId = storyItemId,
            watchType = navigateSSWatchType,
            creatorType = creatorType,
            durationWatched = navigateSSDurationWatched
        )
    }

    fun trackReviewSSStatus(storyId: String?, storyItemId: String?, storyReviewStatus: String) {
        trackingManager.trackReviewSSStatus(
            storyId = storyId,
            storyItemId = storyItemId,
            storyReviewStatus = storyReviewStatus
        )
    }

    fun trackSSOpenCameraRoll(numberAvailableVideos: Int) {
        trackingManager.trackSSOpenCameraRoll(numberAvailableVideos = numberAvailableVideos)
    }

    fun trackSSSelectCameraRollItem(mimeType: String?, mediaName: String?, durationRecorded: Long?) {
        // Every argument is nullable and forwarded unchanged, so missing media details reach the
        // manager as null.
        trackingManager.trackSSSelectCameraRollItem(mimeType = mimeType, mediaName = mediaName, durationRecorded = durationRecorded)
    }

    fun trackSSInteractDiscardMessage(type: String) {
        trackingManager.trackSSInteractDiscardMessage(type = type)
    }

    fun trackSSStoryEdit(editType: String) {
        trackingManager.trackSSStoryEdit(editType = editType)
    }

    fun trackSSStoryShootInfo(type: String) {
        trackingManager.trackSSStoryShootInfo(type = type)
    }

    fun trackCompressionEvent(
        fileType: String,
        fileSizeBeforeCompression: Int,
        fileSizeAfterCompression: Int,
        timeToCompress: Long
    ) {
        // Sizes are Ints and the time is a Long, all passed through with no conversion.
        trackingManager.trackCompressionEvent(
            fileType = fileType,
            fileSizeBeforeCompression = fileSizeBeforeCompression,
            fileSizeAfterCompression = fileSizeAfterCompression,
            timeToCompress = timeToCompress
        )
    }

    fun trackRetryUploadSS(retryType: String) {
        trackingManager.trackRetryUploadSS(
            retryType = retryType
        )
    }

    //MARK: - Home
    fun trackPullToRefresh() {
        trackingManager.trackPullToRefresh()
    }

    fun trackBrowseStats() {
        trackingManager.trackBrowseStats()
    }

    fun trackGoAvailable() {
        // Only going available adds the verified flag; going unavailable sends nothing extra.
        trackingManager.trackGoAvailable(isVerified())
    }

    fun trackGoUnavailable() {
        trackingManager.trackGoUnavailable()
    }

    fun trackCountdownSeen(conversationId: String) {
        // Countdown, accept, decline and missed-chat events each need a non-null conversation id
        // from the caller.
        trackingManager.trackCountdownSeen(conversationId)
    }

    fun trackAcceptChat(conversationId: String) {
        trackingManager.trackAcceptChat(conversationId)
    }

    fun trackDeclineOnlyChat(conversationId: String) {
        trackingManager.trackDeclineOnlyChat(conversationId)
    }

    fun trackDeclineUnavailChat(conversationId: String) {
        trackingManager.trackDeclineUnavailChat(conversationId)
    }

    fun trackMissedChat(conversationId: String, missedChatNumber: Int) {
        trackingManager.trackMissedChat(conversationId, missedChatNumber)
    }

    fun trackChatErrorGeneric(conversationId: String?) {
        // The chat error, building and loaded methods take a nullable conversation id from the
        // caller and never fall back to the cached one.
        trackingManager.trackChatErrorGeneric(conversationId)
    }

    fun trackChatErrorLayerError(conversationId: String?) {
        trackingManager.trackChatErrorLayer(conversationId)
    }

    fun trackChatErrorCannotClaim(conversationId: String?) {
        trackingManager.trackChatErrorCannotClaim(conversationId)
    }

    fun trackChatErrorLayerLag120(conversationId: String?) {
        trackingManager.trackChatErrorLayerLag120(conversationId)
    }

    fun trackChatLoadingStart() {
        trackingManager.trackChatLoadingStart()
    }

    fun trackChatLoadingEnd(conversationId: String, customerId: String) {
        // Mixes named arguments with a trailing positional verified flag, which Kotlin places in
        // the manager method's third parameter.
        trackingManager.trackChatLoadingEnd(
            conversationId = conversationId,
            customerId = customerId,
            isVerified()
        )
    }

    fun trackChatBuildingStart() {
        trackingManager.trackChatBuildingStart()
    }

    fun trackChatBuildingEnd(conversationId: String?) {
        trackingManager.trackChatBuildingEnd(conversationId)
    }

    fun trackChatLoaded(conversationId: String?) {
        trackingManager.trackChatLoaded(conversationId)
    }

    //MARK: - Shopping History
    fun trackExpandShoppingHistory() {
        // Needs both the conversation type and the history size in the cache. They are passed to
        // safeLet and the event is sent from its block, so setConversationType and
        // setShoppingHistorySize must have run for this chat.
        safeLet(
            memoryCache.get<String>(KEY_CONVERSATION_TYPE),
            memoryCache.get<Int>(KEY_SHOPPING_HISTORY_SIZE)
        ) { conversationType, historySize ->
            trackingManager.trackExpandShoppingHistory(
                conversationType = conversationType,
                historySize = historySize,
                verified = isVerified()
            )
        }
    }

    fun trackBrowseShoppingHistory() {
        // Works like the expand event but also needs the conversation id cached by
        // setConversationId.
        safeLet(
            memoryCache.get<String>(KEY_CONVERSATION_ID),
            memoryCache.get<String>(KEY_CONVERSATION_TYPE),
            memoryCache.get<Int>(KEY_SHOPPING_HISTORY_SIZE)
        ) { conversationId, conversationType, historySize ->
            trackingManager.trackBrowseShoppingHistory(
                conversationId = conversationId,
                conversationType = conversationType,
                historySize = historySize,
                verified = isVerified()
            )
        }
    }

    //MARK: - Product Card
    fun trackViewProduct(sku: String, route: String) {
        // Adds both the verified flag and the current catalogState, so a product view reports
        // whichever catalog state was set last.
        trackingManager.trackViewProduct(sku, route, isVerified(), catalogState)
    }

    fun trackProductCardSent(sku: String) {
        trackingManager.trackProductCardSent(sku, isVerified())
    }

    fun trackOpenBlackBook() {
        trackingManager.trackOpenBlackBook()
    }

    fun trackTransferComplete(conversationId: String, timeRemaining: Long, transferredAssociateId: String) {
        // Divides timeRemaining by 1000 and rounds to the nearest whole number before sending it
        // as text. For example, 1500 becomes 1.5 and then "2", 2499 becomes "2", and 0 becomes
        // "0".
        trackingManager.trackTransferComplete(
            conversationId,
            (timeRemaining.toDouble() / 1000).roundToInt().toString(),
            transferredAssociateId
        )
    }

    //MARK: - Chat finish
    fun trackFinishChat(success: Boolean, conversationId: String) {
        trackingManager.trackFinishChat(success, conversationId)
    }

    //MARK: - Chat block
    fun trackBlockChat(success: Boolean, customerId: String) {
        trackingManager.trackBlockChat(success, customerId)
    }

    //MARK: - Chat conflict
    fun trackChatAcceptedBySomeoneElse() {
        trackingManager.trackAcceptedBySomeoneElse()
    }

    //MARK: - App Minimised / Closed
    fun trackAppMinimised() {
        // Minimising and closing the app both add the verified flag.
        trackingManager.trackAppMinimised(verified = isVerified())
    }

    fun trackAppClosed() {
        trackingManager.trackAppClosed(verified = isVerified())
    }

    // MARK: - Live Video
    fun trackLiveVideoStart() {
        trackingManager.trackLiveVideoStart()
    }

    fun trackLiveVideoEnd(conversationId: String) {
        trackingManager.trackLiveVideoEnd(conversationId)
    }

    //MARK: - Instagram
    fun trackInteractInstagram() {
        trackingManager.trackInteractInstagram(verified = isVerified())
    }


    // MARK: - Disconnected
    fun trackChatDisconnected() {
        // Sends nothing when no conversation id is cached under KEY_CONVERSATION_ID. Otherwise it
        // uses the id setConversationId stored last, not one passed by the caller.
        memoryCache.get<String>(KEY_CONVERSATION_ID)?.let { conversationId ->
            trackingManager.trackChatDisconnected(
                conversationId = conversationId
            )
        }
    }

    fun trackAppDisconnected() {
        trackingManager.trackAppDisconnected()
    }

    //MARK: - Push notifications
    fun trackPushNotificationReceived(notificationType: String) {
        trackingManager.trackPushNotificationReceived(notificationType)
    }

    fun trackPushNotificationInteract(notificationType: String) {
        trackingManager.trackPushNotificationInteract(notificationType)
    }

    //Catalog events
    fun trackOpenCatalog(onboarding: Boolean, selection: Boolean) {
        // The catalog events below all add the current catalogState, except the onboarding open
        // and dismiss events, which send nothing.
        trackingManager.trackOpenCatalog(catalogState, onboarding, selection)
    }

    fun trackOpenCatalogOnboarding() {
        trackingManager.trackCatalogOpenOnboarding()
    }

    fun trackDismissCatalogOnboarding() {
        trackingManager.trackCatalogDismissOnboarding()
    }

    fun trackCatalogLoadingError() {
        trackingManager.trackCatalogLoadingError(catalogState)
    }

    fun trackCatalogOpenSearch(recentSearches: Int) {
        trackingManager.trackOpenCatalogSearch(recentSearches, catalogState)
    }

    fun trackTypeCatalogSearch() {
        trackingManager.trackTypeCatalogSearch(catalogState)
    }

    fun trackCatalogSearchResults(term: String, results: Int) {
        // Passes the caller's search term and result count along with the state.
        trackingManager.trackCatalogSearchResults(term, results, catalogState)
    }

    fun trackCatalogOpenFavourites(results: Int) {
        trackingManager.trackCatalogFavourites(results, catalogState)
    }

    fun trackCatalogSort(sortType: SortType, target: String) {
        trackingManager.trackSortCatalog(sortType, target, catalogState)
    }

    fun trackCatalogFilter(params: HashMap<String, String>, target: String) {
        trackingManager.trackFilterCatalog(params, target, catalogState)
    }

    fun trackCatalogAddFavourite(sku: String) {
        trackingManager.trackAddFavorite(sku, catalogState)
    }

    fun trackCatalogRemoveFavourite(sku: String) {
        trackingManager.trackRemoveFavorite(sku, catalogState)
    }

    fun trackAddSelectionRoutePdp(sku: String) {
        // The four add/remove selection methods send a fixed route label chosen by the method name
        // and ignore catalogShareRoute.
        trackingManager.trackAddSelection(ROUTE_PDP, sku, catalogState)
    }

    fun trackAddSelectionRouteSelection(sku: String) {
        trackingManager.trackAddSelection(ROUTE_SELECTION, sku, catalogState)
    }

    fun trackRemoveSelectionRoutePdp(sku: String) {
        trackingManager.trackRemoveSelection(ROUTE_PDP, sku, catalogState)
    }

    fun trackRemoveSelectionRouteSelection(sku: String) {
        trackingManager.trackRemoveSelection(ROUTE_SELECTION, sku, catalogState)
    }

    fun trackCatalogUnableToAdd() {
        trackingManager.trackUnableToAddToSelection(catalogState)
    }

    fun trackCatalogViewSelection(numOfProducts: Int) {
        trackingManager.trackViewCatalogSelection(numOfProducts, catalogState)
    }

    fun trackCatalogCloseSelection(numOfProducts: Int) {
        trackingManager.trackCloseCatalogSelection(numOfProducts, catalogState)
    }

    fun trackCatalogPressShareSelection(numOfProducts: Int) {
        trackingManager.trackPressShareCatalogSelection(numOfProducts, catalogState)
    }

    fun trackCatalogShareQR(numOfProducts: Int, success: Boolean, skus: String, contacts: Boolean) {
        // The four share methods send catalogShareRoute, so the route set before sharing decides
        // the route reported. The skus arrive as a single string, not a list.
        trackingManager.trackCatalogShareQR(numOfProducts, catalogShareRoute, success, skus, contacts, catalogState)
    }

    fun trackCatalogShareNoContacts(numOfProducts: Int, success: Boolean, skus: String) {
        trackingManager.trackCatalogShareSMSNoContact(numOfProducts, catalogShareRoute, success, skus, catalogState)
    }

    fun trackCatalogShareExisingContacts(numOfProducts: Int, success: Boolean, skus: String, contactId: String) {
        trackingManager.trackCatalogShareExistingSMSContact(numOfProducts, catalogShareRoute, success, skus, contactId, catalogState)
    }

    fun trackCatalogShareNewContact(numOfProducts: Int, success: Boolean, skus: String, contactId: String) {
        trackingManager.trackCatalogShareNewSMSContact(numOfProducts, catalogShareRoute, success, skus, contactId, catalogState)
    }

    // Video Call Two Way
    fun videoCallTooltipDisplayed() {
        // The video call events are named like the manager's methods and forward every argument in
        // the same order, with no cached context and no verified flag.
        trackingManager.videoCallTooltipDisplayed()
    }

    fun videoCallTooltipDismissed() {
        trackingManager.videoCallTooltipDismissed()
    }

    fun pressVideoCall(conversationId: String?, twoWayEnabled: Boolean) {
        trackingManager.pressVideoCall(conversationId, twoWayEnabled)
    }

    fun confirmSureWantToVideoCall(conversationId: String?, twoWayEnabled: Boolean) {
        trackingManager.confirmSureWantToVideoCall(conversationId, twoWayEnabled)
    }

    fun cancelSureWanttoVideoCall(conversationId: String?, twoWayEnabled: Boolean) {
        trackingManager.cancelSureWanttoVideoCall(conversationId, twoWayEnabled)
    }

    fun videoCallsNotSupportedonBrowser(conversationId: String?, twoWayEnabled: Boolean) {
        trackingManager.videoCallsNotSupportedonBrowser(conversationId, twoWayEnabled)
    }

    fun videoCallConnecting(conversationId: String?, twoWayEnabled: Boolean) {
        trackingManager.videoCallConnecting(conversationId, twoWayEnabled)
    }

    fun videoCallCountdown(conversationId: String?, twoWayEnabled: Boolean) {
        trackingManager.videoCallCountdown(conversationId, twoWayEnabled)
    }

    fun unabletoConnectVideoCall(conversationId: String?, twoWayEnabled: Boolean) {
        trackingManager.unabletoConnectVideoCall(conversationId, twoWayEnabled)
    }

    fun videoCallBacktoChat(conversationId: String?, twoWayEnabled: Boolean, backToChatType: String) {
        trackingManager.videoCallBacktoChat(conversationId, twoWayEnabled, backToChatType)
    }

    fun videoCallNowLive(conversationId: String?, twoWayEnabled: Boolean, micState: Boolean, cameraState: Boolean) {
        trackingManager.videoCallNowLive(conversationId, twoWayEnabled, micState, cameraState)
    }

    fun videoCallShopperInteractAsset(conversationId: String?, twoWayEnabled: Boolean, onOrOff: Boolean, mic: Boolean, camera: Boolean) {
        trackingManager.videoCallShopperInteractAsset(conversationId, twoWayEnabled, onOrOff, mic, camera)
    }

    fun videoCallSwitchView(conversationId: String?, twoWayEnabled: Boolean) {
        trackingManager.videoCallSwitchView(conversationId, twoWayEnabled)
    }

    fun videoCallSwitchCamera(conversationId: String?, twoWayEnabled: Boolean, switchCameraType: String) {
        trackingManager.videoCallSwitchCamera(conversationId, twoWayEnabled, switchCameraType)
    }

    fun videoCallPoorConnection(conversationId: String?, twoWayEnabled: Boolean) {
        trackingManager.videoCallPoorConnection(conversationId, twoWayEnabled)
    }

    fun videoCallOops(conversationId: String?, twoWayEnabled: Boolean) {
        trackingManager.videoCallOops(conversationId, twoWayEnabled)
    }

    fun videoCallAssociateInteractAsset(conversationId: String?, twoWayEnabled: Boolean, onOrOff: Boolean, mic: Boolean, camera: Boolean) {
        trackingManager.videoCallAssociateInteractAsset(conversationId, twoWayEnabled, onOrOff, mic, camera)
    }

    fun videoCallComplete(conversationId: String?, twoWayEnabled: Boolean, completeType: String, duration: Long, endedBy: String) {
        // The duration is a Long passed through without conversion, unlike the transfer time
        // above.
        trackingManager.videoCallComplete(conversationId, twoWayEnabled, completeType, duration, endedBy)
    }

    fun videoCallError(conversationId: String?, twoWayEnabled: Boolean, errorCode: Int, errorMessage: String, source: String) {
        trackingManager.videoCallError(conversationId, twoWayEnabled, errorCode, errorMessage, source)
    }

    fun videoCallInteractAudioMenu(conversationId: String?) {
        trackingManager.videoCallInteractAudioMenu(conversationId)
    }

    fun videoCallSelectAudioSource(conversationId: String?, oldAudioSource: String, newAudioSource: String) {
        trackingManager.videoCallSelectAudioSource(conversationId, oldAudioSource, newAudioSource)
    }

    //MARK: - Contacts
    fun trackOpenContacts(route: String, type: String, conversationCount: Int,
                          hiddenCount: Int, away: Boolean) {
        // The contact, reminder and away mode events forward their arguments in order and add no
        // cached context and no verified flag.
        trackingManager.trackOpenContacts(route, type, conversationCount, hiddenCount, away)
    }

    fun trackOpenContactsOnboarding() {
        trackingManager.trackOpenContactsOnboarding()
    }

    fun trackDismissContactsOnboarding() {
        trackingManager.trackDismissContactsOnboarding()
    }

    fun trackPressAddNewContact() {
        trackingManager.trackPressAddNewContact()
    }

    fun trackPressAddNewContactEmpty() {
        trackingManager.trackPressAddNewContactEmpty()
    }

    fun trackPressSaveNewContact(added: Boolean) {
        trackingManager.trackPressSaveNewContact(added)
    }

    fun trackUnabletoAddContact(type: String) {
        trackingManager.trackUnabletoAddContact(type)
    }

    fun trackAbandonedNewContactFlow(steps: String) {
        trackingManager.trackAbandonedNewContactFlow(steps)
    }

    fun trackOpenContactChat(contactId: String, unread: Boolean, route: String) {
        trackingManager.trackOpenContactChat(contactId, unread, route)
    }

    fun trackOpenContactProfile(contactId: String, upcomingReminders: Int,
                                pastReminders: Int, notes: Int) {
        trackingManager.trackOpenContactProfile(contactId, upcomingReminders, pastReminders, notes)
    }

    fun trackInteractContactDOB(newDOB: Boolean) {
        trackingManager.trackInteractContactDOB(newDOB)
    }

    fun trackOpenContactReminderOverview(type: String, count: Int) {
        trackingManager.trackOpenContactReminderOverview(type, count)
    }

    fun trackInteractContactReminder(route: String, text: String,
                                     time: Date, repeatType: Reminder.RepeatType, interaction: String) {
        // The reminder time is sent as a Date and the repeat type as Reminder.RepeatType, leaving
        // any formatting to the manager.
        trackingManager.trackInteractContactReminder(route, text, time, repeatType, interaction)
    }

    fun trackDeleteContactReminder(text: String) {
        trackingManager.trackDeleteContactReminder(text)
    }

    fun trackContactReminderNotification(text: String, type: String) {
        trackingManager.trackContactReminderNotification(text, type)
    }

    fun trackEditContactsNote(original: String, new: String) {
        // Both the old and new note text are sent, so the event holds the full change.
        trackingManager.trackEditContactsNote(original, new)
    }

    fun trackAddContactsNote(text: String) {
        trackingManager.trackAddContactsNote(text)
    }

    fun trackDeleteContactNote(text: String) {
        trackingManager.trackDeleteContactNote(text)
    }

    fun trackHideContact(contactId: String) {
        trackingManager.trackHideContact(contactId)
    }

    fun trackOpenHiddenContacts(count: Int) {
        trackingManager.trackOpenHiddenContacts(count)
    }

    fun trackUnhideContact(contactId: String) {
        trackingManager.trackUnhideContact(contactId)
    }

    fun trackContactReassignedNotification(contactId: String) {
        trackingManager.trackContactReassignedNotification(contactId)
    }

    fun trackNoLongerhaveAccessContactNotification(contactId: String) {
        trackingManager.trackNoLongerhaveAccessContactNotification(contactId)
    }

    fun trackContactOptedOutNotification(contactId: String) {
        // Forwards to trackontactOptedOutNotification, the manager's method name as it stands.
        trackingManager.trackontactOptedOutNotification(contactId)
    }

    fun trackContactMessage50LeftNotification() {
        trackingManager.trackContactMessage50LeftNotification()
    }

    fun trackContactMessageQuotaReachedNotification() {
        trackingManager.trackContactMessageQuotaReachedNotification()
    }

    fun trackContactRepeatMessageNotification() {
        trackingManager.trackContactRepeatMessageNotification()
    }

    fun trackContactWaitforOptinNotification() {
        trackingManager.trackContactWaitforOptinNotification()
    }

    fun trackOpenAwayModeSettings() {
        trackingManager.trackOpenAwayModeSettings()
    }

    fun trackTurnAwayModeon() {
        trackingManager.trackTurnAwayModeon()
    }

    fun trackTurnAwayModeoff() {
        trackingManager.trackTurnAwayModeoff()
    }

    fun trackInteractStartAwayModeDate(date: Date) {
        trackingManager.trackInteractStartAwayModeDate(date)
    }

    fun trackInteractEndAwayModeDate(date: Date) {
        trackingManager.trackInteractEndAwayModeDate(date)
    }

    fun trackInteractAwayModeMessage(original: String, new: String) {
        // Sends both the previous and the new away message text.
        trackingManager.trackInteractAwayModeMessage(original, new)
    }

    fun trackYouareinAwayModeNotification() {
        trackingManager.trackYouareinAwayModeNotification()
    }

    fun trackOnlineCustomerWaitingWhileinContacts() {
        trackingManager.trackOnlineCustomerWaitingWhileinContacts()
    }

    fun trackSetNewReminderDisplayed() {
        trackingManager.trackSetNewReminderDisplayed()
    }

    fun trackSetNewReminderDismissed() {
        trackingManager.trackSetNewReminderDismissed()
    }

    //MARK: - Contact Email
    fun trackContactEmailPressCompose(contactId: String) {
        // Each contact email event is keyed by contactId; attachment events add the type and, for
        // additions, the count.
        trackingManager.trackContactEmailPressCompose(contactId)
    }

    fun trackContactEmailStartCompose(contactId: String) {
        trackingManager.trackContactEmailStartCompose(contactId)
    }

    fun trackContactEmailOpenAttachmentMenu(contactId: String) {
        trackingManager.trackContactEmailOpenAttachmentMenu(contactId)
    }

    fun trackContactEmailSelectAttachmentType(contactId: String, attachmentType: String) {
        trackingManager.trackContactEmailSelectAttachmentType(contactId, attachmentType)
    }

    fun trackContactEmailAttachmentAdded(contactId: String, attachmentType: String, count: Int) {
        trackingManager.trackContactEmailAttachmentAdded(contactId, attachmentType, count)
    }

    fun trackContactEmailMediaUploadFail(contactId: String, attachmentType: String, mediaUploadDisplayType: String) {
        trackingManager.trackContactEmailMediaUploadFail(contactId, attachmentType, mediaUploadDisplayType)
    }

    fun trackContactEmailMessageIsEmpty(contactId: String) {
        trackingManager.trackContactEmailMessageIsEmpty(contactId)
    }

    fun trackContactEmailSureYouWantToExit(contactId: String) {
        trackingManager.trackContactEmailSureYouWantToExit(contactId)
    }

    fun trackContactEmailExpandAttachmentList(contactId: String) {
        trackingManager.trackContactEmailExpandAttachmentList(contactId)
    }

    fun trackContactEmailSend(contactId: String) {
        trackingManager.trackContactEmailSend(contactId)
    }

    fun trackContactEmailFailedToSend(contactId: String) {
        trackingManager.trackContactEmailFailedToSend(contactId)
    }

    fun trackContactEmailRemoveAttachment(contactId: String, attachmentType: String) {
        trackingManager.trackContactEmailRemoveAttachment(contactId, attachmentType)
    }

    // MARK: - Inappropriate Content Detection
    fun trackInappropriateContentViewAnyway(conversationId: String, messageId: String?) {
        // messageId is nullable while conversationId is required.
        trackingManager.trackInappropriateContentViewAnyway(conversationId, messageId)
    }

    override fun clear() {
        // Restores each field to its declared starting value: Catalog, the PDP share route, the
        // Menu tutorial route, an empty permission source, and an Auto watch type with zero
        // duration. Values in memoryCache, including the verified flag, are not removed here.
        catalogState = CatalogState.Catalog
        catalogShareRoute = ROUTE_PDP
        tutorialRoute = MENU_ROUTE
        interactPermissionSource = ""
        navigateSSWatchType = "Auto"
        navigateSSDurationWatched = 0L
    }
}
