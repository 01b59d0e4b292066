/*
 * Draws a horizontal row of touching-height circles, painting the first filledDots with one paint
 * and the rest with another. Colours, alphas and the gap come from styleable attributes. onMeasure
 * sizes the width from the height and the dot count.
 */
package com.selvivo.hero.ui.library.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.selvivo.hero.R
import com.selvivo.hero.ui.library.extensions.getColorCompat

/**
 * Show paging dots.
 */
class PagingDots(context: Context,
                 attributeSet: AttributeSet?, defStyle: Int)
    : View(context, attributeSet, defStyle) {

    constructor(context: Context, attributeSet: AttributeSet) : this(context, attributeSet, 0)

    constructor(context: Context) : this(context, null, 0)

    private val dotPaint = Paint()
    private val emptyDotPaint = Paint()
    private var dotGap = 0
    private var dotCount = 0
    private var filledDots = 0

    init {
        if (attributeSet != null) {
            val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.PagingDots)
            // Attributes are read by index; -1 means the attribute is absent, so the paint keeps
            // its default colour.
            val dotColorRes = typedArray.getResourceId(4, -1)
            if (dotColorRes != -1) {
                dotPaint.color = context.getColorCompat(dotColorRes)
            }
            val emptyDotColorRes = typedArray.getResourceId(2, -1)
            if (emptyDotColorRes != -1) {
                emptyDotPaint.color = context.getColorCompat(emptyDotColorRes)
            }
            // Alpha is set after the colour, because setting the colour also overwrites alpha; the
            // default fraction 1 gives 255.
            dotPaint.alpha = (255f * typedArray.getFloat(3, 1f)).toInt()
            emptyDotPaint.alpha = (255f * typedArray.getFloat(1, 1f)).toInt()
            dotGap = typedArray.getDimension(0, 0f).toInt()
            typedArray.recycle()
        }

        // Sample values so the layout preview shows dots.
        if (isInEditMode) {
            dotCount = 5
            filledDots = 3
        }
    }

    fun setDotCount(count: Int) {
        dotCount = count
        invalidate()
        requestLayout()
    }

    fun setFilledDots(progress: Int) {
        filledDots = progress
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val heightSpec = MeasureSpec.getSize(heightMeasureSpec)
        // Width = height × count + gap × (count − 1). Example: height 20, 5 dots, gap 8 gives 100
        // + 32 = 132; 0 dots gives −8, clamped to 0.
        super.onMeasure(MeasureSpec.makeMeasureSpec((heightSpec * dotCount + dotGap * (dotCount - 1)).coerceAtLeast(0), MeasureSpec.EXACTLY), heightMeasureSpec)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        for (i in 0 until dotCount) {
            val paintUsed = if (i < filledDots) dotPaint else emptyDotPaint
            val radius = height / 2f
            // Centre of dot i = radius × (2i + 1) + gap × i. Example: radius 10, gap 8, i = 2
            // gives 10 + 40 + 16 = 66.
            val x = radius + 2 * radius * i + dotGap * i
            val y = height / 2f
            canvas?.drawCircle(x, y, radius, paintUsed)
        }
    }
}
