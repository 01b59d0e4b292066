/*
 * Declares the contract through which the rest of the app reaches every remote operation it needs:
 * sign-in and registration, the signed-in user's profile and availability, contacts with their
 * notes and reminders, conversations and transfers, products, stories, media uploads, device
 * installations and onboarding. No function is suspend or takes a result callback, so each call
 * blocks its caller until it returns or throws. List endpoints that page return a PagedResponse
 * and take a page index, and several also take an explicit size. Only functions annotated with
 * @Throws declare HeroException and IOException to Java callers, but Kotlin does not stop the
 * others from throwing.
 */
package com.selvivo.hero.domain.feature.remote

import com.selvivo.hero.entities.assistant.AssistantContent
import com.selvivo.hero.entities.associate.AssociateEvent
import com.selvivo.hero.entities.associate.Language
import com.selvivo.hero.entities.associate.MonthlyInsight
import com.selvivo.hero.entities.auth.AuthTokenResponse
import com.selvivo.hero.entities.auth.CheckEmailResponse
import com.selvivo.hero.entities.contacts.Contact
import com.selvivo.hero.entities.contacts.ContactProfile
import com.selvivo.hero.entities.contacts.MediaMessageData
import com.selvivo.hero.entities.contacts.MessageTemplate
import com.selvivo.hero.entities.contacts.OutOfOffice
import com.selvivo.hero.entities.contacts.Reminder
import com.selvivo.hero.entities.conversations.Conversation
import com.selvivo.hero.entities.conversations.SurveyAnswer
import com.selvivo.hero.entities.conversations.SurveyData
import com.selvivo.hero.entities.conversations.archive.ArchivedChat
import com.selvivo.hero.entities.conversations.response.Invitation
import com.selvivo.hero.entities.conversations.response.SavedReply
import com.selvivo.hero.entities.conversations.response.SmartResponse
import com.selvivo.hero.entities.conversations.videocall.LiveStreamToken
import com.selvivo.hero.entities.conversations.videocall.VideoCall
import com.selvivo.hero.entities.exceptions.HeroException
import com.selvivo.hero.entities.media.MediaItem
import com.selvivo.hero.entities.media.MediaUpload
import com.selvivo.hero.entities.media.MediaUploadProgressListener
import com.selvivo.hero.entities.merchant.OpeningHours
import com.selvivo.hero.entities.merchant.Store
import com.selvivo.hero.entities.merchant.product.Product
import com.selvivo.hero.entities.merchant.product.ProductCategory
import com.selvivo.hero.entities.merchant.product.ProductFilter
import com.selvivo.hero.entities.merchant.product.SortType
import com.selvivo.hero.entities.merchant.stories.Story
import com.selvivo.hero.entities.onboarding.IntroModule
import com.selvivo.hero.entities.onboarding.Onboarding
import com.selvivo.hero.entities.onboarding.OnboardingDemoResponse
import com.selvivo.hero.entities.onboarding.OnboardingState
import com.selvivo.hero.entities.onboarding.registration.InviteCodeResponse
import com.selvivo.hero.entities.remote.PagedResponse
import com.selvivo.hero.entities.settings.ClientVersion
import com.selvivo.hero.entities.settings.Settings
import com.selvivo.hero.entities.shoppablestories.AssignableAssociate
import com.selvivo.hero.entities.shoppablestories.ShoppableStory
import com.selvivo.hero.entities.shoppablestories.ShoppableStoryUpload
import com.selvivo.hero.entities.transfer.TransferRequest
import com.selvivo.hero.entities.transfer.TransferToSalesforceResponse
import com.selvivo.hero.entities.user.TransferUser
import com.selvivo.hero.entities.user.User
import com.selvivo.hero.entities.user.UserFilter
import com.selvivo.hero.entities.user.event.ShopperEvent
import com.selvivo.hero.entities.user.uxevent.UxEvents

import java.io.File
import java.io.IOException
import java.util.Date
import java.util.HashMap

/**
 * No method after login takes a token back as a parameter, so whatever session the other calls
 * rely on has to be held by the implementation rather than passed in by callers.
 */
interface HeroApi {
    fun loginWithEmail(email: String, password: String): AuthTokenResponse
    fun myUser(): User
    fun editProfile(newUser: User)
    fun register(
        email: String,
        password: String,
        passwordConfirmation: String,
        code: String,
   ): AuthTokenResponse

