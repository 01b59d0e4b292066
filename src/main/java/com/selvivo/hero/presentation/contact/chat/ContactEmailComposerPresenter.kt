/*
 * Drives an email composer for one contact, keeping the draft text and its media, product and
 * calendar-invite attachments in a shared draft repository and showing them on the view. After
 * each change it turns send on or off. Media start uploading as soon as they are picked. Each
 * upload's subscription is kept by attachment id so that removing the attachment can stop it, and
 * a finished upload writes its URL back into the attachment. Sending rejects empty or hint-only
 * text, stops if any upload failed, polls every 500 ms while uploads are pending, then calls
 * SendEmail with the draft and clears the draft on success. Actions that need a conversation do
 * nothing until setConversationId has loaded the adapter.
 */
package com.selvivo.hero.presentation.contact.chat

import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.di.qualifier.UI
import com.selvivo.hero.domain.feature.cache.product.ProductSelection
import com.selvivo.hero.domain.feature.chat.TwilioConversationAdapter
import com.selvivo.hero.domain.feature.twilio.TwilioManager
import com.selvivo.hero.domain.interactor.contact.SendEmail
import com.selvivo.hero.domain.interactor.media.UploadMedia
import com.selvivo.hero.domain.interactor.settings.CheckOnlineOnly
import com.selvivo.hero.domain.repositories.EmailDraftRepository
import com.selvivo.hero.domain.repositories.SavedReplyRepository
import com.selvivo.hero.domain.repositories.TrackingRepository
import com.selvivo.hero.entities.conversations.response.Invitation
import com.selvivo.hero.entities.conversations.response.SavedReply
import com.selvivo.hero.entities.exceptions.HeroError
import com.selvivo.hero.entities.exceptions.HeroException
import com.selvivo.hero.entities.media.MediaAttachment
import com.selvivo.hero.entities.media.MediaItem
import com.selvivo.hero.entities.media.MediaUploadProgressListener
import com.selvivo.hero.entities.merchant.product.Product
import com.selvivo.hero.entities.merchant.product.ProductMessageData
import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import java.io.File
import java.util.HashMap
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

/**
 * All collaborators are injected. The two schedulers are told apart by the IO and UI qualifiers:
 * background work subscribes on the first and results are handled on the second.
 */
