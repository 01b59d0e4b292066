/*
 * Binds intro stories into detail pages. Each holder is driven by its own presenter, which pushes
 * the title, date, author, body, media and video hint back through the holder's view methods. Each
 * time a holder is attached to the window, it subscribes its presenter and binds the story at its
 * current position; on detach it unsubscribes. So a presenter is subscribed only while its page is
 * attached. Holders are recycled, so the hiding and clearing methods undo what their showing
 * counterparts set for an earlier story.
 */
package com.selvivo.hero.ui.stories.intro

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.selvivo.hero.R
import com.selvivo.hero.databinding.StoryDetailItemBinding
import com.selvivo.hero.entities.merchant.stories.StoryAuthor
import com.selvivo.hero.entities.onboarding.IntroModule
import com.selvivo.hero.presentation.base.BaseView
import com.selvivo.hero.presentation.stories.intro.IntroStoryDetailItemPresenter
import com.selvivo.hero.ui.video.VideoActivity
import `in`.uncod.android.bypass.Bypass
import javax.inject.Provider

/**
 * One page per intro story, each holder with its own presenter; errors are shown by [host]. Like
 * the news story detail, a story is shown when its holder is attached to the window.
 */
class IntroStoryDetailItemAdapter(
    private val itemPresenterProvider: Provider<IntroStoryDetailItemPresenter>,
    private val stories: List<IntroModule>,
    private val host: BaseView
) : RecyclerView.Adapter<IntroStoryDetailItemAdapter.ItemHolder>() {

    override fun getItemCount() = stories.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ItemHolder(
        StoryDetailItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        itemPresenterProvider.get()
    )

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        // Stories are shown when the holder is attached to the window
    }

    override fun onViewAttachedToWindow(holder: ItemHolder) {
        super.onViewAttachedToWindow(holder)
        // Subscribes before binding, so the presenter already holds this holder as its view when
        // the story is handed to it.
        holder.onAttach()
        holder.showStory(stories[holder.adapterPosition])
    }

    override fun onViewDetachedFromWindow(holder: ItemHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.onDetach()
    }

    inner class ItemHolder(
        private val binding: StoryDetailItemBinding,
        private val presenter: IntroStoryDetailItemPresenter
    ) : IntroStoryItemHolder(binding.root), IntroStoryDetailItemPresenter.View {

        init {
            // Intro stories have no feedback footer.
            binding.footerDivider.visibility = View.GONE
            binding.footerTitle.visibility = View.GONE
            binding.footerSubtitle.visibility = View.GONE
        }

        override fun onAttach() {
            presenter.subscribe(this)
        }

        override fun onDetach() {
            presenter.unsubscribe()
        }

        override fun showStory(story: IntroModule) {
            presenter.bindStory(story)
        }

        override fun showTimeAgo(publishedDate: String) {
            binding.publishDate.text = publishedDate
        }

        override fun showTitle(title: String) {
            binding.title.text = title
        }

        override fun showMedia(mediaUrl: String) {
            // Made visible again because showNoMedia may have hidden it on a recycled holder.
            binding.media.visibility = View.VISIBLE
            Glide.with(binding.media)
                .load(mediaUrl)
                .placeholder(R.drawable.ic_story_placeholder)
                .error(R.drawable.ic_story_error)
                .into(binding.media)
        }

        override fun showNoMedia() {
            with(binding.media) {
                // Clears the image so a recycled holder does not keep the previous story's media.
                setImageBitmap(null)
                visibility = View.GONE
            }
        }

        override fun showBody(bodyText: String) {
            with(binding) {
                body.visibility = View.VISIBLE
                // Bypass turns the markdown into styled spans, and LinkMovementMethod makes their
                // links respond to taps.
                body.text = Bypass(body.context).markdownToSpannable(bodyText)
                body.movementMethod = LinkMovementMethod()
            }
        }

        override fun showAuthor(author: StoryAuthor) {
            with(binding) {
                // Falls back to the team when there is no name. The team line shows only when both
                // are present, so it never repeats the name line. Example: an empty name with team
                // "Sales" shows "Sales" once, and the team line is gone.
                name.text = if (author.name.isNullOrEmpty()) author.team else author.name
                name.visibility = View.VISIBLE
                team.text = author.team
                team.visibility =
                    if (author.name.isNullOrEmpty() || author.team.isNullOrEmpty()) View.GONE else View.VISIBLE
                val avatar = author.avatar
                if (avatar != null) {
                    Glide.with(root.context).load(avatar).into(authorAvatar)
                } else {
                    // Clearing cancels any load still running for a previous author before the
                    // image is emptied.
                    Glide.with(root.context).clear(authorAvatar)
                    authorAvatar.setImageDrawable(null)
                }
            }
        }

        override fun setupVideoPlayer(url: String) {
            with(binding) {
                videoHint.visibility = View.VISIBLE
                // Tapping the media starts VideoActivity for this url.
                media.setOnClickListener { root.context.startActivity(VideoActivity.getIntent(root.context, url)) }
            }
        }

        override fun hideVideoPlayer() {
            binding.videoHint.visibility = View.GONE
            // Removes the listener so a recycled holder no longer opens an earlier story's video.
            binding.media.setOnClickListener(null)
        }

        /**
         * Errors go to the host rather than being shown in the page.
         */
        override fun showGenericError() = host.showGenericError()
    }
}
