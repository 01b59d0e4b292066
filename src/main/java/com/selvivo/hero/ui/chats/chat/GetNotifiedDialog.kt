/*
 * Shows a dialog built around one name, which an injected presenter turns into title and subtitle
 * through the View callbacks. The companion's show puts the name in the arguments bundle, so it is
 * still there when the dialog is re-created, and onViewCreated reads it back. The presenter is
 * subscribed in onViewCreated and unsubscribed in onDestroyView. The binding exists only between
 * onCreateView and onDestroyView, so callbacks that arrive outside that window change nothing.
 */
package com.selvivo.hero.ui.chats.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.selvivo.hero.R
import com.selvivo.hero.databinding.GetNotifiedBinding
import com.selvivo.hero.presentation.chats.chat.GetNotifiedPresenter
import com.selvivo.hero.ui.library.mapper.MapperFactory
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Tells the associate that the shopper will be notified of new messages after leaving the chat.
 */
@AndroidEntryPoint(DialogFragment::class)
class GetNotifiedDialog : Hilt_GetNotifiedDialog(), GetNotifiedPresenter.View {

    @Inject
    lateinit var presenter: GetNotifiedPresenter

    @Inject
    lateinit var mapperFactory: MapperFactory

    /**
     * Held only while the view exists; every View callback reaches it with safe calls, so an
     * answer after onDestroyView is dropped.
     */
    private var binding: GetNotifiedBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = GetNotifiedBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Subscribed before setName, so any display call the presenter makes in answer already has
        // a view to reach.
        presenter.subscribe(this)
        binding?.continueButton?.setOnClickListener { presenter.gotItClicked() }
        // A missing name becomes an empty string rather than null.
        presenter.setName(requireArguments().getString(EXTRA_NAME).orEmpty())
    }

    override fun onDestroyView() {
        // The presenter is unsubscribed before the binding is cleared.
        presenter.unsubscribe()
        binding = null
        super.onDestroyView()
    }

    override fun displayTitle(name: String) {
        binding?.title?.text = name
    }

    override fun displaySubtitle(name: String) {
        binding?.subtitle?.text = getString(R.string.delayed_business_response_sent_a_message, name)
    }

    override fun showGenericError() {
        // An error just closes the dialog; the state-loss variant still works after the host has
        // saved its state.
        dismissAllowingStateLoss()
    }

    companion object {
        private const val EXTRA_NAME = "name"

        fun show(manager: FragmentManager, name: String) {
            GetNotifiedDialog().apply {
                arguments = Bundle().apply { putString(EXTRA_NAME, name) }
            }.show(manager, "GetNotifiedDialog")
        }
    }
}
