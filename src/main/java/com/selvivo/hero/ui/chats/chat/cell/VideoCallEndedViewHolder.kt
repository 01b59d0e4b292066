/*
 * Shows the notice that a video call has ended. bind subscribes to VideoCallCellPresenter and
 * passes it the message data, and the presenter chooses between showDuration and hideDuration.
 * unbind unsubscribes, so the presenter no longer reaches a recycled cell.
 */
package com.selvivo.hero.ui.chats.chat.cell

import android.view.View
import com.selvivo.hero.databinding.ChatCellVideoCallEndedBinding
import com.selvivo.hero.entities.conversations.messages.BaseMessage
import com.selvivo.hero.entities.conversations.messages.ChatItemType
import com.selvivo.hero.entities.conversations.messages.VideoCallEndedMessage
import com.selvivo.hero.presentation.chats.chat.cells.VideoCallCellPresenter

/**
 * Reference: chat_cell_video_call_ended.xml
 */
class VideoCallEndedViewHolder(
    private val presenter: VideoCallCellPresenter,
    private val binding: ChatCellVideoCallEndedBinding
) : BaseCellViewHolder(binding.root), VideoCallCellPresenter.View {

    override fun bind(item: BaseMessage, data: List<ChatItemType>) {
        presenter.subscribe(this)
        // Any message that is not a VideoCallEndedMessage makes this cast throw
        // ClassCastException.
        presenter.bind((item as VideoCallEndedMessage).data)
    }

    override fun unbind() {
        presenter.unsubscribe()
    }

    override fun showDuration(formattedDuration: String) {
        binding.apply {
            duration.text = formattedDuration
            duration.visibility = View.VISIBLE
        }
    }

    override fun hideDuration() {
        // GONE removes the duration's space from the layout.
        binding.duration.visibility = View.GONE
    }

    override fun showGenericError() {}
}
