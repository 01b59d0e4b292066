package com.selvivo.hero.ui.onboarding

import androidx.annotation.DrawableRes

/**
 * What an onboarding step may change on its host's toolbar and background: the sign-out, done
 * and academy next items, the paging dots and the milestone picture.
 */
interface OnboardingMenuListener {
    fun showSignOutMenuItem()
    fun hideSignOutMenuItem()
    fun showDoneMenuItem()
    fun hideDoneMenuItem()
    fun enableDoneMenuItem()
    fun disableDoneMenuItem()
    fun showNextAcademyItemMenuItem()
    fun hideNextAcademyItemMenuItem()
    fun setNextAcademyMenuText(text: String)
    fun setMilestoneBackground(@DrawableRes imageRes: Int)
    fun setPagingDots(totalSteps: Int, stepNumber: Int)
}
