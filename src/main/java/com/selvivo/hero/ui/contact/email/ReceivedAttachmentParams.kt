/*
 * Holds an attachment's message id and margin flag, and reads spacing and tablet values from
 * resources.
 */
package com.selvivo.hero.ui.contact.email

import android.content.Context
import com.selvivo.hero.R

class ReceivedAttachmentParams(val context: Context, val withMargins: Boolean = false, var messageId: String = "") {

    /**
     * Each value is read from resources once, on first access, and then reused.
     */
    val margins by lazy { context.resources.getDimensionPixelOffset(R.dimen.stories_divider) }
    val sideMargins by lazy { context.resources.getDimensionPixelOffset(R.dimen.stories_side_padding) }
    val isTablet by lazy { context.resources.getBoolean(R.bool.tablet) }
}
