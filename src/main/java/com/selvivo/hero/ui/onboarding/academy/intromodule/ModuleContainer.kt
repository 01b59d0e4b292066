package com.selvivo.hero.ui.onboarding.academy.intromodule

import android.view.View

/**
 * One page of the academy pager: binds its module into [containerView] and plays or pauses its
 * media while the page is shown.
 */
abstract class ModuleContainer(val containerView: View) {
    abstract fun bind()
    abstract fun unbind()
    abstract fun setHeight()
    abstract fun play()
    abstract fun pauseIfPlaying()
}
