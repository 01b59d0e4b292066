/*
 * Drives a pager of shoppable stories by tracking the current story index and the pager's scroll
 * state, then turning taps, swipes and page changes into view commands while reporting navigation
 * to the tracking and watch repositories. init must run first, because every navigation check
 * reads the list and index it stores. pageScrollStateChanged keeps pageState current, and
 * pageAdapterTapReleased acts on a tap only while that state is Idle. finish sets dismiss so the
 * next idle scroll state no longer resumes playback. The watch repository's current circle
 * coordinates feed both the opening transition and the closing animation.
 */
package com.selvivo.hero.presentation.shoppablestories.view

import androidx.viewpager.widget.ViewPager
import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.di.qualifier.UI
import com.selvivo.hero.domain.repositories.ShoppableStoriesWatchRepository
import com.selvivo.hero.domain.repositories.TrackingRepository
import com.selvivo.hero.entities.shoppablestories.ShoppableStory
import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView
import io.reactivex.Scheduler
import javax.inject.Inject

class ShoppableStoriesPresenter @Inject constructor(
    @IO val ioScheduler: Scheduler,
    @UI val uiScheduler: Scheduler,
    private val shoppableStoriesWatchRepository: ShoppableStoriesWatchRepository,
    private val trackingRepository: TrackingRepository
) : BasePresenter<ShoppableStoriesPresenter.View>() {

    companion object {
        /**
         * A click released within 500 ms moves between items, while a longer hold only ends the
         * pause.
         */
        private const val ACTION_UP_TIME = 500L
    }

    private var currentStoriesIndex: Int = 0
    private var shoppableStoriesList: List<ShoppableStory>? = null
    /**
     * This is null when the list is unset or the index falls outside it, for example index 3 in a
     * 3-story list.
     */
    private val currentStories get() = shoppableStoriesList?.getOrNull(currentStoriesIndex)

    private val circleCoordinates get() = shoppableStoriesWatchRepository.currentStoryCoordinates

    private var pageState = PageState.Idle
    /**
     * Set by playNextStory and playPreviousStory so the next pageSelected skips recording a manual
     * navigation type, and pageSelected clears it again.
     */
    private var autoNavigation = false
    /**
     * Starts true so the postponed transition is started at most once per presenter.
     */
    private var transitionPending = true
    private var dismiss = false

    override fun onLifecycleDestroy() {
        trackingRepository.trackOpenHome("Shoppable Stories View")
        super.onLifecycleDestroy()
    }

    fun init(currentStoriesIndex: Int, shoppableStoriesList: List<ShoppableStory>, initialStoryItemId: String?) {
        this.currentStoriesIndex = currentStoriesIndex
        this.shoppableStoriesList = shoppableStoriesList

        // With an empty list or an out-of-range index, the pager is never initialised.
        if (currentStories == null) return

        view?.initPager(
            currentStoriesIndex,
            shoppableStoriesList,
            initialStoryItemId
        )
    }

    fun circularRevealFinished() {
        shoppableStoriesWatchRepository.newStoryIndex(currentStoriesIndex)
    }

    fun playNextStory() {
        // A null list counts as size 0, so the else branch closes the screen.
        val storiesListSize = shoppableStoriesList?.size ?: 0
        autoNavigation = true
        // With 3 stories, index 1 advances to the next story, while index 2 closes with autoClose
        // true.
        if (currentStoriesIndex < storiesListSize - 1) {
            view?.playNextStory()
        } else {
            finish(true)
        }
    }

    fun playPreviousStory() {
        autoNavigation = true
        // The first story has nothing before it, so it restarts instead.
        if (currentStoriesIndex == 0) {
            view?.restartStory()
        } else {
            view?.playPreviousStory()
        }
    }

    fun swipeDownToClose() = finish(false)

    fun pageAdapterTapStarted() {
        view?.tapToPauseStarted()
    }

    fun pageAdapterTapReleased(
        timeSinceActionDown: Long,
        leftSide: Boolean,
        clickAction: Boolean,
        leftSwipe: Boolean?
    ) {
        // With a null list the last index works out to -1, so isLastCard is false for every valid
        // index.
        val isLastCard = currentStoriesIndex == (shoppableStoriesList?.size ?: 0) - 1
        // A swipe with leftSwipe true on the first story, or false on the last, has no page to
        // move to, so it closes the screen; a null leftSwipe never closes.
        if (leftSwipe == true && currentStoriesIndex == 0 || leftSwipe == false && isLastCard) {
            finish(false)
            return
        }
        // Taps are ignored while the pager is dragging, settling or has just selected a page.
        if (pageState != PageState.Idle) return

        // A click released after 300 ms on the left side goes to the previous item, while one
        // released after 600 ms only resumes playback.
        if (clickAction && (timeSinceActionDown < ACTION_UP_TIME)) {
            if (leftSide) {
                view?.goToPreviousItem()
            } else {
                view?.goToNextItem()
            }
        } else {
            view?.tapToPauseReleased()
        }
    }

    fun pageSelected(index: Int) {
        if (!autoNavigation) {
            // Moving from index 2 to 1 records "Back", and any move to an equal or higher index
            // records "Skip".
            val navigationType = if (currentStoriesIndex > index) "Back" else "Skip"
            trackingRepository.setNavigateSSWatchType(navigationType)
        }
        autoNavigation = false
        currentStoriesIndex = index
        // Selected blocks taps until the scroll state next reports idle.
        pageState = PageState.Selected
        view?.setNewStoryIndex()
        shoppableStoriesWatchRepository.newStoryIndex(currentStoriesIndex)
        trackNavigateStory()
    }

    fun pageScrollStateChanged(state: Int) {
        pageState = when (state) {
            ViewPager.SCROLL_STATE_DRAGGING -> PageState.Dragging
            ViewPager.SCROLL_STATE_SETTLING -> PageState.Settling
            ViewPager.SCROLL_STATE_IDLE -> {
                // Once finish has run, playback is not resumed while the dismiss is in progress.
                if (!dismiss) {
                    view?.tapToPauseReleased()
                }
                PageState.Idle
            }
            else -> PageState.Idle
        }
    }

    fun dismissingView() {
        view?.circularDismissAnimation(
            circleCoordinates?.first,
            circleCoordinates?.second
        )
        // The coordinates are passed to the animation before the repository is cleared.
        shoppableStoriesWatchRepository.clear()
    }

    fun shouldStartPostponedTransition() {
        if (transitionPending) {
            transitionPending = false
            view?.startPostponedTransition(
                circleCoordinates?.first,
                circleCoordinates?.second
            )
        }
    }

    /**
     * The item id comes from the item at the story's initialIndex, and it is null when the story
     * has no item at that position.
     */
    private fun trackNavigateStory() =
        trackingRepository.trackNavigateSS(
            creatorId = currentStories?.creator?.id,
            storyId = currentStories?.id,
            storyItemId = currentStories?.let { shoppableStory ->
                shoppableStory.items?.getOrNull(shoppableStory.initialIndex)?.id
            },
            creatorType = trackingRepository.getSSCreatorType(currentStories?.myStory)
        )

    private fun finish(autoClose: Boolean) {
        dismiss = true
        view?.dismiss(autoClose)
    }

    interface View : BaseView {

        fun initPager(
            currentPageIndex: Int,
            shoppableStoriesList: List<ShoppableStory>,
            initialStoryItemId: String?
        )

        fun circularDismissAnimation(
            centerX: Int?,
            centerY: Int?
        )

        fun startPostponedTransition(
            centerX: Int?,
            centerY: Int?
        )

        fun playNextStory()
        fun playPreviousStory()

        fun goToNextItem()
        fun goToPreviousItem()
        fun restartStory()

        fun setNewStoryIndex()

        fun dismiss(autoClose: Boolean)

        fun tapToPauseStarted()
        fun tapToPauseReleased()
    }

    internal enum class PageState {
        Dragging,
        Idle,
        Settling,
        Selected
    }
}
