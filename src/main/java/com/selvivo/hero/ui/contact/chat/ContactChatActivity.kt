/*
 * Shows a chat screen for a single contact, built on the shared conversation base class and acting
 * as the View for ContactChatPresenter. onCreate inflates the layout, reads the conversation id,
 * contact id, message index and opt-in flag from the launching Intent, and hands them to the
 * presenter. The presenter then drives the screen by calling back into this class: initializeAtlas
 * runs once the conversation is loaded, and the show-state methods switch between the composer,
 * the email button and the waiting or inactive notices, alongside banners, bottom sheets and
 * dialogs. getIntent in the companion builds the Intent that onCreate expects. The presenter is
 * subscribed in onCreate and unsubscribed in onDestroy.
 */
package com.selvivo.hero.ui.contact.chat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import com.selvivo.hero.R
import com.selvivo.hero.databinding.ContactChatBinding
import com.selvivo.hero.domain.extensions.isNotNull
import com.selvivo.hero.domain.extensions.isNull
import com.selvivo.hero.domain.feature.chat.TwilioConversationAdapter
import com.selvivo.hero.domain.feature.twilio.TwilioManager
import com.selvivo.hero.entities.contacts.Contact
import com.selvivo.hero.entities.conversations.Conversation
import com.selvivo.hero.entities.notifications.NotificationType
import com.selvivo.hero.entities.user.User
import com.selvivo.hero.presentation.contact.chat.ContactChatPresenter
import com.selvivo.hero.ui.chats.chat.ConversationsRecyclerView
import com.selvivo.hero.ui.chats.composer.MessageComposerFragment
import com.selvivo.hero.ui.chats.composer.SmartResponseChooserView
import com.selvivo.hero.ui.contact.ContactOptedOutBottomSheet
import com.selvivo.hero.ui.contact.LimitReachedBottomSheet
import com.selvivo.hero.ui.contact.LimitWarningBottomSheet
import com.selvivo.hero.ui.contact.SpamWarningBottomSheet
import com.selvivo.hero.ui.contact.contactprofile.ContactProfileActivity
import com.selvivo.hero.ui.contact.contactprofile.reminders.RemindersActivity
import com.selvivo.hero.ui.contact.email.ContactEmailComposerActivity
import com.selvivo.hero.ui.library.dialog.TryAgainOkayDialog
import com.selvivo.hero.ui.library.extensions.fadeIn
import com.selvivo.hero.ui.library.extensions.fadeOutSkeleton
import com.selvivo.hero.ui.library.extensions.initial
import com.selvivo.hero.ui.library.extensions.setDrawableStart
import com.selvivo.hero.ui.library.extensions.setTint
import com.selvivo.hero.ui.library.helpers.postSafely
import com.selvivo.hero.ui.library.views.BackgroundBlurView
import com.selvivo.hero.ui.library.views.onboarding.TooltipDisplayer
import com.selvivo.hero.ui.onboarding.tooltips.TooltipType
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Hilt generates Hilt_ContactChatActivity as a subclass of BaseConversationActivity, so this
 * activity inherits the base conversation behaviour and gets field injection for the
 * Inject-annotated members. Because every constructor parameter has a default, Kotlin also emits
 * the no-argument constructor that Android needs to create the activity.
 */
