/*
 * Declares the Retrofit HTTP API the client calls for installation and logout, the product
 * catalog, contacts, conversations and transfers, onboarding and authentication, profile, stories,
 * saved replies and reminders. Retrofit builds an implementation from the annotations, and each
 * method only returns an unexecuted Call; nothing reaches the network until the caller runs
 * execute or enqueue on it. Fixed headers come from @Headers and the companion constants, and
 * per-call values come from @Header, @Path, @Query and @Body. Request bodies are turned into JSON,
 * and responses are parsed back, by whichever converter the Retrofit instance was built with. The
 * methods share no state, and each Call can run only once, so a repeat request needs a new method
 * call or Call.clone.
 */
package com.selvivo.hero.remote.service.retrofit

import com.google.gson.JsonObject
import com.selvivo.hero.entities.shoppablestories.ShoppableStoryUpload
import com.selvivo.hero.remote.model.assistant.ApiAssistantContentResponse
import com.selvivo.hero.remote.model.associate.ApiAssociateEvent
import com.selvivo.hero.remote.model.associate.ApiMonthlyInsight
import com.selvivo.hero.remote.model.associate.ApiUser
import com.selvivo.hero.remote.model.associate.DeclineConversationPayload
import com.selvivo.hero.remote.model.auth.CheckEmailPayload
import com.selvivo.hero.remote.model.auth.CheckEmailResponse
import com.selvivo.hero.remote.model.auth.EmailLoginPayload
import com.selvivo.hero.remote.model.contacts.ApiAddNotePayload
import com.selvivo.hero.remote.model.contacts.ApiContact
import com.selvivo.hero.remote.model.contacts.ApiContactEmailUpload
import com.selvivo.hero.remote.model.contacts.ApiContactPhoneUpload
import com.selvivo.hero.remote.model.contacts.ApiContactProfile
import com.selvivo.hero.remote.model.contacts.ApiContactProfileUpdate
import com.selvivo.hero.remote.model.contacts.ApiInviteContactPayload
import com.selvivo.hero.remote.model.contacts.ApiMessageTemplate
import com.selvivo.hero.remote.model.contacts.ApiOutOfOffice
import com.selvivo.hero.remote.model.contacts.ApiOutOfOfficeUpdate
import com.selvivo.hero.remote.model.contacts.ApiQrCode
import com.selvivo.hero.remote.model.contacts.ApiQrCodePayload
import com.selvivo.hero.remote.model.contacts.ApiReminderPayload
import com.selvivo.hero.remote.model.contacts.ApiRemindersForContact
import com.selvivo.hero.remote.model.contacts.ApiSendEmailPayload
import com.selvivo.hero.remote.model.contacts.ApiShareNewContactPayload
import com.selvivo.hero.remote.model.contacts.ApiSharePayload
import com.selvivo.hero.remote.model.contacts.ApiShareSmsPayload
import com.selvivo.hero.remote.model.contacts.MessageTemplatePayload
import com.selvivo.hero.remote.model.conversations.AddParticipantPayload
import com.selvivo.hero.remote.model.conversations.ApiActiveConversations
import com.selvivo.hero.remote.model.conversations.ApiChangeAvailabilityPayload
import com.selvivo.hero.remote.model.conversations.ApiConversation
import com.selvivo.hero.remote.model.conversations.ApiReactionPayload
import com.selvivo.hero.remote.model.conversations.ApiSurveyPayload
import com.selvivo.hero.remote.model.conversations.ApiSurveyResponse
import com.selvivo.hero.remote.model.conversations.ApiVideoCallResponse
import com.selvivo.hero.remote.model.conversations.LiveStreamStatusPayload
import com.selvivo.hero.remote.model.conversations.LiveStreamTokenPayload
import com.selvivo.hero.remote.model.conversations.LiveStreamTokenResponse
import com.selvivo.hero.remote.model.conversations.UnreadConversation
import com.selvivo.hero.remote.model.conversations.UnreadCountPayload
import com.selvivo.hero.remote.model.conversations.archived.ApiArchivedConversation
import com.selvivo.hero.remote.model.conversations.response.ApiSavedReply
import com.selvivo.hero.remote.model.conversations.response.SavedReplyPayload
import com.selvivo.hero.remote.model.liveagent.TransferToSupportPayload
import com.selvivo.hero.remote.model.liveagent.TransferToSupportResponse
import com.selvivo.hero.remote.model.media.ApiMediaUpload
import com.selvivo.hero.remote.model.merchant.ApiSmartResponses
import com.selvivo.hero.remote.model.merchant.ApiStore
import com.selvivo.hero.remote.model.merchant.OpeningHoursResponse
import com.selvivo.hero.remote.model.merchant.product.ApiProduct
import com.selvivo.hero.remote.model.merchant.product.ApiProductCategory
import com.selvivo.hero.remote.model.merchant.product.ApiProductFilter
import com.selvivo.hero.remote.model.merchant.stories.ApiStory
import com.selvivo.hero.remote.model.merchant.stories.ApiStoryReadResponse
import com.selvivo.hero.remote.model.onboarding.ApiOnboardingDemoResponse
import com.selvivo.hero.remote.model.onboarding.IntroModuleResponse
import com.selvivo.hero.remote.model.onboarding.IntroStoryResponse
import com.selvivo.hero.remote.model.onboarding.OnboardingState
import com.selvivo.hero.remote.model.onboarding.registration.AuthTokenResponse
import com.selvivo.hero.remote.model.onboarding.registration.InviteCodePayload
import com.selvivo.hero.remote.model.onboarding.registration.InviteCodeResponse
import com.selvivo.hero.remote.model.onboarding.registration.RegistrationPayload
import com.selvivo.hero.remote.model.profile.ApiEditProfile
import com.selvivo.hero.remote.model.resetpassword.CreateResetCodePayload
import com.selvivo.hero.remote.model.resetpassword.UpdatePasswordViaResetPayload
import com.selvivo.hero.remote.model.resetpassword.ValidateResetCodePayload
import com.selvivo.hero.remote.model.settings.ApiClientVersion
import com.selvivo.hero.remote.model.settings.ApiSettingsResponse
import com.selvivo.hero.remote.model.settings.SettingsPayload
import com.selvivo.hero.remote.model.shoppablestories.ApiShoppableStory
import com.selvivo.hero.remote.model.shoppablestories.ApiShoppableStoryOverview
import com.selvivo.hero.remote.model.transfer.ApiTransferRequest
import com.selvivo.hero.remote.model.transfer.RequestTransferPayload
import com.selvivo.hero.remote.model.user.ApiLiveStreamFeature
import com.selvivo.hero.remote.model.user.ApiPictureUpload
import com.selvivo.hero.remote.model.user.ApiRating
import com.selvivo.hero.remote.model.user.ApiTransferUser
import com.selvivo.hero.remote.model.user.ApiUsersPayload
import com.selvivo.hero.remote.model.user.UserFiltersResponse
import com.selvivo.hero.remote.model.user.event.ApiShopperEvent
import com.selvivo.hero.remote.model.user.installation.ApiChannelsPayload
import com.selvivo.hero.remote.model.user.installation.ApiDeviceTokenPayload
import com.selvivo.hero.remote.model.user.installation.ApiInstallationPayload
import com.selvivo.hero.remote.model.user.installation.ApiLogoutBody
import com.selvivo.hero.remote.model.user.uxevent.ApiUxEvents

