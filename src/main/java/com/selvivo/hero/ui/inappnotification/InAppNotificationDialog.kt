/*
 * Hosts the Compose notification in a plain Dialog that spans the top of the screen, with no
 * dimming and without blocking touches outside it. It reads the notification view model from the
 * host activity, so it must be shown from a BaseActivity. When dismissed, it tells that activity.
 */
package com.selvivo.hero.ui.inappnotification

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import com.selvivo.hero.ui.compose.AppTheme
import com.selvivo.hero.ui.library.base.BaseActivity

/**
 * Shows the in-app notification of [BaseActivity]'s view model at the top of the screen, without
 * taking the focus from the screen below.
 */
class InAppNotificationDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast throws a ClassCastException if the host is not a BaseActivity.
        val activity = requireActivity() as BaseActivity
        val dialog = Dialog(activity)
        dialog.setContentView(ComposeView(activity).apply {
            setContent {
                AppTheme {
                    InAppNotification(activity.notificationViewModel)
                }
            }
        })
        dialog.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Full width but only as tall as its content, so the dialog covers just the banner
            // area.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.TOP)
            // Touches outside the dialog go to the window behind it, so the screen below stays
            // usable while the banner is shown.
            addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        return dialog
    }

    /**
     * After the fragment is detached, activity may be null, so the safe cast skips the callback
     * instead of throwing.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        (activity as? BaseActivity)?.onDismissNotification()
    }

    companion object {
        /**
         * The tag used to find an open dialog, so a second one is not stacked on top of it.
         */
        const val TAG = "InAppNotificationDialog"
    }
}
