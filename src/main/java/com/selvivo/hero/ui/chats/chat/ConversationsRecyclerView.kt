package com.selvivo.hero.ui.chats.chat

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * The chat feed. Newest messages are at the bottom, so both helpers move to the last position.
 */
class ConversationsRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Animated move to the newest row; nothing happens while the feed is empty.
     */
    fun scrollToBottom() {
        val count = adapter?.itemCount ?: 0
        if (count > 0) smoothScrollToPosition(count - 1)
    }

    /**
     * Jumps without animation to the newest row, used once the first page is shown.
     */
    fun setInitialPosition() {
        val count = adapter?.itemCount ?: 0
        if (count > 0) scrollToPosition(count - 1)
    }
}