    fun checkInviteCode(code: String): InviteCodeResponse
    fun updateName(firstName: String, lastName: String)
    /**
     * ids may contain nulls, but the returned map has non-null String keys, so a null id cannot
     * get an entry; reading a missing id from the map yields null, not 0.
     */
    fun unreadCount(ids: List<String?>): Map<String, Int>
    fun user(id: String): User
    fun users(ids: List<String>): List<User>
    fun readEvent(eventId: String)
    fun settings(appVersion: String, deviceModel: String): Settings
    fun shopperEvents(shopperId: String): List<ShopperEvent>
    fun productCategories(merchantIds: List<String>, categoryPath: String): List<ProductCategory>
    fun productsFromBarcode(merchantIds: List<String>, barcode: String): List<Product>
    /**
     * Unlike productsFromBarcode, which returns a list that can be empty, this returns a single
     * non-null Product, so a SKU with no match cannot be reported through the return value.
     */
    fun productsFromSkuCode(merchantIds: List<String>, skuCode: String): Product
    fun twilioToken(): String
    fun updateProfilePicture(profilePicture: MediaItem)
    /**
     * The three attachment lists default to empty, so sendEmail(contactId, text) sends text only.
     */
    fun sendEmail(
        contactId: String,
        text: String,
        media: List<MediaMessageData> = emptyList(),
        products: List<Product> = emptyList(),
        invites: List<Invitation> = emptyList(),
   )

    fun updateChannels(installationId: String, channels: List<String>)
    fun updateDeviceToken(installationId: String, deviceToken: String)
    fun updateEmployeeId(employeeId: String)
    fun checkEmail(email: String): CheckEmailResponse
    fun resetPassword(
        email: String,
        password: String,
        passwordConfirmation: String,
        passwordResetCode: String,
   )

    fun submitPasswordResetCode(email: String, code: String)
    fun createPasswordResetCode(email: String)

    /**
     * The listener is handed in with the file, and the call blocks until the upload finishes, so
     * progress arrives through the listener while the MediaUpload comes back only at the end.
     */
    fun uploadMedia(mediaItem: MediaItem, file: File, progressListener: MediaUploadProgressListener): MediaUpload
    fun blockCustomer(objectId: String)
    fun changeUserAvailability(available: Boolean)
    /**
     * The four settings after userId are nullable but have no defaults, so every call must pass
     * all of them, using null where it has no value.
     */
    fun updateOutOfOffice(userId: String, enabled: Boolean?, startDate: Date?, endDate: Date?, autoResponse: String?): OutOfOffice
    fun getOutOfOffice(userId: String): OutOfOffice
    fun messageTemplates(contactId: String, type: String): List<MessageTemplate>
    fun sendMessageTemplate(contactId: String, templateId: String)
    fun inviteContact(customerId: String)

    /**
     * numberOfProducts takes exactly the same eleven parameters, so a page of results and its
     * total can be requested with one set of arguments. The price bounds are non-null Ints and
     * each of sizes, brands, colors and stock is a single nullable String rather than a list.
     */
    @Throws(HeroException::class, IOException::class)
    fun productsWithFilter(
        merchantIds: List<String>,
        categoryPath: String?,
        query: String?,
        page: Int,
        sort: SortType,
        lowestPrice: Int,
        highestPrice: Int,
        sizes: String?,
        brands: String?,
        colors: String?,
        stock: String?,
    ): PagedResponse<List<Product>>

    @Throws(HeroException::class, IOException::class)
    fun highlightedProducts(merchantIds: List<String>, categoryPath: String): PagedResponse<List<Product>>

    /**
     * Still takes page and sort even though it returns one total; pass the same values used for
     * the matching productsWithFilter call.
     */
    @Throws(HeroException::class, IOException::class)
    fun numberOfProducts(
        merchantIds: List<String>,
        categoryPath: String?,
        query: String?,
        page: Int,
        sort: SortType,
        lowestPrice: Int,
        highestPrice: Int,
        sizes: String?,
        brands: String?,
        colors: String?,
        stock: String?,
    ): Int

    @Throws(HeroException::class, IOException::class)
    fun products(
        merchantIds: List<String>,
        categoryPath: String?,
        query: String?,
        page: Int,
        sort: SortType,
    ): PagedResponse<List<Product>>

    /**
     * Takes the same merchant, category and query inputs as the product searches but no paging,
     * price or sort.
     */
    fun filterOptions(
        merchantIds: List<String>,
        category: String?,
        query: String?,
    ): ProductFilter

    /**
     * The phone number is split into prefix and phoneNumber, the same split used by
     * shareProductToNewContact and addContactPhone.
     */
    fun shareProductViaSms(
        message: String,
        prefix: String,
        phoneNumber: String,
        skus: List<String>,
   )

    fun shareProductViaEmail(
        message: String,
        email: String,
        skus: List<String>,
   )

    fun claimConversation(objectId: String)
    /**
     * Returns SurveyData rather than Unit; sendConversationSurvey then takes answers for the same
     * objectId together with a partId.
     */
    fun finishConversation(objectId: String): SurveyData
    fun sendConversationSurvey(
        objectId: String,
        partId: String,
        answers: List<SurveyAnswer>,
   )

