/*
 * Binds shared reactive streams and device-facing services in the app-wide singleton scope. The
 * subjects start empty and are singletons, so producers and observers meet on one instance. The
 * socket-backed streams take the IO and UI schedulers plus the socket API and repositories. The
 * incoming-events stream is built from the active-chats stream, so Dagger creates that singleton
 * first and gives every consumer the same instance. The alarm and pro-tips providers are unscoped
 * and are rebuilt on each injection.
 */
package com.selvivo.hero.di.module.session

import com.selvivo.hero.entities.onboarding.OnboardingScreenState
import com.selvivo.hero.entities.onboarding.registration.ProfileSetupState
import com.selvivo.hero.entities.onboarding.registration.RegistrationState
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import android.app.AlarmManager
import android.content.Context
import com.selvivo.hero.cache.sharedprefs.RealProTipsIndexProvider
import com.selvivo.hero.device.RealActiveChatsStream
import com.selvivo.hero.device.RealAssociateAvailabilityStream
import com.selvivo.hero.device.RealHeroAlarmManager
import com.selvivo.hero.device.RealIncomingEventsStream
import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.di.qualifier.UI
import com.selvivo.hero.domain.feature.app.AlarmIdentifierDatabase
import com.selvivo.hero.domain.feature.associate.AssociateAvailabilityStream
import com.selvivo.hero.domain.feature.associate.IncomingEventsStream
import com.selvivo.hero.domain.feature.associate.cache.AssociateEventCache
import com.selvivo.hero.domain.feature.cache.UserSessionPersister
import com.selvivo.hero.domain.feature.cache.chats.ProTipsIndexProvider
import com.selvivo.hero.domain.feature.chat.ActiveChatsStream
import com.selvivo.hero.domain.feature.device.HeroAlarmManager
import com.selvivo.hero.domain.feature.errorhandling.HeroLogger
import com.selvivo.hero.domain.feature.remote.HeroApi
import com.selvivo.hero.domain.feature.remote.socket.SocketApi
import com.selvivo.hero.domain.interactor.settings.GetSettings
import com.selvivo.hero.domain.repositories.AvailabilityRepository
import com.selvivo.hero.domain.repositories.UserRepository
import com.selvivo.hero.domain.usecases.ByteArrayConverter
import com.selvivo.hero.entities.merchant.product.Product
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.Scheduler
import io.reactivex.subjects.ReplaySubject
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object DataModule {

    /**
     * createWithSize(1) keeps only the latest list: after emissions [a] and then [a, b], a new
     * subscriber receives just [a, b] and any later changes. Because it is a singleton, every
     * injector shares that one-item buffer.
     */
    @Provides
    @Singleton
    fun productSelectionChangesSubject(): ReplaySubject<List<Product>> {
        return ReplaySubject.createWithSize(1)
    }

    /**
     * The onboarding screens and their presenters share these singletons: the current screen
     * and the registration so far (each replayed to a new subscriber), and the profile-setup steps as they happen.
     */
    @Provides
    @Singleton
    fun onboardingScreenStateSubject(): BehaviorSubject<OnboardingScreenState> = BehaviorSubject.create()

    @Provides
    @Singleton
    fun registrationStateSubject(): BehaviorSubject<RegistrationState> = BehaviorSubject.create()

    @Provides
    @Singleton
    fun profileSetupStateSubject(): PublishSubject<ProfileSetupState> = PublishSubject.create()

    /**
     * Unscoped, so each injection point gets its own RealHeroAlarmManager around the system
     * AlarmManager. The cast to a non-null AlarmManager throws if getSystemService returns null,
     * so the injection fails instead of passing null on.
     */
    @Provides
    fun heroAlarmManager(
        @ApplicationContext context: Context,
        heroLogger: HeroLogger,
        byteArrayConverter: ByteArrayConverter,
        alarmIdentifierDatabase: AlarmIdentifierDatabase,
    ): HeroAlarmManager =
        RealHeroAlarmManager(
            context,
            context.getSystemService(Context.ALARM_SERVICE) as AlarmManager,
            heroLogger,
            byteArrayConverter,
            alarmIdentifierDatabase,
        )

    /**
     * Also unscoped: each injection builds a new RealProTipsIndexProvider on the application
     * context.
     */
    @Provides
    fun proTipsIndexProvider(@ApplicationContext context: Context): ProTipsIndexProvider =
        RealProTipsIndexProvider(context)


    /**
     * Created once, so all availability observers share one stream over the singleton SocketApi
     * from RemoteModule.
     */
    @Provides
    @Singleton
    fun associateAvailabilityPublisher(
        @IO ioScheduler: Scheduler,
        @UI uiScheduler: Scheduler,
        socketApi: SocketApi,
        userRepository: UserRepository,
        availabilityRepository: AvailabilityRepository
    ): AssociateAvailabilityStream =
        RealAssociateAvailabilityStream(ioScheduler, uiScheduler, socketApi, userRepository, availabilityRepository)

    /**
     * The activeChatsStream argument resolves to the singleton bound below, so incoming events and
     * every other consumer of active chats use the same RealActiveChatsStream.
     */
    @Provides
    @Singleton
    fun incomingEventsStream(
        @IO ioScheduler: Scheduler,
        @UI uiScheduler: Scheduler,
        socketApi: SocketApi,
        heroApi: HeroApi,
        associateEventCache: AssociateEventCache,
        userRepository: UserRepository,
        getSettings: GetSettings,
        activeChatsStream: ActiveChatsStream,
        userSessionPersister: UserSessionPersister,
        heroLogger: HeroLogger
    ): IncomingEventsStream =
        RealIncomingEventsStream(
            ioScheduler,
            uiScheduler,
            socketApi,
            heroApi,
            associateEventCache,
            userRepository,
            getSettings,
            activeChatsStream,
            userSessionPersister,
            heroLogger
        )

    /**
     * This singleton is created on its first request, whether that comes directly or through
     * incomingEventsStream. It shares the SocketApi, HeroApi and UserRepository bindings with the
     * streams above.
     */
    @Provides
    @Singleton
    fun activeChatsStream(
        @IO ioScheduler: Scheduler,
        @UI uiScheduler: Scheduler,
        socketApi: SocketApi,
        heroApi: HeroApi,
        userRepository: UserRepository
    ): ActiveChatsStream =
        RealActiveChatsStream(ioScheduler, uiScheduler, socketApi, heroApi, userRepository)
}
