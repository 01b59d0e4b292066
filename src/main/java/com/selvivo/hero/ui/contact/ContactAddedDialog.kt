/*
 * Builds a plain dialog whose whole content is the inflated layout, with the added contact's name
 * put into the message and one button that closes it. The name travels in the fragment arguments
 * set by newInstance, so it is read back when the fragment is recreated after a configuration
 * change.
 */
package com.selvivo.hero.ui.contact

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import com.selvivo.hero.R
import com.selvivo.hero.databinding.ContactAddedDialogBinding
import com.selvivo.hero.ui.library.base.BaseDialog

/**
 * Full-screen overlay telling the user a contact was added, closed with "Got it".
 */
class ContactAddedDialog : BaseDialog() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = ContactAddedDialogBinding.inflate(layoutInflater)
        // requireArguments throws when no arguments were set, so the dialog has to be made through
        // newInstance.
        binding.message.text = getString(R.string.contact_added_alert_title, requireArguments().getString(EXTRA_NAME))
        // dismissAllowingStateLoss closes the dialog even after the host's state is saved, instead
        // of throwing.
        binding.gotItButton.setOnClickListener { dismissAllowingStateLoss() }

        return Dialog(requireContext()).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(binding.root)
            // The layout's own shade covers the screen, so the window is left clear and undimmed.
            window?.apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setDimAmount(0f)
                // Without this the window wraps its content rather than covering the screen.
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
        }
    }

    companion object {
        private const val EXTRA_NAME = "name"

        fun newInstance(name: String) = ContactAddedDialog().apply {
            arguments = Bundle().apply { putString(EXTRA_NAME, name) }
        }
    }
}
