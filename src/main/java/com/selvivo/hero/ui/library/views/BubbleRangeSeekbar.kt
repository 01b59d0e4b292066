package com.selvivo.hero.ui.library.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import com.google.android.material.slider.RangeSlider

/**
 * A two-handle range (a price range): bounds and start values are set first and take effect
 * together on [apply]. The change listener follows the handles; the final value listener runs when
 * a handle is let go.
 */
class BubbleRangeSeekbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RangeSlider(context, attrs) {

    private var minValue = 0f
    private var maxValue = 100f
    private var minStartValue = 0f
    private var maxStartValue = 100f

    fun setMinValue(value: Number) {
        minValue = value.toFloat()
    }

    fun setMaxValue(value: Number) {
        maxValue = value.toFloat()
    }

    fun setMinStartValue(value: Number) {
        minStartValue = value.toFloat()
    }

    fun setMaxStartValue(value: Number) {
        maxStartValue = value.toFloat()
    }

    /** Applies the bounds and start values set since the last call; start values are kept in bounds. */
    fun apply() {
        valueFrom = minValue
        valueTo = maxOf(maxValue, minValue + 1f)
        values = listOf(minStartValue.coerceIn(valueFrom, valueTo), maxStartValue.coerceIn(valueFrom, valueTo))
    }

    fun setOnRangeSeekbarChangeListener(listener: (minValue: Number, maxValue: Number) -> Unit) {
        addOnChangeListener { slider, _, _ -> listener(slider.values[0], slider.values[1]) }
    }

    @SuppressLint("RestrictedApi")
    fun setOnRangeSeekbarFinalValueListener(listener: (minValue: Number, maxValue: Number) -> Unit) {
        addOnSliderTouchListener(object : OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: RangeSlider) = Unit

            override fun onStopTrackingTouch(slider: RangeSlider) {
                listener(slider.values[0], slider.values[1])
            }
        })
    }
}
