/*
 * Declares vibration calls: a timed pulse, tick, ring and stop.
 */
package com.selvivo.hero.domain.feature.device

interface VibrationController {
    fun vibrate(
        milliseconds: Long = 500,
        amplitude: Int = 127
   )

    fun tick()

    fun ring()

    fun stop()
}
