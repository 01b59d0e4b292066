package com.selvivo.hero.ui.library.views

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * A horizontal list whose end fades out while more items lie beyond it; the start does not fade.
 */
class FadingEdgeRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {

    init {
        isHorizontalFadingEdgeEnabled = true
    }

    override fun getLeftFadingEdgeStrength(): Float = 0f
}
