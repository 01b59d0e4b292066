/*
 * Wraps one Twilio Conversations channel behind the app's TwilioConversationAdapter. It turns the
 * channel's JSON attributes into local flags, maps incoming SDK messages into app messages,
 * filters them and passes them to one MessageListener, and builds outgoing text, media, invitation
 * and product messages. Each outgoing message is shown at once as a local copy tagged with a
 * random cache id, then sent over the network. The first page of history loads only once the
 * channel reports full synchronization, starting from the index given to setInitialMessageIndex,
 * so that index must be set before sync completes. Flag changes are posted through HeroApi under
 * the hero conversation id, and local flags change only when onUpdateAttributes runs again.
 */
package com.selvivo.hero.twilio

import com.google.gson.Gson
import com.twilio.conversations.Attributes
import com.twilio.conversations.CallbackListener
import com.twilio.conversations.Conversation
import com.twilio.conversations.ErrorInfo
import com.twilio.conversations.MediaUploadListenerBuilder
import com.twilio.conversations.Message
import com.twilio.conversations.Participant
import com.twilio.conversations.extensions.prepareMessage
import com.selvivo.hero.domain.extensions.isNotNull
import com.selvivo.hero.domain.feature.chat.TwilioConversationAdapter
import com.selvivo.hero.domain.feature.chat.TwilioConversationAdapter.ConsumptionHorizonListener
import com.selvivo.hero.domain.feature.chat.TwilioConversationAdapter.MessageListener
import com.selvivo.hero.domain.feature.remote.HeroApi
import com.selvivo.hero.domain.feature.twilio.TwilioMedia
import com.selvivo.hero.domain.feature.twilio.TwilioMediaProgressListener
import com.selvivo.hero.domain.feature.twilio.TwilioMessageParser
import com.selvivo.hero.entities.contacts.OptInState
import com.selvivo.hero.entities.conversations.ConversationSource
import com.selvivo.hero.entities.conversations.messages.BaseMessage
import com.selvivo.hero.entities.conversations.messages.MessageType
import com.selvivo.hero.entities.conversations.messages.SuggestionMessage
import com.selvivo.hero.entities.conversations.messages.TwilioMessage
import com.selvivo.hero.entities.conversations.messages.VideoCallShopperManageMessage
import com.selvivo.hero.entities.conversations.response.Invitation
import com.selvivo.hero.entities.demo.DemoHighlightSection
import com.selvivo.hero.entities.media.MediaItem
import com.selvivo.hero.entities.merchant.product.ProductMessageData
import com.selvivo.hero.twilio.listener.TwilioChannelListener
import com.selvivo.hero.twilio.mapper.TwilioMessageMapper
import com.selvivo.hero.twilio.model.TwilioAttributes
import com.selvivo.hero.ui.library.helpers.postSafely
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import android.net.Uri
import java.io.File
import java.io.FileNotFoundException
import java.util.Date
import java.util.HashMap
import java.util.UUID
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import timber.log.Timber

/**
 * Holds mutable state with no locking, so SDK callbacks, typing ticks and UI calls are expected to
 * reach it from one thread.
 */
