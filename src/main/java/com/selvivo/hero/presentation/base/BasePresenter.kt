package com.selvivo.hero.presentation.base

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Base of every presenter. [subscribe] attaches the view and, when the view is a LifecycleOwner,
 * follows its lifecycle: the onLifecycle* hooks run at each event, [disposeOnPause] streams end at
 * ON_PAUSE and everything else ends at ON_DESTROY or [unsubscribe], whichever comes first.
 */
abstract class BasePresenter<V : BaseView> : DefaultLifecycleObserver {

    // region - View

    /**
     * The attached view, null before [subscribe] and after [unsubscribe] or ON_DESTROY.
     */
    @get:JvmName("currentView")
    var view: V? = null
        private set

    /**
     * Java-style read of [view], which some presenters call from Kotlin.
     */
    fun getView(): V? = view

    open fun subscribe(view: V) {
        this.view = view
        (view as? LifecycleOwner)?.lifecycle?.addObserver(this)
    }

    /**
     * Ends every stream held and detaches the view. Safe to call more than once.
     */
    open fun unsubscribe() {
        (view as? LifecycleOwner)?.lifecycle?.removeObserver(this)
        pauseDisposables.clear()
        disposables.clear()
        view = null
    }

    // endregion

    // region - Disposables

    private val disposables = CompositeDisposable()
    private val pauseDisposables = CompositeDisposable()

    /**
     * Held until [unsubscribe] or ON_DESTROY.
     */
    fun addToDisposables(disposable: Disposable) {
        disposables.add(disposable)
    }

    /**
     * Held until ON_DESTROY, or [unsubscribe] for a view without a lifecycle.
     */
    fun disposeOnDestroy(disposable: Disposable) {
        disposables.add(disposable)
    }

    /**
     * Held until the next ON_PAUSE, or [unsubscribe] for a view without a lifecycle.
     */
    fun disposeOnPause(disposable: Disposable) {
        pauseDisposables.add(disposable)
    }

    // The receiver forms get their own JVM names: on the JVM they take the same Disposable as the
    // member forms above.
    @JvmName("addReceiverToDisposables")
    fun Disposable.addToDisposables() = addToDisposables(this)

    @JvmName("disposeReceiverOnDestroy")
    fun Disposable.disposeOnDestroy() = disposeOnDestroy(this)

    @JvmName("disposeReceiverOnPause")
    fun Disposable.disposeOnPause() = disposeOnPause(this)

    // endregion

    // region - Lifecycle

    final override fun onCreate(owner: LifecycleOwner) = onLifecycleCreate()

    final override fun onStart(owner: LifecycleOwner) = onLifecycleStart()

    final override fun onResume(owner: LifecycleOwner) = onLifecycleResume()

    final override fun onPause(owner: LifecycleOwner) = onLifecyclePause()

    final override fun onStop(owner: LifecycleOwner) = onLifecycleStop()

    final override fun onDestroy(owner: LifecycleOwner) = onLifecycleDestroy()

    /** Hook for the view's ON_CREATE; the base holds nothing to start. */
    open fun onLifecycleCreate() = Unit

    /** Hook for the view's ON_START; the base holds nothing to start. */
    open fun onLifecycleStart() = Unit

    /** Hook for the view's ON_RESUME; the base holds nothing to start. */
    open fun onLifecycleResume() = Unit

    /**
     * Ends the streams given to [disposeOnPause]. Overrides call super.
     */
    open fun onLifecyclePause() {
        pauseDisposables.clear()
    }

    /** Hook for the view's ON_STOP; the base holds nothing to stop. */
    open fun onLifecycleStop() = Unit

    /**
     * Ends every stream and detaches the view. Overrides call super last.
     */
    open fun onLifecycleDestroy() {
        unsubscribe()
    }

    // endregion
}
