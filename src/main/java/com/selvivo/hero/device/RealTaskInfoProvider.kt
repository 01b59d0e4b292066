package com.selvivo.hero.device

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.selvivo.hero.domain.feature.app.TaskInfoProvider
import com.selvivo.hero.presentation.base.ScreenTakeOverPresenter
import com.selvivo.hero.presentation.chats.chat.AutoEndPresenter

/**
 * Follows the app's activities through the application's lifecycle callbacks: how many are
 * started (visible) and which one was resumed last (on top).
 */
class RealTaskInfoProvider(private val application: Application) :
    TaskInfoProvider, Application.ActivityLifecycleCallbacks {

    // region - State

    private val createdActivities = mutableListOf<Activity>()

    private var startedActivities = 0

    private var topActivity: Activity? = null

    // endregion

    // region - TaskInfoProvider

    override fun init() {
        application.registerActivityLifecycleCallbacks(this)
    }

    override fun isInForeground(): Boolean = startedActivities > 0

    override fun isInBackground(): Boolean = !isInForeground()

    /**
     * Only screens that take part in the takeover presenter can lay the overlay over themselves.
     */
    override fun cannotShowTakeoverOnTopActivity(): Boolean =
        topActivity !is ScreenTakeOverPresenter.View

    /**
     * The screens that close when their live chat is auto-ended are the ones its presenter drives.
     */
    override fun finishAutoEndedActivities() {
        createdActivities.filter { it is AutoEndPresenter.View }.forEach { it.finish() }
    }

    // endregion

    // region - ActivityLifecycleCallbacks

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        createdActivities.add(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        startedActivities++
    }

    override fun onActivityResumed(activity: Activity) {
        topActivity = activity
    }

    override fun onActivityPaused(activity: Activity) = Unit

    override fun onActivityStopped(activity: Activity) {
        startedActivities--
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) {
        createdActivities.remove(activity)
        if (topActivity == activity) topActivity = null
    }

    // endregion
}
