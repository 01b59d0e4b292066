/*
 * Renders one intro story item. showStory stores the module and sends the view its title, either
 * the placeholder media or the body, a video hint for INTRO and LOOPING types, and the read badge
 * state. storyClicked reuses the stored module, so it does nothing until showStory has run, and
 * every view call is skipped while no view is attached.
 */
package com.selvivo.hero.presentation.stories.intro

import com.selvivo.hero.entities.onboarding.IntroModule
import com.selvivo.hero.entities.onboarding.ModuleType
import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView
import javax.inject.Inject

class IntroStoryItemPresenter @Inject constructor() : BasePresenter<IntroStoryItemPresenter.View>() {

    /**
     * Stays null until showStory runs, which keeps storyClicked a no-op before then.
     */
    private var story: IntroModule? = null

    fun showStory(story: IntroModule) {
        this.story = story
        story.title?.let {
            view?.showTitle(it)
        }

        val placeholderUrl = story.placeholderUrl
        // A placeholder URL takes precedence, so the body is shown only when there is no
        // placeholder.
        if (placeholderUrl != null) {
            view?.showMedia(placeholderUrl)
        } else {
            view?.showBody(story.body)
        }

        view?.let {
            val hasVideoHint = when (story.type) {
                ModuleType.INTRO,
                ModuleType.LOOPING -> true
                else -> false
            }
            it.showVideoHint(hasVideoHint)
        }

        if (story.isRead) {
            view?.hideUnreadBadge()
        } else {
            view?.showUnreadBadge()
        }
    }

    fun storyClicked() {
        story?.let {
            view?.let {
                // The badge is hidden on the view only; the stored module's isRead value is left
                // unchanged.
                it.hideUnreadBadge()
                it.showDetail(story!!)
            }
        }
    }

    interface View : BaseView {
        fun showTitle(title: String)
        fun showBody(body: String)
        fun showMedia(mediaUrl: String)
        fun showUnreadBadge()
        fun hideUnreadBadge()
        fun showVideoHint(shown: Boolean)
        fun showDetail(story: IntroModule)
    }
}
