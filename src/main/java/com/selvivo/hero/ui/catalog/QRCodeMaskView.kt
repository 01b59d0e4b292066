/*
 * Draws a circle of radius 25 px centred at (0, 25) with a CLEAR-mode paint. Only its right half
 * lies inside the view, at the left edge.
 */
package com.selvivo.hero.ui.catalog

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.View

class QRCodeMaskView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint: Paint =
        Paint().apply {
            // CLEAR sets the pixels under each shape to transparent in the target canvas instead
            // of painting a colour.
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        canvas?.drawCircle(0f, 25f, 25f, paint)
    }
}