import java.util.HashMap

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HEAD
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Retrofit validates each method when it is first used, so every method needs exactly one HTTP
 * verb annotation and only annotated parameters; a plain parameter or a second verb makes that
 * method throw on its first call.
 */
interface HeroService {

    /**
     * The values are compile-time constants, which lets annotation arguments use them; the private
     * ones are visible only inside this interface.
     */
    companion object {
        /**
         * This is a public header name. The two upload methods below write the same name as the
         * literal "skip-gander-stetho-logging: true" instead of using this constant, so changing
         * the value here does not change what those requests send.
         */
        const val HEADER_SKIP_GANDER_STETHO_LOGGING = "skip-gander-stetho-logging"
        /**
         * The upload methods also spell this name out as a literal with the value true, so this
         * constant and those annotations must be kept in step by hand.
         */
        const val HEADER_HTTP_BODY_BASIC_LOGGING = "http-body-basic-logging"
        private const val HEADER_TWILIO = "twilio: true"
        private const val HEADER_MERCHANT_ID = "x-hero-merchant-id"
    }

    /**
     * Creates the installation record with POST; the three PATCH methods after it hit the same
     * path with different body classes.
     */
    @POST("/users/v3/installation")
    fun installation(@Body payload: ApiInstallationPayload): Call<JsonObject>

    @PATCH("/users/v3/installation")
    fun updateInstallation(@Body payload: ApiInstallationPayload): Call<JsonObject>

    /**
     * Same path and verb as updateInstallation; only the body class differs, so the request
     * carries just the fields ApiChannelsPayload serializes rather than a whole installation.
     */
    @PATCH("/users/v3/installation")
    fun updatePushChannels(@Body payload: ApiChannelsPayload): Call<JsonObject>

    /**
     * Same PATCH again, this time carrying only what ApiDeviceTokenPayload serializes.
     */
    @PATCH("/users/v3/installation")
    fun updateDeviceToken(@Body payload: ApiDeviceTokenPayload): Call<JsonObject>

    /**
     * Logout is a PATCH with a body, and the reply is read as a loose JsonObject, so no fixed
     * response model is checked.
     */
    @PATCH("/associates/logout")
    fun logout(@Body payload: ApiLogoutBody): Call<JsonObject>

    /**
     * Passing in null for any nullable field will remove it from the query.
     */
    @GET("/products/v4/products")
    fun productSearchWithFilters(
        @Header(HEADER_MERCHANT_ID) merchantId: String,
        @Query("category") category: String?,
        @Query("q") query: String?,
        @Query("page") page: Int?,
        @Query("sort") sortBy: String?,
        @Query("sortOrder") sortOrder: String?,
        @Query("lowestPrice") lowestPrice: Int,
        @Query("highestPrice") highestPrice: Int,
        @Query("sizes", encoded = false) sizes: String?,
        @Query("brands", encoded = true) brands: String?,
        @Query("colours") colours: String?,
        @Query("stock") stock: String?
    ): Call<List<ApiProduct>>

