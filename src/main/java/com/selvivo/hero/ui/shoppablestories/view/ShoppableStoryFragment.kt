/*
 * Shows one shoppable story as a full-screen pager of media items, with a segmented progress bar,
 * up to two tagged products, and either review/metrics info or a creator footer. The fragment does
 * not decide anything itself: touch and player events go to ShoppableStoryPresenter, which calls
 * back through ShoppableStoryPresenter.View to drive the progress bar, the media adapter, the
 * overlays, the dialogs and the bottom sheets. The host screen supplies a StoryListener and
 * receives moves to other stories, dismissal and the postponed transition start. The presenter is
 * subscribed once the view exists and unsubscribed in onDestroy.
 */
package com.selvivo.hero.ui.shoppablestories.view

import android.graphics.Bitmap
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.selvivo.hero.R
import com.selvivo.hero.databinding.ShoppableStoryBinding
import com.selvivo.hero.domain.safeLet
import com.selvivo.hero.entities.merchant.product.Product
import com.selvivo.hero.entities.shoppablestories.ShoppableStoryCreator
import com.selvivo.hero.entities.shoppablestories.ShoppableStoryItem
import com.selvivo.hero.entities.shoppablestories.ShoppableStoryModerationReason
import com.selvivo.hero.presentation.shoppablestories.view.ShoppableStoryPresenter
import com.selvivo.hero.ui.chats.product.detail.ProductDetailActivity
import com.selvivo.hero.ui.library.extensions.fadeIn
import com.selvivo.hero.ui.library.extensions.fadeOut
import com.selvivo.hero.ui.library.extensions.getDisplayMetrics
import com.selvivo.hero.ui.library.listeners.setDebouncedOnClickListener
import com.selvivo.hero.ui.library.mapper.MapperFactory
import com.selvivo.hero.ui.library.model.shoppablestories.ShoppableStoryModel
import com.selvivo.hero.ui.library.model.shoppablestories.ShoppableStoryModerationInfo
import com.selvivo.hero.ui.library.views.ProductTagView
import com.selvivo.hero.ui.library.views.ShoppableStoryBottomSheet
import com.selvivo.hero.ui.library.views.ShoppableStoryBottomSheetListener
import com.selvivo.hero.ui.library.views.ShoppableStoryBottomSheetType
import com.selvivo.hero.ui.library.views.ShoppableStoryRejectedBottomSheet
import com.selvivo.hero.ui.library.views.ShoppableStoryRejectedBottomSheetListener
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.math.roundToInt

/**
 * Hilt entry point whose generated base class injects mapperFactory and presenter before they are
 * used in onViewCreated.
 */
