/*
 * Draws a round record button that fades between an idle look (a white disc with a red dot) and a
 * recording look (a red disc with a white square). Both looks are painted on every frame. The mode
 * only changes the four paints' alpha and two scale fields, which setMode sets at once or animates
 * over 300 ms, calling postInvalidate on each step. onMeasure keeps the view square, so the width
 * alone fixes the centre and the radius.
 */
package com.selvivo.hero.ui.library.views

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import com.selvivo.hero.R
import com.selvivo.hero.ui.library.extensions.getColorCompat

class VideoButton(
    context: Context,
    attributeSet: AttributeSet?,
    defStyle: Int,
) : View(context, attributeSet, defStyle) {

    constructor(context: Context, attributeSet: AttributeSet) : this(context, attributeSet, 0)

    constructor(context: Context) : this(context, null, 0)

    private val idleInnerCirclePaint = Paint()
    private val idleOuterCirclePaint = Paint()

    private val recordingOuterCirclePaint = Paint()
    private val recordingSquarePaint = Paint()
    private val recordingSquareRect = Rect()

    private var mode: Mode
    /**
     * Held only so a later setMode can cancel an animation that is still running.
     */
    private var modeAnimator: ValueAnimator? = null

    private var recordingSquareScale: Float = 1.0f
    private var idleInnerCircleRadiusScale: Float = 1.0f

    init {
        idleInnerCirclePaint.isAntiAlias = true
        idleInnerCirclePaint.color = context.getColorCompat(R.color.cameraButtonRed)
        idleInnerCirclePaint.style = Paint.Style.FILL

        idleOuterCirclePaint.isAntiAlias = true
        idleOuterCirclePaint.color = Color.WHITE
        idleOuterCirclePaint.style = Paint.Style.FILL

        recordingOuterCirclePaint.isAntiAlias = true
        recordingOuterCirclePaint.color = context.getColorCompat(R.color.cameraButtonRed)
        recordingOuterCirclePaint.style = Paint.Style.FILL

        recordingSquarePaint.isAntiAlias = true
        recordingSquarePaint.color = Color.WHITE
        recordingSquarePaint.style = Paint.Style.FILL

        // New Paint objects are fully opaque and both scales start at 1, so this non-animated call
        // is what hides the recording look at the start.
        mode = Mode.Idle
        setMode(mode, false)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Half the width is both the centre and the outer radius, which relies on the square size
        // from onMeasure. For a width of 200, the discs have radius 100 and the red dot 23 at full
        // scale; the white square is 66 wide and offset by 67, so it spans 67 to 133.
        val outerSize = width.toFloat() / 2

        // Draw idle
        canvas.drawCircle(outerSize, outerSize, outerSize, idleOuterCirclePaint)
        canvas.drawCircle(
            outerSize,
            outerSize,
            width.toFloat() * 0.115f * idleInnerCircleRadiusScale,
            idleInnerCirclePaint
        )

        // Draw recording
        val squareSize = (width.toFloat() * 0.33f * recordingSquareScale).toInt()
        recordingSquareRect.set(0, 0, squareSize, squareSize)
        val rectOffset = outerSize.toInt() - recordingSquareRect.width() / 2
        recordingSquareRect.offset(rectOffset, rectOffset)
        // The recording disc is drawn over the idle look, so in idle mode its paints must have
        // alpha 0 for the idle look to show.
        canvas.drawCircle(outerSize, outerSize, outerSize, recordingOuterCirclePaint)
        canvas.drawRect(recordingSquareRect, recordingSquarePaint)
    }

    /**
     * On a tie the width spec wins, and the chosen size is passed as AT_MOST for both axes, so a
     * 300 by 200 space gives a 200 by 200 button.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Square view sized by the smaller of the two specs
        val size = if (MeasureSpec.getSize(widthMeasureSpec) > MeasureSpec.getSize(heightMeasureSpec)) heightMeasureSpec else widthMeasureSpec
        val widthHeightMeasureSpec = MeasureSpec.makeMeasureSpec(
            MeasureSpec.getSize(size),
            MeasureSpec.AT_MOST
        )
        super.onMeasure(widthHeightMeasureSpec, widthHeightMeasureSpec)
    }

    fun setMode(mode: Mode, animate: Boolean) {
        this.mode = mode
        // Cancelling stops the old listener from writing the same fields. The new animation starts
        // from fraction 0 wherever the old one stopped.
        this.modeAnimator?.cancel()
        if (animate) {
            // Only animatedFraction, which goes from 0 to 1 over the duration, is used, so the
            // single animated value is ignored.
            val animator: ValueAnimator = ValueAnimator.ofFloat(0f)
            animator.duration = 300L
            animator.addUpdateListener {
                // At fraction 0.5 the incoming look has alpha 127 and the outgoing one 128, with
                // both scales at 0.5.
                val opacity = (animator.animatedFraction * 255).toInt()
                val inverseOpacity = (255 - opacity)
                if (mode == Mode.Idle) {
                    idleInnerCirclePaint.alpha = opacity
                    idleOuterCirclePaint.alpha = opacity
                    idleInnerCircleRadiusScale = animator.animatedFraction

                    recordingOuterCirclePaint.alpha = inverseOpacity
                    recordingSquarePaint.alpha = inverseOpacity
                    recordingSquareScale = 1 - animator.animatedFraction
                } else {
                    recordingOuterCirclePaint.alpha = opacity
                    recordingSquarePaint.alpha = opacity
                    recordingSquareScale = animator.animatedFraction

                    idleInnerCirclePaint.alpha = inverseOpacity
                    idleOuterCirclePaint.alpha = inverseOpacity
                    idleInnerCircleRadiusScale = 1 - animator.animatedFraction
                }
                postInvalidate()
            }
            animator.start()
            this.modeAnimator = animator
        } else {
            if (mode == Mode.Idle) {
                idleInnerCirclePaint.alpha = 255
                idleOuterCirclePaint.alpha = 255
                idleInnerCircleRadiusScale = 1.0f

                recordingOuterCirclePaint.alpha = 0
                recordingSquarePaint.alpha = 0
                recordingSquareScale = 0f
            } else {
                recordingOuterCirclePaint.alpha = 255
                recordingSquarePaint.alpha = 255
                recordingSquareScale = 1.0f

                idleInnerCirclePaint.alpha = 0
                idleOuterCirclePaint.alpha = 0
                idleInnerCircleRadiusScale = 0f
            }
        }
    }

    enum class Mode {
        Idle,
        Recording,
    }
}
