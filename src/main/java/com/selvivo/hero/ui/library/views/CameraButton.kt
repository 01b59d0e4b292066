/*
 * Draws a round shutter-style button as a filled inner circle inside a stroked ring, and animates
 * it on touch. onTouchEvent drives two private steps: activateButton slightly enlarges the view
 * and switches the inner colour on press. restoreButton scales it back and restores the idle
 * colour on release, on cancel, when the finger leaves the bounds, or when the button is disabled.
 * The flags isIconShrinking and isIconRestoring are shared by these steps and stop either
 * animation from being restarted while it runs; performClick and setEnabled clear both.
 */
package com.selvivo.hero.ui.library.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator

import com.selvivo.hero.R
import com.selvivo.hero.ui.library.extensions.dpToPx
import com.selvivo.hero.ui.library.extensions.getColorCompat

class CameraButton @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attributeSet, defStyle) {

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The inner circle keeps a fixed 19dp radius whatever the view size.
        canvas.drawCircle(width / 2f, height / 2f, innerCircleRadius, innerCirclePaint)
        // Half the stroke width is subtracted because a stroke is centred on its path; a width of
        // 120 with a 4px ring gives radius 58, so the ring's outer edge meets the view edge.
        canvas.drawCircle(
            /* cx = */ width / 2f,
            /* cy = */ height / 2f,
            /* radius = */ width / 2 - outerCirclePaint.strokeWidth / 2,
            /* paint = */ outerCirclePaint
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        // Despite its name, this picks the spec whose size is smaller: an offer of 400 wide by 300
        // high yields the height spec, 300.
        val biggestDimension = if (widthSize > heightSize) heightMeasureSpec else widthMeasureSpec
        val size = MeasureSpec.getSize(biggestDimension)
        // The same AT_MOST spec on both axes makes the default View measuring return a square of
        // that size, here 300 by 300.
        val finalMeasureSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.AT_MOST)

        super.onMeasure(finalMeasureSpec, finalMeasureSpec)
    }

    override fun performClick(): Boolean {
        // Clearing both flags lets the next press or release start its animation even if an
        // earlier animation's end action has not run yet.
        isIconRestoring = false
        isIconShrinking = false
        return super.performClick()
    }

    /**
     * A touch counts as off the button once its coordinates fall outside 0..measuredWidth by
     * 0..measuredHeight.
     */
    private fun shouldRestore(event: MotionEvent): Boolean =
        event.x < 0 || event.y < 0 || event.x > measuredWidth || event.y > measuredHeight

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return if (event != null) {
            // After the finger slides off, the button returns to idle and the event goes to the
            // default View handling, so this code fires no click for that touch.
            if (shouldRestore(event)) {
                restoreButton()
                return super.onTouchEvent(event)
            }
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    activateButton()
                }

                MotionEvent.ACTION_UP -> {
                    restoreButton()
                    // restoreButton runs on every release, but the click fires only when the
                    // button is enabled.
                    if (isEnabled) performClick()
                }

                MotionEvent.ACTION_CANCEL -> {
                    restoreButton()
                }

                else -> {
                    // Moves and any other actions inside the bounds are reported as not consumed.
                    return false
                }
            }

            true
        } else {
            false
        }
    }


    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Both flags are cleared first so that restoreButton's guard cannot skip it, which returns
        // the button to scale 1 and the idle colour even mid-animation.
        if (!enabled) {
            isIconShrinking = false
            isIconRestoring = false
            restoreButton()
        }
    }

    private var isIconRestoring = false
    private var isIconShrinking = false

    // ------------------------
    // Colour related variables
    // ------------------------
    private val outerCirclePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val outerCircleIdleColor =
        context.getColorCompat(R.color.cameraButtonOuterCircleIdleColor)

    private val innerCirclePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val innerCircleIdleColor =
        context.getColorCompat(R.color.cameraButtonInnerCircleIdleColor)
    private val innerCircleActivatedColor =
        context.getColorCompat(R.color.cameraButtonInnerCircleActivatedColor)

    /**
     * Computed on first access, which is the first draw.
     */
    private val innerCircleRadius: Float by lazy {
        context.dpToPx(19f).toFloat()
    }

    private val interpolator: Interpolator =
        AnimationUtils.loadInterpolator(
            context,
            android.R.interpolator.fast_out_slow_in
        )

    init {
        innerCirclePaint.color = innerCircleIdleColor
        innerCirclePaint.style = Paint.Style.FILL

        outerCirclePaint.color = outerCircleIdleColor
        outerCirclePaint.style = Paint.Style.STROKE
        // The stroke width set here is also used in onDraw to inset the ring radius.
        outerCirclePaint.strokeWidth = resources.getDimension(R.dimen.camera_button_ring_width)
    }

    private fun activateButton() {
        // A press on a disabled button, or a repeated down while the grow animation is still
        // running, changes nothing.
        if (!isEnabled || isIconShrinking) {
            return
        }
        isIconRestoring = false
        isIconShrinking = true
        // Scales to 107% over 150ms. The end action clears the flag so that a later press can
        // animate again.
        animate()
            .setDuration(150)
            .setInterpolator(interpolator)
            .scaleX(1.07f)
            .scaleY(1.07f)
            .withEndAction { isIconShrinking = false }
            .start()
        innerCirclePaint.color = innerCircleActivatedColor
        // Repaint is needed so that onDraw picks up the new inner colour.
        postInvalidate()
    }

    private fun restoreButton() {
        // A second restore while one is already running is ignored, so the 250ms animation is not
        // restarted.
        if (isIconRestoring) {
            return
        }
        isIconShrinking = false
        isIconRestoring = true
        // Returns to scale 1 over 250ms on a decelerating curve, which is slower than the press
        // animation.
        animate()
            .setDuration(250)
            .setInterpolator(DecelerateInterpolator())
            .scaleX(1f)
            .scaleY(1f)
            .withEndAction { isIconRestoring = false }
            .start()
        innerCirclePaint.color = innerCircleIdleColor
        postInvalidate()
    }
}
