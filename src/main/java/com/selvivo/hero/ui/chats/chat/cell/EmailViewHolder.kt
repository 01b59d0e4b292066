/*
 * Renders an email as markdown text with a collapsed attachments section that opens in place. The
 * expanded flag is stored on the message itself, so a tap sets it and rebinds, and any later bind
 * of that message shows the attachments open. When expanded, medias, products and invites each get
 * a horizontal nested list backed by the generic AttachmentAdapter. Each nested holder takes its
 * presenter from a provider when it is created, subscribes it on bind and unsubscribes it on
 * recycle. Unbind detaches the three nested adapters.
 */
package com.selvivo.hero.ui.chats.chat.cell

import android.content.Intent
import android.net.Uri
import android.provider.CalendarContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.selvivo.hero.databinding.ChatEmailMessageBinding
import com.selvivo.hero.databinding.InvitationAttachmentBinding
import com.selvivo.hero.databinding.ReceivedMediaAttachmentBinding
import com.selvivo.hero.databinding.ReceivedProductAttachmentBinding
import com.selvivo.hero.entities.contacts.MediaMessageData
import com.selvivo.hero.entities.conversations.messages.BaseMessage
import com.selvivo.hero.entities.conversations.messages.ChatItemType
import com.selvivo.hero.entities.conversations.messages.EmailMessage
import com.selvivo.hero.entities.conversations.response.Invitation
import com.selvivo.hero.entities.conversations.response.InvitationLocation
import com.selvivo.hero.entities.merchant.product.ProductMessageData
import com.selvivo.hero.presentation.chats.chat.cells.InvitationCellPresenter
import com.selvivo.hero.presentation.chats.chat.cells.MediaAttachmentCellPresenter
import com.selvivo.hero.presentation.chats.product.cell.ProductCellPresenter
import javax.inject.Provider

/**
 * An email sent to the contact: its text, and its attachments (media, products, invitations)
 * once the user taps "view all". Each attachment gets its own presenter from the providers.
 */
