/*
 * Presents one chat message cell: it works out how the message is aligned and styled, what status,
 * date, avatar and name it shows, and whether reactions can be added, then pushes each result to a
 * View. `init` must run before any bind, because the lateinit collaborators it sets are read
 * during binding. `bindMessage` resolves the author, applies author styling, then date state, then
 * clustering against neighbouring list items, then reaction state. The last bound message, its
 * author, the current reaction and the reaction permission are kept so the click and reaction
 * handlers act on that same message. Expanded state lives on the message object itself.
 */
package com.selvivo.hero.presentation.chats.chat.cells

import com.selvivo.hero.domain.extensions.copy
import com.selvivo.hero.domain.extensions.isNotNull
import com.selvivo.hero.domain.extensions.isNull
import com.selvivo.hero.domain.feature.time.TimeFormatter
import com.selvivo.hero.domain.repositories.ReactionRepository
import com.selvivo.hero.entities.contacts.Contact
import com.selvivo.hero.entities.conversations.Conversation
import com.selvivo.hero.entities.conversations.Reaction
import com.selvivo.hero.entities.conversations.messages.BaseMessage
import com.selvivo.hero.entities.conversations.messages.ChatItemType
import com.selvivo.hero.entities.conversations.messages.EmailMessage
import com.selvivo.hero.entities.conversations.messages.MessageAuthor
import com.selvivo.hero.entities.conversations.messages.MessageType
import com.selvivo.hero.entities.user.User
import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView

import timber.log.Timber

class BaseChatMessagePresenter : BasePresenter<BaseChatMessagePresenter.View>() {

    /**
     * Empty means not known yet; the shopper branch then fills it from the conversation starter's
     * first name and keeps it for later binds.
     */
    private var customerName: String = ""

    /**
     * Last bound message; the click and reaction handlers act on it, and the next bind compares
     * ids against it.
     */
    private var message: BaseMessage? = null
    private var author: MessageAuthor? = null
    /**
     * Cleared at every bind and set again from the message, so it never carries over from a
     * recycled cell; `addReactionClicked` preselects from it.
     */
    private var currentReaction: Reaction? = null

    /**
     * Recomputed on each bind with a resolved author; the expand and collapse handlers use it to
     * decide whether to touch the add-reaction control.
     */
    private var canShowReaction = false

    private var showStatusView = false

    private lateinit var conversation: Conversation
    private lateinit var agent: User
    private var contact: Contact? = null

    private lateinit var timeFormatter: TimeFormatter
    private lateinit var reactionRepository: ReactionRepository


    /**
     * A null contact means an ordinary conversation; a non-null contact changes status handling in
     * the You branch, `showSentState` and `shouldShowStatusView`.
     */
    fun init(conversation: Conversation, agent: User, timeFormatter: TimeFormatter, contact: Contact? = null,
             reactionRepository: ReactionRepository) {
        this.conversation = conversation
        this.agent = agent
        this.timeFormatter = timeFormatter
        this.contact = contact
        this.reactionRepository = reactionRepository
    }

    fun updateCustomerName(customerName: String) {
        this.customerName = customerName
    }

    fun bindMessage(message: BaseMessage, messages: List<ChatItemType>) {
        currentReaction = null

        // Rebinding a message with the same id keeps an open cell open; only true is carried over,
        // so a rebind never collapses a message.
        val previous = this.message
        if (previous != null && previous.params.id == message.params.id && previous.expanded)
            message.expanded = true

        this.message = message

        // If no author is resolved, the whole block is skipped: the message is stored, but the
        // view keeps whatever styling it last had.
        author = MessageAuthor.getAuthor(message, conversation, agent, contact)
        author?.apply {
            // Both repository checks must pass: one on the author, one on the message type
            // together with the conversation.
            canShowReaction = reactionRepository.isValidAuthor(this) && reactionRepository.isValidMessageOrConversation(message.params.type, conversation)
            getView()?.setAddReactionListener(canShowReaction)

            Timber.v("chat message author $name and type ${message.params.type.name}")

            setAuthor(this)
            setDateAndRecipientState(this, message)
            // `setPosition` starts with `resetView`, so the status view hidden by author styling
            // stays hidden unless clustering shows it again.
            setPosition(message, messages, this)

            if (message.params.reaction != null) {
                currentReaction = message.params.reaction
                getView()?.showReaction(message.params.reaction!!.decode())
            } else {
                getView()?.hideReaction()
            }

            // The add-reaction control shows only when the message is expanded and reactions are
            // allowed; every other case hides it.
            if(canShowReaction && message.expanded) {
                if(canShowReaction && message.expanded) {
                    getView()?.showAddReaction()
                }
            } else {
                getView()?.hideAddReaction()
            }
        }

    }

