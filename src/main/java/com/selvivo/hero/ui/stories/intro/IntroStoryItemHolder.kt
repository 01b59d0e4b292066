package com.selvivo.hero.ui.stories.intro

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selvivo.hero.R
import com.selvivo.hero.entities.onboarding.IntroModule

/**
 * Base holder for intro story items.
 */
open class IntroStoryItemHolder(private val containerView: View) : RecyclerView.ViewHolder(containerView) {

    /**
     * Reset the margins on the containerView to adjust to the grid's
     * calculated margins; start and end margins depend on the current spanIndex
     * on tablets.
     *
     * @param margins the base margin applied on every side.
     * @param marginsAdditional the additional margin added on packed edges of the grid.
     * @param withBottomMargin whether the additional margin is added to the bottom of the card.
     * @param spanIndex the item's span index in the grid.
     */
    fun setupWithMargins(margins: Int, marginsAdditional: Int, withBottomMargin: Boolean, spanIndex: Int) {

        val marginEnd: Int

        val marginStart: Int

        // Phones get the extra margin on both sides.
        if (!containerView.resources.getBoolean(R.bool.tablet)) {
            marginStart = margins + marginsAdditional
            marginEnd = margins + marginsAdditional
        } else if (spanIndex == 0) {
            marginStart = margins + marginsAdditional
            marginEnd = margins
        } else if (spanIndex == 1) {
            marginEnd = margins + marginsAdditional
            marginStart = margins
        } else { // other spans get equal start and end margins
            marginStart = margins
            marginEnd = margins
        }

        val bottomMargin = if (withBottomMargin) {
            margins + marginsAdditional
        } else {
            margins
        }

        // apply margins to the holder itself
        (containerView.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // The top margin is always just the base margin.
            setMargins(marginStart, margins, marginEnd, bottomMargin)
        }.also {
            containerView.layoutParams = it
            // Forces a new layout pass so the changed margins are applied.
            containerView.requestLayout()
        }
    }

    open fun showStory(story: IntroModule) {
        // nothing
    }

    open fun onAttach() {
        // optional
    }

    open fun onDetach() {
        // optional
    }

}