class ContactEmailComposerPresenter @Inject constructor(
    @IO private val ioScheduler: Scheduler,
    @UI private val uiScheduler: Scheduler,
    private val twilioManager: TwilioManager,
    private val productSelection: ProductSelection,
    private val uploadMedia: UploadMedia,
    private val sendEmail: SendEmail,
    private val emailDraftRepository: EmailDraftRepository,
    private val savedReplyRepository: SavedReplyRepository,
    private val trackingRepository: TrackingRepository,
    private val checkOnlineOnly: CheckOnlineOnly
) : BasePresenter<ContactEmailComposerPresenter.View>() {

    /**
     * Starts false and is set only by the CheckOnlineOnly result in onLifecycleCreate. It is
     * passed to showAttachMenu as inviteDisabled, so until that check returns, the menu treats
     * invites as allowed.
     */
    private var isOnlineOnly: Boolean = false

    /**
     * Stays empty until setContactId is called. It keys every tracking event and is the first
     * SendEmail parameter.
     */
    private var contactId = ""
    /**
     * Set by cancelSend and cleared at the start of each performSend. Only the delayed retry reads
     * it, so a cancel stops a wait on pending uploads but not a request already handed to
     * SendEmail.
     */
    private var cancelRequest = false
    /**
     * Upload subscriptions keyed by attachment id. A re-upload overwrites the entry for the same
     * id, and mediaRemoved disposes the entry and drops it.
     */
    private val uploadMap: HashMap<String, Disposable> = HashMap()
    /**
     * Text written into the draft by setHintText. While the draft text still equals it,
     * performSend treats the message as empty and setTextEdited does not mark the text as edited.
     */
    private var hintText: String = ""
    /**
     * Null until the load started in setConversationId completes. The product picker, calendar
     * invite and invite editing silently do nothing while it is null.
     */
    private var conversationAdapter: TwilioConversationAdapter? = null

    interface View : BaseView {
        fun showName(name: String)
        fun showHintText(startText: String)
        fun displayMedia(mediaItems: ArrayList<MediaAttachment>)
        fun mediaUploadComplete(mediaData: MediaAttachment)
        fun updateMediaProgress(mediaData: MediaAttachment)
        fun onMediaError(mediaData: MediaAttachment)
        fun previewVideo(mediaItem: MediaItem)
        fun previewImage(mediaItem: MediaItem)
        fun showGallery()
        fun showCamera()
        fun setEmailText(emailText: String)
        fun showAttachMenu(inviteDisabled: Boolean)
        fun showProductPicker(conversationId: String)
        fun showCalendarInvite(conversationId: String)
        fun showSavedReplies()
        fun displayProducts(selectedProducts: List<ProductMessageData>)
        fun showProduct(product: Product)
        fun displayInvites(invites: List<Invitation>)
        fun editInvitation(conversationId: String, invitation: Invitation)
        fun disableSend()
        fun enableSend()
        fun displaySavedReply(response: String)
        fun showProgress()
        fun showNetworkError()
        fun hideProgress()
        fun showSendEmailError()
        fun showEmptyEmailError()
        fun showMediaUploadError()
        fun dismiss()
        fun showMediaUploading(complete: Int, size: Int)
    }

    override fun onLifecycleCreate() {
        super.onLifecycleCreate()

        // A failed check is only logged, so isOnlineOnly keeps its false default.
        addToDisposables(checkOnlineOnly()
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({
                isOnlineOnly = it
            }, {
                Timber.e(it)
            })
        )
    }

    override fun onLifecycleStart() {
        super.onLifecycleStart()
        // Runs on every start of the lifecycle, not only on the first.
        trackingRepository.setChatContactsInteractPermissionSource()
    }

    /**
     * Restores a draft kept in the repository. Saved text takes priority, and the hint built from
     * the name is shown only when the draft text is empty. Media, products and invites are then
     * shown again from the draft.
     */
    fun setName(name: String) {
        view?.showName(name)

        if (emailDraftRepository.emailText.isNotEmpty()) {
            view?.setEmailText(emailDraftRepository.emailText)
        } else {
            view?.showHintText(name)
        }

        view?.displayMedia(emailDraftRepository.mediaAttachment)
        // The draft holds full Product objects, so they are converted to the view's message form
        // here.
        view?.displayProducts(toMessageData(emailDraftRepository.products))
        view?.displayInvites(emailDraftRepository.invites)
        // A kept draft can be sent as it is, without another edit.
        validateEmail()
    }

    fun setContactId(contactId: String) {
        this.contactId = contactId
    }

    fun setConversationId(conversationId: String) {
        // getConversation runs on the IO scheduler. A failure is only logged, which leaves
        // conversationAdapter null.
        addToDisposables(Single.fromCallable<TwilioConversationAdapter> {
            twilioManager.getConversation(conversationId)
        }
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({
                conversationAdapter = it
            }, {
                Timber.e(it)
            })
        )
    }

    /**
     * Whether send is enabled comes from the repository's emptyEmail rule. performSend applies its
     * own separate text check when the user sends.
     */
    private fun validateEmail() {
        if (emailDraftRepository.emptyEmail()) {
            view?.disableSend()
        } else {
            view?.enableSend()
        }
    }

    /**
     * ignoreEmptyMessage lets a send go ahead with empty or hint-only text. Failed uploads are
     * checked before pending ones because a failed attachment never gets a URL, so mediaUploaded
     * would report it as pending on every 500 ms retry.
     */
    fun performSend(ignoreEmptyMessage: Boolean = false) {
        // Cleared here so that a cancel from an earlier attempt does not stop this attempt's
        // retries.
        cancelRequest = false

        // Text that still equals hintText, because setHintText placed it there and it was never
        // changed, counts as empty just like "".
        if (emailDraftRepository.emailText.isEmpty() || emailDraftRepository.emailText == hintText) {
            if (!ignoreEmptyMessage) {
                trackingRepository.trackContactEmailMessageIsEmpty(contactId)
                view?.showEmptyEmailError()
                return
            }
        }

        // mediaUploadedWithoutErrors has already shown the upload error. sendWithFailedMedia is
        // the path that drops the failed items and sends anyway.
        if (!mediaUploadedWithoutErrors()) {
            trackingRepository.trackContactEmailMediaUploadFail(contactId, "media", "on send")
            return
        }
        if (!mediaUploaded()) {
            // Try again shortly until all uploads are done, unless the send was cancelled
            addToDisposables(Completable.timer(500, TimeUnit.MILLISECONDS)
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe {
                    if (!cancelRequest) {
                        // Each retry runs the whole check sequence again with the same flag, so a
                        // failure that appears during the wait stops the loop.
                        performSend(ignoreEmptyMessage)
                    }
                }
            )
            return
        }

        trackingRepository.trackContactEmailSend(contactId)
        view?.hideProgress()
        view?.showProgress()
        sendEmail.execute(SendEmail.Params(
            contactId,
            emailDraftRepository.emailText,
            emailDraftRepository.mediaAttachment,
            emailDraftRepository.products,
            emailDraftRepository.invites
        )).subscribeOn(ioScheduler).observeOn(uiScheduler).let {
            addToDisposables(it
                .subscribe({
                    // The draft is cleared only on success, so after a failure the text and
                    // attachments stay for another attempt.
                    emailDraftRepository.flush()
                    view?.hideProgress()
                    view?.dismiss()
                }, {
                    trackingRepository.trackContactEmailFailedToSend(contactId)
                    // Only a HeroException carrying NoNetworkConnection shows the network error.
                    // Any other throwable, including a HeroException with a different error, shows
                    // the generic send error.
                    if ((it as? HeroException)?.error == HeroError.NoNetworkConnection) {
                        view?.hideProgress()
                        view?.showNetworkError()
                    } else {
                        view?.hideProgress()
                        view?.showSendEmailError()
                        it.printStackTrace()
                    }
                }))
        }
    }

    /**
     * An attachment counts as uploaded once its mediaUrl is non-empty, and only the upload success
     * handler sets it. With 3 attachments of which 2 have URLs, the view gets
     * showMediaUploading(2, 3) and the result is false. An empty list gives 0 == 0, which is true.
     */
    private fun mediaUploaded(): Boolean {
        val size = emailDraftRepository.mediaAttachment.filter { it.mediaUrl.isNotEmpty() }.size
        if (size != emailDraftRepository.mediaAttachment.size) {
            view?.showMediaUploading(size, emailDraftRepository.mediaAttachment.size)
            return false
        }
        return true
    }

    /**
     * Returns at the first attachment that has its error flag set, so the error is shown once
     * however many uploads failed.
     */
    private fun mediaUploadedWithoutErrors(): Boolean {
        emailDraftRepository.mediaAttachment.forEach {
            if (it.error) {
                view?.showMediaUploadError()
                return false
            }
        }
        return true
    }

    /**
     * Every change is stored straight into the draft, which is why setName can restore it later.
     */
    fun textChanged(text: String) {
        emailDraftRepository.emailText = text
        validateEmail()
    }

    fun selectGallery() {
        trackingRepository.trackContactEmailSelectAttachmentType(contactId, "media")
        view?.showGallery()
    }

    fun selectProduct() {
        conversationAdapter?.let {
            trackingRepository.trackContactEmailSelectAttachmentType(contactId, "product")
            view?.showProductPicker(it.conversationId()) }
    }

    fun selectCalendar() {
        conversationAdapter?.let {
            trackingRepository.trackContactEmailSelectAttachmentType(contactId, "calendar invite")
            view?.showCalendarInvite(it.conversationId()) }
    }

    fun selectSavedReply() {
        trackingRepository.trackContactEmailSelectAttachmentType(contactId, "saved reply")
        view?.showSavedReplies()
    }

    /**
     * Replaces the draft's products with the whole current ProductSelection. The tracked count is
     * the size of the full selection, not the number just added.
     */
    fun displayProducts() {
        emailDraftRepository.products.clear()
        emailDraftRepository.products.addAll(productSelection.selectedProducts())
        view?.displayProducts(toMessageData(productSelection.selectedProducts()))
        trackingRepository.trackContactEmailAttachmentAdded(contactId, "product", productSelection.selectedProducts().size)
        validateEmail()
    }

    /**
     * When a sale price exists it becomes the shown price and the regular price is passed as the
     * second value. A product with price 20 and salePrice 15 gives (15, 20), and with no sale
     * price it gives (20, null).
     */
    private fun toMessageData(selectedProducts: List<Product>): List<ProductMessageData> {
        return selectedProducts.map {
            ProductMessageData(
                it.salePrice?.toFloat() ?: it.price,
                if (it.salePrice != null) it.price else null,
                it.sku,
                it.currency,
                it.title,
                it.thumbnail,
                it.url)
        }
    }

    /**
     * The view inserts the reply content. Marking the text as edited counts the reply as starting
     * the compose, and the repository then records the reply as used.
     */
    fun savedReplySelected(savedReply: SavedReply) {
        view?.displaySavedReply(savedReply.content)
        trackingRepository.trackContactEmailAttachmentAdded(contactId, "saved reply", 1)
        setTextEdited()
        validateEmail()
        updateSavedReplySentStatus(savedReply)
    }

    /**
     * Failures are only logged and leave the composer unaffected.
     */
    private fun updateSavedReplySentStatus(savedReply: SavedReply) {
        addToDisposables(savedReplyRepository
            .updateSentStatus(savedReply)
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({
                Timber.v("Saved reply sent status updated")
            }, {
                Timber.e(it)
            })
        )
    }

    /**
     * Each item is added to the draft and its upload started before display, so the new
     * attachments appear with an empty URL and zero progress.
     */
    fun showMedia(media: List<MediaItem>) {
        media.forEach { uploadNewMedia(it) }
        view?.displayMedia(emailDraftRepository.mediaAttachment)
        trackingRepository.trackContactEmailAttachmentAdded(contactId, "media", media.size)
        validateEmail()
    }

    private fun uploadNewMedia(mediaItem: MediaItem) {
        val file = File(mediaItem.mediaUri)

        // The random id keys uploadMap and removal. An empty mediaUrl marks the attachment as not
        // uploaded yet, and any media type other than Image is labelled "video".
        val data = MediaAttachment(
            UUID.randomUUID().toString(),
            file.name,
            contentType = mediaItem.mimeType,
            mediaUrl = "",
            mediaUri = mediaItem.mediaUri,
            type = if (mediaItem.type == MediaItem.Type.Image) "photo" else "video",
            mediaItem = mediaItem
        )

        // Added before the upload starts so that mediaUploaded counts it as pending straight away.
        emailDraftRepository.mediaAttachment.add(data)
        uploadMedia(data, file)
    }

    /**
     * The progress listener and result handlers change the same attachment object the draft holds,
     * so the draft and the view share its progress, URL and error state. The subscription is
     * registered both in uploadMap and with disposeOnDestroy.
     */
    private fun uploadMedia(mediaData: MediaAttachment, file: File) {
        val disposable = uploadMedia.execute(UploadMedia.Params(
            mediaData.mediaItem,
            file,
            object : MediaUploadProgressListener {
                override fun onProgress(progress: Int) {
                    mediaData.progress = progress
                    view?.updateMediaProgress(mediaData)
                }
            }))
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({
                mediaData.mediaUrl = it
                view?.mediaUploadComplete(mediaData)
            }, {
                trackingRepository.trackContactEmailMediaUploadFail(contactId, "media", "on tap retry")
                // The error flag makes mediaUploadedWithoutErrors block sending until
                // reUploadMedia clears it or sendWithFailedMedia removes the attachment.
                mediaData.error = true
                mediaData.progress = 0
                view?.onMediaError(mediaData)
                Timber.v("Media upload - failed")
                Timber.e(it)
            })
        disposable.also {
            uploadMap[mediaData.id] = it
            disposeOnDestroy(it) }
    }

    /**
     * Reuses the same attachment and id, so the new subscription replaces the map entry and the
     * attachment keeps its place in the draft. The file is rebuilt from the attachment's stored
     * mediaUri.
     */
    fun reUploadMedia(mediaData: MediaAttachment) {
        mediaData.error = false
        mediaData.progress = 0
        uploadMedia(mediaData, File(mediaData.mediaItem.mediaUri))
    }

    fun showInvitation(invitation: Invitation) {
        // Invitations are matched by place name, so adding one with an existing place replaces
        // the old one rather than adding a duplicate.
        emailDraftRepository.invites.removeIf { it.placeName == invitation.placeName }

        emailDraftRepository.invites.add(invitation)

        view?.displayInvites(emailDraftRepository.invites)
        trackingRepository.trackContactEmailAttachmentAdded(contactId, "calendar invite", 1)
        validateEmail()
    }

    fun inviteClicked(invitation: Invitation) {
        conversationAdapter?.let { view?.editInvitation(it.conversationId(), invitation) }
    }

    /**
     * Finds the draft product whose sku equals the message data's skuCode.
     */
    fun productClicked(messageData: ProductMessageData) {
        view?.let { view ->
            view.showProduct(emailDraftRepository.products.first { product ->
                return@first messageData.skuCode == product.sku
            })
        }
    }

    /**
     * Removes every draft product with that sku, then pushes the remaining list back into
     * ProductSelection so the picker and the display agree.
     */
    fun productRemoved(messageData: ProductMessageData) {
        emailDraftRepository.products.removeIf { it.sku == messageData.skuCode }
        productSelection.setSelection(emailDraftRepository.products)
        view?.displayProducts(toMessageData(productSelection.selectedProducts()))
        trackingRepository.trackContactEmailRemoveAttachment(contactId, "product")
        validateEmail()
    }

    /**
     * Disposing stops an upload still in flight, so its callbacks no longer update a removed
     * attachment. When no entry exists for the id, nothing is disposed.
     */
    fun mediaRemoved(mediaItem: MediaAttachment) {
        uploadMap[mediaItem.id]?.dispose()
        uploadMap.remove(mediaItem.id)

        emailDraftRepository.mediaAttachment.removeIf { it.id == mediaItem.id }

        view?.displayMedia(emailDraftRepository.mediaAttachment)
        trackingRepository.trackContactEmailRemoveAttachment(contactId, "media")
        validateEmail()
    }

    fun inviteRemoved(invite: Invitation) {
        // Removal matches on start date, so every invite starting at that time is removed.
        emailDraftRepository.invites.removeIf { it.invitationStartDate == invite.invitationStartDate }
        view?.displayInvites(emailDraftRepository.invites)
        trackingRepository.trackContactEmailRemoveAttachment(contactId, "invite")
        validateEmail()
    }

    /**
     * Only the timer retry in performSend reads this flag.
     */
    fun cancelSend() {
        cancelRequest = true
    }

    /**
     * Sends with ignoreEmptyMessage left false, so empty text is still rejected after the failed
     * media are removed.
     */
    fun sendWithFailedMedia() {
        // Iterate over a copy, mediaRemoved changes the draft's list
        for (mediaAttachment in emailDraftRepository.mediaAttachment.toList()) {
            if (mediaAttachment.error) {
                mediaRemoved(mediaAttachment)
            }
        }

        performSend()
    }

    fun openCamera() {
        view?.showCamera()
    }

    /**
     * Start-compose is tracked on every call until the draft is marked edited. While the text
     * still equals the hint, the flag is never set, so repeated calls track again each time.
     */
    fun setTextEdited() {
        if (!emailDraftRepository.textEdited) {
            trackingRepository.trackContactEmailStartCompose(contactId)
        }
        if (emailDraftRepository.emailText != hintText) {
            emailDraftRepository.setTextEdited()
        }
        // textChanged checked the text before it counted as edited, so the first edit is checked
        // again here.
        validateEmail()
    }

    /**
     * Overwrites the draft text with the hint, replacing any kept draft text.
     */
    fun setHintText(hintText: String) {
        this.emailDraftRepository.emailText = hintText
        this.hintText = hintText
    }

    /**
     * The menu gets isOnlineOnly as its invite-disabled flag.
     */
    fun attachClicked() {
        trackingRepository.trackContactEmailOpenAttachmentMenu(contactId)
        view?.showAttachMenu(isOnlineOnly)
    }
}