    /**
     * The SKU fills the {sku} path segment and Retrofit percent-encodes it; the merchant header is
     * required here just as on the list searches.
     */
    @GET("/products/v4/products/{sku}")
    fun productsSkuSearch(@Header(HEADER_MERCHANT_ID) merchantId: String, @Path("sku") sku: String): Call<ApiProduct>

    /**
     * Shares the product-list path with the searches. size is a plain Int, so it is always in the
     * query, while a null barcode is left out.
     */
    @GET("/products/v4/products")
    fun productsBarcodeSearch(
        @Header(HEADER_MERCHANT_ID) merchantId: String,
        @Query("barcode") barcode: String?,
        @Query("size") size: Int
    ): Call<List<ApiProduct>>

    /**
     * Every null argument is dropped from the URL. For example, query "shirt" with page, sort and
     * sortOrder all null yields /products/v4/products?q=shirt.
     */
    @GET("/products/v4/products")
    fun productSearchNoCategory(
        @Header(HEADER_MERCHANT_ID) merchantId: String,
        @Query("q") query: String?,
        @Query("page") page: Int?,
        @Query("sort") sortBy: String?,
        @Query("sortOrder") sortOrder: String?
    ): Call<List<ApiProduct>>

    /**
     * The category-aware form of the search above; with every nullable argument null, the request
     * reduces to the bare path plus the merchant header.
     */
    @GET("/products/v4/products")
    fun productSearch(
        @Header(HEADER_MERCHANT_ID) merchantId: String,
        @Query("category") category: String?,
        @Query("q") query: String?,
        @Query("page") page: Int?,
        @Query("sort") sortBy: String?,
        @Query("sortOrder") sortOrder: String?
    ): Call<List<ApiProduct>>

    /**
     * page is non-null, so it is always sent, while category and both sort fields drop out when
     * null; the sortOrder key is fed from the parameter named orderBy.
     */
    @GET("/products/v4/products")
    fun products(@Header(HEADER_MERCHANT_ID) merchantId: String, @Query("page") page: Int, @Query("category") category: String?, @Query("sort") sortBy: String?, @Query("sortOrder") orderBy: String?): Call<List<ApiProduct>>

    /**
     * Identical to products plus a required size, so the caller sets the page length instead of
     * relying on the server's default.
     */
    @GET("/products/v4/products")
    fun productsWithSize(@Header(HEADER_MERCHANT_ID) merchantId: String, @Query("page") page: Int, @Query("category") category: String?, @Query("sort") sortBy: String?, @Query("sortOrder") orderBy: String?, @Query("size") size: Int): Call<List<ApiProduct>>

    /**
     * Takes the same query set as productSearchWithFilters but uses HEAD, so only the status and
     * headers come back; with Call<Void> the body is always null, and anything the caller needs
     * must be read from the response headers. lowestPrice and highestPrice are plain Ints and
     * always sent. Retrofit percent-encodes sizes, but brands is marked encoded, so the caller
     * must pass it already encoded.
     */
    @HEAD("/products/v4/products")
    fun numberOfProducts(
        @Header(HEADER_MERCHANT_ID) merchantId: String,
        @Query("category") category: String?,
        @Query("q") query: String?,
        @Query("page") page: Int?,
        @Query("sort") sortBy: String?,
        @Query("sortOrder") sortOrder: String?,
        @Query("lowestPrice") lowestPrice: Int,
        @Query("highestPrice") highestPrice: Int,
        @Query("sizes", encoded = false) sizes: String?,
        @Query("brands", encoded = true) brands: String?,
        @Query("colours") colours: String?,
        @Query("stock") stock: String?
    ): Call<Void>

    /**
     * Both category and q are optional and are omitted when null.
     */
    @GET("/products/v4/filters")
    fun productFilters(@Header(HEADER_MERCHANT_ID) merchantId: String, @Query("category") category: String?, @Query("q") query: String?): Call<ApiProductFilter>

    @GET
    fun productCategories(@Header(HEADER_MERCHANT_ID) merchantId: String, @Url categoryPath: String): Call<List<ApiProductCategory>>

    @GET("/conversations/{conversationId}/live-stream")
    fun videoCall(@Path("conversationId") conversationId: String): Call<ApiVideoCallResponse>

    /**
     * A null type leaves the filter out, while page and size are always sent; archiveSearch below
     * pages the same way.
     */
    @GET("/conversations/v2/archive")
    fun archive(@Query("type") type: String?, @Query("page") page: Int, @Query("size") size: Int): Call<List<ApiArchivedConversation>>

    @GET("/conversations/v2/archive/search")
    fun archiveSearch(@Query("q") query: String?, @Query("page") page: Int, @Query("size") size: Int): Call<List<ApiArchivedConversation>>

