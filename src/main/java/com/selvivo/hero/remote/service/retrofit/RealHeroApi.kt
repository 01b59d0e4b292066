/*
 * Implements HeroApi by turning each method into a blocking Retrofit request on HeroService and
 * converting the reply with a mapper taken from MapperFactory. Nearly every request goes through
 * handleCall or handleCallWithPagedResponse; numberOfProducts and contactsCount run the call
 * themselves because they read a response header. In each path a 2xx reply yields its body, or the
 * total from the x-total-count header, while any other status is logged by path and thrown through
 * handleError. Product and favourite calls join their merchant ids into one comma-separated
 * string. Stories and stores take the retailer id from RetailerProvider. The class keeps no state
 * beyond its three constructor dependencies, so calls need no set order.
 */
package com.selvivo.hero.remote.service.retrofit

import com.google.gson.JsonObject
import com.selvivo.hero.domain.feature.merchant.RetailerProvider
import com.selvivo.hero.domain.feature.remote.HeroApi
import com.selvivo.hero.domain.mapper.Mapper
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
import com.selvivo.hero.entities.conversations.SurveyAnswer
import com.selvivo.hero.entities.conversations.SurveyData
import com.selvivo.hero.entities.conversations.archive.ArchivedChat
import com.selvivo.hero.entities.conversations.response.Invitation
import com.selvivo.hero.entities.conversations.response.SavedReply
import com.selvivo.hero.entities.conversations.response.SmartResponse
import com.selvivo.hero.entities.conversations.videocall.LiveStreamToken
import com.selvivo.hero.entities.conversations.videocall.VideoCall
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
import com.selvivo.hero.remote.mapper.MapperFactory
import com.selvivo.hero.remote.model.associate.DeclineConversationPayload
import com.selvivo.hero.remote.model.auth.CheckEmailPayload
import com.selvivo.hero.remote.model.auth.EmailLoginPayload
import com.selvivo.hero.remote.model.contacts.ApiAddNotePayload
import com.selvivo.hero.remote.model.contacts.ApiContactEmailUpload
import com.selvivo.hero.remote.model.contacts.ApiContactPhoneUpload
import com.selvivo.hero.remote.model.contacts.ApiContactProfileUpdate
import com.selvivo.hero.remote.model.contacts.ApiInviteContactPayload
import com.selvivo.hero.remote.model.contacts.ApiOutOfOfficeUpdate
import com.selvivo.hero.remote.model.contacts.ApiQrCodePayload
import com.selvivo.hero.remote.model.contacts.ApiSendEmailPayload
import com.selvivo.hero.remote.model.contacts.ApiShareNewContactPayload
import com.selvivo.hero.remote.model.contacts.ApiSharePayload
import com.selvivo.hero.remote.model.contacts.ApiShareSmsPayload
import com.selvivo.hero.remote.model.contacts.MessageTemplatePayload
import com.selvivo.hero.remote.model.conversations.AddParticipantPayload
import com.selvivo.hero.remote.model.conversations.ApiChangeAvailabilityPayload
import com.selvivo.hero.remote.model.conversations.ApiReactionPayload
import com.selvivo.hero.remote.model.conversations.ApiSurveyPayload
import com.selvivo.hero.remote.model.conversations.LiveStreamStatusPayload
import com.selvivo.hero.remote.model.conversations.LiveStreamTokenPayload
import com.selvivo.hero.remote.model.conversations.UnreadCountPayload
import com.selvivo.hero.remote.model.conversations.response.SavedReplyPayload
import com.selvivo.hero.remote.model.liveagent.TransferToSupportPayload
import com.selvivo.hero.remote.model.onboarding.registration.InviteCodePayload
import com.selvivo.hero.remote.model.onboarding.registration.RegistrationPayload
import com.selvivo.hero.remote.model.profile.ApiEditProfile
import com.selvivo.hero.remote.model.resetpassword.CreateResetCodePayload
import com.selvivo.hero.remote.model.resetpassword.UpdatePasswordViaResetPayload
import com.selvivo.hero.remote.model.resetpassword.ValidateResetCodePayload
import com.selvivo.hero.remote.model.settings.SettingsPayload
import com.selvivo.hero.remote.model.shoppablestories.ApiHideStoryPayload
import com.selvivo.hero.remote.model.shoppablestories.ApiSubmitStoryPayload
import com.selvivo.hero.remote.model.transfer.RequestTransferPayload
import com.selvivo.hero.remote.model.user.ApiLiveStreamFeature
import com.selvivo.hero.remote.model.user.ApiUsersPayload
import com.selvivo.hero.remote.model.user.installation.ApiChannelsPayload
import com.selvivo.hero.remote.model.user.installation.ApiDeviceTokenPayload
import com.selvivo.hero.remote.model.user.installation.ApiInstallationPayload
import com.selvivo.hero.remote.model.user.installation.ApiLogoutBody

import java.io.File
import java.util.Date
import java.util.HashMap

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody

import retrofit2.Call
import retrofit2.Response

import timber.log.Timber

/**
 * Holds only the three injected dependencies. The service builds the Retrofit calls,
 * retailerProvider supplies the retailer id for story and store lookups, and mapperFactory owns
 * every DTO-to-entity mapper. Each method executes its request on the calling thread and blocks
 * until the reply arrives.
 */
