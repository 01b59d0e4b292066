package com.selvivo.hero.entities.remote

/**
 * Whether the live-updates socket is connected.
 */
enum class SocketConnectionState {
    Connected,
    Disconnected
}
