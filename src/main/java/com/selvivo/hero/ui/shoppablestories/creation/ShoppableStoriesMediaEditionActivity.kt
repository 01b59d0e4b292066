/*
 * Hosts the editing screen for one story media item before it is submitted. onCreate reads the
 * media item and three flags from the launching intent and hands them to the presenter; after that
 * the activity only forwards taps, slider moves and trim events to the presenter and applies the
 * visual state the presenter pushes back. Trimming mode and brightness mode each hide the submit
 * and edit buttons and switch the toolbar to its save layout; leaving either mode restores the
 * default toolbar. Submitting starts a background service and a follow-up screen, and an OK result
 * from that screen closes this one with OK as well.
 */
package com.selvivo.hero.ui.shoppablestories.creation

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import com.bumptech.glide.Glide
import com.daasuu.epf.filter.GlBrightnessFilter
import com.selvivo.hero.R
import com.selvivo.hero.databinding.ShoppableStoriesMediaEditionBinding
import com.selvivo.hero.entities.shoppablestories.AssignableAssociate
import com.selvivo.hero.presentation.shoppablestories.creation.ShoppableStoriesMediaEditionPresenter
import com.selvivo.hero.service.ShoppableStoriesService
import com.selvivo.hero.ui.library.base.BaseActivity
import com.selvivo.hero.ui.library.mapper.MapperFactory
import com.selvivo.hero.ui.library.model.conversations.MediaItemParcelModel
import com.selvivo.hero.ui.library.views.onboarding.TooltipDisplayer
import com.selvivo.hero.ui.onboarding.tooltips.TooltipType
import com.selvivo.hero.ui.shoppablestories.creation.assignstory.ShoppableStoriesAssignStoryBottomSheet
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * BaseActivity is named as the superclass that Hilt places under its injection base, so presenter
 * and mapperFactory are injected during super.onCreate, before the rest of onCreate uses them.
 */
@AndroidEntryPoint(BaseActivity::class)
class ShoppableStoriesMediaEditionActivity : Hilt_ShoppableStoriesMediaEditionActivity(), ShoppableStoriesMediaEditionPresenter.View {

    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ShoppableStoriesMediaEditionBinding

    @Inject
    lateinit var mapperFactory: MapperFactory

    @Inject
    lateinit var presenter: ShoppableStoriesMediaEditionPresenter

    /**
     * One filter instance is created lazily and reused: each brightness update changes its value
     * and reapplies it to the player.
     */
    private val brightnessFilter: GlBrightnessFilter by lazy {
        GlBrightnessFilter()
    }

    /**
     * Cached on first use. The cast requires the close button to sit directly inside a Toolbar, so
     * the first toolbar switch throws ClassCastException if it is moved out. Both toolbar layouts
     * change gravity on this same params object.
     */
    private val closeLayoutParams: Toolbar.LayoutParams by lazy {
        binding.close.layoutParams as Toolbar.LayoutParams
    }

