package com.selvivo.hero.entities.conversations.videocall

/**
 * The kinds of audio output a video call can use.
 */
enum class AudioDeviceType(val type: Int) {
    SpeakerPhone(0),
    Earpiece(1),
    Bluetooth(2),
    Headphone(3);

    companion object {
        /**
         * An unknown type falls back to the speakerphone.
         */
        fun forType(type: Int): AudioDeviceType = values().firstOrNull { it.type == type } ?: SpeakerPhone
    }
}
