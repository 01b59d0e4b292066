package com.selvivo.hero.ui.library.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.selvivo.hero.R
import com.selvivo.hero.ui.library.base.BaseDialog

/**
 * Tells the user the connection failed, with Retry and Cancel. Back or an outside tap does not
 * close it; each button runs its callback and closes it. A dialog the system recreates has lost
 * its callbacks, so it closes.
 */
class NoInternetRetryDialog : BaseDialog() {

    companion object {
        const val TAG = "NoInternetRetryDialog"

        fun newInstance(): NoInternetRetryDialog = NoInternetRetryDialog()

        /** Creates the dialog with its callbacks and shows it under [TAG]. */
        fun show(
            fragmentManager: FragmentManager,
            retryCallback: (DialogInterface, Int) -> Unit,
            cancelCallback: ((DialogInterface, Int) -> Unit)? = null,
        ): NoInternetRetryDialog = newInstance().apply {
            setRetryCallback(retryCallback)
            cancelCallback?.let { setCancelCallback(it) }
            show(fragmentManager, TAG)
        }
    }

    private var retryCallback: ((DialogInterface, Int) -> Unit)? = null
    private var cancelCallback: ((DialogInterface, Int) -> Unit)? = null

    /** Read when the dialog is created, so set it before showing. */
    fun setRetryCallback(callback: (DialogInterface, Int) -> Unit) {
        retryCallback = callback
    }

    fun setCancelCallback(callback: (DialogInterface, Int) -> Unit) {
        cancelCallback = callback
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = false
        if (retryCallback == null) dismiss()
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.error_connection_issue_title)
            .setMessage(R.string.error_connection_issue_body)
            .setPositiveButton(R.string.word_retry) { dialog, which -> retryCallback?.invoke(dialog, which) }
            .setNegativeButton(R.string.word_cancel) { dialog, which -> cancelCallback?.invoke(dialog, which) }
            .create()
            .apply { setCanceledOnTouchOutside(false) }
    }
}
