/*
 * Shows stories as cards in a RecyclerView using the intro card layout, with each holder owning
 * one presenter taken from the provider and subscribed when the holder is created. setStories
 * either appends a page or replaces the list, then redraws everything. Binding hands the story at
 * a position to the holder's presenter, which calls back the View methods to fill in the card. A
 * tap goes through the presenter, which answers with showDetail, and showDetail forwards the story
 * to onStoryClicked.
 */
package com.selvivo.hero.ui.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.selvivo.hero.databinding.IntroStoryBinding
import com.selvivo.hero.entities.merchant.stories.Story
import com.selvivo.hero.entities.merchant.stories.StoryMedia
import com.selvivo.hero.presentation.base.BaseView
import com.selvivo.hero.presentation.stories.carousel.StoryItemPresenter
import javax.inject.Provider

/**
 * Home's news rail: one card per retailer story, each driven by its own [StoryItemPresenter].
 * A tapped card goes to [onStoryClicked]; errors are shown by [host].
 */
class HomeStoriesAdapter(
    private val presenterProvider: Provider<StoryItemPresenter>,
    private val host: BaseView,
    private val onStoryClicked: (Story) -> Unit
) : RecyclerView.Adapter<HomeStoriesAdapter.StoryHolder>() {

    /**
     * Public and mutable. getItemCount and binding read it directly, so changing it from outside
     * without a notify call leaves the cards out of step with the list.
     */
    val stories = ArrayList<Story>()

    /**
     * Appends a page, or replaces what is shown when [clearAllExistingItems] is set.
     */
    fun setStories(stories: List<Story>, clearAllExistingItems: Boolean) {
        // Without clearing, pages are simply joined. A story that arrives in two pages appears as
        // two cards, since nothing here compares stories.
        if (clearAllExistingItems) this.stories.clear()
        this.stories.addAll(stories)
        // Even a plain append redraws every card, not just the new range.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        StoryHolder(IntroStoryBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: StoryHolder, position: Int) = holder.bind(stories[position])

    override fun getItemCount() = stories.size

    inner class StoryHolder(private val binding: IntroStoryBinding) : RecyclerView.ViewHolder(binding.root),
        StoryItemPresenter.View {

        /**
         * One presenter per holder, subscribed as soon as it is created, so it can reach this
         * holder before the first bind and serves each story the holder is later bound to.
         */
        private val presenter = presenterProvider.get().also { it.subscribe(this) }

        init {
            // The click goes to the presenter, which answers through showDetail.
            binding.root.setOnClickListener { presenter.storyClicked() }
        }

        fun bind(story: Story) = presenter.showStory(story)

        override fun showTitle(title: String) {
            // Setting the text drops any body appended for an earlier story on this recycled
            // holder. For the same story, this must run before showBody.
            binding.title.text = title
        }

        override fun showMedia(mediaUrl: String, type: StoryMedia.Type) {
            // Shown again because showBody hides it, and this holder may have shown a story
            // without media before.
            binding.media.isVisible = true
            Glide.with(binding.media).load(mediaUrl).into(binding.media)
        }

        // A story without media shows its body under the title.
        override fun showBody(body: String) {
            binding.media.isVisible = false
            // Appends to the title, so it depends on showTitle having already run for this story.
            binding.title.append("\n$body")
        }

        override fun showDetail(story: Story) = onStoryClicked(story)

        override fun showUnreadBadge() {
            binding.notificationBadge.isVisible = true
        }

        override fun hideUnreadBadge() {
            binding.notificationBadge.isVisible = false
        }

        override fun showVideoHint(shown: Boolean) {
            binding.videoHint.isVisible = shown
        }

        override fun showGenericError() = host.showGenericError()
    }
}
