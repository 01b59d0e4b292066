package com.selvivo.hero.presentation.stories.intro

import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.di.qualifier.UI
import com.selvivo.hero.domain.extensions.subscribeFireAndForget
import com.selvivo.hero.domain.feature.errorhandling.HeroLogger
import com.selvivo.hero.domain.feature.time.TimeFormatter
import com.selvivo.hero.domain.interactor.onboarding.MarkIntroStoryRead
import com.selvivo.hero.entities.merchant.stories.StoryAuthor
import com.selvivo.hero.entities.onboarding.IntroModule
import com.selvivo.hero.entities.onboarding.ModuleType
import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView
import io.reactivex.Scheduler
import javax.inject.Inject

/**
 * Drives one page of the intro story detail: the story's text, its picture and, for video
 * modules, the way to play the video.
 */
class IntroStoryDetailItemPresenter @Inject constructor(
    @IO private val ioScheduler: Scheduler,
    @UI private val uiScheduler: Scheduler,
    private val markIntroStoryRead: MarkIntroStoryRead,
    private val heroLogger: HeroLogger,
    private val timeFormatter: TimeFormatter
) : BasePresenter<IntroStoryDetailItemPresenter.View>() {

    fun bindStory(story: IntroModule) {
        view?.showTimeAgo(timeFormatter.storyFormat(story.publishDate))
        story.title?.let { view?.showTitle(it) }

        // Video modules show their placeholder picture and play the media url on tap; other
        // modules show the media url itself as the picture.
        val isVideo = story.type == ModuleType.INTRO || story.type == ModuleType.LOOPING
        val imageUrl = if (isVideo) story.placeholderUrl else story.mediaUrl
        if (imageUrl != null) {
            view?.showMedia(imageUrl)
        } else {
            view?.showNoMedia()
        }

        view?.showBody(story.body)

        story.author?.let { view?.showAuthor(it) }

        val videoUrl = story.mediaUrl
        if (isVideo && videoUrl != null) {
            view?.setupVideoPlayer(videoUrl)
        } else {
            view?.hideVideoPlayer()
        }

        // An unread story is marked as read once; the result is not awaited.
        val storyId = story.id
        if (!story.isRead && storyId != null) {
            story.isRead = true
            markIntroStoryRead.execute(MarkIntroStoryRead.Params(storyId))
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribeFireAndForget(heroLogger)
        }
    }

    interface View : BaseView {
        fun showTimeAgo(publishedDate: String)
        fun showTitle(title: String)
        fun showMedia(mediaUrl: String)
        fun showNoMedia()
        fun showBody(bodyText: String)
        fun showAuthor(author: StoryAuthor)
        fun setupVideoPlayer(url: String)
        fun hideVideoPlayer()
    }
}