    @Throws(HeroException::class, IOException::class)
    fun archive(type: String, page: Int, size: Int): PagedResponse<List<ArchivedChat>>

    @Throws(HeroException::class, IOException::class)
    fun archiveSearch(query: String, page: Int, size: Int): PagedResponse<List<ArchivedChat>>
    fun updateStore(store: Store)
    fun storeOpeningState(storeId: String): OpeningHours
    fun getStores(): List<Store>
    fun assistantContent(): List<AssistantContent>
    fun smartResponses(): List<SmartResponse>

    /**
     * type and query default to null, but page and size between them have none, so callers have to
     * use named arguments, e.g. savedReplies(page = 0, size = 20).
     */
    @Throws(HeroException::class, IOException::class)
    fun savedReplies(type: String? = null, page: Int, size: Int, query: String? = null): PagedResponse<List<SavedReply>>
    fun editSavedReply(id: String, title: String, content: String)
    fun deleteSavedReply(id: String)
    fun createSavedReply(title: String, content: String)
    fun savedReplySent(id: String)
    /**
     * goUnavailable lets a single call decline and change availability, the same pattern
     * declineTransfer uses.
     */
    fun declineConversationRequest(eventId: String, goUnavailable: Boolean)
    fun activeConversations(): List<Conversation>
    fun conversation(conversationId: String): Conversation
    fun liveStreamStatus(conversationId: String, status: String, startDate: Date?, endDate: Date?)
    fun liveStreamToken(userId: String): LiveStreamToken
    fun videoCall(conversationId: String): VideoCall
    fun uxEvents(): UxEvents
    fun incrementUxEvent(key: String): UxEvents
    /**
     * All three filters default to null, so associateEvents() with no arguments passes none of
     * them. limit is how many events come back (newest first), 1 by default.
     */
    fun associateEvents(read: Boolean? = null, maxAgeHours: Int? = null, type: String? = null, size: Int = 1): List<AssociateEvent>
    fun sendMessageReaction(conversationId: String, messageSid: String, emoji: String)
    fun clearMessageReaction(conversationId: String, messageSid: String)

    /**
     * userFilters, declared last, returns the same UserFilter type this takes.
     */
    @Throws(HeroException::class, IOException::class)
    fun filterUsers(filters: List<UserFilter>, page: Int): PagedResponse<List<TransferUser>>
    fun requestTransfer(
        conversationId: String,
        requestedUserIds: List<String>,
        note: String,
    ): TransferRequest

    /**
     * Both this and transferForConversation return a nullable TransferRequest, so callers must
     * handle null, while requestTransfer always returns one.
     */
    fun transferForAssociate(): TransferRequest?
    fun acceptTransfer(transferId: String)
    fun transferForConversation(conversationId: String): TransferRequest?
    fun transferToSupport(conversationId: String)
    fun addParticipant(objectId: String, userId: String)
    fun declineTransfer(transferId: String, goUnavailable: Boolean)

    fun cancelTransfer(transferId: String)
    fun unhideContact(contactId: String)
    fun hideContact(contactId: String)
    fun deleteContact(contactId: String)
    fun hideSuggestionMessage(conversationId: String, messageSid: String)
    fun updateSpokenLanguages(languages: List<Language>)
    fun languages(languages: List<String>): List<Language>

    @Throws(HeroException::class, IOException::class)
    fun contactsCount(hidden: Boolean, acquisitionTypes: String? = null, deliveryChannelTypes: String? = null): Int

    /**
     * Every parameter has a default, so contacts() asks for page 0 with no query, filters or sort.
     */
    @Throws(HeroException::class, IOException::class)
    fun contacts(
        page: Int = 0,
        q: String? = null,
        acquisitionTypes: String? = null,
        deliveryChannelTypes: String? = null,
        sort: SortType? = null,
        hidden: Boolean? = null,
        optInState: String? = null,
   ): PagedResponse<List<Contact>>

    fun shareProductToContact(contactId: String, message: String, skus: List<String>)
    /**
     * deliveryChannelType and productSkus have no defaults yet follow defaulted parameters, so
     * callers that skip prefix, phoneNumber or email must name the remaining arguments. The
     * channel type is a plain String here, whereas addContactPhone takes
     * Contact.DeliveryChannelType.
     */
    fun shareProductToNewContact(
        firstName: String,
        lastName: String?,
        message: String,
        prefix: String? = null,
        phoneNumber: String? = null,
        email: String? = null,
        deliveryChannelType: String,
        productSkus: List<String>,
   ): Contact