    /**
     * Every argument is nullable, so a call with all nulls requests /contacts with no query at
     * all. The deliveryChannelTypes parameter fills the singular deliveryChannelType key, and
     * hidden is written as true or false when given.
     */
    @GET("/contacts")
    fun contacts(
        @Query("q") query: String?,
        @Query("page") page: Int?,
        @Query("size") size: Int?,
        @Query("acquisitionTypes") acquisitionTypes: String?,
        @Query("deliveryChannelType") deliveryChannelTypes: String?,
        @Query("hidden") hiddenContacts: Boolean?,
        @Query("optInState") optInState: String?,
        @Query("sort") sort: String?,
        @Query("sortOrder") sortOrder: String?
    ): Call<List<ApiContact>>

    /**
     * Same GET path as getContact further down; only the response model differs, ApiContact here
     * and ApiContactProfile there.
     */
    @GET("/contacts/{contactId}")
    fun contact(@Path("contactId") contactId: String): Call<ApiContact>

    /**
     * HEAD with the same three filter keys as contacts; Call<Void> leaves the body null, so the
     * caller works only from the status and headers.
     */
    @HEAD("/contacts")
    fun contactsCount(@Query("acquisitionTypes") acquisitionTypes: String?, @Query("deliveryChannelType") deliveryChannelTypes: String?, @Query("hidden") hiddenContacts: Boolean?): Call<Void>

    /**
     * Both add methods POST to /contacts with different upload bodies. The reply is parsed
     * straight into the entity Contact class rather than a remote model, so that class's fields
     * must match the JSON.
     */
    @POST("/contacts")
    fun addContactEmail(@Body contact: ApiContactEmailUpload): Call<com.selvivo.hero.entities.contacts.Contact>

    @POST("/contacts")
    fun addContactPhone(@Body contact: ApiContactPhoneUpload): Call<com.selvivo.hero.entities.contacts.Contact>

    @GET("/conversations/{conversationId}")
    fun conversation(@Path("conversationId") conversationId: String): Call<ApiConversation>

    @GET("/conversations/active")
    fun activeConversations(): Call<ApiActiveConversations>

    @POST("/stories/{storyId}/read")
    fun markStoryAsRead(@Path("storyId") storyId: String): Call<ApiStoryReadResponse>

    /**
     * Sends x-api-version 2.0 as a fixed header. The header is set per method, so calls without
     * the annotation, such as markIntroModuleAsRead, send none.
     */
    @GET("/onboarding/v5/intro-posts")
    @Headers("x-api-version: 2.0")
    fun introStories(): Call<IntroStoryResponse>

    /**
     * POST with no body to the intro-posts read path; unlike introStories, it carries no version
     * header.
     */
    @POST("/onboarding/v5/intro-posts/{storyId}/read")
    fun markIntroModuleAsRead(@Path("storyId") storyId: String): Call<JsonObject>

    @GET("/onboarding/v5/intro-modules")
    @Headers("x-api-version: 2.0")
    fun introModules(): Call<IntroModuleResponse>

    /**
     * A null retailerId drops the retailer filter; page and size are always sent.
     */
    @GET("/stories")
    fun getStoriesForRetailer(@Query("retailer") retailerId: String?, @Query("page") page: Int, @Query("size") size: Int): Call<List<ApiStory>>

    @GET("/retailers/{retailerId}/stores")
    fun getStoresForRetailer(@Path("retailerId") retailerId: String): Call<List<ApiStore>>

    /**
     * The store id fills the path, and the reply is parsed as OpeningHoursResponse.
     */
    @GET("/stores/{storeId}/open")
    fun storeOpeningState(@Path("storeId") storeId: String): Call<OpeningHoursResponse>

    /**
     * Both values go in the query string of a PUT with no body. For example, key "tapped" and
     * amount 2 gives /users/v3/uxevents?key=tapped&increment=2, and a null key leaves only
     * increment.
     */
    @PUT("/users/v3/uxevents")
    fun incrementUxEvent(@Query("key") event: String?, @Query("increment") amount: Int): Call<ApiUxEvents>

    @GET("/users/v3/uxevents")
    fun uxEvents(): Call<ApiUxEvents>

    /**
     * Asks for JSON through Accept, but Call<Void> discards any body, so only the status shows
     * whether the invite was accepted.
     */
    @Headers("Accept: application/json")
    @POST("/contacts/request")
    fun inviteContact(@Body payload: ApiInviteContactPayload): Call<Void>

    @GET("/users/v3/me")
    fun myUser(): Call<ApiUser>

    /**
     * Paged list; both page and size are required.
     */
    @GET("/associates/insights")
    fun insights(@Query("page") page: Int, @Query("size") size: Int): Call<List<ApiMonthlyInsight>>

    @GET("/auth/token/twilio")
    fun twilioToken(): Call<com.selvivo.hero.remote.model.auth.TwilioTokenResponse>

    /**
     * A null messageType leaves out the type filter.
     */
    @GET("/contacts/{contactId}/message-templates")
    fun messageTemplates(@Path("contactId") contactId: String, @Query("type") messageType: String?): Call<List<ApiMessageTemplate>>

    @GET("/users/{userId}/outofoffice")
    @Headers("x-api-version: 2.0")
    fun outOfOffice(@Path("userId") userId: String): Call<ApiOutOfOffice>

