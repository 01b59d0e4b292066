/*
 * Supplies the app's storage layer to Hilt: media files on disk, a process-wide memory cache, and
 * typed accessors over one ObjectBox store. The BoxStore and the memory cache are singletons. The
 * accessors are unscoped, so each injection gets a new accessor object that still reads and writes
 * the same store. Gson, the IO dispatcher and BuildConfigFetcher come from AppModule's bindings.
 */
package com.selvivo.hero.di.module.session

import com.selvivo.hero.cache.file.RealMediaStorage
import com.selvivo.hero.device.RealVideoCompressionProvider
import com.selvivo.hero.domain.feature.device.media.MediaStorage
import com.selvivo.hero.domain.feature.device.media.VideoCompressionProvider
import com.selvivo.hero.domain.feature.errorhandling.HeroLogger
import com.selvivo.hero.domain.repositories.TrackingRepository
import android.content.Context
import com.google.gson.Gson
import com.selvivo.hero.cache.file.RealShareMediaCache
import com.selvivo.hero.cache.memorycache.RealMemoryCache
import com.selvivo.hero.cache.objectbox.MyObjectBox
import com.selvivo.hero.cache.objectbox.accessors.RealAlarmIdentifierDatabase
import com.selvivo.hero.cache.objectbox.accessors.RealAssociateEventCache
import com.selvivo.hero.cache.objectbox.accessors.RealPendingNotificationDatabase
import com.selvivo.hero.cache.objectbox.accessors.RealPendingShoppableStoryCache
import com.selvivo.hero.cache.objectbox.accessors.RealRecentArchiveSearches
import com.selvivo.hero.cache.objectbox.accessors.RealSentSmartResponses
import com.selvivo.hero.cache.objectbox.accessors.RealSettingsCache
import com.selvivo.hero.cache.objectbox.accessors.RealTransferRequestCache
import com.selvivo.hero.cache.objectbox.accessors.RecentContactSearchesCache
import com.selvivo.hero.cache.objectbox.accessors.RecentProductSearchesCache
import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.feature.app.AlarmIdentifierDatabase
import com.selvivo.hero.domain.feature.app.BuildConfigFetcher
import com.selvivo.hero.domain.feature.associate.cache.AssociateEventCache
import com.selvivo.hero.domain.feature.associate.cache.TransferRequestCache
import com.selvivo.hero.domain.feature.blackbook.PendingReminderDatabase
import com.selvivo.hero.domain.feature.cache.archive.RecentArchiveSearches
import com.selvivo.hero.domain.feature.cache.contactsearch.RecentContactSearches
import com.selvivo.hero.domain.feature.cache.memory.MemoryCache
import com.selvivo.hero.domain.feature.cache.product.RecentProductSearches
import com.selvivo.hero.domain.feature.cache.shoppablestories.PendingShoppableStoryCache
import com.selvivo.hero.domain.feature.chat.SentSmartResponses
import com.selvivo.hero.domain.feature.device.media.ShareMediaCache
import com.selvivo.hero.domain.feature.settings.cache.SettingsCache
import com.selvivo.hero.domain.feature.time.TimeUtil
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.objectbox.BoxStore
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The app's stores: the ObjectBox database and its accessors, the memory cache and the file
 * caches. A class (not an object): the checked-in factories are handed a module instance.
 */
@Module
@InstallIn(SingletonComponent::class)
class CacheModule {

    // region - Stores

    /**
     * One store for the process. It is opened on first injection, so screens that reach it only
     * through a dagger.Lazy do not load ObjectBox's native library until they use it.
     */
    @Provides
    @Singleton
    fun mediaStorage(context: Context, heroLogger: HeroLogger): MediaStorage = RealMediaStorage(context, heroLogger)

    /**
     * Takes the TrackingRepository as its checked-in factory does; the stand-in compressor tracks nothing.
     */
    @Provides
    fun videoCompressionProvider(mediaStorage: MediaStorage, trackingRepository: TrackingRepository): VideoCompressionProvider =
        RealVideoCompressionProvider(mediaStorage)

    /**
     * Built once with the application context. Every accessor below reads and writes through this
     * one store, so all of them see the same data.
     */
    @Provides
    @Singleton
    fun boxStore(context: Context): BoxStore = MyObjectBox.builder().androidContext(context).build()

    /**
     * Singleton so every repository in RepositoryModule that takes a MemoryCache shares one set of
     * entries.
     */
    @Provides
    @Singleton
    fun memoryCache(timeUtil: TimeUtil): MemoryCache = RealMemoryCache(timeUtil)

    /**
     * Unscoped: a new cache object per injection, built over the application context and the build
     * config.
     */
    @Provides
    fun shareMediaCache(context: Context, buildConfigFetcher: BuildConfigFetcher): ShareMediaCache =
        RealShareMediaCache(context, buildConfigFetcher)

    // endregion

    // region - ObjectBox accessors

    @Provides
    fun pendingShoppableStoryCache(boxStore: BoxStore, gson: Gson): PendingShoppableStoryCache =
        RealPendingShoppableStoryCache(boxStore, gson)

    /**
     * The only accessor given a dispatcher, the IO one from AppModule; the rest receive only the
     * store.
     */
    @Provides
    fun recentContactSearches(boxStore: BoxStore, @IO ioDispatcher: CoroutineDispatcher): RecentContactSearches =
        RecentContactSearchesCache(boxStore, ioDispatcher)

    /**
     * A new accessor per injection, over the shared store.
     */
    @Provides
    fun recentProductSearches(boxStore: BoxStore): RecentProductSearches = RecentProductSearchesCache(boxStore)

    /**
     * Held by the singleton ArchiveChatsRepository, which keeps the first instance built here for
     * the life of the process.
     */
    @Provides
    fun recentArchiveSearches(boxStore: BoxStore): RecentArchiveSearches = RealRecentArchiveSearches(boxStore)

    /**
     * Associate events and transfer requests below are separate accessors, but they use the same
     * store.
     */
    @Provides
    fun associateEventCache(boxStore: BoxStore): AssociateEventCache = RealAssociateEventCache(boxStore)

    /**
     * A new accessor per injection; data persists in the shared store, not in the accessor object.
     */
    @Provides
    fun transferRequestCache(boxStore: BoxStore): TransferRequestCache = RealTransferRequestCache(boxStore)

    /**
     * Unscoped like the other accessors over the shared store.
     */
    @Provides
    fun sentSmartResponses(boxStore: BoxStore): SentSmartResponses = RealSentSmartResponses(boxStore)

    /**
     * PendingReminderDatabase is backed by RealPendingNotificationDatabase; ReminderRepository in
     * RepositoryModule depends on this binding.
     */
    @Provides
    fun pendingReminderDatabase(boxStore: BoxStore): PendingReminderDatabase = RealPendingNotificationDatabase(boxStore)

    /**
     * A new accessor per injection over the shared store.
     */
    @Provides
    fun alarmIdentifierDatabase(boxStore: BoxStore): AlarmIdentifierDatabase = RealAlarmIdentifierDatabase(boxStore)

    /**
     * Uses the singleton Gson, so settings are serialized the same way as the rest of the app's
     * data.
     */
    @Provides
    fun settingsCache(boxStore: BoxStore, gson: Gson): SettingsCache = RealSettingsCache(boxStore, gson)

    // endregion
}