class RealHeroApi(
        private val service: HeroService,
        private val retailerProvider: RetailerProvider,
        private val mapperFactory: MapperFactory) : HeroApi {

    /**
     * The !! means a successful reply with an empty body throws NullPointerException before the
     * mapper runs. The same holds for every method below that writes handleCall()!!.
     */
    override fun clientVersion(): ClientVersion =
            mapperFactory.clientVersionMapper.map(service
                    .clientVersion()
                    .handleCall()!!)

    /**
     * The address is wrapped in CheckEmailPayload and sent as the request body, not as a query
     * parameter.
     */
    override fun checkEmail(email: String): CheckEmailResponse =
            mapperFactory.checkEmailResponseMapper
                    .map(service.checkEmail(CheckEmailPayload(email))
                            .handleCall()!!)

    /**
     * Login and register both map their reply with authTokenMapper, so callers get the same
     * AuthTokenResponse shape from either path.
     */
    override fun loginWithEmail(email: String, password: String): AuthTokenResponse {
        val payload = EmailLoginPayload(email, password)
        return mapperFactory.authTokenMapper
                .map(
                        service.loginWithEmail(payload)
                                .handleCall()!!
                )
    }

    /**
     * Checks the code on its own, before register, which sends the same code again inside
     * RegistrationPayload.
     */
    override fun checkInviteCode(code: String): InviteCodeResponse {
        val payload = InviteCodePayload(code)
        return mapperFactory.inviteResponseMapper.map(
                service.checkInviteCode(payload).handleCall()!!
        )
    }

    /**
     * The password and its confirmation are both forwarded unchanged. Any comparison between them
     * is left to the server.
     */
    override fun register(email: String, password: String, passwordConfirmation: String, code: String): AuthTokenResponse {
        val payload = RegistrationPayload(email, password, passwordConfirmation, code)
        return mapperFactory.authTokenMapper
                .map(service.register(payload)
                        .handleCall()!!)
    }

    /**
     * Named arguments keep the two String values from being swapped, since both parameters have
     * the same type.
     */
    override fun settings(appVersion: String, deviceModel: String): Settings {
        val payload = SettingsPayload(deviceModel = deviceModel, appVersion = appVersion)
        return mapperFactory.settingsMapper.map(service.settings(payload).handleCall()!!)
    }

    /**
     * The return type is whatever onboardingStateMapper produces. updateOnboardingState uses the
     * same mapper, so both methods return the same type.
     */
    override fun onboardingState() = mapperFactory.onboardingStateMapper.map(
            service.onboardingState()
                    .handleCall()!!
    )

    /**
     * Sends a one-entry map that marks the given step as done. For example, a step whose stepName
     * is "profile" produces {"profile": true}. The reply is then mapped exactly as in
     * onboardingState.
     */
    override fun updateOnboardingState(step: Onboarding.Step) = mapperFactory.onboardingStateMapper.map(
            service.updateOnboardingState(hashMapOf(step.stepName to true))
                    .handleCall()!!
    )

    /**
     * An empty JsonObject is posted, so the request body is {} rather than no body at all.
     */
    override fun startOnboardingDemo(): OnboardingDemoResponse = mapperFactory.onboardingDemoMapper.map(
            service.startOnboardingDemo(JsonObject()).handleCall()!!
    )

    /**
     * introModules and introStories share introModuleMapper but read different fields of their
     * replies: introModules here, introPosts in introStories.
     */
    override fun introModules(): List<IntroModule> {
        return mapperFactory.introModuleMapper.map(
                service.introModules().handleCall()!!.introModules)
    }

    override fun introStories(): List<IntroModule> {
        return mapperFactory.introModuleMapper.map(
                service.introStories().handleCall()!!.introPosts)
    }

    /**
     * Sends every editable field at once, unlike the single-field update methods below. Each
     * spoken language goes through languageMapper, and allowIncoming is wrapped in
     * ApiAllowIncoming. The reply body is not read.
     */
    override fun editProfile(newUser: User) {
        service.updateProfile(ApiEditProfile(
                firstName = newUser.firstName,
                lastName = newUser.lastName,
                email = newUser.email,
                spokenLanguages = newUser.spokenLanguages.map(mapperFactory.languageMapper::map),
                employeeId = newUser.employeeId,
                liveStream = ApiLiveStreamFeature.ApiAllowIncoming(newUser.allowIncoming)))
                .handleCall()
    }

    /**
     * Sets only employeeId. All other ApiEditProfile constructor parameters keep their defaults,
     * and the next four methods follow the same pattern.
     */
    override fun updateEmployeeId(employeeId: String) {
        service.updateProfile(ApiEditProfile(employeeId = employeeId))
                .handleCall()
    }

    override fun updateName(firstName: String, lastName: String) {
        service.updateProfile(ApiEditProfile(firstName = firstName, lastName = lastName))
                .handleCall()
    }

    /**
     * Each Language is converted separately by languageMapper before sending, as in editProfile.
     */
    override fun updateSpokenLanguages(languages: List<Language>) {
        service.updateProfile(ApiEditProfile(spokenLanguages = languages.map(mapperFactory.languageMapper::map)))
                .handleCall()
    }

    /**
     * The MediaItem becomes the upload form expected by ApiEditProfile through
     * pictureUploadMapper.
     */
    override fun updateProfilePicture(profilePicture: MediaItem) {
        service.updateProfile(ApiEditProfile(picture = mapperFactory.pictureUploadMapper.map(profilePicture)))
                .handleCall()
    }

    /**
     * Only the store's id is sent, not the whole Store.
     */
    override fun updateStore(store: Store) {
        service.updateProfile(ApiEditProfile(store = store.id))
                .handleCall()
    }

    /**
     * Goes through a dedicated live-stream endpoint rather than updateProfile. The flag is wrapped
     * with ApiLiveStreamFeature.create.
     */
    override fun updateAllowIncoming(allowIncoming: Boolean) {
        service.updateLiveStreamAllowIncoming(ApiLiveStreamFeature.create(allowIncoming))
                .handleCall()
    }

    /**
     * Same as updateAllowIncoming, but it uses the transient endpoint and createTransient.
     */
    override fun updateAllowIncomingTransient(allowIncomingTransient: Boolean) {
        service.updateLiveStreamAllowIncomingTransient(ApiLiveStreamFeature.createTransient(allowIncomingTransient))
                .handleCall()
    }

    /**
     * Maps the reply with uxEventsMapper. incrementUxEvent uses the same mapper, so both return
     * the same type.
     */
    override fun uxEvents() = service.uxEvents().handleCall()!!.let {
        mapperFactory.uxEventsMapper.map(it)
    }

    /**
     * Always increments by exactly 1 and returns the counters as mapped after the increment.
     */
    override fun incrementUxEvent(key: String) = service.incrementUxEvent(key, amount = 1).handleCall()!!.let {
        mapperFactory.uxEventsMapper.map(it)
    }

    /**
     * Only the contents list of the reply is mapped, and the rest of the body is dropped.
     */
    override fun assistantContent(): List<AssistantContent> {
        return service.assistantContent().handleCall()!!.contents.let {
            mapperFactory.assistantContentMapper.map(it)
        }
    }

    /**
     * retailerId()!! throws NullPointerException before any request when no retailer id is known.
     * A fresh story mapper is built for each call from userId, and page is echoed back as lastPage
     * in the PagedResponse.
     */
    override fun getStories(userId: String, page: Int, size: Int): PagedResponse<List<Story>> {
        val retailerId: String = retailerProvider.retailerId()!!
        val call = service.getStoriesForRetailer(retailerId, page, size)
        val mapper = mapperFactory.getStoryMapper(userId)
        return call.handleCallWithPagedResponse(mapper, page)
    }

    override fun markStoryAsRead(storyId: String) {
        service.markStoryAsRead(storyId).handleCall()
    }

    override fun markIntroModuleAsRead(storyId: String) {
        service.markIntroModuleAsRead(storyId).handleCall()
    }

    /**
     * Needs a retailer id exactly like getStories. The whole body is mapped by storeMapper.
     */
    override fun getStores(): List<Store> {
        val call = service.getStoresForRetailer(retailerProvider.retailerId()!!)
        return call.handleCall()!!.let {
            mapperFactory.storeMapper.map(it)
        }
    }

    /**
     * Builds the request path here instead of in the service. For example, categoryPath
     * "women/shoes" gives "products/v4/categories/women/shoes".
     */
    override fun productCategories(
            merchantIds: List<String>,
            categoryPath: String): List<ProductCategory> {

        val path = "products/v4/categories/$categoryPath"
        // Joins merchant ids with commas, so ["12", "34"] becomes "12,34" and an empty list
        // becomes "". The product, filter and favourite methods below join their ids the same way.
        val locationIdString = merchantIds.joinToString(separator = ",")

        return service.productCategories(locationIdString, path)
                .handleCall()!!
                .let { mapperFactory.productCategoryMapper.map(it) }
    }

    override fun products(
            merchantIds: List<String>,
            categoryPath: String?,
            query: String?,
            page: Int,
            sort: SortType
    ): PagedResponse<List<Product>> {

        val locationIdString = merchantIds.joinToString(separator = ",")
        // A null or empty categoryPath picks the search endpoint that takes no category. Any other
        // value is sent to productSearch.
        val call = if (categoryPath.isNullOrEmpty()) {
            service.productSearchNoCategory(
                    locationIdString,
                    query,
                    page,
                    sort.getSortMethod(),
                    sort.getSortDirection())
        } else {
            service.productSearch(
                    locationIdString,
                    categoryPath,
                    query,
                    page,
                    sort.getSortMethod(),
                    sort.getSortDirection())
        }

        // The total comes from the x-total-count header, and the requested page is echoed back as
        // lastPage.
        return call.handleCallWithPagedResponse(mapperFactory.productMapper, page)
    }

    /**
     * Always asks for page 0 with 5 items, sorted by "time" in "desc" order, which is how
     * getSortMethod and getSortDirection map MOST_RECENT.
     */
    override fun highlightedProducts(merchantIds: List<String>, categoryPath: String): PagedResponse<List<Product>> {
        val locationIdString = merchantIds.joinToString(separator = ",")

        val call = service.productsWithSize(
                locationIdString,
                0,
                categoryPath,
                SortType.MOST_RECENT.getSortMethod(),
                SortType.MOST_RECENT.getSortDirection(),
                5
        )

        // lastPage is fixed at 0 to match the page requested above.
        return call.handleCallWithPagedResponse(mapperFactory.productMapper, 0)
    }

    override fun productsWithFilter(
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
            stock: String?
    ): PagedResponse<List<Product>> {

        // An empty category is turned into null, so "" and null reach the service the same way.
        val path = if (categoryPath.isNullOrEmpty()) null else categoryPath
        val locationIdString = merchantIds.joinToString(separator = ",")

        val call = service.productSearchWithFilters(
                locationIdString,
                path,
                query,
                page,
                sort.getSortMethod(),
                sort.getSortDirection(),
                lowestPrice,
                highestPrice,
                sizes,
                brands,
                colors,
                stock)

        return call.handleCallWithPagedResponse(mapperFactory.productMapper, page)
    }

    /**
     * Takes the same filter set as productsWithFilter but returns only the total count, read from
     * the x-total-count header. The response body is ignored.
     */
    override fun numberOfProducts(merchantIds: List<String>,
        categoryPath: String?,
        query: String?,
        page: Int,
        sort: SortType,
        lowestPrice: Int,
        highestPrice: Int,
        sizes: String?,
        brands: String?,
        colors: String?,
        stock: String?
    ): Int {

        val path = if (categoryPath.isNullOrEmpty()) null else categoryPath
        val locationIdString = merchantIds.joinToString(separator = ",")

        val call = service.numberOfProducts(
                locationIdString,
                path,
                query,
                page,
                sort.getSortMethod(),
                sort.getSortDirection(),
                lowestPrice,
                highestPrice,
                sizes,
                brands,
                colors,
                stock)

        // Executed directly instead of through handleCall, because the count lives in the headers,
        // which handleCall drops.
        val response = call.execute()
        return if (response.isSuccessful) {
            val headers = response.headers()
            // OkHttp header lookup ignores case. A missing header gives 0, and a header value that
            // is not an integer makes toInt throw NumberFormatException.
            headers.get(HEADER_TOTAL_COUNT)?.toInt() ?: 0
        } else {
            // handleError returns Nothing, so this branch type-checks as Int while always
            // throwing.
            handleError(call.request(), response)
        }
    }

    /**
     * Maps a SortType to the server's sort field. The two alphabetical orders use "title", the two
     * price orders use "price", MOST_RECENT uses "time", and RELEVANCE sends no sort field at all.
     */
    private fun SortType.getSortMethod(): String? {
        return when (this) {
            SortType.AZ -> "title"
            SortType.LH -> "price"
            SortType.HL -> "price"
            SortType.ZA -> "title"
            SortType.MOST_RECENT -> "time"
            SortType.RELEVANCE -> null
        }
    }

    /**
     * Gives the direction that pairs with getSortMethod. For example, HL becomes price + desc and
     * AZ becomes title + asc, while RELEVANCE again yields null.
     */
    private fun SortType.getSortDirection(): String? {
        return when (this) {
            SortType.AZ -> "asc"
            SortType.LH -> "asc"
            SortType.HL -> "desc"
            SortType.ZA -> "desc"
            SortType.MOST_RECENT -> "desc"
            SortType.RELEVANCE -> null
        }
    }

    /**
     * The same productMapper returns a single Product here and a List in productsFromBarcode.
     * Which one depends on the type of the reply body.
     */
    override fun productsFromSkuCode(merchantIds: List<String>, skuCode: String): Product {
        val locationIdString = merchantIds.joinToString(separator = ",")

        return mapperFactory.productMapper.map(service
                .productsSkuSearch(locationIdString, skuCode)
                .handleCall()!!)
    }

    override fun productsFromBarcode(merchantIds: List<String>, barcode: String): List<Product> {
        val locationIdString = merchantIds.joinToString(separator = ",")

        return mapperFactory.productMapper.map(service
                .productsBarcodeSearch(locationIdString, barcode, 1)
                .handleCall()!!)
    }

    /**
     * As in productsWithFilter, an empty category is sent as null. query is passed through as
     * given.
     */
    override fun filterOptions(merchantIds: List<String>, category: String?, query: String?): ProductFilter {
        val categoryPath = if (category.isNullOrEmpty()) null else category
        val locationIdString = merchantIds.joinToString(separator = ",")

        val mapper = mapperFactory.productFilterMapper
        val call = service.productFilters(locationIdString, categoryPath, query)

        return mapper.map(call.handleCall()!!)
    }

    /**
     * Adds the SKU to favourites for the joined merchant ids. removeFavourite below takes the same
     * inputs and reverses it.
     */
    override fun addFavourite(merchantIds: List<String>, sku: String) {
        val locationIdString = merchantIds.joinToString(separator = ",")
        service.addFavourite(locationIdString, sku).handleCall()
    }

    override fun removeFavourite(merchantIds: List<String>, sku: String) {
        val locationIdString = merchantIds.joinToString(separator = ",")
        service.removeFavourite(locationIdString, sku).handleCall()
    }

    /**
     * Returns only the qrCodeURL field of the reply. The caller gets a URL string, not an image.
     */
    override fun getQrCodeUrl(skus: List<String>): String {
        val payload = ApiQrCodePayload(skus)
        return service
                .getQrCode(payload)
                .handleCall()!!
                .qrCodeURL
    }

    /**
     * The message and the SKU list travel together in one ApiSharePayload, sent to an existing
     * contact.
     */
    override fun shareProductToContact(contactId: String, message: String, skus: List<String>) {
        service.shareProductToContact(contactId, ApiSharePayload(message, skus)).handleCall()
    }

    /**
     * The channel is fixed to "sms". shareProductViaEmail uses the same endpoint and payload type
     * with "email".
     */
    override fun shareProductViaSms(message: String, prefix: String, phoneNumber: String, skus: List<String>) {
        service.shareProductViaSms(ApiShareSmsPayload(message, prefix, phoneNumber, type = "sms", productSkus = skus)).handleCall()
    }

    /**
     * Creates the contact and shares in one request. The reply body is already a Contact, so it is
     * returned without a mapper, and an empty body throws on !!.
     */
    override fun shareProductToNewContact(
            firstName: String,
            lastName: String?,
            message: String,
            prefix: String?,
            phoneNumber: String?,
            email: String?,
            deliveryChannelType: String,
            productSkus: List<String>
    ): Contact {

        return service.shareProductToNewContact(
                ApiShareNewContactPayload(
                        firstName = firstName,
                        message = message,
                        prefix = prefix,
                        phoneNumber = phoneNumber,
                        email = email,
                        productSkus = productSkus,
                        lastName = lastName,
                        deliveryChannelType = deliveryChannelType
                )
        ).handleCall()!!
    }

    /**
     * Sends type "email" to the SMS endpoint with only the email, message and SKUs set, leaving
     * prefix and phone number at their defaults.
     */
    override fun shareProductViaEmail(message: String, email: String, skus: List<String>) {
        service.shareProductViaSms(
                ApiShareSmsPayload(
                        message = message,
                        type = "email",
                        email = email,
                        productSkus = skus))
                .handleCall()
    }

    override fun deleteContact(contactId: String) {
        service.deleteContact(contactId).handleCall()
    }

    /**
     * A null sort sends neither a sort field nor a direction, so the server's default order
     * applies. Every page requests up to 1000 contacts.
     */
    override fun contacts(
            page: Int,
            q: String?,
            acquisitionTypes: String?,
            deliveryChannelTypes: String?,
            sort: SortType?,
            hidden: Boolean?,
            optInState: String?
    ): PagedResponse<List<Contact>> {

        val path = if (sort != null) sort.getSortMethod() else null
        val direction = if (sort != null) sort.getSortDirection() else null
        val defaultLimit = 1000
        val call = service.contacts(
                q,
                page,
                defaultLimit,
                acquisitionTypes,
                deliveryChannelTypes,
                hidden,
                optInState,
                path,
                direction)

        // The total comes from x-total-count, and lastPage echoes the requested page.
        return call.handleCallWithPagedResponse(mapperFactory.contactMapper, page)
    }

    override fun contact(contactId: String): Contact {
        return mapperFactory.contactMapper.map(service
                .contact(contactId)
                .handleCall()!!)
    }

    /**
     * Reads the total from the x-total-count header, as numberOfProducts does. A missing header
     * gives 0, and an error status goes to handleError.
     */
    override fun contactsCount(
            hidden: Boolean,
            acquisitionTypes: String?,
            deliveryChannelTypes: String?
    ): Int {

        // Without explicit acquisition types all of them are counted
        val call = service.contactsCount(
                if(acquisitionTypes == null) "in-store,live-chat,catalog" else acquisitionTypes,
                deliveryChannelTypes,
                hidden)

        val response = call.execute()
        return if (response.isSuccessful) {
            val headers = response.headers()
            headers.get(HEADER_TOTAL_COUNT)?.toInt() ?: 0
        } else {
            handleError(call.request(), response)
        }
    }

    override fun hideContact(contactId: String) {
        service.hideContact(contactId).handleCall()
    }

    override fun unhideContact(contactId: String) {
        service.unhideContact(contactId).handleCall()
    }

    /**
     * The reply is returned as a Contact without a mapper. deliveryChannelType is sent as its type
     * string.
     */
    override fun addContactPhone(
            firstName: String,
            lastName: String?,
            prefix: String,
            phoneNumber: String,
            note: String?,
            deliveryChannelType: Contact.DeliveryChannelType
    ): Contact {

        return service.addContactPhone(
                ApiContactPhoneUpload(
                        firstName, lastName, prefix, phoneNumber, note, deliveryChannelType.type))
                .handleCall()!!
    }

    /**
     * The delivery channel is always EMAIL here, whatever else the contact has.
     */
    override fun addContactEmail(
            firstName: String,
            lastName: String?,
            email: String,
            note: String?): Contact {

        return service.addContactEmail(ApiContactEmailUpload(
                firstName,
                lastName,
                email,
                note,
                Contact.DeliveryChannelType.EMAIL.type))
                .handleCall()!!
    }

    /**
     * getContact returns the full ContactProfile mapped by contactProfileMapper, while contact()
     * above returns the lighter Contact.
     */
    override fun getContact(contactId: String): ContactProfile {
        return mapperFactory.contactProfileMapper.map(service.getContact(contactId)
                .handleCall()!!)
    }

    /**
     * Only the birthday is set in the update, and the server's resulting profile is returned.
     */
    override fun updateContactBirthday(contactId: String, dateOfBirth: Date): ContactProfile {
        val update = ApiContactProfileUpdate(
                birthday = dateOfBirth
        )
        return mapperFactory.contactProfileMapper.map(service.updateContact(update, contactId)
                .handleCall()!!)
    }

    /**
     * The create, update and delete note methods each return the updated profile, so callers can
     * refresh without a second request.
     */
    override fun createContactNote(contactId: String, note: String): ContactProfile {
        val payload = ApiAddNotePayload(note)
        return mapperFactory.contactProfileMapper.map(service.createContactNote(contactId, payload)
                .handleCall()!!)
    }

    override fun updateContactNote(contactId: String, note: String, noteId: String): ContactProfile {
        val payload = ApiAddNotePayload(note)
        return mapperFactory.contactProfileMapper.map(service.updateContactNote(contactId, noteId, payload)
                .handleCall()!!)
    }

    override fun deleteContactNote(contactId: String, noteId: String): ContactProfile {
        return mapperFactory.contactProfileMapper.map(service.deleteContactNote(contactId, noteId)
                .handleCall()!!)
    }

    /**
     * Uses a dedicated mapping method for the all-contacts reply rather than the plain map.
     */
    override fun getAllRemindersForAllContacts(): List<Reminder> {
        return mapperFactory.reminderMapper.mapAllRemindersResponse(service.getAllRemindersForAllContacts()
                .handleCall()!!)
    }

    /**
     * The Reminder is turned into a request payload by reminderMapper before sending.
     */
    override fun createContactReminder(contactId: String, reminder: Reminder): ContactProfile {
        val payload = mapperFactory.reminderMapper.mapPayload(reminder)
        return mapperFactory.contactProfileMapper.map(service.createContactReminder(contactId, payload)
                .handleCall()!!)
    }

    override fun updateContactReminder(
            contactId: String,
            reminder: Reminder
    ): ContactProfile {

        val payload = mapperFactory.reminderMapper.mapPayload(reminder)
        // reminder.id!! requires a reminder that already exists. A null id throws
        // NullPointerException before any request is sent.
        return mapperFactory.contactProfileMapper.map(service.updateContactReminder(contactId, reminder.id!!, payload)
                .handleCall()!!)
    }

    override fun deleteContactReminder(
            contactId: String,
            reminderId: String) {

        service.deleteContactReminder(contactId, reminderId)
                .handleCall()!!
    }

    override fun inviteContact(customerId: String) {
        val payload = ApiInviteContactPayload(customerId)
        service.inviteContact(payload).handleCall()
    }

    /**
     * Every field is nullable and is passed through unchanged into ApiOutOfOfficeUpdate. The
     * profile as stored after the update is returned.
     */
    override fun updateOutOfOffice(
            userId: String,
            enabled: Boolean?,
            startDate: Date?,
            endDate: Date?,
            autoResponse: String?
    ): OutOfOffice {

        val update = ApiOutOfOfficeUpdate(
                enabled,
                startDate,
                endDate,
                autoResponse
        )
        return mapperFactory.outOfOfficeMapper.map(service.updateOutOfOffice(userId, update)
                .handleCall()!!)
    }

    override fun getOutOfOffice(userId: String): OutOfOffice {
        return mapperFactory.outOfOfficeMapper.map(service.outOfOffice(userId)
                .handleCall()!!)
    }

    /**
     * type is forwarded as given and selects which templates the server returns for this contact.
     */
    override fun messageTemplates(contactId: String, type: String): List<MessageTemplate> {
        return mapperFactory.messageTemplateMapper.map(service.messageTemplates(contactId, type)
                .handleCall()!!)
    }

    override fun sendMessageTemplate(contactId: String, templateId: String) {
        service.sendMessageTemplate(contactId, MessageTemplatePayload(templateId))
                .handleCall()
    }

    /**
     * goUnavailable travels in the request body. declineTransfer reuses the same payload type.
     */
    override fun declineConversationRequest(eventId: String, goUnavailable: Boolean) {
        val payload = DeclineConversationPayload(goUnavailable)
        service.declineConversationRequest(
                eventId = eventId,
                payload = payload
        )
        .handleCall()
    }

    override fun readEvent(eventId: String) {
        service.readEvent(eventId)
                .handleCall()
    }

    /**
     * Each item in the reply is mapped to a list of filters, and the lists are then flattened. For
     * example, two items giving 2 and 3 filters produce 5 UserFilter values.
     */
    override fun userFilters(): List<UserFilter> {
        return service.userFilters()
                .handleCall()!!
                .run { map { mapperFactory.userFiltersMapper.map(it) }.flatten() }
    }

    override fun filterUsers(
            filters: List<UserFilter>,
            page: Int
    ): PagedResponse<List<TransferUser>> {

        // Each filter is rendered with its own toString and joined by commas into a single query
        // value.
        val filterString: String = filters.joinToString(
                separator = ",",
                transform = UserFilter::toString)

        return service.users(filters = filterString, page = page)
                .handleCallWithPagedResponse(mapperFactory.transferUserMapper, page)
    }

    override fun transferToSupport(conversationId: String) {
        service.transferToSupport(conversationId).handleCall()!!
    }

    /**
     * The conversation id is sent in the body, and the reply is converted with
     * transferToSupportMapper.
     */
    override fun transferToSalesforce(conversationId: String): TransferToSalesforceResponse {
        return service.transferToSalesforce(payload = TransferToSupportPayload(conversationId))
                .handleCall()!!
                .run { this.let { mapperFactory.transferToSupportMapper.map(it) }
        }
    }

    /**
     * archive and archiveSearch both map with archivedChatMapper and build paging from the
     * x-total-count header.
     */
    override fun archive(type: String,
                         page: Int,
                         size: Int): PagedResponse<List<ArchivedChat>> {

        return service
                .archive(type, page, size)
                .handleCallWithPagedResponse(mapperFactory.archivedChatMapper, page)
    }

    override fun archiveSearch(
            query: String,
            page: Int,
            size: Int
    ): PagedResponse<List<ArchivedChat>> {

        return service
                .archiveSearch(query, page, size)
                .handleCallWithPagedResponse(mapperFactory.archivedChatMapper, page)
    }

    override fun sendEmail(
            contactId: String,
            text: String,
            media: List<MediaMessageData>,
            products: List<Product>,
            invites: List<Invitation>
    ) {
        // Products are reduced to their SKUs, while media and invites are sent as the entity
        // objects the caller passed.
        service.sendEmail(
                contactId = contactId,
                email = ApiSendEmailPayload(
                        text = text,
                        media = media,
                        products = products.map { it.sku },
                        invites = invites
                )
        ).handleCall()
    }

    /**
     * Builds a multipart body with three parts: the file, wrapped with progressListener in
     * ProgressEmittingRequestBody, the fixed context "contact-email", and the MIME type as plain
     * text.
     */
    override fun uploadMedia(
            mediaItem: MediaItem,
            file: File,
            progressListener: MediaUploadProgressListener
    ): MediaUpload {

        // toMediaTypeOrNull returns null for an unparsable MIME type. The file part then carries
        // no content type, but the contentType text part still sends the raw string.
        val requestFile = file.asRequestBody(mediaItem.mimeType.toMediaTypeOrNull())
        val uploadRequestBody = ProgressEmittingRequestBody(requestFile, progressListener)
        val builder = MultipartBody.Builder()
        builder.addFormDataPart("content", file.name, uploadRequestBody)
        builder.addFormDataPart("context", "contact-email")
        builder.addFormDataPart("contentType", mediaItem.mimeType)

        val requestBody = builder.build()

        val upload = service.uploadPicture(requestBody).handleCall()!!
        return mapperFactory.mediaUploadMapper.map(upload)
    }

    override fun shopperEvents(shopperId: String): List<ShopperEvent> {
        return service.shopperEvents(shopperId).handleCall()!!.let { mapperFactory.shopperEventsMapper.map(it) }
    }

    /**
     * Same multipart layout as uploadMedia, but with no context part. The reply is already a
     * ShoppableStoryUpload, so it is returned without a mapper.
     */
    override fun uploadShoppableStoryMedia(
            mediaItem: MediaItem,
            file: File,
            progressListener: MediaUploadProgressListener
    ): ShoppableStoryUpload {

        val requestFile = file.asRequestBody(mediaItem.mimeType.toMediaTypeOrNull())
        val uploadRequestBody = ProgressEmittingRequestBody(requestFile, progressListener)
        val builder = MultipartBody.Builder()
        builder.addFormDataPart("content", file.name, uploadRequestBody)
        builder.addFormDataPart("contentType", mediaItem.mimeType)

        val requestBody = builder.build()

        return service.uploadShoppableStory(requestBody).handleCall()!!
    }

    override fun submitShoppableStory(
            previewBlurHash: String,
            thumbnailUrl: String,
            url: String,
            length: Float,
            productSkus: List<String>,
            assignToAssociateId: String?
    ) {
        // Expects the URLs, blur hash and length from a prior upload. assignTo may be null when
        // the story is not assigned to anyone.
        service.submitStory(
                payload = ApiSubmitStoryPayload(
                        previewBlurHash = previewBlurHash,
                        length = length,
                        thumbnailUrl = thumbnailUrl,
                        mediaUrl = url,
                        productSkus = productSkus,
                        assignTo = assignToAssociateId
                )
        ).handleCall()
    }

    /**
     * Unlike most methods, an empty body raises Exception("No stories") instead of
     * NullPointerException. retailerId may be null and is passed through.
     */
    override fun shoppableStoriesOverview(retailerId: String?): List<ShoppableStory> {
        return service.shoppableStoriesPreview(retailerId).handleCall()?.let {
            mapperFactory.shoppableStoryOverviewMapper.map(it)
        } ?: throw Exception("No stories")
    }

    /**
     * An empty body throws Exception("No story").
     */
    override fun shoppableStoryById(groupId: String): ShoppableStory {
        return service.shoppableStoriesById(groupId).handleCall()?.let {
            mapperFactory.shoppableStoryMapper.map(it)
        } ?: throw Exception("No story")
    }

    override fun setShoppableStorySeen(shoppableStoryId: String) {
        service.setShoppableStorySeen(shoppableStoryId).handleCall()
    }

    override fun hideShoppableStory(shoppableStoryId: String, hideFromAssociate: Boolean) {
        service.hideShoppableStory(shoppableStoryId, ApiHideStoryPayload(hideFromAssociate)).handleCall()
    }

    /**
     * An empty body throws Exception("No assignable associate"). A null searchQuery is passed
     * through as is.
     */
    override fun getAssignableAssociates(searchQuery: String?): AssignableAssociate {
        return service.getAssignableAssociates(searchQuery).handleCall()?.let {
            mapperFactory.assignableAssociate.map(it)
        } ?: throw Exception("No assignable associate")
    }

    /**
     * createPasswordResetCode, submitPasswordResetCode and resetPassword each send one request.
     * resetPassword carries the email, both password fields and the reset code together in one
     * payload.
     */
    override fun createPasswordResetCode(email: String) {
        service.createPasswordResetCode(CreateResetCodePayload(email)).handleCall()
    }

    override fun submitPasswordResetCode(email: String, code: String) {
        service.validatePasswordResetCode(ValidateResetCodePayload(email, code)).handleCall()
    }

    override fun resetPassword(email: String, password: String, passwordConfirmation: String, passwordResetCode: String) {
        service.updatePasswordViaReset(UpdatePasswordViaResetPayload(email, password, passwordConfirmation, passwordResetCode)).handleCall()
    }

    override fun smartResponses(): List<SmartResponse> {
        return service
                .smartResponses()
                .handleCall()!!
                .let { mapperFactory.smartResponseMapper.map(it) }
    }

    /**
     * The user id is sent as associateId, and the reply is mapped to a LiveStreamToken.
     */
    override fun liveStreamToken(userId: String): LiveStreamToken {
        return service
                .liveStreamToken(
                        LiveStreamTokenPayload(
                                associateId = userId))
                .handleCall()!!
                .let { mapperFactory.liveStreamTokenMapper.map(it) }
    }

    override fun storeOpeningState(storeId: String): OpeningHours {
        return service.storeOpeningState(storeId)
                .handleCall()!!
                .let { mapperFactory.openingHoursMapper.map(it) }
    }

    /**
     * status is sent as a plain string. The start and end dates may each be null.
     */
    override fun liveStreamStatus(
            conversationId: String,
            status: String, startDate: Date?,
            endDate: Date?
    ) {
        service.liveCallStatus(
                conversationId,
                LiveStreamStatusPayload(
                        status,
                        startDate,
                        endDate))
                .handleCall()
    }

    /**
     * Only the liveStream field of the reply is mapped, and the rest of the body is ignored.
     */
    override fun videoCall(conversationId: String): VideoCall {
        return service.videoCall(conversationId).handleCall()!!.let { mapperFactory.videoCallMapper.map(it.liveStream) }
    }

    override fun claimConversation(objectId: String) {
        service.claimConversation(objectId).handleCall()
    }

    /**
     * The reply to finishing a conversation is survey data, mapped by surveyDataMapper.
     */
    override fun finishConversation(objectId: String): SurveyData {
        return mapperFactory.surveyDataMapper.map(service.finishConversation(objectId).handleCall()!!)
    }
    
    override fun blockCustomer(objectId: String) {
        service.blockCustomer(objectId).handleCall()
    }

    override fun addParticipant(objectId: String, userId: String) {
        service.addParticipant(objectId, AddParticipantPayload(userId)).handleCall()
    }

    /**
     * Returns the raw twilioJwtToken string with no mapping.
     */
    override fun twilioToken(): String {
        return service.twilioToken()
                .handleCall()!!
                .twilioJwtToken
    }

    override fun sendConversationSurvey(objectId: String, partId: String, answers: List<SurveyAnswer>) {
        service.sendConversationSurvey(objectId, ApiSurveyPayload(partId, answers)).handleCall()
    }

    /**
     * Null ids are dropped before sending, and a null count becomes 0. For example, ["a", null,
     * "b"] sends ["a", "b"], and a reply of a=3, b=null gives {a=3, b=0}. If an id appears twice
     * in the reply, associate keeps the last count.
     */
    override fun unreadCount(ids: List<String?>): Map<String, Int> {
        return service.unreadCount(
                payload = UnreadCountPayload(ids.filterNotNull())
        ).handleCall()!!.conversations.associate{ it.id to (it.count ?: 0) }
    }

    /**
     * The map is forwarded as the request body unchanged.
     */
    override fun setChannelAttributes(conversationId: String, attributes: HashMap<String, Any>) {
        service.sendChannelAttributes(conversationId, attributes).handleCall()
    }

    override fun requestTransfer(conversationId: String, requestedUserIds: List<String>, note: String): TransferRequest {
        val payload = RequestTransferPayload(conversationId, requestedUserIds, note)
        return mapperFactory.transferRequestMapper.map(service
                .requestTransfer(payload)
                .handleCall()!!)
    }

    /**
     * The mapper yields a list, and only its first entry is kept. An empty list gives null.
     * transferForAssociate behaves the same way.
     */
    override fun transferForConversation(conversationId: String): TransferRequest? {
        return mapperFactory.transferRequestMapper.map(service
                .transfersForConversation(conversationId)
                .handleCall()!!)
                .firstOrNull()
    }

    override fun transferForAssociate(): TransferRequest? {
        return mapperFactory.transferRequestMapper.map(service
                .transferForAssociate()
                .handleCall()!!)
                .firstOrNull()
    }

    override fun declineTransfer(transferId: String, goUnavailable: Boolean) {
        service.declineTransfer(
                transferId = transferId,
                payload = DeclineConversationPayload(goUnavailable)
        ).handleCall()
    }

    override fun cancelTransfer(transferId: String) {
        service.cancelTransfer(transferId).handleCall()
    }

    override fun acceptTransfer(transferId: String) {
        service.acceptTransfer(transferId).handleCall()
    }

    /**
     * A null type or query is passed through as is. lastPage echoes the requested page.
     */
    override fun savedReplies(
            type: String?,
            page: Int,
            size: Int,
            query: String?
    ): PagedResponse<List<SavedReply>> {

        return service
                .savedReplies(type = type, page = page, size = size, queryString = query)
                .handleCallWithPagedResponse(mapperFactory.savedReplyMapper, page)
    }

    override fun deleteSavedReply(id: String) {
        service.deleteSavedReply(id)
                .handleCall()
    }

    override fun editSavedReply(id: String, title: String, content: String) {
        service.editSavedReply(id, SavedReplyPayload(title, content))
                .handleCall()
    }

    override fun createSavedReply(title: String, content: String) {
        service.createSavedReply(SavedReplyPayload(title, content)).handleCall()
    }

    override fun savedReplySent(id: String) {
        service.savedReplySent(id).handleCall()
    }

    /**
     * averageRating may be null, and a null is returned unchanged.
     */
    override fun getRatingForUser(): Double? {
        return service.getRatingsForUser().handleCall()!!.averageRating
    }

    override fun changeUserAvailability(available: Boolean) {
        service.changeUserAvailability(ApiChangeAvailabilityPayload(available))
                .handleCall()
    }

    override fun hideSuggestionMessage(conversationId: String, messageSid: String) {
        service.hideSuggestionMessage(conversationId, messageSid).handleCall()
    }

    override fun sendMessageReaction(conversationId: String, messageSid: String, emoji: String) {
        service.sendMessageReaction(conversationId, messageSid, ApiReactionPayload(emoji)).handleCall()
    }

    override fun clearMessageReaction(conversationId: String, messageSid: String) {
        service.clearMessageReaction(conversationId, messageSid).handleCall()
    }

    override fun myUser(): User = mapperFactory.userMapper.map(service.myUser().handleCall()!!)

    /**
     * Asks for a one-element list and takes its first user. An empty result throws
     * NoSuchElementException.
     */
    override fun user(id: String): User = mapperFactory.userMapper.map(service.users(ApiUsersPayload(listOf(id)))
        .handleCall()!!)
        .first()

    /**
     * Sends all ids in one request and returns whatever list userMapper produces.
     */
    override fun users(ids: List<String>) = mapperFactory.userMapper.map(service.users(ApiUsersPayload(ids))
        .handleCall()!!)

    override fun conversation(conversationId: String) = mapperFactory.conversationMapper.map(service.conversation(conversationId)
        .handleCall()!!)

    /**
     * Only the conversations field is unwrapped and mapped.
     */
    override fun activeConversations() = service.activeConversations()
        .handleCall()!!
        .conversations
        .let(mapperFactory.conversationMapper::map)

    override fun associateEvents(
            read: Boolean?,
            maxAgeHours: Int?,
            type: String?,
            size: Int
    ): List<AssociateEvent> {

        // read, maxAgeHours and type may be null and are forwarded as is. size is always sent.
        return mapperFactory.associateEventMapper.map(service.associateEvents(
                read = read,
                maxAgeHours = maxAgeHours,
                type = type,
                size = size
        ).handleCall()!!)
    }

    /**
     * createInstallation and updateInstallation build the same payload type. The create path
     * requires every field, while the update path allows null fields.
     */
    override fun createInstallation(
            installationId: String,
            channels: List<String>,
            deviceToken: String,
            deviceType: String,
            appName: String,
            appIdentifier: String,
            appVersion: String,
            localeIdentifier: String,
            timeZone: String
    ) {

        service.installation(
                ApiInstallationPayload(
                        installationId,
                        channels,
                        deviceToken,
                        deviceType,
                        appName,
                        appIdentifier,
                        appVersion,
                        localeIdentifier,
                        timeZone
                )
        ).handleCall()
    }

    override fun updateInstallation(
            installationId: String,
            channels: List<String>?,
            deviceToken: String?,
            deviceType: String?,
            appName: String?,
            appIdentifier: String?,
            appVersion: String?,
            localeIdentifier: String?,
            timeZone: String?
    ) {

        service.updateInstallation(
                ApiInstallationPayload(
                        installationId,
                        channels,
                        deviceToken,
                        deviceType,
                        appName,
                        appIdentifier,
                        appVersion,
                        localeIdentifier,
                        timeZone
                )
        ).handleCall()
    }

    /**
     * Sends only the installation id and the new token, without rebuilding the whole installation
     * payload.
     */
    override fun updateDeviceToken(installationId: String, deviceToken: String) {
        service.updateDeviceToken(ApiDeviceTokenPayload(installationId, deviceToken)).handleCall()
    }

    override fun updateChannels(installationId: String, channels: List<String>) {
        service.updatePushChannels(ApiChannelsPayload(installationId, channels)).handleCall()
    }

    /**
     * The installation id is sent in the logout body.
     */
    override fun logout(installationId: String) {
        service.logout(
                payload = ApiLogoutBody(installationId = installationId)
        ).handleCall()
    }

    override fun insights(page: Int, size: Int): PagedResponse<List<MonthlyInsight>> {
        return service
                .insights(page, size)
                .handleCallWithPagedResponse(mapperFactory.monthlyInsightMapper, page)
    }

    /**
     * No network call is made. The language codes are converted locally through
     * languageMapper.reverseMap.
     */
    override fun languages(languages: List<String>): List<Language> {
        return languages.let(mapperFactory.languageMapper::reverseMap)
    }

    /**
     * Runs the call synchronously and wraps a successful list reply in a PagedResponse. totalCount
     * comes from the x-total-count header, lastPage is the requested page rather than a server
     * value, and every element is mapped. For example, page 2 with header "57" and 20 items gives
     * totalCount 57, lastPage 2 and 20 entities.
     */
    private fun <ApiResponse, Entity> Call<List<ApiResponse>>.handleCallWithPagedResponse(
            mapper: Mapper<ApiResponse, Entity>,
            page: Int
    ): PagedResponse<List<Entity>> {

        val response = execute()
        // response.body()!! means a 2xx reply with no body throws NullPointerException instead of
        // returning an empty page.
        return if (response.isSuccessful) {
            PagedResponse(
                    totalCount = with(response.headers()) {
                        get(HEADER_TOTAL_COUNT)?.toInt() ?: 0
                    },
                    lastPage = page,
                    response = mapper.map(response.body()!!)
            )
        } else {
            // Any non-2xx status ends here and always throws, so no PagedResponse is built for a
            // failed page.
            handleError(request(), response)
        }
    }

    // Returns the body of a successful response, which may be empty
    private fun <T> Call<T>.handleCall(): T? {
        // The call is executed synchronously on the current thread. A non-2xx status never returns
        // and always throws through handleError.
        val response = execute()
        return if (response.isSuccessful) {
            response.body()
        } else {
            handleError(request(), response)
        }
    }

    /**
     * Logs only the encoded path of the URL, leaving out the query string, then throws whatever
     * parseError builds from the response. Returning Nothing lets every caller use it as a value
     * of any type.
     */
    private fun <T> handleError(request: Request, response: Response<T>): Nothing {
        Timber.i("HTTP Error (requestCode xpath=${request.url.encodedPath})")
        throw parseError(response)
    }

    companion object {

        /**
         * Header read by handleCallWithPagedResponse, numberOfProducts and contactsCount to get
         * the server's total item count. OkHttp matches header names without regard to case.
         */
        const val HEADER_TOTAL_COUNT = "x-total-count"
    }
}
