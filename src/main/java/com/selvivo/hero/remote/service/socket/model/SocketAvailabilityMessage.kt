/*
 * Carries an availability flag for a room, tagged with its trigger string.
 */
package com.selvivo.hero.remote.service.socket.model

data class SocketAvailabilityMessage(val roomId: String, val trigger: String, val data: ApiAvailability) {
    /**
     * A null available value stays distinct from false.
     */
    data class ApiAvailability(val available: Boolean?)
}
