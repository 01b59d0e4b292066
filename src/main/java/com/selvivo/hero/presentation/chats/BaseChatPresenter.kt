/*
 * Drives a chat's message list from a TwilioConversationAdapter. setTwilioConversationAdapter
 * stores the adapter and the conversation id, then registers this presenter as the adapter's
 * message and read-horizon listener. From then on, the adapter's callbacks are passed to the view.
 * The view should be subscribed before setup, because every view call is null-safe and is simply
 * dropped while no view is attached. A paging request shows a progress row that the matching
 * loaded callback hides. Taps that need the conversation id do nothing before setup.
 */
package com.selvivo.hero.presentation.chats

import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.di.qualifier.UI
import com.selvivo.hero.domain.feature.chat.TwilioConversationAdapter
import com.selvivo.hero.domain.feature.device.NotificationPersister
import com.selvivo.hero.domain.repositories.ReactionRepository
import com.selvivo.hero.entities.associate.AssociateEvent
import com.selvivo.hero.entities.contacts.Contact
import com.selvivo.hero.entities.conversations.Conversation
import com.selvivo.hero.entities.conversations.Reaction
import com.selvivo.hero.entities.conversations.messages.BaseMessage
import com.selvivo.hero.entities.merchant.product.ProductMessageData
import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView
import io.reactivex.Scheduler
import timber.log.Timber
import javax.inject.Inject

/**
 * The message list shared by live chats, contact chats and archived chats: the first page (the
 * latest, or the one around a message asked for), paging both ways, live additions and updates,
 * typing and the read horizon, and the taps on product cards and the shopper header.
 */
