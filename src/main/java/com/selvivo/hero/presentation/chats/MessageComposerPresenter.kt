/*
 * Drives the chat message composer. The view forwards text edits, focus changes and toolbar taps
 * to this presenter, which keeps the typed text, the selected gallery items, the input type and an
 * expanded flag, and calls back into the view to switch panels, toggle the send button and expand
 * or collapse the input. Text goes out directly through the conversation adapter, while media goes
 * through use cases that run on the IO scheduler and report on the UI scheduler. Drafts are read
 * once when the first conversation arrives and written on every text change. A demo-highlight
 * stream and an eight-second close timer also move the highlight and collapse state.
 */
package com.selvivo.hero.presentation.chats

import androidx.lifecycle.LifecycleOwner
import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.di.qualifier.UI
import com.selvivo.hero.domain.feature.chat.TwilioConversationAdapter
import com.selvivo.hero.domain.feature.errorhandling.HeroLogger
import com.selvivo.hero.domain.interactor.media.SendChatMediaUseCase
import com.selvivo.hero.domain.interactor.media.SendMediaUseCase
import com.selvivo.hero.domain.interactor.settings.CheckOnlineOnly
import com.selvivo.hero.domain.repositories.DemoChatProgressRepository
import com.selvivo.hero.domain.repositories.MessageDraftRepository
import com.selvivo.hero.domain.repositories.SavedReplyRepository
import com.selvivo.hero.domain.repositories.TrackingRepository
import com.selvivo.hero.domain.usecases.SmartResponseManager
import com.selvivo.hero.entities.conversations.Conversation
import com.selvivo.hero.entities.conversations.response.SavedReply
import com.selvivo.hero.entities.conversations.response.SmartResponse
import com.selvivo.hero.entities.demo.DemoHighlightSection
import com.selvivo.hero.entities.media.MediaItem
import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Most panel actions read `twilioConversation` with `!!`, so `setTwilioConversation` must run
 * before them or they throw NullPointerException.
 */
