/*
 * Shows a video call suggestion and sends the start and hide taps to an optional listener.
 */
package com.selvivo.hero.ui.chats.chat.cell

import com.selvivo.hero.databinding.ChatCellVideoCallSuggestionBinding
import com.selvivo.hero.entities.conversations.messages.BaseMessage
import com.selvivo.hero.entities.conversations.messages.ChatItemType
import com.selvivo.hero.entities.conversations.messages.SuggestionMessage

/**
 * Suggests starting a video call with the shopper; the cell can be hidden for good.
 */
class VideoCallSuggestionViewHolder(
    private val binding: ChatCellVideoCallSuggestionBinding,
    private val params: CellParams,
    private val videoSuggestionListener: VideoSuggestionListener?
) : BaseCellViewHolder(binding.root) {

    /**
     * This type is also passed to VideoCallIncomingViewHolder, so both call cells report to the
     * same kind of handler.
     */
    interface VideoSuggestionListener {
        fun startVideoCall()

        /**
         * Receives the id of the suggestion message whose hide button was tapped.
         */
        fun hideCell(id: String)
    }

    override fun bind(item: BaseMessage, data: List<ChatItemType>) {
        binding.suggestionText.text = (item as SuggestionMessage).text
        binding.startVideoCall.setOnClickListener { videoSuggestionListener?.startVideoCall() }
        // Listeners are set again on every bind, so a reused holder reports the id of its current
        // message.
        binding.hide.setOnClickListener { videoSuggestionListener?.hideCell(item.params.id) }
    }

    override fun unbind() = Unit
}