@AndroidEntryPoint(Fragment::class)
class ShoppableStoryFragment :
    Hilt_ShoppableStoryFragment(),
    ShoppableStoryPresenter.View,
    ShoppableStoryBottomSheetListener,
    ShoppableStoryRejectedBottomSheetListener {

    /**
     * Assigned in onCreateView; any view callback that arrives before then would throw on this
     * lateinit.
     */
    private lateinit var binding: ShoppableStoryBinding

    /**
     * Created only in initMediaPager, so the presenter must call initMediaPager before
     * setStoriesMedia or any media play, pause, stop, reset or blur call.
     */
    private lateinit var mediaAdapter: ShoppableStoryMediaPagerAdapter

    @Inject
    lateinit var mapperFactory: MapperFactory

    @Inject
    lateinit var presenter: ShoppableStoryPresenter

    /**
     * Callbacks to the hosting screen for leaving this story (previous, next, dismissal) and for
     * starting its postponed enter transition.
     */
    interface StoryListener {
        fun showPreviousStory()
        fun showNextStory()
        fun dismissingView()
        fun postponedTransitionReadyToStart()
    }

    /**
     * Must be set by the host before the presenter triggers dismiss, showNextStory,
     * showPreviousStory or startPostponedEnterTransition, or the lateinit access throws.
     */
    lateinit var listener: StoryListener

    /**
     * Pairs the label, icon and bar colour for each review state; showReviewStatusButton applies
     * all three together so they cannot drift apart.
     */
    sealed class ReviewButton(
        @StringRes val textRes: Int,
        @DrawableRes val imageRes: Int,
        @ColorRes val backgroundColour: Int
    ) {
        object InReviewButton : ReviewButton(
            R.string.shoppable_story_in_review,
            R.drawable.ic_shoppable_story_in_review,
            R.color.shoppableStoriesInReview
        )

        object InactiveButton : ReviewButton(
            R.string.shoppable_story_has_been_archived,
            R.drawable.ic_shoppable_story_inactive,
            R.color.shoppableStoriesInactive
        )

        object ReviewedButton : ReviewButton(
            R.string.not_accepted_banner,
            R.drawable.ic_shoppable_story_rejected,
            R.color.shoppableStoriesRejected
        )

        /**
         * Its label is formatted with the approvedSince argument passed to showReviewStatusButton.
         */
        object PublishedButton : ReviewButton(
            R.string.shoppable_story_published,
            R.drawable.ic_shoppable_story_published,
            R.color.shoppableStoriesPublished
        )
    }

    companion object {
        private const val KEY_PLAY = "key_play"
        private const val KEY_SHOPPABLE_STORIES = "key_shoppable_stories"
        private const val KEY_INITIAL_STORY_ITEM_ID = "key_initial_story_item_id"
        private const val PROGRESS_BAR_FADE_OUT_DURATION: Long = 200

        /**
         * Builds the fragment with its arguments in a Bundle so they are restored with the
         * fragment; initialStoryItemId may be null.
         */
        fun newInstance(
            play: Boolean,
            shoppableStory: ShoppableStoryModel,
            initialStoryItemId: String?
        ): ShoppableStoryFragment {
            return ShoppableStoryFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(KEY_PLAY, play)
                    putParcelable(KEY_SHOPPABLE_STORIES, shoppableStory)
                    putString(KEY_INITIAL_STORY_ITEM_ID, initialStoryItemId)
                }
            }
        }
    }

    /**
     * Inflates the binding and keeps it in the lateinit field that every view method below uses.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ShoppableStoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Subscribing before init means any view calls the presenter makes while initialising
        // already have this fragment to reach.
        presenter.subscribe(this)
        arguments?.let {
            // getBoolean yields false when the key is absent, so the story parcel is the value
            // that may be missing here.
            val play = it.getBoolean(KEY_PLAY)
            val shoppableStories: ShoppableStoryModel? = it.getParcelable(KEY_SHOPPABLE_STORIES)
            // The parcelable UI model is mapped to the presenter's entity type before init; the
            // initial item id is read separately and may be null.
            safeLet(play, shoppableStories) { play, shoppableStory ->
                presenter.init(
                    play,
                    mapperFactory.shoppableStoriesMapper.map(shoppableStory),
                    arguments?.getString(KEY_INITIAL_STORY_ITEM_ID)
                )
            }
        }

        binding.apply {
            taggedProduct1.setOnClickListener {
                presenter.taggedProduct1Clicked()
            }

            taggedProduct2.setOnClickListener {
                presenter.taggedProduct2Clicked()
            }

            // Debounced so repeated taps do not open several review sheets or dialogs.
            metricsLayout.reviewStatusButton.setDebouncedOnClickListener {
                presenter.reviewClicked()
            }

            // false marks the close as user-initiated, unlike dismissStories, which forwards the
            // caller's autoClose flag.
            close.setOnClickListener {
                // Close was clicked
                presenter.closeClicked(false)
            }

            footerLayout.footerAvatar.setOnClickListener {
                presenter.avatarClicked()
            }
        }
    }

    /**
     * Sets the segment count and the current segment, then makes sure the close button and header
     * are visible again.
     */
    override fun initProgressBar(currentItemIndex: Int, progressSize: Int) {
        binding.storiesProgress.setStoriesCount(currentItemIndex, progressSize)
        showCloseButtonAndProgressBar()
    }

    /**
     * One duration per item, in milliseconds; null entries are passed through to the progress view
     * as they are.
     */
    override fun setProgressBarDurations(lengthMilliList: List<Long?>) {
        binding.storiesProgress.setStoriesDurations(lengthMilliList)
    }

    override fun startProgressBar() {
        binding.storiesProgress.startProgress()
    }

    override fun showNextProgressBar() {
        binding.storiesProgress.next()
    }

    override fun showPreviousProgressBar() {
        binding.storiesProgress.previous()
    }

    /**
     * The progress bar, header gradient and close button fade out together over 200 ms after
     * startDelay; dismiss passes 0 so they start fading at once.
     */
    override fun hideCloseButtonAndProgressBar(startDelay: Long) {
        binding.storiesProgress.fadeOut(PROGRESS_BAR_FADE_OUT_DURATION, startDelay, true)
        binding.headerGradient.fadeOut(PROGRESS_BAR_FADE_OUT_DURATION, startDelay, true)
        binding.close.fadeOut(PROGRESS_BAR_FADE_OUT_DURATION, startDelay, true)
    }

    /**
     * Reverses hideCloseButtonAndProgressBar for the same three views.
     */
    override fun showCloseButtonAndProgressBar() {
        binding.storiesProgress.fadeIn(0)
        binding.headerGradient.fadeIn(0)
        binding.close.fadeIn(0)
    }

    /**
     * The flag tells the progress view whether the pause comes from the lifecycle rather than from
     * a user action.
     */
    override fun pauseProgressBar(lifecyclePause: Boolean) {
        binding.storiesProgress.pause(lifecyclePause)
    }

    override fun resumeProgressBar() {
        binding.storiesProgress.resume()
    }

    override fun resetProgressBar() {
        binding.storiesProgress.resetProgress()
    }

    override fun stopProgressBar() {
        binding.storiesProgress.destroy()
    }

    /**
     * Replaces the adapter on every call. Each player event is forwarded to the presenter with the
     * index of the item that raised it, which lets the presenter ignore events from items that are
     * no longer current. The jump to currentItemIndex has no scroll animation.
     */
    override fun initMediaPager(currentItemIndex: Int, size: Int) {
        mediaAdapter = ShoppableStoryMediaPagerAdapter(
            size,
            object : ShoppableStoryMediaPagerAdapter.MediaListener {
                override fun stateReady(itemIndex: Int) {
                    presenter.videoReady(itemIndex)
                }

                override fun stateEnded(itemIndex: Int) {
                    presenter.videoEnded(itemIndex)
                }

                override fun bufferingStarted(itemIndex: Int) {
                    presenter.bufferingStarted(itemIndex)
                }
            }
        )
        binding.shoppableStoryPlayerPager.apply {
            adapter = mediaAdapter
            setCurrentItem(currentItemIndex, false)
        }
    }

    override fun setStoriesMedia(items: List<ShoppableStoryItem>) {
        mediaAdapter.setMedias(items)
    }

    override fun pauseMedia(itemIndex: Int) {
        mediaAdapter.pauseMedia(itemIndex)
    }

    override fun stopMedia(itemIndex: Int) {
        mediaAdapter.stopMedia(itemIndex)
    }

    override fun displayMedia(itemIndex: Int) {
        mediaAdapter.displayMedia(itemIndex)
    }

    /**
     * Forwarded so the host starts its postponed transition only once the presenter reports the
     * media is ready.
     */
    override fun startPostponedEnterTransition() {
        listener.postponedTransitionReadyToStart()
    }

    /**
     * The gradient and the spinner are always shown and hidden together.
     */
    override fun showLoadingProgress() {
        binding.gradientView.visibility = View.VISIBLE
        binding.loadingProgress.visibility = View.VISIBLE
    }

    override fun hideLoadingProgress() {
        binding.gradientView.visibility = View.GONE
        binding.loadingProgress.visibility = View.GONE
    }

    override fun playMedia(itemIndex: Int) {
        mediaAdapter.playMedia(itemIndex)
    }

    override fun resumeMedia(itemIndex: Int) {
        mediaAdapter.resumeMedia(itemIndex)
    }

    override fun resetMedia(itemIndex: Int) {
        mediaAdapter.resetMedia(itemIndex)
    }

    /**
     * Stores a blurred bitmap for the item at index; showBitmapHash displays the stored one for
     * that index.
     */
    override fun setBitmapHash(blur: Bitmap, index: Int) {
        mediaAdapter.setBitmapBlur(blur, index)
    }

    override fun showBitmapHash(index: Int) {
        mediaAdapter.showBlur(index)
    }

    /**
     * Public entry points for the host screen; each forwards a gesture or command to the
     * presenter, which decides the resulting view calls.
     */
    fun restartItem() {
        presenter.restartMedia()
    }

    fun startFirstItem() {
        presenter.playFromFirstUnseenItem()
    }

    fun goToPreviousItem() {
        presenter.leftFrameClicked()
    }

    fun goToNextItem() {
        presenter.rightFrameClicked()
    }

    fun tapToPauseStarted() {
        presenter.tapToPauseStarted()
    }

    fun tapToPauseReleased() {
        presenter.tapToPauseReleased()
    }

    fun dismissStories(autoClose: Boolean) {
        presenter.closeClicked(autoClose)
    }

    /**
     * Clears all overlays at once (chrome without delay, products, metrics, footer) before telling
     * the host, so no stale overlay stays visible while the host takes the view away.
     */
    override fun dismiss() {
        hideCloseButtonAndProgressBar(0)
        hideProducts()
        binding.metricsLayout.root.visibility = View.GONE
        binding.footerLayout.root.visibility = View.GONE
        listener.dismissingView()
    }

    /**
     * Moves relative to the pager's current page without animation; the presenter is expected to
     * call this only when a next item exists, since no bounds check is made here.
     */
    override fun showNextItem() {
        binding.shoppableStoryPlayerPager.apply {
            setCurrentItem(currentItem + 1, false)
        }
    }

    override fun showPreviousItem() {
        binding.shoppableStoryPlayerPager.apply {
            setCurrentItem(currentItem - 1, false)
        }
    }

    /**
     * Absolute jump, used when the target is not adjacent to the current page.
     */
    override fun showItem(itemIndex: Int) {
        binding.shoppableStoryPlayerPager.setCurrentItem(itemIndex, false)
    }

    override fun showPreviousStory() {
        listener.showPreviousStory()
    }

    override fun showNextStory() {
        listener.showNextStory()
    }

    /**
     * The first and second product setters differ only in which tag view they fill.
     */
    override fun setFirstProductAvailable(price: String, imageUrl: String) {
        setProductAvailable(binding.taggedProduct1, price, imageUrl)
    }

    override fun setSecondProductAvailable(price: String, imageUrl: String) {
        setProductAvailable(binding.taggedProduct2, price, imageUrl)
    }

    override fun setFirstProductUnavailable(imageUrl: String) {
        setProductUnavailable(binding.taggedProduct1, imageUrl)
    }

    override fun setSecondProductUnavailable(imageUrl: String) {
        setProductUnavailable(binding.taggedProduct2, imageUrl)
    }

    /**
     * Uses GONE, so the hidden tags stop taking layout space.
     */
    override fun hideProducts() {
        binding.taggedProduct1.visibility = View.GONE
        binding.taggedProduct2.visibility = View.GONE
    }

    /**
     * Maps the domain product back to the UI model expected by the detail screen's intent builder.
     */
    override fun openProductDetails(product: Product) {
        startActivity(
            ProductDetailActivity.getIntentFromCatalog(
                requireContext(),
                mapperFactory.productMapper.reverseMap(product),
                true,
                false
            )
        )
    }

    /**
     * An available tag shows the price and is 81 dp tall; the unavailable variant is 65 dp and
     * sets no price.
     */
    private fun setProductAvailable(productView: ProductTagView, price: String, image: String) {
        productView.apply {
            setProductImageVisible(true)
            setProductPrice(price)
            setImageUrl(image)
            fadeIn(400)
            setAvailable(true)
            setProductHeight(this, 81f)
        }
    }

    private fun setProductUnavailable(productView: ProductTagView, image: String) {
        productView.apply {
            setProductImageVisible(true)
            setImageUrl(image)
            fadeIn(400)
            setAvailable(false)
            setProductHeight(this, 65f)
        }
    }

    /**
     * Converts dp to pixels with the display density, for example 81 dp at density 2.0 gives 162
     * px and 65 dp at density 3.0 gives 195 px. Only the existing layout params' height is
     * changed.
     */
    private fun setProductHeight(productView: ProductTagView, heightDp: Float) {
        val heightPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, heightDp, productView.context.getDisplayMetrics()
        ).roundToInt()

        productView.layoutParams.height = heightPx
    }

    /**
     * In review and rejected states hide the metrics figures and show an "only you can see" note.
     * Inactive and published states leave the metrics as they are and hide the note.
     */
    override fun showInReviewButton() {
        hideMyMetricsInfo()
        showReviewStatusButton(ReviewButton.InReviewButton)
        showReviewMessage(R.string.shoppable_story_review_only_you_can_see_in_review)
    }

    override fun showReviewedButton() {
        hideMyMetricsInfo()
        showReviewStatusButton(ReviewButton.ReviewedButton)
        showReviewMessage(R.string.shoppable_story_review_only_you_can_see_reviewed)
    }

    override fun showInactiveButton() {
        showReviewStatusButton(ReviewButton.InactiveButton)
        hideReviewMessage()
    }

    override fun showPublishedButton(approvedSince: String) {
        showReviewStatusButton(ReviewButton.PublishedButton, approvedSince)
        hideReviewMessage()
    }

    /**
     * The metrics panel and the footer are mutually exclusive: this hides the footer, and
     * showFooterInfo hides the metrics panel. approvedSince is the format argument for the label
     * and is null for the states whose string does not use it.
     */
    private fun showReviewStatusButton(reviewButton: ReviewButton, approvedSince: String? = null) {
        binding.footerLayout.root.visibility = View.GONE
        binding.metricsLayout.apply {
            root.visibility = View.VISIBLE
            // context is nullable here, so the text is set to null if the fragment is no longer
            // attached, while the colour below uses requireContext, which throws in that case.
            reviewStatusMessage.text = context?.getString(reviewButton.textRes, approvedSince)
            reviewStatusIcon.setImageResource(reviewButton.imageRes)

            reviewStatusBar.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    reviewButton.backgroundColour
                )
            )
        }
    }

    private fun showReviewMessage(@StringRes message: Int) {
        binding.metricsLayout.onlyYouCanSee.apply {
            text = getString(message)
            visibility = View.VISIBLE
        }
    }

    private fun hideReviewMessage() {
        binding.metricsLayout.onlyYouCanSee.visibility = View.GONE
    }

    override fun showInReviewBottomSheet() {
        showBottomSheet(ShoppableStoryBottomSheetType.InReview)
    }

    override fun showPublishedBottomSheet(moderatorName: String?) {
        showBottomSheet(ShoppableStoryBottomSheetType.Published, moderatorName)
    }

    override fun showRejectedBottomSheet(
        moderatorName: String?,
        moderationDate: String,
        reasons: List<ShoppableStoryModerationReason>?,
        message: String?
    ) {
        // Rejection reasons arrive as an enum and are turned into localized strings here. The when
        // covers every reason value, so adding one to the enum forces a matching string. A null
        // reasons list is passed on as null.
        ShoppableStoryRejectedBottomSheet.showShoppableStoryRejectedBottomSheet(
            childFragmentManager,
            this,
            ShoppableStoryModerationInfo(
                moderatorName,
                moderationDate,
                reasons?.map {
                    getString(
                        when (it) {
                            ShoppableStoryModerationReason.REASON1 -> R.string.shoppable_story_rejected_reason_1
                            ShoppableStoryModerationReason.REASON2 -> R.string.shoppable_story_rejected_reason_2
                            ShoppableStoryModerationReason.REASON3 -> R.string.shoppable_story_rejected_reason_3
                            ShoppableStoryModerationReason.REASON4 -> R.string.shoppable_story_rejected_reason_4
                            ShoppableStoryModerationReason.REASON5 -> R.string.shoppable_story_rejected_reason_5
                            ShoppableStoryModerationReason.REASON6 -> R.string.shoppable_story_rejected_reason_6
                            ShoppableStoryModerationReason.REASON7 -> R.string.shoppable_story_rejected_reason_7
                            ShoppableStoryModerationReason.REASON8 -> R.string.shoppable_story_rejected_reason_8
                        }
                    )
                },
                message
            )
        )
    }

    override fun showInactiveBottomSheet() {
        showBottomSheet(ShoppableStoryBottomSheetType.Inactive)
    }

    override fun showProductUnavailableBottomSheet() {
        showBottomSheet(ShoppableStoryBottomSheetType.ProductUnavailable)
    }

    /**
     * Non-cancelable, so the user must choose: the positive "keep" button cancels removal and the
     * negative "remove" button starts it.
     */
    override fun showRemoveStoryConfirmationDialog() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.shoppable_story_remove_story_dialog_title)
            .setMessage(R.string.shoppable_story_remove_story_dialog_message)
            .setPositiveButton(R.string.shoppable_story_remove_story_dialog_keep) { _, _ -> presenter.cancelRemoveDialog() }
            .setNegativeButton(R.string.shoppable_story_remove_story_dialog_remove) { _, _ -> presenter.removeStoryDialogClicked() }
            .setCancelable(false)
            .show()
    }

    /**
     * "Try again" repeats the same removal request as the confirmation dialog. Back or an outside
     * tap cancels the dialog, and the presenter is told the dialog was dismissed.
     */
    override fun showRemoveErrorDialog() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.shoppable_story_remove_story_dialog_retry)
            .setMessage(R.string.shoppable_story_remove_story_dialog_retry_message)
            .setPositiveButton(R.string.word_try_again) { _, _ -> presenter.removeStoryDialogClicked() }
            .setOnCancelListener { presenter.removeStoryDialogDismissed() }
            .show()
    }

    override fun showStoryRemovedToast() {
        binding.toastNotification.showNotification(getString(R.string.shoppable_story_remove_story_banner_success_message))
    }

    /**
     * Shared launcher for every sheet type except the rejected one, which needs the richer
     * moderation info; moderatorName is used only by the published sheet here.
     */
    private fun showBottomSheet(
        reviewStatus: ShoppableStoryBottomSheetType,
        moderatorName: String? = null
    ) {
        ShoppableStoryBottomSheet.showShoppableStoriesReviewBottomSheet(
            childFragmentManager,
            this,
            reviewStatus,
            moderatorName
        )
    }

    override fun showGenericError() {}

    /**
     * INVISIBLE rather than GONE keeps the metrics row's space, so the review note below does not
     * move up.
     */
    private fun hideMyMetricsInfo() {
        binding.metricsLayout.metricsInfo.visibility = View.INVISIBLE
    }

    /**
     * Also shows the panel root, because the footer state may have hidden it.
     */
    override fun showMyMetricsInfo(seenCount: String) {
        binding.metricsLayout.apply {
            root.visibility = View.VISIBLE
            metricsInfo.visibility = View.VISIBLE
            viewsMetric.text = seenCount
        }
    }

    /**
     * Only sets the text; visibility follows showMyMetricsInfo.
     */
    override fun showMyMetricsTotalSales(sales: String) {
        binding.metricsLayout.apply {
            salesMetric.text = sales
        }
    }

    /**
     * Used for viewers other than the creator: hides the metrics panel and shows who published the
     * story.
     */
    override fun showFooterInfo(
        avatar: String?,
        name: String,
        location: String,
        publishedAt: String
    ) {
        binding.metricsLayout.root.visibility = View.GONE
        binding.footerLayout.root.visibility = View.VISIBLE
        binding.footerLayout.apply {
            // Glide shows the default drawable while the avatar loads and the same drawable if
            // loading fails.
            Glide.with(footerAvatar)
                .load(avatar)
                .placeholder(R.drawable.ic_shoppable_stories_default)
                .error(R.drawable.ic_shoppable_stories_default)
                .into(footerAvatar)
            footerName.text = name
            footerLocation.text = location
            footerCreatedAt.text = publishedAt
        }
    }

    /**
     * Maps the creator back to the UI model used by the profile screen's intent.
     */
    override fun openProfileDetails(avatar: String?, creator: ShoppableStoryCreator) {
        startActivity(
            ShoppableStoryProfileDetailsActivity.getIntent(
                context,
                avatar,
                mapperFactory.shoppableStoryCreatorMapper.reverseMap(creator)
            )
        )
    }

    override fun bottomSheetDismissed() {
        presenter.bottomSheetDismissed()
    }

    /**
     * On the rejected sheet, OK is treated like any other dismissal of the sheet.
     */
    override fun rejectedOkClicked() {
        presenter.bottomSheetDismissed()
    }

    override fun rejectedRemoveClicked() {
        presenter.removeStoryBottomSheetClicked()
    }

    /**
     * Unsubscribes in onDestroy, the counterpart of subscribe in onViewCreated.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter.unsubscribe()
    }
}
