package com.selvivo.hero.ui.chats.chat.cell

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.selvivo.hero.entities.conversations.messages.BaseMessage
import com.selvivo.hero.entities.conversations.messages.ChatItemType

/**
 * Base of every chat feed cell. The adapter binds a message with the whole feed (cells may render
 * according to their neighbours) and unbinds the cell when its view leaves the window.
 */
abstract class BaseCellViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * The shopper's latest name, set by the adapter before every bind; empty until known.
     */
    protected var customerName: String = ""

    abstract fun bind(item: BaseMessage, data: List<ChatItemType>)

    abstract fun unbind()

    open fun updateCustomerName(customerName: String) {
        this.customerName = customerName
    }
}
