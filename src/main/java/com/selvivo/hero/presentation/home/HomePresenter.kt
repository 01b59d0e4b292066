/*
 * Drives a home screen by loading the user name, home or intro stories, monthly insights, the
 * agent rating, assistant content, UX events and shoppable stories, and pushing the results to a
 * View. Every Rx chain subscribes on the I/O scheduler and observes on the UI scheduler, so all
 * View calls happen on the UI scheduler. Lifecycle creation reads settings, which set the
 * shoppable stories flag and may load that list. Each resume reloads the user and the home
 * sections unless the associate is deactivated. The flags waitingForApproval and
 * shoppableStoriesEnabled decide which loads run, and the cached story list and insight pages are
 * shared by the click and pager handlers.
 */
package com.selvivo.hero.presentation.home

import androidx.lifecycle.LifecycleOwner

import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.di.qualifier.UI
import com.selvivo.hero.domain.extensions.isNull
import com.selvivo.hero.domain.feature.cache.shoppablestories.PendingShoppableStoryCache
import com.selvivo.hero.domain.feature.device.ServiceRunningWrapper
import com.selvivo.hero.domain.feature.errorhandling.HeroLogger
import com.selvivo.hero.domain.interactor.assistant.GetAssistantContentUseCase
import com.selvivo.hero.domain.interactor.merchant.GetAgentRatingUseCase
import com.selvivo.hero.domain.interactor.onboarding.GetIntroStories
import com.selvivo.hero.domain.interactor.settings.GetSettings
import com.selvivo.hero.domain.interactor.shoppablestories.DeleteAllFailedShoppableStoriesUseCase
import com.selvivo.hero.domain.repositories.InsightsRepository
import com.selvivo.hero.domain.repositories.ShoppableStoriesOverviewRepository
import com.selvivo.hero.domain.repositories.ShoppableStoriesUploadRepository
import com.selvivo.hero.domain.repositories.ShoppableStoriesWatchRepository
import com.selvivo.hero.domain.repositories.StoriesRepository
import com.selvivo.hero.domain.repositories.TrackingRepository
import com.selvivo.hero.domain.repositories.UserRepository
import com.selvivo.hero.domain.repositories.UxEventsRepository
import com.selvivo.hero.entities.assistant.AssistantContent
import com.selvivo.hero.entities.associate.MonthlyInsight
import com.selvivo.hero.entities.associate.ShoppableStoryUploadState
import com.selvivo.hero.entities.merchant.stories.Story
import com.selvivo.hero.entities.onboarding.IntroModule
import com.selvivo.hero.entities.shoppablestories.ShoppableStory
import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView

import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.Disposable

import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Locale

import javax.inject.Inject

import timber.log.Timber

/**
 * Receives its schedulers, repositories and use cases by injection and is driven through
 * BasePresenter lifecycle callbacks; the setters for approval and deactivation only affect loads
 * that start after they are called.
 */
