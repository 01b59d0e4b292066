/*
 * Renders one message template as a FastAdapter list row: the title is set as plain text, the
 * preview is converted from Markdown into styled text, and a checkbox icon mirrors a selection
 * flag that the owner sets through setSelectedState before the row is rebound.
 */
package com.selvivo.hero.ui.contact.chat

import android.view.LayoutInflater
import android.view.ViewGroup
import com.mikepenz.fastadapter.binding.AbstractBindingItem
import com.selvivo.hero.R
import com.selvivo.hero.databinding.MessageTemplateItemBinding
import com.selvivo.hero.entities.contacts.MessageTemplate
import com.selvivo.hero.ui.library.views.LinkMovementMethodOverride
import `in`.uncod.android.bypass.Bypass

class MessageTemplateItem(var message: MessageTemplate) :
    AbstractBindingItem<MessageTemplateItemBinding>() {

    /**
     * Read only in bindView, so changing it shows nothing until the adapter binds this row again.
     */
    private var selectedItem = false

    /**
     * Every instance reports the same view type, so all rows share one layout.
     */
    override val type: Int
        get() = 0

    override fun bindView(binding: MessageTemplateItemBinding, payloads: List<Any>) {
        binding.title.text = message.title
        val bypass = Bypass(binding.response.context)
        // A new Bypass converter is built on each bind, using the response view's context.
        binding.response.text = bypass.markdownToSpannable(message.preview)
        binding.response.setOnTouchListener(LinkMovementMethodOverride())
        if (selectedItem){
            binding.checkbox.setImageResource(R.drawable.ic_ticked_circle_blue)
        } else
        {
            binding.checkbox.setImageResource(R.drawable.ic_unticked_circle)
        }

    }

    /**
     * Only stores the flag; the caller must also ask the adapter to rebind this row for the
     * checkbox icon to change.
     */
    fun setSelectedState(state: Boolean) {
        selectedItem = state

    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): MessageTemplateItemBinding {
        return MessageTemplateItemBinding.inflate(inflater, parent, false)
    }
}
