/*
 * The setup calls bind the adapter to a conversation, which setConversation takes together with a
 * type string, and attach listeners. The sending, state and paging calls then act on that
 * conversation. Paging returns nothing. Loaded messages, failures and typing changes come back
 * through MessageListener, and other participants' read position comes back through
 * ConsumptionHorizonListener.
 */
package com.selvivo.hero.domain.feature.chat

import com.selvivo.hero.domain.feature.twilio.TwilioMediaProgressListener
import com.selvivo.hero.entities.contacts.OptInState
import com.selvivo.hero.entities.conversations.Conversation
import com.selvivo.hero.entities.conversations.messages.BaseMessage
import com.selvivo.hero.entities.conversations.response.Invitation
import com.selvivo.hero.entities.demo.DemoHighlightSection
import com.selvivo.hero.entities.media.MediaItem
import com.selvivo.hero.entities.merchant.product.ProductMessageData
import io.reactivex.Observable

/**
 * One Twilio conversation as the app sees it: its messages, what the associate sends into it and
 * the state flags kept in its attributes.
 */
interface TwilioConversationAdapter {

    // region - Setup

    fun setConversation(conversation: Conversation, type: String)
    fun setInitialMessageIndex(messageIndex: Long)
    fun setIdentity(userId: String?)
    fun listenToConsumptionHorizon(listener: ConsumptionHorizonListener)
    /**
     * Takes a nullable listener, unlike listenToConsumptionHorizon.
     */
    fun listenToMessages(listener: MessageListener?)
    fun setChannelListener()
    fun conversationId(): String
    fun isCurrentChannel(sid: String): Boolean
    /**
     * The callback receives a String when the conversation ends.
     */
    fun addOnConversationEndListener(onConversationEnd: (String) -> Unit)

    // endregion

    // region - Sending

    fun sendMessage(message: String)
    fun sendBackgroundMessage(message: String)
    fun sendMedia(mediaItem: MediaItem)
    fun sendInvitation(invitation: Invitation)
    fun sendProduct(productMessagePreview: ProductMessageData)
    /**
     * Outgoing typing state; incoming typing arrives through MessageListener.typingStarted and
     * typingStopped.
     */
    fun startTyping(isRepeating: Boolean)
    fun pauseTyping()
    fun stopTyping()

    // endregion

    // region - Conversation state

    fun customerFocused(): Boolean
    fun userLeft(): Boolean
    fun contactOptInState(): OptInState
    fun stayInTouchTooltip(): Boolean
    fun setStayInTouchTooltipRead()
    fun blackBookInviteAccepted(): Boolean
    fun blackBookInvitePending(): Boolean
    fun blackBookOptedOut(): Boolean
    fun productCardEngagement(): Boolean
    fun inChatGetNotified(): Boolean
    fun conversationAutoEnded(): Boolean
    fun liveStreamingSupported(): Boolean
    fun setProductCardTooltipShown()
    fun startLiveVideoCallTooltip(): Boolean
    fun setStartLiveVideoCallTooltipRead()
    /**
     * Takes the value to store, unlike the argument-free setters beside it.
     */
    fun hideSmartResponsesForever(hide: Boolean)
    fun hideSmartResponseChooser(): Boolean
    /**
     * Returns string ids; setDelayedBusinessDialogRead takes one such id.
     */
    fun delayedBusinessDialogRead(): List<String>
    fun setDelayedBusinessDialogRead(id: String)
    /**
     * These three calls mark the live-stream call as in progress, its countdown as complete, and
     * the call as ended.
     */
    fun setLiveStreamCallInProgress()
    fun setLiveStreamCountdownComplete()
    fun setLiveStreamCallEnded()
    fun videoCallInProgress(): Boolean
    /**
     * An Observable of demo highlight sections for the demo chat.
     */
    fun getDemoChatProgressPublisher(): Observable<DemoHighlightSection>
    fun setShopperEventDemoStepComplete()

    // endregion

    // region - Messages

    fun getMessagesBefore(index: Long)
    fun getMessagesAfter(index: Long)
    /**
     * A failed load is reported through onLatestMessagesFailed.
     */
    fun getLatestMessages()
    /**
     * Download progress goes to the passed listener.
     */
    fun downloadMedia(index: Long, progressListener: TwilioMediaProgressListener)
    fun setLastConsumedMessageIndex(index: Long, isLastMessage: Boolean)

    // endregion

    /**
     * Told when another participant's last-read message index moves.
     */
    interface ConsumptionHorizonListener {
        // The index is nullable, so implementations must handle null.
        fun onConsumptionHorizonUpdated(lastReadMessageIndex: Long?)
    }

    /**
     * Receives the conversation's messages, parsed, and the typing state.
     */
    interface MessageListener {
        /**
         * The two flags say whether more messages exist before and after the loaded page.
         */
        fun onInitialMessagesLoaded(messages: List<BaseMessage>, hasMoreBefore: Boolean, hasMoreAfter: Boolean)
        fun onPreviousMessagesLoaded(messages: List<BaseMessage>, hasMore: Boolean)
        fun onNextMessagesLoaded(messages: List<BaseMessage>, hasMore: Boolean)
        fun onLatestMessagesFailed()
        fun onMessagedAdded(message: BaseMessage)
        fun onMessageUpdated(message: BaseMessage)
        fun typingStarted()
        fun typingStopped()
    }
}