class EmailViewHolder(
    private val mediaPresenterProvider: Provider<MediaAttachmentCellPresenter>,
    private val invitationPresenterProvider: Provider<InvitationCellPresenter>,
    private val productPresenterProvider: Provider<ProductCellPresenter>,
    private val binding: ChatEmailMessageBinding,
    private val params: CellParams,
) : BaseCellViewHolder(binding.root) {

    override fun bind(item: BaseMessage, data: List<ChatItemType>) {
        // Hard cast: the adapter must route only EmailMessage items to this holder, or the cast
        // throws ClassCastException.
        val message = item as EmailMessage
        params.markdown.setMarkdown(binding.messageText, message.text)
        val attachments = message.attachments
        // The "view all" link shows only while there is at least one attachment and the list is
        // still collapsed; for example, total 3 and collapsed shows it, while total 0 hides it.
        binding.viewAllAttachments.visibility = if (attachments.total() > 0 && !item.expanded) View.VISIBLE else View.GONE
        binding.attachmentsContainer.visibility = if (item.expanded) View.VISIBLE else View.GONE
        // Sets the flag on the message object and rebinds this holder directly; the second bind
        // hides the link and shows the container.
        binding.viewAllAttachments.setOnClickListener {
            item.expanded = true
            bind(item, data)
        }
        // Nested lists are filled only when expanded; a collapsed bind leaves the lists untouched
        // beneath the hidden container.
        if (item.expanded) {
            // The factory runs once per nested holder the list creates, and each run takes a
            // presenter from its provider.
            showList(binding.media, attachments.medias) { parent -> MediaHolder(mediaPresenterProvider.get(), inflate(parent, ReceivedMediaAttachmentBinding::inflate)) }
            showList(binding.products, attachments.products) { parent -> ProductHolder(productPresenterProvider.get(), inflate(parent, ReceivedProductAttachmentBinding::inflate)) }
            showList(binding.invites, attachments.invites) { parent -> InvitationHolder(invitationPresenterProvider.get(), inflate(parent, InvitationAttachmentBinding::inflate)) }
        }
    }

    override fun unbind() {
        // Drops the three nested adapters; the next expanded bind creates fresh ones.
        listOf(binding.media, binding.products, binding.invites).forEach { it.adapter = null }
    }

    /**
     * Calls a binding's inflate with the parent's inflater and attachToParent set to false, as
     * RecyclerView item views require.
     */
    private fun <B> inflate(parent: ViewGroup, inflate: (LayoutInflater, ViewGroup, Boolean) -> B): B =
        inflate(LayoutInflater.from(parent.context), parent, false)

    /**
     * Hides the list and returns when items is null or empty; otherwise sets a new horizontal
     * layout manager and adapter on every call, replacing any left from an earlier bind.
     */
    private fun <T> showList(list: RecyclerView, items: List<T>?, create: (ViewGroup) -> AttachmentHolder<T>) {
        list.visibility = if (items.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (items.isNullOrEmpty()) return
        list.layoutManager = LinearLayoutManager(list.context, LinearLayoutManager.HORIZONTAL, false)
        list.adapter = AttachmentAdapter(items, create)
    }

    // region - Attachments

    private class AttachmentAdapter<T>(
        private val items: List<T>,
        private val create: (ViewGroup) -> AttachmentHolder<T>
    ) : RecyclerView.Adapter<AttachmentHolder<T>>() {
        /**
         * Every position uses one holder type, so viewType is ignored.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = create(parent)
        override fun onBindViewHolder(holder: AttachmentHolder<T>, position: Int) = holder.bind(items[position])
        /**
         * Recycling unsubscribes the holder's presenter, pairing with the subscribe in bind.
         */
        override fun onViewRecycled(holder: AttachmentHolder<T>) = holder.unbind()
        override fun getItemCount() = items.size
    }

    private abstract class AttachmentHolder<T>(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(item: T)
        abstract fun unbind()
    }

    private class MediaHolder(
        private val presenter: MediaAttachmentCellPresenter,
        private val binding: ReceivedMediaAttachmentBinding
    ) : AttachmentHolder<MediaMessageData>(binding.root), MediaAttachmentCellPresenter.View {

        override fun bind(item: MediaMessageData) {
            presenter.subscribe(this)
            presenter.bind(item, item.filename, false)
            binding.contentFilterViewAnyway.setOnClickListener { presenter.onViewAnyway() }
            binding.imageLayout.setOnClickListener { presenter.showMediaInGallery() }
        }

        override fun unbind() = presenter.unsubscribe()

        /**
         * viewAnyway defaults to show, so the "view anyway" button follows the filter unless told
         * otherwise; showContentBlocked shows the filter without the button.
         */
        private fun showFilter(show: Boolean, viewAnyway: Boolean = show) {
            val visibility = if (show) View.VISIBLE else View.GONE
            binding.contentFilterView.visibility = visibility
            binding.blurImage.visibility = visibility
            binding.blurForeground.visibility = visibility
            binding.contentFilterViewAnyway.visibility = if (viewAnyway) View.VISIBLE else View.GONE
        }

        /**
         * Pending and warning states both cover the media with the filter and blur and offer "view
         * anyway"; safe content removes all of them.
         */
        override fun showContentSafe() = showFilter(false)
        override fun showContentPendingRating() = showFilter(true)
        override fun showContentWarning() = showFilter(true)
        override fun showContentBlocked() = showFilter(true, viewAnyway = false)

        /**
         * Images load into both the visible view and the blurred view, so the filter overlay shows
         * the same picture; video shows the play icon and loads only the main image.
         */
        override fun showMedia(uri: String) {
            binding.play.visibility = View.GONE
            Glide.with(binding.image).load(uri).into(binding.image)
            Glide.with(binding.blurImage).load(uri).into(binding.blurImage)
        }

        override fun showVideoMedia(uri: String) {
            binding.play.visibility = View.VISIBLE
            Glide.with(binding.image).load(uri).into(binding.image)
        }

        override fun showMediaInGallery(media: MediaMessageData) {
            // Opens the media URL with its content type in whichever app handles that type.
            val intent = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(media.mediaUrl), media.contentType)
            binding.root.context.startActivity(intent)
        }

        override fun showProgress() {
            binding.progressBar.visibility = View.VISIBLE
        }

        override fun hideProgress() {
            binding.progressBar.visibility = View.GONE
        }

        /**
         * Both error callbacks only stop the progress bar; no message is shown.
         */
        override fun showError() = hideProgress()
        override fun showGenericError() = hideProgress()
    }

    private class ProductHolder(
        private val presenter: ProductCellPresenter,
        private val binding: ReceivedProductAttachmentBinding
    ) : AttachmentHolder<ProductMessageData>(binding.root), ProductCellPresenter.View {

        override fun bind(item: ProductMessageData) {
            presenter.subscribe(this)
            // The original price is hidden up front so a recycled holder does not keep the old
            // one; showOriginalPrice makes it visible again when the presenter calls it.
            binding.originalPrice.visibility = View.GONE
            presenter.setProductData(item)
            binding.imageLayout.setOnClickListener { presenter.productClicked() }
        }

        override fun unbind() = presenter.unsubscribe()

        override fun showImage(imageUrl: String) {
            Glide.with(binding.image).load(imageUrl).into(binding.image)
        }

        override fun showNoImage() {
            // Clears any pending Glide load before blanking the image, so a late load from an
            // earlier bind cannot fill it afterwards.
            Glide.with(binding.image).clear(binding.image)
            binding.image.setImageDrawable(null)
        }

        override fun showTitle(title: String) {
            binding.name.text = title
        }

        override fun showPrice(priceWithCurrency: String) {
            binding.price.text = priceWithCurrency
        }

        override fun showOriginalPrice(priceWithCurrency: String) {
            binding.originalPrice.visibility = View.VISIBLE
            binding.originalPrice.text = priceWithCurrency
        }

        override fun openProductDetail(product: ProductMessageData) {
            binding.root.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(product.url)))
        }

        /**
         * An error shows the product with no image.
         */
        override fun showGenericError() = showNoImage()
    }

    private class InvitationHolder(
        private val presenter: InvitationCellPresenter,
        private val binding: InvitationAttachmentBinding
    ) : AttachmentHolder<Invitation>(binding.root), InvitationCellPresenter.View {

        override fun bind(item: Invitation) {
            presenter.subscribe(this)
            // The remove button is hidden on every bind; this cell offers no remove action.
            binding.remove.visibility = View.GONE
            presenter.setInvitationData(item)
            binding.cardView.setOnClickListener { presenter.addToCalendarClicked() }
            binding.location.setOnClickListener { presenter.mapClicked() }
        }

        override fun unbind() = presenter.unsubscribe()

        override fun showInvitation(invitation: Invitation) {
            // The place name is shown when present, and the address otherwise.
            binding.location.text = invitation.placeName ?: invitation.address
            // Formats the start date in the device's medium date style; with no start date the
            // text is set to null.
            binding.eventDate.text = invitation.invitationStartDate?.let {
                android.text.format.DateFormat.getMediumDateFormat(binding.root.context).format(it)
            }
        }

        override fun addInvitationToCalendar(invitation: Invitation) {
            // Inserts a calendar event with the address as its location; begin and end times, in
            // epoch milliseconds, are added only when those dates exist.
            val intent = Intent(Intent.ACTION_INSERT).apply {
                data = CalendarContract.Events.CONTENT_URI
                putExtra(CalendarContract.Events.EVENT_LOCATION, invitation.address)
                invitation.invitationStartDate?.let { putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, it.time) }
                invitation.invitationEndDate?.let { putExtra(CalendarContract.EXTRA_EVENT_END_TIME, it.time) }
            }
            binding.root.context.startActivity(intent)
        }

        override fun openMapAtLocation(location: InvitationLocation) {
            // Builds a geo URI as latitude then longitude; for example, lat 48.85 and lon 2.35
            // give geo:48.85,2.35.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("geo:${location.lat},${location.lon}"))
            binding.root.context.startActivity(intent)
        }

        override fun showGenericError() {
            // An error clears only the date text.
            binding.eventDate.text = null
        }
    }

    // endregion
}
