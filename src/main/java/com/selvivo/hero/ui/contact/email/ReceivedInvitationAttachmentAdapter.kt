/*
 * Shows received invitation attachments as cards in a RecyclerView. Each view holder gets its own
 * InvitationCellPresenter from the provider, subscribes to it on bind and hands it the invitation.
 * The presenter then drives the holder through the View callbacks, which render dates and place,
 * open the calendar or open a map. setInvites replaces the whole list and the optional you flag.
 * Grid margins are applied when a holder is attached, not when it is bound.
 */
package com.selvivo.hero.ui.contact.email

import android.content.Intent
import android.net.Uri
import android.provider.CalendarContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selvivo.hero.R
import com.selvivo.hero.databinding.ReceivedInvitationCellBinding
import com.selvivo.hero.domain.extensions.isNotNull
import com.selvivo.hero.domain.extensions.isNull
import com.selvivo.hero.entities.conversations.response.Invitation
import com.selvivo.hero.entities.conversations.response.InvitationLocation
import com.selvivo.hero.presentation.chats.chat.cells.InvitationCellPresenter
import com.selvivo.hero.ui.library.extensions.increaseHitArea
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Provider

class ReceivedInvitationAttachmentAdapter(val params: ReceivedAttachmentParams,
                                          private val invitationCellPresenterProvider: Provider<InvitationCellPresenter>,
                                          val listener: InviteAttachmentListener) :
                                                RecyclerView.Adapter<ReceivedInvitationAttachmentAdapter.InvitationHolder>() {

    /**
     * Both formatters use the device's default locale. The same two instances are passed to every
     * holder this adapter creates, so all cells share them.
     */
    private var dateFormat = SimpleDateFormat("d MMM yyyy", Locale.getDefault())
    private var timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
    private val invitations = ArrayList<Invitation>()

    /**
     * null or false leaves the card background as the layout or an earlier bind left it; true
     * switches it to the you drawable.
     */
    private var you: Boolean? = null

    override fun getItemCount(): Int {
        return invitations.size
    }

    override fun onBindViewHolder(holder: InvitationHolder, position: Int) {
        holder.bind(invitations[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InvitationHolder {
        val binding = ReceivedInvitationCellBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // A new presenter per holder keeps each presenter's callbacks tied to that holder's own
        // binding.
        val presenter = invitationCellPresenterProvider.get()
        return InvitationHolder(binding, presenter, dateFormat, timeFormat)
    }

    override fun onViewAttachedToWindow(holder: InvitationHolder) {
        super.onViewAttachedToWindow(holder)
        // Margins are only applied when params ask for them and the item sits in a
        // GridLayoutManager. spanIndex tells setupWithMargins which column the cell is in.
        if (params.withMargins && holder.itemView.layoutParams is GridLayoutManager.LayoutParams) {
            // This local shadows the params field, which is why the next line reads this.params.
            val params =  holder.itemView.layoutParams as GridLayoutManager.LayoutParams
            holder.setupWithMargins(this.params.margins, this.params.sideMargins, false, params.spanIndex)
        }
    }

    /**
     * Clears and refills the list, then redraws every row. The you value applies to all rows until
     * the next call.
     */
    fun setInvites(invites: List<Invitation>, you: Boolean? = null) {
        this.you = you
        invitations.clear()
        invitations.addAll(invites)
        notifyDataSetChanged()
    }

    inner class InvitationHolder(val binding: ReceivedInvitationCellBinding,
                                 private val presenter: InvitationCellPresenter,
                                 private val dateFormat: SimpleDateFormat,
                                 private val timeFormat: SimpleDateFormat)
        : BaseReceivedAttachmentHolder(binding.root), InvitationCellPresenter.View {

        fun bind(invite: Invitation) {
            // subscribe comes before setInvitationData so the presenter already has this holder as
            // its view when it gets the data.
            presenter.subscribe(this)
            presenter.setInvitationData(invite)

            you?.let {
                // The inner condition is already known to be true here, so only
                // product_cell_you_last is ever set.
                if (it) binding.cardView.setBackgroundResource(if (it) R.drawable.product_cell_you_last else R.drawable.product_cell_associate_last)
            }
        }

        override fun showInvitation(invitation: Invitation) {
            // With a start and an end date, this gives a date, a start time and an end time, which
            // setDates shows in the full format. With only a start date, it gives just the date.
            // With no start date, all three values are null and the cell switches to map mode.
            var startDate = if (invitation.invitationStartDate.isNotNull() && invitation.invitationEndDate.isNotNull()) {
                dateFormat.format(invitation.invitationStartDate!!)
            } else {
                if (invitation.invitationStartDate.isNotNull()) dateFormat.format(invitation.invitationStartDate!!) else null
            }

            var startTime = if (invitation.invitationStartDate.isNotNull() && invitation.invitationEndDate.isNotNull()) {
                timeFormat.format(invitation.invitationStartDate!!)
            } else {
                null
            }

            var endTime = if (invitation.invitationStartDate.isNotNull() && invitation.invitationEndDate.isNotNull()) {
                timeFormat.format(invitation.invitationEndDate!!)
            } else {
                null
            }

            // These reset values undo what map mode in setDates may have set on a recycled holder.
            // They must come before setDates so map mode can override them.
            binding.location.maxLines = 1
            binding.icon.setImageResource(R.drawable.ic_invite_calendar)
            binding.addToCalendar.increaseHitArea(8f)
            setDates(startDate, startTime, endTime)

            // placeName wins over address. When both are null or empty, the text is cleared so a
            // recycled cell shows no old place.
            if (invitation.placeName.isNullOrEmpty().not()) {
                binding.location.text = invitation.placeName
            } else if (invitation.address.isNullOrEmpty().not()) {
                binding.location.text = invitation.address
            } else {
                binding.location.text = null
            }
        }

        private fun setDates(startDate: String?, startTime: String?, endTime: String?) {
            binding.root.context.let {
                // With no date at all, the button opens the map instead of adding to the calendar.
                // The place text may then wrap to two lines, and a pin icon replaces the calendar
                // one.
                if (startDate.isNull() && startTime.isNull() && endTime.isNull()) {
                    binding.eventDate.visibility = View.GONE
                    binding.addToCalendar.setOnClickListener { presenter.mapClicked() }
                    binding.addToCalendar.text = it.getString(R.string.word_view)
                    binding.location.maxLines = 2
                    binding.icon.setImageResource(R.drawable.ic_invite_pin)
                } else if (startDate.isNotNull() && startTime.isNotNull() && endTime.isNull()) {
                    binding.eventDate.text = it.getString(R.string.contact_profile_added, startDate, startTime)
                    binding.eventDate.visibility = View.VISIBLE
                    binding.addToCalendar.setOnClickListener { presenter.addToCalendarClicked() }
                    binding.addToCalendar.text = it.getString(R.string.word_add)
                } else if (startDate.isNotNull() && startTime.isNull() && endTime.isNull()) {
                    binding.eventDate.text = startDate
                    binding.eventDate.visibility = View.VISIBLE
                    binding.addToCalendar.setOnClickListener { presenter.addToCalendarClicked() }
                    binding.addToCalendar.text = it.getString(R.string.word_add)
                } else {
                    binding.eventDate.text = it.getString(R.string.invitation_cell_event_date, startDate, startTime, endTime)
                    binding.eventDate.visibility = View.VISIBLE
                    binding.addToCalendar.setOnClickListener { presenter.addToCalendarClicked() }
                    binding.addToCalendar.text = it.getString(R.string.word_add)
                }
            }
        }

        /**
         * The event location is always the address, even when the cell shows placeName. The begin
         * time is set only when there is a start date, and the end time only when both dates
         * exist.
         */
        override fun addInvitationToCalendar(invitation: Invitation) {
            binding.root.context.let {
                val intent = Intent(Intent.ACTION_INSERT)
                intent.data = CalendarContract.Events.CONTENT_URI
                intent.putExtra(CalendarContract.Events.EVENT_LOCATION, invitation.address)
                invitation.invitationStartDate?.let {
                    intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, it.time)
                    if (invitation.invitationEndDate.isNotNull()) {
                        intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, invitation.invitationEndDate!!.time)
                    }
                }
                it.startActivity(intent)
            }
        }

        override fun openMapAtLocation(location: InvitationLocation) {
            binding.root.context.let {
                val geoUri = Uri.parse("geo:${location.lat},${location.lon}")
                val mapIntent = Intent(Intent.ACTION_VIEW, geoUri)
                // Restricting the package to Google Maps means resolveActivity returns null when
                // that app is missing, and the tap then does nothing.
                mapIntent.`package` = "com.google.android.apps.maps"
                if (mapIntent.resolveActivity(it.packageManager) != null) {
                    it.startActivity(mapIntent)
                }
            }
        }

        /**
         * Errors reported by the presenter leave the cell unchanged.
         */
        override fun showGenericError() { }
    }

    interface InviteAttachmentListener {
        fun inviteClicked(invite: Invitation)
    }
}
