/*
 * Shows the system cell that announces a new live chat. bind makes the holder the view of
 * NewLiveChatPresenter, passes it the message location, and fills in the starter's name, the
 * elapsed time and a start sentence chosen by conversation source. The presenter answers through
 * showLocation or hideLocation. unbind detaches the holder, so bind and unbind are expected to
 * pair around each reuse of the cell.
 */
package com.selvivo.hero.ui.chats.chat.cell

import android.view.View
import com.selvivo.hero.R
import com.selvivo.hero.databinding.ChatCellNewChatBinding
import com.selvivo.hero.entities.conversations.ConversationSource
import com.selvivo.hero.entities.conversations.messages.BaseMessage
import com.selvivo.hero.entities.conversations.messages.ChatItemType
import com.selvivo.hero.entities.conversations.messages.NewLiveChatMessage
import com.selvivo.hero.presentation.chats.chat.cells.NewLiveChatPresenter
import com.selvivo.hero.ui.library.extensions.clickWithDebounce

/**
 * Reference: chat_cell_new_chat.xml
 */
class NewChatViewHolder(
    val binding: ChatCellNewChatBinding,
    val params: CellParams,
    private val presenter: NewLiveChatPresenter,
    private val shopperProfileClickedListener: () -> Unit
) : BaseCellViewHolder(binding.root),
    NewLiveChatPresenter.View {

    init {
        // The profile click is set once, at construction, rather than in bind, so every rebind
        // keeps the same listener.
        binding.viewShopperProfile.clickWithDebounce { shopperProfileClickedListener() }
    }

    override fun bind(item: BaseMessage, data: List<ChatItemType>) {
        // subscribe comes before setLocation so the holder is already the presenter's view when
        // the location arrives. The cast throws ClassCastException for any other message type.
        presenter.subscribe(this)
        presenter.setLocation((item as NewLiveChatMessage).location)

        binding.apply {
            val context = root.context

            // The name is filled only when it is empty, so a name already present on the binding
            // is kept across rebinds.
            if (customerName.isEmpty()) {
                customerName = params.conversation.conversationStarter.firstName
            }

            // With a null date the previous timeAgo text is left in place.
            item.params.date?.let {
                timeAgo.text = params.timeFormatter.asTimeSinceWithHoursAndSecs(it)
            }

            // GBM and FBMessenger share the delayed-response wording, and every other source gets
            // the chat-started wording.
            when (params.conversation.source) {
                ConversationSource.GBM -> {
                    startedChat.text = context.getString(
                        R.string.delayed_business_response_sent_a_message,
                        customerName,
                    )
                }

                ConversationSource.FBMessenger -> {
                    startedChat.text = context.getString(
                        R.string.delayed_business_response_sent_a_message,
                        customerName,
                    )
                }

                else -> {
                    startedChat.text = context.getString(
                        R.string.chat_new_started,
                        customerName,
                    )
                }
            }
        }
    }

    override fun unbind() {
        presenter.unsubscribe()
    }

    override fun showLocation(locationName: String) {
        binding.location.apply {
            text = resources.getString(R.string.near_location, locationName)
            visibility = View.VISIBLE
        }
    }

    override fun hideLocation() {
        // INVISIBLE, not GONE, keeps the space the location takes in the layout.
        binding.location.visibility = View.INVISIBLE
    }

    override fun showGenericError() {}
}
