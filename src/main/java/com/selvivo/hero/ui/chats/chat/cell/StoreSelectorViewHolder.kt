/*
 * Shows the shopper's preferred store by formatting the preferred_store string with the store name
 * from a StoreSelectorMessage. When a name is present, everything from its first occurrence in the
 * formatted text to the end is set in bold. A null or blank name, or any other message type, gives
 * the same string formatted with an empty name and no styling. The cell holds no subscription, so
 * unbind does nothing.
 */
package com.selvivo.hero.ui.chats.chat.cell

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import com.selvivo.hero.R
import com.selvivo.hero.databinding.ChatCellNeedSelectorBinding
import com.selvivo.hero.entities.conversations.messages.BaseMessage
import com.selvivo.hero.entities.conversations.messages.ChatItemType
import com.selvivo.hero.entities.conversations.messages.StoreSelectorMessage

/**
 * Reference: chat_cell_need_selector.xml
 */
class StoreSelectorViewHolder(
    private val binding: ChatCellNeedSelectorBinding
) : BaseCellViewHolder(binding.root) {

    override fun bind(item: BaseMessage, data: List<ChatItemType>) {
        binding.apply {
            val context = root.context

            when {
                (item is StoreSelectorMessage) -> {
                    if (item.store.isNullOrBlank().not()) {
                        val text = context.getString(R.string.preferred_store, item.store)
                        messageText.text = SpannableString(text).apply {
                            // The non-null assertion relies on the blank check above. For example,
                            // if the formatted text is 30 characters long and the name first
                            // appears at index 18, the bold span covers 18 to 30.
                            val needBoldStart = text.indexOf(item.store!!)
                            val needBoldEnd = text.length

                            // INCLUSIVE_INCLUSIVE makes text inserted at either edge of the span
                            // bold as well.
                            this.setSpan(
                                StyleSpan(Typeface.BOLD),
                                needBoldStart,
                                needBoldEnd,
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE
                            )
                        }
                    } else {
                        messageText.text = context.getString(R.string.preferred_store, "")
                    }
                }

                else -> {
                    messageText.text = context.getString(R.string.preferred_store, "")
                }
            }
        }
    }

    override fun unbind() {}
}
