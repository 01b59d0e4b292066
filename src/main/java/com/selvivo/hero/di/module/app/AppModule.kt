/*
 * Binds application-level services into Hilt's singleton component, each interface resolving to
 * one platform-backed implementation. Bindings marked @Singleton are built once and shared by
 * every consumer. The others are built anew on each injection, so any state they hold belongs to
 * that consumer alone. Most providers take the plain Context bound at the top, which is the
 * application context, so none of these objects is tied to an activity.
 */
package com.selvivo.hero.di.module.app

import com.selvivo.hero.device.RealApplicationRestarter
import com.selvivo.hero.domain.feature.app.ApplicationRestarter
import com.selvivo.hero.domain.feature.google.fcm.FcmTokenProvider
import com.selvivo.hero.fcm.RealFcmTokenProvider
import com.selvivo.hero.R
import com.selvivo.hero.device.RealDeviceInfoProvider
import com.selvivo.hero.domain.di.qualifier.AppScheme
import com.selvivo.hero.domain.di.qualifier.Computation
import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.di.qualifier.UI
import com.selvivo.hero.domain.feature.device.DeviceInfoProvider
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import com.google.gson.Gson
import com.selvivo.hero.device.RealBuildConfigFetcher
import com.selvivo.hero.device.RealCountryDataRepository
import com.selvivo.hero.device.RealErrorHandler
import com.selvivo.hero.device.RealHeroLogger
import com.selvivo.hero.device.RealNotificationChannelManager
import com.selvivo.hero.device.RealNotificationCreator
import com.selvivo.hero.device.RealPictureUploadProvider
import com.selvivo.hero.device.RealTaskInfoProvider
import com.selvivo.hero.domain.feature.app.BuildConfigFetcher
import com.selvivo.hero.domain.feature.app.TaskInfoProvider
import com.selvivo.hero.domain.feature.device.NotificationChannelManager
import com.selvivo.hero.domain.feature.device.NotificationCreator
import com.selvivo.hero.domain.feature.device.NotificationPersister
import com.selvivo.hero.domain.feature.device.media.PictureUploadProvider
import com.selvivo.hero.domain.feature.errorhandling.ErrorHandler
import com.selvivo.hero.domain.feature.errorhandling.HeroLogger
import com.selvivo.hero.domain.repositories.CountryDataRepository
import com.selvivo.hero.domain.feature.countrycode.BundledAssetProvider
import androidx.lifecycle.ProcessLifecycleOwner
import com.selvivo.hero.currency.RealPriceFormatter
import com.selvivo.hero.device.RealAppStateProvider
import com.selvivo.hero.device.RealConnectionStateProvider
import com.selvivo.hero.device.RealGalleryProvider
import com.selvivo.hero.device.RealMediaPlayerController
import com.selvivo.hero.device.RealPermissionProvider
import com.selvivo.hero.device.RealVibrationController
import com.selvivo.hero.domain.feature.app.PermissionProvider
import com.selvivo.hero.domain.feature.currency.PriceFormatter
import com.selvivo.hero.domain.feature.device.AppStateProvider
import com.selvivo.hero.domain.feature.device.ConnectionStateProvider
import com.selvivo.hero.domain.feature.device.GeoLocationLookupProvider
import com.selvivo.hero.domain.feature.device.MediaPlayerController
import com.selvivo.hero.domain.feature.device.VibrationController
import com.selvivo.hero.domain.feature.device.media.GalleryProvider
import com.selvivo.hero.domain.feature.time.TimeFormatter
import com.selvivo.hero.google.location.AndroidGeoLocationLookupProvider
import com.selvivo.hero.time.RealTimeFormatter
import com.selvivo.hero.device.RealBlurHashWrapper
import com.selvivo.hero.device.RealVideoEditorProvider
import com.selvivo.hero.device.RealVideoFramesWrapper
import com.selvivo.hero.domain.feature.device.media.VideoEditorProvider
import com.selvivo.hero.presentation.wrapper.BlurHashWrapper
import com.selvivo.hero.presentation.wrapper.VideoFramesWrapper
import com.selvivo.hero.domain.feature.device.ServiceRunningWrapper
import com.selvivo.hero.service.RealServiceRunningWrapper
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Application-wide services the app starts with.
 */