    /**
     * Carries the same version header as the GET above; the updated record comes back parsed as
     * ApiOutOfOffice.
     */
    @PUT("/users/{userId}/outofoffice")
    @Headers("x-api-version: 2.0")
    fun updateOutOfOffice(@Path("userId") userId: String, @Body data: ApiOutOfOfficeUpdate): Call<ApiOutOfOffice>

    /**
     * Kotlin fills the default values at the call site, so a call with no arguments sends just
     * ?size=1: the three nulls are left out and size defaults to one event.
     */
    @GET("/associate-events/recent")
    fun associateEvents(@Query("read") read: Boolean? = null, @Query("maxAgeHours") maxAgeHours: Int? = null, @Query("type") type: String? = null, @Query("size") size: Int = 1): Call<List<ApiAssociateEvent>>

    /**
     * POST with no body, marked version 2.0.
     */
    @Headers("x-api-version: 2.0")
    @POST("/associate-events/{eventId}/read")
    fun readEvent(@Path("eventId") eventId: String): Call<JsonObject>

    /**
     * HEADER_TWILIO adds the fixed "twilio: true" header to each method it annotates, here and on
     * the transfer, block, end, participant and demo calls.
     */
    @Headers(HEADER_TWILIO)
    @POST("/conversations/{objectId}/claim")
    fun claimConversation(@Path("objectId") objectId: String): Call<JsonObject>

    /**
     * Declines a transfer with PUT; the associate-event decline below uses POST on a different
     * path with the same payload class.
     */
    @Headers(HEADER_TWILIO)
    @PUT("/transfers/{transferId}/decline")
    fun declineTransfer(@Path("transferId") transferId: String, @Body payload: DeclineConversationPayload): Call<JsonObject>

    /**
     * The reply is a single ApiTransferRequest, while the two listing calls below return lists of
     * the same type.
     */
    @Headers(HEADER_TWILIO)
    @POST("/transfers")
    fun requestTransfer(@Body payload: RequestTransferPayload): Call<ApiTransferRequest>

    @Headers("x-api-version: 2.0")
    @POST("/associate-events/{eventId}/decline")
    fun declineConversationRequest(@Path("eventId") eventId: String, @Body payload: DeclineConversationPayload): Call<JsonObject>

    @GET("/transfers/open/requested")
    fun transferForAssociate(): Call<List<ApiTransferRequest>>

    @GET("/transfers/open/created/conversation/{conversationId}")
    fun transfersForConversation(@Path("conversationId") conversationId: String): Call<List<ApiTransferRequest>>

    /**
     * Accept and cancel are PUTs with no body, keyed only by the transfer id.
     */
    @Headers(HEADER_TWILIO)
    @PUT("/transfers/{transferId}/accept")
    fun acceptTransfer(@Path("transferId") transferId: String): Call<JsonObject>

    @Headers(HEADER_TWILIO)
    @PUT("/transfers/{transferId}/cancel")
    fun cancelTransfer(@Path("transferId") transferId: String): Call<JsonObject>

    @Headers("x-api-version: 3.0", HEADER_TWILIO)
    @POST("/onboarding/demo-v4")
    fun startOnboardingDemo(@Body emptyBody: JsonObject): Call<ApiOnboardingDemoResponse>

    @Headers("x-api-version: 2.0")
    @GET("/onboarding/v2/state")
    fun onboardingState(): Call<OnboardingState>

    /**
     * The map is serialized as a JSON object of flag names to booleans, and the reply is parsed as
     * OnboardingState.
     */
    @Headers("x-api-version: 2.0")
    @PUT("/onboarding/v2/state")
    fun updateOnboardingState(@Body data: Map<String, Boolean>): Call<OnboardingState>

    @Headers(HEADER_TWILIO)
    @PUT("/conversations/{objectId}/block")
    fun blockCustomer(@Path("objectId") objectId: String): Call<JsonObject>

    /**
     * Ending a conversation is a PUT with no body; the reply is parsed as ApiSurveyResponse rather
     * than a loose JsonObject.
     */
    @Headers(HEADER_TWILIO)
    @PUT("/conversations/{objectId}/end")
    fun finishConversation(@Path("objectId") objectId: String): Call<ApiSurveyResponse>

    /**
     * Uses POST because its input travels in the UnreadCountPayload body.
     */
    @POST("/conversations/unreadMessagesCount")
    fun unreadCount(@Body payload: UnreadCountPayload): Call<UnreadConversation>

    /**
     * The body is a prebuilt okhttp RequestBody, so the caller supplies the content type and bytes
     * and no converter touches them; the two literal headers use the companion constants' names
     * with the value true.
     */
    @Headers("skip-gander-stetho-logging: true", "http-body-basic-logging: true")
    @POST("/media/upload/email-media")
    fun uploadPicture(@Body body: RequestBody): Call<ApiMediaUpload>

    /**
     * Same upload form as uploadPicture, but the reply is parsed into the entity
     * ShoppableStoryUpload.
     */
    @Headers("skip-gander-stetho-logging: true", "http-body-basic-logging: true")
    @POST("/media/upload/shoppable-story-media")
    fun uploadShoppableStory(@Body body: RequestBody): Call<ShoppableStoryUpload>

    @Deprecated("Use edit profile")
    @Headers("x-api-version: 2.0")
    @PUT("/users/me")
    fun updatePicture(@Body update: ApiPictureUpload): Call<JsonObject>

