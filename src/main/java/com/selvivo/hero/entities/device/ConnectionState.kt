package com.selvivo.hero.entities.device

/**
 * Whether the device has a network connection.
 */
enum class ConnectionState {
    Connected,
    Disconnected
}