    /**
     * Set only in showAssignStoryBottomSheet, so the loading, data and try-again calls throw if
     * the presenter makes them before the sheet has been shown. Each show replaces the reference
     * with a new sheet.
     */
    private lateinit var assignStoryBottomSheet: ShoppableStoriesAssignStoryBottomSheet

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ShoppableStoriesMediaEditionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar()
        initPlayer()
        initListeners()
        // The presenter subscribes before setMediaItem and initialise, so any view calls those
        // methods trigger reach this activity.
        presenter.subscribe(this)
        // From API 33 the typed lookup is used. Older versions use the untyped lookup with a safe
        // cast, so an extra of the wrong type gives null instead of a crash.
        val mediaItem: MediaItemParcelModel? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(KEY_MEDIA_ITEM, MediaItemParcelModel::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>(KEY_MEDIA_ITEM) as? MediaItemParcelModel
        }
        // When the item is missing, setMediaItem is skipped but initialise still runs.
        if (mediaItem != null) {
            presenter.setMediaItem(mapperFactory.mediaItemMapper.reverseMap(mediaItem))
        }
        // Any flag missing from the intent defaults to false.
        presenter.initialise(
            intent.getBooleanExtra(KEY_ASSOCIATE_WAS_AVAILABLE, false),
            intent.getBooleanExtra(KEY_FROM_GALLERY, false),
            intent.getBooleanExtra(KEY_FRONT_CAMERA, false)
        )
    }

    private fun initListeners() {
        binding.playPauseContainer.let {
            it.setOnClickListener {
                presenter.playPauseClicked()
            }
        }
        binding.submit.let {
            it.setOnClickListener {
                presenter.submitMediaClicked()
            }
        }
        binding.editButtons.let {
            it.flipButton.setOnClickListener {
                presenter.flipButtonClicked()
            }
            it.trimmingButton.setOnClickListener {
                presenter.trimmingClicked()
            }
            it.brightnessButton.setOnClickListener {
                presenter.brightnessClicked()
            }
        }
        binding.avatar.let {
            it.setOnClickListener {
                presenter.avatarAssignStoryClicked()
            }
        }
        binding.save.let {
            it.setOnClickListener {
                presenter.saveChangesClicked()
            }
        }
        binding.download.let {
            it.setOnClickListener {
                presenter.downloadButtonClicked()
            }
        }
        binding.brightnessControl.let {
            it.decreaseBrightness.setOnClickListener {
                presenter.decreaseBrightnessClicked()
            }
            it.increaseBrightness.setOnClickListener {
                presenter.increaseBrightnessClicked()
            }
            // fromUser is passed on so the presenter can tell a drag from a value set in code,
            // such as by setBrightnessSlider, which also fires this listener with fromUser false.
            it.brightnessSlider.addOnChangeListener { _, value, fromUser ->
                presenter.brightnessSliderChanged(value, fromUser)
            }
        }
        binding.trimming.let {
            it.setSliderListener { leftLocation, rightLocation ->
                presenter.trimSliderChanging(leftLocation, rightLocation)
            }
            it.setPositionChangingListener { location ->
                presenter.positionSliderChanging(location)
            }
            it.setPositionSettledListener {
                presenter.positionSliderSettled()
            }
            it.setTriedTrimmingLessThanMinimumListener {
                presenter.triedTrimmingLessThanMinimum()
            }
        }
    }

    private fun setupToolbar() {
        binding.close.setOnClickListener {
            presenter.closeClicked()
        }
        setSupportActionBar(binding.toolbar)
        setTopAndBottomBarMargin(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    /**
     * Back is routed to the presenter in the same way as the close button. super is not called, so
     * the activity does not finish on its own and only closes through dismiss or a submit result.
     */
    override fun onBackPressed() {
        presenter.closeClicked()
    }

    override fun getVideoCurrentPosition(): Long = -1

    override fun stopPlaying() {}

    override fun playMedia(mediaUri: String?) {}

    /**
     * The play overlay is shown while paused and hidden again in resumeMedia.
     */
    override fun pauseMedia() {
        binding.play.visibility = View.VISIBLE
    }

    override fun resumeMedia() {
        // Marks later position-seekbar moves as not user-driven while playback advances it.
        binding.trimming.setPositionSeekbarMovingFromUser(false)
        binding.play.visibility = View.GONE
    }

    override fun startFrom(time: Long) {}

    override fun canShowTakeovers(): Boolean = false

    /**
     * The dialog cannot be cancelled, so the user has to pick a button. The positive button has no
     * listener and only dismisses the dialog. Only the exit button tells the presenter to leave.
     */
    override fun showKeepOrDiscardDialog() {
        val dialog =
            AlertDialog.Builder(this, R.style.AlertDialogStyle)
        dialog.setCancelable(false)
        dialog.setTitle(R.string.story_exit_story_review_title)
        dialog.setMessage(R.string.story_exit_story_review_message)
        dialog.setPositiveButton(R.string.keep_editing, null)
        dialog.setNegativeButton(R.string.word_exit) { _, _ ->
            presenter.exitEditionClicked()
        }
        dialog.show()
    }

    override fun dismiss() {
        finish()
    }

    /**
     * The service is started with the pending story id, and the submit screen is then opened for a
     * result under REQUEST_CODE_AUTO_CLOSE; onActivityResult handles the reply.
     */
    override fun submitMedia(pendingShoppableStoryId: Long) {
        startService(ShoppableStoriesService.getIntent(this, pendingShoppableStoryId))
        startActivityForResult(ShoppableStoriesSubmitActivity.newIntent(this), REQUEST_CODE_AUTO_CLOSE)
    }

    /**
     * Fills the first product slot without showing it; displayFirstProduct makes it visible. The
     * second slot works the same way.
     */
    override fun setFirstProduct(price: String, imageUrl: String?) {
        binding.product1.let {
            it.setProductImageVisible(true)
            it.setProductPrice(price)
            it.setImageUrl(imageUrl)
        }
    }

    override fun displayFirstProduct() {
        binding.product1.visibility = View.VISIBLE
    }

    override fun setSecondProduct(price: String, imageUrl: String?) {
        binding.product2.let {
            it.setProductImageVisible(true)
            it.setProductPrice(price)
            it.setImageUrl(imageUrl)
        }
    }

    override fun displaySecondProduct() {
        binding.product2.visibility = View.VISIBLE
    }

    /**
     * GONE removes both slots from the layout, not only from view.
     */
    override fun hideProducts() {
        binding.product1.visibility = View.GONE
        binding.product2.visibility = View.GONE
    }

    override fun showStorySavedToast() {
        binding.toastNotification.showNotification(getString(R.string.story_saved_message))
    }

    /**
     * The progress indicator takes the download button's place while a download runs, and
     * hideDownloadProgress swaps them back.
     */
    override fun showDownloadProgress() {
        binding.download.visibility = View.GONE
        binding.progress.visibility = View.VISIBLE
    }

    override fun hideDownloadProgress() {
        binding.progress.visibility = View.GONE
        binding.download.visibility = View.VISIBLE
    }

    /**
     * The retry, assign and search callbacks of the sheet all forward to the presenter, which then
     * drives the sheet through the three methods below.
     */
    override fun showAssignStoryBottomSheet(userFirstName: String) {
        assignStoryBottomSheet = ShoppableStoriesAssignStoryBottomSheet(
            userFirstName = userFirstName,
            onRetry = { presenter.retryClicked() },
            onAssign = { presenter.assignClicked(it) },
            onSearch = { presenter.associateSearched(it) }
        )
        assignStoryBottomSheet.show(supportFragmentManager, null)
    }

    override fun showAssignStoryLoading() {
        assignStoryBottomSheet.showLoading()
    }

    override fun setAssignStoryData(assignableAssociate: AssignableAssociate) {
        assignStoryBottomSheet.setData(assignableAssociate)
    }

    override fun showAssignStoryTryAgain() {
        assignStoryBottomSheet.showTryAgain()
    }

    /**
     * The request is tied to the avatar view. The default icon shows both while loading and if the
     * load fails.
     */
    override fun setAvatar(avatarUrl: String) {
        Glide.with(binding.avatar)
            .load(avatarUrl)
            .placeholder(R.drawable.ic_shoppable_stories_default)
            .error(R.drawable.ic_shoppable_stories_default)
            .into(binding.avatar)
    }

    override fun setAvatarDefault() {
        binding.avatar.setImageResource(R.drawable.ic_shoppable_stories_default)
    }

    /**
     * The scrim stays visible until the presenter calls hideTooltipScrim. Dismissing the tooltip
     * is only reported to the presenter, which decides when to call it.
     */
    override fun showAssignStoryTooltip(avatarUrl: String?) {
        binding.scrim.visibility = View.VISIBLE
        TooltipDisplayer.display(
            activity = this,
            tooltipType = TooltipType.ShoppableStoryAssignStoryTooltip,
            anchorView = binding.avatar,
            dismissTooltipListener = { presenter.assignStoryTooltipDismissed() },
            userAvatarUrl = avatarUrl,
            isShoppableStoriesToolTip = true
        )
    }

    override fun showAssignedToToast(associateFullName: String) {
        binding.toastNotification.showNotification(getString(R.string.story_assign_complete, associateFullName))
    }

    override fun hideTooltipScrim() {
        binding.scrim.visibility = View.GONE
    }

    /**
     * scaleX -1 mirrors the player horizontally around its pivot, and the flip button gets its
     * toggled background. revertFlippedVideoPlayer resets both.
     */
    override fun flipVideoPlayer() {
        binding.mediaPlayer.scaleX = -1f
        binding.editButtons.flipButton.setBackgroundResource(R.drawable.shape_video_edit_button_toggled)
    }

    override fun revertFlippedVideoPlayer() {
        binding.mediaPlayer.scaleX = 1f
        binding.editButtons.flipButton.background = null
    }

    /**
     * The trimming view takes the place of submit and the edit buttons. Brightness mode below
     * follows the same pattern, so at most one of the two panels replaces the edit buttons at a
     * time through these calls.
     */
    override fun showTrimming() {
        binding.submit.visibility = View.GONE
        binding.trimming.visibility = View.VISIBLE
        binding.editButtons.root.visibility = View.GONE
        showDiscardSaveToolbar()
    }

    override fun hideTrimming() {
        binding.submit.visibility = View.VISIBLE
        binding.trimming.visibility = View.GONE
        binding.editButtons.root.visibility = View.VISIBLE
        showDefaultToolbar()
    }

    /**
     * The thumbnail frames fill the trim strip, and the duration in whole seconds sets the scale
     * of the strip.
     */
    override fun setTrimming(frames: List<Bitmap>, durationInSeconds: Int) {
        binding.trimming.let {
            it.setThumbFrames(frames)
            it.setDuration(durationInSeconds)
        }
    }

    override fun updateTrimmingPositionSeekbar(position: Float) {
        binding.trimming.setPositionSeekbar(position)
    }

    override fun showMinimumTrimmingAllowedToast() {
        binding.toastNotification.showNotification(
            getString(R.string.select_at_least_seconds),
            false
        )
    }

    override fun showBrightnessControl() {
        binding.submit.visibility = View.GONE
        binding.brightnessControl.root.visibility = View.VISIBLE
        binding.editButtons.root.visibility = View.GONE
        showDiscardSaveToolbar()
    }

    override fun hideBrightnessControl() {
        binding.submit.visibility = View.VISIBLE
        binding.brightnessControl.root.visibility = View.GONE
        binding.editButtons.root.visibility = View.VISIBLE
        showDefaultToolbar()
    }

    /**
     * The filter is updated first and then assigned to the player again, so the new value is
     * applied to the video.
     */
    override fun updateVideoBrightness(brightnessValue: Float) {
        brightnessFilter.setBrightness(brightnessValue)
        binding.mediaPlayer.setGlFilter(brightnessFilter)
    }

    override fun setBrightnessSlider(brightnessValue: Float) {
        binding.brightnessControl.brightnessSlider.value = brightnessValue
    }

    /**
     * Also hides the download progress indicator. The close button moves to the start edge while
     * save takes the end.
     */
    private fun showDiscardSaveToolbar() {
        binding.avatar.visibility = View.GONE
        binding.download.visibility = View.GONE
        binding.progress.visibility = View.GONE
        binding.save.visibility = View.VISIBLE
        closeLayoutParams.gravity = Gravity.START
    }

    /**
     * The progress indicator is left alone here, so any visibility set by the download calls stays
     * as it is.
     */
    private fun showDefaultToolbar() {
        binding.avatar.visibility = View.VISIBLE
        binding.download.visibility = View.VISIBLE
        binding.save.visibility = View.GONE
        closeLayoutParams.gravity = Gravity.END
    }

    /**
     * Only an OK result from the submit screen closes this screen, passing OK on to its caller. A
     * cancel leaves the user on the editor.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_AUTO_CLOSE && resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            finish()
        }
    }

    private fun initPlayer() {}

    companion object {

        private const val KEY_MEDIA_ITEM = "media_item"
        private const val KEY_ASSOCIATE_WAS_AVAILABLE = "associate_was_available"
        private const val KEY_FROM_GALLERY = "from_gallery"
        private const val KEY_FRONT_CAMERA = "front_camera"

        /**
         * Links the submit screen's result to the check in onActivityResult.
         */
        private const val REQUEST_CODE_AUTO_CLOSE = 90

        /**
         * Builds the only intent shape onCreate expects. The keys are private, so callers must go
         * through this factory to supply the media item and the three flags.
         */
        fun newIntent(
            context: Context,
            mediaItem: MediaItemParcelModel,
            associateWasAvailable: Boolean,
            fromGallery: Boolean,
            frontCamera: Boolean
        ): Intent {
            val intent = Intent(context, ShoppableStoriesMediaEditionActivity::class.java)
            intent.putExtra(KEY_MEDIA_ITEM, mediaItem)
            intent.putExtra(KEY_ASSOCIATE_WAS_AVAILABLE, associateWasAvailable)
            intent.putExtra(KEY_FROM_GALLERY, fromGallery)
            intent.putExtra(KEY_FRONT_CAMERA, frontCamera)
            return intent
        }
    }
}
