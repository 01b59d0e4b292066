/*
 * Shows an archived chat read-only by supplying BaseChatActivity with its views, its Twilio
 * manager and the "archive" type, and by acting as ArchivedChatPresenter's view. onCreate inflates
 * the binding before super.onCreate, subscribes, wires the toolbar and the shopper events button,
 * then gives the presenter the conversation id and the message index from the intent. The
 * presenter answers with showConversation, which passes everything to the base class's initialise,
 * or with the load error dialog, which closes the screen. The companion's builders are the only
 * shown way to fill the extras read here.
 */
package com.selvivo.hero.ui.chats.archive

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.selvivo.hero.R
import com.selvivo.hero.databinding.ArchivedChatBinding
import com.selvivo.hero.domain.feature.chat.TwilioConversationAdapter
import com.selvivo.hero.domain.feature.twilio.TwilioManager
import com.selvivo.hero.entities.conversations.Conversation
import com.selvivo.hero.entities.notifications.NotificationType
import com.selvivo.hero.entities.user.User
import com.selvivo.hero.presentation.chats.archive.ArchivedChatPresenter
import com.selvivo.hero.ui.chats.BaseChatActivity
import com.selvivo.hero.ui.chats.chat.ConversationsRecyclerView
import com.selvivo.hero.ui.chats.composer.SmartResponseChooserView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * A finished chat from the archive, read only: the history and the shopper's events, no composer.
 * Opened from the archive lists and from sale notifications, which also open the shopper events.
 */
@AndroidEntryPoint(BaseChatActivity::class)
class ArchivedChatActivity : Hilt_ArchivedChatActivity(), ArchivedChatPresenter.View {

    /**
     * Hilt injects this in super.onCreate, so onCreate subscribes only after that call.
     */
    @Inject
    lateinit var presenter: ArchivedChatPresenter

    /**
     * Exposed to the base class through the twilioManager override below.
     */
    @Inject
    lateinit var _twilioManager: TwilioManager

    private lateinit var binding: ArchivedChatBinding

    override val twilioManager: TwilioManager
        get() = _twilioManager
    override val conversationsContainer: ViewGroup
        get() = binding.conversationsAnimatedContainer
    override val conversationsView: ConversationsRecyclerView
        get() = binding.conversationsView
    override val joiningProgress: View
        get() = binding.joiningSkeleton.root
    override val lazyLoadSpinner: View
        get() = binding.loadMoreProgress
    /**
     * Null here because an archived chat has no composer, so it offers no smart response chooser.
     */
    override val smartResponseView: SmartResponseChooserView? = null
    override val conversationType: String = "archive"

    override fun canShowTakeovers() = false

    /** The chat is over, so a video call suggestion in its history can't start a call. */
    override fun startVideoCall(conversationId: String) {
        Toast.makeText(this, R.string.archived_chat_video_call_unavailable, Toast.LENGTH_SHORT).show()
    }

    // region - Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding is set before super.onCreate runs, so overridden getters such as
        // conversationsView already work during the base class's setup.
        binding = ArchivedChatBinding.inflate(layoutInflater)
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
        presenter.subscribe(this)
        // A missing id becomes the empty string, which is still passed to the notification section
        // and to the presenter.
        val conversationId = intent.getStringExtra(EXTRA_CONVERSATION_ID).orEmpty()
        // The name from the intent shows until showConversation replaces it with the shopper's
        // first name; getIntentExpandEvents passes no name, so the title starts empty.
        binding.shopperName.text = intent.getStringExtra(EXTRA_NAME)
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        binding.shopperEvents.setOnClickListener { presenter.expandShopperEvents() }
        notificationSection(NotificationType.SECTION_CHAT, conversationId)
        // The index is -1 when the intent has none, as from getIntent or the notification
        // builders; only getIntentAtMessage sets a real index.
        presenter.setConversationId(conversationId, intent.getLongExtra(EXTRA_MESSAGE_INDEX, -1))
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.unsubscribe()
    }

    // endregion

    // region - ArchivedChatPresenter.View

    override fun showProgress() {
        joiningProgress.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        joiningProgress.visibility = View.GONE
    }

    override fun dismiss() {
        finish()
    }

    override fun expandShopperEvents() {
        showShopperEvents()
    }

    /**
     * Not cancelable, and OK finishes, so a chat that failed to load never leaves a blank screen
     * behind.
     */
    override fun showUnableToLoadConversationError() {
        hideProgress()
        AlertDialog.Builder(this)
            .setTitle(R.string.unable_to_load_title)
            .setMessage(R.string.unable_to_load_conversation_message)
            .setCancelable(false)
            .setPositiveButton(R.string.word_ok) { _, _ -> finish() }
            .show()
    }

    override fun showConversation(
        conversation: Conversation,
        twilioConversation: TwilioConversationAdapter,
        agent: User,
        messageIndex: Long
    ) {
        hideProgress()
        // The intent's name is replaced by the first name from the loaded conversation.
        binding.shopperName.text = conversation.conversationStarter.firstName
        // The inactive composer stands in for the input bar, since an archived chat can't be
        // written to.
        binding.inactiveComposer.visibility = View.VISIBLE
        initialise(twilioConversation, conversation, agent, messageIndex = messageIndex)
        // A sale notification opens the shopper's events, where the sale is.
        if (intent.getBooleanExtra(EXTRA_EXPAND_EVENTS, false)) {
            // Removing the extra first makes the expansion happen once per intent, even if
            // showConversation is called again.
            intent.removeExtra(EXTRA_EXPAND_EVENTS)
            presenter.expandShopperEvents()
        }
    }

    /**
     * The label is shown for a Google chat and hidden for a Messenger chat; whichever the
     * presenter calls last wins.
     */
    override fun setGoogleMessagingChat() {
        binding.viaGoogleMessage.visibility = View.VISIBLE
    }

    override fun setFacebookMessengerChat() {
        binding.viaGoogleMessage.visibility = View.GONE
    }

    // endregion

    companion object {
        private const val EXTRA_CONVERSATION_ID = "conversation_id"
        private const val EXTRA_NAME = "name"
        private const val EXTRA_SALE_ID = "last_sale_id"
        private const val EXTRA_EXPAND_EVENTS = "expand_events"
        private const val EXTRA_MESSAGE_INDEX = "message_index"

        /**
         * name defaults to null, which stores a null EXTRA_NAME and leaves the title empty until
         * the conversation loads.
         */
        fun getIntent(context: Context, conversationId: String, name: String? = null): Intent =
            Intent(context, ArchivedChatActivity::class.java)
                .putExtra(EXTRA_CONVERSATION_ID, conversationId)
                .putExtra(EXTRA_NAME, name)

        /** The chat of a sale: its shopper events open once the chat is shown. */
        fun getIntentWithUnreadEvent(context: Context, conversationId: String, saleId: String, name: String? = null): Intent =
            getIntent(context, conversationId, name)
                .putExtra(EXTRA_SALE_ID, saleId)
                .putExtra(EXTRA_EXPAND_EVENTS, true)

        /** The chat opened at one message, e.g. the one an archive search matched. */
        fun getIntentAtMessage(context: Context, conversationId: String, name: String, messageIndex: Long): Intent =
            getIntent(context, conversationId, name).putExtra(EXTRA_MESSAGE_INDEX, messageIndex)

        /**
         * Unlike getIntentWithUnreadEvent, this sets no sale id and no name; only the events flag
         * is added.
         */
        fun getIntentExpandEvents(context: Context, conversationId: String): Intent =
            getIntent(context, conversationId).putExtra(EXTRA_EXPAND_EVENTS, true)
    }
}
