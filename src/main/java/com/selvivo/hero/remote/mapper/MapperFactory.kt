/*
 * Builds the mappers that turn remote DTOs into domain models and keeps each one as a `by lazy`
 * property, so it is constructed on first read and the same instance is then reused for the life
 * of this factory. Kotlin's default lazy mode synchronizes initialization, so concurrent first
 * reads still produce one instance. When a mapper needs another mapper that is also a property, it
 * reads that property, which creates the dependency on demand. Because of this, declaration order
 * does not matter, but a cycle between lazy properties would recurse without end on first access.
 * The four constructor values reach only the mappers that are given them, and `getStoryMapper`
 * builds a new, uncached `StoryMapper` on every call because each one is tied to a user id.
 */
package com.selvivo.hero.remote.mapper

import com.google.gson.Gson
import com.selvivo.hero.domain.feature.device.media.PictureUploadProvider
import com.selvivo.hero.domain.feature.time.TimeUtil
import com.selvivo.hero.domain.repositories.CountryDataRepository
import com.selvivo.hero.remote.mapper.assistant.AssistantContentMapper
import com.selvivo.hero.remote.mapper.associate.AssociateEventMapper
import com.selvivo.hero.remote.mapper.associate.LastSaleMapper
import com.selvivo.hero.remote.mapper.associate.MonthlyInsightMapper
import com.selvivo.hero.remote.mapper.auth.AuthTokenMapper
import com.selvivo.hero.remote.mapper.auth.CheckEmailResponseMapper
import com.selvivo.hero.remote.mapper.contacts.ContactMapper
import com.selvivo.hero.remote.mapper.contacts.ContactProfileMapper
import com.selvivo.hero.remote.mapper.contacts.MessageTemplateMapper
import com.selvivo.hero.remote.mapper.contacts.OutOfOfficeMapper
import com.selvivo.hero.remote.mapper.contacts.ReminderMapper
import com.selvivo.hero.remote.mapper.conversations.ArchivedChatMapper
import com.selvivo.hero.remote.mapper.conversations.ConversationMapper
import com.selvivo.hero.remote.mapper.conversations.LiveStreamTokenMapper
import com.selvivo.hero.remote.mapper.conversations.SmartResponseMapper
import com.selvivo.hero.remote.mapper.conversations.SurveyDataMapper
import com.selvivo.hero.remote.mapper.conversations.SurveyQuestionMapper
import com.selvivo.hero.remote.mapper.conversations.VideoCallMapper
import com.selvivo.hero.remote.mapper.conversations.response.SavedReplyMapper
import com.selvivo.hero.remote.mapper.liveagent.TransferToSupportMapper
import com.selvivo.hero.remote.mapper.media.MediaUploadMapper
import com.selvivo.hero.remote.mapper.merchant.OpeningHoursMapper
import com.selvivo.hero.remote.mapper.merchant.StoreMapper
import com.selvivo.hero.remote.mapper.merchant.products.ProductCategoryMapper
import com.selvivo.hero.remote.mapper.merchant.products.ProductFilterMapper
import com.selvivo.hero.remote.mapper.merchant.products.ProductMapper
import com.selvivo.hero.remote.mapper.merchant.stories.StoryAuthorMapper
import com.selvivo.hero.remote.mapper.merchant.stories.StoryMapper
import com.selvivo.hero.remote.mapper.merchant.stories.StoryMediaMapper
import com.selvivo.hero.remote.mapper.onboarding.IntroModuleMapper
import com.selvivo.hero.remote.mapper.onboarding.OnboardingDemoResponseMapper
import com.selvivo.hero.remote.mapper.onboarding.OnboardingMapper
import com.selvivo.hero.remote.mapper.onboarding.OnboardingStateMapper
import com.selvivo.hero.remote.mapper.onboarding.registration.InviteCodeResponseMapper
import com.selvivo.hero.remote.mapper.onboarding.registration.ProfileStepMapper
import com.selvivo.hero.remote.mapper.profile.LanguageMapper
import com.selvivo.hero.remote.mapper.settings.ClientVersionMapper
import com.selvivo.hero.remote.mapper.settings.SettingsMapper
import com.selvivo.hero.remote.mapper.shoppablestories.AssignableAssociateMapper
import com.selvivo.hero.remote.mapper.shoppablestories.ShoppableStoryCreatorMapper
import com.selvivo.hero.remote.mapper.shoppablestories.ShoppableStoryItemMapper
import com.selvivo.hero.remote.mapper.shoppablestories.ShoppableStoryKindMapper
import com.selvivo.hero.remote.mapper.shoppablestories.ShoppableStoryMapper
import com.selvivo.hero.remote.mapper.shoppablestories.ShoppableStoryOverviewMapper
import com.selvivo.hero.remote.mapper.transfer.TransferRequestMapper
import com.selvivo.hero.remote.mapper.user.PictureMapper
import com.selvivo.hero.remote.mapper.user.TransferUserMapper
import com.selvivo.hero.remote.mapper.user.UserFiltersMapper
import com.selvivo.hero.remote.mapper.user.UserMapper
import com.selvivo.hero.remote.mapper.user.events.EventProductMapper
import com.selvivo.hero.remote.mapper.user.events.EventTransactionMapper
import com.selvivo.hero.remote.mapper.user.events.ShopperEventsMapper
import com.selvivo.hero.remote.mapper.user.uxevents.UxEventMapper
import com.selvivo.hero.remote.mapper.user.uxevents.UxEventsMapper

