package com.selvivo.hero.domain.feature.device

import com.selvivo.hero.entities.device.ConnectionState

/**
 * Whether the device has a network connection right now.
 */
interface ConnectionStateProvider {
    fun connectionState(): ConnectionState
}