class MessageComposerPresenter @Inject constructor(
        @IO private val ioScheduler: Scheduler,
        @UI private val uiScheduler: Scheduler,
        private val sendChatMediaUseCase: SendChatMediaUseCase,
        private val sendMediaUseCase: SendMediaUseCase,
        private val demoChatProgressRepository: DemoChatProgressRepository,
        private val trackingRepository: TrackingRepository,
        private val heroLogger: HeroLogger,
        private val smartResponseManager: SmartResponseManager,
        private val savedReplyRepository: SavedReplyRepository,
        private val messageDraftRepository: MessageDraftRepository,
        private val checkOnlineOnly: CheckOnlineOnly
) : BasePresenter<MessageComposerPresenter.View>() {

    /**
     * Starts as null and becomes Keyboard in onLifecycleCreate. Only setInputType changes it
     * afterwards.
     */
    private var inputType: InputType? = null
    /**
     * Null until setTwilioConversation. The typing, sending and send-button checks quietly do
     * nothing while it is null.
     */
    private var twilioConversation: TwilioConversationAdapter? = null
    /**
     * Its null state marks "no draft loaded yet" in setConversation. Its id keys draft and
     * smart-response updates.
     */
    private var conversation: Conversation? = null
    /**
     * Items picked in the gallery but not yet sent. It is cleared only after sendMediaUseCase
     * succeeds.
     */
    private var selectedMediaItems: List<MediaItem>? = null
    /**
     * The pending auto-collapse timer. It is replaced on each start and disposed as soon as text
     * changes.
     */
    private var closeTimer: Disposable? = null
    /**
     * Mirrors whether the view's input is expanded, so expandInput and collapseInput call the view
     * only on a real change.
     */
    private var expanded = false
    /**
     * The last demo section received. stopHighlights uses it to leave the matching highlight
     * running.
     */
    private var currentHighlightSection: DemoHighlightSection? = null
    /**
     * The latest input text. It is set to null after sendMessage, and both null and empty count as
     * "nothing typed".
     */
    private var text: String? = null
    /**
     * Last focus state from onInputFocusChanged. onInputTouched checks it.
     */
    private var focus = false

    fun subscribeToDemoHighlightChanges() {
        // The section is stored before setHighlightState runs, because stopHighlights reads that
        // field to decide which highlight to keep.
        disposeOnDestroy(
                demoChatProgressRepository.sectionSubject
                        .subscribeOn(ioScheduler)
                        .observeOn(uiScheduler)
                        .subscribe({ section ->
                            currentHighlightSection = section
                            setHighlightState(section)
                        }, { Timber.e(it) }))
    }

    override fun onLifecycleCreate() {
        super.onLifecycleCreate()
        inputType = InputType.Keyboard
        view?.disableSendButton()
        // When the online-only check emits true, the calendar invite option is hidden. Errors only
        // get logged.
        checkOnlineOnly.invoke()
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({
                if(it) view?.hideCalendarInvite()
                          }, { heroLogger.e(it) })
            .addToDisposables()
    }

    override fun onLifecycleResume() {
        super.onLifecycleResume()
        // Sends a stop-typing signal on every resume, then collapses the input if nothing is
        // typed. The keyboard is left alone here.
        stoppedTyping()
        if (text.isNullOrEmpty()) {
            collapseInput(false)
        }
    }

    override fun onLifecycleStart() {
        super.onLifecycleStart()
        trackingRepository.setChatContactsInteractPermissionSource()
    }

    fun setTwilioConversation(twilioConversationAdapter: TwilioConversationAdapter) {
        this.twilioConversation = twilioConversationAdapter
        updateSendButton()
    }

    fun setConversation(conversation: Conversation) {
        // The draft is read only for the first conversation set. Later calls swap the conversation
        // without touching the input text.
        if(this.conversation == null) {
            val message = messageDraftRepository.findDraft(conversation.id)
            if (!message.isNullOrEmpty()) {
                view?.setMessageDraft(message)
            }
        }
        this.conversation = conversation
    }

    /**
     * Each edit toggles the typing signal, saves the draft under the current conversation id
     * (possibly null), recomputes the send button and expands the input. It then cancels any
     * pending close timer, so typing stops the auto-collapse.
     */
    fun inputTextChanged(text: String) {
        this.text = text
        if (text.isNotEmpty()) {
            startedTyping()
        } else {
            stoppedTyping()
        }
        messageDraftRepository.onMessageUpdated(conversation?.id, text)
        updateSendButton()
        expandInput()
        closeTimer?.dispose()
    }

    fun openCamera() {
        view?.showCamera()
    }

    fun selectKeyboardAndHide() {
        hideKeyboardAndSetSelectedState()
        view?.hideGallery()
        setInputType(InputType.Keyboard)
    }

    fun selectKeyboardAndFocus() {
        showKeyboardWithFocusAndSetSelectedState()
        view?.hideGallery()
        setInputType(InputType.Keyboard)
    }

    fun selectKeyboardAndShow() {
        showKeyboardAndSetSelectedState()
        view?.hideGallery()
        setInputType(InputType.Keyboard)
    }

    fun selectGallery() {
        hideKeyboardAndSetSelectedState()
        view?.showGallery()
        setInputType(InputType.Gallery)
    }

    fun selectProduct() {
        startTypingProductPicker()
        // Order matters: the product typing signal goes out before the picker opens.
        view?.showProductPicker(twilioConversation!!.conversationId())
        showKeyboardAndSetSelectedState()
        view?.hideGallery()
        setInputType(InputType.Product)
    }

    fun selectCalendar(){
        view?.showCalendarInvite(twilioConversation!!.conversationId())
        showKeyboardAndSetSelectedState()
        view?.hideGallery()
        setInputType(InputType.Invite)
    }

    fun selectCannedResponse() {
        view?.showCannedResponse()
        showKeyboardAndSetSelectedState()
        view?.hideGallery()
        setInputType(InputType.CannedResponse)
    }

    /**
     * Records the response against the conversation only when an id exists. Unlike sendMessage, it
     * leaves the input text, draft and send button untouched.
     */
    fun sendSmartResponse(smartResponse: SmartResponse) {
        conversation?.id?.let { smartResponseManager.responseSent(it, smartResponse) }
        twilioConversation?.sendMessage(smartResponse.message)
        view?.scrollChatToBottom()
    }

    fun sendMessage(message: String) {
        // Marks the draft as sent, sends the text, then clears both the view and the stored text.
        // updateSendButton therefore sees null text and disables unless gallery items are still
        // selected.
        messageDraftRepository.onMessageSent(conversation?.id)
        twilioConversation?.sendMessage(message)
        view?.clearInputText()
        view?.scrollChatToBottom()
        text = null
        updateSendButton()
        smartResponseManager.hideSmartResponsesForever()
    }

    /**
     * Updates the sent status in the background and fills the input without sending. The user
     * still taps send, which goes through sendMessage.
     */
    fun savedReplySelected(savedReply: SavedReply) {
        updateSavedReplySentStatus(savedReply)
        expandInput()
        view?.showKeyboardInputWithFocus()
        view?.populateResponse(savedReply.content)
    }

    private fun updateSavedReplySentStatus(savedReply: SavedReply) {
        savedReplyRepository.updateSentStatus(savedReply)
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({
                    Timber.v("Saved reply sent status updated")
                }, { Timber.e(it) })
                .addToDisposables()
    }

    fun fullGalleryDismissed() {
        selectKeyboardAndShow()
    }

    /**
     * Switches back to the keyboard before sending. When no items are selected, it still scrolls
     * and hides smart responses. On success the selection is cleared and the send button
     * recomputed. On failure the selection is kept.
     */
    fun sendGalleryItems() {
        selectKeyboardAndShow()
        if (selectedMediaItems != null) {
            val params = SendMediaUseCase.Params(selectedMediaItems!!, twilioConversation!!)
            sendMediaUseCase.execute(params)
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({
                    selectedMediaItems = null
                    updateSendButton()
                }, { error ->
                    heroLogger.e(error)
                    view?.showGenericError()
                })
                .addToDisposables()
        }
        view?.scrollChatToBottom()
        smartResponseManager.hideSmartResponsesForever()
    }

    /**
     * On success this only restores the keyboard selection and shows the keyboard. It does not
     * reset the input type, unlike sendVideo.
     */
    fun sendImage(mediaStorageUri: String) {
        view?.hideGallery()
        val params = SendChatMediaUseCase.Params(twilioConversation!!, mediaStorageUri)
        sendChatMediaUseCase.execute(params)
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({ showKeyboardAndSetSelectedState() },
                        { error ->
                            heroLogger.e(error)
                            view?.showGenericError()
                        })
                .addToDisposables()
        view?.scrollChatToBottom()
        smartResponseManager.hideSmartResponsesForever()
    }

    fun sendVideo(mediaStorageUri: String) {
        view?.hideGallery()
        val params = SendChatMediaUseCase.Params(twilioConversation!!, mediaStorageUri)
        sendChatMediaUseCase.execute(params)
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({ selectKeyboardAndShow() },
                        { error ->
                            heroLogger.e(error)
                            view?.showGenericError()
                        })
                .addToDisposables()
        view?.scrollChatToBottom()
        smartResponseManager.hideSmartResponsesForever()
    }

    fun galleryItemsSelected(items: List<MediaItem>) {
        selectedMediaItems = items
        updateSendButton()
    }

    fun showFullGalleryClicked() {
        view?.showFullGallery(twilioConversation!!.conversationId())
    }

    private fun showKeyboardAndSetSelectedState() {
        setKeyboardSelectedStates()
        view?.showKeyboardInput()
    }

    private fun showKeyboardWithFocusAndSetSelectedState() {
        setKeyboardSelectedStates()
        view?.showKeyboardInputWithFocus()
    }

    private fun hideKeyboardAndSetSelectedState() {
        setKeyboardSelectedStates()
        collapseInput(true)
    }

    private fun setKeyboardSelectedStates() {
        // The flags are keyboard, camera, product picker and canned response, so only the keyboard
        // shows as selected.
        view?.setSelectedStates(true, false, false, false)
    }

    private fun updateSendButton() {
        // Enabled when media is selected, or when text is non-empty and a conversation adapter
        // exists. Example: text "hi" with a null adapter and no media disables the button, while
        // two selected items enable it even with empty text.
        if ((selectedMediaItems == null || selectedMediaItems!!.isEmpty())
                && (text == null || text!!.isEmpty() || twilioConversation == null)) {
            view?.disableSendButton()
        } else {
            view?.enableSendButton()
        }
    }

    private fun startedTyping() {
        twilioConversation?.startTyping(false)
    }

    private fun stoppedTyping() {
        twilioConversation?.stopTyping()
    }

    fun setInputType(inputType: InputType) {
        // onInputChanged fires only on a real change, before the new type is stored. Repeated taps
        // on the same panel do not notify the view.
        if (this.inputType != inputType) {
            view?.onInputChanged()
            this.inputType = inputType
        }
    }

    fun startTypingProductPicker() {
        twilioConversation?.startTyping(true)
    }

    fun stopTypingProductPicker() {
        twilioConversation?.stopTyping()
    }

    private fun setHighlightState(section: DemoHighlightSection) {
        // All four highlights except the one for currentHighlightSection are stopped first. For
        // COMPLETE or any unlisted section, all four stop.
        stopHighlights()
        when (section) {
            DemoHighlightSection.SEND_MEDIA -> view?.showSendMediaHighlight()
            DemoHighlightSection.SEND_PRODUCT -> view?.showSendProductHighlight()
            DemoHighlightSection.SEND_INVITE -> view?.showSendInviteHighlight()
            DemoHighlightSection.SEND_CANNED_RESPONSE -> view?.showSendCannedResponseHighlight()
            // Finishing the demo also hides the keyboard, even when the input is already
            // collapsed.
            DemoHighlightSection.COMPLETE -> collapseInput(true)
            else -> Timber.d("Unknown highlight selection. All highlights will stop.")
        }
    }

    private fun stopHighlights() {
        if (currentHighlightSection != DemoHighlightSection.SEND_MEDIA) {
            view?.stopSendMediaHighlight()
        }
        if (currentHighlightSection != DemoHighlightSection.SEND_PRODUCT) {
            view?.stopSendProductHighlight()
        }
        if (currentHighlightSection != DemoHighlightSection.SEND_INVITE) {
            view?.stopSendInviteHighlight()
        }
        if (currentHighlightSection != DemoHighlightSection.SEND_CANNED_RESPONSE) {
            view?.stopSendCannedResponseHighlight()
        }
    }

    fun onKeyboardFocused() {
        expandInput()
        view?.setSelectedStates(true, false, false, false)
        // The auto-collapse timer runs only when the input is empty on focus. Typing afterwards
        // cancels it in inputTextChanged.
        if (text.isNullOrEmpty()) {
            startCloseTimer()
        }
    }

    // Collapses the input again if nothing has been typed within 8 seconds
    private fun startCloseTimer() {
        // Disposing first means at most one timer is ever pending, so refocusing restarts the
        // eight-second count.
        closeTimer?.dispose()
        closeTimer = Flowable.timer(8, TimeUnit.SECONDS)
                .onBackpressureDrop()
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe(Consumer {
                    // Collapses without hiding the keyboard. It runs on the UI scheduler because
                    // it touches the view.
                    collapseInput(false)
                }, { Timber.e(it) })
        closeTimer?.addToDisposables()
    }

    fun onKeyboardUnfocused() {
        collapseInput(false)
    }

    fun expandInput() {
        if (expanded) return
        expanded = true
        view?.expandInputView()
    }

    /**
     * The keyboard is hidden whenever asked, even if the input is already collapsed. Only the
     * collapse itself is guarded by `expanded`.
     */
    fun collapseInput(hideKeyboard: Boolean) {
        if (hideKeyboard) view?.hideKeyboard()
        if (!expanded) return
        expanded = false
        view?.collapseInputView()
    }

    enum class InputType {
        Keyboard,
        Gallery,
        Product,
        Invite,
        CannedResponse
    }

    fun onInputFocusChanged(focus: Boolean) {
        this.focus = focus
        // Focus gain expands the input, marks the keyboard as selected, may start the close timer,
        // then calls onOpenInput. Focus loss collapses without hiding the keyboard.
        when (focus) {
            true ->  {
                        onKeyboardFocused()
                        view?.onOpenInput()
                     }
            false ->  {
                        onKeyboardUnfocused()
                      }
        }
    }

    /**
     * Touching an unfocused input does nothing here, because the focus change handles that case.
     */
    fun onInputTouched() {
        if(focus) {
            expandInput()
        }
    }

    /**
     * Implemented by the composer UI, which must also be a LifecycleOwner. Each call comes from
     * the presenter, and the ID parameters receive conversationId() from the conversation adapter.
     */
    interface View : BaseView, LifecycleOwner {
        fun showCamera()
        fun showKeyboardInput()
        fun showKeyboardInputWithFocus()
        fun showGallery()
        fun hideGallery()
        fun showFullGallery(layerConversationId: String)
        fun enableSendButton()
        fun disableSendButton()
        fun enableChat()
        fun disableChat()
        fun showSendMediaHighlight()
        fun stopSendMediaHighlight()
        fun showSendProductHighlight()
        fun stopSendProductHighlight()
        fun showSendInviteHighlight()
        fun stopSendInviteHighlight()
        fun showSendCannedResponseHighlight()
        fun stopSendCannedResponseHighlight()
        fun setMessageDraft(draft: String?)
        fun clearInputText()
        fun scrollChatToBottom()
        fun showProductPicker(layerConversationId: String)
        fun showCalendarInvite(layerConversationId: String)
        fun hideCalendarInvite()
        fun showCannedResponse()
        fun populateResponse(response: String)
        fun hideKeyboard()
        fun expandInputView()
        fun collapseInputView()
        fun onInputChanged()
        fun onOpenInput()
        /**
         * All flags default to false, so callers pass only the panel to highlight.
         */
        fun setSelectedStates(inputKeyboardSelected: Boolean = false,
                              inputCameraSelected: Boolean = false,
                              inputProductPickerSelected: Boolean = false,
                              inputCannedResponseSelected: Boolean = false)
        fun showStateWhatsAppWaitingForResponse()
        fun showStateWhatsAppInactive()
        fun showStateActive()
        fun showStateWaitingToOptIn()
    }
}
