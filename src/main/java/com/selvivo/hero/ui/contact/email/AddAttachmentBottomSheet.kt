/*
 * Offers four attach actions from a view-binding bottom sheet. `show` creates the sheet and sets
 * its invite flag and listener before showing it. `onCreateView` reads the flag to hide or show
 * the invite row. Every row's click goes through `choose`, which first closes the sheet and then
 * calls the listener method that matches the row.
 */
package com.selvivo.hero.ui.contact.email

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.selvivo.hero.R
import com.selvivo.hero.databinding.AddAttachmentBottomSheetBinding
import com.selvivo.hero.ui.library.base.BaseBottomDialog

/**
 * The email composer's attach menu: media, products, a calendar invite (left out when invites are
 * disabled) and saved replies. A tap closes the sheet, then tells the listener.
 */
class AddAttachmentBottomSheet : BaseBottomDialog() {

    interface Listener {
        fun addMediaClicked()
        fun addProductClicked()
        fun sendInviteClicked()
        fun addSavedReplyClicked()
    }

    /**
     * Both fields are plain fields, set only by `show`, and not saved in arguments. A sheet that
     * the fragment manager recreates gets the defaults: no listener, so taps only close it, and
     * the invite row is shown.
     */
    private var listener: Listener? = null
    private var inviteDisabled = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = AddAttachmentBottomSheetBinding.inflate(inflater, container, false)
        with(binding) {
            addMedia.setText(R.string.email_composer_add_media)
            addProduct.setText(R.string.email_composer_add_product)
            sendInvite.setText(R.string.email_composer_send_invite)
            addSavedReply.setText(R.string.email_composer_add_saved_reply)
            // `GONE` takes the row out of the layout, so the other three rows close up with no
            // gap.
            sendInvite.visibility = if (inviteDisabled) View.GONE else View.VISIBLE
            addMedia.setOnClickListener { choose { it.addMediaClicked() } }
            addProduct.setOnClickListener { choose { it.addProductClicked() } }
            sendInvite.setOnClickListener { choose { it.sendInviteClicked() } }
            addSavedReply.setOnClickListener { choose { it.addSavedReplyClicked() } }
        }
        return binding.root
    }

    /**
     * If the listener is null, the tap still closes the sheet; only the callback is skipped.
     */
    private fun choose(action: (Listener) -> Unit) {
        dismiss()
        listener?.let(action)
    }

    companion object {
        private const val TAG = "AddAttachmentBottomSheet"

        fun show(fragmentManager: FragmentManager, inviteDisabled: Boolean, listener: Listener) {
            AddAttachmentBottomSheet().apply {
                this.inviteDisabled = inviteDisabled
                this.listener = listener
            }.show(fragmentManager, TAG)
        }
    }
}