    /**
     * Values not listed, such as System, leave the cell's alignment and author styling unchanged.
     */
    fun setAuthor(author: MessageAuthor) = when (author) {
        MessageAuthor.You -> setMessageAuthorYou()
        MessageAuthor.DemoBot -> setMessageAuthorDemoBot()
        MessageAuthor.Bot -> setMessageAuthorBot()
        MessageAuthor.Agent -> setMessageAuthorAgent()
        MessageAuthor.Shopper -> setMessageAuthorShopper()
        MessageAuthor.Contact -> setMessageAuthorContact()
        else -> {
        }
    }

    /**
     * Status priority: a system-sent message gets the auto-sent view; a contact chat gets an empty
     * status; otherwise seen beats sending, and sending beats sent.
     */
    private fun setMessageAuthorYou() {
        getView()?.setRightAligned()
        if (message?.params?.sentBySystem == true) {
            getView()?.showAutoSentByHeroView()
        } else if (contact.isNotNull()) {
            getView()?.setEmptyMessageStatus()
        } else {
            message?.seen.apply {
                if (this == true) {
                    getView()?.setMessageSeen()
                } else if (message?.params?.author == BaseMessage.AUTHOR_CACHE) {
                    getView()?.setMessageSending()
                } else if (message != null) {
                    // Reached only with a null contact and the author set to You, so
                    // `showSentState` returns true here.
                    getView()?.setMessageSent(showSentState(message!!))
                } else {
                    getView()?.setMessageSeen()
                }
            }
        }
    }

    private fun setMessageAuthorDemoBot() {
        getView()?.setLeftAligned()
        getView()?.setDemoAvatar()
        getView()?.setDemoBotName()
        getView()?.hideStatusView()
    }

    private fun setMessageAuthorBot() {
        getView()?.setLeftAligned()
        getView()?.setBotAvatar()
        getView()?.setBotName()
        getView()?.hideStatusView()
    }

    private fun setMessageAuthorAgent() {
        getView()?.setLeftAligned()
        // The avatar and name come from the participant whose username matches the message author;
        // with no match, the image is null and the name is empty.
        val user = conversation.participants.find { it.username == message?.params?.author }
        getView()?.setAgentAvatar(user?.image)
        getView()?.setAgentName(user?.firstName.orEmpty())
        getView()?.hideStatusView()
    }

    private fun setMessageAuthorShopper() {
        getView()?.setLeftAligned()
        if (customerName.isEmpty())
            customerName = conversation.conversationStarter.firstName
        getView()?.setShopperAvatar(customerName.take(1))
        getView()?.setShopperName(customerName)
        getView()?.hideStatusView()
    }


    private fun setMessageAuthorContact() {
        getView()?.setLeftAligned()
        // `contact` must be non-null for this author, because `!!` throws otherwise.
        getView()?.setContactAvatar(contact!!.name.take(1))
        getView()?.setShopperName(contact!!.name)
        getView()?.hideStatusView()
    }

    private fun setDateAndRecipientState(author: MessageAuthor, message: BaseMessage) {
        // Clears the time first, so an undated message does not keep the previous message's time
        // in a reused cell.
        getView()?.setSentAt("", showSentState(message))
        message.params.date?.apply {
            if (author != MessageAuthor.You) {
                // Only incoming messages with a date notify the view of their time value.
                getView()?.newMessageReceived(this.time)
            }
            getView()?.setSentAt(timeFormatter.asChatMessage(this), showSentState(message))
        }
        if (message.expanded) {
            // True only when the status flag is unset and `showSentState` holds.
            getView()?.showDate(!showStatusView && showSentState(message))
        } else {
            getView()?.hideDate(!showStatusView && showSentState(message))
        }
    }

    fun setTopPadding(firstClusterMessageFromAuthor: Boolean) {
        getView()?.setTopPadding(firstClusterMessageFromAuthor, isYou())
    }

    fun isYou(): Boolean = author == MessageAuthor.You

    /**
     * Returns true for your messages in a non-contact chat. In a contact chat it returns true only
     * when `sentBySystem` is true, and for other authors it is always false. For example, author
     * You, contact set and `sentBySystem` null gives false.
     */
    private fun showSentState(message: BaseMessage): Boolean =
            if (author == MessageAuthor.You) {
                if (contact.isNull())
                    true
                else contact.isNotNull() && message.params.sentBySystem == true
            } else
                false

