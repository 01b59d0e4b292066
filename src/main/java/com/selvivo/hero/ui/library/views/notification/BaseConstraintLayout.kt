package com.selvivo.hero.ui.library.views.notification

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * A ConstraintLayout that owns subscriptions: those given to [disposeOnDestroy] end when the view
 * leaves the window.
 */
abstract class BaseConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    protected val disposableOnDestroy = CompositeDisposable()

    protected fun disposeOnDestroy(disposable: Disposable) {
        disposableOnDestroy.add(disposable)
    }

    override fun onDetachedFromWindow() {
        // clear, not dispose: the view may be attached again and subscribe anew.
        disposableOnDestroy.clear()
        super.onDetachedFromWindow()
    }
}