    /**
     * Among the PUT /users/me methods, this is the one not deprecated; the live-stream updates
     * below hit the same path.
     */
    @Headers("x-api-version: 2.0")
    @PUT("/users/me")
    fun updateProfile(@Body update: ApiEditProfile): Call<JsonObject>

    /**
     * A Map<String, String> becomes a JSON object of string values; the array variant below sends
     * lists instead.
     */
    @Deprecated("Use edit profile")
    @Headers("x-api-version: 2.0")
    @PUT("/users/me")
    fun updateUserField(@Body data: Map<String, String>): Call<JsonObject>

    /**
     * Each field can carry multiple values (array values).
     */
    @Deprecated("Use edit profile")
    @Headers("x-api-version: 2.0")
    @PUT("/users/me")
    fun updateUserArrayField(@Body data: Map<String, List<String>>): Call<JsonObject>

    /**
     * The conversationSid parameter fills {objectId}; Retrofit binds by the annotation name, not
     * the Kotlin name.
     */
    @Headers(HEADER_TWILIO)
    @POST("/conversations/{objectId}/participants")
    fun addParticipant(@Path("objectId") conversationSid: String, @Body data: AddParticipantPayload): Call<JsonObject>

    @PUT("/conversations/change-availability")
    fun changeUserAvailability(@Body payload: ApiChangeAvailabilityPayload): Call<JsonObject>

    /**
     * Settings go up in a POST body, and the reply is parsed as ApiSettingsResponse.
     */
    @POST("/associates/settings")
    @Headers("x-api-version: 2.0")
    fun settings(@Body body: SettingsPayload): Call<ApiSettingsResponse>

    /**
     * Registration and email login both parse into AuthTokenResponse, and each carries version
     * 2.0.
     */
    @Headers("x-api-version: 2.0")
    @POST("/auth/register")
    fun register(@Body body: RegistrationPayload): Call<AuthTokenResponse>

    @Headers("x-api-version: 2.0")
    @POST("/auth/email")
    fun checkEmail(@Body body: CheckEmailPayload): Call<CheckEmailResponse>

    @Headers("x-api-version: 2.0")
    @POST("/auth/login")
    fun loginWithEmail(@Body body: EmailLoginPayload): Call<AuthTokenResponse>

    /**
     * The three reset endpoints share the /monolith/auth/reset prefix and the version header, and
     * each returns an untyped JsonObject.
     */
    @Headers("x-api-version: 2.0")
    @POST("/monolith/auth/reset/token")
    fun createPasswordResetCode(@Body body: CreateResetCodePayload): Call<JsonObject>

    @Headers("x-api-version: 2.0")
    @POST("/monolith/auth/reset/validate")
    fun validatePasswordResetCode(@Body body: ValidateResetCodePayload): Call<JsonObject>

    @Headers("x-api-version: 2.0")
    @POST("/monolith/auth/reset/update")
    fun updatePasswordViaReset(@Body body: UpdatePasswordViaResetPayload): Call<JsonObject>

    @Headers("x-api-version: 2.0")
    @POST("/auth/invite")
    fun checkInviteCode(@Body inviteCode: InviteCodePayload): Call<InviteCodeResponse>

    /**
     * Takes no parameters and sends no version header.
     */
    @GET("/client-versions/android")
    fun clientVersion(): Call<ApiClientVersion>

    /**
     * The body comes before the path argument; Retrofit binds by annotation, so parameter order
     * has no effect on the request.
     */
    @PUT("/contacts/{contactId}")
    fun updateContact(@Body update: ApiContactProfileUpdate, @Path("contactId") contactId: String): Call<ApiContactProfile>

    @DELETE("/contacts/{contactId}")
    fun deleteContact(@Path("contactId") contactId: String): Call<JsonObject>

    @GET("/contacts/{contactId}")
    fun getContact(@Path("contactId") contactId: String): Call<ApiContactProfile>

    /**
     * Hide and unhide are PUTs with no body, and each reply is parsed as ApiContact.
     */
    @PUT("/contacts/{contactId}/hide")
    fun hideContact(@Path("contactId") contactId: String): Call<ApiContact>

    @PUT("/contacts/{contactId}/unhide")
    fun unhideContact(@Path("contactId") contactId: String): Call<ApiContact>

    @Headers("x-api-version: 2.0")
    @PUT("/users/me")
    fun updateLiveStreamAllowIncoming(@Body update: ApiLiveStreamFeature): Call<JsonObject>

    /**
     * Same verb, path, header and body type as updateLiveStreamAllowIncoming, so the two produce
     * identical requests; any difference lies in the ApiLiveStreamFeature the caller builds.
     */
    @Headers("x-api-version: 2.0")
    @PUT("/users/me")
    fun updateLiveStreamAllowIncomingTransient(@Body update: ApiLiveStreamFeature): Call<JsonObject>

    /**
     * Like the add-contact calls, the reply is parsed into the entity Contact.
     */
    @POST("/contacts/catalog-share/new-contact")
    fun shareProductToNewContact(@Body sharePayload: ApiShareNewContactPayload): Call<com.selvivo.hero.entities.contacts.Contact>

