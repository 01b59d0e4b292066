/*
 * Inflates its binding in onCreateView, wires both choices to the listener in onViewCreated, and
 * loads the avatar with Glide. The binding exists only between view creation and view destruction,
 * so a setAvatar call outside that window only stores the url for a later onViewCreated to load.
 */
package com.selvivo.hero.ui.associate

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.selvivo.hero.R
import com.selvivo.hero.databinding.DeclineBottomSheetBinding
import com.selvivo.hero.ui.library.base.BaseBottomDialog

/**
 * Lets the user decline an incoming chat or transfer, either only that one or and go unavailable.
 * The user's avatar ([url], or a later [setAvatar]) sits above the choices. A sheet the system
 * recreates, with no listener, closes.
 */
class DeclineBottomSheet(
    private val listener: DeclineBottomSheetListener? = null,
    private var url: String? = null
) : BaseBottomDialog() {

    private var binding: DeclineBottomSheetBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return DeclineBottomSheetBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A sheet with no listener is dismissed before any click handler or avatar is set up.
        if (listener == null) {
            dismiss()
            return
        }
        binding?.apply {
            declineOnly.setOnClickListener {
                // The choice is reported first and dismiss follows, which then also triggers
                // declineBottomSheetDismissed. The listener therefore hears both callbacks, in
                // that order.
                listener.declineOnlyClicked()
                dismiss()
            }
            declineAndGoUnavailable.setOnClickListener {
                listener.declineAndGoUnavailableClicked()
                dismiss()
            }
        }
        url?.let { setAvatar(it) }
    }

    fun setAvatar(url: String) {
        // The url is stored even when there is no view, so a later onViewCreated can load it.
        this.url = url
        // Glide.with(view) ties the load to the lifecycle of the view's host, and the default icon
        // shows while loading and on failure.
        binding?.avatar?.let {
            Glide.with(it)
                .load(url)
                .placeholder(R.drawable.ic_associate_default)
                .error(R.drawable.ic_associate_default)
                .into(it)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, including the one that follows a choice.
        listener?.declineBottomSheetDismissed()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so that a setAvatar call after this point only stores the url and never touches
        // the destroyed view.
        binding = null
    }
}
