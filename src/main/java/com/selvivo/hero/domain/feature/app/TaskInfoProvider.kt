package com.selvivo.hero.domain.feature.app

/**
 * What the app's task shows right now: whether any screen is visible and which one is on top.
 */
interface TaskInfoProvider {

    /**
     * Starts following the app's screens; called once when the application starts.
     */
    fun init()

    fun isInForeground(): Boolean

    fun isInBackground(): Boolean

    /**
     * True when the screen on top cannot host the full-screen takeover overlay.
     */
    fun cannotShowTakeoverOnTopActivity(): Boolean

    /**
     * Closes the screens that belong to a live chat and end with it.
     */
    fun finishAutoEndedActivities()
}