    /**
     * Sharing to an existing contact puts its id in the path; the reply stays a loose JsonObject.
     */
    @POST("/contacts/{contactId}/catalog-share")
    fun shareProductToContact(@Path("contactId") contactId: String, @Body sharePayload: ApiSharePayload): Call<JsonObject>

    @POST("/contacts/catalog-share/qrcode")
    fun getQrCode(@Body payload: ApiQrCodePayload): Call<ApiQrCode>

    @POST("/contacts/catalog-share/outbound")
    fun shareProductViaSms(@Body payload: ApiShareSmsPayload): Call<JsonObject>

    /**
     * The HashMap<String, Any> is serialized by the converter as given, so the JSON shape of the
     * attributes is entirely up to the caller.
     */
    @PATCH("/conversations/{objectId}/attributes")
    fun sendChannelAttributes(@Path("objectId") objectId: String, @Body body: HashMap<String, Any>): Call<JsonObject>

    /**
     * A null retretailerId is left out of the query.
     */
    @GET("/shoppable-stories/v2/preview")
    fun shoppableStoriesPreview(@Query("retailerId") retailerId: String?): Call<ApiShoppableStoryOverview>

    /**
     * A null groupId is left out of the query.
     */
    @GET("/shoppable-stories/group")
    fun shoppableStoriesById(@Query("groupId") groupId: String?): Call<ApiShoppableStory>

    /**
     * PATCH with no body, keyed by the story id.
     */
    @PATCH("/shoppable-stories/{shoppableStoryId}/seen")
    fun setShoppableStorySeen(@Path("shoppableStoryId") shoppableStoryId: String): Call<JsonObject>

    /**
     * Unlike setShoppableStorySeen, hiding sends an ApiHideStoryPayload body.
     */
    @PATCH("/shoppable-stories/{shoppableStoryId}/hide")
    fun hideShoppableStory(@Path("shoppableStoryId") shoppableStoryId: String, @Body hideStoryPayload: com.selvivo.hero.remote.model.shoppablestories.ApiHideStoryPayload): Call<JsonObject>

    @POST("/shoppable-stories")
    fun submitStory(@Body payload: com.selvivo.hero.remote.model.shoppablestories.ApiSubmitStoryPayload): Call<JsonObject>

    /**
     * A null searchQuery is dropped, which sends the bare path.
     */
    @GET("/users/v3/find-story-assignable-associates")
    fun getAssignableAssociates(@Query("searchQuery") searchQuery: String?): Call<com.selvivo.hero.remote.model.shoppablestories.ApiAssignableAssociate>

    @GET("/users/v3/rating")
    fun getRatingsForUser(): Call<ApiRating>

    /**
     * defaultSelection defaults to true, so callers that pass nothing send ?defaultSelection=true;
     * false must be passed explicitly.
     */
    @GET("/users/filters")
    @Headers("x-api-version: 2.0")
    fun userFilters(@Query("defaultSelection") defaultSelection: Boolean = true): Call<List<UserFiltersResponse>>

    /**
     * There are two overloads named users. This one POSTs a payload and parses ApiUser, while the
     * GET below sends filters and page and parses ApiTransferUser; Kotlin picks between them by
     * argument types.
     */
    @POST("/users/v3/list")
    fun users(@Body payload: ApiUsersPayload): Call<List<ApiUser>>

    @GET("/users")
    @Headers("x-api-version: 2.0")
    fun users(@Query("filters") filters: String?, @Query("page") page: Int): Call<List<ApiTransferUser>>

    /**
     * Posts a TransferToSupportPayload to /ex/liveagent/initiate; unlike transferToSupport below,
     * it puts no conversation id in the path.
     */
    @POST("/ex/liveagent/initiate")
    fun transferToSalesforce(@Body payload: TransferToSupportPayload): Call<TransferToSupportResponse>

    /**
     * POST with no body, keyed by the conversation id.
     */
    @POST("/conversations/{conversationId}/support")
    fun transferToSupport(@Path("conversationId") conversationId: String): Call<JsonObject>

    // region Content API - Saved Replies
    @GET("/content/v2/saved-replies")
    fun savedReplies(@Query("type") type: String? = null, @Query("page") page: Int, @Query("size") size: Int, @Query("q") queryString: String? = null): Call<List<ApiSavedReply>>

    /**
     * The saved-reply writes return a raw ResponseBody, so no model is parsed, and the caller
     * reads the content if it needs it.
     */
    @POST("/content/v2/saved-replies")
    fun createSavedReply(@Body payload: SavedReplyPayload): Call<ResponseBody>

    /**
     * Edits by id with the same payload class that create uses.
     */
    @PATCH("/content/v2/saved-replies/{id}")
    fun editSavedReply(@Path("id") id: String, @Body payload: SavedReplyPayload): Call<ResponseBody>

    /**
     * PATCH with no body that only marks the reply as used.
     */
    @PATCH("/content/v2/saved-replies/{id}/used")
    fun savedReplySent(@Path("id") id: String): Call<ResponseBody>

    @DELETE("/content/v2/saved-replies/{id}")
    fun deleteSavedReply(@Path("id") id: String): Call<ResponseBody>
    // endregion

