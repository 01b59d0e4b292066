/*
 * Wires the session repositories, each scoped to the singleton component, so one instance of each
 * lives for the whole process. The repositories depend on each other through these bindings. The
 * story-by-id repository feeds the stories overview, and tracking feeds saved replies. Because
 * each repository is built once, any unscoped dependency it takes, such as an ObjectBox accessor
 * from CacheModule, stays fixed to the first instance built for it.
 */
package com.selvivo.hero.di.module.session

import com.selvivo.hero.domain.repositories.LiveChatRepository
import com.selvivo.hero.domain.feature.blackbook.PendingReminderDatabase
import com.selvivo.hero.domain.feature.cache.archive.RecentArchiveSearches
import com.selvivo.hero.domain.feature.cache.contactsearch.RecentContactSearches
import com.selvivo.hero.domain.feature.cache.memory.MemoryCache
import com.selvivo.hero.domain.feature.cache.shoppablestories.PendingShoppableStoryCache
import com.selvivo.hero.domain.feature.errorhandling.HeroLogger
import com.selvivo.hero.domain.feature.merchant.RetailerProvider
import com.selvivo.hero.domain.feature.remote.HeroApi
import com.selvivo.hero.domain.feature.time.TimeFormatter
import com.selvivo.hero.domain.feature.tracking.TrackingManager
import com.selvivo.hero.domain.interactor.settings.GetSettings
import com.selvivo.hero.domain.repositories.ArchiveChatsRepository
import com.selvivo.hero.domain.repositories.AvailabilityRepository
import com.selvivo.hero.domain.repositories.ProductRepository
import com.selvivo.hero.domain.repositories.ReminderRepository
import com.selvivo.hero.domain.repositories.SavedReplyRepository
import com.selvivo.hero.domain.repositories.ShoppableStoriesOverviewRepository
import com.selvivo.hero.domain.repositories.ShoppableStoryByIdRepository
import com.selvivo.hero.domain.repositories.StoriesRepository
import com.selvivo.hero.domain.repositories.TrackingRepository
import com.selvivo.hero.domain.repositories.UserRepository
import com.selvivo.hero.domain.repositories.UxEventsRepository
import com.selvivo.hero.remote.service.retrofit.ContactService
import com.selvivo.hero.ui.contact.ContactRepository
import com.selvivo.hero.domain.feature.cache.product.ProductSelection
import com.selvivo.hero.domain.repositories.EmailDraftRepository
import com.selvivo.hero.domain.repositories.InAppNotificationRepository
import com.selvivo.hero.domain.repositories.ReactionRepository
import dagger.Module
import dagger.Provides
import com.selvivo.hero.domain.repositories.InsightsRepository
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * The repositories that hold session data in memory, one of each for the process.
 */
@Module
@InstallIn(SingletonComponent::class)
object RepositoryModule {

    /**
     * Shared with shoppableStoriesRepository below, so both hold the same instance and the same
     * pending-story cache.
     */
    @Provides
    @Singleton
    fun shoppableStoryByIdRepository(
        heroApi: HeroApi,
        memoryCache: MemoryCache,
        pendingShoppableStoryCache: PendingShoppableStoryCache
    ): ShoppableStoryByIdRepository = ShoppableStoryByIdRepository(heroApi, memoryCache, pendingShoppableStoryCache)

    /**
     * Requires the singleton above, so Dagger builds the story-by-id repository first.
     */
    @Provides
    @Singleton
    fun shoppableStoriesRepository(
        heroApi: HeroApi,
        memoryCache: MemoryCache,
        retailerProvider: RetailerProvider,
        shoppableStoryByIdRepository: ShoppableStoryByIdRepository,
        pendingShoppableStoryCache: PendingShoppableStoryCache
    ): ShoppableStoriesOverviewRepository = ShoppableStoriesOverviewRepository(
        heroApi, memoryCache, retailerProvider, shoppableStoryByIdRepository, pendingShoppableStoryCache
    )

    /**
     * Shares the singleton MemoryCache with the stories, tracking and availability repositories.
     */
    @Provides
    @Singleton
    fun uxEventsRepository(heroApi: HeroApi, memoryCache: MemoryCache): UxEventsRepository =
        UxEventsRepository(heroApi, memoryCache)

