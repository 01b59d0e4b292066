/*
 * Base view holder that sets an attachment cell's margins from its grid column. Its margins follow
 * the R.bool.tablet flag, and the bottom margin is optional. It then clears the bottom padding and
 * requests a new layout.
 */
package com.selvivo.hero.ui.contact.email

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.selvivo.hero.R
import com.selvivo.hero.ui.library.extensions.padding

open class BaseReceivedAttachmentHolder(private val containerView: View) : RecyclerView.ViewHolder(containerView) {
    fun setupWithMargins(
        margins: Int,
        marginsAdditional: Int,
        withBottomMargin: Boolean,
        spanIndex: Int
    ) {
        val leftMargin: Int
        val rightMargin: Int

        // Example on a tablet with margins 8 and extra 4: span 0 gets left 12 and right 8, span 1
        // gets left 8 and right 12, and any other span gets 8 on both sides. On other devices
        // every span gets 12 on both sides.
        if (containerView.resources.getBoolean(R.bool.tablet)) {
            if (spanIndex == 0) {
                leftMargin = margins + marginsAdditional
                rightMargin = margins
            } else if (spanIndex == 1) {
                rightMargin = margins + marginsAdditional
                leftMargin = margins
            } else {
                rightMargin = margins
                leftMargin = margins
            }
        } else {
            rightMargin = margins + marginsAdditional
            leftMargin = rightMargin
        }

        var newLeftMargin = leftMargin
        var newRightMargin = rightMargin

        if (spanIndex == 0) newLeftMargin = margins + marginsAdditional
        if (spanIndex == 1) newRightMargin = margins + marginsAdditional

        // The top margin is always margins, while the bottom gets the extra only when asked, for
        // example 12 instead of 8.
        val finalNormalMargin = if (withBottomMargin) margins + marginsAdditional else margins

        // The cast throws if the parent's layout params carry no margins. Assigning params back
        // applies the change.
        val params = containerView.layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(newLeftMargin, margins, newRightMargin, finalNormalMargin)
        containerView.layoutParams = params
        containerView.padding(bottom = 0)
        containerView.requestLayout()
    }
}
