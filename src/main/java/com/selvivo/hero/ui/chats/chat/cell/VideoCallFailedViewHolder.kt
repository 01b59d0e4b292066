/*
 * Shows a fixed failed-call text in the call row's duration field; no field of the message is
 * read.
 */
package com.selvivo.hero.ui.chats.chat.cell

import com.selvivo.hero.R
import com.selvivo.hero.databinding.ChatCellVideoCallFailedBinding
import com.selvivo.hero.entities.conversations.messages.BaseMessage
import com.selvivo.hero.entities.conversations.messages.ChatItemType

/**
 * A video call that failed or was missed.
 */
class VideoCallFailedViewHolder(private val binding: ChatCellVideoCallFailedBinding) : BaseCellViewHolder(binding.root) {

    override fun bind(item: BaseMessage, data: List<ChatItemType>) {
        // The text is set from a resource on every bind, so a reused holder never keeps an earlier
        // value.
        binding.duration.setText(R.string.chat_video_call_failed)
    }

    override fun unbind() = Unit
}
