/*
 * Shows one story in the detail list. The holder passes a Story to its presenter, and the
 * presenter calls back through the View methods to fill in the date, title, author, markdown body,
 * media and footer. onAttach and onDetach bracket the time the presenter can reach this holder.
 * When the media image loads, the holder sets crop scaling and starts the activity's postponed
 * enter transition on the next pre-draw. Only the story whose id matches storyId keeps the shared
 * "media" transition name.
 */
package com.selvivo.hero.ui.stories.detail

import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.selvivo.hero.R
import com.selvivo.hero.databinding.StoryDetailItemBinding
import com.selvivo.hero.entities.merchant.stories.Story
import com.selvivo.hero.entities.merchant.stories.StoryAuthor
import com.selvivo.hero.entities.merchant.stories.StoryMedia
import com.selvivo.hero.presentation.stories.detail.StoryDetailItemPresenter
import com.selvivo.hero.ui.NavigationHelper
import com.selvivo.hero.ui.library.extensions.setLinkMovementMethod
import com.selvivo.hero.ui.library.extensions.withClickableSpan
import com.selvivo.hero.ui.video.VideoActivity
import `in`.uncod.android.bypass.Bypass

class StoryDetailItemHolder(
        val binding: StoryDetailItemBinding,
        private val presenter: StoryDetailItemPresenter,
        private val activity: StoryDetailActivity,
        private val storyId: String): RecyclerView.ViewHolder(binding.root), StoryDetailItemPresenter.View {

    /**
     * Subscribes this holder as the presenter's View. Pair each call with onDetach so a reused
     * holder is not left subscribed.
     */
    fun onAttach() {
        presenter.subscribe(this)
    }

    fun onDetach() {
        presenter.unsubscribe()
    }

    override fun showFooter() {

        with(binding) {
            val contact = footerSubtitle.context.getString(R.string.stories_footer_subtitle_feedback)
            // The footer text is the posts_footer string, a space, then the feedback string, and
            // only that last part becomes the clickable span.
            val subtitle = SpannableString(footerSubtitle.context.getString(R.string.posts_footer) + " " + contact)
            subtitle.withClickableSpan(contact) {
                presenter.feedbackClicked()
            }
            footerSubtitle.text = subtitle

            // Without a link movement method, the clickable span never receives taps.
            footerSubtitle.setLinkMovementMethod()
        }
    }

    override fun showGiveFeedback(autoFilledText: String) {
        val context = binding.root.context
        val feedbackTitle = context.getString(R.string.send_feedback_title)
        // The placeholders are filled with plain text replacement, not String.format. For example,
        // "%1s / %2s" becomes the feedback title, " / ", then the do-not-delete text.
        val mailTitle = autoFilledText.replace("%1s", feedbackTitle)
        val doNotDelete = context.getString(R.string.send_feedback_do_not_delete)
        val mailBody = mailTitle.replace("%2s", doNotDelete)
        context.startActivity(NavigationHelper.sendFeedback(context, mailBody))
    }

    override fun showGenericError() {
        // No Op
    }

    fun showStory(story: Story) {
        presenter.bindStory(story)
        // Holders are reused across stories, so the transition name is set or cleared on every
        // bind. This leaves only the story opened from storyId matched to the shared element.
        if (storyId != story.id) {
            binding.media.transitionName = null
        } else {
            binding.media.transitionName = "media"
        }
    }

    override fun showTimeAgo(publishedDate: String) {
        binding.publishDate.text = publishedDate
    }

    override fun showMedia(mediaUrl: String, type: StoryMedia.Type) {
        with (binding) {
            media.visibility = View.VISIBLE
            // Glide shows the placeholder while loading and the error drawable on failure. The
            // listener acts only once a resource is ready.
            Glide.with(media)
                    .load(mediaUrl)
                    .placeholder(R.drawable.ic_story_placeholder)
                    .error(R.drawable.ic_story_error)
                    .listener(listener)
                    .into(media)
        }
    }

    override fun showNoMedia() {
        with(binding.media) {
            // Clearing the bitmap keeps a recycled holder from showing the previous story's image.
            setImageBitmap(null)
            visibility = View.GONE
        }
    }

    override fun showTitle(title: String) {
        binding.title.text = title
    }

    override fun showBody(bodyText: String) {
        with(binding) {
            body.visibility = View.VISIBLE
            // Bypass turns the markdown into a spannable, and LinkMovementMethod lets the
            // resulting link spans respond to taps.
            val bypass = Bypass(body.context)
            body.text = bypass.markdownToSpannable(bodyText)
            body.movementMethod = LinkMovementMethod()
        }
    }

    override fun setupVideoPlayer(url: String) {
        with(binding) {
            videoHint.visibility = View.VISIBLE
            // Tapping the media opens VideoActivity for this url. hideVideoPlayer only hides the
            // hint.
            media.setOnClickListener { root.context.startActivity(VideoActivity.getIntent(root.context, url)) }
        }
    }

    override fun hideVideoPlayer() {
        binding.videoHint.visibility = View.GONE
    }

    override fun showAuthor(author: StoryAuthor) {
        with (binding) {
            // An empty name shows the team in the name view. An empty team shows the name alone.
            // Otherwise both lines are shown.
            if (author.name.isNullOrEmpty()) {
                name.text = author.team
                name.visibility = View.VISIBLE
                team.visibility = View.GONE
            } else if (author.team.isNullOrEmpty()) {
                name.text = author.name
                name.visibility = View.VISIBLE
                team.visibility = View.GONE
            } else {
                name.text = author.name
                team.text = author.team
                name.visibility = View.VISIBLE
                team.visibility = View.VISIBLE
            }

            // Without an avatar, any earlier load is cleared and the avatar view is emptied.
            author.avatar?.let {
                Glide.with(root.context)
                        .load(it)
                        .into(authorAvatar)
            } ?: run {
                Glide.with(root.context).clear(authorAvatar)
                authorAvatar.setImageDrawable(null)
            }
        }

    }


    /**
     * Both callbacks return false, so Glide still sets the drawable or error image into the target
     * itself.
     */
    val listener: RequestListener<Drawable?> = object: RequestListener<Drawable?> {

        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable?>?, isFirstResource: Boolean): Boolean {
            return false
        }


        override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable?>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
            with (binding.media) {
                scaleType = ImageView.ScaleType.CENTER_CROP
            }

            // The activity's transition starts only after an image loads successfully. It is
            // deferred to the next pre-draw so the cropped image is laid out first.
            startPostponedEnterTransition()

            return false
        }
    }

    private fun startPostponedEnterTransition() {
        binding.media.viewTreeObserver
                .addOnPreDrawListener(object: ViewTreeObserver.OnPreDrawListener {
                    override fun onPreDraw(): Boolean {
                        // The listener removes itself so the transition starts once. Returning
                        // true lets the current frame draw.
                        binding.media.viewTreeObserver.removeOnPreDrawListener(this)
                        activity.startPostponedEnterTransition()
                        return true
                    }
                })
    }
}
