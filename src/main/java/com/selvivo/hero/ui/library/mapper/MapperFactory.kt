/*
 * Builds the app's mapper objects on demand and hands every caller the same instance of each one.
 * Each property uses Kotlin's default lazy delegate, which is synchronized, so a mapper is
 * constructed on first read and then cached for the life of this object. Mappers that need other
 * mappers get them by reading sibling properties, so one shared instance ends up behind several
 * consumers. Because creation waits until first access, a property may depend on one declared
 * further down without any ordering issue.
 */
package com.selvivo.hero.ui.library.mapper

import com.selvivo.hero.ui.library.mapper.associate.AssociateEventMapper
import com.selvivo.hero.ui.library.mapper.conversations.ConversationMapper
import com.selvivo.hero.ui.library.mapper.conversations.InvitationMapper
import com.selvivo.hero.ui.library.mapper.conversations.MediaItemMapper
import com.selvivo.hero.ui.library.mapper.conversations.MediaMessageMapper
import com.selvivo.hero.ui.library.mapper.conversations.ProductMessageMapper
import com.selvivo.hero.ui.library.mapper.conversations.SavedReplyMapper
import com.selvivo.hero.ui.library.mapper.conversations.SurveyDataMapper
import com.selvivo.hero.ui.library.mapper.conversations.SurveyQuestionMapper
import com.selvivo.hero.ui.library.mapper.conversations.videocall.AudioDeviceMapper
import com.selvivo.hero.ui.library.mapper.conversations.videocall.VideoCallMapper
import com.selvivo.hero.ui.library.mapper.location.LocationMapper
import com.selvivo.hero.ui.library.mapper.merchant.StoreMapper
import com.selvivo.hero.ui.library.mapper.merchant.product.ProductCategoryMapper
import com.selvivo.hero.ui.library.mapper.merchant.product.ProductFilterMapper
import com.selvivo.hero.ui.library.mapper.merchant.product.ProductMapper
import com.selvivo.hero.ui.library.mapper.onboarding.IntroModuleMapper
import com.selvivo.hero.ui.library.mapper.onboarding.OnboardingMapper
import com.selvivo.hero.ui.library.mapper.onboarding.OnboardingStateMapper
import com.selvivo.hero.ui.library.mapper.onboarding.StoryAuthorMapper
import com.selvivo.hero.ui.library.mapper.onboarding.registration.ProfileSetupStateMapper
import com.selvivo.hero.ui.library.mapper.onboarding.registration.ProfileStepMapper
import com.selvivo.hero.ui.library.mapper.onboarding.registration.RegistrationStateMapper
import com.selvivo.hero.ui.library.mapper.shoppablestorie.ModerationFeedbackMapper
import com.selvivo.hero.ui.library.mapper.shoppablestorie.ShoppableStoryCreatorMapper
import com.selvivo.hero.ui.library.mapper.shoppablestorie.ShoppableStoryMapper
import com.selvivo.hero.ui.library.mapper.shoppablestorie.ShoppableStoryUploadMapper
import com.selvivo.hero.ui.library.mapper.transfer.TransferRequestMapper
import com.selvivo.hero.ui.library.mapper.user.TransferUserMapper
import com.selvivo.hero.ui.library.mapper.user.UserFilterMapper
import com.selvivo.hero.ui.library.mapper.user.UserMapper

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Marked as a singleton with an empty injected constructor, so the DI graph supplies one factory
 * and therefore one set of cached mappers. LanguageMapper and CountryCodeMapper have no import
 * because they resolve from this same package.
 */
@Singleton
class MapperFactory @Inject constructor() {
    //====================================================================================================
    // region General Mappers
    //====================================================================================================
    val languageMapper: LanguageMapper by lazy { LanguageMapper() }
    
    val productMapper: ProductMapper by lazy { ProductMapper() }
    
    val productCategoryMapper: ProductCategoryMapper by lazy { ProductCategoryMapper() }

    val productFilterMapper: ProductFilterMapper by lazy { ProductFilterMapper() }
    
    val registrationStateMapper: RegistrationStateMapper by lazy { RegistrationStateMapper() }
    
    /**
     * The StoryAuthorMapper built here is private to this mapper: it is never exposed, and nothing
     * else reuses it.
     */
    val introModuleMapper: IntroModuleMapper by lazy {
        IntroModuleMapper(StoryAuthorMapper())
    }

