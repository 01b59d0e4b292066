/*
 * Hilt builds the Authenticator from collaborators it already knows how to provide: the Twilio
 * manager, the REST and socket APIs, the stored session, the retailer, reminders, pushes, the
 * associate state fetcher, and the logout and unauthorized-error handlers. The module is installed
 * in the singleton component and the method is scoped, so Hilt creates the instance once, on first
 * request, and hands that object to every injection site.
 */
package com.selvivo.hero.di.module.session

import com.selvivo.hero.domain.feature.cache.UserSessionPersister
import com.selvivo.hero.domain.feature.errorhandling.ErrorHandler
import com.selvivo.hero.domain.feature.merchant.RetailerProvider
import com.selvivo.hero.domain.feature.remote.HeroApi
import com.selvivo.hero.domain.feature.remote.socket.SocketApi
import com.selvivo.hero.domain.feature.twilio.TwilioManager
import com.selvivo.hero.domain.repositories.UserRepository
import com.selvivo.hero.domain.usecases.ReminderManager
import com.selvivo.hero.domain.usecases.associate.AssociateStateFetcher
import com.selvivo.hero.domain.usecases.associate.Authenticator
import com.selvivo.hero.domain.usecases.associate.LogoutHandler
import com.selvivo.hero.domain.usecases.associate.UnauthorizedErrorObserver
import com.selvivo.hero.domain.usecases.pushes.PushManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Signing in and out: one Authenticator for the process, so every screen sees the same session.
 */
@Module
@InstallIn(SingletonComponent::class)
object SessionModule {

    /**
     * Each parameter is resolved from the graph, so every one of these types needs a binding
     * somewhere or the build fails. The constructor call passes arguments by position, so their
     * order must follow Authenticator's parameter list.
     */
    @Provides
    @Singleton
    fun authenticator(
        twilioManager: TwilioManager,
        heroApi: HeroApi,
        userSessionPersister: UserSessionPersister,
        retailerProvider: RetailerProvider,
        reminderManager: ReminderManager,
        userRepository: UserRepository,
        errorHandler: ErrorHandler,
        associateStateFetcher: AssociateStateFetcher,
        logoutHandler: LogoutHandler,
        socketApi: SocketApi,
        pushManager: PushManager,
        unauthorizedErrorObserver: UnauthorizedErrorObserver
    ): Authenticator = Authenticator(
        twilioManager,
        heroApi,
        userSessionPersister,
        retailerProvider,
        reminderManager,
        userRepository,
        associateStateFetcher,
        logoutHandler,
        socketApi,
        pushManager,
        unauthorizedErrorObserver
    )
}
