/*
 * Shows a searchable list of the associates a story can be assigned to, with loading, retry and
 * data states. The host drives it through showLoading, showTryAgain and setData. Each of these
 * stores the state and renders it if the view exists. onViewCreated renders whatever was stored,
 * so host calls may come before or after the view is created. Search text, retry taps and the
 * picked associate go back through the constructor lambdas, and picking an associate also closes
 * the sheet.
 */
package com.selvivo.hero.ui.shoppablestories.creation.assignstory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.selvivo.hero.R
import com.selvivo.hero.databinding.ShoppableStoriesAssignStoryBinding
import com.selvivo.hero.databinding.ShoppableStoriesAssignStoryItemBinding
import com.selvivo.hero.entities.shoppablestories.AssignableAssociate
import com.selvivo.hero.entities.shoppablestories.Associate

/**
 * Picks the colleague a story is posted for: a searchable list of the associates it can be
 * assigned to. Tapping one assigns the story and closes the sheet; a failed load offers retry.
 * Calls made before the view exists are applied once it is created. A sheet the system recreates
 * has lost its callbacks, so it closes.
 */
class ShoppableStoriesAssignStoryBottomSheet(
    private val userFirstName: String,
    private val onRetry: () -> Unit,
    private val onAssign: (Associate) -> Unit,
    private val onSearch: (String) -> Unit
) : BottomSheetDialogFragment() {

    /**
     * Used when the system recreates the fragment. It has a blank name and no-op callbacks, which
     * is why onViewCreated closes such a sheet.
     */
    constructor() : this("", {}, {}, {})

    private sealed class State {
        object Loading : State()
        object TryAgain : State()
        class Data(val assignableAssociate: AssignableAssociate) : State()
    }

    private var binding: ShoppableStoriesAssignStoryBinding? = null
    /**
     * Starts as Loading, so a sheet shown before any host call shows the spinner.
     */
    private var state: State = State.Loading
    private val adapter = AssociateAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ShoppableStoriesAssignStoryBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState != null) {
            dismiss()
            // Returns before any listener is wired, so a recreated sheet never calls its no-op
            // callbacks.
            return
        }
        binding?.apply {
            title.text = getString(R.string.shoppable_stories_assign_story_title, userFirstName)
            associatesList.layoutManager = LinearLayoutManager(requireContext())
            associatesList.adapter = adapter
            retryButton.setOnClickListener { onRetry() }
            // Clearing the text fires doAfterTextChanged with an empty query. That hides this
            // button and sends the empty query to onSearch.
            clearSearchInput.setOnClickListener { searchInput.text = null }
            searchInput.doAfterTextChanged {
                // A null Editable is treated as an empty query.
                val query = it?.toString().orEmpty()
                clearSearchInput.visibility = if (query.isEmpty()) View.GONE else View.VISIBLE
                onSearch(query)
            }
        }
        // Shows the state that was stored before the view existed.
        render()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    fun showLoading() {
        state = State.Loading
        render()
    }

    fun showTryAgain() {
        state = State.TryAgain
        render()
    }

    fun setData(assignableAssociate: AssignableAssociate) {
        state = State.Data(assignableAssociate)
        render()
    }

    private fun render() {
        // Without a view only the state is kept, and the next onViewCreated renders it.
        val binding = binding ?: return
        val current = state
        binding.loading.visibility = if (current is State.Loading) View.VISIBLE else View.GONE
        binding.errorContainer.visibility = if (current is State.TryAgain) View.VISIBLE else View.GONE
        binding.associatesList.visibility = if (current is State.Data) View.VISIBLE else View.GONE
        // The message is hidden on every render and shown again only for data with excluded hits,
        // so it never lingers from an earlier state.
        binding.message.visibility = View.GONE
        if (current is State.Data) {
            adapter.associates = current.assignableAssociate.associates
            // A null or zero count shows no message. For example, 3 excluded hits fills the format
            // string with 3 and shows the message.
            current.assignableAssociate.numberOfExcludedSearchHits?.takeIf { it > 0 }?.let {
                binding.message.text = getString(R.string.shoppable_stories_assign_story_excluded_hits, it)
                binding.message.visibility = View.VISIBLE
            }
        }
    }

    private inner class AssociateAdapter : RecyclerView.Adapter<AssociateAdapter.ViewHolder>() {

        var associates: List<Associate> = emptyList()
            set(value) {
                field = value
                // Each new list redraws every row, because there is no item diffing.
                notifyDataSetChanged()
            }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
            ShoppableStoriesAssignStoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

        override fun getItemCount() = associates.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val associate = associates[position]
            with(holder.binding) {
                name.text = associate.fullName
                Glide.with(avatar)
                    .load(associate.avatarUrl)
                    .placeholder(R.drawable.ic_shoppable_stories_default)
                    .error(R.drawable.ic_shoppable_stories_default)
                    .into(avatar)
                // The host is told which associate was picked before the sheet is asked to close.
                root.setOnClickListener {
                    onAssign(associate)
                    dismiss()
                }
            }
        }

        inner class ViewHolder(val binding: ShoppableStoriesAssignStoryItemBinding) : RecyclerView.ViewHolder(binding.root)
    }
}
