package com.selvivo.hero.entities.shoppablestories

/**
 * How a story item's video is loading: whether it is ready to play, and when buffering started
 * and ended (epoch milliseconds; the end is null until it is ready).
 */
data class ShoppableStoriesMediaModel(
    var isVideoReady: Boolean,
    var initialBufferingTime: Long?,
    var finalBufferingTime: Long?
)
