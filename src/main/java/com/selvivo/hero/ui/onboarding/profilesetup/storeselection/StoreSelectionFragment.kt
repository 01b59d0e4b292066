/*
 * Lists the retailer's stores for the profile step and lets the user filter them with a search
 * field and tick one. Search text, focus changes and the clear button go to the presenter. The
 * presenter pushes back the list with its current selection, plus progress, empty-result and error
 * states. Tapping a row asks the presenter to select that store, and the presenter is expected to
 * re-render through showStores. The host's done menu item is driven through an
 * OnboardingMenuListener. When the host presses done, doneClicked asks the presenter to submit.
 */
package com.selvivo.hero.ui.onboarding.profilesetup.storeselection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selvivo.hero.R
import com.selvivo.hero.databinding.StoreSelectionBinding
import com.selvivo.hero.databinding.StoreSelectionItemBinding
import com.selvivo.hero.entities.merchant.Store
import com.selvivo.hero.presentation.onboarding.profilesetup.storeselection.StoreSelectionPresenter
import com.selvivo.hero.ui.library.dialog.TryAgainOkayDialog
import com.selvivo.hero.ui.onboarding.OnboardingMenuListener
import com.selvivo.hero.ui.onboarding.profilesetup.BaseProfileFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Profile step: the associate's store, picked from the retailer's stores with a search filter.
 * The host's done item submits it.
 */
@AndroidEntryPoint(BaseProfileFragment::class)
class StoreSelectionFragment : Hilt_StoreSelectionFragment(), StoreSelectionPresenter.View {

    private var _binding: StoreSelectionBinding? = null
    private val binding get() = _binding!!

    @Inject lateinit var presenter: StoreSelectionPresenter

    /**
     * Set by newInstance, otherwise resolved in onViewCreated. It stays null when neither the
     * parent fragment nor the activity implements the interface, and then the done-item calls do
     * nothing.
     */
    private var menuListener: OnboardingMenuListener? = null
    /**
     * Created once per fragment instance, so it outlives view recreation; a row tap only reports
     * the store, and the tick moves when the presenter calls showStores.
     */
    private val adapter = StoresAdapter { presenter.setSelectedStore(it) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = StoreSelectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A listener from newInstance is kept; otherwise the parent fragment is tried first, then
        // the activity.
        menuListener = menuListener ?: (parentFragment as? OnboardingMenuListener) ?: (activity as? OnboardingMenuListener)
        binding.stores.layoutManager = LinearLayoutManager(requireContext())
        binding.stores.adapter = adapter
        // Null text becomes an empty string, so clearing the field filters with "".
        binding.query.doAfterTextChanged { presenter.filterStores(it?.toString().orEmpty()) }
        binding.query.setOnFocusChangeListener { _, hasFocus -> presenter.focusChanged(hasFocus) }
        binding.clearSearchInput.setOnClickListener { presenter.clearSearch() }
        // Subscribes last, after the list and input listeners exist, so anything the presenter
        // pushes on subscribe lands on ready views.
        presenter.subscribe(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        presenter.unsubscribe()
    }

    /** Called by the host when its done item is pressed. */
    fun doneClicked() = presenter.nextClicked()

    /**
     * Replaces the whole list and the selection in one call.
     */
    override fun showStores(stores: List<Store>, selectedStore: Store?) = adapter.setStores(stores, selectedStore)

    override fun enableDone() {
        menuListener?.enableDoneMenuItem()
    }

    override fun disableDone() {
        menuListener?.disableDoneMenuItem()
    }

    override fun disableSearch() {
        binding.query.isEnabled = false
    }

    override fun enableSearch() {
        binding.query.isEnabled = true
    }

    override fun clearFilter() {
        // Emptying the text also fires the doAfterTextChanged listener, so the presenter receives
        // filterStores("").
        binding.query.text = null
    }

    override fun showNoStores() {
        binding.noSearchResults.visibility = View.VISIBLE
    }

    override fun hideNoStores() {
        binding.noSearchResults.visibility = View.GONE
    }

    override fun showStoresProgress() {
        binding.storesProgress.visibility = View.VISIBLE
    }

    override fun hideStoresProgress() {
        binding.storesProgress.visibility = View.GONE
    }

    override fun showLoadStoresError() {
        val dialog = TryAgainOkayDialog.newInstance(getString(R.string.unable_to_load_title), getString(R.string.error_connection_issue_body))
        // Try again refetches the store list.
        dialog.setTryAgainCallback { _, _ -> presenter.fetchStores() }
        dialog.show(parentFragmentManager, "TryAgainOkayDialog")
    }

    override fun showStoresSelectedError() {
        val dialog = TryAgainOkayDialog.newInstance(getString(R.string.unable_to_submit_title), getString(R.string.error_connection_issue_body))
        // Try again repeats the submission through nextClicked.
        dialog.setTryAgainCallback { _, _ -> presenter.nextClicked() }
        dialog.show(parentFragmentManager, "TryAgainOkayDialog")
    }

    override fun displayDoneMenuItem() {
        menuListener?.showDoneMenuItem()
    }

    override fun showGenericError() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.unable_to_load_title)
            .setMessage(R.string.generic_error)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    /** One row per store; the selected one is ticked. */
    private class StoresAdapter(private val onClick: (Store) -> Unit) : RecyclerView.Adapter<StoresAdapter.Holder>() {
        private var stores: List<Store> = emptyList()
        private var selected: Store? = null

        /**
         * Rebinds every row, because a selection change can move the tick between any two rows.
         */
        fun setStores(stores: List<Store>, selected: Store?) {
            this.stores = stores
            this.selected = selected
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(StoreSelectionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = stores.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val store = stores[position]
            holder.binding.store.text = store.name
            // Rows match the selection by id rather than by instance, so a store from a newer list
            // still ticks. INVISIBLE keeps the tick's space, so names stay aligned.
            holder.binding.checkbox.visibility = if (store.id == selected?.id) View.VISIBLE else View.INVISIBLE
            // Set on every bind, so a recycled holder reports the store it currently shows.
            holder.binding.root.setOnClickListener { onClick(store) }
        }

        class Holder(val binding: StoreSelectionItemBinding) : RecyclerView.ViewHolder(binding.root)
    }

    companion object {
        /**
         * The listener is kept only in a field, not in the arguments bundle; after recreation it
         * is resolved again in onViewCreated.
         */
        fun newInstance(menuListener: OnboardingMenuListener) = StoreSelectionFragment().apply {
            this.menuListener = menuListener
        }
    }
}
