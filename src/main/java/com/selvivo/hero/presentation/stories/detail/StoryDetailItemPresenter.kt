/*
 * Fills the story detail view with one story and then records that it was read. bindStory sends
 * the time label, title, first media or a no-media state, body, optional author and video player
 * setup, then marks the story read on the IO scheduler and sends a read event. feedbackClicked
 * loads prefilled support text off the main thread and opens the feedback screen, or shows a
 * generic error if that fails.
 */
package com.selvivo.hero.presentation.stories.detail

import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.di.qualifier.UI
import com.selvivo.hero.domain.extensions.subscribeFireAndForget
import com.selvivo.hero.domain.feature.errorhandling.HeroLogger
import com.selvivo.hero.domain.feature.time.TimeFormatter
import com.selvivo.hero.domain.repositories.StoriesRepository
import com.selvivo.hero.domain.repositories.TrackingRepository
import com.selvivo.hero.domain.usecases.SupportEmailAutoFiller
import com.selvivo.hero.entities.merchant.stories.Story
import com.selvivo.hero.entities.merchant.stories.StoryAuthor
import com.selvivo.hero.entities.merchant.stories.StoryMedia
import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single
import javax.inject.Inject

class StoryDetailItemPresenter
@Inject
constructor(
    @IO private val ioScheduler: Scheduler,
    @UI private val uiScheduler: Scheduler,
    private val storiesRepository: StoriesRepository,
    private val supportEmailAutoFiller: SupportEmailAutoFiller,
    private val heroLogger: HeroLogger,
    private val trackingRepository: TrackingRepository,
    private val timeFormatter: TimeFormatter
) : BasePresenter<StoryDetailItemPresenter.View>() {

    private var story: Story? = null

    fun bindStory(story: Story) {
        this.story = story

        view?.showFooter()
        view?.showTimeAgo(timeFormatter.storyFormat(story.publishedAt))
        view?.showTitle(story.title)

        // Only the first media item decides between showMedia and showNoMedia, and a first item
        // whose url is null also counts as no media.
        val firstMediaUrl = story.media.firstOrNull()
        if (firstMediaUrl?.url != null) {
            view?.showMedia(firstMediaUrl.url, firstMediaUrl.type)
        } else {
            view?.showNoMedia()
        }

        view?.showBody(story.body)

        // When the story has no author, no author call is made at all.
        story.author?.let { view?.showAuthor(it) }

        // The player uses the first video anywhere in the list, so a story with an image first and
        // a video second shows that image and also sets up the player.
        val firstVideo = story.media.firstOrNull { it.type == StoryMedia.Type.Video }
        if (firstVideo != null) {
            view?.setupVideoPlayer(firstVideo.url)
        } else {
            view?.hideVideoPlayer()
        }

        // This subscription is not passed to addToDisposables, so it is not tied to the
        // presenter's disposables and is handed heroLogger for its errors.
        Completable.fromCallable { storiesRepository.markStoryAsRead(story.id) }
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribeFireAndForget(heroLogger)

        // Runs right away on every bind, whatever the result of the mark-as-read call above.
        trackingRepository.trackReadStory(story)
    }

    fun feedbackClicked() {
        Single.fromCallable { supportEmailAutoFiller.fetchAutoFilledContent() }
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe(
                { autoFilledText ->
                    trackingRepository.trackSendFeedback()
                    // The feedback event is tracked only after the prefilled text has loaded.
                    view?.showGiveFeedback(autoFilledText)
                },
                { throwable ->
                    heroLogger.e(throwable)
                    // A failure to build the text is logged and shown as a generic error, and
                    // tracking is skipped.
                    view?.showGenericError()
                }
            ).addToDisposables()
    }

    interface View : BaseView {
        fun showFooter()
        fun showTimeAgo(publishedDate: String)
        fun showTitle(title: String)
        fun showMedia(mediaUrl: String, type: StoryMedia.Type)
        fun showNoMedia()
        fun showBody(bodyText: String)
        fun showAuthor(author: StoryAuthor)
        fun showGiveFeedback(autoFilledText: String)
        fun setupVideoPlayer(url: String)
        fun hideVideoPlayer()
    }
}
