/*
 * Feeds a RecyclerView with a chat transcript. It keeps the raw messages in items and derives a
 * flat list, data, of message rows, date separators and an optional typing indicator; data is what
 * adapter positions and view types refer to. Messages enter through addMessage or addMessages,
 * which rebuild data wholesale via getData, or through addPreviousMessages and addNextMessages,
 * which splice entries at either end and announce only the new range. getItemViewType maps each
 * entry's MessageType to a TYPE_ constant, and onCreateViewHolder turns that constant into a
 * binding and a view holder, most of them sharing the CellParams built in init. The isTyping flag,
 * set by typingStarted and typingStopped, decides whether the last data entry is a typing
 * indicator.
 */
package com.selvivo.hero.ui.chats.chat

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.selvivo.hero.databinding.ChatCellAssociateFinishedBinding
import com.selvivo.hero.databinding.ChatCellAssociateTransferBinding
import com.selvivo.hero.databinding.ChatCellAutoEndedBinding
import com.selvivo.hero.databinding.ChatCellBlackbookAddedBinding
import com.selvivo.hero.databinding.ChatCellBlackbookInviteBinding
import com.selvivo.hero.databinding.ChatCellCustomerRedirectBinding
import com.selvivo.hero.databinding.ChatCellDateSeparatorBinding
import com.selvivo.hero.databinding.ChatCellLanguageRoutingBinding
import com.selvivo.hero.databinding.ChatCellMessageBinding
import com.selvivo.hero.databinding.ChatCellNeedSelectorBinding
import com.selvivo.hero.databinding.ChatCellNewChatBinding
import com.selvivo.hero.databinding.ChatCellNewOfflineChatBinding
import com.selvivo.hero.databinding.ChatCellPhotoBinding
import com.selvivo.hero.databinding.ChatCellTypingIndicatorBinding
import com.selvivo.hero.databinding.ChatCellVideoBinding
import com.selvivo.hero.databinding.ChatCellVideoCallDeclinedBinding
import com.selvivo.hero.databinding.ChatCellVideoCallDisconnectedBinding
import com.selvivo.hero.databinding.ChatCellVideoCallEndedBinding
import com.selvivo.hero.databinding.ChatCellVideoCallFailedBinding
import com.selvivo.hero.databinding.ChatCellVideoCallIncomingBinding
import com.selvivo.hero.databinding.ChatCellVideoCallShopperBinding
import com.selvivo.hero.databinding.ChatCellVideoCallSuggestionBinding
import com.selvivo.hero.databinding.ChatContactsOptInBinding
import com.selvivo.hero.databinding.ChatEmailMessageBinding
import com.selvivo.hero.databinding.ChatEmojiMessageBinding
import com.selvivo.hero.databinding.InvitationCellBinding
import com.selvivo.hero.databinding.ProductCellBinding
import com.selvivo.hero.domain.extensions.isNotNull
import com.selvivo.hero.domain.feature.chat.TwilioConversationAdapter
import com.selvivo.hero.domain.feature.time.TimeFormatter
import com.selvivo.hero.domain.repositories.ReactionRepository
import com.selvivo.hero.entities.contacts.Contact
import com.selvivo.hero.entities.conversations.Conversation
import com.selvivo.hero.entities.conversations.ConversationSource
import com.selvivo.hero.entities.conversations.messages.BaseMessage
import com.selvivo.hero.entities.conversations.messages.ChatItemType
import com.selvivo.hero.entities.conversations.messages.ChatItemType.Companion.dateSeparator
import com.selvivo.hero.entities.conversations.messages.ChatItemType.Companion.newRow
import com.selvivo.hero.entities.conversations.messages.ChatItemType.Companion.typingIndicator
import com.selvivo.hero.entities.conversations.messages.MessageType
import com.selvivo.hero.entities.merchant.product.ProductMessageData
import com.selvivo.hero.entities.user.User
import com.selvivo.hero.presentation.chats.chat.cells.InvitationCellPresenter
import com.selvivo.hero.presentation.chats.chat.cells.LanguageRoutingCellPresenter
import com.selvivo.hero.presentation.chats.chat.cells.MediaAttachmentCellPresenter
import com.selvivo.hero.presentation.chats.chat.cells.MediaCellPresenter
import com.selvivo.hero.presentation.chats.chat.cells.NewLiveChatPresenter
import com.selvivo.hero.presentation.chats.chat.cells.VideoCallCellPresenter
import com.selvivo.hero.presentation.chats.product.cell.ProductCellPresenter
import com.selvivo.hero.ui.chats.MessageHandler
import com.selvivo.hero.ui.chats.chat.cell.AssociateFinishedViewHolder
import com.selvivo.hero.ui.chats.chat.cell.AssociateTransferViewHolder
import com.selvivo.hero.ui.chats.chat.cell.AutoEndedChatViewHolder
import com.selvivo.hero.ui.chats.chat.cell.BaseCellViewHolder
import com.selvivo.hero.ui.chats.chat.cell.BlackBookAddedViewHolder
import com.selvivo.hero.ui.chats.chat.cell.BlackBookInviteViewHolder
import com.selvivo.hero.ui.chats.chat.cell.CellParams
import com.selvivo.hero.ui.chats.chat.cell.ChatMessageViewHolder
import com.selvivo.hero.ui.chats.chat.cell.ContactsOptInViewHolder
import com.selvivo.hero.ui.chats.chat.cell.CustomerServiceRedirectViewHolder
import com.selvivo.hero.ui.chats.chat.cell.DateHeaderViewHolder
import com.selvivo.hero.ui.chats.chat.cell.DepartmentSelectorViewHolder
import com.selvivo.hero.ui.chats.chat.cell.EmailViewHolder
import com.selvivo.hero.ui.chats.chat.cell.EmojiViewHolder
import com.selvivo.hero.ui.chats.chat.cell.InvitationViewHolder
import com.selvivo.hero.ui.chats.chat.cell.LanguageRoutingViewHolder
import com.selvivo.hero.ui.chats.chat.cell.NeedSelectorViewHolder
import com.selvivo.hero.ui.chats.chat.cell.NewChatViewHolder
import com.selvivo.hero.ui.chats.chat.cell.NewOfflineChatViewHolder
import com.selvivo.hero.ui.chats.chat.cell.PhotoViewHolder
import com.selvivo.hero.ui.chats.chat.cell.ProductViewHolder
import com.selvivo.hero.ui.chats.chat.cell.StoreSelectorViewHolder
import com.selvivo.hero.ui.chats.chat.cell.TypingIndicatorViewHolder
import com.selvivo.hero.ui.chats.chat.cell.VideoCallDeclinedViewHolder
import com.selvivo.hero.ui.chats.chat.cell.VideoCallDisconnectedViewHolder
import com.selvivo.hero.ui.chats.chat.cell.VideoCallEndedViewHolder
import com.selvivo.hero.ui.chats.chat.cell.VideoCallFailedViewHolder
import com.selvivo.hero.ui.chats.chat.cell.VideoCallIncomingViewHolder
import com.selvivo.hero.ui.chats.chat.cell.VideoCallShopperDisabledViewHolder
import com.selvivo.hero.ui.chats.chat.cell.VideoCallShopperEnabledViewHolder
import com.selvivo.hero.ui.chats.chat.cell.VideoCallSuggestionViewHolder
import com.selvivo.hero.ui.chats.chat.cell.VideoViewHolder
import com.selvivo.hero.ui.library.mapper.MapperFactory

