package com.selvivo.hero.ui.inappnotification

import androidx.fragment.app.FragmentActivity
import com.selvivo.hero.entities.notifications.InAppNotification
import com.selvivo.hero.ui.library.helpers.postSafely
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * One in-app notification on screen: puts it into the view model and opens the dialog (or
 * reuses the one already open), and closes it after a delay.
 */
class InAppNotificationDisplayer private constructor(private val activity: FragmentActivity) {

    private var pendingDismiss: Disposable? = null

    fun dismissDelayed(seconds: Long) {
        pendingDismiss?.dispose()
        pendingDismiss = postSafely(seconds, TimeUnit.SECONDS) {
            val dialog = activity.supportFragmentManager.findFragmentByTag(InAppNotificationDialog.TAG) as InAppNotificationDialog?
            dialog?.dismissAllowingStateLoss()
        }
    }

    companion object {
        /** Seconds a notification stays before closing itself, unless a tap closes it earlier. */
        private const val DISPLAY_SECONDS = 5L

        fun display(
            activity: FragmentActivity,
            notification: InAppNotification,
            viewModel: InAppNotificationViewModel
        ): InAppNotificationDisplayer {
            viewModel.show(notification)
            val manager = activity.supportFragmentManager
            if (manager.findFragmentByTag(InAppNotificationDialog.TAG) == null && !manager.isStateSaved) {
                InAppNotificationDialog().show(manager, InAppNotificationDialog.TAG)
            }
            return InAppNotificationDisplayer(activity).apply {
                // An incoming video call stays until it is answered, declined or expires.
                val seconds = (notification as? InAppNotification.IncomingVideoCall)?.expirationSeconds ?: DISPLAY_SECONDS
                viewModel.dismissAfter(seconds)
                dismissDelayed(seconds)
            }
        }
    }
}