    fun contact(contactId: String): Contact
    /**
     * Values are typed Any, not Any?, so a null attribute value cannot be put in the map.
     */
    fun setChannelAttributes(conversationId: String, attributes: HashMap<String, Any>)
    /**
     * Note changes return the updated ContactProfile, as do the birthday and reminder updates
     * below, except deleteContactReminder, which returns nothing.
     */
    fun updateContactNote(contactId: String, note: String, noteId: String): ContactProfile
    fun deleteContactNote(contactId: String, noteId: String): ContactProfile
    fun createContactNote(contactId: String, note: String): ContactProfile
    fun clientVersion(): ClientVersion
    fun setShoppableStorySeen(shoppableStoryId: String)
    fun shoppableStoryById(groupId: String): ShoppableStory
    fun hideShoppableStory(shoppableStoryId: String, hideFromAssociate: Boolean)
    fun shoppableStoriesOverview(retailerId: String?): List<ShoppableStory>

    /**
     * Like uploadMedia it blocks until done and reports progress through the listener, returning a
     * ShoppableStoryUpload instead of a MediaUpload.
     */
    fun uploadShoppableStoryMedia(
        mediaItem: MediaItem,
        file: File,
        progressListener: MediaUploadProgressListener,
   ): ShoppableStoryUpload

    /**
     * Takes no file, only strings and a length, so any media it refers to must already be
     * reachable at url. assignToAssociateId is nullable and has no default, so it must be passed
     * even when null.
     */
    fun submitShoppableStory(
        previewBlurHash: String,
        thumbnailUrl: String,
        url: String,
        length: Float,
        productSkus: List<String>,
        assignToAssociateId: String?,
   )

    fun getAssignableAssociates(searchQuery: String?): AssignableAssociate
    /**
     * Both this and introModules return List<IntroModule>, and both mark calls below take a
     * parameter named storyId.
     */
    fun introStories(): List<IntroModule>
    fun introModules(): List<IntroModule>
    fun markStoryAsRead(storyId: String)
    fun markIntroModuleAsRead(storyId: String)
    fun updateAllowIncoming(allowIncoming: Boolean)
    fun updateAllowIncomingTransient(allowIncomingTransient: Boolean)
    fun updateContactBirthday(contactId: String, dateOfBirth: Date): ContactProfile
    fun getContact(contactId: String): ContactProfile
    fun createContactReminder(contactId: String, reminder: Reminder): ContactProfile
    fun deleteContactReminder(contactId: String, reminderId: String)
    fun updateContactReminder(contactId: String, reminder: Reminder): ContactProfile
    fun getAllRemindersForAllContacts(): List<Reminder>
    fun addContactEmail(
        firstName: String,
        lastName: String?,
        email: String,
        note: String?,
   ): Contact

    /**
     * Unlike addContactEmail, this needs a delivery channel, typed as the enum rather than a
     * String.
     */
    fun addContactPhone(
        firstName: String,
        lastName: String?,
        prefix: String,
        phoneNumber: String,
        note: String?,
        deliveryChannelType: Contact.DeliveryChannelType,
   ): Contact

    fun onboardingState(): OnboardingState
    /**
     * Returns the resulting OnboardingState, so callers can use it without calling onboardingState
     * again.
     */
    fun updateOnboardingState(step: Onboarding.Step): OnboardingState
    fun startOnboardingDemo(): OnboardingDemoResponse
    fun getQrCodeUrl(skus: List<String>): String

    @Throws(HeroException::class, IOException::class)
    fun insights(page: Int, size: Int): PagedResponse<List<MonthlyInsight>>
    /**
     * Nullable, so a user without a rating comes back as null rather than as a number.
     */
    fun getRatingForUser(): Double?
    fun updateInstallation(
        installationId: String,
        channels: List<String>? = null,
        deviceToken: String? = null,
        deviceType: String? = null,
        appName: String? = null,
        appIdentifier: String? = null,
        appVersion: String? = null,
        localeIdentifier: String? = null,
        timeZone: String? = null,
   )

    fun transferToSalesforce(conversationId: String): TransferToSalesforceResponse?
    fun logout(installationId: String)
    /**
     * Every field is required here, while updateInstallation defaults all but installationId to
     * null, so an update can name only what changed.
     */
    fun createInstallation(
        installationId: String,
        channels: List<String>,
        deviceToken: String,
        deviceType: String,
        appName: String,
        appIdentifier: String,
        appVersion: String,
        localeIdentifier: String,
        timeZone: String,
    )

    /**
     * Both favourite calls take the full merchant list alongside one sku.
     */
    fun addFavourite(merchantIds: List<String>, sku: String)
    fun removeFavourite(merchantIds: List<String>, sku: String)

    /**
     * Paged like archive and insights, with page and size both supplied by the caller.
     */
    @Throws(HeroException::class, IOException::class)
    fun getStories(userId: String, page: Int, size: Int): PagedResponse<List<Story>>
    fun userFilters(): List<UserFilter>
}
