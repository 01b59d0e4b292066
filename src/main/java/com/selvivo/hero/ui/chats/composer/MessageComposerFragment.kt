/*
 * Runs the chat composer as a passive view of MessageComposerPresenter. Clicks and text changes go
 * to the presenter, which answers through the View callbacks: it toggles the gallery, keyboard,
 * highlights and enabled state, or starts the camera, gallery, product, invite and saved-reply
 * screens. The presenter is subscribed in onCreate and unsubscribed in onDestroy, so it outlives
 * each view. binding is dropped in onDestroyView, and every callback reaches views through
 * binding?., so calls made without a view do nothing. galleryShown and chatEnabled are kept on the
 * fragment, so send and back use the right mode and a recreated view is disabled again when
 * needed.
 */
package com.selvivo.hero.ui.chats.composer

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.selvivo.hero.R
import com.selvivo.hero.databinding.MessageComposerBinding
import com.selvivo.hero.domain.feature.chat.TwilioConversationAdapter
import com.selvivo.hero.entities.conversations.Conversation
import com.selvivo.hero.entities.conversations.response.SmartResponse
import com.selvivo.hero.presentation.chats.MessageComposerPresenter
import com.selvivo.hero.presentation.chats.media.gallery.GalleryPresenter
import com.selvivo.hero.ui.chats.BaseChatInputActivity
import com.selvivo.hero.ui.chats.invite.InviteActivity
import com.selvivo.hero.ui.chats.media.CameraActivity
import com.selvivo.hero.ui.chats.media.gallery.FullGalleryActivity
import com.selvivo.hero.ui.chats.media.gallery.GalleryAdapter
import com.selvivo.hero.ui.chats.product.ProductCategoriesActivity
import com.selvivo.hero.ui.chats.response.SavedReplyActivity
import com.selvivo.hero.ui.library.mapper.MapperFactory
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The chat's input: text, send, and the camera, gallery, product, invitation and saved-reply
 * shortcuts. Hosted by a BaseChatInputActivity, which hands it the conversation once loaded.
 */
@AndroidEntryPoint(Fragment::class)
class MessageComposerFragment : Hilt_MessageComposerFragment(), MessageComposerPresenter.View {

    @Inject
    lateinit var presenter: MessageComposerPresenter

    @Inject
    lateinit var mapperFactory: MapperFactory

    @Inject
    lateinit var galleryPresenter: GalleryPresenter

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever the fragment has no
     * view.
     */
    private var binding: MessageComposerBinding? = null
    private var galleryAdapter: GalleryAdapter? = null
    /**
     * True between showGallery and hideGallery; it makes send post the picked gallery items and
     * makes goBack close the gallery.
     */
    private var galleryShown = false
    /**
     * Outlives the view, so onViewCreated can disable a recreated view again.
     */
    private var chatEnabled = true

    /**
     * Null before attach, after detach, or when the activity is of another type; calls made
     * through it are then skipped.
     */
    private val host: BaseChatInputActivity?
        get() = activity as? BaseChatInputActivity