    /**
     * Dagger ignores the method name; the binding is keyed only by the TrackingRepository return
     * type. The same instance reaches savedReplyRepository here and videoCompressionProvider in
     * CacheModule.
     */
    @Provides
    @Singleton
    fun provideTrackingRepository(
        trackingManager: TrackingManager,
        userRepository: UserRepository,
        memoryCache: MemoryCache,
        logger: HeroLogger
    ): TrackingRepository = TrackingRepository(trackingManager, userRepository, memoryCache, logger)

    /**
     * Depends on tracking, so TrackingRepository and its UserRepository are built before it.
     */
    @Provides
    @Singleton
    fun savedReplyRepository(heroApi: HeroApi, trackingRepository: TrackingRepository): SavedReplyRepository =
        SavedReplyRepository(heroApi, trackingRepository)

    /**
     * Keeps one RecentArchiveSearches accessor for its whole life, since it is built once.
     */
    @Provides
    @Singleton
    fun archiveChatsRepository(
        heroApi: HeroApi,
        recentArchiveSearches: RecentArchiveSearches,
        timeFormatter: TimeFormatter
    ): ArchiveChatsRepository = ArchiveChatsRepository(heroApi, recentArchiveSearches, timeFormatter)

    /**
     * Built over the same MemoryCache and UserRepository instances as TrackingRepository.
     */
    @Provides
    @Singleton
    fun availabilityRepository(
        heroApi: HeroApi,
        userRepository: UserRepository,
        memoryCache: MemoryCache,
        heroLogger: HeroLogger
    ): AvailabilityRepository = AvailabilityRepository(heroApi, userRepository, memoryCache, heroLogger)

    /**
     * Also shares the singleton UserRepository.
     */
    @Provides
    @Singleton
    fun storiesRepository(heroApi: HeroApi, userRepository: UserRepository): StoriesRepository =
        StoriesRepository(heroApi, userRepository)

    /**
     * Takes no HeroApi. Its reminders come through the PendingReminderDatabase binding, which
     * CacheModule backs with RealPendingNotificationDatabase.
     */
    @Provides
    @Singleton
    fun remindersRepository(pendingReminderDatabase: PendingReminderDatabase, heroLogger: HeroLogger): ReminderRepository =
        ReminderRepository(pendingReminderDatabase, heroLogger)

    /**
     * The method is named productFilterRepository, but Dagger binds by return type, so injecting
     * ProductRepository yields this instance.
     */
    @Provides
    @Singleton
    fun productFilterRepository(heroApi: HeroApi, retailerProvider: RetailerProvider, getSettings: GetSettings): ProductRepository =
        ProductRepository(heroApi, retailerProvider, getSettings)

    /**
     * ContactRepository comes from the ui package yet is scoped here like the others. It uses
     * ContactService in place of HeroApi.
     */
    @Provides
    @Singleton
    fun contactSearchRepository(
        retailerProvider: RetailerProvider,
        contactService: ContactService,
        recentContactSearches: RecentContactSearches
    ): ContactRepository = ContactRepository(retailerProvider, contactService, recentContactSearches)

    /**
     * One insights cache, so the home screen pages on from where it stopped.
     */
    @Provides
    @Singleton
    fun insightsRepository(heroApi: HeroApi): InsightsRepository = InsightsRepository(heroApi)

    /**
     * One live-chat state for the whole app, so the chat screens and the auto-end check agree.
     */
    @Provides
    @Singleton
    fun liveChatRepository(heroApi: HeroApi): LiveChatRepository = LiveChatRepository(heroApi)

    // region - Chat screens

    @Provides
    @Singleton
    fun reactionRepository(heroApi: HeroApi): ReactionRepository = ReactionRepository(heroApi)

    /** One instance: the screens and the notification presenters share what is on screen. */
    @Provides
    @Singleton
    fun inAppNotificationRepository(): InAppNotificationRepository = InAppNotificationRepository()

    /**
     * Takes no API; its only input is the injected ProductSelection.
     */
    @Provides
    @Singleton
    fun emailDraftRepository(productSelection: ProductSelection): EmailDraftRepository = EmailDraftRepository(productSelection)

    // endregion
}