class HomePresenter @Inject constructor(
    @IO private val ioScheduler: Scheduler,
    @UI private val uiScheduler: Scheduler,
    private val heroLogger: HeroLogger,
    private val userRepository: UserRepository,
    private val getAgentRatingUseCase: GetAgentRatingUseCase,
    private val getIntroStories: GetIntroStories,
    private val insightsRepository: InsightsRepository,
    private val storiesRepository: StoriesRepository,
    private val shoppableStoriesOverviewRepository: ShoppableStoriesOverviewRepository,
    private val trackingRepository: TrackingRepository,
    private val uxEventsRepository: UxEventsRepository,
    private val getSettings: GetSettings,
    private val getAssistantContentUseCase: GetAssistantContentUseCase,
    private val deleteAllFailedShoppableStoriesUseCase: DeleteAllFailedShoppableStoriesUseCase,
    private val pendingShoppableStoryCache: PendingShoppableStoryCache,
    private val shoppableStoriesUploadRepository: ShoppableStoriesUploadRepository,
    private val shoppableStoriesWatchRepository: ShoppableStoriesWatchRepository,
    private val serviceRunningWrapper: ServiceRunningWrapper
) : BasePresenter<HomePresenter.View>() {

    interface View : BaseView, LifecycleOwner {

        fun showName(name: String)
        /**
         * Passing true replaces whatever the list already shows; loadPosts always passes true, so
         * a reload never appends duplicates.
         */
        fun showStories(stories: List<Story>, clearAllExistingItems: Boolean = false)
        fun submitFailedShoppableStory(pendingShoppableStoryId: Long)
        fun nextInsightMonth()
        fun previousInsightMonth()
        fun displayInsightMonth(month: String, animate: Boolean)
        fun setPreviousMonthState(visible: Boolean, dimmed: Boolean)
        fun setNextMonthState(visible: Boolean, dimmed: Boolean)
        fun addMonthlyInsights(insights: List<MonthlyInsight>)
        fun showMonthlyInsights(insights: List<MonthlyInsight>)
        fun showRating(rating: String)
        fun showNoRating()
        fun showAssistant()
        fun showAssistantContent(assistantContent: List<AssistantContent>)
        fun refreshAvailability()
        fun showMenu()
        fun showIntroStories(stories: List<IntroModule>)
        fun showNoStories()
        fun showWaitingForApprovalSheet()
        fun showUnavailableInWaitingForApprovalState()
        fun showAllStories()
        fun showStarRatingInfo()
        fun openNewStory()
        fun showBrowseStoriesButton()
        fun showShoppableStoriesItems(stories: List<ShoppableStory>)
        fun showOnlyShoppableStoriesCreate()
        fun showShoppableStoriesSkeleton()
        fun showShoppableStoryUploadFailed()

        /**
         * initialStoryItemId is null for an ordinary tap; a notification passes the item id so the
         * viewer can start at that item.
         */
        fun showShoppableStory(
            currentIndex: Int,
            shoppableStories: List<ShoppableStory>,
            initialStoryItemId: String?
        )

        fun stopOpenShoppableStoriesAnimation()
        fun scrollShoppableStoriesList(index: Int)
        fun shoppableStoriesScrollUpdated(listIndex: Int)
        /**
         * Receives a fraction rather than a percentage; for example, an upload state reporting 42
         * arrives here as 0.42.
         */
        fun setShoppableStoriesUploadProgress(progress: Float)
        fun startShoppableStoriesCompressionAnimation()
        fun stopShoppableStoriesUploadAnimation()
        fun showRetryConnectionError()
    }

    /**
     * When true, onLifecycleCreate and onLifecycleResume skip every load, so the screen keeps
     * whatever it showed before.
     */
    private var deactivated = false
    var practiceAvailable = false
    private var waitingForApproval = false
    /**
     * Reflects whether the insights repository reported more pages after the last fetch; it is
     * refreshed on every fresh or paged load.
     */
    private var loadMoreInsights = false
    private var shoppableStoriesEnabled = false
    /**
     * Lets the first onBrowseStats call pass without tracking; only later calls are reported.
     */
    private var statsBrowsed = false
    /**
     * Stops the failed-upload prompt from being shown again while it is open; only retry and
     * discard clear it.
     */
    private var isRetrySSDialogShowing = false
    private val insights = mutableListOf<MonthlyInsight>()
    /**
     * Stays null until the first successful shoppable stories load; openStory does nothing and
     * notification requests are parked while it is null.
     */
    private var shoppableStoryList: List<ShoppableStory>? = null
    /**
     * Kept so that the next resume can dispose the index observer started when a story viewer was
     * opened.
     */
    private var currentShoppableStoryIndexDisposable: Disposable? = null

    // Story opened from a notification before the shoppable stories were loaded
    private var storyIdFromNotification: Pair<String, String>? = null
    /**
     * Formats an insight date as an abbreviated month name followed by a four-digit year, in the
     * device's default locale.
     */
    private val insightMonthFormat = SimpleDateFormat("MMM yyyy", Locale.getDefault())

    /**
     * Because shoppableStoriesEnabled is only set once settings arrive, a resume that runs before
     * then skips shoppable stories, and checkSettings loads them itself.
     */
    private val shouldShowShoppableStories: Boolean
        get() = shoppableStoriesEnabled && !waitingForApproval

    fun setWaitingForApproval(waitingForApproval: Boolean) {
        this.waitingForApproval = waitingForApproval
    }

    fun setAssociateDeactivated(deactivated: Boolean) {
        this.deactivated = deactivated
    }

    /**
     * Settings are read once per creation, not on every resume.
     */
    override fun onLifecycleCreate() {
        super.onLifecycleCreate()

        if (!deactivated) {
            checkSettings()
        }
    }

    /**
     * Disposes the previous index observer so a story viewer opened earlier cannot scroll the list
     * after returning to this screen.
     */
    override fun onLifecycleResume() {
        super.onLifecycleResume()
        currentShoppableStoryIndexDisposable?.dispose()

        if (!deactivated) {
            loadUser()
            getHome()
        }
    }

    /**
     * While approval is pending, only intro stories, rating and assistant content load; otherwise
     * failed uploads are checked before the upload state is observed, so a Complete state can
     * trigger a fresh check.
     */
    fun getHome() {
        if (waitingForApproval) {
            getView()?.showUnavailableInWaitingForApprovalState()
            showIntroStories()
            loadRating()
            getAssistantContent()
        } else {
            checkFailedShoppableStories()
            checkShoppableStoriesUploadInProgress()
            loadPosts()

            loadMonthlyInsights()
            loadRating()
        }

        if (shouldShowShoppableStories) {
            loadShoppableStories()
        }

        loadUxEvents()
    }

    fun getAssistantContent() {
        assistantContent()
    }

    /**
     * Passes true so the repository is asked to drop its cache before fetching.
     */
    fun refreshShoppableStories() {
        if (!shouldShowShoppableStories) return

        loadShoppableStories(true)
    }

    private fun assistantContent() {
        getAssistantContentUseCase.execute(null)
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({
                getView()?.showAssistantContent(it)
            }, {
                Timber.e(it)
            })
            .also { addToDisposables(it) }
    }

    /**
     * Shows intro stories instead of home stories while approval is pending, matching the split in
     * getHome.
     */
    private fun refreshStories() {
        if (waitingForApproval) {
            showIntroStories()
        } else {
            loadPosts()
        }
    }

    /**
     * The fetched events are not used here; the call runs for its effect in the repository, and
     * only failures are logged.
     */
    private fun loadUxEvents() {
        Single.fromCallable { uxEventsRepository.fetchUxEvents() }
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({
            }, {
                Timber.e(it)
            })
            .also { addToDisposables(it) }
    }

    private fun loadUser() {
        Single.fromCallable { userRepository.fetchUser() }
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({ user ->
                getView()?.showName(user.firstName)
            }, {
                Timber.e(it)
            })
            .also { addToDisposables(it) }
    }

    /**
     * Loads the agent rating and shows it with exactly two fraction digits, or shows the no-rating
     * state when the rating is null, zero or fails to load.
     */
    private fun loadRating() {
        getAgentRatingUseCase.execute(null)
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({
                if (it.rating.isNull()) {
                    getView()?.showNoRating()
                    return@subscribe
                }

                val format = NumberFormat.getNumberInstance()
                format.maximumFractionDigits = 2
                format.minimumFractionDigits = 2
                // A rating of exactly 0.0 is treated like a missing rating; otherwise, with an
                // English locale for example, 4.5 becomes "4.50" and 4.567 becomes "4.57".
                if (it.rating == 0.0) {
                    getView()?.showNoRating()
                } else {
                    val rating = it.rating.let { rating ->
                        format.format(rating)
                    }
                    getView()?.showRating(rating)
                }
            }, {
                Timber.e(it)
                getView()?.showNoRating()
            })
            .also { addToDisposables(it) }
    }

    /**
     * Clears the approval flag first, so shouldShowShoppableStories can become true in the same
     * call; the skeleton is shown as a placeholder before the cache-clearing reload.
     */
    fun associateApproved() {
        setWaitingForApproval(false)

        loadPosts()
        loadMonthlyInsights()
        if (shouldShowShoppableStories) {
            getView()?.showShoppableStoriesSkeleton()
            refreshShoppableStories()
        }
        getView()?.refreshAvailability()
    }

    private fun loadPosts() {
        // The browse button appears straight away, before the fetch; an empty result and an error
        // both end in the no-stories state.
        getView()?.showBrowseStoriesButton()

        Single.fromCallable { storiesRepository.fetchHomeStories() }
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({
                if (it.isEmpty()) {
                    getView()?.showNoStories()
                } else {
                    getView()?.showStories(it, true)
                }
            }, {
                Timber.e(it)
                getView()?.showNoStories()
            })
            .also { addToDisposables(it) }
    }

    /**
     * On success, stores the list before anything reads it, renders it, replays the current upload
     * state once and then opens any story parked by a notification; on failure, only the create
     * entry is shown.
     */
    private fun loadShoppableStories(clearCache: Boolean = false) {
        Single.fromCallable {
            shoppableStoriesOverviewRepository.fetchShoppableStories(clearCache)
        }
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({
                shoppableStoryList = it
                getView()?.showShoppableStoriesItems(it)
                // The stored upload state may be null, in which case no animation is started.
                val uploadState = shoppableStoriesUploadRepository.getUploadState()
                uploadState?.let {
                    shouldShowShoppableStoriesUploadAnimation(it)
                }
                // This must run after shoppableStoryList is assigned, because
                // openShoppableStoryFromNotification reads it and clears the parked request.
                storyIdFromNotification?.let {
                    openShoppableStoryFromNotification(it.first, it.second)
                }
            }, {
                Timber.e(it)
                getView()?.showOnlyShoppableStoriesCreate()
            })
            .also { addToDisposables(it) }
    }

    /**
     * Seeds the pager with one placeholder insight so it has a page before real data arrives;
     * toList hands the View a copy of the backing list.
     */
    fun initMonthlyInsights() {
        insights.clear()
        insights.addAll(listOf(MonthlyInsight.emptyObject()))
        getView()?.showMonthlyInsights(insights.toList())
    }

    /**
     * Replaces the whole insight list with the first page; nothing is fetched while approval is
     * pending.
     */
    private fun loadMonthlyInsights() {
        if (!waitingForApproval) {
            Single.fromCallable { insightsRepository.fetchInsightsFresh() }
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({
                    // isFinalPage is read only after the fetch, so it describes the page that was
                    // just loaded.
                    loadMoreInsights = !insightsRepository.isFinalPage
                    insights.clear()
                    insights.addAll(it)
                    getView()?.showMonthlyInsights(it)
                }, {
                    Timber.e(it)
                })
                .also { addToDisposables(it) }
        }
    }

    fun canLoadMoreInsights(): Boolean {
        return loadMoreInsights
    }

    /**
     * Appends the next page to both the local list and the View, so positions passed to
     * insightPageSelected stay aligned with the pager.
     */
    fun loadMoreInsights() {
        Single.fromCallable { insightsRepository.fetchMoreInsights() }
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({
                loadMoreInsights = !insightsRepository.isFinalPage
                insights.addAll(it)
                getView()?.addMonthlyInsights(it)
            }, {
                Timber.e(it)
            })
            .also { addToDisposables(it) }
    }

    fun menuClicked() {
        getView()?.showMenu()
    }

    fun starRatingClicked() {
        getView()?.showStarRatingInfo()
    }

    /**
     * Both arrows start hidden, and with a single insight they stay hidden. With three insights,
     * position 0 shows previous normal and next dimmed, and position 2 shows previous dimmed and
     * next normal only if the final page is loaded; otherwise both are normal because more pages
     * can follow. Positions beyond the list are ignored.
     */
    fun insightPageSelected(position: Int, scrolled: Boolean = false) {
        if (position >= insights.size) return
        val insight = insights[position]
        getView()?.displayInsightMonth(insightMonthFormat.format(insight.date), scrolled)

        getView()?.setPreviousMonthState(false, false)
        getView()?.setNextMonthState(false, false)
        if (insights.size > 1) {
            if (position == 0) {
                getView()?.setPreviousMonthState(true, false)
                getView()?.setNextMonthState(true, true)
            } else if (position == insights.size - 1 && insightsRepository.isFinalPage) {
                getView()?.setPreviousMonthState(true, true)
                getView()?.setNextMonthState(true, false)
            } else {
                getView()?.setPreviousMonthState(true, false)
                getView()?.setNextMonthState(true, false)
            }
        }
    }

    fun onBrowseStory() {
        trackingRepository.trackBrowseStories()
    }

    fun onBrowseStats() {
        if (!statsBrowsed) {
            statsBrowsed = true
            return // the first call is not tracked
        }
        trackingRepository.trackBrowseStats()
    }

    /**
     * A failure falls back to the no-stories state instead of leaving the list empty.
     */
    private fun showIntroStories() {
        getIntroStories
            .execute(null)
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({
                getView()?.showIntroStories(it)
            }, {
                getView()?.showNoStories()
            })
            .also { addToDisposables(it) }
    }

    fun showAllStories() {
        getView()?.showAllStories()
    }

    fun newStoryClicked() {
        trackingRepository.trackCreateNewShoppableStories()
        getView()?.openNewStory()
    }

    /**
     * Does nothing until the list has loaded; an index outside the list, including -1 from a
     * failed lookup, is only logged. The position passed to shoppableStoriesScrollUpdated is
     * one-based, so index 2 reports 3.
     */
    fun openStory(index: Int, initialStoryItemId: String? = null, openRoute: String = "Home Page") {
        shoppableStoryList?.let {
            val shoppableStory = it.getOrNull(index)
            if (shoppableStory != null) {
                trackingRepository.trackOpenSS(
                    storyId = shoppableStory.id,
                    creatorId = shoppableStory.creator?.id,
                    creatorType = trackingRepository.getSSCreatorType(shoppableStory.myStory),
                    openRoute = openRoute
                )
                // The index observer is started before the viewer opens, so index changes made
                // inside the viewer scroll the home list.
                observeShoppableStoriesCurrentIndex()
                getView()?.showShoppableStory(index, it, initialStoryItemId)
                getView()?.shoppableStoriesScrollUpdated(index + 1)
            } else {
                Timber.e("Shoppable story index not found: $index")
            }
        }
    }

    fun shoppableStoriesScrollStopped(startTime: Long, endTime: Long) {
        // The duration is endTime minus startTime, in whatever unit the caller supplies, truncated
        // to Int.
        trackingRepository.trackBrowseShoppableStories(endTime.minus(startTime).toInt())
    }

    fun retryFailedShoppableStorySubmission() {
        trackingRepository.trackRetryUploadSS(
            retryType = "On-Screen"
        )
        // Each failed id is converted to Long, marked pending again in the cache and then handed
        // to the View for resubmission, so the cache shows it as pending before the upload
        // restarts.
        pendingShoppableStoryCache.getAllFailedShoppableStoryId().map {
            it.toLong()
        }.forEach {
            pendingShoppableStoryCache.setPendingShoppableStory(it)
            getView()?.submitFailedShoppableStory(it)
        }
        isRetrySSDialogShowing = false
    }

    /**
     * doAfterTerminate runs after both success and error, so the list is reloaded with the cache
     * cleared and the prompt flag is reset either way; the subscription is registered through
     * disposeOnDestroy rather than addToDisposables.
     */
    fun discardFailedShoppableStorySubmission() {
        deleteAllFailedShoppableStoriesUseCase.execute(null)
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .doAfterTerminate {
                loadShoppableStories(true)
                isRetrySSDialogShowing = false
            }
            .subscribe({
                Timber.i("Pending shoppable story deleted")
            }, {
                Timber.e(it)
            })
            .also { disposeOnDestroy(it) }
    }

    fun updateCurrentShoppableStoryPosition(centerX: Int, centerY: Int) {
        shoppableStoriesWatchRepository.setStoryCoordinates(centerX, centerY)
    }

    /**
     * Converts the repository's zero-based index into the one-based position the View expects, and
     * does nothing when no index is stored.
     */
    fun shoppableStoriesNewIndexScrolled() {
        shoppableStoriesWatchRepository.getCurrentStoryIndex()?.let {
            getView()?.shoppableStoriesScrollUpdated(it.toInt() + 1)
        }
    }

    /**
     * Only the first matching branch runs. Stories that are marked failed here are not prompted in
     * the same call; the prompt appears on a later check, for example after an upload completes or
     * on the next resume.
     */
    fun checkFailedShoppableStories() {
        if (isRetrySSDialogShowing)
            return
        when {
            pendingShoppableStoryCache.hasFailedShoppableStory -> {
                isRetrySSDialogShowing = true
                getView()?.showShoppableStoryUploadFailed()
            }
            // pending stories left behind by a stopped upload service are marked as failed
            !serviceRunningWrapper.isShoppableStoriesServiceRunning() && pendingShoppableStoryCache.getHasPendingShoppableStoryWithCompressionCompleted() -> {
                pendingShoppableStoryCache.setAllPendingToFailed()
            }
        }
    }

    /**
     * distinctUntilChanged stops repeated identical states from restarting animations; the
     * subscription is registered through disposeOnPause, and getHome subscribes again on each
     * resume.
     */
    private fun checkShoppableStoriesUploadInProgress() {
        shoppableStoriesUploadRepository.observeUploadState()
            .distinctUntilChanged()
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({
                Timber.d("Shoppable Story Upload State has been updated - $it")
                shouldShowShoppableStoriesUploadAnimation(it)
            }, {
                Timber.e(it)
            })
            .also { disposeOnPause(it) }
    }

    /**
     * The first emission is skipped because it reflects the story that was just opened; later
     * changes scroll the list. For example, if a story opens at 2 and the stream emits 2 and then
     * 3, only 3 scrolls. The locals are captured fresh for each opened viewer.
     */
    private fun observeShoppableStoriesCurrentIndex() {
        var lastIndex = 0
        var firstEmission = true
        currentShoppableStoryIndexDisposable = shoppableStoriesWatchRepository.observeCurrentStoryIndex()
            .distinctUntilChanged()
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({ index ->
                if (firstEmission) {
                    firstEmission = false
                } else if (index != lastIndex) {
                    getView()?.scrollShoppableStoriesList(index)
                }
                lastIndex = index
            }, {
                Timber.e(it)
            })
            .also {
                disposeOnDestroy(it)
            }
    }

    /**
     * Maps each upload state to an animation call; UploadInProgress carries a percentage that is
     * divided by 100, so 75 becomes 0.75.
     */
    private fun shouldShowShoppableStoriesUploadAnimation(uploadState: ShoppableStoryUploadState) {
        if (uploadState == ShoppableStoryUploadState.CompressionInProgress) {
            getView()?.startShoppableStoriesCompressionAnimation()
        } else if (uploadState is ShoppableStoryUploadState.UploadInProgress) {
            getView()?.setShoppableStoriesUploadProgress(uploadState.progress.toFloat() / 100)
        } else if (uploadState == ShoppableStoryUploadState.Complete) {
            // ServiceNotRunning replaces Complete in the repository before the failure check runs,
            // which may then show the failed-upload prompt.
            shoppableStoriesUploadRepository.newUploadState(ShoppableStoryUploadState.ServiceNotRunning)
            getView()?.stopShoppableStoriesUploadAnimation()
            checkFailedShoppableStories()
        } else if (uploadState == ShoppableStoryUploadState.ServiceNotRunning) {
            Timber.d("No background upload in progress for Shoppable Stories")
        }
    }

    /**
     * Pull-to-refresh reloads every section except the user name and UX events, and reloads
     * shoppable stories with the cache cleared when they are shown.
     */
    fun refresh() {
        trackingRepository.trackPullToRefresh()
        getView()?.refreshAvailability()
        getAssistantContent()
        refreshStories()
        refreshShoppableStories()
        loadMonthlyInsights()
        loadRating()
    }

    private fun checkSettings() {
        getSettings.execute(null)
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({
                // The flag is stored before shouldShowShoppableStories is read, so the first
                // shoppable load after creation happens here with the skeleton shown first.
                shoppableStoriesEnabled = it.shoppableStoriesEnabled
                if (it.assistantEnabled) {
                    getView()?.showAssistant()
                }

                if (shouldShowShoppableStories) {
                    getView()?.showShoppableStoriesSkeleton()
                    loadShoppableStories()
                }
            }, {
                Timber.e(it)
            })
            .also { addToDisposables(it) }
    }

    /**
     * If the list is loaded, the story's index is looked up by group id and opened at the given
     * item with the "Push" route, and the parked request is cleared. Otherwise the pair is parked
     * until loadShoppableStories succeeds. An unknown group id gives index -1, which openStory
     * only logs, and the request is dropped.
     */
    fun openShoppableStoryFromNotification(groupId: String, shoppableStoryId: String) {
        val list = shoppableStoryList
        storyIdFromNotification = if (list != null) {
            val index = list.indexOfFirst { it.id == groupId }
            openStory(index, shoppableStoryId, "Push")
            null
        } else {
            Pair(groupId, shoppableStoryId)
        }
    }

    /**
     * Only forwards the call to the View; this method changes no insight state.
     */
    fun previousInsightMonth() {
        getView()?.previousInsightMonth()
    }

    fun nextInsightMonth() {
        getView()?.nextInsightMonth()
    }
}
