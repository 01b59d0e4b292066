package com.selvivo.hero.ui.library.base

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

/**
 * Base of the app's alert dialogs.
 */
abstract class BaseDialog : DialogFragment() {

    /** The activity showing this dialog; null while the dialog is not attached to one. */
    protected val lifecycleActivity: FragmentActivity?
        get() = activity
}
