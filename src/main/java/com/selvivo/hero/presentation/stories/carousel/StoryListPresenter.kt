/*
 * Loads pages of stories from the repository on the IO scheduler and hands results to the view on
 * the UI scheduler. loadStories fetches a fresh first page that replaces the list, and
 * loadMoreStories appends later pages until an empty page sets allStoriesLoaded. After that,
 * further loadMoreStories calls return at once. Each subscription goes through addToDisposables,
 * and sectionLabel turns a story's publish time into a header label.
 */
package com.selvivo.hero.presentation.stories.carousel

import androidx.lifecycle.LifecycleOwner
import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.di.qualifier.UI
import com.selvivo.hero.domain.extensions.isNotNull
import com.selvivo.hero.domain.feature.errorhandling.HeroLogger
import com.selvivo.hero.domain.feature.time.TimeFormatter
import com.selvivo.hero.domain.repositories.StoriesRepository
import com.selvivo.hero.entities.merchant.stories.Story
import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView
import io.reactivex.Scheduler
import io.reactivex.Single
import javax.inject.Inject

class StoryListPresenter
@Inject
constructor(
    @IO private val ioScheduler: Scheduler,
    @UI private val uiScheduler: Scheduler,
    private val storiesRepository: StoriesRepository,
    private val timeFormatter: TimeFormatter,
    private val heroLogger: HeroLogger
) : BasePresenter<StoryListPresenter.View>() {

    // Nothing in this class sets the flag back to false, so a later loadStories call does not turn
    // paging back on.
    private var allStoriesLoaded = false

    fun loadStories() {
        Single.fromCallable { storiesRepository.fetchStoriesFresh() }
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe(
                { stories ->
                    if (stories.isEmpty()) {
                        view?.showNoStories()
                    } else {
                        // Passing true makes the view drop any items it already shows before
                        // adding this first page.
                        view?.showStories(stories, clearAllExistingItems = true)
                    }
                },
                { throwable ->
                    heroLogger.e(throwable)
                    // A failed fresh load is logged and then shown the same way as an empty
                    // result.
                    view?.showNoStories()
                }
            ).addToDisposables()
    }

    fun loadMoreStories() {
        if (allStoriesLoaded) return

        // Progress is shown on subscribe and hidden in doFinally, which runs after success, after
        // error and on disposal, so the indicator is not left on screen.
        Single.fromCallable { storiesRepository.fetchMoreStories() }
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .doOnSubscribe { view?.showProgress() }
            .doFinally { view?.hideProgress() }
            .subscribe(
                { stories ->
                    // An empty page means there is nothing more to load
                    if (stories.isEmpty()) {
                        allStoriesLoaded = true
                    } else {
                        view?.showStories(stories)
                    }
                },
                { throwable ->
                    heroLogger.e(throwable)
                }
            ).addToDisposables()
    }

    // A story without a publish time gets an empty label instead of a formatted one.
    fun sectionLabel(story: Story): String = if (story.publishedAt.isNotNull()) {
        timeFormatter.sectionLabelForConversation(story.publishedAt)
    } else {
        ""
    }

    interface View : BaseView, LifecycleOwner {
        fun showNoStories()
        /**
         * Defaults to false so that paged results are added after the items already shown.
         */
        fun showStories(stories: List<Story>, clearAllExistingItems: Boolean = false)
        fun showProgress()
        fun hideProgress()
    }
}
