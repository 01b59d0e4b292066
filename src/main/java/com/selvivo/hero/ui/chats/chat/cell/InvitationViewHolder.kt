/*
 * Renders an invitation cell and lets a presenter drive it through the
 * `InvitationCellPresenter.View` callbacks this holder implements. `bind` subscribes the holder
 * and passes the invitation data, and `unbind` unsubscribes, so every bind is paired with one
 * unsubscribe. `showInvitation` formats the start and end into up to three strings, then
 * `setInvitationDates` picks the date text, icon, line count and the button's action from which
 * strings are null. The button leads either to the calendar insert or to the map callback. Both of
 * those end in external activities, or in an error dialog when no map app resolves.
 */
package com.selvivo.hero.ui.chats.chat.cell

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.provider.CalendarContract
import android.view.View
import com.selvivo.hero.R
import com.selvivo.hero.databinding.InvitationCellBinding
import com.selvivo.hero.domain.extensions.isNotNull
import com.selvivo.hero.domain.extensions.isNull
import com.selvivo.hero.entities.conversations.messages.BaseMessage
import com.selvivo.hero.entities.conversations.messages.ChatItemType
import com.selvivo.hero.entities.conversations.messages.InvitationMessage
import com.selvivo.hero.entities.conversations.response.Invitation
import com.selvivo.hero.entities.conversations.response.InvitationLocation
import com.selvivo.hero.presentation.chats.chat.cells.InvitationCellPresenter
import com.selvivo.hero.ui.library.extensions.increaseHitArea
import java.text.SimpleDateFormat
import java.util.Locale

