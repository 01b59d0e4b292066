/*
 * Wraps the inflated loading-indicator layout in a FrameLayout; the JvmOverloads constructors let
 * XML and code create it, and it keeps no state.
 */
package com.selvivo.hero.ui.library.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.selvivo.hero.databinding.LoadingIndicatorBinding

class LoadingIndicator @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attributeSet, defStyle) {

    init {
        LoadingIndicatorBinding.inflate(LayoutInflater.from(context), this, true)
    }

}
