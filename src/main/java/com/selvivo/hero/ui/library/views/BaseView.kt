package com.selvivo.hero.ui.library.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner

/**
 * A FrameLayout that follows the lifecycle of the screen it is attached to: [onPause] runs when the
 * screen pauses, while the view is attached.
 */
abstract class BaseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), DefaultLifecycleObserver {

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The layout preview has no lifecycle owner.
        if (!isInEditMode) findViewTreeLifecycleOwner()?.lifecycle?.addObserver(this)
    }

    override fun onDetachedFromWindow() {
        findViewTreeLifecycleOwner()?.lifecycle?.removeObserver(this)
        super.onDetachedFromWindow()
    }

    override fun onPause(owner: LifecycleOwner) {
        onPause()
    }

    /**
     * The screen paused: running animations stop where they are.
     */
    open fun onPause() {
        animate().cancel()
    }
}