class BaseChatPresenter @Inject constructor(
    @IO private val ioScheduler: Scheduler,
    @UI private val uiScheduler: Scheduler,
    private val reactionRepository: ReactionRepository,
    private val notificationPersister: NotificationPersister
) : BasePresenter<BaseChatPresenter.View>(),
    TwilioConversationAdapter.MessageListener,
    TwilioConversationAdapter.ConsumptionHorizonListener {

    /**
     * Null until setup; paging before then shows progress but fetches nothing.
     */
    private var conversationAdapter: TwilioConversationAdapter? = null
    /**
     * Needed by reactions, notification removal and the taps; each of them returns early while it
     * is null.
     */
    private var conversationId: String? = null
    /**
     * Decides the first scroll once the first page arrives; -1 (NO_MESSAGE_INDEX) means open at
     * the latest messages.
     */
    private var initialMessageIndex = NO_MESSAGE_INDEX

    // region - Setup

    /**
     * A messageIndex of -1 opens at the latest messages; any other opens around that message. The
     * "email" conversation type leaves room for the email composer.
     */
    fun setTwilioConversationAdapter(
        conversationAdapter: TwilioConversationAdapter,
        conversation: Conversation,
        conversationType: String,
        contact: Contact?,
        messageIndex: Long
    ) {
        this.conversationAdapter = conversationAdapter
        conversationId = conversation.id
        initialMessageIndex = messageIndex
        // An exact match on "email"; any other type keeps the normal padding.
        if (conversationType == TYPE_EMAIL) view?.setEmailPadding()
        // Logs the contact id when there is a contact, else the conversation id.
        Timber.v("Opening ${contact?.id ?: conversation.id} at message $messageIndex")

        // The adapter loads the first page (the latest, or the one around messageIndex) once the
        // conversation reports it is synchronised.
        conversationAdapter.setInitialMessageIndex(messageIndex)
        // The same presenter receives both the message callbacks and the consumption horizon
        // callbacks.
        conversationAdapter.listenToMessages(this)
        conversationAdapter.listenToConsumptionHorizon(this)
    }

    override fun unsubscribe() {
        // Detaches the message listener before the base clears the view. The horizon listener is
        // not reset here; a horizon callback after this reaches a null view and does nothing.
        conversationAdapter?.listenToMessages(null)
        super.unsubscribe()
    }

    fun removeReadNotifications() {
        // Clears the stored notifications of this conversation; does nothing before setup.
        conversationId?.let { notificationPersister.removeNotification(it) }
    }

    fun updateConversationStarter(customerName: String) {
        view?.updateConversationStarter(customerName)
    }

    // endregion

    // region - Paging

    fun getPreviousMessages(index: Long) {
        // index is the edge message the older page is fetched from; onPreviousMessagesLoaded hides
        // the progress.
        view?.showLoadMoreProgress()
        conversationAdapter?.getMessagesBefore(index)
    }

    fun getNextMessages(index: Long) {
        // index is the edge message the newer page is fetched from; onNextMessagesLoaded hides the
        // progress.
        view?.showLoadMoreProgress()
        conversationAdapter?.getMessagesAfter(index)
    }

    override fun onInitialMessagesLoaded(messages: List<BaseMessage>, hasMoreBefore: Boolean, hasMoreAfter: Boolean) {
        // hasMoreBefore lets the view load from the top, and hasMoreAfter from the bottom.
        view?.addLatestMessages(messages, hasMoreBefore, hasMoreAfter)
        view?.showConversationView()
        // Opened with -1, the view takes its initial position. Opened with index 42, it scrolls to
        // message 42 instead.
        if (initialMessageIndex == NO_MESSAGE_INDEX) view?.setInitialPosition()
        else view?.scrollToMessage(initialMessageIndex)
    }

    override fun onPreviousMessagesLoaded(messages: List<BaseMessage>, hasMore: Boolean) {
        view?.hideLoadMoreProgress()
        view?.addPreviousMessages(messages, hasMore)
    }

    override fun onNextMessagesLoaded(messages: List<BaseMessage>, hasMore: Boolean) {
        view?.hideLoadMoreProgress()
        view?.addNextMessages(messages, hasMore)
    }

    override fun onLatestMessagesFailed() {
        // Only the first load reports failure here; the paging callbacks have no failure path.
        view?.showUnableToLoadDialog()
    }

    // endregion

    // region - Live updates

    override fun onMessagedAdded(message: BaseMessage) {
        // Every live message scrolls the list to the bottom, whatever the current position.
        view?.addMessage(message)
        view?.scrollToBottom()
    }

    override fun onMessageUpdated(message: BaseMessage) {
        view?.updateMessage(message)
    }

    override fun typingStarted() {
        view?.typingStarted()
        // The typing row is the feed's new last entry, as a new message is: it comes into sight.
        view?.scrollToBottom()
    }

    override fun typingStopped() {
        view?.typingStopped()
    }

    override fun onConsumptionHorizonUpdated(lastReadMessageIndex: Long?) {
        // A null horizon, where nothing has been read yet, leaves the view unchanged.
        lastReadMessageIndex?.let { view?.updateConsumptionHorizon(it) }
    }

    fun hideMessage(id: String) {
        // Removes the message from the view only; the adapter is not told.
        view?.removeMessage(id)
    }

    fun sendReaction(messageId: String, reaction: Reaction) {
        // A reaction sent before setup is dropped.
        val conversationId = conversationId ?: return
        // Held until unsubscribe; the outcome is only logged, and the view is not told.
        addToDisposables(
            reactionRepository.updateReaction(conversationId, messageId, reaction)
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({ Timber.v("Reaction sent on $messageId") }, { Timber.e(it) })
        )
    }

    // endregion

    // region - Taps

    fun onProductCardClicked(product: ProductMessageData) {
        // The conversation id goes with the product so the sheet can act within this chat.
        conversationId?.let { view?.showProductPreviewSheet(product, it) }
    }

    fun viewProductInFullClicked(sku: String) {
        // Opens the picker at this SKU within the current conversation.
        conversationId?.let { view?.showProductPicker(sku, it) }
    }

    fun viewShopperProfileClicked() {
        view?.showShopperEvents()
    }

    fun startVideoCallClicked() {
        // Does nothing until setup has stored a conversation id.
        conversationId?.let { view?.startVideoCall(it) }
    }

    // endregion

    interface View : BaseView {
        fun addMessage(message: BaseMessage)
        fun scrollToBottom()
        fun addLatestMessages(messages: List<BaseMessage>, canLoadMoreFromTop: Boolean, canLoadMoreFromBottom: Boolean)
        fun addPreviousMessages(messages: List<BaseMessage>, canLoadMore: Boolean)
        fun addNextMessages(messages: List<BaseMessage>, canLoadMore: Boolean)
        fun updateMessage(message: BaseMessage)
        fun showConversationView()
        fun setInitialPosition()
        fun setEmailPadding()
        fun showUnableToLoadDialog()
        fun updateConsumptionHorizon(index: Long)
        fun showLoadMoreProgress()
        fun hideLoadMoreProgress()
        fun typingStarted()
        fun typingStopped()
        fun removeMessage(id: String)
        fun showProductPreviewSheet(product: ProductMessageData, conversationId: String)
        fun openProductUrl(title: String, url: String)
        fun showProductPicker(skuCode: String, conversationId: String)
        fun scrollToMessage(messageIndex: Long)
        fun showShopperEvents()
        fun setConversationAcceptedUpdate(event: AssociateEvent)
        fun newMessageReceived(isBot: Boolean, receivedAt: Long)
        fun updateNoInternetStatusBarColor()
        fun updateConversationStarter(customerName: String)
        fun startVideoCall(conversationId: String)
    }

    companion object {
        /**
         * Value of messageIndex that means "open at the latest messages".
         */
        private const val NO_MESSAGE_INDEX = -1L
        /**
         * Conversation type that gets the email padding.
         */
        private const val TYPE_EMAIL = "email"
    }
}
