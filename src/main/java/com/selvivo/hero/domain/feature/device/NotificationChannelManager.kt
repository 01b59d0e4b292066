package com.selvivo.hero.domain.feature.device

interface NotificationChannelManager {

    /**
     * Creates (or updates) the app's notification channels.
     */
    fun initChannels()
}