/**
 * Storing mappers which converts remote DTO's into domain models
 */
class MapperFactory(
    private val countryDataRepository: CountryDataRepository,
    private val gson: Gson,
    private val timeUtil: TimeUtil,
    pictureUploadProvider: PictureUploadProvider
) {

    /**
     * `languageMapper` is declared below, but the lazy initializer only reads it when `userMapper`
     * is first accessed. That first read therefore creates a `LanguageMapper` backed by
     * `countryDataRepository`.
     */
    val userMapper by lazy { UserMapper(languageMapper) }
    val monthlyInsightMapper by lazy { MonthlyInsightMapper() }
    val lastSaleMapper by lazy { LastSaleMapper() }
    val languageMapper by lazy { LanguageMapper(countryDataRepository) }
    /**
     * Reading this first also creates `userMapper` and, through it, `languageMapper`, since each
     * is built on first demand.
     */
    val conversationMapper by lazy { ConversationMapper(userMapper) }
    /**
     * One `EventProductMapper` instance, reached through `run`'s receiver, is shared by
     * `ShopperEventsMapper` and the `EventTransactionMapper` it is given. It has no property of
     * its own, so no other mapper here uses it.
     */
    val shopperEventsMapper by lazy { EventProductMapper().run { ShopperEventsMapper(this, EventTransactionMapper(this)) } }
    val clientVersionMapper by lazy { ClientVersionMapper() }
    val savedReplyMapper by lazy { SavedReplyMapper() }
    val productMapper by lazy { ProductMapper() }
    val productCategoryMapper by lazy { ProductCategoryMapper() }
    val productFilterMapper by lazy { ProductFilterMapper() }
    val checkEmailResponseMapper by lazy { CheckEmailResponseMapper() }
    val authTokenMapper by lazy { AuthTokenMapper() }
    /**
     * Private, and read only by `onboardingStateMapper` below.
     */
    private val onboardingMapper by lazy { OnboardingMapper() }
    /**
     * Private, and shared as the same instance by `inviteResponseMapper` and
     * `onboardingStateMapper`.
     */
    private val profileStepMapper by lazy { ProfileStepMapper() }
    val inviteResponseMapper by lazy { InviteCodeResponseMapper(profileStepMapper) }
    // AuthorMapper doesn't need an ownerId for this case
    val introModuleMapper by lazy { IntroModuleMapper(StoryAuthorMapper()) }
    val onboardingStateMapper by lazy { OnboardingStateMapper(onboardingMapper, profileStepMapper) }
    val onboardingDemoMapper by lazy { OnboardingDemoResponseMapper() }
    val storeMapper by lazy { StoreMapper() }
    val openingHoursMapper by lazy { OpeningHoursMapper() }
    /**
     * `pictureUploadProvider` is a plain constructor parameter, not a stored property. The lazy
     * lambda captures it, so it stays available when this mapper is first built.
     */
    val pictureUploadMapper by lazy { PictureMapper(pictureUploadProvider) }
    val contactMapper by lazy { ContactMapper() }
    /**
     * Reads `reminderMapper`, declared on the next line, so the first access here also creates the
     * `ReminderMapper` with `timeUtil`.
     */
    val contactProfileMapper by lazy { ContactProfileMapper(reminderMapper) }
    val reminderMapper by lazy { ReminderMapper(timeUtil) }
    val outOfOfficeMapper by lazy { OutOfOfficeMapper() }
    val messageTemplateMapper by lazy { MessageTemplateMapper() }
    val assistantContentMapper by lazy { AssistantContentMapper() }

    /**
     * Builds its own `ShoppableStoryItemMapper` rather than sharing one with
     * `shoppableStoryOverviewMapper`. Both item mappers wrap the same lazy `productMapper`, and
     * the creator and kind mappers are the shared properties declared further down.
     */
    val shoppableStoryMapper by lazy {
        ShoppableStoryMapper(
            shoppableStoryItemMapper = ShoppableStoryItemMapper(
                productMapper = productMapper
            ),
            shoppableStoryCreatorMapper = shoppableStoryCreatorMapper,
            shoppableStoryKindMapper = shoppableStoryKindMapper
        )
    }

    /**
     * Same wiring as `shoppableStoryMapper`. Its item mapper is a separate instance over the same
     * `productMapper`.
     */
    val shoppableStoryOverviewMapper by lazy {
        ShoppableStoryOverviewMapper(
            shoppableStoryItemMapper = ShoppableStoryItemMapper(
                productMapper = productMapper
            ),
            shoppableStoryCreatorMapper = shoppableStoryCreatorMapper,
            shoppableStoryKindMapper = shoppableStoryKindMapper
        )
    }

    /**
     * Shared by both shoppable story mappers above, and created by whichever of them is read
     * first.
     */
    val shoppableStoryCreatorMapper by lazy {
        ShoppableStoryCreatorMapper()
    }

    val shoppableStoryKindMapper by lazy {
        ShoppableStoryKindMapper()
    }

    /**
     * Uses the same `clientVersionMapper` instance that is exposed on its own above.
     */
    val settingsMapper by lazy { SettingsMapper(clientVersionMapper) }
    val assignableAssociate by lazy { AssignableAssociateMapper() }
    /**
     * Gets `gson` from the constructor plus the shared `conversationMapper`. The first read can
     * therefore create up to four objects: this mapper, `conversationMapper`, `userMapper` and
     * `languageMapper`.
     */
    val associateEventMapper by lazy { AssociateEventMapper(gson, conversationMapper) }
    val transferRequestMapper by lazy { TransferRequestMapper() }
    val userFiltersMapper by lazy { UserFiltersMapper() }
    val transferUserMapper by lazy { TransferUserMapper() }
    val transferToSupportMapper by lazy { TransferToSupportMapper() }
    /**
     * Shares the `conversationMapper` instance with `associateEventMapper`.
     */
    val archivedChatMapper by lazy { ArchivedChatMapper(conversationMapper) }
    val smartResponseMapper by lazy { SmartResponseMapper() }
    val liveStreamTokenMapper by lazy { LiveStreamTokenMapper() }
    val videoCallMapper by lazy { VideoCallMapper() }
    /**
     * The `UxEventMapper` is created inline and is reachable only through this mapper.
     */
    val uxEventsMapper by lazy { UxEventsMapper(uxEventMapper = UxEventMapper()) }
    val surveyQuestionMapper by lazy { SurveyQuestionMapper() }
    /**
     * Reuses the exposed `surveyQuestionMapper` instead of creating a second one.
     */
    val surveyDataMapper by lazy { SurveyDataMapper(surveyQuestionMapper) }
    val mediaUploadMapper by lazy { MediaUploadMapper() }

    /**
     * For stories which need information regarding the user id, pass it into the mapper
     */
    fun getStoryMapper(userId: String) = StoryMapper(
        StoryMediaMapper(), StoryAuthorMapper(), userId
    )
}
