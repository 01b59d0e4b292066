/*
 * Shows a bottom sheet of chat actions and passes each tap to a ChatManagementListener, then
 * closes itself. Callers go through the companion show(), which sets the listener, contact state,
 * transfer flags and shopper name on a new instance before it is shown. onViewCreated then wires
 * the five rows to the listener and applies those stored values to the views. The contact state
 * picks one of four looks for the add-to-contacts row, and the transfer flag greys out the
 * transfer-to-expert row.
 */
package com.selvivo.hero.ui.chats.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import com.selvivo.hero.R
import com.selvivo.hero.databinding.ChatManagementBottomSheetBinding
import com.selvivo.hero.entities.conversations.AddContactState
import com.selvivo.hero.ui.library.base.BaseBottomDialog
import com.selvivo.hero.ui.library.extensions.drawableTint

class ChatManagementBottomSheet : BaseBottomDialog() {

    private lateinit var binding: ChatManagementBottomSheetBinding
    private lateinit var listener: ChatManagementListener
    private lateinit var contactsState: AddContactState
    /**
     * These defaults apply only if show() never set the fields, so support transfer stays hidden
     * and expert transfer stays disabled.
     */
    private var showTransferToSupport = false
    private var transferEnabled = false
    private var shopperName = ""

    override fun getTheme(): Int {
        return R.style.ModalBottomSheetTheme
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ChatManagementBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These fields are set only by show(), not through fragment arguments. An instance the
        // FragmentManager rebuilds on its own has them unset, so the sheet closes here instead of
        // throwing on first access.
        if (!::listener.isInitialized || !::contactsState.isInitialized) {
            dismiss()
            return
        }
        // Every row calls its listener method first and then dismisses, so one tap runs exactly
        // one action.
        binding.addToContacts.setOnClickListener {
            listener.addToContactsClicked()
            dismiss()
        }
        binding.finishChat.setOnClickListener {
            listener.finishChatClicked()
            dismiss()
        }
        binding.blockUser.setOnClickListener {
            listener.blockUserClicked()
            dismiss()
        }
        binding.transfer.setOnClickListener {
            listener.transferToExpertClicked()
            dismiss()
        }
        binding.transferToSupport.setOnClickListener {
            listener.transferToSupportClicked()
            dismiss()
        }

        // These steps run after the click wiring because they read the values that show() stored.
        setTransferState(transferEnabled)
        setTransferToSupportState(showTransferToSupport)
        setContactsState()
    }

    /**
     * The divider is toggled together with the row, so no stray separator is left when the row is
     * hidden.
     */
    private fun setTransferToSupportState(shouldShow: Boolean) {
        binding.transferToSupport.isVisible = shouldShow
        binding.transferToSupportDivider.isVisible = shouldShow
    }

    private fun setTransferState(enabled: Boolean) {
        binding.transfer.isEnabled = enabled
        // One colour resource drives both the text and the icon tint: text_default when enabled,
        // border_subtle_floating when disabled.
        val color = if (enabled) R.color.text_default else R.color.border_subtle_floating
        binding.transfer.setTextColor(ContextCompat.getColor(requireContext(), color))
        binding.transfer.drawableTint(color)
    }

    private fun setContactsState() {
        when (contactsState) {
            // DISABLED removes the row and the transfer divider from the layout.
            AddContactState.DISABLED -> {
                binding.addToContacts.isGone = true
                binding.transferDivider.isGone = true
            }
            // PENDING keeps the row visible but not clickable and shows the invite-sent text in
            // the disabled colour.
            AddContactState.PENDING -> {
                binding.addToContacts.isEnabled = false
                binding.addToContacts.text = getString(R.string.add_contact_invite_sent)
                binding.addToContacts.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.border_subtle_floating
                    )
                )
                binding.addToContacts.drawableTint(R.color.border_subtle_floating)
            }
            // ADDED fills the row with the success background and puts the shopper name into the
            // contact-added title.
            AddContactState.ADDED -> {
                binding.addToContacts.isEnabled = false
                binding.addToContacts.setBackgroundColor(
                    requireContext().getColor(R.color.background_success_inline)
                )
                binding.addToContacts.text =
                    getString(R.string.contact_added_alert_title, shopperName)
                binding.addToContacts.setTextColor(requireContext().getColor(R.color.text_neutral))
                binding.addToContacts.drawableTint(R.color.text_neutral)
            }
            // ENABLED only turns the row on and keeps the colours and text the layout defines.
            AddContactState.ENABLED -> {
                binding.addToContacts.isEnabled = true
            }
        }
    }

    interface ChatManagementListener {

        fun addToContactsClicked()

        fun finishChatClicked()

        fun blockUserClicked()

        fun transferToExpertClicked()

        fun transferToSupportClicked()
    }

    companion object {

        /**
         * This is the only place the private state gets filled. The fields must be set before
         * show(), because onViewCreated reads them once the dialog is added.
         */
        fun show(
            manager: FragmentManager,
            listener: ChatManagementListener,
            contactsState: AddContactState,
            showTransferToSupport: Boolean,
            transferEnabled: Boolean,
            shopperName: String
        ) {
            val chatManagementBottomSheet = ChatManagementBottomSheet()
            chatManagementBottomSheet.listener = listener
            chatManagementBottomSheet.contactsState = contactsState
            chatManagementBottomSheet.showTransferToSupport = showTransferToSupport
            chatManagementBottomSheet.transferEnabled = transferEnabled
            chatManagementBottomSheet.shopperName = shopperName
            // The tag lets the FragmentManager find this sheet later by name.
            chatManagementBottomSheet.show(manager, "ChatManagementBottomSheet")
        }
    }
}
