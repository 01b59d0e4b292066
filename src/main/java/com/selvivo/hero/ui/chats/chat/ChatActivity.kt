/*
 * Acts as the passive view of ChatPresenter and fills the slots that BaseChatInputActivity asks
 * for with views from the binding. onCreate inflates the binding before super.onCreate,
 * subscribes, wires the header buttons and the shopper profile actions, and finally gives the
 * presenter the conversation id. After that the presenter drives everything through the View
 * callbacks: joining, initializeChat, header and contact updates, dialogs, and the end-of-chat
 * sheets, which finish the screen. A few flags kept here (transfer allowed, support transfer
 * shown, contact state) are read only when the chat management sheet opens. Transfers go out
 * through startActivityForResult and come back in onActivityResult, told apart by the two request
 * codes. A video call runs as a chain: confirmation, presenter, checkPermissions,
 * onPermissionsAccepted, and then startLiveStreaming.
 */
package com.selvivo.hero.ui.chats.chat

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings as AndroidSettings
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import com.selvivo.hero.R
import com.selvivo.hero.databinding.ChatBinding
import com.selvivo.hero.domain.feature.chat.TwilioConversationAdapter
import com.selvivo.hero.domain.feature.twilio.TwilioManager
import com.selvivo.hero.domain.interactor.twilio.LiveChatStateChanges
import com.selvivo.hero.domain.repositories.DemoChatProgressRepository
import com.selvivo.hero.entities.associate.AssociateEvent
import com.selvivo.hero.entities.conversations.AddContactState
import com.selvivo.hero.entities.conversations.Conversation
import com.selvivo.hero.entities.conversations.ConversationSource
import com.selvivo.hero.entities.conversations.response.SmartResponse
import com.selvivo.hero.entities.notifications.NotificationType
import com.selvivo.hero.entities.settings.Settings
import com.selvivo.hero.entities.conversations.SurveyData
import com.selvivo.hero.entities.transfer.TransferRequest
import com.selvivo.hero.entities.user.User
import com.selvivo.hero.presentation.chats.chat.ChatPresenter
import com.selvivo.hero.ui.chats.BaseChatInputActivity
import com.selvivo.hero.ui.chats.EndOfChatDialog
import com.selvivo.hero.ui.chats.composer.MessageComposerFragment
import com.selvivo.hero.ui.chats.composer.SmartResponseChooserView
import com.selvivo.hero.ui.chats.shopperevents.ShopperProfileViewModel.ShopperProfileAction
import com.selvivo.hero.ui.chats.survey.ChatSurveyDialog
import com.selvivo.hero.ui.chats.videocall.VideoCallActivity
import com.selvivo.hero.ui.library.model.transfer.TransferRequestModel
import com.selvivo.hero.ui.library.views.BackgroundBlurView
import com.selvivo.hero.ui.onboarding.practice.PracticeModalActivity
import com.selvivo.hero.ui.transfer.CreateTransferRequestActivity
import com.selvivo.hero.ui.transfer.TransferRequestActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * A live chat with a shopper (or the practice chat). Started with the conversation's id under
 * "conversation_id"; "show_shopper_events" opens the shopper's profile once the chat is shown.
 */
@AndroidEntryPoint(BaseChatInputActivity::class)
class ChatActivity : Hilt_ChatActivity(), ChatPresenter.View, ChatManagementBottomSheet.ChatManagementListener {

    /**
     * Injected by Hilt in super.onCreate, before subscribe is called.
     */
    @Inject
    lateinit var presenter: ChatPresenter

    @Inject
    lateinit var _twilioManager: TwilioManager

    @Inject
    lateinit var demoChatProgressRepository: DemoChatProgressRepository

    private lateinit var binding: ChatBinding
    /**
     * Starts true, and only disableTransfer changes it, so transfer cannot be turned back on
     * within this screen.
     */
    private var transferEnabled = true
    /**
     * Toggled by the show and hide transfer-to-support callbacks; the sheet reads it only when
     * opened, so a change takes effect the next time the sheet opens.
     */
    private var showTransferToSupport = false
    // Set by checkPermissions only, so other permission checks on this screen start no call.
    private var startCallOnPermissions = false
    /**
     * Derived in updateHeader from the invite flags and overwritten by the invite callbacks; the
     * latest value goes both to updateAddContactState and to the chat management sheet.
     */
    private var addContactState = AddContactState.ENABLED
    private var conversation: Conversation? = null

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
    override val smartResponseView: SmartResponseChooserView
        get() = binding.smartResponseChooser
    override val conversationType: String = "chat"

