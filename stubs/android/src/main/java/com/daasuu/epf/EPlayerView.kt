// Stand-in for EPF's (com.daasuu.epf, JitPack only) EPlayerView: instead of a GL surface, a
// FrameLayout that draws its content through the filter's colour matrix on a hardware layer.
package com.daasuu.epf

import android.content.Context
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.FrameLayout
import com.daasuu.epf.filter.GlFilter

class EPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private var filter: GlFilter? = null

    fun setGlFilter(filter: GlFilter?) {
        this.filter = filter
        val paint = filter?.let { Paint().apply { colorFilter = ColorMatrixColorFilter(it.colorMatrix()) } }
        setLayerType(if (paint == null) LAYER_TYPE_NONE else LAYER_TYPE_HARDWARE, paint)
    }
}
