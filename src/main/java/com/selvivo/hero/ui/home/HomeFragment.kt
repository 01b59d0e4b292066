/*
 * Inflates the home layout, adds the dashboard layout into its content area and keeps the
 * dashboard sections in a Dashboard. That Dashboard exists only between onCreateView and
 * onDestroyView. onViewCreated wires the rails, the insight pager and the buttons, then subscribes
 * HomePresenter and AvailabilityPresenter. Both presenters report back through the View methods
 * here, which toggle views, feed adapters or start other screens. MainActivity drives the rest
 * through the public methods, and the approval and deactivated flags are written back into the
 * arguments so a recreated view starts from the latest values.
 */
package com.selvivo.hero.ui.home

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.selvivo.hero.R
import com.selvivo.hero.databinding.AvailabilityButtonBinding
import com.selvivo.hero.databinding.HomeBinding
import com.selvivo.hero.entities.assistant.AssistantContent
import com.selvivo.hero.entities.associate.AssociateAvailability
import com.selvivo.hero.entities.associate.MonthlyInsight
import com.selvivo.hero.entities.merchant.stories.Story
import com.selvivo.hero.entities.onboarding.IntroModule
import com.selvivo.hero.entities.shoppablestories.ShoppableStory
import com.selvivo.hero.presentation.chats.AvailabilityPresenter
import com.selvivo.hero.presentation.home.HomePresenter
import com.selvivo.hero.presentation.home.insights.InsightPresenter
import com.selvivo.hero.presentation.stories.carousel.StoryItemPresenter
import com.selvivo.hero.presentation.stories.intro.IntroStoryItemPresenter
import com.selvivo.hero.service.ShoppableStoriesService
import com.selvivo.hero.ui.home.insights.InsightAdapter
import com.selvivo.hero.ui.home.insights.starrating.StarRatingActivity
import com.selvivo.hero.ui.library.dialog.TryAgainOkayDialog
import com.selvivo.hero.ui.library.mapper.MapperFactory
import com.selvivo.hero.ui.shoppablestories.creation.ShoppableStoriesCaptureActivity
import com.selvivo.hero.ui.shoppablestories.view.ShoppableStoriesActivity
import com.selvivo.hero.ui.shoppablestories.view.ShoppableStoriesAdapter
import com.selvivo.hero.ui.stories.detail.StoryDetailActivity
import com.selvivo.hero.ui.stories.intro.IntroStoryDetailActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Provider

/**
 * MainActivity's home tab: greeting, availability, the shoppable stories rail (with upload
 * progress), assistant cards, monthly insights with the rating, and the news rail (intro stories
 * while the associate waits for approval).
 */
@AndroidEntryPoint(Fragment::class)
class HomeFragment : Hilt_HomeFragment(), HomePresenter.View, AvailabilityPresenter.View {

    @Inject
    lateinit var presenter: HomePresenter

    @Inject
    lateinit var availabilityPresenter: AvailabilityPresenter

    @Inject
    lateinit var mapperFactory: MapperFactory

    /** One presenter per card or page. */
    @Inject
    lateinit var insightPresenterProvider: Provider<InsightPresenter>

    @Inject
    lateinit var storyItemPresenterProvider: Provider<StoryItemPresenter>

    @Inject
    lateinit var introStoryItemPresenterProvider: Provider<IntroStoryItemPresenter>

    /**
     * Null outside the view's lifetime. MainActivity reads the toolbar menu from it.
     */
    var binding: HomeBinding? = null
        private set

    /**
     * Set in onCreateView and cleared in onDestroyView. The home accessor throws outside that
     * window, so methods MainActivity may call without a view read dashboard with ?. instead.
     */
    private var dashboard: Dashboard? = null
    private val home get() = dashboard!!

    private var openDrawerListener: (() -> Unit)? = null
    private var tabbarAvailabilityListener: ((AssociateAvailability) -> Unit)? = null
    /**
     * Both flags are read from the arguments in onViewCreated and changed later only by
     * associateApproved and associateDeactivated.
     */
    private var waitingForApproval = false
    private var deactivated = false

    private lateinit var shoppableStoriesAdapter: ShoppableStoriesAdapter
    private lateinit var insightAdapter: InsightAdapter
    private lateinit var storiesAdapter: HomeStoriesAdapter
    private lateinit var introStoriesAdapter: HomeIntroStoriesAdapter
    /**
     * Created once per fragment, not per view, so after a view is rebuilt it is attached again
     * still holding its old items and loading state.
     */
    private val assistantAdapter = AssistantContentAdapter()