class InvitationViewHolder(
        val binding: InvitationCellBinding,
        private val presenter: InvitationCellPresenter,
        cellParams: CellParams
) : BaseChatViewHolder(binding.root, cellParams), InvitationCellPresenter.View {

    /**
     * Month names follow the device locale. A SimpleDateFormat instance is not thread-safe, so
     * each holder keeps its own.
     */
    private val dateFormat: SimpleDateFormat by lazy {
        SimpleDateFormat("d MMM yy", Locale.getDefault())
    }

    private val timeFormat: SimpleDateFormat by lazy {
        SimpleDateFormat("HH:mm", Locale.getDefault())
    }

    override fun bind(item: BaseMessage, data: List<ChatItemType>) {
        super.bind(item, data)

        // The holder subscribes before handing over data, so any callback the presenter makes in
        // response already has this holder attached.
        presenter.subscribe(this)

        // Throws ClassCastException unless the item is an InvitationMessage.
        val message = item as InvitationMessage
        presenter.setInvitationData(message.data)
    }

    /**
     * Detaches this holder from the presenter, so a recycled holder receives no callbacks meant
     * for its old item.
     */
    override fun unbind() = presenter.unsubscribe()

    override fun showInvitation(invitation: Invitation) {
        binding.apply {
            // Both dates set gives date, start time and end time. Only a start gives the date
            // alone. Otherwise all three are null, including when only an end date exists, which
            // is then ignored.
            val startDateText: String?
            val startTimeText: String?
            val endTimeText: String?

            if(invitation.invitationStartDate.isNotNull() && invitation.invitationEndDate.isNotNull()) {
                startDateText = dateFormat.format(invitation.invitationStartDate!!)
                startTimeText = timeFormat.format(invitation.invitationStartDate!!)
                endTimeText = timeFormat.format(invitation.invitationEndDate!!)
            } else if(invitation.invitationStartDate.isNotNull()) {
                startDateText = dateFormat.format(invitation.invitationStartDate!!)
                startTimeText = null
                endTimeText = null
            } else {
                startDateText = null
                startTimeText = null
                endTimeText = null
            }

            // Max lines and icon are reset before `setInvitationDates`, which switches them to 2
            // lines and a pin for location-only invitations. Without the reset, a recycled holder
            // would keep those settings.
            location.maxLines = 1
            icon.setImageResource(R.drawable.ic_invite_calendar)
            setInvitationDates(startDateText, startTimeText, endTimeText)

            // Set location description
            if(!invitation.placeName.isNullOrEmpty()) {
                // The place name wins over the address. When both are null or empty, the location
                // text is cleared.
                location.text = invitation.placeName
            } else if(!invitation.address.isNullOrEmpty()) {
                location.text = invitation.address
            } else {
                location.text = null
            }

            addToCalendar.increaseHitArea(8F)
        }
    }

    /**
     * Chooses the layout by null pattern: all null shows the location only, date with start time
     * shows date and start time, a date alone shows that date, and any other combination is
     * formatted with all three values.
     */
    private fun setInvitationDates(startDateText: String?, startTimeText: String?, endTimeText: String?) {
        binding.apply {
            val context = root.context

            // A location-only invitation hides the date row, relabels the button View, and sends
            // taps to the map instead of the calendar.
            if(startDateText.isNull() && startTimeText.isNull() && endTimeText.isNull()) {
                // The invitation only has a location and no dates
                eventDate.visibility = View.GONE
                addToCalendar.setOnClickListener {
                    presenter.mapClicked()
                }
                addToCalendar.text = context.getString(R.string.word_view)
                location.maxLines = 2
                icon.setImageResource(R.drawable.ic_invite_pin)
            } else if(startDateText.isNotNull() && startTimeText.isNotNull() && endTimeText.isNull()) {
                // The invitation has a date and a time for the start of the event
                eventDate.text = context.getString(R.string.contact_profile_added, startDateText, startTimeText)
                eventDate.visibility = View.VISIBLE
                addToCalendar.setOnClickListener {
                    presenter.addToCalendarClicked()
                }
                addToCalendar.text = context.getString(R.string.word_add)
            } else if(startDateText.isNotNull() && startTimeText.isNull() && endTimeText.isNull()) {
                // The invitation has only a date
                eventDate.text = startDateText
                eventDate.visibility = View.VISIBLE
                addToCalendar.setOnClickListener {
                    presenter.addToCalendarClicked()
                }
                addToCalendar.text = context.getString(R.string.word_add)
            } else {
                // Catches every remaining combination, normally all three values set, and formats
                // them into one event-date string.
                eventDate.text = context.getString(R.string.invitation_cell_event_date, startDateText, startTimeText, endTimeText)
                eventDate.visibility = View.VISIBLE
                addToCalendar.setOnClickListener {
                    presenter.addToCalendarClicked()
                }
                addToCalendar.text = context.getString(R.string.word_add)
            }
        }
    }

    /**
     * Builds a calendar insert for the invitation. The location uses the address, not the place
     * name. The begin and end times are epoch milliseconds from `Date.time`, and an end time is
     * added only when a start exists.
     */
    override fun addInvitationToCalendar(invitation: Invitation) {
        val context = binding.root.context
        val intent = Intent(Intent.ACTION_INSERT).apply {
            data = CalendarContract.Events.CONTENT_URI
            putExtra(CalendarContract.Events.EVENT_LOCATION, invitation.address)
            if(invitation.invitationStartDate != null) {
                putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, invitation.invitationStartDate!!.time)
                if (invitation.invitationEndDate.isNotNull()) {
                    putExtra(CalendarContract.EXTRA_EVENT_END_TIME, invitation.invitationEndDate!!.time)
                }
            }
        }

        context.startActivity(intent)
    }

    override fun openMapAtLocation(location: InvitationLocation) {
        val context = binding.root.context
        // Builds a geo URI from latitude then longitude, separated by a comma.
        val gmmIntentUri = Uri.parse("geo:${location.lat},${location.lon}")
        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
        // Restricts the intent to the Google Maps package. When that app is not installed,
        // `resolveActivity` returns null and the generic error dialog is shown instead.
        mapIntent.setPackage("com.google.android.apps.maps")
        if (mapIntent.resolveActivity(context.packageManager) != null) {
            context.startActivity(mapIntent)
        } else {
            showGenericError()
        }
    }

    /**
     * The last message in an author's cluster gets the "last" drawable variant, and other messages
     * get the plain one.
     */
    override fun setCurrentAssociateCellBackground(lastClusterMessageFromAuthor: Boolean) {
        setCellBackground(if (lastClusterMessageFromAuthor) R.drawable.product_cell_you_last else R.drawable.product_cell_you)
    }

    override fun setOtherUserCellBackground(lastClusterMessageFromAuthor: Boolean) {
        setCellBackground(if (lastClusterMessageFromAuthor) R.drawable.product_cell_associate_last else R.drawable.product_cell_associate)
    }

    /**
     * The highlighted state uses the same drawables as the plain other-user background.
     */
    override fun setOtherUserHighlightedCellBackground(lastClusterMessageFromAuthor: Boolean) {
        setOtherUserCellBackground(lastClusterMessageFromAuthor)
    }

    override fun showGenericError() {
        val genericErrorDialog = AlertDialog.Builder(binding.root.context)
                .setMessage(R.string.generic_error)
                .setPositiveButton(android.R.string.ok, null)
                .show()

        // A null button listener lets OK just dismiss the dialog, and this line also lets a tap
        // outside the dialog dismiss it.
        genericErrorDialog.setCanceledOnTouchOutside(true)
    }

    override val rootView get() = binding.root
    override val avatarContainer get() = binding.avatarContainer
    override val avatarView get() = binding.avatar
    override val avatarInitial get() = binding.profileLetter
    override val nameView get() = binding.name
    override val statusView get() = binding.status
    override val timeAgoView get() = binding.timeAgo
    /**
     * The whole invitation layout serves as the container passed to the base class.
     */
    override val container get() = binding.invitationLayout
    override val addReactionView get() = binding.addReaction
    override val reactionView get() = binding.reaction
    override val reactionGuideline get() = binding.guideline
}
