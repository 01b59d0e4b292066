/*
 * Logs out in a fixed order: the server call first, then local teardown, then the stored token and
 * retailer are cleared and the app restarts. Authenticator passes this method to the unauthorized
 * error observer, so an unauthorized answer elsewhere can also start it. Each step is a plain
 * blocking call, so an exception in any step after the server call skips every later one.
 */
package com.selvivo.hero.domain.usecases.associate

import com.selvivo.hero.domain.feature.cache.UserSessionPersister
import com.selvivo.hero.domain.feature.cache.memory.MemoryCache
import com.selvivo.hero.domain.feature.device.DeviceInstallationProvider
import com.selvivo.hero.domain.feature.device.media.MediaStorage
import com.selvivo.hero.domain.feature.merchant.RetailerProvider
import com.selvivo.hero.domain.feature.remote.HeroApi
import com.selvivo.hero.domain.feature.remote.socket.SocketApi
import com.selvivo.hero.domain.feature.twilio.TwilioManager
import com.selvivo.hero.domain.interactor.application.RestartApplication
import com.selvivo.hero.domain.repositories.AvailabilityRepository
import com.selvivo.hero.domain.repositories.LiveChatRepository
import com.selvivo.hero.domain.repositories.TrackingRepository
import com.selvivo.hero.domain.usecases.ReminderManager
import com.selvivo.hero.domain.usecases.pushes.PushManager
import com.selvivo.hero.entities.exceptions.HeroException
import javax.inject.Inject

/**
 * Signs the associate out: the server forgets this install's pushes, then everything the session
 * held here is dropped and the app starts over from its launch screen.
 */
class LogoutHandler @Inject constructor(
    private val heroApi: HeroApi,
    private val deviceInstallationProvider: DeviceInstallationProvider,
    private val pushManager: PushManager,
    private val userSessionPersister: UserSessionPersister,
    private val retailerProvider: RetailerProvider,
    private val socketApi: SocketApi,
    private val twilioManager: TwilioManager,
    private val unauthorizedErrorObserver: UnauthorizedErrorObserver,
    private val reminderManager: ReminderManager,
    private val memoryCache: MemoryCache,
    private val mediaStorage: MediaStorage,
    private val availabilityRepository: AvailabilityRepository,
    private val liveChatRepository: LiveChatRepository,
    private val trackingRepository: TrackingRepository,
    private val restartApplication: RestartApplication
) {

    /**
     * Blocks on the server call. A failure other than an unauthorized answer (the session is over
     * anyway) is thrown and leaves the associate signed in.
     */
    fun logout() {
        try {
            heroApi.logout(deviceInstallationProvider.installationId().orEmpty())
        } catch (e: Exception) {
            // Rethrowing here happens before anything local was touched, so a failed logout leaves
            // the session fully in place.
            if (!HeroException.isUnauthorised(e)) throw e
        }

        unauthorizedErrorObserver.stop()
        // Mirrors Authenticator's startServices, which sets the flag to true before subscribing;
        // here it is set false before the push session is cleared.
        pushManager.isAuthenticated = false
        pushManager.clearSession()
        socketApi.disconnect()
        twilioManager.clearConversationData()
        listOf(reminderManager, memoryCache, mediaStorage, availabilityRepository, liveChatRepository, trackingRepository)
            .forEach { it.clear() }
        // Token and retailer go only after every service above was stopped and cleared, so if any
        // of those throws the associate is still stored as signed in.
        userSessionPersister.setAuthToken(null)
        retailerProvider.setRetailer(null, null)

        // blockingAwait makes logout return only once the restart Completable finished, and
        // rethrows its error.
        restartApplication.execute(null).blockingAwait()
    }
}
