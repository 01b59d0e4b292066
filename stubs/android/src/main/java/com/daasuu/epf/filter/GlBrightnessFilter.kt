// Stand-in for EPF's (com.daasuu.epf, JitPack only) GlBrightnessFilter: adds brightness (-1..1, 0 is
// unchanged) to each colour channel.
package com.daasuu.epf.filter

import android.graphics.ColorMatrix

class GlBrightnessFilter : GlFilter() {

    private var brightness: Float = 0f

    fun setBrightness(brightness: Float) {
        this.brightness = brightness
    }

    override fun colorMatrix(): ColorMatrix {
        val offset = brightness * 255f
        return ColorMatrix(
            floatArrayOf(
                1f, 0f, 0f, 0f, offset,
                0f, 1f, 0f, 0f, offset,
                0f, 0f, 1f, 0f, offset,
                0f, 0f, 0f, 1f, 0f,
            )
        )
    }
}