import io.noties.markwon.Markwon
import io.noties.markwon.SoftBreakAddsNewLinePlugin

import java.util.Date

import javax.inject.Provider

/**
 * Constructor arguments without val are used only to build params in init. Each presenter provider
 * is queried in onCreateViewHolder, so every holder creation calls get() on the matching provider.
 */
class ChatAdapter(
    private val context: Context,
    conversationAdapter: TwilioConversationAdapter,
    private val conversation: Conversation,
    agent: User,
    messageHandler: MessageHandler,
    private val timeFormatter: TimeFormatter,
    contact: Contact?,
    private val consumptionHorizonUpdateListener: (index: Long, isMostRecent: Boolean) -> Unit,
    private val videoSuggestionListener: VideoCallSuggestionViewHolder.VideoSuggestionListener? = null,
    private val productCardClickedListener: (productCard: ProductMessageData) -> Unit,
    private val shopperProfileClickedListener: () -> Unit,
    private val invitationCellPresenterProvider: Provider<InvitationCellPresenter>,
    private val languageRoutingCellPresenterProvider: Provider<LanguageRoutingCellPresenter>,
    private val newLiveChatPresenterProvider: Provider<NewLiveChatPresenter>,
    private val mediaCellPresenterProvider: Provider<MediaCellPresenter>,
    private val productCellPresenterProvider: Provider<ProductCellPresenter>,
    private val videoCallCellPresenterProvider: Provider<VideoCallCellPresenter>,
    private val mediaAttachmentCellPresenterProvider: Provider<MediaAttachmentCellPresenter>,
    scrollToBottomListener: () -> Unit,
    mapperFactory: MapperFactory,
    reactionRepository: ReactionRepository,
) : RecyclerView.Adapter<BaseCellViewHolder>() {

    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder. Every id
     * except TYPE_UNDEFINED has a branch there, and a new id needs one too or creating its holder
     * throws. The values only need to be distinct; 11 is not used.
     */
    companion object {
        const val TYPE_UNDEFINED = -1
        const val TYPE_BLACK_BOOK_ADDED = 1
        const val TYPE_BLACK_BOOK_INVITE = 2
        const val TYPE_CHAT_MESSAGE = 3
        const val TYPE_CUSTOMER_SERVICE_REDIRECT = 4
        const val TYPE_NEW_LIVE_CHAT = 5
        const val TYPE_NEW_LEAD_CHAT = 6
        const val TYPE_CALENDAR_INVITE = 7
        const val TYPE_PRODUCT_CARD = 8
        const val TYPE_PHOTO = 9
        const val TYPE_VIDEO = 10

        const val TYPE_ASSOCIATE_FINISHED = 12
        const val TYPE_ASSOCIATE_TRANSFER = 13
        const val TYPE_AUTO_ENDED_CHAT = 14

        const val TYPE_VIDEO_CALL_DECLINED = 15
        const val TYPE_VIDEO_CALL_DISCONNECTED = 16
        const val TYPE_VIDEO_CALL_ENDED = 17
        const val TYPE_VIDEO_CALL_FAILED = 18

        const val TYPE_CONTACTS_OPT_IN = 19

        const val TYPE_DATE_HEADER = 20

        const val TYPE_TYPING_INDICATOR = 21
        const val TYPE_EMOJI_MESSAGE = 22
        const val TYPE_EMAIL_MESSAGE = 23

        const val TYPE_NEED_SELECTOR = 24
        const val TYPE_DEPARTMENT_SELECTOR = 25
        const val TYPE_STORE_SELECTOR = 26
        const val TYPE_LANGUAGE_ROUTING = 27

        // Video Call
        const val TYPE_SUGGESTION_VIDEO_CALL = 28
        const val TYPE_SUGGESTION_INCOMING_VIDEO_CALL = 29
        const val TYPE_VIDEO_CALL_SHOPPER_ENABLED = 30
        const val TYPE_VIDEO_CALL_SHOPPER_DISABLED = 31
    }

    /**
     * Raw messages with no separators or indicator. getLastIndex, getFirstMessageIndex and
     * getLastMessageIndex read their first and last entries, so those results depend on the order
     * the load methods leave here.
     */
    val items = ArrayList<BaseMessage>()
    /**
     * Highest message index already reported to consumptionHorizonUpdateListener; it is raised
     * only in onBindViewHolder.
     */
    private var lastMessageIndex = -1L

    /**
     * What the RecyclerView actually shows. Positions given to getItemViewType and
     * onBindViewHolder index this list, so every change to it is paired with a notify call or
     * followed by notifyDataSetChanged.
     */
    private val data = ArrayList<ChatItemType>()
    /**
     * Dates at which a day boundary was recorded, appended in processing order. isNewDay compares
     * each incoming date only with the last entry here, not with the whole list.
     */
    private var sectionHeaders = ArrayList<Date>()
    val params: CellParams
    /**
     * While true, getData gives the first message in items no date separator.
     */
    private var canLoadMore = false
    /**
     * Read only in init, where it is still 0, so params start with width 0 until setCellWidth
     * writes the real width into params.
     */
    private var cellWidth = 0
    var customerName: String? = null
    /**
     * When set, the last entry of data is treated as the typing indicator by getItemViewType and
     * onBindViewHolder.
     */
    private var isTyping = false

    /**
     * The local copy of cellWidth is 0 here, since nothing has assigned the field yet.
     */
    init {
        val cellWidth = this.cellWidth

        // Build markwon markdown parser and renderer
        val markwon = Markwon.builder(context)
            .usePlugin(SoftBreakAddsNewLinePlugin.create())
            .usePlugin(
                ChatAdapterParamsPlugin()
            )
            .build()
        // One CellParams object is shared by every holder that receives params, so a change such
        // as setCellWidth is seen by all of them.
        params =
            CellParams(
                conversation = conversation,
                agent = agent,
                messageHandler = messageHandler,
                timeFormatter = timeFormatter,
                contact = contact,
                cellWidth = cellWidth,
                markdown = markwon,
                conversationAdapter = conversationAdapter,
                scrollToBottomListener = scrollToBottomListener,
                mapperFactory = mapperFactory,
                reactionRepository = reactionRepository,
            )
    }

    /**
     * Inflates with the adapter's context and attachToParent false, leaving RecyclerView to attach
     * the view. Holders that need a presenter get one from its provider on each call.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseCellViewHolder {
        val inflater = LayoutInflater.from(context)

        return when (viewType) {
            TYPE_TYPING_INDICATOR -> {
                val binding = ChatCellTypingIndicatorBinding.inflate(inflater, parent, false)
                TypingIndicatorViewHolder(binding, params)
            }
            TYPE_CHAT_MESSAGE -> {
                val binding = ChatCellMessageBinding.inflate(inflater, parent, false)
                ChatMessageViewHolder(binding, params)
            }
            TYPE_BLACK_BOOK_ADDED -> {
                val binding = ChatCellBlackbookAddedBinding.inflate(inflater, parent, false)
                BlackBookAddedViewHolder(binding)
            }
            TYPE_BLACK_BOOK_INVITE -> {
                val binding = ChatCellBlackbookInviteBinding.inflate(inflater, parent, false)
                BlackBookInviteViewHolder(binding)
            }
            TYPE_CUSTOMER_SERVICE_REDIRECT -> {
                val binding = ChatCellCustomerRedirectBinding.inflate(inflater, parent, false)
                CustomerServiceRedirectViewHolder(binding)
            }
            TYPE_NEW_LIVE_CHAT -> {
                val binding = ChatCellNewChatBinding.inflate(inflater, parent, false)
                NewChatViewHolder(
                    binding,
                    params,
                    newLiveChatPresenterProvider.get(),
                    shopperProfileClickedListener,
                )
            }
            TYPE_NEW_LEAD_CHAT -> {
                val binding = ChatCellNewOfflineChatBinding.inflate(inflater, parent, false)
                NewOfflineChatViewHolder(binding, params)
            }
            TYPE_CALENDAR_INVITE -> {
                val binding = InvitationCellBinding.inflate(inflater, parent, false)
                InvitationViewHolder(binding, invitationCellPresenterProvider.get(), params)
            }
            TYPE_LANGUAGE_ROUTING -> {
                val binding = ChatCellLanguageRoutingBinding.inflate(inflater, parent, false)
                LanguageRoutingViewHolder(languageRoutingCellPresenterProvider.get(), binding, params)
            }
            TYPE_PRODUCT_CARD -> {
                val binding = ProductCellBinding.inflate(inflater, parent, false)
                ProductViewHolder(productCellPresenterProvider.get(), binding, params, productCardClickedListener)
            }
            TYPE_PHOTO -> {
                val binding = ChatCellPhotoBinding.inflate(inflater, parent, false)
                PhotoViewHolder(mediaCellPresenterProvider.get(), binding, params)
            }
            TYPE_VIDEO -> {
                val binding = ChatCellVideoBinding.inflate(inflater, parent, false)
                VideoViewHolder(mediaCellPresenterProvider.get(), binding, params)
            }
            TYPE_ASSOCIATE_FINISHED -> {
                val binding = ChatCellAssociateFinishedBinding.inflate(inflater, parent, false)
                AssociateFinishedViewHolder(binding, params)
            }
            TYPE_ASSOCIATE_TRANSFER -> {
                val binding = ChatCellAssociateTransferBinding.inflate(inflater, parent, false)
                AssociateTransferViewHolder(binding, params)
            }
            TYPE_AUTO_ENDED_CHAT -> {
                val binding = ChatCellAutoEndedBinding.inflate(inflater, parent, false)
                AutoEndedChatViewHolder(binding)
            }
            TYPE_VIDEO_CALL_FAILED -> {
                val binding = ChatCellVideoCallFailedBinding.inflate(inflater, parent, false)
                VideoCallFailedViewHolder(binding)
            }
            TYPE_VIDEO_CALL_DISCONNECTED -> {
                val binding = ChatCellVideoCallDisconnectedBinding.inflate(inflater, parent, false)
                VideoCallDisconnectedViewHolder(videoCallCellPresenterProvider.get(), binding)
            }
            TYPE_VIDEO_CALL_ENDED -> {
                val binding = ChatCellVideoCallEndedBinding.inflate(inflater, parent, false)
                VideoCallEndedViewHolder(videoCallCellPresenterProvider.get(), binding)
            }
            TYPE_VIDEO_CALL_DECLINED -> {
                val binding = ChatCellVideoCallDeclinedBinding.inflate(inflater, parent, false)
                VideoCallDeclinedViewHolder(binding)
            }
            TYPE_CONTACTS_OPT_IN -> {
                val binding = ChatContactsOptInBinding.inflate(inflater, parent, false)
                ContactsOptInViewHolder(binding, params)
            }
            TYPE_DATE_HEADER -> {
                val binding = ChatCellDateSeparatorBinding.inflate(inflater, parent, false)
                DateHeaderViewHolder(binding, params)
            }
            TYPE_EMOJI_MESSAGE -> {
                val binding = ChatEmojiMessageBinding.inflate(inflater, parent, false)
                EmojiViewHolder(binding, params)
            }
            // Unlike the other branches, the email holder receives the providers themselves rather
            // than presenter instances.
            TYPE_EMAIL_MESSAGE -> {
                EmailViewHolder(
                    mediaAttachmentCellPresenterProvider,
                    invitationCellPresenterProvider,
                    productCellPresenterProvider,
                    ChatEmailMessageBinding.inflate(inflater, parent, false),
                    params,
                )
            }
            // The need, department and store selectors all inflate the same layout; only the
            // holder class differs.
            TYPE_NEED_SELECTOR -> {
                val binding = ChatCellNeedSelectorBinding.inflate(inflater, parent, false)
                NeedSelectorViewHolder(binding)
            }
            TYPE_DEPARTMENT_SELECTOR -> {
                val binding = ChatCellNeedSelectorBinding.inflate(inflater, parent, false)
                DepartmentSelectorViewHolder(binding)
            }
            TYPE_STORE_SELECTOR -> {
                val binding = ChatCellNeedSelectorBinding.inflate(inflater, parent, false)
                StoreSelectorViewHolder(binding)
            }
            TYPE_SUGGESTION_VIDEO_CALL -> {
                val binding = ChatCellVideoCallSuggestionBinding.inflate(inflater, parent, false)
                VideoCallSuggestionViewHolder(binding, params, videoSuggestionListener)
            }
            TYPE_SUGGESTION_INCOMING_VIDEO_CALL -> {
                val binding = ChatCellVideoCallIncomingBinding.inflate(inflater, parent, false)
                VideoCallIncomingViewHolder(binding, params, videoSuggestionListener)
            }
            // Enabled and disabled shopper video call cells share one layout and differ only in
            // holder class.
            TYPE_VIDEO_CALL_SHOPPER_ENABLED -> {
                val binding = ChatCellVideoCallShopperBinding.inflate(inflater, parent, false)
                VideoCallShopperEnabledViewHolder(binding, videoSuggestionListener)
            }
            TYPE_VIDEO_CALL_SHOPPER_DISABLED -> {
                val binding = ChatCellVideoCallShopperBinding.inflate(inflater, parent, false)
                VideoCallShopperDisabledViewHolder(binding, videoSuggestionListener)
            }
            else -> {
                // Reached for TYPE_UNDEFINED, which getItemViewType returns for any MessageType it
                // does not list, so a new message type needs an entry in both methods.
                throw IllegalArgumentException("ChatAdapter - Invalid view type: $viewType")
            }
        }
    }

    /**
     * The typing check comes first so the indicator, kept as the last entry while isTyping is set,
     * is never read as a message. The isRow check then sends every other non-row entry, i.e. date
     * separators, to TYPE_DATE_HEADER before message is touched.
     */
    override fun getItemViewType(position: Int): Int {
        return if (isTyping && position == data.size - 1) {
            TYPE_TYPING_INDICATOR
        } else if (!data[position].isRow()) {
            TYPE_DATE_HEADER
        } else {
            // Several message types share a layout: for example InactivityEnded and
            // InactivityWarning render as ordinary chat messages, and VideoCallMissed uses the
            // failed-call cell.
            when (data[position].message.params.type) {
                MessageType.BlackBookAdded -> TYPE_BLACK_BOOK_ADDED
                MessageType.BlackBookInvite -> TYPE_BLACK_BOOK_INVITE
                MessageType.ChatMessage, MessageType.ChatMessageAssociateOnly, MessageType.InactivityEnded, MessageType.InactivityWarning -> TYPE_CHAT_MESSAGE
                MessageType.CustomerServiceRedirect, MessageType.ThirdPartySupportRedirect -> TYPE_CUSTOMER_SERVICE_REDIRECT
                MessageType.NewLiveChat -> TYPE_NEW_LIVE_CHAT
                MessageType.NewLeadChat -> TYPE_NEW_LEAD_CHAT
                MessageType.Invitation -> TYPE_CALENDAR_INVITE
                MessageType.ProductCard -> TYPE_PRODUCT_CARD
                MessageType.Photo -> TYPE_PHOTO
                MessageType.Video -> TYPE_VIDEO
                MessageType.AssociateFinished -> TYPE_ASSOCIATE_FINISHED
                MessageType.AssociateTransfer -> TYPE_ASSOCIATE_TRANSFER
                MessageType.AutoEndedChat -> TYPE_AUTO_ENDED_CHAT
                MessageType.VideoCallFailed,
                MessageType.VideoCallMissed,
                -> TYPE_VIDEO_CALL_FAILED
                MessageType.VideoCallDisconnected -> TYPE_VIDEO_CALL_DISCONNECTED
                MessageType.VideoCallEnded -> TYPE_VIDEO_CALL_ENDED
                MessageType.VideoCallDeclined -> TYPE_VIDEO_CALL_DECLINED
                MessageType.ContactsOptIn -> TYPE_CONTACTS_OPT_IN
                MessageType.EmojiMessage -> TYPE_EMOJI_MESSAGE
                MessageType.Email -> TYPE_EMAIL_MESSAGE
                MessageType.NeedSelector -> TYPE_NEED_SELECTOR
                MessageType.DepartmentSelector -> TYPE_DEPARTMENT_SELECTOR
                MessageType.StoreSelector -> TYPE_STORE_SELECTOR
                MessageType.LanguageRouting -> TYPE_LANGUAGE_ROUTING
                MessageType.SuggestionVideoCall -> TYPE_SUGGESTION_VIDEO_CALL
                MessageType.SuggestionIncomingVideoCall -> TYPE_SUGGESTION_INCOMING_VIDEO_CALL
                MessageType.VideoCallShopperEnabled -> TYPE_VIDEO_CALL_SHOPPER_ENABLED
                MessageType.VideoCallShopperDisabled -> TYPE_VIDEO_CALL_SHOPPER_DISABLED
                else -> TYPE_UNDEFINED
            }
        }
    }

    override fun getItemCount(): Int = data.size

    /**
     * customerName is pushed before each bind, so updateCustomerName only has to set it and rebind
     * everything.
     */
    override fun onBindViewHolder(holder: BaseCellViewHolder, position: Int) {
        customerName?.let { holder.updateCustomerName(it) }
        val type = data[position]
        // Dispatch is on the holder class chosen by getItemViewType, which decides whether the
        // entry is read as a header date, a typing author or a message.
        if (holder is DateHeaderViewHolder) {
            holder.bind(type.getSectionHeader())
        } else if (holder is TypingIndicatorViewHolder) {
            // The typing holder also gets its position and the whole data list.
            holder.bind(type.typingAuthor, position, data)
        } else {
            val message = type.message
            holder.bind(message, data)
            // lastMessageIndex only grows, so the listener fires once for each new highest message
            // index, however often rows are rebound while scrolling. Starting at -1 lets index 0
            // be reported. The second argument is true when this row is the last message: the final
            // entry of data, or the one before the typing indicator.
            if (message.params.index > lastMessageIndex) {
                lastMessageIndex = message.params.index
                consumptionHorizonUpdateListener.invoke(
                    message.params.index,
                    position == data.size - 1 || (isTyping && position == data.size - 2),
                )
            }
        }
    }

    /**
     * Every detach calls unbind on the holder before the framework's own handling.
     */
    override fun onViewDetachedFromWindow(holder: BaseCellViewHolder) {
        holder.unbind()
        super.onViewDetachedFromWindow(holder)
    }

    /**
     * Writes only to the shared params, not to the cellWidth field, and posts no notify call, so
     * rows already on screen change only when they are next bound.
     */
    fun setCellWidth(cellWidth: Int) {
        params.cellWidth = cellWidth
    }

    /**
     * A message arriving with index -1 takes the index of the current last item; items ending at
     * index 41 give the new message 41 as well. After the add or replacement, items are re-sorted
     * with AddMessageComparator and data is rebuilt from scratch, so the whole list is redrawn.
     */
    fun addMessage(message: BaseMessage) {
        if (message.params.index == -1L) {
            message.params.index = getLastIndex()
        }
        checkForFakeMessage(message)

        // sortedWith returns a new list, so items is cleared and refilled from it rather than
        // sorted in place.
        items.sortedWith(AddMessageComparator).also {
            items.clear()
            items.addAll(it)
        }

        getData(canLoadMore)
        notifyDataSetChanged()
    }

    /**
     * Same index and replacement rules as addMessage, applied to each message in turn. Several -1
     * messages in one batch all take the index of whatever is last in items at that moment: with
     * items ending at 41, two such messages both get 41. items is not re-sorted here; only data is
     * rebuilt.
     */
    fun addMessages(messages: List<BaseMessage>, canLoadMore: Boolean) {
        this.canLoadMore = canLoadMore
        messages.forEach { message ->
            if (message.params.index == -1L) {
                message.params.index = getLastIndex()
            }
            checkForFakeMessage(message)
        }

        getData(canLoadMore)
        notifyDataSetChanged()
    }

    /**
     * A message with a non-empty cacheUri replaces, at the same position, the first item carrying
     * that cacheUri, so two messages with one cacheUri do not both appear. Messages without a
     * cacheUri, or with no match, are appended.
     */
    private fun checkForFakeMessage(message: BaseMessage) {
        if (message.params.cacheUri.isNullOrEmpty()) {
            items.add(message)
        } else {
            val oldMessage = isMediaShownFromCache(message)
            if (oldMessage.isNotNull()) {
                items[items.indexOf(oldMessage)] = message
            } else {
                items.add(message)
            }
        }
    }

    /**
     * Linear scan returning the first item whose cacheUri equals the argument's, or null.
     * checkForFakeMessage calls it only when that cacheUri is non-empty.
     */
    private fun isMediaShownFromCache(setMessage: BaseMessage): BaseMessage? {
        for (item in items) {
            if (item.params.cacheUri == setMessage.params.cacheUri) {
                return item
            }
        }
        return null
    }

    /**
     * Index of the last entry in items, or 0 when items is empty; it depends on the current order
     * of items.
     */
    private fun getLastIndex(): Long {
        return if (items.size > 0) {
            items[items.size - 1].params.index
        } else {
            0L
        }
    }

    fun updateCustomerName(customerName: String) {
        this.customerName = customerName
        notifyDataSetChanged()
    }

    /**
     * Walks data from the top, marking rows seen while their index is at most the given one, and
     * stops at the first larger index. For rows with indexes 3, 4, 9 and index 5, rows 3 and 4
     * become seen and the loop stops at 9. Separators and the indicator are skipped without ending
     * the loop.
     */
    fun updateConsumptionHorizon(index: Long) {
        for (item in data) {
            if (item.isRow() && item.row != null) {
                val message = item.row!!
                if (message.params.index <= index) {
                    message.seen = true
                } else {
                    break
                }
            }
        }

        notifyDataSetChanged()
    }

    /**
     * One below the first item's index, clamped to 0: a first index of 20 gives 19, and an index
     * of 0 or less, or an empty list, gives 0.
     */
    fun getFirstMessageIndex(): Long {
        return if (items.size > 0) {
            val row = items[0]
            val index = row.params.index
            if (index > 0L) {
                index - 1L
            } else {
                0L
            }
        } else {
            0L
        }
    }

    /**
     * One past the last item's index, so 41 gives 42; 0 when items is empty.
     */
    fun getLastMessageIndex(): Long {
        return if (items.size > 0) {
            items[items.size-1].params.index + 1L
        } else {
            0L
        }
    }

    /**
     * Maps a message index to its position in data, counting separators and the indicator, so the
     * result can go straight to highlightMessage or RecyclerView calls; -1 when no row has that
     * index.
     */
    fun getMessageIndex(index: Long): Int {
        data.forEachIndexed { pos, item ->
            val message = item.row
            if (message != null && message.params.index == index) {
                return pos
            }
        }

        return -1
    }

    /**
     * Prepends to items in AddPreviousMessagesComparator order, but builds the data entries from
     * messages in the order given. Each separator and then its row is inserted at position 0 of
     * result, so result ends up in the reverse of processing order. A separator is added when
     * isNewDay reports a change against the last recorded header, except for Email messages and
     * for the batch's first message while more can be loaded.
     */
    fun addPreviousMessages(messages: List<BaseMessage>, canLoadMore: Boolean) {
        items.addAll(0, messages.sortedWith(AddPreviousMessagesComparator))

        val result = ArrayList<ChatItemType>()

        for ((index, message) in messages.withIndex()) {
            val currentDate = message.params.date
            if (isNewDay(currentDate, sectionHeaders.lastOrNull())){
                sectionHeaders.add(currentDate!!)
                if ((index != 0 || !canLoadMore) && message.params.type != MessageType.Email) {
                    result.add(0, dateSeparator(message.params.date))
                }
            }

            result.add(0, newRow(message))
        }

        // Only the new range is announced, so entries already shown keep their holders;
        // checkTypingIndicator then moves any indicator back to the end.
        data.addAll(0, result)
        notifyItemRangeInserted(0, result.size)

        checkTypingIndicator()
    }

    /**
     * Appends to both lists. Every Email message gets its own separator, as does any message on a
     * new day compared with the last recorded header.
     */
    fun addNextMessages(messages: List<BaseMessage>) {
        items.addAll(messages.sortedWith(AddNextMessagesComparator))

        val result = ArrayList<ChatItemType>()

        for (message in messages) {
            val currentDate = message.params.date
            if (isNewDay(currentDate, sectionHeaders.lastOrNull())
                || message.params.type == MessageType.Email) {
                sectionHeaders.add(currentDate!!)
                result.add(dateSeparator(message.params.date))
            }

            result.add(newRow(message))
        }

        // firstIndex is read before appending, so the range covers exactly the new entries, and
        // the entry just before them is rebound. For data growing from 10 to 13 entries, positions
        // 10 to 12 are inserted and 9 is rebound.
        val firstIndex = data.size

        data.addAll(result)

        notifyItemRangeInserted(firstIndex, data.size - firstIndex)
        notifyItemChanged(firstIndex - 1)

        checkTypingIndicator()
    }

    /**
     * Rebuilds data from items in one pass. A message is preceded by a separator when its day
     * differs from the last header or it is an Email. NewLiveChat messages never get one, and the
     * first message gets none while canLoadMore is true. The header date is still recorded in both
     * cases, so the next message compares against it.
     */
    private fun getData(canLoadMore: Boolean) {
        this.canLoadMore = canLoadMore
        val newData = ArrayList<ChatItemType>()
        sectionHeaders.clear()

        items.forEachIndexed { index: Int, message: BaseMessage ->
            val currentDate = message.params.date
            if (isNewDay(currentDate, sectionHeaders.lastOrNull())
                || message.params.type == MessageType.Email) {
                sectionHeaders.add(currentDate!!)
                if (message.params.type != MessageType.NewLiveChat) {
                    if (index != 0 || !canLoadMore) {
                        newData.add(dateSeparator(message.params.date))
                    }
                }
            }
            newData.add(newRow(message))
        }

        // While typing, entries matched by ChatAdapterGetDataFilter are dropped and one indicator
        // is appended last, which keeps the position rule getItemViewType relies on.
        data.clear()
        if (isTyping) {
            newData.removeIf(ChatAdapterGetDataFilter::invoke)
            newData.add(typingIndicator(conversation.source == ConversationSource.Practice))
        }

        data.addAll(newData)
    }

    /**
     * After insertions, moves the indicator back to the end of data; it does nothing while
     * isTyping is false.
     */
    private fun checkTypingIndicator() {
        if (isTyping) {
            removeIndicator()

            val type = typingIndicator(conversation.source == ConversationSource.Practice)
            data.add(type)
            val index = data.indexOf(type)
            notifyItemInserted(index)
            // The entry before the indicator is rebound because onBindViewHolder treats the row
            // just above the indicator as the most recent message.
            notifyItemChanged(index - 1)
        }
    }

    private fun formatDataForEmail(
        newData: ArrayList<ChatItemType>,
        canLoadMore: Boolean,
    ) {
        items.forEachIndexed { index: Int, message: BaseMessage ->
            if (index != 0 || !canLoadMore) {
                if (index == 0) {
                    if (message.params.type == MessageType.Email) {
                        newData.add(index, dateSeparator(message.params.date))
                    }
                } else {
                    if (index > 0) {
                        if (message.params.type == MessageType.Email) {
                            newData.add(dateSeparator(message.params.date))
                        }
                    }
                }
            }
            newData.add(newRow(message))
        }
    }

    /**
     * With no recorded header, any message counts as a new day. Once a header exists, a message
     * without a date never starts one. Otherwise timeFormatter decides.
     */
    private fun isNewDay(messageDate: Date?, lastDate: Date?): Boolean {
        return if (lastDate == null) true
        else if (messageDate == null) false
        else timeFormatter.isNewDay(messageDate, lastDate)
    }

    /**
     * removeIndicator drops the first indicator before the check, so a new one is appended at the
     * end unless another indicator remains. The entry that was last is rebound so it no longer
     * reports itself as the final row.
     */
    fun typingStarted() {
        isTyping = true
        removeIndicator()

        val isTypingSet = data.any {
            it.isTypingIndicator()
        }

        if (!isTypingSet) {
            val type = typingIndicator(conversation.source == ConversationSource.Practice)
            data.add(type)
            val index = data.indexOf(type)
            notifyItemInserted(index)
            notifyItemChanged(index - 1)
        }
    }

    /**
     * Clears the flag before removing, so getItemViewType stops treating the last position as the
     * indicator.
     */
    fun typingStopped() {
        isTyping = false
        removeIndicator()
    }

    /**
     * Removes only the first indicator found and rebinds the entry that was above it, which is now
     * the last entry.
     */
    private fun removeIndicator() {
        data.firstOrNull {
            it.isTypingIndicator()
        }?.let {
            val index = data.indexOf(it)
            data.remove(it)
            notifyItemRemoved(index)
            notifyItemChanged(index - 1)
        }
    }

    /**
     * Finds the row by message id, puts the new message object on that same entry, and replaces
     * the matching item in items as well, so a later getData rebuild keeps the update. Only that
     * position is rebound. An id with no row in data changes nothing, not even items.
     */
    fun updateMessage(message: BaseMessage) {
        data.firstOrNull {
            it.isRow() && it.message.params.id == message.params.id
        }?.let { type ->
            val index = data.indexOf(type).also { type.row = message }
            data[index] = type
            items.firstOrNull {
                it.params.id == message.params.id
            }?.also {
                items[items.indexOf(it)] = message
            }
            notifyItemChanged(index)
        }
    }

    /**
     * Removes the row from data and the message from items by id, each independently of the other.
     * A notify call is posted only when a row existed, and a date separator left with no rows
     * under it stays in place.
     */
    fun removeMessage(id: String) {
        val feedItem = data.firstOrNull {
            it.isRow() && it.message.params.id == id
        }
        var dataIndex = -1
        feedItem?.let {
            dataIndex = data.indexOf(it)
            data.remove(it)
        }
        items.firstOrNull { it.params.id == id }?.let(items::remove)
        if (dataIndex != -1) {
            notifyItemRemoved(dataIndex)
        }
    }

    /**
     * index is a data position such as getMessageIndex returns, not a message index. A non-row
     * entry has no row, so it is only rebound.
     */
    fun highlightMessage(index: Int) {
        data[index].row?.highlighted = true
        notifyItemChanged(index)
    }
}
