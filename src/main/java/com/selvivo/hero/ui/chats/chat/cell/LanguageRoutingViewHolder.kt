/*
 * Shows which languages a shopper's chat was routed by and leaves the wording to
 * LanguageRoutingCellPresenter. bind subscribes this holder as the presenter's view and passes it
 * the shopper's name and the message's languages. The presenter answers through one of the show
 * callbacks: one language and several languages each have their own string, while no languages or
 * an error hide the whole row.
 */
package com.selvivo.hero.ui.chats.chat.cell

import android.view.View
import com.selvivo.hero.R
import com.selvivo.hero.databinding.ChatCellLanguageRoutingBinding
import com.selvivo.hero.entities.conversations.messages.BaseMessage
import com.selvivo.hero.entities.conversations.messages.ChatItemType
import com.selvivo.hero.entities.conversations.messages.LanguageRoutingMessage
import com.selvivo.hero.presentation.chats.chat.cells.LanguageRoutingCellPresenter

/**
 * The languages the shopper's chat was routed by, named in the reader's language.
 */
class LanguageRoutingViewHolder(
    private val presenter: LanguageRoutingCellPresenter,
    private val binding: ChatCellLanguageRoutingBinding,
    private val params: CellParams
) : BaseCellViewHolder(binding.root), LanguageRoutingCellPresenter.View {

    override fun bind(item: BaseMessage, data: List<ChatItemType>) {
        // Subscribing comes before setLanguageRoutingData, so any callback that the data produces
        // has a view to reach.
        presenter.subscribe(this)
        val message = item as LanguageRoutingMessage
        // The inherited customerName is used unless it is empty, in which case the conversation
        // starter's first name is used.
        presenter.setLanguageRoutingData(customerName.ifEmpty { params.conversation.conversationStarter.firstName }, message.languages)
    }

    override fun unbind() = presenter.unsubscribe()

    override fun showSingleLanguage(customerName: String, language: String) {
        showText(binding.root.context.getString(R.string.chat_language_routing_single, customerName, language))
    }

    override fun showMultipleLanguages(customerName: String, languages: String, lastLanguage: String) {
        showText(
            binding.root.context.getString(R.string.chat_language_routing_multiple, customerName, languages, lastLanguage)
        )
    }

    override fun showNoLanguages() {
        binding.root.visibility = View.GONE
    }

    override fun showGenericError() = showNoLanguages()

    private fun showText(text: String) {
        // Visibility is set back here because a reused holder may still be hidden by an earlier
        // showNoLanguages.
        binding.root.visibility = View.VISIBLE
        binding.messageText.text = text
    }
}
