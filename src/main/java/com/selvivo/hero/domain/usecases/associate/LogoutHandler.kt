package com.selvivo.hero.domain.usecases.associate

import com.selvivo.hero.domain.feature.cache.UserSessionPersister
import com.selvivo.hero.domain.feature.device.DeviceInstallationProvider
import com.selvivo.hero.domain.feature.remote.HeroApi
import com.selvivo.hero.domain.feature.remote.socket.SocketApi
import com.selvivo.hero.domain.feature.twilio.TwilioManager
import com.selvivo.hero.domain.repositories.AvailabilityRepository
import com.selvivo.hero.domain.repositories.LiveChatRepository
import com.selvivo.hero.domain.usecases.ReminderManager
import javax.inject.Inject

/**
 * Signs the associate out: the server forgets this device's installation, the live connections
 * close and everything kept for the session is dropped.
 */
class LogoutHandler @Inject constructor(
    private val heroApi: HeroApi,
    private val deviceInstallationProvider: DeviceInstallationProvider,
    private val userSessionPersister: UserSessionPersister,
    private val socketApi: SocketApi,
    private val twilioManager: TwilioManager,
    private val reminderManager: ReminderManager,
    private val liveChatRepository: LiveChatRepository,
    private val availabilityRepository: AvailabilityRepository
) {

    /**
     * Blocking. The local session is dropped even when the server call fails; the failure is
     * then rethrown.
     */
    fun logout() {
        try {
            heroApi.logout(deviceInstallationProvider.installationId())
        } finally {
            socketApi.disconnect()
            twilioManager.clearConversationData()
            reminderManager.clear()
            liveChatRepository.clear()
            availabilityRepository.clear()
            deviceInstallationProvider.clear()
            userSessionPersister.setAuthToken(null)
        }
    }
}
