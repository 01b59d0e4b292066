/*
 * Shows how long a dropped video call lasted. bind subscribes this holder to
 * VideoCallCellPresenter and passes it the message's call data. The presenter then either supplies
 * a formatted duration or asks to hide it, and errors also hide it.
 */
package com.selvivo.hero.ui.chats.chat.cell

import android.view.View
import com.selvivo.hero.databinding.ChatCellVideoCallDisconnectedBinding
import com.selvivo.hero.entities.conversations.messages.BaseMessage
import com.selvivo.hero.entities.conversations.messages.ChatItemType
import com.selvivo.hero.entities.conversations.messages.VideoCallDisconnectedMessage
import com.selvivo.hero.presentation.chats.chat.cells.VideoCallCellPresenter

/**
 * A video call that dropped, with how long it lasted when known.
 */
class VideoCallDisconnectedViewHolder(
    private val presenter: VideoCallCellPresenter,
    private val binding: ChatCellVideoCallDisconnectedBinding
) : BaseCellViewHolder(binding.root), VideoCallCellPresenter.View {

    override fun bind(item: BaseMessage, data: List<ChatItemType>) {
        presenter.subscribe(this)
        // The unchecked cast throws if any other message type reaches this holder.
        presenter.bind((item as VideoCallDisconnectedMessage).data)
    }

    override fun unbind() {
        // Releases the presenter so that later callbacks no longer reach this holder once it shows
        // another row.
        presenter.unsubscribe()
    }

    override fun showDuration(formattedDuration: String) {
        binding.duration.text = formattedDuration
        binding.duration.visibility = View.VISIBLE
    }

    override fun hideDuration() {
        binding.duration.visibility = View.GONE
    }

    /**
     * An error hides the duration in the same way as hideDuration.
     */
    override fun showGenericError() {
        binding.duration.visibility = View.GONE
    }
}
