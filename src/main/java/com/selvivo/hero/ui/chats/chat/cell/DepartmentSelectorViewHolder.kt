/*
 * Shows the department the shopper picked as a system line. A message of any other type, or one
 * with no department, shows empty text instead of failing, and unbind has nothing to release.
 */
package com.selvivo.hero.ui.chats.chat.cell

import com.selvivo.hero.R
import com.selvivo.hero.databinding.ChatCellNeedSelectorBinding
import com.selvivo.hero.entities.conversations.messages.DepartmentSelectorMessage
import com.selvivo.hero.entities.conversations.messages.BaseMessage
import com.selvivo.hero.entities.conversations.messages.ChatItemType

/**
 * The department the shopper picked before the chat was routed.
 */
class DepartmentSelectorViewHolder(private val binding: ChatCellNeedSelectorBinding) : BaseCellViewHolder(binding.root) {

    override fun bind(item: BaseMessage, data: List<ChatItemType>) {
        val context = binding.root.context
        binding.messageText.text = (item as? DepartmentSelectorMessage)?.department.orEmpty()
    }

    override fun unbind() = Unit
}