    // region - Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The subscription starts before any view exists, so early callbacks find a null binding
        // and do nothing.
        presenter.subscribe(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = MessageComposerBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        // A null Editable is passed to the presenter as an empty string.
        binding.inputText.doAfterTextChanged { presenter.inputTextChanged(it?.toString().orEmpty()) }
        binding.inputText.setOnFocusChangeListener { _, hasFocus -> presenter.onInputFocusChanged(hasFocus) }
        binding.inputText.setOnClickListener { presenter.onInputTouched() }
        binding.send.setOnClickListener {
            // The one send button posts either the selected gallery items or the typed text,
            // depending on galleryShown.
            if (galleryShown) presenter.sendGalleryItems()
            else presenter.sendMessage(binding.inputText.text.toString())
        }
        // The camera icon asks for the gallery strip; the camera itself opens from the adapter's
        // camera cell through openCamera.
        binding.inputCamera.setOnClickListener { presenter.selectGallery() }
        binding.inputProduct.setOnClickListener { presenter.selectProduct() }
        binding.inputCalendar.setOnClickListener { presenter.selectCalendar() }
        binding.inputSavedReply.setOnClickListener { presenter.selectCannedResponse() }
        binding.collapseInput.setOnClickListener { presenter.collapseInput(true) }
        binding.showGallery.setOnClickListener { presenter.showFullGalleryClicked() }

        galleryAdapter = GalleryAdapter(galleryPresenter).apply {
            // Each cell gets half of the strip's height, for example 400 px gives 200 px; this
            // relies on the layout giving the strip a fixed pixel height.
            cellHeight = binding.galleryView.layoutParams.height / GALLERY_ROWS
            cameraClickListener = { presenter.openCamera() }
            selectedItemListener = { presenter.galleryItemsSelected(it) }
        }
        // In a horizontal grid the span count is the number of rows, so items fill two rows and
        // scroll sideways.
        binding.galleryView.layoutManager = GridLayoutManager(requireContext(), GALLERY_ROWS, GridLayoutManager.HORIZONTAL, false)
        binding.galleryView.adapter = galleryAdapter
        // A new view starts enabled, so a chat that was disabled while no view existed is disabled
        // again here.
        if (!chatEnabled) disableChat()
    }

    override fun onDestroyView() {
        // The adapter is detached from the RecyclerView before both are released together with the
        // binding.
        binding?.galleryView?.adapter = null
        galleryAdapter = null
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // This is paired with the subscribe in onCreate rather than with the view, so the
        // presenter stays attached when the view is recreated.
        presenter.unsubscribe()
        super.onDestroy()
    }

