package com.selvivo.hero.entities.conversations.videocall

/**
 * An audio output the associate can pick during a video call. type is an [AudioDeviceType.type].
 */
data class AudioDevice(
    val type: Int,
    val name: String
)
