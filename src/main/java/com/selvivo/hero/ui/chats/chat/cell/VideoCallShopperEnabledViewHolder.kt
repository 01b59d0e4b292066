/*
 * Shows a chat cell whose text is the "shoppers can call you" string followed by the "manage"
 * word, and starts a video call through the optional listener when that word is clicked.
 */
package com.selvivo.hero.ui.chats.chat.cell

import com.selvivo.hero.R
import com.selvivo.hero.databinding.ChatCellVideoCallShopperBinding
import com.selvivo.hero.entities.conversations.messages.BaseMessage
import com.selvivo.hero.entities.conversations.messages.ChatItemType
import com.selvivo.hero.ui.library.extensions.clickableUnderline
import com.selvivo.hero.ui.library.extensions.setLinkMovementMethod

class VideoCallShopperEnabledViewHolder(
    private val binding: ChatCellVideoCallShopperBinding,
    private val videoSuggestionListener: VideoCallSuggestionViewHolder.VideoSuggestionListener?
) : BaseCellViewHolder(binding.root) {

    override fun bind(item: BaseMessage, data: List<ChatItemType>) {
        val shoppersCanCallYou = binding.root.context.getString(R.string.shoppers_can_call_you)
        val manage = binding.root.context.getString(R.string.word_manage)
        binding.cellText.text = "$shoppersCanCallYou $manage"
        // The manage word is passed as the target, so it must appear verbatim in the text set
        // above. With a null listener, the click does nothing.
        binding.cellText.clickableUnderline(manage) {
            videoSuggestionListener?.startVideoCall()
        }
        binding.cellText.setLinkMovementMethod()
    }

    override fun unbind() {
    }
}
