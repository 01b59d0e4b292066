/*
 * Acts as the view of `ContactEmailComposerPresenter`. It forwards text edits, menu taps,
 * attachment-list taps and attach-menu choices to the presenter, and draws whatever the presenter
 * pushes back: lists, dialogs and the state of the send button. Each attachment kind comes back
 * through its own activity-result launcher; the result is mapped back to an entity with
 * `MapperFactory` and handed to the presenter. `onCreate` subscribes the presenter and gives it
 * the contact id, conversation id and name before the text watcher is attached. `onDestroy`
 * unsubscribes it. During sending, the progress, uploading and error dialogs are all opened and
 * closed on the presenter's calls.
 */
package com.selvivo.hero.ui.contact.email

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.core.content.IntentCompat
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.selvivo.hero.R
import com.selvivo.hero.databinding.ContactEmailComposerBinding
import com.selvivo.hero.entities.conversations.response.Invitation
import com.selvivo.hero.entities.media.MediaAttachment
import com.selvivo.hero.entities.media.MediaItem
import com.selvivo.hero.entities.media.MediaItemModel
import com.selvivo.hero.entities.merchant.product.Product
import com.selvivo.hero.entities.merchant.product.ProductMessageData
import com.selvivo.hero.presentation.chats.product.cell.ProductCellPresenter
import com.selvivo.hero.presentation.contact.chat.ContactEmailComposerPresenter
import com.selvivo.hero.ui.chats.invite.InviteActivity
import com.selvivo.hero.ui.chats.media.CameraActivity
import com.selvivo.hero.ui.chats.product.ProductCategoriesActivity
import com.selvivo.hero.ui.chats.product.detail.ProductDetailActivity
import com.selvivo.hero.ui.chats.response.SavedReplyActivity
import com.selvivo.hero.ui.library.base.BaseActivity
import com.selvivo.hero.ui.library.dialog.NoInternetRetryDialog
import com.selvivo.hero.ui.library.dialog.ProgressDialog
import com.selvivo.hero.ui.library.extensions.setupBackButton
import com.selvivo.hero.ui.library.mapper.MapperFactory
import com.selvivo.hero.ui.library.model.conversations.InvitationModel
import com.selvivo.hero.ui.library.model.conversations.MediaItemParcelModel
import com.selvivo.hero.ui.library.views.BackgroundBlurView
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.util.UUID
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Writes an email to a contact: the text (opening with a greeting), photos and videos uploaded as
 * they are added, products, calendar invites and saved replies. The draft outlives the screen.
 */
