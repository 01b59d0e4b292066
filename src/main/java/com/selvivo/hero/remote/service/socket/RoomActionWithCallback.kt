package com.selvivo.hero.remote.service.socket

/**
 * This model class pairs the join-room call for the given room with its associated callback.
 */
data class RoomActionWithCallback(val room : RoomAction, val callback : () -> Unit)
