package com.selvivo.hero.ui.library.views

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.slider.RangeSlider

/**
 * The two handles that choose the kept part of a video, from 0 to 1 of its length.
 */
class VideoTrimRangeSeekbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RangeSlider(context, attrs) {

    init {
        valueFrom = 0f
        valueTo = 1f
        values = listOf(0f, 1f)
    }
}
