/*
 * Shows a fixed call-declined text in the call row's duration field; no field of the message is
 * read.
 */
package com.selvivo.hero.ui.chats.chat.cell

import com.selvivo.hero.R
import com.selvivo.hero.databinding.ChatCellVideoCallDeclinedBinding
import com.selvivo.hero.entities.conversations.messages.BaseMessage
import com.selvivo.hero.entities.conversations.messages.ChatItemType

/**
 * The shopper declined the video call.
 */
class VideoCallDeclinedViewHolder(private val binding: ChatCellVideoCallDeclinedBinding) : BaseCellViewHolder(binding.root) {

    override fun bind(item: BaseMessage, data: List<ChatItemType>) {
        // The text comes from a resource on every bind, so a reused holder never keeps an earlier
        // value.
        binding.duration.setText(R.string.chat_video_call_declined)
    }

    override fun unbind() = Unit
}
