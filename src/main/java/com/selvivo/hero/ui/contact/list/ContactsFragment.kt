package com.selvivo.hero.ui.contact.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Provider

/**
 * MainActivity's contacts tab: hosts the [ContactList] screen, whose view model lives as long as
 * the tab.
 */
@AndroidEntryPoint(Fragment::class)
class ContactsFragment : Hilt_ContactsFragment() {

    @Inject
    lateinit var viewModelProvider: Provider<ContactListViewModel>

    private val viewModel: ContactListViewModel by viewModels {
        viewModelFactory { initializer { viewModelProvider.get() } }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { ContactList(viewModel) }
        }

    // The list, the away mode and the hidden count are loaded whenever the tab comes into view:
    // MainActivity shows and hides its tabs rather than replacing them.
    override fun onResume() {
        super.onResume()
        if (!isHidden) viewModel.onViewAction(ContactListAction.FetchData)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) viewModel.onViewAction(ContactListAction.FetchData)
    }

    companion object {
        fun newInstance() = ContactsFragment()
    }
}
