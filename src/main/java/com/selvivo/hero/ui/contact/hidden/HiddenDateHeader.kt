package com.selvivo.hero.ui.contact.hidden

import com.selvivo.hero.databinding.ArchivedChatHeaderItemBinding
import com.selvivo.hero.ui.contact.BaseContactHolder

/**
 * Date header above the contacts hidden on that day.
 */
class HiddenDateHeader(private val binding: ArchivedChatHeaderItemBinding) : BaseContactHolder(binding.root) {

    fun bind(title: String) {
        binding.date.text = title
    }
}
