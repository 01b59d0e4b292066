/*
 * Draws a half-transparent black layer over the whole view with a square hole in the middle and a
 * white border around the hole. The shape is recomputed from the current size on each draw, so it
 * follows size changes.
 */
package com.selvivo.hero.ui.library.views.barcode

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * The overlay of the barcode scanner: the camera image is dimmed except for a centred square
 * window where the barcode goes, outlined in white.
 */
class ScannerViewFinder @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    private val dimPaint = Paint().apply { color = Color.argb(128, 0, 0, 0) }
    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 3 * resources.displayMetrics.density
    }
    private val window = RectF()
    private val dim = Path()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The square is 70% of the shorter side. For example, a 1000×2000 view gets a 700-pixel
        // square from (150, 650) to (850, 1350).
        val side = minOf(width, height) * 0.7f
        window.set((width - side) / 2, (height - side) / 2, (width + side) / 2, (height + side) / 2)
        dim.reset()
        // Even-odd filling leaves the inner rectangle unpainted, because it lies inside both
        // rectangles.
        dim.fillType = Path.FillType.EVEN_ODD
        dim.addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
        dim.addRect(window, Path.Direction.CW)
        canvas.drawPath(dim, dimPaint)
        canvas.drawRect(window, framePaint)
    }
}