class RealTwilioConversationAdapter(
    channel: Conversation, private val gson: Gson, private val heroApi: HeroApi, private val twilioMessageMapper: TwilioMessageMapper, private val twilioMessageParser: TwilioMessageParser
) : TwilioConversationAdapter {

    /**
     * Last bot-typing value seen in the attributes, kept so checkBotTyping reports only changes
     * and not every attribute update.
     */
    private var botTyping = false
    private var consumptionHorizonListener: ConsumptionHorizonListener? = null
    /**
     * Stays null until setConversation is called, and while it is null, suggestion and
     * video-call-manage messages skip the live-chat filter and are always shown.
     */
    private var conversation: com.selvivo.hero.entities.conversations.Conversation? = null
    private var conversationAutoEnded = false
    private var customerFocused = false
    private var hideSmartResponseChooser = false
    private var inChatGetNotified = false
    private var isConversationEnded = false
    private var isTyping = false
    private var liveStreamingSupported = false
    private var messageListener: MessageListener? = null
    private var onConversationEnd: ((String) -> Unit)? = null
    private var productCardTooltip = false
    private var startLiveVideoCallTooltip = false
    private var stayInTouchTooltip = false
    /**
     * Counts typing signals re-sent by typingRunnable, and reaching 24 ends the repeat loop.
     */
    private var typingRepeats = 0
    private var userId: String? = null
    private var userLeft = false
    private var videoCallInProgress = false

    /**
     * The values "archive", "demo" and "blackbook" make notLiveChat return false, which hides
     * suggestion and video-call-manage messages.
     */
    private var conversationType: String = ""

    // Background messages queued until the channel is synchronized
    private val pendingMessages = mutableListOf<String>()

    /**
     * Set in init and replaced on every synchronization event and attribute update, so every call
     * works on the newest channel object.
     */
    private lateinit var currentChannel: Conversation

    /**
     * Key for every sendAttributes call, and it stays empty until the channel attributes contain
     * heroConversationId.
     */
    private var heroConversationId = ""
    private var blackbookStatus = ""
    private var contactOptInState = OptInState.NA
    /**
     * Ids of delayed-business alerts already read, replaced in full on each attribute update and
     * added to locally by setDelayedBusinessDialogRead.
     */
    private val delayedBusinessMessageAlertRead = mutableListOf<String>()
    /**
     * -1 means no starting index was given, so the first page is taken from the bottom of the
     * conversation.
     */
    private var messageIndex: Long = -1L

    /**
     * A PublishSubject passes values only to current subscribers, so a demo section parsed before
     * anyone subscribes is not replayed.
     */
    private val demoHighlightSectionPublisher = PublishSubject.create<DemoHighlightSection>()

    /**
     * Registered by setChannelListener, and it only flushes queued background messages. It does
     * not load or forward messages.
     */
    private val backgroundListener = object : TwilioChannelListener {
        override fun onSynchronizationChanged(channel: Conversation?) {
            super.onSynchronizationChanged(channel)
            channel?.let {
                // Stores the channel even before it is fully synchronized, so the check in
                // sendBackgroundMessage sees its current status.
                currentChannel = it
                if (it.synchronizationStatus == Conversation.SynchronizationStatus.ALL) {
                    if (pendingMessages.isNotEmpty()) {
                        // sendPendingMessages also removes this listener, so the queue is flushed
                        // at most once per registration.
                        sendPendingMessages()
                    }
                }
            }
        }
    }

    /**
     * Registered by listenToMessages. It picks the first page to load and forwards added, updated,
     * typing and read-index events to the listeners.
     */
    private val channelListener = object : TwilioChannelListener {
        override fun onSynchronizationChanged(channel: Conversation?) {
            channel?.let {
                // Earlier synchronization states are ignored, because reading messages before ALL
                // is not possible.
                if (channel.synchronizationStatus == Conversation.SynchronizationStatus.ALL) {
                    currentChannel = channel
                    if (messageIndex == -1L) {
                        loadInitialMessagesFromBottom()
                    } else {
                        // With a page of 60: lastMessageIndex 200 and messageIndex 100 gives 200 >
                        // 160, and 100 - 60 = 40 is not negative, so loading starts near 100. With
                        // messageIndex 30, 30 - 60 < 0, so loading starts from the top. With
                        // lastMessageIndex 150 and messageIndex 100, 150 > 160 is false, so the
                        // bottom page already holds the index.
                        if (channel.lastMessageIndex > messageIndex + MESSAGE_LOAD_COUNT) {
                            if (messageIndex - MESSAGE_LOAD_COUNT < 0) {
                                loadInitialMessagesFromTop()
                            } else {
                                loadInitialMessagesFromIndex(messageIndex)
                            }
                        } else {
                            loadInitialMessagesFromBottom()
                        }
                    }
                }
            }
        }

        override fun onMessageUpdated(message: Message?, reason: Message.UpdateReason?) {
            super.onMessageUpdated(message, reason)
            if (message != null) {
                // Uses the same map-then-parse chain as parseMessage, so updated messages pass the
                // same display filter as added ones.
                val repackagedMessage = twilioMessageParser.parseMessage(twilioMessageMapper.map(message))
                if (shouldDisplayMessageInConversation(repackagedMessage, conversation)) {
                    messageListener?.onMessageUpdated(repackagedMessage)
                }
            }
        }

        override fun onMessageAdded(message: Message?) {
            super.onMessageAdded(message)
            message?.let {
                val parsedMessage = parseMessage(message)
                if (shouldDisplayMessageInConversation(parsedMessage, conversation)) {
                    messageListener?.onMessagedAdded(parsedMessage)
                }
            }
        }

        override fun onMessageDeleted(message: Message?) {
            super.onMessageDeleted(message)
        }

        // Typing events are forwarded for any participant, without comparing identity against
        // userId.
        override fun onTypingStarted(channel: Conversation?, member: Participant?) {
            super.onTypingStarted(channel, member)
            messageListener?.typingStarted()
        }

        override fun onTypingEnded(channel: Conversation?, member: Participant) {
            super.onTypingEnded(channel, member)
            messageListener?.typingStopped()
        }

        override fun onParticipantUpdated(participant: Participant?, reason: Participant.UpdateReason?) {
            super.onParticipantUpdated(participant, reason)
            // Only read-index changes from other participants are reported, so the user's own
            // reads never move the horizon shown to them.
            if (reason == Participant.UpdateReason.LAST_READ_MESSAGE_INDEX && participant != null) {
                if (participant.identity != userId) {
                    consumptionHorizonListener?.onConsumptionHorizonUpdated(participant.lastReadMessageIndex)
                }
            }
        }

        override fun onParticipantDeleted(participant: Participant?) {
            super.onParticipantDeleted(participant)
        }

        override fun onParticipantAdded(participant: Participant?) {
            super.onParticipantAdded(participant)
        }
    }

    init {
        // Parses the attributes already on the channel, so the flags are valid before any listener
        // is attached.
        currentChannel = channel
        onUpdateAttributes(channel)
    }

    private fun loadInitialMessagesFromTop() {
        // Fetches the first 60 messages after index 0. The page-full flag counts raw SDK messages
        // before filtering, so hidden messages still count toward a full page.
        currentChannel.getMessagesAfter(0, MESSAGE_LOAD_COUNT, object : CallbackListener<List<Message>> {
            override fun onSuccess(messages: List<Message>?) {
                val parsedMessages = filterMessages(messages)
                messageListener?.onInitialMessagesLoaded(parsedMessages.orEmpty(), false, messages?.size == MESSAGE_LOAD_COUNT)
            }

            override fun onError(errorInfo: ErrorInfo?) {
                super.onError(errorInfo)
                Timber.v("loadInitialMessagesFromTop onError: ${errorInfo?.message}")
                messageListener?.onLatestMessagesFailed()
            }

        })
    }

    private fun loadInitialMessagesFromBottom() = getLatestMessages()

    private fun loadInitialMessagesFromIndex(messageIndex: Long) {
        // Starts 15 messages before the target index so there is context above it. For
        // messageIndex 100, 60 messages are read from 85, and both more-messages flags are
        // reported true.
        currentChannel.getMessagesAfter(messageIndex - MESSAGE_INDEX_BATCH, MESSAGE_LOAD_COUNT, object : CallbackListener<List<Message>> {
            override fun onSuccess(messages: List<Message>?) {
                val parsedMessages = filterMessages(messages)
                messageListener?.onInitialMessagesLoaded(parsedMessages.orEmpty(), true, true)
            }

            override fun onError(errorInfo: ErrorInfo?) {
                super.onError(errorInfo)
                Timber.v("loadInitialMessagesFromIndex onError: ${errorInfo?.message}")
                messageListener?.onLatestMessagesFailed()
            }

        })
    }

    /**
     * Called with each updated channel. The whole attribute JSON is parsed again with Gson into
     * TwilioAttributes, and every flag is reset from it.
     */
    fun onUpdateAttributes(channel: Conversation) {
        currentChannel = channel
        if (channel.attributes.isNotNull()) {
            Timber.v("Update attributes ${channel.attributes}")
            val attributes = gson.fromJson(channel.attributes.toString(), TwilioAttributes::class.java)
            setAttributes(attributes)
        }
    }

    private fun setAttributes(attributes: TwilioAttributes) {
        // Any key missing from the JSON becomes false or empty here, so an update that leaves out
        // a flag clears it locally.
        this.heroConversationId = attributes.heroConversationId.orEmpty()
        this.customerFocused = attributes.customerFocused ?: false
        this.userLeft = attributes.customerLeft ?: false
        this.stayInTouchTooltip = attributes.stayInTouchTooltip ?: false
        this.blackbookStatus = attributes.blackbookStatus.orEmpty()
        this.productCardTooltip = attributes.productCardTooltip ?: false
        this.inChatGetNotified = attributes.inChatGetNotified ?: false
        this.hideSmartResponseChooser = attributes.hideSmartMessagesBar ?: false
        this.conversationAutoEnded = attributes.conversationAutoEnded ?: false
        this.liveStreamingSupported = attributes.webRTCSupport ?: false
        this.videoCallInProgress = attributes.videoCallInProgress ?: false
        this.startLiveVideoCallTooltip = attributes.startLiveVideoCallTooltip ?: false

        this.contactOptInState = OptInState.getOptInState(attributes.optInState)
        // The server list replaces ids added locally since the last update.
        this.delayedBusinessMessageAlertRead.clear()
        attributes.delayedBusinessMessageAlertRead?.let {
            this.delayedBusinessMessageAlertRead.addAll(it)
        }

        // Emits on every update that carries a demo section, even when the section has not
        // changed.
        checkDemoProgressSection(attributes.demoProgressSection)
        checkBotTyping(attributes.isBotTyping ?: false)

        // Only the exact status "ended" marks the conversation ended, and
        // catchIfConversationClosed reads this flag.
        this.isConversationEnded = attributes.status == "ended"
    }

    override fun setConversation(conversation: com.selvivo.hero.entities.conversations.Conversation, type: String) {
        this.conversation = conversation
        this.conversationType = type
    }

    /**
     * Read only when the channel next reaches full sync, so it has to be set before
     * listenToMessages has its first sync.
     */
    override fun setInitialMessageIndex(messageIndex: Long) {
        this.messageIndex = messageIndex
    }

    private fun parseMessage(message: Message): BaseMessage {
        return twilioMessageParser.parseMessage(twilioMessageMapper.map(message))
    }

    /**
     * Undefined types are always hidden. Suggestions are hidden when flagged hidden, otherwise
     * shown only in live chat. Video-call-manage messages are shown only in live chat. Every other
     * message is shown.
     */
    private fun shouldDisplayMessageInConversation(message: BaseMessage, conversation: com.selvivo.hero.entities.conversations.Conversation?): Boolean {
        if (message.params.type == MessageType.Undefined) {
            return false
        } else if (message is SuggestionMessage && conversation != null) {
            return if (message.hidden) {
                false
            } else {
                notLiveChat(conversation)
            }
        } else if (message is VideoCallShopperManageMessage && conversation != null) {
            return notLiveChat(conversation)
        } else {
            return true
        }
    }

    /**
     * The conversation type is checked first, so "archive", "demo" and "blackbook" return false
     * whatever the source. Only then do Messenger and GBM sources count as not live.
     */
    private fun notLiveChat(conversation: com.selvivo.hero.entities.conversations.Conversation?): Boolean {
        return when {
            this.conversationType == "archive" -> false
            this.conversationType == "demo" -> false
            this.conversationType == "blackbook" -> false
            conversation?.source == ConversationSource.FBMessenger -> false
            conversation?.source == ConversationSource.GBM -> false
            else -> true
        }
    }

    private fun checkDemoProgressSection(progress: String?) {
        progress?.let {
            demoHighlightSectionPublisher.onNext(DemoHighlightSection.getByValue(it))
        }
    }

    /**
     * false to true calls typingStarted, true to false calls typingStopped, and an unchanged value
     * calls nothing.
     */
    private fun checkBotTyping(isBotTyping: Boolean) {
        when {
            (isBotTyping && !botTyping) -> this.messageListener?.typingStarted()
            (!isBotTyping && botTyping) -> this.messageListener?.typingStopped()
        }
        this.botTyping = isBotTyping
    }

    override fun setIdentity(userId: String?) {
        this.userId = userId
    }

    override fun listenToConsumptionHorizon(listener: ConsumptionHorizonListener) {
        this.consumptionHorizonListener = listener
    }

    /**
     * Hooks channelListener onto the channel held at this moment, while the listener it forwards
     * to may be null.
     */
    override fun listenToMessages(listener: MessageListener?) {
        this.messageListener = listener
        currentChannel.addListener(channelListener)
    }

    override fun setChannelListener() {
        // Needed for queued background messages to be flushed once synchronization completes.
        currentChannel.addListener(backgroundListener)
    }

    override fun conversationId() = currentChannel.sid

    override fun addOnConversationEndListener(onConversationEnd: (String) -> Unit) {
        this.onConversationEnd = onConversationEnd
    }

    override fun sendMessage(message: String) {
        // A fresh UUID goes into both the local copy and the network message's data, so the two
        // carry the same cacheUri.
        val cacheUri = getCacheUri()

        val twilioAttributes = JSONObject()
        twilioAttributes.put(KEY_TYPE, MessageType.ChatMessage.value)
        val messageAttributes = JSONObject()
        messageAttributes.put(KEY_CACHE_URI, cacheUri)
        twilioAttributes.put(KEY_DATA, messageAttributes)

        // Index -1 and the cache author mark this as a local copy, not a message the server has
        // stored.
        val cacheMessage = TwilioMessage("", -1, message, MessageType.ChatMessage, BaseMessage.AUTHOR_CACHE, Date(), messageAttributes.toString(), cacheUri)

        // prepareMessage can throw IllegalStateException on a closed or unready channel. That
        // exception is logged rather than rethrown.
        catchIfConversationClosed {
            val unsentMessage = currentChannel.prepareMessage {
                body = message
                attributes = Attributes(twilioAttributes)
            }
            sendCacheAndNetworkMessage(cacheMessage, unsentMessage)
        }
    }

    /**
     * Sends the message right away when the channel is synchronized,
     * otherwise queues it until the background listener sees the synchronization.
     */
    override fun sendBackgroundMessage(message: String) {
        if (currentChannel.isNotNull() && (currentChannel.synchronizationStatus == Conversation.SynchronizationStatus.ALL)) {
            sendMessage(message)
            currentChannel.removeListener(backgroundListener)
        } else {
            // Queued in arrival order and sent in that order by sendPendingMessages, but only if
            // setChannelListener registered the background listener.
            pendingMessages += message
        }
    }

    /**
     * Each queued text goes through sendMessage, so each gets its own cache id and local copy. The
     * queue is cleared after all are sent.
     */
    fun sendPendingMessages() {
        pendingMessages.forEach {
            sendMessage(it)
        }
        currentChannel.removeListener(backgroundListener)
        pendingMessages.clear()
    }

    /**
     * file.inputStream() throws FileNotFoundException when the resolved file does not exist,
     * before any message is built.
     */
    @Throws(FileNotFoundException::class)
    override fun sendMedia(mediaItem: MediaItem) {
        // A stored item's mediaUri is its file's uri (file:///...); a bare path is read as a file.
        val file = Uri.parse(mediaItem.mediaUri).path?.let(::File) ?: File(mediaItem.mediaUri)
        val mediaStream = file.inputStream()

        // Any type other than Image is sent as Video.
        val type = if (mediaItem.type == MediaItem.Type.Image) MessageType.Photo else MessageType.Video
        val media = TwilioMedia(file.name, mediaItem.mimeType, mediaStream)
        val cacheUri = mediaItem.mediaUri.split("/").last().split(".").first()

        val twilioAttributes = JSONObject()
        twilioAttributes.put(KEY_TYPE, type.value)
        val messageAttributes = JSONObject()
        messageAttributes.put(KEY_CACHE_URI, cacheUri)
        twilioAttributes.put(KEY_DATA, messageAttributes)

        val cachedMessage = TwilioMessage("", -1, null, type, BaseMessage.AUTHOR_CACHE, Date(), messageAttributes.toString(), cacheUri)

        catchIfConversationClosed {
            // The stream is closed here only when preparing fails. On success it stays open for
            // the media upload attached to the message.
            val unsentMessage = try {
                currentChannel.prepareMessage {
                    body = ""
                    attributes = Attributes(twilioAttributes)
                    // The upload listener is built with no callbacks, so upload progress is not
                    // reported here.
                    addMedia(media.stream, media.type, media.name, MediaUploadListenerBuilder().build())
                }
            } catch (e: Exception) {
                mediaStream.close()
                throw e
            }
            sendCacheAndNetworkMessage(cachedMessage, unsentMessage)
        }
    }

    override fun sendInvitation(invitation: Invitation) {
        val cacheUri = getCacheUri()

        // The cached copy keeps this JSON string, taken before cacheUri is added to
        // invitationObject, while the network data includes cacheUri.
        val invitationJson = gson.toJson(invitation, Invitation::class.java)
        val invitationObject = JSONObject(invitationJson)

        val twilioAttributes = JSONObject()
        twilioAttributes.put(KEY_TYPE, MessageType.Invitation.value)
        invitationObject.put(KEY_CACHE_URI, cacheUri)
        twilioAttributes.put(KEY_DATA, invitationObject)
        val cachedMessage = TwilioMessage("", -1, null, MessageType.Invitation, BaseMessage.AUTHOR_CACHE, Date(), invitationJson, cacheUri)

        catchIfConversationClosed {
            val unsentMessage = currentChannel.prepareMessage {
                body = ""
                attributes = Attributes(twilioAttributes)
            }
            sendCacheAndNetworkMessage(cachedMessage, unsentMessage)
        }
    }

    override fun sendProduct(productMessagePreview: ProductMessageData) {
        val cacheUri = getCacheUri()

        // Same layout as sendInvitation, with the product JSON as the data object and the
        // ProductCard type.
        val productJson = gson.toJson(productMessagePreview, ProductMessageData::class.java)
        val productObject = JSONObject(productJson)

        val twilioAttributes = JSONObject()
        twilioAttributes.put(KEY_TYPE, MessageType.ProductCard.value)
        productObject.put(KEY_CACHE_URI, cacheUri)
        twilioAttributes.put(KEY_DATA, productObject)
        val cachedMessage = TwilioMessage("", -1, null, MessageType.ProductCard, BaseMessage.AUTHOR_CACHE, Date(), productJson, cacheUri)

        catchIfConversationClosed {
            val unsentMessage = currentChannel.prepareMessage {
                body = ""
                attributes = Attributes(twilioAttributes)
            }
            sendCacheAndNetworkMessage(cachedMessage, unsentMessage)
        }
    }

    private fun sendCacheAndNetworkMessage(cachedMessage: TwilioMessage, unsentMessage: Conversation.UnsentMessage) {
        // The local copy reaches the listener before the network send starts, so the UI shows it
        // at once.
        messageListener?.onMessagedAdded(twilioMessageParser.parseMessage(cachedMessage))
        catchIfConversationClosed {
            currentChannel.prepareMessage { }
        }
        // The send callback is given the local copy, so it can refer to that copy when the send
        // finishes.
        unsentMessage.send(SendCallbackListener(cachedMessage))
    }

    /**
     * Only IllegalStateException is caught. The end callback runs only when the attributes said
     * the conversation ended, and gets the starter's first name or an empty string.
     */
    private fun catchIfConversationClosed(action: () -> Unit) {
        try {
            action()
        } catch (e: IllegalStateException) {
            Timber.e(e)
            if (this.isConversationEnded) {
                onConversationEnd?.invoke(this.conversation?.conversationStarter?.firstName ?: "")
            }
        }
    }

    /**
     * Resets the counter and sends one typing signal right away. The timed loop runs only when
     * isRepeating is true.
     */
    override fun startTyping(isRepeating: Boolean) {
        typingRepeats = 0
        isTyping = true

        currentChannel.typing()

        if (isRepeating) postTyping()
    }

    /**
     * Runs every 2.5 seconds. On the 24th run it clears isTyping but still sends that tick's
     * signal, giving 25 signals over about 60 seconds including the first.
     */
    private val typingRunnable: () -> Unit = {
        typingRepeats += 1
        if (typingRepeats == 24) isTyping = false
        currentChannel.typing()
        postTyping()
    }

    private fun postTyping() {
        // pauseTyping and stopTyping only clear this flag, so a tick already posted still sends
        // one more typing signal before the loop stops.
        if (isTyping) {
            postSafely(2500, TimeUnit.MILLISECONDS, typingRunnable)
        }
    }

    override fun pauseTyping() {
        isTyping = false
    }

    override fun stopTyping() {
        isTyping = false
    }

    override fun customerFocused() = customerFocused

    override fun userLeft() = userLeft

    override fun contactOptInState() = contactOptInState

    /**
     * Shown only when the flag is set and the blackbook status is none of accepted, in-progress or
     * opted-out.
     */
    override fun stayInTouchTooltip() = stayInTouchTooltip && !blackBookInviteAccepted() && !blackBookInvitePending() && !blackBookOptedOut()

    override fun setStayInTouchTooltipRead() {
        // Posts through HeroApi only. The local flag stays set until a later attribute update
        // arrives.
        val attributes = hashMapOf<String, Any>("stayInTouchTooltip" to false)
        sendAttributes(attributes)
    }

    /**
     * Each blackbook check is an exact match on the status string from the attributes.
     */
    override fun blackBookInviteAccepted() = blackbookStatus == "accepted"

    override fun blackBookInvitePending() = blackbookStatus == "in-progress"

    override fun blackBookOptedOut() = blackbookStatus == "opted-out"

    override fun productCardEngagement() = productCardTooltip

    override fun inChatGetNotified() = inChatGetNotified

    override fun conversationAutoEnded() = conversationAutoEnded

    override fun liveStreamingSupported() = liveStreamingSupported

    override fun setProductCardTooltipShown() {
        val attributes = hashMapOf<String, Any>("productCardTooltip" to false)
        sendAttributes(attributes)
    }

    override fun startLiveVideoCallTooltip() = startLiveVideoCallTooltip

    override fun setStartLiveVideoCallTooltipRead() {
        val attributes = hashMapOf<String, Any>("startLiveVideoCallTooltip" to false)
        sendAttributes(attributes)
    }

    override fun hideSmartResponsesForever(hide: Boolean) {
        val attributes = hashMapOf<String, Any>("hideSmartMessagesBar" to hide)
        sendAttributes(attributes)
    }

    override fun hideSmartResponseChooser() = hideSmartResponseChooser

    override fun delayedBusinessDialogRead() = delayedBusinessMessageAlertRead

    override fun setDelayedBusinessDialogRead(id: String) {
        // Duplicate ids are ignored. Otherwise the whole list, not just the new id, is posted as
        // the attribute value.
        if (!delayedBusinessMessageAlertRead.contains(id)) {
            delayedBusinessMessageAlertRead.add(id)
            val attributes = hashMapOf<String, Any>("delayedBusinessMessageAlertRead" to delayedBusinessMessageAlertRead)
            sendAttributes(attributes)
        }
    }

    override fun getMessagesBefore(index: Long) = currentChannel.getMessagesBefore(index, MESSAGE_LOAD_COUNT) { messages ->
        val parsedMessages = filterMessages(messages)
        // asReversed gives a reversed view of the filtered page, and the page-full flag again
        // counts raw SDK messages.
        messageListener?.onPreviousMessagesLoaded(parsedMessages?.asReversed().orEmpty(), messages?.size == MESSAGE_LOAD_COUNT)
    }

    override fun getMessagesAfter(index: Long) = currentChannel.getMessagesAfter(index, MESSAGE_LOAD_COUNT) { messages ->
        val parsedMessages = filterMessages(messages)
        messageListener?.onNextMessagesLoaded(parsedMessages.orEmpty(), messages?.size == MESSAGE_LOAD_COUNT)
    }

    override fun getLatestMessages() = currentChannel.getLastMessages(MESSAGE_LOAD_COUNT, object : CallbackListener<List<Message>> {
        override fun onSuccess(messages: List<Message>?) {
            val parsedMessages = filterMessages(messages)
            // A full bottom page is reported in the second flag and false in the third, the
            // opposite of loadInitialMessagesFromTop.
            messageListener?.onInitialMessagesLoaded(parsedMessages.orEmpty(), messages?.size == MESSAGE_LOAD_COUNT, false)
        }

        override fun onError(errorInfo: ErrorInfo?) {
            super.onError(errorInfo)
            Timber.v("getLatestMessages onError: ${errorInfo?.message}")
            messageListener?.onLatestMessagesFailed()
        }
    })

    /**
     * The message is fetched by index, and the download itself is left to
     * DownloadMediaCallbackListener.
     */
    override fun downloadMedia(index: Long, progressListener: TwilioMediaProgressListener) = currentChannel.getMessageByIndex(index, DownloadMediaCallbackListener(progressListener))

    override fun setLastConsumedMessageIndex(index: Long, isLastMessage: Boolean) {
        try {
            // A null read index counts as -1, so index 0 can still advance it. Lower or equal
            // indexes are never sent, which keeps the index from moving backward.
            if (index > (currentChannel.lastReadMessageIndex ?: -1L)) {
                currentChannel.advanceLastReadMessageIndex(index, ChatCallbackListener(handler = { Timber.v("Last read message index: $it") }))
            }
            if (isLastMessage) {
                currentChannel.setAllMessagesRead(ChatCallbackListener(handler = { Timber.v("All messages read: $it") }))
            }
        } catch (e: IllegalStateException) {
            Timber.v("Ignore error, conversation not synchronised yet.")
        }
    }

    override fun setLiveStreamCallInProgress() {
        val attributes = hashMapOf<String, Any>("videoCallInProgress" to true)
        sendAttributes(attributes)
    }

    override fun setLiveStreamCountdownComplete() {
        val attributes = hashMapOf<String, Any>("videoCountdownComplete" to true)
        sendAttributes(attributes)
    }

    override fun setLiveStreamCallEnded() {
        // Both video keys are reset in one attribute update.
        val attributes = hashMapOf<String, Any>(
            "videoCountdownComplete" to false,
            "videoCallInProgress" to false
        )
        sendAttributes(attributes)
    }

    override fun videoCallInProgress() = videoCallInProgress

    override fun getDemoChatProgressPublisher(): Observable<DemoHighlightSection> {
        return demoHighlightSectionPublisher
    }

    override fun isCurrentChannel(sid: String) = currentChannel.sid == sid

    private fun getCacheUri() = UUID.randomUUID().toString()

    /**
     * Sends to HeroApi with heroConversationId, which is empty until the attributes have provided
     * one.
     */
    private fun sendAttributes(bodyAttributes: HashMap<String, Any>) {
        heroApi.setChannelAttributes(heroConversationId, bodyAttributes)
    }

    override fun setShopperEventDemoStepComplete() {
        val attributes = hashMapOf<String, Any>("demoProgressSectionCompleted" to "view-shopper-events")
        sendAttributes(attributes)
    }

    private fun filterMessages(messages: List<Message>?): List<BaseMessage>? {
        // Null input gives null output, which callers turn into an empty list. Parsing happens
        // before filtering, so every raw message is parsed.
        return messages?.map { parseMessage(it) }?.filter { shouldDisplayMessageInConversation(it, conversation) }
    }

    companion object {
        private const val KEY_CACHE_URI = "cacheUri"
        private const val KEY_DATA = "data"
        private const val KEY_TYPE = "type"
        /**
         * Number of messages loaded before a given index, so there is context above it.
         */
        private const val MESSAGE_INDEX_BATCH = 15
        /**
         * Page size for every load, also used to decide whether a page is full.
         */
        private const val MESSAGE_LOAD_COUNT = 60
    }
}