    /**
     * Hides name, avatar and status view, so each bind starts from a plain cell before clustering
     * re-shows what applies.
     */
    fun resetView() {
        getView()?.hideName()
        getView()?.hideAvatar()
        getView()?.hideStatusView()
    }

    fun setCellBackground(lastClusterMessageFromAuthor: Boolean) {
        // Highlighting applies only to other users' messages; your own messages always get the
        // current-associate background.
        if (!isYou() && message?.highlighted == true) getView()?.setOtherUserHighlightedCell(lastClusterMessageFromAuthor = lastClusterMessageFromAuthor)
        else if (!isYou()) getView()?.setOtherUserCell(lastClusterMessageFromAuthor = lastClusterMessageFromAuthor)
        else getView()?.setCurrentAssociateCell(lastClusterMessageFromAuthor = lastClusterMessageFromAuthor)
    }

    private fun setPosition(message: BaseMessage, data: List<ChatItemType>, author: MessageAuthor) {
        resetView()
        // With a one-item list there are no neighbours, so only non-You messages get their avatar.
        if (data.size == 1) handleSingleCell()
        else handleMessageClustering(message, data, author)
    }

    private fun handleSingleCell() {
        if (author != MessageAuthor.You) getView()?.showAvatar()
    }

    private fun handleMessageClustering(message: BaseMessage, data: List<ChatItemType>, author: MessageAuthor) {
        // Uses the first row whose message equals this one. A result of -1, or 0 for the first
        // item, skips every clustering step, leaving the cell as `resetView` left it.
        val position = data.indexOfFirst { it.isRow() && it.message == message }

        if (position > 0) {
            // Past the end the next author is null, which never equals `author`, so the last item
            // always ends its cluster.
            val nextItem = if ((position + 1) < data.size) data[position + 1] else null
            val nextAuthor = getNextAuthor(nextItem)
            val previousItem = data[position - 1]
            val previousAuthor = previousAuthor(previousItem)

            // Example: a Shopper row followed by this Agent row gives true, which adds extra top
            // padding, shows the agent name and shows the avatar.
            val firstClusterMessageFromAuthor = (author != previousAuthor)
            setTopPadding(firstClusterMessageFromAuthor)
            // The cluster-ending background applies only when the next author differs and, for an
            // email, it has no attachments.
            setCellBackground(author != nextAuthor && attachmentsEmpty(message))
            setName(author, firstClusterMessageFromAuthor)
            if (isYou()) setStatusView(position = position, data = data)
            else setAvatar(firstClusterMessageFromAuthor = firstClusterMessageFromAuthor)
        }
    }

    /**
     * For the Email type it casts to `EmailMessage` and sums invites, products and medias,
     * counting null lists as 0; for example, two medias give 2, so the result is false. Other
     * types always give true.
     */
    private fun attachmentsEmpty(message: BaseMessage?) =
            message?.params?.type.run {
                if (this == MessageType.Email) {
                    val attachments = (message as EmailMessage).attachments
                    (attachments.invites?.size ?: 0) + (attachments.products?.size ?: 0) + (attachments.medias?.size
                            ?: 0) == 0
                } else
                    true
            }

    /**
     * A following typing indicator counts as its typing author, so your message followed by your
     * own typing stays in the cluster. Non-chat rows and other items count as System.
     */
    private fun getNextAuthor(nextItem: ChatItemType?): MessageAuthor? =
            nextItem?.let {
                when {
                    it.isTypingIndicator() -> it.getTypingAuthor()
                    it.isRow() -> {
                        if (it.message.isChatItem()) MessageAuthor.getAuthor(it.message, conversation, agent, contact)
                        else MessageAuthor.System
                    }
                    else -> MessageAuthor.System
                }
            }

    /**
     * Unlike the next-author lookup, this has no typing-indicator case; any non-row or non-chat
     * item counts as System.
     */
    private fun previousAuthor(previousItem: ChatItemType): MessageAuthor? =
            when {
                previousItem.isRow() -> {
                    if (previousItem.message.isChatItem()) MessageAuthor.getAuthor(previousItem.message, conversation, agent, contact)
                    else MessageAuthor.System
                }
                else -> MessageAuthor.System
            }

    private fun setName(author: MessageAuthor, firstClusterMessageFromAuthor: Boolean) {
        if (author == MessageAuthor.Agent && firstClusterMessageFromAuthor)
            getView()?.showName()
    }