@AndroidEntryPoint(BaseConversationActivity::class)
class ContactChatActivity(
    override var conversationType: String = "blackbook"
) : Hilt_ContactChatActivity(), ContactChatPresenter.View {

    private lateinit var binding: ContactChatBinding

    @Inject
    lateinit var presenter: ContactChatPresenter

    init {
        // Forces the type to "blackbook" whatever value was passed to the constructor, so every
        // instance reports the same conversation type.
        conversationType = "blackbook"
    }

    override fun canShowTakeovers() = false
    override fun canShowIncomingChatLocalNotification() = true

    override fun startVideoCall(conversationId: String) {
        // Unsupported feature
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding is inflated and set before super.onCreate. Overrides such as
        // messageComposerContainerId and the view getters read the lateinit binding, and this
        // order keeps them from failing if the base class calls them during its own onCreate.
        binding = ContactChatBinding.inflate(layoutInflater)
        setContentView(binding.root)

        super.onCreate(savedInstanceState)
        // Subscribing before the presenter setters below means the presenter already holds this
        // view when it receives the ids and flags.
        presenter.subscribe(this)
        binding.back.setOnClickListener {
            onBackPressed()
        }

        if (intent.getBooleanExtra(EXTRA_FROM_DEEPLINK, false)) presenter.fromDeepLink()
        // The non-null assertions require the conversation and contact ids to be present. An
        // Intent that was not built with getIntent and lacks either id makes onCreate throw.
        val conversationId: String = intent.getStringExtra(EXTRA_CONVERSATION_ID)!!
        presenter.setConversationId(conversationId)
        presenter.setContactId(intent.getStringExtra(EXTRA_CONTACT_ID)!!)
        // -1 matches the default in getIntent and means no particular message index was requested.
        presenter.messageIndex = intent.getLongExtra(EXTRA_MESSAGE_INDEX, -1)
        if (intent.getBooleanExtra(EXTRA_WAITING_FOR_OPT_IN, false)) presenter.waitingOptIn()
        binding.menu.setOnClickListener {
            presenter.onMenuClicked()
        }
        binding.contactOverlay.setOnClickListener {
            presenter.contactClicked()
        }
        notificationSection(NotificationType.SECTION_SHOW_NEW_CONVERSATION, conversationId)
    }

    override fun messageComposerContainerId() = binding.messageComposerContainer.id

    override fun onDestroy() {
        super.onDestroy()
        presenter.unsubscribe()
    }

    override fun openShopperEvents() {
        showShopperEvents()
    }

    override fun onBackPressed() {
        // The presenter's draft check runs only when goBack() returns false, that is, when the
        // base class did not handle the back press itself. The draft check may then prompt before
        // the screen closes.
        if (!goBack()) presenter.checkForDraft()
    }

    override fun createMessageComposer(): MessageComposerFragment = MessageComposerFragment.newInstance()

    override fun initializeAtlas(
        conversation: Conversation,
        twilioConversation: TwilioConversationAdapter,
        agent: User,
        contact: Contact,
        messageIndex: Long
    ) {
        // The base conversation is initialised first; wiring the Twilio conversation is left for
        // the last step of this method.
        initialise(twilioConversation, conversation, agent, contact, messageIndex)
        binding.sendEmail.setOnClickListener { presenter.sendEmail() }
        binding.shopperName.text = contact.name
        binding.shopperNameContainer.fadeIn(300L)
        binding.shopperAvatar.fadeIn(300L)
        binding.profileLetter.fadeIn(300L)

        // The delivery-channel banner, filled in by one of the showDeliveryChannel methods, is
        // swapped for the contact action after four seconds. This only happens when the presenter
        // reports that the banner was shown.
        if (presenter.bannerShown) {
            // Hide the delivery channel banner after a few seconds
            postSafely(4L, TimeUnit.SECONDS) {
                binding.contactSource.visibility = View.GONE
                binding.contactAction.visibility = View.VISIBLE
            }
        }
        setupWithTwilioConversation(twilioConversation)
    }

    override fun setContactInitials(firstName: String, lastName: String?) {
        // The two initials are joined with no separator, for example "Ana" and "Lee" give the
        // first letters of each name; lastName may be null.
        binding.profileLetter.text = "${firstName.initial()}${lastName.initial()}"
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The toolbar home button takes the same draft check as a back press. Here it
                // always runs, without trying goBack first.
                presenter.checkForDraft()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun dismiss() {
        finish()
    }

    override fun twilioConversationUpdated(twilioConversation: TwilioConversationAdapter) {
        updateTwilioConversation(twilioConversation)
    }

    /**
     * Exposes the injected manager to the base class through the overridden property.
     */
    override val twilioManager: TwilioManager get() = _twilioManager

    @Inject
    lateinit var _twilioManager: TwilioManager

    override val joiningProgress: View
        get() = binding.joiningSkeleton.root

    override val lazyLoadSpinner: View
        get() = binding.loadMoreProgress

    override fun showProductPickerTip() {
        // N/A
    }

    override fun showShopperEventBadge() {
        // N/A
    }

    /**
     * This screen offers no smart response chooser, so the base class receives null.
     */
    override val smartResponseView: SmartResponseChooserView? = null

    override val conversationsView: ConversationsRecyclerView
        get() = binding.conversationsView

    override val conversationsContainer: ViewGroup
        get() = binding.conversationsAnimatedContainer

    override fun showProgress() {
        joiningProgress.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        // Showing makes the skeleton visible at once, while hiding fades it out.
        joiningProgress.fadeOutSkeleton()
    }

    override fun enableChat() {
        messageComposer.enableChat()
    }

    override fun disableChat() {
        messageComposer.disableChat()
    }

    override fun showOptedOut(name: String) {
        ContactOptedOutBottomSheet.show(supportFragmentManager, name)
    }

    override fun showContactProfile(
        contactId: String,
        firstName: String?,
        lastName: String?,
        deliveryChannelType: Contact.DeliveryChannelType?
    ) {
        startActivity(ContactProfileActivity.getIntent(this, contactId, firstName, lastName, deliveryChannelType))
    }

    override fun showLimitWarning(quotaLimit: Int, quotaRemaining: Int) {
        // A new sheet is shown only when no fragment with this tag is attached, so repeated
        // presenter calls do not stack copies. This relies on the sheet being added under the same
        // tag string.
        if (supportFragmentManager.findFragmentByTag("LimitWarningBottomSheet").isNull()) {
            LimitWarningBottomSheet.show(supportFragmentManager, quotaLimit, quotaRemaining)
        }
    }

    override fun showLimitReached(dailyQuota: Int) {
        // Uses the same tag guard as showLimitWarning, keyed on the limit-reached tag.
        if (supportFragmentManager.findFragmentByTag("LimitReachedBottomSheet").isNull()) {
            LimitReachedBottomSheet.show(supportFragmentManager, dailyQuota)
        }
    }

    override fun showSpamWarning() {
        // Uses the same tag guard as the other bottom sheets, keyed on the spam-warning tag.
        if (supportFragmentManager.findFragmentByTag("SpamWarningBottomSheet").isNull()) {
            SpamWarningBottomSheet.show(supportFragmentManager)
        }
    }

    override fun showGetConversationError() {
        val title = getString(R.string.unable_to_load_title)
        val message = getString(R.string.unable_to_load_conversation_message)
        val dialog = TryAgainOkayDialog.newInstance(title, message)

        // Try again asks the presenter to reload the conversation data, while cancel closes the
        // screen. The dialog is made non-cancelable so the user must pick one of these two
        // buttons.
        dialog.setTryAgainCallback { _, _, -> presenter.getConversationData() }
        dialog.setCancelCallback { _, _, -> finish() }
        dialog.isCancelable = false
        dialog.show(supportFragmentManager, "TryAgainOkayDialog")
    }

    override fun showReminders(contactId: String, name: String) = RemindersActivity.start(this, contactId, name)

    override fun scrollToBottom() {
        // Scrolling waits 300 ms, which gives the list time to lay out newly added items before it
        // scrolls to the end.
        postSafely(300L, TimeUnit.MILLISECONDS) {
            conversationsView.scrollToBottom()
        }
    }

    override fun blurView(): BackgroundBlurView = binding.blurView

    //region Setup Reminder Tooltip

    override fun showSetReminderTooltip() {
        // After a one-second delay the tooltip display is tracked and the tooltip is anchored to
        // the menu button. Completing the tooltip opens reminders, and dismissing it opens the
        // menu. The handle of the delayed task is registered through addToDisposables.
        postSafely(1000L, TimeUnit.MILLISECONDS) {
            presenter.trackSetNewReminderTooltipDisplayed()
            TooltipDisplayer.display(
                activity = this@ContactChatActivity,
                tooltipType = TooltipType.SetReminderTooltip,
                anchorView = findViewById(R.id.menu),
                height = binding.messageComposerContainer.height,
                onCompleted = { presenter.onRemindersClicked() },
                dismissTooltipListener = { presenter.onMenuClicked() }
            )
        }.addToDisposables()
    }

    //endregion

    //region Delivery Channel & States

    override fun showDeliveryChannelEmail() {
        // These three methods set only the banner text and icon; whether the banner is visible is
        // decided in initializeAtlas and showNewReminder.
        binding.contactSource.text = getString(R.string.contact_via_email)
        binding.contactSource.setDrawableStart(R.drawable.ic_email_icon)
    }

    override fun showDeliveryChannelSMS() {
        binding.contactSource.text = getString(R.string.contact_via_sms)
        binding.contactSource.setDrawableStart(R.drawable.ic_banner_sms)
    }

    override fun showDeliveryChannelWhatsApp() {
        binding.contactSource.text = getString(R.string.contact_via_whatsapp)
        binding.contactSource.setDrawableStart(R.drawable.ic_banner_whatsapp)
    }

    override fun showNewReminder() {
        // The visibility of both banners is recorded before they are hidden. This lets the right
        // one come back when the reminder banner is removed.
        val actionWasVisible = binding.contactAction.visibility == View.VISIBLE
        val sourceWasVisible = binding.contactSource.visibility == View.VISIBLE
        binding.contactAction.visibility = View.GONE
        binding.contactSource.visibility = View.GONE
        binding.contactReminder.visibility = View.VISIBLE
        // Hide the new reminder banner after a few seconds
        postSafely(4L, TimeUnit.SECONDS) {
            binding.contactReminder.visibility = View.GONE
            // The contact action is restored if it was visible before, or if it became visible
            // during the four seconds, for example when the initializeAtlas timer swapped it in.
            // Failing that, the source banner is restored if it was visible before. If neither was
            // visible, both stay hidden.
            if (actionWasVisible || binding.contactAction.visibility == View.VISIBLE) {
                binding.contactAction.visibility = View.VISIBLE
            } else if (sourceWasVisible) {
                binding.contactSource.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Each state method sets the same set of views: the elevation, the two waiting notices, the
     * inactive notice, the composer and the send-email button. This way, calling any one of them
     * alone leaves a consistent screen.
     */
    override fun showStateWaitingToOptIn(name: String) {
        binding.fakeElevation.visibility = View.VISIBLE
        binding.waitingOptInState.text = getString(R.string.contact_waiting_opt_in, name)
        binding.waitingOptInState.fadeIn(300L)
        binding.whatsAppWaitingOptInState.visibility = View.GONE
        binding.whatsAppInactiveState.visibility = View.GONE
        binding.messageComposerContainer.visibility = View.GONE
        binding.sendEmail.visibility = View.GONE
    }

    override fun showStateWaitingToOptInEmail(name: String) {
        binding.fakeElevation.visibility = View.VISIBLE
        // This differs from showStateWaitingToOptIn only in the message string.
        binding.waitingOptInState.text = getString(R.string.contact_waiting_opt_in_email, name)
        binding.waitingOptInState.fadeIn(300L)
        binding.whatsAppWaitingOptInState.visibility = View.GONE
        binding.whatsAppInactiveState.visibility = View.GONE
        binding.messageComposerContainer.visibility = View.GONE
        binding.sendEmail.visibility = View.GONE
    }

    override fun showStateWhatsAppWaitingForResponse(name: String) {
        binding.fakeElevation.visibility = View.VISIBLE
        binding.waitingOptInState.visibility = View.GONE
        binding.whatsAppWaitingOptInState.text =
            getString(R.string.contact_whatsapp_waiting_opt_in, name)
        binding.whatsAppWaitingOptInState.fadeIn(200L)
        binding.whatsAppInactiveState.visibility = View.GONE
        binding.messageComposerContainer.visibility = View.GONE
        binding.sendEmail.visibility = View.GONE
    }

    override fun showStateWhatsAppInactive(name: String) {
        binding.fakeElevation.visibility = View.VISIBLE
        binding.waitingOptInState.visibility = View.GONE
        binding.whatsAppWaitingOptInState.visibility = View.GONE
        binding.whatsAppInactiveText.text = getString(R.string.contact_whatsapp_inactive, name)
        binding.whatsAppInactiveState.fadeIn(200L)
        binding.messageComposerContainer.visibility = View.GONE
        // The template button's listener is set again each time this state is shown, which
        // replaces any earlier listener.
        binding.selectMessageTemplate.setOnClickListener { presenter.selectMessageTemplate() }
        binding.sendEmail.visibility = View.GONE
    }

    override fun showStateActive() {
        binding.fakeElevation.visibility = View.GONE
        binding.waitingOptInState.visibility = View.GONE
        binding.whatsAppWaitingOptInState.visibility = View.GONE
        binding.whatsAppInactiveState.visibility = View.GONE
        binding.messageComposerContainer.fadeIn(200L)
        binding.sendEmail.visibility = View.GONE
    }

    override fun showStateActiveEmail() {
        binding.messageComposerContainer.visibility = View.GONE
        binding.fakeElevation.visibility = View.GONE
        binding.waitingOptInState.visibility = View.GONE
        binding.whatsAppWaitingOptInState.visibility = View.GONE
        binding.whatsAppInactiveState.visibility = View.GONE
        // The fade-in runs only while the button is hidden, so repeated calls do not animate a
        // button that is already visible.
        if (binding.sendEmail.visibility == View.GONE) {
            binding.sendEmail.fadeIn(200L)
        }
    }

    override fun showAssociateInAwayMode() {
        binding.fakeElevation.visibility = View.VISIBLE
        // Reuses the waiting opt-in notice view to show the away-mode message.
        binding.waitingOptInState.text = getString(R.string.contact_away_mode)
        binding.waitingOptInState.fadeIn(300L)
        binding.whatsAppWaitingOptInState.visibility = View.GONE
        binding.whatsAppInactiveState.visibility = View.GONE
        binding.messageComposerContainer.visibility = View.GONE
        binding.sendEmail.visibility = View.GONE
    }

    //endregion

    override fun showMessageTemplates(contactId: String, name: String) {
        startActivity(MessageTemplatesActivity.newIntent(this, contactId, name))
    }

    override fun showDraftPrompt() {
        AlertDialog.Builder(this).apply {
            setTitle(R.string.email_delete_draft_title)
            setMessage(R.string.email_alert_body_delete_draft)
            // Cancel does nothing, which only closes the dialog. OK clears the draft and closes
            // the screen through the presenter.
            setNegativeButton(R.string.word_cancel) { _, _ -> }
            setPositiveButton(R.string.word_ok) { _, _ -> presenter.clearDraftAndDismiss() }
        }.show()
    }

    override fun showEmailComposer(contact: Contact, conversationId: String) {
        startActivity(ContactEmailComposerActivity.getIntent(this, conversationId, contact.id, contact.name))
    }

    override fun showContactsMenu() {
        // The menu sheet reports the chosen item back here, and each choice is routed to the
        // matching presenter action.
        ContactMenuBottomSheetFragment.show(supportFragmentManager) { item ->
            when (item) {
                ContactMenuItem.ContactProfile -> presenter.contactClicked()
                ContactMenuItem.Reminder -> presenter.onRemindersClicked()
            }
        }
    }

    override fun showUnreadMessages(total: Int) {
        // The back button takes the pink background and dark icon tint while there are unread
        // messages; showNoUnreadMessages restores the defaults.
        binding.back.setBackgroundResource(R.drawable.back_background_pink)
        binding.backIcon.setTint(R.color.text_default_dark)
        // Counts above 99 show the capped string. For example, 150 shows max_unread_messages,
        // while 42 shows "42".
        binding.unreadCount.text = if (total > 99) {
            getString(R.string.max_unread_messages)
        } else {
            total.toString()
        }
        binding.unreadCount.visibility = View.VISIBLE
    }

    override fun showNoUnreadMessages() {
        binding.back.setBackgroundResource(R.drawable.back_background_default)
        binding.backIcon.setTint(R.color.text_default)
        binding.unreadCount.visibility = View.GONE
    }

    companion object {
        private const val EXTRA_CONTACT_ID = "contact_id"
        private const val EXTRA_CONVERSATION_ID = "conversation_id"
        private const val EXTRA_EXPAND_EVENTS = "expand_events"
        private const val EXTRA_LAST_SALE_ID = "last_sale_id"
        private const val EXTRA_WAITING_FOR_OPT_IN = "waiting_for_opt_in"
        private const val EXTRA_FROM_DEEPLINK = "from_deeplink"
        private const val EXTRA_MESSAGE_INDEX = "message_index"

        /**
         * Builds the Intent that onCreate reads. The conversation id, contact id and opt-in flag
         * are required, and the other arguments default to no sale, no deep link and message index
         * -1.
         */
        fun getIntent(
            originContext: Context,
            conversationId: String,
            contactId: String,
            waitingForOptIn: Boolean,
            lastSaleId: String? = null,
            fromDeepLink: Boolean = false,
            messageIndex: Long = -1
        ): Intent =
            Intent(originContext, ContactChatActivity::class.java).apply {
                putExtra(EXTRA_CONVERSATION_ID, conversationId)
                putExtra(EXTRA_WAITING_FOR_OPT_IN, waitingForOptIn)
                putExtra(EXTRA_CONTACT_ID, contactId)
                putExtra(EXTRA_LAST_SALE_ID, lastSaleId)
                // The expand-events flag is true exactly when a lastSaleId is supplied, so the
                // flag and the sale id are always written together.
                putExtra(EXTRA_EXPAND_EVENTS, lastSaleId.isNotNull())
                putExtra(EXTRA_FROM_DEEPLINK, fromDeepLink)
                putExtra(EXTRA_MESSAGE_INDEX, messageIndex)
            }
    }
}