    // region Compliance
    @GET("/smart-responses")
    @Headers("x-api-version: 2.0")
    fun smartResponses(): Call<ApiSmartResponses>
    // endregion

    // region Contact Profile
    @POST("/contacts/{contactId}/notes")
    fun createContactNote(@Path("contactId") contactId: String, @Body addNotePayload: ApiAddNotePayload): Call<ApiContactProfile>

    /**
     * The contact-profile changes in this region each parse their reply as ApiContactProfile.
     */
    @POST("/contacts/{contactId}/reminders")
    fun createContactReminder(@Path("contactId") contactId: String, @Body reminderPayload: ApiReminderPayload): Call<ApiContactProfile>

    @DELETE("/contacts/{contactId}/reminders/{reminderId}")
    fun deleteContactReminder(@Path("contactId") contactId: String, @Path("reminderId") reminderId: String): Call<ApiContactProfile>

    /**
     * The two ids fill separate placeholders, so swapping the arguments would address a different
     * reminder path.
     */
    @PUT("/contacts/{contactId}/reminders/{reminderId}")
    fun updateContactReminder(@Path("contactId") contactId: String, @Path("reminderId") reminderId: String, @Body reminderPayload: ApiReminderPayload): Call<ApiContactProfile>

    @DELETE("/contacts/{contactId}/notes/{noteId}")
    fun deleteContactNote(@Path("contactId") contactId: String, @Path("noteId") noteId: String): Call<ApiContactProfile>

    /**
     * Editing a note reuses ApiAddNotePayload, the class that creating a note sends.
     */
    @PUT("/contacts/{contactId}/notes/{noteId}")
    fun updateContactNote(@Path("contactId") contactId: String, @Path("noteId") noteId: String, @Body addNotePayload: ApiAddNotePayload): Call<ApiContactProfile>

    /**
     * Takes no parameters; the reply is a list of ApiRemindersForContact entries.
     */
    @GET("/contacts/reminders")
    fun getAllRemindersForAllContacts(): Call<List<ApiRemindersForContact>>

    // endregion

    // region Contact Communications
    @PUT("conversations/{objectId}/survey")
    fun sendConversationSurvey(@Path("objectId") objectId: String, @Body payload: ApiSurveyPayload): Call<JsonObject>

    /**
     * The email content travels in the body, and the contact id travels in the path.
     */
    @POST("/contacts/{contactId}/email")
    fun sendEmail(@Path("contactId") contactId: String, @Body email: ApiSendEmailPayload): Call<JsonObject>

    /**
     * Uses PUT, not POST, with a MessageTemplatePayload body.
     */
    @PUT("/contacts/{contactId}/message-templates")
    fun sendMessageTemplate(@Path("contactId") contactId: String, @Body payload: MessageTemplatePayload): Call<JsonObject>
    // endregion

    // region Event Stream
    @GET("/shopper-events/{shopperId}")
    fun shopperEvents(@Path("shopperId") customerId: String): Call<List<ApiShopperEvent>>
    // endregion

    // region Live Stream
    @Headers("x-api-version: 2.0")
    @POST("/token?version=xxx")
    fun liveStreamToken(@Body body: LiveStreamTokenPayload): Call<LiveStreamTokenResponse>

    /**
     * The conversationSid parameter fills {conversationId}, and the status travels in the body.
     */
    @PUT("/conversations/{conversationId}/live-stream-status")
    fun liveCallStatus(@Path("conversationId") conversationSid: String, @Body status: LiveStreamStatusPayload): Call<JsonObject>
    // endregion

    // region Assistant API
    @GET("/users/v4/assistant")
    fun assistantContent(): Call<ApiAssistantContentResponse>
    // endregion

    // region Catalog
    @POST("/products/v4/products/{sku}/favourite")
    fun addFavourite(@Header(HEADER_MERCHANT_ID) merchantId: String, @Path("sku") sku: String): Call<JsonObject>

    /**
     * Mirrors addFavourite with DELETE; both need the merchant header and the SKU.
     */
    @DELETE("/products/v4/products/{sku}/favourite")
    fun removeFavourite(@Header(HEADER_MERCHANT_ID) merchantId: String, @Path("sku") sku: String): Call<JsonObject>
    // endregion

    //region Conversation Reactions
    @PATCH("/conversations/{conversationId}/messages/{messageSid}/react")
    fun sendMessageReaction(@Path("conversationId") conversationId: String, @Path("messageSid") messageId: String, @Body message: ApiReactionPayload): Call<Void>

    /**
     * POST with no body; Call<Void> leaves only the status for the caller to check.
     */
    @POST("/conversations/{conversationId}/messages/{messageSid}/react/clear")
    fun clearMessageReaction(@Path("conversationId") conversationId: String, @Path("messageSid") messageId: String): Call<Void>

    //endregion

    //region Conversation Suggestions
    @PATCH("/conversations/{conversationId}/messages/{messageSid}/suggestion/hide")
    fun hideSuggestionMessage(@Path("conversationId") conversationId: String, @Path("messageSid") messageId: String): Call<JsonObject>
    //endregion
}
