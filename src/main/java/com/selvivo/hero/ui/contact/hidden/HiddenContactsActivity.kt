/*
 * Shows the user's hidden contacts in a list, with a skeleton placeholder while loading and an
 * empty-state view. onCreate inflates the layout, sets up the toolbar, builds the adapter around
 * the injected presenter and item-presenter provider, and subscribes to the presenter last. The
 * presenter then drives the screen through the View callbacks below, which pass list changes on to
 * the adapter or toggle views.
 */
package com.selvivo.hero.ui.contact.hidden

import com.selvivo.hero.ui.library.base.BaseActivity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.selvivo.hero.databinding.HiddenContactsBinding
import com.selvivo.hero.entities.contacts.Contact
import com.selvivo.hero.presentation.contact.ContactItemPresenter
import com.selvivo.hero.presentation.contact.hidden.HiddenContactsPresenter
import com.selvivo.hero.ui.library.extensions.setupBackButton
import com.selvivo.hero.ui.library.views.BackgroundBlurView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Provider

@AndroidEntryPoint(BaseActivity::class)
class HiddenContactsActivity : HiddenContactsPresenter.View, Hilt_HiddenContactsActivity() {

    companion object {
        fun getIntent(context: Context) = Intent(context, HiddenContactsActivity::class.java)
    }

    private lateinit var binding: HiddenContactsBinding

    @Inject lateinit var presenter: HiddenContactsPresenter
    @Inject lateinit var itemPresenterProvider: Provider<ContactItemPresenter>
    lateinit var adapter: HiddenContactsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = HiddenContactsBinding.inflate(layoutInflater).also { setContentView(it.root) }
        binding.toolbar.setupBackButton()
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // Kept in the lateinit field so the View callbacks can reach it; the RecyclerView is
        // passed in so the adapter can attach its swipe-to-unhide handling.
        binding.contacts.adapter = HiddenContactsAdapter(this, presenter, itemPresenterProvider, binding.contacts).also { adapter = it }
        binding.contacts.layoutManager = LinearLayoutManager(this)

        // Must stay after the binding and adapter are set up, because every View callback uses one
        // of them.
        presenter.subscribe(this)
    }

    override fun showHiddenContacts(contacts: List<Contact>) {
        adapter.setData(contacts)
    }

    override fun contactRemoved(contact: Contact) {
        adapter.removeContact(contact)
    }

    override fun showNoContacts() {
        binding.empty.visibility = View.VISIBLE
    }

    /**
     * Fades the skeleton out over 200 ms, then sets it to GONE so it no longer takes space; once
     * GONE, later calls do nothing.
     */
    override fun hideSkeleton() {
        binding.skeleton.root.apply {
            if (visibility == View.VISIBLE) {
                animate().alpha(0f).setDuration(200).withEndAction {
                    visibility = View.GONE
                }
            }
        }
    }


    override fun blurView(): BackgroundBlurView {
        return binding.blurView
    }


}
