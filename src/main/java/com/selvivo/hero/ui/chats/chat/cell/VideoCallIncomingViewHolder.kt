/*
 * Shows an incoming video call request with the shopper's name and the suggestion text. The start
 * and hide buttons go to the VideoSuggestionListener type that it shares with
 * VideoCallSuggestionViewHolder.
 */
package com.selvivo.hero.ui.chats.chat.cell

import com.selvivo.hero.R
import com.selvivo.hero.databinding.ChatCellVideoCallIncomingBinding
import com.selvivo.hero.entities.conversations.messages.BaseMessage
import com.selvivo.hero.entities.conversations.messages.ChatItemType
import com.selvivo.hero.entities.conversations.messages.SuggestionMessage

/**
 * The shopper asked for a video call: the associate can start it from here or hide the cell.
 */
class VideoCallIncomingViewHolder(
    private val binding: ChatCellVideoCallIncomingBinding,
    private val params: CellParams,
    private val videoSuggestionListener: VideoCallSuggestionViewHolder.VideoSuggestionListener?
) : BaseCellViewHolder(binding.root) {

    override fun bind(item: BaseMessage, data: List<ChatItemType>) {
        val context = binding.root.context
        // The name is customerName, or the conversation starter's first name when customerName is
        // null.
        binding.suggestionTitle.text = context.getString(
            R.string.chat_video_call_incoming, customerName ?: params.conversation.conversationStarter.firstName
        )
        // The unchecked cast throws if the item is not a SuggestionMessage.
        binding.suggestionMessage.text = (item as SuggestionMessage).text
        // With no listener, both buttons do nothing.
        binding.startVideoCall.setOnClickListener { videoSuggestionListener?.startVideoCall() }
        // Hide passes this message's id to hideCell.
        binding.hide.setOnClickListener { videoSuggestionListener?.hideCell(item.params.id) }
    }

    override fun unbind() = Unit
}
