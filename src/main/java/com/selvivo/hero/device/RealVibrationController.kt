/*
 * Wraps the device vibrator behind VibrationController and chooses the API by Android version:
 * VibratorManager's default vibrator from S on, VibrationEffect from O on, and the deprecated
 * millisecond call below that. The vibrator is fetched lazily on first use and then shared by
 * every method.
 */
package com.selvivo.hero.device

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import com.selvivo.hero.domain.feature.device.VibrationController

class RealVibrationController(private val context: Context) : VibrationController {

    val vibrator: Vibrator by lazy {
        // The VIBRATOR_SERVICE lookup is deprecated from S, hence the VibratorManager branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            (context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager).defaultVibrator
        } else {
            context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
    }

    override fun vibrate(milliseconds: Long, amplitude: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // amplitude must be 1 to 255 or VibrationEffect.DEFAULT_AMPLITUDE, or createOneShot
            // throws; below O it is ignored.
            val vibrationEffect = VibrationEffect.createOneShot(milliseconds, amplitude)
            vibrator.vibrate(vibrationEffect)
        } else {
            @Suppress("DEPRECATION") vibrator.vibrate(milliseconds)
        }
    }

    override fun tick() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Predefined effects start at Q; older versions approximate the tick with a 150 ms
            // pulse at amplitude 60.
            vibrator.vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_TICK))
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val vibrationEffect =
                VibrationEffect.createOneShot(150, 60)
            vibrator.vibrate(vibrationEffect)
        } else {
            @Suppress("DEPRECATION") vibrator.vibrate(150)
        }
    }

    override fun ring() {
        // 1300 ms at amplitude 127, about half of the 255 maximum.
        vibrate(1300, 127)
    }

    override fun stop() {
        vibrator.cancel()
    }
}