    @Deprecated("Results of the camera, gallery and saved replies")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each request code matches one of the startActivityForResult calls below; any other code
        // is ignored.
        when (requestCode) {
            REQUEST_CAMERA -> {
                // Without a saved media URI nothing is sent, and any result code other than image
                // taken or video taken is also ignored.
                val uri = data?.getStringExtra(CameraActivity.EXTRA_SAVED_MEDIA_URI) ?: return
                when (resultCode) {
                    CameraActivity.RESULT_IMAGE_TAKEN -> presenter.sendImage(uri)
                    CameraActivity.RESULT_VIDEO_TAKEN -> presenter.sendVideo(uri)
                }
            }
            REQUEST_FULL_GALLERY -> {
                // The presenter hears of the dismissal whatever the result; the chat scrolls to
                // the bottom only after RESULT_OK.
                presenter.fullGalleryDismissed()
                if (resultCode == Activity.RESULT_OK) host?.scrollToBottom()
            }
            REQUEST_SAVED_REPLY -> if (resultCode == Activity.RESULT_OK) {
                // A reply that cannot be read from the result data is dropped.
                SavedReplyActivity.savedReplyFrom(data, mapperFactory)?.let { presenter.savedReplySelected(it) }
            }
        }
    }

    // endregion

    // region - Host API

    fun setConversation(conversation: Conversation, twilioConversation: TwilioConversationAdapter) {
        // The conversation is set before the Twilio adapter; setTwilioConversation on its own
        // replaces only the adapter.
        presenter.setConversation(conversation)
        presenter.setTwilioConversation(twilioConversation)
    }

    fun setTwilioConversation(twilioConversation: TwilioConversationAdapter) {
        presenter.setTwilioConversation(twilioConversation)
    }

    fun sendSmartResponse(smartResponse: SmartResponse) {
        presenter.sendSmartResponse(smartResponse)
    }

    fun subscribeToDemoHighlightChanges() {
        presenter.subscribeToDemoHighlightChanges()
    }

    /**
     * Back closes the gallery first; returns whether back was used up here.
     */
    fun goBack(): Boolean {
        // Returns false when the gallery is hidden, so the host handles back itself; otherwise the
        // presenter is asked to select the keyboard and hide the gallery.
        if (!galleryShown) return false
        presenter.selectKeyboardAndHide()
        return true
    }

    // endregion

    // region - MessageComposerPresenter.View

    override fun showCamera() {
        // Video is enabled, so the camera may come back with either of the two result codes
        // handled in onActivityResult.
        startActivityForResult(
            Intent(requireContext(), CameraActivity::class.java).putExtra(CameraActivity.EXTRA_ENABLE_VIDEO, true),
            REQUEST_CAMERA
        )
    }

    override fun showKeyboardInput() {
        binding?.inputText?.let { inputMethodManager()?.showSoftInput(it, 0) }
    }

    override fun showKeyboardInputWithFocus() {
        binding?.inputText?.let {
            // Focus is requested first here, while showKeyboardInput leaves the focus as it is.
            it.requestFocus()
            inputMethodManager()?.showSoftInput(it, 0)
        }
    }

    override fun showGallery() {
        // The flag is set before the views are touched, so send and back change mode even when
        // there is no view.
        galleryShown = true
        binding?.galleryView?.visibility = View.VISIBLE
        binding?.showGallery?.visibility = View.VISIBLE
        galleryAdapter?.showPhotoStream()
    }

    override fun hideGallery() {
        galleryShown = false
        // The adapter's camera is closed before the strip is hidden.
        galleryAdapter?.closeCamera()
        binding?.galleryView?.visibility = View.GONE
        binding?.showGallery?.visibility = View.GONE
    }

    override fun showFullGallery(layerConversationId: String) {
        startActivityForResult(FullGalleryActivity.newIntent(requireContext(), layerConversationId), REQUEST_FULL_GALLERY)
    }

    override fun enableSendButton() {
        binding?.send?.isEnabled = true
    }

    override fun disableSendButton() {
        binding?.send?.isEnabled = false
    }

    /**
     * Turns typing and the menu back on but not send, which stays off until the presenter calls
     * enableSendButton.
     */
    override fun enableChat() {
        chatEnabled = true
        binding?.apply {
            inputText.isEnabled = true
            messageMenu.visibility = View.VISIBLE
        }
    }

    override fun disableChat() {
        chatEnabled = false
        binding?.apply {
            inputText.isEnabled = false
            send.isEnabled = false
            messageMenu.visibility = View.GONE
        }
        // Hiding the gallery also clears galleryShown, so send goes back to posting text.
        hideGallery()
    }

    override fun showSendMediaHighlight() {
        // Each show and stop pair below pulses or resets one icon through InputIconHighlightView.
        binding?.inputCamera?.startHighlight()
    }

    override fun stopSendMediaHighlight() {
        binding?.inputCamera?.stopHighlight()
    }

    override fun showSendProductHighlight() {
        binding?.inputProduct?.startHighlight()
        // The product highlight also asks the host to show its product picker tip.
        host?.showProductPickerTip()
    }

    override fun stopSendProductHighlight() {
        binding?.inputProduct?.stopHighlight()
    }

    override fun showSendInviteHighlight() {
        binding?.inputCalendar?.startHighlight()
    }

    override fun stopSendInviteHighlight() {
        binding?.inputCalendar?.stopHighlight()
    }

    override fun showSendCannedResponseHighlight() {
        binding?.inputSavedReply?.startHighlight()
    }

    override fun stopSendCannedResponseHighlight() {
        binding?.inputSavedReply?.stopHighlight()
    }

    override fun setMessageDraft(draft: String?) {
        // A null draft clears the field and puts the cursor at 0; any other draft puts the cursor
        // at its end.
        binding?.inputText?.setText(draft)
        binding?.inputText?.setSelection(draft?.length ?: 0)
    }

    override fun clearInputText() {
        binding?.inputText?.text?.clear()
    }

    override fun scrollChatToBottom() {
        host?.scrollToBottom()
    }

    override fun showProductPicker(layerConversationId: String) {
        // Opens the product picker for this conversation with email and shoppable stories turned
        // off, and no result is waited for.
        startActivity(
            ProductCategoriesActivity.getIntent(
                requireContext(), null, null, layerConversationId,
                mapperFactory.productCategoryMapper, email = false, shoppableStories = false
            )
        )
    }

    override fun showCalendarInvite(layerConversationId: String) {
        // The invite screen also starts without waiting for a result, unlike the camera, full
        // gallery and saved replies.
        startActivity(InviteActivity.getIntent(requireContext(), layerConversationId))
    }

    override fun hideCalendarInvite() {
        binding?.inputCalendar?.visibility = View.GONE
    }

    override fun showCannedResponse() {
        startActivityForResult(SavedReplyActivity.getIntent(requireContext()), REQUEST_SAVED_REPLY)
    }

    override fun populateResponse(response: String) {
        binding?.inputText?.apply {
            setText(response)
            // Places the cursor after the inserted reply.
            setSelection(response.length)
        }
    }

    override fun hideKeyboard() {
        // Skipped when there is no view or no context.
        binding?.inputText?.let { inputMethodManager()?.hideSoftInputFromWindow(it.windowToken, 0) }
    }

    override fun expandInputView() {
        binding?.collapseInput?.visibility = View.VISIBLE
        // Expanded input allows 5 lines and shows the collapse button; collapsed input is limited
        // to 1 line.
        binding?.inputText?.maxLines = EXPANDED_LINES
    }

    override fun collapseInputView() {
        binding?.collapseInput?.visibility = View.GONE
        binding?.inputText?.maxLines = COLLAPSED_LINES
    }

    override fun onInputChanged() {
        // Typing and opening the input both scroll the host's chat so that the latest messages
        // stay in view.
        host?.scrollToBottom()
    }

    override fun onOpenInput() {
        host?.scrollToBottom()
    }

    override fun setSelectedStates(
        inputKeyboardSelected: Boolean,
        inputCameraSelected: Boolean,
        inputProductPickerSelected: Boolean,
        inputCannedResponseSelected: Boolean
    ) {
        // Each flag sets the selected state of exactly one input view.
        binding?.apply {
            inputText.isSelected = inputKeyboardSelected
            inputCamera.isSelected = inputCameraSelected
            inputProduct.isSelected = inputProductPickerSelected
            inputSavedReply.isSelected = inputCannedResponseSelected
        }
    }

    /**
     * Waiting for a WhatsApp reply, an inactive WhatsApp chat and waiting for opt-in all disable
     * the composer; only the active state enables it.
     */
    override fun showStateWhatsAppWaitingForResponse() {
        disableChat()
    }

    override fun showStateWhatsAppInactive() {
        disableChat()
    }

    override fun showStateActive() {
        enableChat()
    }

    override fun showStateWaitingToOptIn() {
        disableChat()
    }

    override fun showGenericError() {
        // The toast is shown only while the fragment has a context.
        context?.let { Toast.makeText(it, R.string.generic_error, Toast.LENGTH_SHORT).show() }
    }

    // endregion

    private fun inputMethodManager() =
        context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager

    companion object {
        /**
         * The request codes must stay distinct, because onActivityResult tells results apart by
         * them.
         */
        private const val REQUEST_CAMERA = 10
        private const val REQUEST_FULL_GALLERY = 11
        private const val REQUEST_SAVED_REPLY = 12
        /**
         * Used both as the grid's span count and as the divisor for each cell's height.
         */
        private const val GALLERY_ROWS = 2
        private const val COLLAPSED_LINES = 1
        private const val EXPANDED_LINES = 5

        /**
         * Takes no arguments; the conversation arrives later through setConversation.
         */
        fun newInstance() = MessageComposerFragment()
    }
}
