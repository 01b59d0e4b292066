package com.selvivo.hero.ui.chats.archive

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mikepenz.fastadapter.binding.AbstractBindingItem
import com.selvivo.hero.R
import com.selvivo.hero.databinding.ArchivedChatItemBinding
import com.selvivo.hero.entities.conversations.archive.ArchiveListItem

/**
 * One archived chat in an archive tab: the shopper's name, the last message and its time, and the
 * top-rated and sales chips when they apply. A tap goes to [listener].
 */
class ArchivedChatItem(
    val item: ArchiveListItem,
    private val listener: ArchiveChatClickedListener
) : AbstractBindingItem<ArchivedChatItemBinding>() {

    /**
     * Differs from the section headers' type 0 in the same list.
     */
    override val type: Int
        get() = R.layout.archived_chat_item

    override fun bindView(binding: ArchivedChatItemBinding, payloads: List<Any>) {
        with(binding) {
            name.text = item.name
            lastMessage.text = item.message
            timestamp.text = item.formattedDate
            topRated.visibility = if (item.topRated) View.VISIBLE else View.GONE
            salesAmount.visibility = if (item.salesCount > 0) View.VISIBLE else View.GONE
            salesAmount.text = item.salesAmount
            root.setOnClickListener { listener.chatClicked(item.chat) }
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ArchivedChatItemBinding {
        return ArchivedChatItemBinding.inflate(inflater, parent, false)
    }
}