    private fun setStatusView(position: Int, data: List<ChatItemType>) {
        if (shouldShowStatusView(position, data)) {
            getView()?.showStatusView()
        }
    }

    private fun setAvatar(firstClusterMessageFromAuthor: Boolean) {
        if (firstClusterMessageFromAuthor && message?.isChatItem() == true)
            getView()?.showAvatar()
    }

    /**
     * A system-sent message in a contact chat always shows status. Otherwise any later row by You
     * hides it while the bound message is a chat item. For own rows at 3 and 5, row 3 returns
     * false and row 5 returns true.
     */
    private fun shouldShowStatusView(position: Int, data: List<ChatItemType>): Boolean {
        if (contact.isNotNull() && message?.params?.sentBySystem == true) return true
        for (i in position + 1 until data.size) {
            if (data[i].isRow()) {
                val message = data[i].message

                when {
                    MessageAuthor.getAuthor(message, conversation, agent, contact) == MessageAuthor.You && this.message?.isChatItem() == true -> return false
                }
            }
        }
        return true
    }


    /**
     * Toggles the expanded flag on the message itself, so the state survives rebinding the same
     * object.
     */
    fun messageClicked() {
        message?.apply {
            if (expanded) {
                collapseMessage(this)
            } else {
                expandMessage(this)
            }
        }
    }

    private fun expandMessage(message: BaseMessage) {
        if (canShowReaction) getView()?.showAddReaction()
        // Passes `isYou()` here rather than `showSentState`, which the bind path uses.
        getView()?.showDate(!showStatusView && isYou())
        message.expanded = true
    }

    private fun collapseMessage(message: BaseMessage) {
        if (canShowReaction) getView()?.hideAddReaction()
        getView()?.hideDate(!showStatusView && isYou())
        message.expanded = false
    }

    fun addReactionClicked() {
        val reactions = reactionRepository.reactions().copy()
        // Marks only the reaction whose id matches the current one; with no current reaction, none
        // is selected.
        reactions.forEach { it.isSelected = it.id == currentReaction?.id }
        getView()?.displayReactionView(reactions)
    }

    fun reactionSelected(reaction: Reaction) {
        // The incoming `isSelected` flag decides whether the reaction is shown or cleared.
        if (reaction.isSelected) {
            currentReaction = reaction
            getView()?.showReaction(reaction.decode())
        } else {
            currentReaction = null
            getView()?.hideReaction()
        }
        // An expanded message is collapsed first. The view is told the message id and reaction
        // even on deselection, which lets it tell a removal apart by `isSelected`.
        message?.apply {
            if (expanded) collapseMessage(this)
            getView()?.reactionSelected(params.id, reaction)
        }
    }

    /**
     * Every visual change the presenter makes goes through these calls; it never touches widgets
     * directly.
     */
    interface View : BaseView {
        fun setLeftAligned()
        fun setRightAligned()
        fun setOtherUserHighlightedCell(lastClusterMessageFromAuthor: Boolean)
        fun setOtherUserCell(lastClusterMessageFromAuthor: Boolean)
        fun setCurrentAssociateCell(lastClusterMessageFromAuthor: Boolean)
        fun setDemoAvatar()
        fun setBotAvatar()
        fun setBotName()
        fun setAgentAvatar(imageUrl: String?)
        fun setAgentName(name: String)
        fun setShopperAvatar(initial: String)
        fun setContactAvatar(initial: String)
        fun setShopperName(name: String)
        fun setSentAt(time: String, you: Boolean)
        fun newMessageReceived(time: Long)
        fun showName()
        fun hideName()
        fun showAvatar()
        fun hideAvatar()
        fun setTopPadding(extraPadding: Boolean, you: Boolean)
        fun showStatusView()
        fun hideStatusView()
        fun setEmptyMessageStatus()
        fun setDemoBotName()
        fun showAutoSentByHeroView()
        fun setMessageSeen()
        fun setMessageSending()
        fun setMessageSent(contactChat: Boolean)
        fun setSentJustNow(you: Boolean)
        fun showDate(showStatusView: Boolean)
        fun hideDate(showStatusView: Boolean)
        fun displayReactionView(reactions: List<Reaction>)
        fun showReaction(reaction: String)
        fun hideReaction()
        fun reactionSelected(messageId: String, reaction: Reaction)
        fun setAddReactionListener(canShowReaction: Boolean)
        fun showAddReaction()
        fun hideAddReaction()
    }
}
