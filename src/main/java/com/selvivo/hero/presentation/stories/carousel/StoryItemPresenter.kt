/*
 * Presents one story card: showStory keeps the story and sends the view its title, its first media
 * or else its body, a video hint and the read badge, while storyClicked later reuses that kept
 * story to clear the badge and open the detail. showStory must run first, since a click before it
 * is ignored. Every view call is skipped while no view is attached.
 */
package com.selvivo.hero.presentation.stories.carousel

import com.selvivo.hero.entities.merchant.stories.Story
import com.selvivo.hero.entities.merchant.stories.StoryMedia
import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView
import javax.inject.Inject

class StoryItemPresenter
@Inject
constructor() : BasePresenter<StoryItemPresenter.View>() {

    private lateinit var story: Story

    fun showStory(story: Story) {
        this.story = story
        view?.showTitle(story.title)

        // Media wins over text, so a story with both shows only its first media item; the body
        // appears only when the media list is empty.
        val firstMedia: StoryMedia? = story.media.firstOrNull()
        if (firstMedia != null) {
            view?.showMedia(firstMedia.url, firstMedia.type)
        } else {
            view?.showBody(story.body)
        }

        // Checks every media item, not just the first, so a story with an image first and a video
        // second still gets the hint.
        val isVideo = story.media.any { it.type == StoryMedia.Type.Video }
        view?.showVideoHint(isVideo)

        if (story.isRead) {
            view?.hideUnreadBadge()
        } else {
            view?.showUnreadBadge()
        }
    }

    fun storyClicked() {
        if (!::story.isInitialized) return

        // Only the badge on screen changes; the kept story's isRead value stays as it was.
        view?.hideUnreadBadge()
        view?.showDetail(story)
    }

    interface View : BaseView {
        fun showTitle(title: String)
        fun showMedia(mediaUrl: String, type: StoryMedia.Type)
        fun showBody(body: String)
        fun showDetail(story: Story)
        fun showUnreadBadge()
        fun hideUnreadBadge()
        fun showVideoHint(shown: Boolean)
    }
}
