/*
 * Holds the story list for StoryDetailActivity and creates holders that each get a presenter from
 * the provider along with the activity and starting story id. A holder is given its story when its
 * view attaches to the window, not in onBindViewHolder, and onDetach runs when it leaves. New
 * batches are appended and diffed against a snapshot of the previous list so that only the changes
 * are dispatched.
 */
package com.selvivo.hero.ui.stories.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.selvivo.hero.databinding.StoryDetailItemBinding
import com.selvivo.hero.domain.extensions.copy
import com.selvivo.hero.entities.merchant.stories.Story
import com.selvivo.hero.presentation.stories.detail.StoryDetailItemPresenter
import com.selvivo.hero.ui.library.recyclerviewhelpers.StoryDiffCallback
import javax.inject.Provider

class StoryDetailItemAdapter(
    private val itemPresenterProvider: Provider<StoryDetailItemPresenter>,
    private val activity: StoryDetailActivity,
    private val storyId: String
) : RecyclerView.Adapter<StoryDetailItemHolder>() {
    private val stories = mutableListOf<Story>()

    override fun getItemCount() = stories.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoryDetailItemHolder {
        val binding = StoryDetailItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        val presenter = itemPresenterProvider.get()

        return StoryDetailItemHolder(binding, presenter, activity, storyId)
    }

    override fun onBindViewHolder(holder: StoryDetailItemHolder, position: Int) {
        // Stories are shown when the holder is attached to the window
    }

    override fun onViewAttachedToWindow(holder: StoryDetailItemHolder) {
        super.onViewAttachedToWindow(holder)
        holder.onAttach()

        // adapterPosition indexes the list directly, so the item must already be in the list when
        // its view attaches.
        holder.showStory(stories[holder.adapterPosition])
    }

    override fun onViewDetachedFromWindow(holder: StoryDetailItemHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.onDetach()
    }

    fun addStories(newStories: List<Story>) {
        // The snapshot is taken before appending so DiffUtil compares two separate lists and
        // dispatches just the change.
        val copiedStories = stories.copy()
        stories.addAll(newStories)

        val diffResult = DiffUtil.calculateDiff(StoryDiffCallback(
            copiedStories, stories
        ))

        diffResult.dispatchUpdatesTo(this)
    }

    fun getStoryAtPosition(position: Int): Story? {
        // An empty list gives null; a non-empty list requires position to be in range.
        return if (stories.size > 0) stories[position] else null
    }
}
