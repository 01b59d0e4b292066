/*
 * Shows intro modules as cards in a RecyclerView, with each holder passing its content decisions
 * to a presenter it owns. setStories replaces the whole list and redraws it. onBindViewHolder
 * passes the module at a position to the holder's presenter, which calls back the View methods to
 * fill in the title, the body or media, the badge and the video hint. A tap goes through the
 * presenter, which answers with showDetail, and showDetail forwards the module to onStoryClicked.
 * Each holder takes a fresh presenter from the provider when it is created, so as RecyclerView
 * recycles holders, one presenter serves many modules in turn.
 */
package com.selvivo.hero.ui.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.selvivo.hero.databinding.IntroStoryBinding
import com.selvivo.hero.entities.onboarding.IntroModule
import com.selvivo.hero.presentation.base.BaseView
import com.selvivo.hero.presentation.stories.intro.IntroStoryItemPresenter
import com.selvivo.hero.ui.stories.intro.IntroStoryItemHolder
import javax.inject.Provider

/**
 * Home's rail while the associate waits for approval: the intro stories, each card driven by its
 * own [IntroStoryItemPresenter]. A tapped card goes to [onStoryClicked]; errors are shown by [host].
 */
class HomeIntroStoriesAdapter(
    private val presenterProvider: Provider<IntroStoryItemPresenter>,
    private val host: BaseView,
    private val onStoryClicked: (IntroModule) -> Unit
) : RecyclerView.Adapter<HomeIntroStoriesAdapter.IntroHolder>() {

    /**
     * Public and mutable. getItemCount and binding read it directly, so changing it from outside
     * without a notify call leaves the cards out of step with the list.
     */
    val stories = ArrayList<IntroModule>()

    /**
     * Replaces rather than appends, so an empty list leaves the rail with no cards.
     * notifyDataSetChanged rebinds every visible card.
     */
    fun setStories(stories: List<IntroModule>) {
        this.stories.clear()
        this.stories.addAll(stories)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        IntroHolder(IntroStoryBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: IntroHolder, position: Int) = holder.showStory(stories[position])

    override fun getItemCount() = stories.size

    inner class IntroHolder(private val binding: IntroStoryBinding) : IntroStoryItemHolder(binding.root),
        IntroStoryItemPresenter.View {

        /**
         * Subscribed as soon as it is created, so the presenter can reach this holder's View
         * methods before the first bind.
         */
        private val presenter = presenterProvider.get().also { it.subscribe(this) }

        init {
            // The click goes to the presenter rather than straight to onStoryClicked. The
            // presenter answers through showDetail.
            binding.root.setOnClickListener { presenter.storyClicked() }
        }

        override fun showStory(story: IntroModule) = presenter.showStory(story)

        override fun showTitle(title: String) {
            // Setting the text also drops any body that showBody appended for a module this
            // recycled holder showed earlier. For the same module, this must run before showBody,
            // or the title wipes out the body.
            binding.title.text = title
        }

        // A module without a placeholder shows its body under the title.
        override fun showBody(body: String) {
            // Appends to whatever the title holds, so it depends on showTitle having already run
            // for this module.
            binding.media.isVisible = false
            binding.title.append("\n$body")
        }

        override fun showMedia(mediaUrl: String) {
            // Shown again here because showBody hides it, and this holder may have shown a module
            // without media before.
            binding.media.isVisible = true
            Glide.with(binding.media).load(mediaUrl).into(binding.media)
        }

        override fun showUnreadBadge() {
            binding.notificationBadge.isVisible = true
        }

        override fun hideUnreadBadge() {
            binding.notificationBadge.isVisible = false
        }

        override fun showVideoHint(shown: Boolean) {
            binding.videoHint.isVisible = shown
        }

        /**
         * Forwards to the adapter's callback, which the presenter reaches only after a tap.
         */
        override fun showDetail(story: IntroModule) = onStoryClicked(story)

        override fun showGenericError() = host.showGenericError()
    }
}