    /**
     * Reading profileStepMapper here, though it is declared below, works because this block only
     * runs when onboardingStateMapper is first accessed. By then profileStepMapper can be
     * initialized on demand. The OnboardingMapper is a fresh, unshared instance.
     */
    val onboardingStateMapper: OnboardingStateMapper by lazy {
        OnboardingStateMapper(OnboardingMapper(), profileStepMapper)
    }

    /**
     * This single instance is shared by onboardingStateMapper and profileSetupStateMapper,
     * whichever of them is read first.
     */
    val profileStepMapper: ProfileStepMapper by lazy {
        ProfileStepMapper()
    }

    val profileSetupStateMapper: ProfileSetupStateMapper by lazy {
        ProfileSetupStateMapper(profileStepMapper)
    }
    
    val countryCodeMapper: CountryCodeMapper by lazy { CountryCodeMapper() }

    /**
     * Shared location mapper: userMapper and storeMapper both receive this same instance.
     */
    val locationMapper: LocationMapper by lazy {
        LocationMapper()
    }

    /**
     * Reading this property first forces languageMapper and locationMapper to initialize, in that
     * order, before UserMapper is built.
     */
    val userMapper : UserMapper by lazy {
        UserMapper(languageMapper, locationMapper)
    }

    val storeMapper : StoreMapper by lazy {
        StoreMapper(locationMapper)
    }

    /**
     * Receives the shared userMapper, so it triggers the user, language and location mappers on
     * first access.
     */
    val conversationMapper : ConversationMapper by lazy {
        ConversationMapper(userMapper)
    }

    val invitationMapper : InvitationMapper by lazy {
         InvitationMapper()
    }

    val mediaItemMapper : MediaItemMapper by lazy {
         MediaItemMapper()
    }

    val mediaMessageMapper : MediaMessageMapper by lazy  {
        MediaMessageMapper()
    }

    val productMessageMapper : ProductMessageMapper by lazy  {
        ProductMessageMapper()
    }

    // region Video Call
    //====================================================================================================
    val videoCallMapper : VideoCallMapper by lazy  {
        VideoCallMapper()
    }

    val audioDeviceMapper : AudioDeviceMapper by lazy  {
        AudioDeviceMapper()
    }
    //====================================================================================================
    // end region Video Call

    // region Survey
    //====================================================================================================
    val surveyDataMapper : SurveyDataMapper by lazy {
        // The SurveyQuestionMapper is created inline and owned by this SurveyDataMapper, so it is
        // not reachable from the factory.
        SurveyDataMapper(SurveyQuestionMapper())
    }
    //====================================================================================================
    // end region Survey
    
    val associateEventMapper: AssociateEventMapper by lazy { 
        // Initializing this property cascades through conversationMapper, userMapper,
        // languageMapper and locationMapper if none has been read yet.
        AssociateEventMapper(conversationMapper)
    }

    val userFilterMapper: UserFilterMapper by lazy { UserFilterMapper() }
    
    val transferUserMapper: TransferUserMapper by lazy { TransferUserMapper() }
    
    val transferRequestMapper: TransferRequestMapper by lazy { TransferRequestMapper() }

    /**
     * Two of its three dependencies, shoppableStoryCreatorMapper and moderationFeedbackMapper, are
     * declared below. Lazy evaluation resolves them when this block runs. The ProductMapper passed
     * in is the same instance exposed as productMapper.
     */
    val shoppableStoriesMapper: ShoppableStoryMapper by lazy { ShoppableStoryMapper(productMapper, shoppableStoryCreatorMapper, moderationFeedbackMapper) }

    val shoppableStoryUploadMapper: ShoppableStoryUploadMapper by lazy { ShoppableStoryUploadMapper() }

    val shoppableStoryCreatorMapper: ShoppableStoryCreatorMapper by lazy { ShoppableStoryCreatorMapper() }

    val moderationFeedbackMapper: ModerationFeedbackMapper by lazy { ModerationFeedbackMapper() }

    /**
     * Has no dependencies, so first access builds only this object.
     */
    val savedReplyMapper: SavedReplyMapper by lazy { SavedReplyMapper() }

    //====================================================================================================
    // endregion General Mappers
    //====================================================================================================
}
