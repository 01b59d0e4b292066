package com.selvivo.hero.ui.chats.chat.cell

import com.selvivo.hero.databinding.ChatCellDateSeparatorBinding
import com.selvivo.hero.entities.conversations.messages.BaseMessage
import com.selvivo.hero.entities.conversations.messages.ChatItemType
import java.util.Date

/**
 * The day separator between messages of different days. The adapter binds it with the day's date.
 */
class DateHeaderViewHolder(
    private val binding: ChatCellDateSeparatorBinding,
    private val params: CellParams
) : BaseCellViewHolder(binding.root) {

    fun bind(date: Date) {
        binding.date.text = params.timeFormatter.dateSeparatorForConversation(date)
    }

    override fun bind(item: BaseMessage, data: List<ChatItemType>) {
        item.params.date?.let { bind(it) }
    }

    override fun unbind() = Unit
}