@AndroidEntryPoint(BaseActivity::class)
class ContactEmailComposerActivity : Hilt_ContactEmailComposerActivity(), ContactEmailComposerPresenter.View,
    MediaAttachmentAdapter.MediaAttachmentListener, ProductAttachmentAdapter.ProductAttachmentListener,
    InvitationAttachmentAdapter.Listener, AddAttachmentBottomSheet.Listener {

    /**
     * Hilt fills these fields in the generated base class during `super.onCreate`, so none of them
     * may be read before that call.
     */
    @Inject
    lateinit var mapperFactory: MapperFactory

    @Inject
    lateinit var presenter: ContactEmailComposerPresenter

    /**
     * The product adapter receives the provider rather than one presenter, so it can obtain
     * presenters as it needs them.
     */
    @Inject
    lateinit var productCellPresenterProvider: Provider<ProductCellPresenter>

    private lateinit var binding: ContactEmailComposerBinding
    /**
     * Kept because `showProduct` needs the conversation id when it opens product details.
     */
    private lateinit var conversationId: String
    private lateinit var mediaAdapter: MediaAttachmentAdapter
    private lateinit var productAdapter: ProductAttachmentAdapter
    private lateinit var inviteAdapter: InvitationAttachmentAdapter
    /**
     * Read only by `onCreateOptionsMenu`. `setSendEnabled` changes it and rebuilds the menu.
     */
    private var sendEnabled = false
    private var progressDialog: ProgressDialog? = null
    /**
     * Null means no uploading dialog is open. `showMediaUploading` updates the open dialog instead
     * of stacking a new one.
     */
    private var uploadingDialog: AlertDialog? = null

    // region - Pickers

    private val pickMedia = registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia()) { uris ->
        if (uris.isNotEmpty()) lifecycleScope.launch { presenter.showMedia(withContext(Dispatchers.IO) { uris.map { copyToCache(it) } }) }
    }

    /**
     * `CameraActivity` returns parcel models under `EXTRA_SAVED_MEDIA_ITEM`, and these are turned
     * back into `MediaItem`s. Any result other than OK, or a missing intent or extra, adds
     * nothing.
     */
    private val takeMedia = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val items = result.data?.let {
                IntentCompat.getParcelableArrayListExtra(it, CameraActivity.EXTRA_SAVED_MEDIA_ITEM, MediaItemParcelModel::class.java)
            }
            items?.let { presenter.showMedia(it.map(mapperFactory.mediaItemMapper::reverseMap)) }
        }
    }

    /**
     * The result's data is not read. Any outcome except cancel asks the presenter to show its
     * products again.
     */
    private val pickProducts = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode != Activity.RESULT_CANCELED) presenter.displayProducts()
    }

    private val pickInvite = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // New invites and edited invites both come back here, because `editInvitation`
            // launches this same picker.
            result.data?.let { IntentCompat.getParcelableExtra(it, InviteActivity.EXTRA_INVITE, InvitationModel::class.java) }
                ?.let { presenter.showInvitation(mapperFactory.invitationMapper.reverseMap(it)) }
        }
    }

    private val pickSavedReply = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // `savedReplyFrom` is given the raw result data, which may be null; nothing reaches
            // the presenter when it returns null.
            SavedReplyActivity.savedReplyFrom(result.data, mapperFactory)?.let { presenter.savedReplySelected(it) }
        }
    }

    // endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs Hilt injection, so the fields marked `@Inject` are set from here on.
        super.onCreate(savedInstanceState)
        binding = ContactEmailComposerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupBackButton(binding.toolbar)

        // All three lists must have their adapters before the presenter is subscribed, because it
        // may push lists to them at once.
        mediaAdapter = MediaAttachmentAdapter(this)
        productAdapter = ProductAttachmentAdapter(this, productCellPresenterProvider, this)
        inviteAdapter = InvitationAttachmentAdapter(this)
        binding.media.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.media.adapter = mediaAdapter
        binding.products.layoutManager = LinearLayoutManager(this)
        binding.products.adapter = productAdapter
        binding.invites.layoutManager = LinearLayoutManager(this)
        binding.invites.adapter = inviteAdapter

        // Subscribes first, so the view is attached when the setters below call back into it.
        presenter.subscribe(this)
        // The `!!` throws if an extra is missing. `getIntent` always sets all three.
        conversationId = intent.getStringExtra(EXTRA_CONVERSATION_ID)!!
        presenter.setContactId(intent.getStringExtra(EXTRA_CONTACT_ID)!!)
        presenter.setConversationId(conversationId)
        presenter.setName(intent.getStringExtra(EXTRA_NAME)!!)

        // Set after the draft or greeting is shown, so only the user's edits count as edits.
        binding.textInput.doAfterTextChanged {
            // Passes each edit's full text first, and only then marks the text as edited.
            presenter.textChanged(it.toString())
            presenter.setTextEdited()
        }
    }

    override fun onDestroy() {
        // Detaches the presenter before the activity is torn down, so it stops calling into a
        // destroyed view.
        presenter.unsubscribe()
        super.onDestroy()
    }

    override fun blurView(): BackgroundBlurView = binding.blurView

    // region - Menu

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.contact_email_composer, menu)
        // Runs again after each `invalidateOptionsMenu`, so the send item always matches
        // `sendEnabled`.
        menu.findItem(R.id.email_send).isEnabled = sendEnabled
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.email_attach -> {
            // The presenter decides whether invites are allowed and answers with `showAttachMenu`.
            presenter.attachClicked()
            true
        }
        R.id.email_send -> {
            // Uses the default arguments. Passing `ignoreEmptyMessage` is left to the empty-email
            // dialog.
            presenter.performSend()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    // endregion

    // region - ContactEmailComposerPresenter.View

    override fun showName(name: String) {
        binding.shopperName.text = name
    }

    /** The email opens with a greeting to the contact, which alone does not count as a message. */
    override fun showHintText(startText: String) {
        // Formats `startText` into the greeting resource. The presenter learns the greeting before
        // the text is set, so it can tell a bare greeting from a written message.
        val greeting = getString(R.string.email_composer_greeting, startText)
        presenter.setHintText(greeting)
        setEmailText(greeting)
    }

    override fun displayMedia(mediaItems: ArrayList<MediaAttachment>) {
        mediaAdapter.setMediaItems(mediaItems)
        // The label and the list are hidden together when there are no items, so an empty section
        // leaves no stray heading.
        showSection(binding.mediaLabel, binding.media, mediaItems.isNotEmpty())
    }

    override fun mediaUploadComplete(mediaData: MediaAttachment) = mediaAdapter.mediaUploadComplete(mediaData)

    override fun updateMediaProgress(mediaData: MediaAttachment) = mediaAdapter.updateProgress(mediaData)

    override fun onMediaError(mediaData: MediaAttachment) = mediaAdapter.showMediaError(mediaData)

    /**
     * Video and image previews take the same path; the MIME type passed to the viewer decides how
     * the file is shown.
     */
    override fun previewVideo(mediaItem: MediaItem) = viewMedia(mediaItem)

    override fun previewImage(mediaItem: MediaItem) = viewMedia(mediaItem)

    override fun showGallery() {
        // Lets the user pick several images and videos at once. The results come back to
        // `pickMedia`.
        pickMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageAndVideo))
    }

    override fun showCamera() {
        // Opens the camera in email mode with video allowed. The result returns through
        // `takeMedia`.
        takeMedia.launch(
            Intent(this, CameraActivity::class.java)
                .putExtra(CameraActivity.EXTRA_EMAIL, true)
                .putExtra(CameraActivity.EXTRA_ENABLE_VIDEO, true)
        )
    }

    override fun setEmailText(emailText: String) {
        binding.textInput.setText(emailText)
        // Moves the cursor to the end, so typing continues after the greeting or draft.
        binding.textInput.setSelection(emailText.length)
    }

    override fun showAttachMenu(inviteDisabled: Boolean) {
        // This activity is the sheet's listener, so each menu choice comes back through the
        // `Listener` methods below.
        AddAttachmentBottomSheet.show(supportFragmentManager, inviteDisabled, this)
    }

    override fun showProductPicker(conversationId: String) {
        pickProducts.launch(
            ProductCategoriesActivity.getIntent(
                this, null, null, conversationId, mapperFactory.productCategoryMapper, email = true, shoppableStories = false
            )
        )
    }

    override fun showCalendarInvite(conversationId: String) {
        // Opens a new invite for this conversation. An edit uses `getEmailEditIntent` instead.
        pickInvite.launch(InviteActivity.getEmailIntent(this, conversationId))
    }

    override fun showSavedReplies() {
        pickSavedReply.launch(SavedReplyActivity.getIntent(this))
    }

    override fun displayProducts(selectedProducts: List<ProductMessageData>) {
        productAdapter.setProducts(selectedProducts)
        showSection(binding.productLabel, binding.products, selectedProducts.isNotEmpty())
    }

    override fun showProduct(product: Product) {
        startActivity(
            ProductDetailActivity.getIntent(
                this, mapperFactory.productMapper.reverseMap(product), conversationId, showSelection = false, email = true
            )
        )
    }

    override fun displayInvites(invites: List<Invitation>) {
        inviteAdapter.setInvites(invites)
        showSection(binding.inviteLabel, binding.invites, invites.isNotEmpty())
    }

    override fun editInvitation(conversationId: String, invitation: Invitation) {
        // Sends the current invite as a parcel model. The edited invite comes back through
        // `pickInvite` just like a new one.
        pickInvite.launch(InviteActivity.getEmailEditIntent(this, conversationId, mapperFactory.invitationMapper.map(invitation)))
    }

    override fun disableSend() = setSendEnabled(false)

    override fun enableSend() = setSendEnabled(true)

    /** A saved reply goes in where the cursor is. */
    override fun displaySavedReply(response: String) {
        // `selectionStart` is -1 when there is no cursor. `coerceAtLeast(0)` turns that into 0, so
        // the reply is then inserted at the very start.
        val start = binding.textInput.selectionStart.coerceAtLeast(0)
        binding.textInput.text.insert(start, response)
    }

    override fun showProgress() {
        // Keeps a reference so that `hideProgress` can close this dialog.
        progressDialog = ProgressDialog.show(supportFragmentManager, getString(R.string.email_composer_sending))
    }

    override fun hideProgress() {
        // Closes both sending dialogs, whichever are open. `dismissAllowingStateLoss` avoids an
        // exception if the activity's state has already been saved.
        uploadingDialog?.dismiss()
        uploadingDialog = null
        progressDialog?.dismissAllowingStateLoss()
        progressDialog = null
    }

    override fun showNetworkError() {
        // Retry simply calls `performSend` again with the default arguments.
        NoInternetRetryDialog.show(supportFragmentManager, { _, _ -> presenter.performSend() })
    }

    override fun showSendEmailError() {
        AlertDialog.Builder(this)
            .setMessage(R.string.email_composer_send_error)
            .setNegativeButton(R.string.word_cancel, null)
            .setPositiveButton(R.string.word_try_again) { _, _ -> presenter.performSend() }
            .show()
    }

    override fun showEmptyEmailError() {
        AlertDialog.Builder(this)
            .setMessage(R.string.email_composer_empty_error)
            .setNegativeButton(R.string.word_cancel, null)
            .setPositiveButton(R.string.email_composer_send_anyway) { _, _ -> presenter.performSend(ignoreEmptyMessage = true) }
            .show()
    }

    override fun showMediaUploadError() {
        AlertDialog.Builder(this)
            .setMessage(R.string.email_composer_media_error)
            .setNegativeButton(R.string.word_cancel, null)
            .setPositiveButton(R.string.email_composer_send_anyway) { _, _ -> presenter.sendWithFailedMedia() }
            .show()
    }

    /**
     * The presenter's `dismiss` ends the whole screen, not just a dialog.
     */
    override fun dismiss() = finish()

    /** Sending waits for the uploads; cancelling stops the wait, not the uploads. */
    override fun showMediaUploading(complete: Int, size: Int) {
        // The two counts fill the message; for example, `complete = 2` and `size = 5` give the
        // resource's text for two of five uploads.
        val message = getString(R.string.email_composer_uploading, complete, size)
        // `setMessage` returns `Unit` and not null, so `run` executes only when no dialog exists
        // yet. Later calls only refresh its text.
        uploadingDialog?.setMessage(message) ?: run {
            uploadingDialog = AlertDialog.Builder(this)
                .setMessage(message)
                .setCancelable(false)
                .setNegativeButton(R.string.word_cancel) { _, _ ->
                    uploadingDialog = null
                    // Clears the reference before `cancelSend`, so a later `showMediaUploading`
                    // builds a new dialog.
                    presenter.cancelSend()
                }
                .show()
        }
    }

    // endregion

    // region - Attachment lists and menu

    override fun mediaClicked(media: MediaAttachment) {
        // The item's `Type` chooses the preview path. Any type other than `Video` is treated as an
        // image.
        if (media.mediaItem.type == MediaItem.Type.Video) previewVideo(media.mediaItem) else previewImage(media.mediaItem)
    }

    override fun mediaRemoved(media: MediaAttachment) = presenter.mediaRemoved(media)

    override fun mediaRetry(media: MediaAttachment) = presenter.reUploadMedia(media)

    override fun productClicked(product: ProductMessageData) = presenter.productClicked(product)

    override fun productRemoved(product: ProductMessageData) = presenter.productRemoved(product)

    override fun inviteClicked(invite: Invitation) = presenter.inviteClicked(invite)

    override fun inviteRemoved(invite: Invitation) = presenter.inviteRemoved(invite)

    /**
     * Menu choices go to the presenter, which answers with the matching `show…` call to open a
     * picker.
     */
    override fun addMediaClicked() = presenter.selectGallery()

    override fun addProductClicked() = presenter.selectProduct()

    override fun sendInviteClicked() = presenter.selectCalendar()

    override fun addSavedReplyClicked() = presenter.selectSavedReply()

    // endregion

    private fun setSendEnabled(enabled: Boolean) {
        // `invalidateOptionsMenu` makes `onCreateOptionsMenu` run again, so the new value takes
        // effect.
        sendEnabled = enabled
        invalidateOptionsMenu()
    }

    private fun showSection(label: View, list: View, visible: Boolean) {
        label.visibility = if (visible) View.VISIBLE else View.GONE
        list.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Opens the picked or taken file in the device's viewer. */
    private fun viewMedia(mediaItem: MediaItem) {
        try {
            // Uses the package name as the `FileProvider` authority and treats `mediaUri` as a
            // file path. An `IllegalArgumentException` here means the provider does not cover the
            // file.
            val uri = FileProvider.getUriForFile(this, packageName, File(mediaItem.mediaUri))
            startActivity(
                Intent(Intent.ACTION_VIEW).setDataAndType(uri, mediaItem.mimeType).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            )
        } catch (e: IllegalArgumentException) {
            showGenericError()
        } catch (e: ActivityNotFoundException) {
            // Thrown when no installed app can view this MIME type.
            showGenericError()
        }
    }

    /** Uploads read files, so a picked item is copied into the cache first. */
    private fun copyToCache(uri: Uri): MediaItem {
        // Falls back to `"image/jpeg"` when the resolver cannot name a type.
        val mimeType = contentResolver.getType(uri) ?: "image/jpeg"
        // The random UUID gives each copy its own name, so picking the same file twice makes two
        // separate copies.
        val file = File(cacheDir, "email-${UUID.randomUUID()}")
        // Runs on `Dispatchers.IO` when called from `pickMedia`. The `!!` throws if the provider
        // returns no stream.
        contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
        // Only MIME types starting with `"video"` count as video; everything else is an image.
        val type = if (mimeType.startsWith("video")) MediaItem.Type.Video else MediaItem.Type.Image
        // `file.length()` is read after the copy, so it is the cached file's size in bytes.
        return MediaItemModel(file.path, type, mimeType, null, file.length())
    }

    companion object {
        /**
         * These are the extra keys that `getIntent` writes and `onCreate` reads back.
         */
        private const val EXTRA_CONVERSATION_ID = "conversation_id"
        private const val EXTRA_CONTACT_ID = "contact_id"
        private const val EXTRA_NAME = "name"

        fun getIntent(context: Context, conversationId: String, contactId: String, name: String): Intent =
            Intent(context, ContactEmailComposerActivity::class.java)
                .putExtra(EXTRA_CONVERSATION_ID, conversationId)
                .putExtra(EXTRA_CONTACT_ID, contactId)
                .putExtra(EXTRA_NAME, name)
    }
}