    override fun canShowTakeovers() = false

    // region - Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding is set before super.onCreate, so the view getters above work while the base
        // class sets up.
        binding = ChatBinding.inflate(layoutInflater)
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
        presenter.subscribe(this)
        val conversationId = intent.getStringExtra(EXTRA_CONVERSATION_ID).orEmpty()
        binding.header.back.setOnClickListener { onBackPressed() }
        binding.header.openChatManagement.setOnClickListener { showChatManagement() }
        // The events button both notifies the presenter and opens the shopper events itself.
        binding.header.openEvents.setOnClickListener {
            presenter.onExpandShopperEvents()
            showShopperEvents()
        }
        binding.header.videoCall.setOnClickListener { presenter.videoCallClicked() }
        // The shopper profile sheet's actions do what this chat's header and menu do for them.
        shopperProfileViewModel.actionLiveData.observe(this) {
            when (it) {
                is ShopperProfileAction.InviteClicked -> addToContactsClicked()
                is ShopperProfileAction.VideoCallClicked -> presenter.videoCallClicked()
                is ShopperProfileAction.BlockClicked -> blockUserClicked()
                else -> Unit
            }
        }
        notificationSection(NotificationType.SECTION_CHAT, conversationId)
        // Called last, after every listener is in place, because the presenter's replies may come
        // straight away.
        presenter.setConversationId(conversationId)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.unsubscribe()
    }

    override fun onBackPressed() {
        // goBack from the base class returns true when it has handled the back press itself; only
        // otherwise does the screen close.
        if (!goBack()) super.onBackPressed()
    }

    @Deprecated("Transfer request result")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A created transfer request comes back as a parcelable UI model, is mapped to the domain
        // type and passed on; a cancelled result or a missing extra does nothing.
        if (requestCode == REQUEST_TRANSFER && resultCode == RESULT_OK) {
            data?.getParcelableExtra<TransferRequestModel>(
                CreateTransferRequestActivity.EXTRA_TRANSFER_REQUEST
            )?.let { presenter.transferRequestCreated(mapperFactory.transferRequestMapper.map(it)) }
        }
        // The waiting screen ends with RESULT_OK once a colleague has taken the chat over.
        if (requestCode == REQUEST_TRANSFER_STATUS && resultCode == RESULT_OK) presenter.conversationTransferred()
    }

    // endregion

    // region - BaseChatInputActivity

    override fun messageComposerContainerId() = binding.messageComposerContainer.id

    /**
     * Builds a fresh composer fragment each time the base class asks for one.
     */
    override fun createMessageComposer(): MessageComposerFragment = MessageComposerFragment.newInstance()

    /**
     * When the product picker tip is shown, the highlight on the chat management button is
     * stopped.
     */
    override fun showProductPickerTip() {
        binding.header.openChatManagementHighlightView.stopHighlight()
    }

    override fun blurView(): BackgroundBlurView = binding.blurView

    /**
     * Video call suggestions in the history take the same presenter path as the header button;
     * conversationId is not used.
     */
    override fun startVideoCall(conversationId: String) {
        presenter.videoCallClicked()
    }

    // endregion

    // region - ChatPresenter.View

    override fun showProgress() {
        joiningProgress.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        joiningProgress.visibility = View.GONE
    }

    /**
     * The error code is not shown; the message is always the same, and OK tells the presenter the
     * error was seen.
     */
    override fun showLoadConversationError(errorCode: String) {
        showAcknowledgement(getString(R.string.unable_to_load_title), getString(R.string.unable_to_load_conversation_message)) {
            presenter.joinErrorAcknowledged()
        }
    }

    override fun showFinishChatNoInternet() {
        showNoInternet()
    }

    /**
     * Finishing goes back through the presenter, which shows the end-of-chat dialog instead of
     * closing the screen here.
     */
    override fun finishChat(customerName: String) {
        presenter.showEndOfChatDialog()
    }

    override fun finishPracticeChat(customerName: String, demoFinished: Boolean) {
        // At the end of the practice chat, the presenter decides about the video call modal; an
        // unfinished demo simply closes the screen.
        if (demoFinished) presenter.checkVideoCallModal(customerName) else finish()
    }

    override fun createTransferRequest(conversation: Conversation) {
        // The result comes back to onActivityResult under REQUEST_TRANSFER.
        startActivityForResult(
            Intent(this, CreateTransferRequestActivity::class.java).putExtra(
                CreateTransferRequestActivity.EXTRA_CONVERSATION,
                mapperFactory.conversationMapper.map(conversation)
            ),
            REQUEST_TRANSFER
        )
    }

    override fun dismiss() {
        finish()
    }

    override fun conversationUpdated(conversation: Conversation, twilioConversation: TwilioConversationAdapter) {
        // Keeps the newest conversation and hands the updated Twilio conversation to the base
        // class.
        this.conversation = conversation
        updateTwilioConversation(twilioConversation)
    }

    override fun updateHeader(currentConversationState: LiveChatStateChanges.State) {
        binding.header.headerTitle.text = currentConversationState.conversationStarterName
        binding.header.shopperState.text = currentConversationState.location.orEmpty()
        // Accepted is checked before pending, so if both flags are set the state is ADDED.
        addContactState = when {
            currentConversationState.blackBookInviteAccepted -> AddContactState.ADDED
            currentConversationState.blackBookInvitePending -> AddContactState.PENDING
            else -> AddContactState.ENABLED
        }
        updateAddContactState(addContactState)
    }

    override fun updateCustomerName(customerName: String) {
        binding.header.headerTitle.text = customerName
        updateConversationStarter(customerName)
    }

    /**
     * Order matters: the base class's initialise comes first, then the composer gets the
     * conversation, the practice highlights are hooked up for a practice source only, and last the
     * shopper profile opens if the intent asked for it. That extra is not removed, so every call
     * reopens the profile.
     */
    override fun initializeChat(conversation: Conversation, twilioConversation: TwilioConversationAdapter, agent: User) {
        this.conversation = conversation
        initialise(twilioConversation, conversation, agent)
        messageComposer.setConversation(conversation, twilioConversation)
        if (conversation.source == ConversationSource.Practice) messageComposer.subscribeToDemoHighlightChanges()
        if (intent.getBooleanExtra(EXTRA_SHOW_SHOPPER_EVENTS, false)) showShopperEvents()
    }

    override fun showTransferRequest(transferRequest: TransferRequest) {
        // The waiting screen's result arrives under REQUEST_TRANSFER_STATUS, and RESULT_OK there
        // means the chat was taken over.
        startActivityForResult(
            TransferRequestActivity.newIntent(this, mapperFactory.transferRequestMapper.reverseMap(transferRequest)),
            REQUEST_TRANSFER_STATUS
        )
    }

    override fun showSurveyQuestions(conversationId: String, surveyQuestions: SurveyData?) {
        // The survey data is mapped back to its UI model; null passes through as null.
        ChatSurveyDialog.show(supportFragmentManager, conversationId, surveyQuestions?.let { mapperFactory.surveyDataMapper.reverseMap(it) })
    }

    override fun disableTransfer() {
        transferEnabled = false
    }

    override fun showGetNotified(name: String) {
        GetNotifiedDialog.show(supportFragmentManager, name)
    }

    override fun showLeftAMessageDialog(name: String) {
        showAcknowledgement(name, getString(R.string.delayed_business_response_sent_a_message, name)) {}
    }

    override fun showChatTransferred(transferredTo: String) {
        showEndOfChat(EndOfChatDialog.customerTransferred(transferredTo))
    }

    override fun showJoiningState(conversation: Conversation) {
        binding.header.joining.visibility = View.VISIBLE
        binding.header.headerTitle.text = conversation.conversationStarter.firstName
    }

    /**
     * Shows only the skeleton, while hideJoiningProgress below hides both it and the header's
     * joining label.
     */
    override fun showJoiningProgress() {
        joiningProgress.visibility = View.VISIBLE
    }

    override fun hideJoiningProgress() {
        binding.header.joining.visibility = View.GONE
        joiningProgress.visibility = View.GONE
    }

    /**
     * The code is not used; the same message is shown as in showChatAlreadyClaimed, and OK closes
     * the chat.
     */
    override fun showMaxChatsError(code: String) {
        showAcknowledgement(getString(R.string.unable_to_claim_title), getString(R.string.unable_to_claim_chat_message)) { finish() }
    }

    override fun showMessageComposer() {
        binding.messageComposerContainer.visibility = View.VISIBLE
    }

    override fun showChatFinishedDialog(customerName: String, showThanksForFeedback: Boolean) {
        showEndOfChat(EndOfChatDialog.chatFinished(customerName, showThanksForFeedback))
    }

    override fun showBlockCustomerPrompt(customerName: String) {
        // Cancel does nothing; only the block button goes on to confirmBlockCustomer.
        AlertDialog.Builder(this)
            .setTitle(R.string.chat_block_action_block)
            .setNegativeButton(R.string.word_cancel) { _, _ -> }
            .setPositiveButton(R.string.chat_block_action_block) { _, _ -> presenter.confirmBlockCustomer() }
            .show()
    }

    override fun showBlockCustomerError() {
        showGenericError()
    }

    override fun showAddToBlackBookError() {
        showGenericError()
    }

    override fun displayConfirmAddDialog(customerName: String) {
        // Only OK sends confirmAddToBlackBook; cancel leaves the contact state as it is.
        AlertDialog.Builder(this)
            .setTitle(R.string.blackbook_title)
            .setNegativeButton(R.string.word_cancel) { _, _ -> }
            .setPositiveButton(R.string.word_ok) { _, _ -> presenter.confirmAddToBlackBook() }
            .show()
    }

    /**
     * This and finishChatAfterBlockingCustomer show the same dialog, which finishes the screen.
     */
    override fun showCustomerBlockedDialog(customerName: String) {
        showEndOfChat(EndOfChatDialog.customerBlocked(customerName))
    }

    override fun finishChatAfterBlockingCustomer(customerName: String) {
        showEndOfChat(EndOfChatDialog.customerBlocked(customerName))
    }

    /**
     * Each contact callback stores its state so that the sheet opened later shows it: sent gives
     * PENDING, accepted gives ADDED, and someone else's contact gives DISABLED.
     */
    override fun displayInviteSent() {
        addContactState = AddContactState.PENDING
        updateAddContactState(addContactState)
    }

    override fun showBlackBookInviteAccepted(customerName: String) {
        addContactState = AddContactState.ADDED
        updateAddContactState(addContactState)
    }

    override fun displaySomeoneElseAddedContact(customerName: String) {
        addContactState = AddContactState.DISABLED
        updateAddContactState(addContactState)
    }

    override fun showJoined(conversation: Conversation) {
        binding.header.joining.visibility = View.GONE
        binding.header.headerTitle.text = conversation.conversationStarter.firstName
    }

    override fun showChatAlreadyClaimed() {
        showAcknowledgement(getString(R.string.unable_to_claim_title), getString(R.string.unable_to_claim_chat_message)) { finish() }
    }

    override fun showChatAlreadyClaimedByAgent(agentName: String) {
        showAcknowledgement(getString(R.string.unable_to_claim_title), getString(R.string.associate_event_claimed_by_name, agentName)) { finish() }
    }

    override fun showSmartResponses(smartResponses: List<SmartResponse>) {
        // A tapped smart response is sent through the composer fragment.
        binding.smartResponseChooser.showSmartResponses(smartResponses) { messageComposer.sendSmartResponse(it) }
    }

    override fun showGBMDelayedMessagingDialog(name: String) {
        showLeftAMessageDialog(name)
    }

    override fun startLiveStreaming(conversation: Conversation) {
        startActivity(VideoCallActivity.newIntentOutgoing(this, mapperFactory.conversationMapper.map(conversation)))
    }

    /**
     * The flag marks that a permission grant from now on should start the call.
     */
    override fun checkPermissions() {
        startCallOnPermissions = true
        checkCameraAndMicrophonePermissions()
    }

    /** With the camera and microphone allowed, the call the user confirmed starts. */
    override fun onPermissionsAccepted() {
        // The base class runs first; the flag is then cleared before streaming starts, so a later
        // grant by some other check on this screen starts no second call.
        super.onPermissionsAccepted()
        if (startCallOnPermissions) {
            startCallOnPermissions = false
            presenter.startLiveStreaming()
        }
    }

    override fun showCameraPermissionRationale() {
        showRationale(R.string.camera_permission_rationale)
    }

    override fun showAudioPermissionRationale() {
        showRationale(R.string.audio_permission_rationale)
    }

    override fun openAppSettings() {
        // Opens the system details page for this app's own package, where the permissions can be
        // changed.
        startActivity(Intent(AndroidSettings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null)))
    }

    override fun showVideoCallModal() {
        // The practice chat ends by opening the modal at its video call section and closing this
        // screen.
        startActivity(PracticeModalActivity.getIntent(this, PracticeModalActivity.Companion.Section.VideoCall))
        finish()
    }

    override fun showFBDelayedMessagingDialog(firstName: String) {
        showLeftAMessageDialog(firstName)
    }

    override fun showVideoCallUnsupportedDialog() {
        showAcknowledgement(getString(R.string.video_call_call), getString(R.string.video_call_not_supported)) {}
    }

    override fun showContactSupportError() {
        showGenericError()
    }

    override fun contactSupport(autoFilledText: String) {
        // A mailto intent goes to the support address from resources, with the subject and the
        // prefilled body; the chooser lets the user pick the mail app.
        val email = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:${getString(R.string.contact_support_feedback_recipient)}"))
            .putExtra(Intent.EXTRA_SUBJECT, getString(R.string.contact_support_subject))
            .putExtra(Intent.EXTRA_TEXT, autoFilledText)
        startActivity(Intent.createChooser(email, getString(R.string.contact_support_feedback)))
    }

    override fun showTwoWayVideoCallConfirmation(customerName: String, allowIncomingTransient: Boolean) {
        // Cancel tells the presenter the call was dropped; OK asks it to check permissions, which
        // may lead back here through checkPermissions.
        AlertDialog.Builder(this)
            .setTitle(R.string.video_call_call)
            .setNegativeButton(R.string.word_cancel) { _, _ -> presenter.startLiveStreamingCancelled() }
            .setPositiveButton(R.string.word_ok) { _, _ -> presenter.checkPermissionsAndStartLiveStreaming() }
            .show()
    }

    override fun showMetadataConversationAutoEnded(associateEvent: AssociateEvent) {
        showConversationAutoEnded(associateEvent)
    }

    override fun showChatTransferredToSupport(shopper: String) {
        showEndOfChat(EndOfChatDialog.customerTransferredToSupport(shopper))
    }

    override fun showTransferToSupportButton() {
        showTransferToSupport = true
    }

    override fun hideTransferToSupportButton() {
        showTransferToSupport = false
    }

    override fun confirmTransferToSupport(customerSupportType: Settings.CustomerSupportType, customerName: String) {
        AlertDialog.Builder(this)
            .setMessage(getString(R.string.chat_transfer_support_confirm, customerName))
            .setNegativeButton(R.string.word_cancel) { _, _ -> }
            .setPositiveButton(R.string.word_ok) { _, _ -> presenter.confirmTransferToSupport() }
            .show()
    }

    override fun showSupportOffline() {
        showAcknowledgement(getString(R.string.transfer_team_unavailable), getString(R.string.transfer_no_one_available)) {}
    }

    override fun showUnableToConnectToSupport() {
        showGenericError()
    }

    override fun displayShopperLeadVideoCall(enabled: Boolean) {
        // The header's video call button is shown or removed as the presenter says.
        binding.header.videoCall.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    // endregion

    // region - ChatManagementBottomSheet.ChatManagementListener

    override fun addToContactsClicked() = presenter.addToBlackBookClicked()

    override fun finishChatClicked() = presenter.finishChat()

    override fun blockUserClicked() = presenter.blockCustomerClicked()

    override fun transferToExpertClicked() = presenter.transferClicked()

    override fun transferToSupportClicked() = presenter.transferToSupportClicked()

    // endregion

    private fun showChatManagement() {
        // The sheet gets the current flags and contact state at the moment it opens; it is not
        // updated while open.
        ChatManagementBottomSheet.show(
            supportFragmentManager, this, addContactState, showTransferToSupport, transferEnabled, presenter.customerName
        )
    }

    /**
     * The background is blurred behind the dialog, and the dialog cannot be cancelled, so its
     * confirm button, which removes the blur and finishes the screen, is the only way out.
     */
    private fun showEndOfChat(dialog: EndOfChatDialog) {
        showBlur()
        dialog.onConfirm {
            hideBlur()
            finish()
        }
        dialog.isCancelable = false
        dialog.show(supportFragmentManager, EndOfChatDialog.TAG)
    }

    /**
     * Not cancelable, so onOk always runs before the dialog goes away.
     */
    private fun showAcknowledgement(title: String, message: String, onOk: () -> Unit) {
        AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(R.string.word_ok) { _, _ -> onOk() }
            .show()
    }

    /**
     * Cancel and OK both go to the presenter, which decides whether to open the app settings.
     */
    private fun showRationale(message: Int) {
        AlertDialog.Builder(this)
            .setMessage(message)
            .setNegativeButton(R.string.word_cancel) { _, _ -> presenter.dismissRationaleDialogClicked() }
            .setPositiveButton(R.string.word_ok) { _, _ -> presenter.openSettingsClicked() }
            .show()
    }

    companion object {
        private const val EXTRA_CONVERSATION_ID = "conversation_id"
        private const val EXTRA_SHOW_SHOPPER_EVENTS = "show_shopper_events"
        /**
         * The two request codes tell the create-transfer result apart from the transfer-status
         * result in onActivityResult.
         */
        private const val REQUEST_TRANSFER = 1
        private const val REQUEST_TRANSFER_STATUS = 2
    }
}