    /** Start of the current drag on the shoppable stories rail, 0 when not dragging. */
    private var shoppableStoriesScrollStart = 0L

    /**
     * The listeners belong to the fragment rather than the view, so they stay set across view
     * recreation.
     */
    fun setOpenDrawerListener(listener: () -> Unit) {
        openDrawerListener = listener
    }

    fun setTabbarAvailabilityListener(listener: (AssociateAvailability) -> Unit) {
        tabbarAvailabilityListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = HomeBinding.inflate(inflater, container, false)
        // Attaching straight into binding.content puts the dashboard sections under the greeting,
        // and Dashboard then finds them by id inside content.
        inflater.inflate(R.layout.home_dashboard, binding.content, true)
        this.binding = binding
        dashboard = Dashboard(binding.content)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The arguments are read on every new view, so values written by associateApproved or
        // associateDeactivated apply after recreation.
        val arguments = requireArguments()
        waitingForApproval = arguments.getBoolean(ARG_WAITING_FOR_APPROVAL)
        deactivated = arguments.getBoolean(ARG_DEACTIVATED)

        setUpShoppableStories()
        setUpInsights()
        setUpStories()
        home.assistantList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        home.assistantList.adapter = assistantAdapter
        // The toolbar menu belongs to HomeBinding itself, not to the dashboard layout, so it is
        // reached through binding rather than home.
        binding!!.homeToolbar.menu.setOnClickListener { presenter.menuClicked() }
        home.availability.availabilityContainer.setOnClickListener {
            // While waiting for approval, a tap only explains that state and never asks the
            // presenter to change availability.
            if (waitingForApproval) showWaitingForApprovalSheet() else availabilityPresenter.availabilityClicked()
        }
        home.availability.availabilityContainer.isEnabled = !deactivated
        home.rating.setOnClickListener { presenter.starRatingClicked() }

        // The flags are handed over before subscribe. Both presenters are subscribed only after
        // every adapter and listener above exists, since their View callbacks write into those.
        presenter.setWaitingForApproval(waitingForApproval)
        presenter.setAssociateDeactivated(deactivated)
        presenter.subscribe(this)
        presenter.initMonthlyInsights()
        availabilityPresenter.subscribe(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenters are unsubscribed before dashboard and binding are cleared, because home
        // and binding!! throw on any View call made after that.
        presenter.unsubscribe()
        availabilityPresenter.unsubscribe()
        // With both set to null, the MainActivity-facing methods fall through their null checks
        // until a new view is created.
        dashboard = null
        binding = null
    }

    // region - Set-up

    private fun setUpShoppableStories() {
        shoppableStoriesAdapter = ShoppableStoriesAdapter(object : ShoppableStoriesAdapter.ShoppableStoryListener {
            override fun newStory() = presenter.newStoryClicked()

            override fun openStory(index: Int) = presenter.openStory(index)
        })
        home.shoppableStories.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        home.shoppableStories.adapter = shoppableStoriesAdapter
        home.shoppableStories.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Only the first drag sets the start. A second drag during a fling keeps it, and
                // the pair is sent once, when the rail comes to rest.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING && shoppableStoriesScrollStart == 0L) {
                    shoppableStoriesScrollStart = System.currentTimeMillis()
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE && shoppableStoriesScrollStart != 0L) {
                    presenter.shoppableStoriesScrollStopped(shoppableStoriesScrollStart, System.currentTimeMillis())
                    // Reset so that the next drag starts a new measurement.
                    shoppableStoriesScrollStart = 0L
                }
            }
        })
    }

    private fun setUpInsights() {
        insightAdapter = InsightAdapter(insightPresenterProvider, this)
        home.insightPager.adapter = insightAdapter
        home.insightPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Every page change counts, including changes made by the month buttons or by
                // showMonthlyInsights, since setting currentItem also fires this callback.
                presenter.insightPageSelected(position, true)
                presenter.onBrowseStats()
                // The next page is fetched when the last loaded month comes into view.
                if (position >= insightAdapter.itemCount - 1 && presenter.canLoadMoreInsights()) {
                    // With 3 months loaded, reaching position 2 meets 2 >= 3 - 1 and fetches more.
                    // Position 1 does not.
                    presenter.loadMoreInsights()
                }
            }
        })
        home.insightPrevious.setOnClickListener { presenter.previousInsightMonth() }
        home.insightNext.setOnClickListener { presenter.nextInsightMonth() }
    }

    private fun setUpStories() {
        storiesAdapter = HomeStoriesAdapter(storyItemPresenterProvider, this) {
            // Regular stories open the detail by the tapped story's id alone.
            startActivity(StoryDetailActivity.getIntent(requireContext(), it.id))
        }
        introStoriesAdapter = HomeIntroStoriesAdapter(introStoryItemPresenterProvider, this) {
            // The detail pages through all intro stories, starting at the tapped one.
            val stories = introStoriesAdapter.stories
            startActivity(
                IntroStoryDetailActivity.getIntent(requireContext(), mapperFactory.introModuleMapper.map(stories), stories.indexOf(it))
            )
        }
        // Both adapters share storiesList; showStories and showIntroStories swap which one is
        // attached.
        home.storiesList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        home.storiesList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Sent at the start of every drag, not once per fragment.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) presenter.onBrowseStory()
            }
        })
        home.browseStories.setOnClickListener { presenter.showAllStories() }
    }

    // endregion

    // region - MainActivity

    fun scrollToTop(smooth: Boolean = true) {
        // Does nothing when no view exists.
        val scrollView = binding?.scrollView ?: return
        if (smooth) scrollView.smoothScrollTo(0, 0) else scrollView.scrollTo(0, 0)
    }

    /**
     * Rebuilds every image from its drawable's constant state, so vector drawables pick up the
     * approved associate's state.
     */
    fun redrawVectorDrawables() {
        binding?.root?.let { redrawImages(it) }
    }

    private fun redrawImages(view: View) {
        if (view is ImageView) {
            // newDrawable(resources) builds a fresh copy against the fragment's current resources.
            // mutate keeps its state apart from other drawables that share the constant state. An
            // image with no drawable or no constant state is left as it is.
            view.drawable?.constantState?.let { view.setImageDrawable(it.newDrawable(resources).mutate()) }
        } else if (view is ViewGroup) {
            // The recursion walks the whole tree; views that are neither images nor groups are
            // skipped.
            view.children.forEach { redrawImages(it) }
        }
    }

    fun associateDeactivated() {
        deactivated = true
        // Written into the arguments so that a recreated view reads the new value in
        // onViewCreated.
        requireArguments().putBoolean(ARG_DEACTIVATED, true)
        presenter.setAssociateDeactivated(true)
        // The ?. chain skips the view update when no view exists, while the flag, the arguments
        // and the presenter still change.
        dashboard?.availability?.availabilityContainer?.isEnabled = false
    }

    fun associateApproved() {
        waitingForApproval = false
        // Kept in the arguments for the same reason as the deactivated flag.
        requireArguments().putBoolean(ARG_WAITING_FOR_APPROVAL, false)
        // Undoes the dimming applied by showUnavailableInWaitingForApprovalState.
        dashboard?.availability?.availabilityContainer?.alpha = 1f
        presenter.associateApproved()
    }

    /**
     * An availability change heard by MainActivity ends any change still shown as in progress.
     */
    fun handleAvailabilityUpdate() {
        dashboard?.availability?.changeAvailabilityProgress?.isVisible = false
    }

    fun openShoppableStoryFromNotification(groupId: String, shoppableStoryId: String) {
        presenter.openShoppableStoryFromNotification(groupId, shoppableStoryId)
    }

    // endregion

    // region - HomePresenter.View

    override fun showName(name: String) {
        binding!!.name.text = getString(R.string.home_greeting, name)
    }

    override fun showStories(stories: List<Story>, clearAllExistingItems: Boolean) {
        showStoriesList()
        // Checks first, so that a repeated update of the same kind does not set the adapter again.
        if (home.storiesList.adapter != storiesAdapter) home.storiesList.adapter = storiesAdapter
        storiesAdapter.setStories(stories, clearAllExistingItems)
    }

    override fun showIntroStories(stories: List<IntroModule>) {
        showStoriesList()
        if (home.storiesList.adapter != introStoriesAdapter) home.storiesList.adapter = introStoriesAdapter
        introStoriesAdapter.setStories(stories)
    }

    private fun showStoriesList() {
        home.storiesSkeleton.isVisible = false
        home.storiesEmpty.isVisible = false
        home.storiesList.isVisible = true
    }

    override fun showNoStories() {
        home.storiesSkeleton.isVisible = false
        home.storiesList.isVisible = false
        home.storiesEmpty.isVisible = true
    }

    override fun showBrowseStoriesButton() {
        home.browseStories.isVisible = true
    }

    /**
     * The story detail pages through all stories, starting at the first one of the rail.
     */
    override fun showAllStories() {
        // Does nothing while the rail has no stories.
        storiesAdapter.stories.firstOrNull()?.let {
            startActivity(StoryDetailActivity.getIntent(requireContext(), it.id))
        }
    }

    override fun submitFailedShoppableStory(pendingShoppableStoryId: Long) {
        // The pending id travels to ShoppableStoriesService in its intent, so the service submits
        // that story again.
        requireContext().startService(ShoppableStoriesService.getIntent(requireContext(), pendingShoppableStoryId))
    }

    // Months run newest first, so the previous month is the next page.
    override fun nextInsightMonth() {
        home.insightPager.currentItem = home.insightPager.currentItem - 1
    }

    override fun previousInsightMonth() {
        // Index + 1 is the older month. ViewPager2 clamps an index past the last page, so the
        // button cannot move off the end.
        home.insightPager.currentItem = home.insightPager.currentItem + 1
    }

    override fun displayInsightMonth(month: String, animate: Boolean) {
        home.insightMonth.text = month
        if (animate) {
            home.insightMonth.alpha = 0f
            // Starts from transparent, so the new month fades in over MONTH_FADE_DURATION; without
            // animate the text simply changes.
            home.insightMonth.animate().alpha(1f).setDuration(MONTH_FADE_DURATION).start()
        }
    }

    override fun setPreviousMonthState(visible: Boolean, dimmed: Boolean) = setMonthButtonState(home.insightPrevious, visible, dimmed)

    override fun setNextMonthState(visible: Boolean, dimmed: Boolean) = setMonthButtonState(home.insightNext, visible, dimmed)

    private fun setMonthButtonState(button: View, visible: Boolean, dimmed: Boolean) {
        button.isVisible = visible
        // A dimmed button stays visible but ignores taps and draws at DIMMED_ALPHA.
        button.isEnabled = !dimmed
        button.alpha = if (dimmed) DIMMED_ALPHA else 1f
    }

    override fun addMonthlyInsights(insights: List<MonthlyInsight>) {
        // Appends a fetched page, whereas showMonthlyInsights below replaces the whole list.
        insightAdapter.addInsights(insights)
    }

    override fun showMonthlyInsights(insights: List<MonthlyInsight>) {
        insightAdapter.setInsights(insights)
        // With false the pager jumps straight to the newest month, without a smooth scroll.
        home.insightPager.setCurrentItem(0, false)
        // The page is also reported directly, with the presenter's default for the second
        // argument, rather than relying only on the pager callback.
        presenter.insightPageSelected(0)
    }

    override fun showRating(rating: String) {
        home.rating.text = getString(R.string.home_rating, rating)
    }

    override fun showNoRating() {
        home.rating.setText(R.string.home_no_rating)
    }

    override fun showStarRatingInfo() {
        startActivity(StarRatingActivity.getIntent(requireContext()))
    }

    override fun showAssistant() {
        // The section appears first with the adapter's skeleton card, and the content is requested
        // only after that.
        home.assistantSection.isVisible = true
        presenter.getAssistantContent()
    }

    override fun showAssistantContent(assistantContent: List<AssistantContent>) {
        home.assistantSection.isVisible = true
        assistantAdapter.setContent(assistantContent)
    }

    /**
     * Reads the current availability again.
     */
    override fun refreshAvailability() {
        // Done as a fresh unsubscribe and subscribe pair, which leaves this view attached as
        // before.
        availabilityPresenter.unsubscribe()
        availabilityPresenter.subscribe(this)
    }

    override fun showMenu() {
        // Does nothing until setOpenDrawerListener has been called.
        openDrawerListener?.invoke()
    }

    override fun showWaitingForApprovalSheet() {
        TryAgainOkayDialog.newInstanceConfirmOnly(
            title = getString(R.string.home_waiting_for_approval_title),
            message = getString(R.string.home_waiting_for_approval_message)
        ).show(parentFragmentManager, "TryAgainOkayDialog")
    }

    override fun showUnavailableInWaitingForApprovalState() {
        // Draws the unavailable text and grey dot without calling the tab bar listener, unlike
        // showAvailability, and then dims the control.
        setAvailabilityState(available = false, storeOpen = true)
        home.availability.availabilityContainer.alpha = DIMMED_ALPHA
    }

    override fun openNewStory() {
        startActivity(ShoppableStoriesCaptureActivity.newIntent(requireContext()))
    }

    override fun showShoppableStoriesItems(stories: List<ShoppableStory>) {
        showShoppableStoriesRail()
        shoppableStoriesAdapter.setShoppableStoriesOverview(stories)
    }

    override fun showOnlyShoppableStoriesCreate() {
        showShoppableStoriesRail()
        // An empty list still shows the rail, so the create tile stays reachable.
        shoppableStoriesAdapter.setShoppableStoriesOverview(emptyList())
    }

    private fun showShoppableStoriesRail() {
        home.shoppableStoriesSection.isVisible = true
        home.shoppableStoriesSkeleton.isVisible = false
        home.shoppableStories.isVisible = true
    }

    override fun showShoppableStoriesSkeleton() {
        home.shoppableStoriesSection.isVisible = true
        home.shoppableStoriesSkeleton.isVisible = true
        home.shoppableStories.isVisible = false
    }

    override fun showShoppableStoryUploadFailed() {
        val dialog = TryAgainOkayDialog.newInstance(
            getString(R.string.home_story_upload_failed_title),
            getString(R.string.home_story_upload_failed_message)
        )
        // Try again resubmits and cancel discards, so whichever button closes the dialog decides
        // what happens to the failed story.
        dialog.setTryAgainCallback { _, _ -> presenter.retryFailedShoppableStorySubmission() }
        dialog.setCancelCallback { _, _ -> presenter.discardFailedShoppableStorySubmission() }
        dialog.show(parentFragmentManager, "TryAgainOkayDialog")
    }

    override fun showShoppableStory(currentIndex: Int, shoppableStories: List<ShoppableStory>, initialStoryItemId: String?) {
        startActivity(
            ShoppableStoriesActivity.newIntent(
                requireContext(),
                mapperFactory.shoppableStoriesMapper.reverseMap(shoppableStories),
                currentIndex,
                initialStoryItemId
            )
        )
    }

    override fun stopOpenShoppableStoriesAnimation() {
        shoppableStoriesAdapter.stopOpenShoppableStoriesAnimation()
    }

    /**
     * [index] is a story index; the rail's first item is the create tile.
     */
    override fun scrollShoppableStoriesList(index: Int) {
        home.shoppableStories.scrollToPosition(index + 1)
        // post sends the notice on a later pass of the main thread rather than right after the
        // scroll request, which only takes effect at the next layout.
        home.shoppableStories.post { presenter.shoppableStoriesNewIndexScrolled() }
    }

    /**
     * Hands the on-screen centre of the rail item at [listIndex] to the presenter, so the viewer
     * opens from and closes into it.
     */
    override fun shoppableStoriesScrollUpdated(listIndex: Int) {
        // Returns without telling the presenter when that position has no view, for example when
        // it is off screen.
        val item = home.shoppableStories.layoutManager?.findViewByPosition(listIndex) ?: return
        val location = IntArray(2)
        item.getLocationOnScreen(location)
        // An item 200 px wide and 300 px high at screen (40, 900) gives a centre of (140, 1050).
        presenter.updateCurrentShoppableStoryPosition(location[0] + item.width / 2, location[1] + item.height / 2)
    }

    override fun setShoppableStoriesUploadProgress(progress: Float) {
        shoppableStoriesAdapter.setShoppableStoriesUploadProgress(progress)
    }

    override fun startShoppableStoriesCompressionAnimation() {
        shoppableStoriesAdapter.setShoppableStoriesCompressionInProgress()
    }

    /**
     * The upload finished, so the rail is fetched again to show the new story.
     */
    override fun stopShoppableStoriesUploadAnimation() {
        shoppableStoriesAdapter.setShoppableStoriesUploadComplete()
        presenter.refreshShoppableStories()
    }

    override fun showRetryConnectionError() {
        val dialog = TryAgainOkayDialog.newInstanceTryAgainOnly(
            title = getString(R.string.home_retry_connection_title),
            message = getString(R.string.home_retry_connection_message)
        )
        dialog.setTryAgainCallback { _, _ -> presenter.refresh() }
        dialog.show(parentFragmentManager, "TryAgainOkayDialog")
    }

    override fun showGenericError() {
        TryAgainOkayDialog.newInstanceConfirmOnly(
            title = getString(R.string.error_connection_issue_title),
            message = getString(R.string.error_connection_issue_body)
        ).show(parentFragmentManager, "TryAgainOkayDialog")
    }

    // endregion

    // region - AvailabilityPresenter.View

    override fun showAvailability(available: Boolean, storeOpen: Boolean) {
        setAvailabilityState(available, storeOpen)
        // Passes the same values to the tab bar listener when one is set.
        tabbarAvailabilityListener?.invoke(AssociateAvailability(available, storeOpen))
    }

    private fun setAvailabilityState(available: Boolean, storeOpen: Boolean) {
        home.availability.availableText.setText(
            when {
                // A closed store wins over the available flag, so available with storeOpen false
                // still reads as closed. The dot is green only when both are true.
                !storeOpen -> R.string.availability_store_closed
                available -> R.string.availability_available
                else -> R.string.availability_unavailable
            }
        )
        home.availability.availabilityState.setImageResource(R.drawable.home_availability_dot)
        val dotColour = if (available && storeOpen) R.color.available_green else R.color.home_unavailable_grey
        home.availability.availabilityState.imageTintList =
            ColorStateList.valueOf(ContextCompat.getColor(requireContext(), dotColour))
    }

    override fun showChangingAvailability() {
        // The progress shows and the control is disabled, so no second change can be started while
        // one is running.
        home.availability.changeAvailabilityProgress.isVisible = true
        home.availability.availabilityContainer.isEnabled = false
    }

    override fun hideChangingAvailability() {
        home.availability.changeAvailabilityProgress.isVisible = false
        // Re-enabled only for an associate who is not deactivated, as in onViewCreated.
        home.availability.availabilityContainer.isEnabled = !deactivated
    }

    // endregion

    /**
     * The dashboard sections of R.layout.home_dashboard, added under the greeting.
     */
    private class Dashboard(content: View) {
        /**
         * All lookups run once, when onCreateView builds this holder, so the View methods reuse
         * these references instead of searching the tree each time.
         */
        val availability = AvailabilityButtonBinding.bind(content.findViewById(R.id.homeAvailability))
        val shoppableStoriesSection: View = content.findViewById(R.id.homeShoppableStoriesSection)
        val shoppableStoriesSkeleton: View = content.findViewById(R.id.homeShoppableStoriesSkeleton)
        val shoppableStories: RecyclerView = content.findViewById(R.id.homeShoppableStories)
        val assistantSection: View = content.findViewById(R.id.homeAssistantSection)
        val assistantList: RecyclerView = content.findViewById(R.id.homeAssistantList)
        val insightPrevious: View = content.findViewById(R.id.homeInsightPrevious)
        val insightMonth: TextView = content.findViewById(R.id.homeInsightMonth)
        val insightNext: View = content.findViewById(R.id.homeInsightNext)
        val insightPager: ViewPager2 = content.findViewById(R.id.homeInsightPager)
        val rating: TextView = content.findViewById(R.id.homeRating)
        val browseStories: View = content.findViewById(R.id.homeBrowseStories)
        val storiesSkeleton: View = content.findViewById(R.id.homeStoriesSkeleton)
        val storiesEmpty: View = content.findViewById(R.id.homeStoriesEmpty)
        val storiesList: RecyclerView = content.findViewById(R.id.homeStoriesList)
    }

    companion object {
        private const val ARG_WAITING_FOR_APPROVAL = "waiting_for_approval"
        private const val ARG_DEACTIVATED = "deactivated"
        /**
         * Shared by the dimmed month buttons and by the availability control while waiting for
         * approval.
         */
        private const val DIMMED_ALPHA = 0.3f
        private const val MONTH_FADE_DURATION = 200L

        /**
         * onViewCreated calls requireArguments, so the fragment has to be built here to carry both
         * flags.
         */
        fun newInstance(waitingForApproval: Boolean, deactivated: Boolean) = HomeFragment().apply {
            arguments = Bundle().apply {
                putBoolean(ARG_WAITING_FOR_APPROVAL, waitingForApproval)
                putBoolean(ARG_DEACTIVATED, deactivated)
            }
        }
    }
}
