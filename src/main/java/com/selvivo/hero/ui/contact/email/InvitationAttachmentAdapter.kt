/*
 * Shows the invites attached to an email draft. The adapter keeps its own list, which `setInvites`
 * replaces wholesale before redrawing every row. Each bound row shows a location and a formatted
 * start time, and its two click listeners report that row's invite back to `Listener`.
 */
package com.selvivo.hero.ui.contact.email

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selvivo.hero.databinding.InvitationAttachmentBinding
import com.selvivo.hero.entities.conversations.response.Invitation
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The calendar invites attached to an email being written: place and start date, a tap to edit,
 * a cross to remove.
 */
class InvitationAttachmentAdapter(private val listener: Listener) :
    RecyclerView.Adapter<InvitationAttachmentAdapter.InvitationHolder>() {

    interface Listener {
        fun inviteClicked(invite: Invitation)
        fun inviteRemoved(invite: Invitation)
    }

    /**
     * The pattern gives the day without a leading zero, a short month name in the device locale,
     * the year, and a 24-hour time.
     */
    private val dateFormat = SimpleDateFormat("d MMM yyyy, HH:mm", Locale.getDefault())
    /**
     * This is a private copy, so later changes to the list the caller passed in do not affect the
     * rows shown.
     */
    private val invites = ArrayList<Invitation>()

    fun setInvites(invites: List<Invitation>) {
        this.invites.clear()
        this.invites.addAll(invites)
        // Redraws every row, because the new list is not compared with the old one.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = invites.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        InvitationHolder(InvitationAttachmentBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: InvitationHolder, position: Int) {
        val invite = invites[position]
        with(holder.binding) {
            // Shows the place name and falls back to the address when the name is null.
            location.text = invite.placeName ?: invite.address
            // A null start date leaves the date text empty.
            eventDate.text = invite.invitationStartDate?.let { dateFormat.format(it) }
            // Each click passes the invite bound at this position.
            cardView.setOnClickListener { listener.inviteClicked(invite) }
            remove.setOnClickListener { listener.inviteRemoved(invite) }
        }
    }

    class InvitationHolder(val binding: InvitationAttachmentBinding) : RecyclerView.ViewHolder(binding.root)
}
