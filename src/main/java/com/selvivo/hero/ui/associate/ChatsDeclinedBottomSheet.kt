/*
 * The companion's show builds the sheet, sets its two flags from the declined event and the
 * caller's hasActiveChat, and shows it. The title and message are then picked from those flags
 * when the sheet asks for them.
 */
package com.selvivo.hero.ui.associate

import androidx.fragment.app.FragmentManager
import com.selvivo.hero.R
import com.selvivo.hero.entities.associate.AssociateEvent
import com.selvivo.hero.ui.library.dialog.ModalBottomSheet

/**
 * Told after a declined chat: after too many declines the user was made unavailable; with a chat
 * still open they can carry on with it.
 */
class ChatsDeclinedBottomSheet : ModalBottomSheet() {

    /**
     * True when the event reported the decline limit or a switch to unavailable. It outranks
     * hasActiveChat in message().
     */
    private var maxDeclined = false
    private var hasActiveChat = false

    override fun title(): String = getString(
        if (maxDeclined) R.string.chats_declined_max_title else R.string.chats_declined_title
    )

    override fun message(): String = getString(
        when {
            maxDeclined -> R.string.chats_declined_max_message
            // Reached only when maxDeclined is false, so with both flags true the max message
            // wins.
            hasActiveChat -> R.string.chats_declined_active_chat_message
            else -> R.string.chats_declined_message
        }
    )

    override fun positiveButtonText(): String = getString(R.string.chats_declined_ok)

    companion object {
        private const val TAG = "chats_declined"

        fun show(
            fragmentManager: FragmentManager,
            event: AssociateEvent,
            hasActiveChat: Boolean,
            onDismiss: (() -> Unit)? = null
        ) {
            // Any other event type gives null here, and the sheet then shows the plain declined
            // texts.
            val declined = event.type as? AssociateEvent.Type.ConversationDeclined
            ChatsDeclinedBottomSheet().apply {
                // Either flag alone turns on the max texts. A null event type counts as false
                // because of the == true checks.
                maxDeclined = declined?.maxDecline == true || declined?.goUnavailable == true
                this.hasActiveChat = hasActiveChat
                // The same callback is set for the OK button and for dismissal. Without onDismiss,
                // neither listener is set.
                onDismiss?.let {
                    setPositiveListener(it)
                    setDismissListener(it)
                }
            }.show(fragmentManager, TAG)
        }
    }
}
