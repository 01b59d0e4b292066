package com.selvivo.hero.domain.feature.tracking

/**
 * Whether the shopper's camera is part of a video call; [type] is the value sent with video call
 * events.
 */
enum class VideoCallType(val type: String) {
    OneWay("One Way"),
    TwoWay("Two Way")
}
