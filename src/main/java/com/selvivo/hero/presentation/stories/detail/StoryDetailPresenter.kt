/*
 * Each load runs the given repository fetch on the IO scheduler and shows its stories on the UI
 * scheduler; subscribing loads the first batch and loadMoreStories asks for the next. A batch that
 * comes back empty marks the end, after which loadMoreStories does nothing, and fetch errors are
 * only logged.
 */
package com.selvivo.hero.presentation.stories.detail

import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.di.qualifier.UI
import com.selvivo.hero.domain.feature.errorhandling.HeroLogger
import com.selvivo.hero.domain.repositories.StoriesRepository
import com.selvivo.hero.domain.repositories.TrackingRepository
import com.selvivo.hero.entities.merchant.stories.Story
import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView
import io.reactivex.Single
import io.reactivex.Scheduler
import javax.inject.Inject

/**
 * Pages through the stories one by one: the cached stories first, then further pages as the
 * associate nears the end.
 */
class StoryDetailPresenter @Inject constructor(
    @IO private val ioScheduler: Scheduler,
    @UI private val uiScheduler: Scheduler,
    private val storiesRepository: StoriesRepository,
    private val trackingRepository: TrackingRepository,
    private val heroLogger: HeroLogger
) : BasePresenter<StoryDetailPresenter.View>() {

    // Set by an empty page; no further pages are asked for after it.
    private var allStoriesLoaded = false

    override fun subscribe(view: View) {
        super.subscribe(view)
        loadStories { storiesRepository.fetchStories() }
    }

    fun loadMoreStories() {
        // The flag is never reset, not even by a later subscribe, so paging stays stopped for this
        // presenter.
        if (allStoriesLoaded) return
        loadStories { storiesRepository.fetchMoreStories() }
    }

    fun onBrowseStory() {
        trackingRepository.trackBrowseStories()
    }

    private fun loadStories(fetch: () -> List<Story>) {
        // An empty result is not passed to the view, so it keeps what it already shows; a
        // non-empty one goes to showStories as it arrives.
        Single.fromCallable(fetch)
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({ stories ->
                if (stories.isEmpty()) allStoriesLoaded = true else view?.showStories(stories)
            }, { heroLogger.e(it) })
            .addToDisposables()
    }

    interface View : BaseView {
        fun showStories(stories: List<Story>)
    }
}
