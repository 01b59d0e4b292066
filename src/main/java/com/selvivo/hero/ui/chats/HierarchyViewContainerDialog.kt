package com.selvivo.hero.ui.chats

import androidx.fragment.app.DialogFragment
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Base of the dialogs a chat screen lays over its own view hierarchy. Work a dialog posts with
 * [addToDisposables] (timers, delayed dismissals) is dropped with the dialog's view, so it never
 * runs against a dialog that is gone.
 */
abstract class HierarchyViewContainerDialog : DialogFragment() {

    private val disposables = CompositeDisposable()

    fun addToDisposables(disposable: Disposable) {
        disposables.add(disposable)
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }
}