@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    // region - Context

    /**
     * The application context, for the classes that ask for a plain Context.
     */
    @Provides
    fun context(@ApplicationContext context: Context): Context = context

    // endregion

    // region - App services

    @Provides
    @Singleton
    fun buildConfigFetcher(context: Context): BuildConfigFetcher = RealBuildConfigFetcher(context)

    /**
     * A singleton, so the logger and every other consumer share one handler.
     */
    @Provides
    @Singleton
    fun errorHandler(): ErrorHandler = RealErrorHandler()

    /**
     * Asks for the ErrorHandler so that the logger is only made once error handling exists.
     */
    @Provides
    @Singleton
    fun heroLogger(buildConfigFetcher: BuildConfigFetcher, errorHandler: ErrorHandler): HeroLogger =
        RealHeroLogger(buildConfigFetcher)

    /**
     * Singleton so the started-activity count and the top activity form one record for the whole
     * app. It tracks nothing until its init() registers the lifecycle callbacks, and activities
     * created before that never enter its list.
     */
    @Provides
    @Singleton
    fun taskInfoProvider(application: Application): TaskInfoProvider = RealTaskInfoProvider(application)

    /**
     * Unscoped: each injection gets its own creator, each built around the injected
     * NotificationPersister.
     */
    @Provides
    fun notificationCreator(context: Context, notificationPersister: NotificationPersister): NotificationCreator =
        RealNotificationCreator(context, notificationPersister)

    /**
     * The cast expects NOTIFICATION_SERVICE to return a NotificationManager; a null or different
     * result throws when this binding is resolved.
     */
    @Provides
    fun notificationChannelManager(context: Context): NotificationChannelManager =
        RealNotificationChannelManager(
            context,
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        )

    // endregion

    // region - Threads

    @Provides
    @IO
    fun ioScheduler(): Scheduler = Schedulers.io()

    /**
     * UI work is posted to the looper of the Android main thread.
     */
    @Provides
    @UI
    fun uiScheduler(): Scheduler = AndroidSchedulers.mainThread()

    /**
     * RxJava's computation pool is sized to the CPU count and suits CPU-bound work.
     */
    @Provides
    @Computation
    fun computationScheduler(): Scheduler = Schedulers.computation()

    @Provides
    @IO
    fun ioDispatcher(): CoroutineDispatcher = Dispatchers.IO

    // endregion

    // region - Device

    @Provides
    fun deviceInfoProvider(): DeviceInfoProvider = RealDeviceInfoProvider()

    /**
     * The scheme of the app's own links (the SSO redirect comes back on it).
     */
    @Provides
    @AppScheme
    fun appScheme(context: Context): String = context.getString(R.string.app_scheme)

    // endregion

    // region - App

    @Provides
    fun applicationRestarter(context: Context): ApplicationRestarter = RealApplicationRestarter(context)

    /**
     * Unscoped and built with no arguments, so each consumer gets its own token provider.
     */
    @Provides
    fun fcmTokenProvider(): FcmTokenProvider = RealFcmTokenProvider()

    // endregion

    // region - Data

    /**
     * One Gson for the API, the socket and the caches.
     */
    @Provides
    @Singleton
    fun gson(): Gson = Gson()

    /**
     * Singleton for CountryDataRepository only; bundledAssetProvider below builds a separate
     * instance of the same class.
     */
    @Provides
    @Singleton
    fun countryDataRepository(context: Context, gson: Gson): CountryDataRepository =
        RealCountryDataRepository(context, gson)

    /**
     * Unscoped: each injection of BundledAssetProvider constructs a new RealCountryDataRepository,
     * separate from the singleton above, though both use the shared Gson.
     */
    @Provides
    fun bundledAssetProvider(context: Context, gson: Gson): BundledAssetProvider = RealCountryDataRepository(context, gson)

    /**
     * Unscoped; each provider reads through the application context's content resolver.
     */
    @Provides
    fun pictureUploadProvider(context: Context): PictureUploadProvider = RealPictureUploadProvider(context)

    // endregion

    // region - Device and formatting (chat screens)

    @Provides
    @Singleton
    fun timeFormatter(context: Context): TimeFormatter = RealTimeFormatter(context)

    /**
     * A new formatter per injection, built without a context, unlike the time formatter above.
     */
    @Provides
    fun priceFormatter(): PriceFormatter = RealPriceFormatter()

    /**
     * Unscoped like most device wrappers in this region, so each consumer holds its own
     * controller.
     */
    @Provides
    fun vibrationController(context: Context): VibrationController = RealVibrationController(context)

    /** Not shared: each screen loads and releases its own sound. */
    @Provides
    fun mediaPlayerController(context: Context): MediaPlayerController = RealMediaPlayerController(context)

    /**
     * GeoLocationLookupProvider is backed by the Android implementation in the google.location
     * package.
     */
    @Provides
    fun geoLocationLookupProvider(context: Context): GeoLocationLookupProvider = AndroidGeoLocationLookupProvider(context)

    /**
     * Unscoped, so two consumers hold separate provider instances.
     */
    @Provides
    fun connectionStateProvider(context: Context): ConnectionStateProvider = RealConnectionStateProvider(context)

    /**
     * ProcessLifecycleOwner gives the lifecycle of the whole process, not of one screen, so this
     * state covers every activity. As a singleton it wraps that lifecycle once.
     */
    @Provides
    @Singleton
    fun appStateProvider(): AppStateProvider = RealAppStateProvider(ProcessLifecycleOwner.get().lifecycle)

    /** Singleton so the permissions already asked for are remembered across screens. */
    @Provides
    @Singleton
    fun permissionProvider(context: Context): PermissionProvider = RealPermissionProvider(context)

    /**
     * A new gallery provider per injection, over the application context.
     */
    @Provides
    fun galleryProvider(context: Context): GalleryProvider = RealGalleryProvider(context)

    /**
     * Unscoped; built over the application context.
     */
    @Provides
    fun serviceRunningWrapper(context: Context): ServiceRunningWrapper = RealServiceRunningWrapper(context)

    /**
     * Takes no context, unlike the frames wrapper below.
     */
    @Provides
    fun videoEditorProvider(): VideoEditorProvider = RealVideoEditorProvider()

    /**
     * getFrames creates and releases its own MediaMetadataRetriever on every call, so nothing is
     * shared between calls or consumers.
     */
    @Provides
    fun videoFramesWrapper(context: Context): VideoFramesWrapper = RealVideoFramesWrapper(context)

    /**
     * No dependencies; a new instance per injection.
     */
    @Provides
    fun blurHashWrapper(): BlurHashWrapper = RealBlurHashWrapper()

    // endregion
}
