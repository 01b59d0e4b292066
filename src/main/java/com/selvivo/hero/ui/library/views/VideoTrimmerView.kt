package com.selvivo.hero.ui.library.views

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import com.selvivo.hero.databinding.VideoTrimmerViewBinding

/**
 * Trims a video: its frames in a strip, two handles choosing the kept part and a playback position
 * on top. Times are reported in milliseconds. The kept part can't be made shorter than
 * [MINIMUM_TRIM_SECONDS]: a drag that would do so is undone and reported.
 */
class VideoTrimmerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    companion object {
        const val MINIMUM_TRIM_SECONDS = 3
    }

    private val binding = VideoTrimmerViewBinding.inflate(LayoutInflater.from(context), this, true)

    private var durationMilliseconds = 0L
    private var lastValidRange = listOf(0f, 1f)
    private var positionSeekbarMovingFromUser = false

    private var sliderListener: ((startMilliseconds: Long, endMilliseconds: Long) -> Unit)? = null
    private var positionChangingListener: ((positionMilliseconds: Long) -> Unit)? = null
    private var positionSettledListener: (() -> Unit)? = null
    private var triedTrimmingLessThanMinimumListener: (() -> Unit)? = null

    init {
        binding.trimmerRangeSeekbar.addOnChangeListener { slider, _, fromUser ->
            if (!fromUser) return@addOnChangeListener
            val values = slider.values
            if ((values[1] - values[0]) * durationMilliseconds < MINIMUM_TRIM_SECONDS * 1000L) {
                slider.values = lastValidRange
                triedTrimmingLessThanMinimumListener?.invoke()
            } else {
                lastValidRange = values
                sliderListener?.invoke(toMilliseconds(values[0]), toMilliseconds(values[1]))
            }
        }
        binding.positionSeekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (!fromUser) return
                positionSeekbarMovingFromUser = true
                positionChangingListener?.invoke(progress.toLong())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                positionSeekbarMovingFromUser = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                positionSettledListener?.invoke()
            }
        })
    }

    private fun toMilliseconds(fraction: Float) = (fraction * durationMilliseconds).toLong()

    // region - Listeners

    fun setSliderListener(listener: (startMilliseconds: Long, endMilliseconds: Long) -> Unit) {
        sliderListener = listener
    }

    fun setPositionChangingListener(listener: (positionMilliseconds: Long) -> Unit) {
        positionChangingListener = listener
    }

    fun setPositionSettledListener(listener: () -> Unit) {
        positionSettledListener = listener
    }

    fun setTriedTrimmingLessThanMinimumListener(listener: () -> Unit) {
        triedTrimmingLessThanMinimumListener = listener
    }

    // endregion

    // region - Content

    /**
     * Shows the frames side by side, each taking an equal share of the strip.
     */
    fun setThumbFrames(frames: List<Bitmap>) {
        binding.frames.removeAllViews()
        frames.forEach { frame ->
            binding.frames.addView(ImageView(context).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                setImageBitmap(frame)
            }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f))
        }
    }

    /**
     * Sets the video's length; the whole video is kept again and the position goes back to 0.
     */
    fun setDuration(durationInSeconds: Int) {
        durationMilliseconds = durationInSeconds * 1000L
        lastValidRange = listOf(0f, 1f)
        binding.trimmerRangeSeekbar.values = lastValidRange
        binding.positionSeekbar.max = durationMilliseconds.toInt()
        binding.positionSeekbar.progress = 0
    }

    /**
     * Moves the position to the playing time, unless the user is dragging it.
     */
    fun setPositionSeekbar(positionMilliseconds: Float) {
        if (!positionSeekbarMovingFromUser) binding.positionSeekbar.progress = positionMilliseconds.toInt()
    }

    /**
     * Cleared when playback resumes, so the position follows the video again.
     */
    fun setPositionSeekbarMovingFromUser(movingFromUser: Boolean) {
        positionSeekbarMovingFromUser = movingFromUser
    }

    // endregion
}
