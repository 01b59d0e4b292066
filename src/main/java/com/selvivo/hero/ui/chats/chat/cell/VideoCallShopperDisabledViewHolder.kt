/*
 * Shows a notice that shoppers cannot call, followed by the word_manage text. That word is made an
 * underlined clickable span that calls startVideoCall on the optional listener. With a null
 * listener the link is still drawn, but a click does nothing.
 */
package com.selvivo.hero.ui.chats.chat.cell

import com.selvivo.hero.R
import com.selvivo.hero.databinding.ChatCellVideoCallShopperBinding
import com.selvivo.hero.entities.conversations.messages.BaseMessage
import com.selvivo.hero.entities.conversations.messages.ChatItemType
import com.selvivo.hero.ui.library.extensions.clickableUnderline
import com.selvivo.hero.ui.library.extensions.setDrawableStart
import com.selvivo.hero.ui.library.extensions.setLinkMovementMethod

/**
 * Reference: chat_cell_video_call_shopper.xml
 */
class VideoCallShopperDisabledViewHolder(
    private val binding: ChatCellVideoCallShopperBinding,
    private val videoSuggestionListener: VideoCallSuggestionViewHolder.VideoSuggestionListener?
) : BaseCellViewHolder(binding.root) {

    override fun bind(item: BaseMessage, data: List<ChatItemType>) {
        binding.apply {
            val context = root.context
            val manage = context.getString(R.string.word_manage)

            // The manage word is appended last, after a space, and the same string is then passed
            // to clickableUnderline.
            cellText.text =
                "${context.getString(R.string.shoppers_cannot_call_you)} $manage"

            cellText.setDrawableStart(R.drawable.ic_video_call_shopper_disabled)

            cellText.clickableUnderline(manage) {
                videoSuggestionListener?.startVideoCall()
            }
            // LinkMovementMethod is what lets clickable spans in a TextView receive taps.
            cellText.setLinkMovementMethod()
        }
    }

    override fun unbind() {}
}
