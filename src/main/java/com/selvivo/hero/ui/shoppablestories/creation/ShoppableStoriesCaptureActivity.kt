/*
 * Records a short video for a shoppable story, or takes one picked from a gallery, and hands it to
 * the presenter, which opens a preview. The activity only draws and forwards: every click, camera
 * event, permission result and activity result goes to the presenter, which calls back through the
 * View methods to open the camera, start or stop recording, and show countdowns, tooltips and
 * dialogs. The file to record into arrives with the start call, is kept in videoFile, and is
 * passed back to the presenter when the camera reports the video done. Permissions are asked one
 * at a time in a fixed order, and each grant runs the check again until all are held.
 */
package com.selvivo.hero.ui.shoppablestories.creation

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.otaliastudios.cameraview.CameraException
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.VideoResult
import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.controls.Mode
import com.selvivo.hero.R
import com.selvivo.hero.databinding.ShoppableStoriesCaptureBinding
import com.selvivo.hero.entities.media.MediaItem
import com.selvivo.hero.entities.notifications.NotificationType
import com.selvivo.hero.presentation.shoppablestories.creation.ShoppableStoriesCapturePresenter
import com.selvivo.hero.ui.chats.media.gallery.FullGalleryActivity
import com.selvivo.hero.ui.library.base.BaseActivity
import com.selvivo.hero.ui.library.dialog.TryAgainOkayDialog
import com.selvivo.hero.ui.library.extensions.getIntDimension
import com.selvivo.hero.ui.library.extensions.fadeIn
import com.selvivo.hero.ui.library.extensions.fadeOut
import com.selvivo.hero.ui.library.helpers.postSafely
import com.selvivo.hero.ui.library.listeners.setDebouncedOnClickListener
import com.selvivo.hero.ui.library.mapper.MapperFactory
import com.selvivo.hero.ui.library.model.conversations.MediaItemParcelModel
import com.selvivo.hero.ui.library.views.onboarding.TooltipDisplayer
import com.selvivo.hero.ui.onboarding.tooltips.TooltipType
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

/**
 * Given a base class in the annotation, Hilt generates Hilt_ShoppableStoriesCaptureActivity
 * extending BaseActivity, and this class extends that generated class, so mapperFactory and
 * presenter are injected during super.onCreate.
 */
@AndroidEntryPoint(BaseActivity::class)
class ShoppableStoriesCaptureActivity : Hilt_ShoppableStoriesCaptureActivity(), ShoppableStoriesCapturePresenter.View {

    @Inject
    lateinit var mapperFactory: MapperFactory

    @Inject
    lateinit var presenter: ShoppableStoriesCapturePresenter

    /**
     * Set by the start-recording methods before the snapshot begins and read when the camera
     * reports the video done; while it is null, a finished video is not passed to the presenter.
     */
    private var videoFile: File? = null

    /**
     * Lazy, so binding is read only after onCreate has inflated it; changeHeaderGravity changes
     * these three layout params objects in place each time the camera side switches.
     */
    private val closeLayoutParams: Toolbar.LayoutParams by lazy { binding.close.layoutParams as Toolbar.LayoutParams }
    private val recordingLimitLayoutParams: Toolbar.LayoutParams by lazy { binding.recordingLimitContainer.layoutParams as Toolbar.LayoutParams }
    private val informationLayoutParams: Toolbar.LayoutParams by lazy { binding.information.layoutParams as Toolbar.LayoutParams }

    lateinit var binding: ShoppableStoriesCaptureBinding

    /**
     * Request codes tell results apart in onActivityResult and onRequestPermissionsResult; the
     * four permission codes are also the list that onRequestPermissionsResult matches against.
     */
    companion object {
        fun newIntent(context: Context) = Intent(context, ShoppableStoriesCaptureActivity::class.java)

        private const val REQUEST_CODE_AUTO_CLOSE = 0
        private const val REQUEST_APP_SETTINGS = 1
        const val REQUEST_FULL_GALLERY = 5
        const val REQUEST_AUDIO_PERMISSION = 6
        const val REQUEST_CAMERA_PERMISSION = 7
        const val REQUEST_READ_STORAGE_PERMISSION = 8
        const val REQUEST_WRITE_STORAGE_PERMISSION = 9
    }

    override fun canShowTakeovers() = false
    override fun canShowIncomingChatLocalNotification() = true

    /**
     * The order matters: binding must exist before any helper touches it, and the presenter
     * subscribes last, so its first callbacks find the views, listeners and camera listener in
     * place.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ShoppableStoriesCaptureBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar()
        initClickListeners()
        initCameraView()
        initAnimations()
        presenter.subscribe(this)
        notificationSection(NotificationType.SECTION_SHOW_NEW_CONVERSATION)
    }

    /**
     * In video mode, with this activity as lifecycle owner, the camera view follows the activity's
     * lifecycle; clearing listeners first leaves exactly one listener, so each camera event
     * reaches the presenter once.
     */
    private fun initCameraView() {
        binding.cameraView.mode = Mode.VIDEO
        binding.cameraView.setLifecycleOwner(this)
        binding.cameraView.clearCameraListeners()
        binding.cameraView.addCameraListener(object : CameraListener() {
            override fun onVideoRecordingStart() {
                // The presenter's timer starts when the camera reports that recording has really
                // begun, not when the record button is tapped.
                presenter.startRecordingTimer()
                super.onVideoRecordingStart()
            }

            // The result is not read; the file stored in videoFile when recording started is what
            // gets reported.
            override fun onVideoTaken(result: VideoResult) {
                videoTaken()
            }

            // Camera failures are logged and reported to the presenter, which decides what the
            // user sees.
            override fun onCameraError(exception: CameraException) {
                super.onCameraError(exception)
                Timber.e(exception)
                presenter.onVideoError()
            }
        })
    }

    /**
     * stopRecording disables the record button, so coming back to this screen (for example from
     * the preview) makes it usable again.
     */
    override fun onResume() {
        super.onResume()
        binding.recordButton.isEnabled = true
    }

    private fun setupToolbar() {
        binding.close.setOnClickListener { presenter.closeClicked() }
        setSupportActionBar(binding.toolbar)
        setTopAndBottomBarMargin(binding.recordingProgress)
        supportActionBar?.apply {
            setDisplayShowTitleEnabled(false)
            setDisplayHomeAsUpEnabled(false)
        }
    }

    private fun initClickListeners() {
        binding.switchCamera.setOnClickListener { presenter.switchCameraClicked() }
        binding.information.setOnClickListener { presenter.informationClicked() }
        binding.recordingLimitContainer.setOnClickListener { presenter.recordingLimitClicked() }
        // Record taps go through the debounced listener, so quick repeated taps do not each become
        // a separate start or stop.
        binding.recordButton.setDebouncedOnClickListener { presenter.toggleRecording() }
        binding.uploadContainer.setOnClickListener { presenter.uploadClicked() }
    }

    /**
     * When setRecordingLimit changes the text, the new limit value slides in upward and the old
     * one slides out downward.
     */
    private fun initAnimations() = with(binding) {
        recordingLimit.setInAnimation(recordingLimit.context, R.anim.slide_in_up)
        recordingLimit.setOutAnimation(recordingLimit.context, R.anim.slide_out_down)
    }

    /**
     * A black colour shows while the thumbnail loads and stays if loading fails.
     */
    override fun showRecentVideoThumbnail(mediaUri: String) {
        Glide.with(binding.uploadImage)
            .load(mediaUri)
            .placeholder(R.color.black)
            .error(R.color.black)
            .into(binding.uploadImage)
    }

    /**
     * The view is made visible before it is opened, so the preview has a surface to draw on.
     */
    override fun openCamera() {
        binding.cameraView.visibility = View.VISIBLE
        binding.cameraView.open()
    }

    /**
     * With the front camera, the header items move to the start side, and the product safe area is
     * freed from its start anchor and pinned to the container's end.
     */
    override fun switchCameraToFront() {
        binding.cameraView.facing = Facing.FRONT
        changeHeaderGravity(
            Gravity.START,
            ConstraintSet.START,
            ConstraintSet.END
        )
    }

    /**
     * The mirror of the front case: header items go to the end, and the safe area is pinned to the
     * container's start.
     */
    override fun switchCameraToBack() {
        binding.cameraView.facing = Facing.BACK
        changeHeaderGravity(
            Gravity.END,
            ConstraintSet.END,
            ConstraintSet.START
        )
    }

    /**
     * Gets its result by cloning the container's current constraints, clearing one horizontal side
     * of the safe area and connecting the other side to the same side of the container with the
     * dimension margin. For example, with clear START and add END, the safe area's END meets the
     * container's END. Without the clear, the old anchor would stay and pull the view back toward
     * the other side.
     */
    private fun changeHeaderGravity(
        toolbarGravity: Int,
        clearConstraintSet: Int,
        addConstraintSet: Int
    ) {
        closeLayoutParams.gravity = toolbarGravity
        recordingLimitLayoutParams.gravity = toolbarGravity
        informationLayoutParams.gravity = toolbarGravity

        val set = ConstraintSet()
        set.clone(binding.controlsContainer)
        set.clear(binding.productSafeArea.id, clearConstraintSet)
        set.connect(
            binding.productSafeArea.id,
            addConstraintSet,
            binding.controlsContainer.id,
            addConstraintSet,
            getIntDimension(R.dimen.shoppable_stories_safe_area_product_margin)
        )
        set.applyTo(binding.controlsContainer)
    }

    /**
     * Stops the camera and resets the button, but leaves it enabled, so the user can start again
     * at once.
     */
    override fun cancelRecording() {
        binding.cameraView.stopVideo()
        resetRecordButton()
    }

    /**
     * Unlike cancelRecording, this disables the record button until onResume or showButtons
     * enables it again, so the finished video can be processed without a second recording
     * starting.
     */
    override fun stopRecording() {
        binding.recordButton.isEnabled = false
        binding.cameraView.stopVideo()
        resetRecordButton()
    }

    /**
     * Plays a scale-up on the recording overlay; the record icon and the full ellipse alpha come
     * back only when it ends. Both progress animations stop at once, and recordingProgress becomes
     * INVISIBLE, so it keeps its layout space.
     */
    private fun resetRecordButton() = with(binding) {
        val scaleUp = AnimationUtils.loadAnimation(this@ShoppableStoriesCaptureActivity, R.anim.scale_up)

        scaleUp.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                recordAnim.visibility = View.VISIBLE
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                recordAnim.visibility = View.GONE
                record.setImageResource(R.drawable.ic_record)
                ellipseRecord.alpha = 1.0f
            }
        })

        recordAnim.startAnimation(scaleUp)
        recordingCircleAnimation.cancelAnimation()
        recordingCircleAnimation.visibility = View.GONE
        recordingProgress.cancelAnimation()
        recordingProgress.visibility = View.INVISIBLE
    }

    /**
     * Both animations get the same speed from the presenter, so the circle and the progress bar
     * stay in step with the recording timer.
     */
    override fun startRecordingCircleAnimation(speed: Float) = with(binding) {
        recordingCircleAnimation.visibility = View.VISIBLE
        recordingCircleAnimation.speed = speed
        recordingCircleAnimation.playAnimation()

        recordingProgress.visibility = View.VISIBLE
        recordingProgress.speed = speed
        recordingProgress.playAnimation()
    }


    /**
     * The file is stored before the snapshot starts, so onVideoTaken can find it; a snapshot
     * records what the preview shows.
     */
    override fun startRecordingFrontCamera(file: File) = with(binding) {
        videoFile = file
        cameraView.takeVideoSnapshot(file)
        startRecordingAnimation()
    }

    /**
     * Same steps as the front camera method: store the file, record a snapshot, then run the
     * button animation.
     */
    override fun startRecordingBackCamera(file: File) = with(binding) {
        videoFile = file
        cameraView.takeVideoSnapshot(file)
        startRecordingAnimation()
    }

    /**
     * The new value is set before the 100 ms fade-in, so each countdown step appears with its own
     * number.
     */
    override fun showCountdown(countdownValue: String) {
        binding.countdown.apply {
            text = countdownValue
            fadeIn(100)
        }
    }

    override fun hideCountdown() {
        binding.countdown.fadeOut(100)
    }

    /**
     * Shown after a 200 ms delay; the scrim goes up before the tooltip, and hideTooltipScrim
     * removes it once the presenter hears of the dismissal.
     */
    override fun showTimerTooltip() {
        200L.postSafely(TimeUnit.MILLISECONDS) {
            binding.scrim.visibility = View.VISIBLE
            TooltipDisplayer.display(
                activity = this,
                tooltipType = TooltipType.ShoppableStoryTimerTooltip,
                anchorView = binding.recordingLimit,
                dismissTooltipListener = { presenter.timerTooltipDismissed() }
            )
        }
    }

    /**
     * No scrim here, unlike the timer and countdown tooltips; dismissal goes to the presenter
     * through a method reference.
     */
    override fun showAcademyTooltip() {
        TooltipDisplayer.display(
            activity = this,
            tooltipType = TooltipType.ShoppableStoryAcademyTooltip,
            anchorView = binding.information,
            dismissTooltipListener = presenter::informationTooltipDismissed
        )
    }

    /**
     * Anchored to the product safe area, which changeHeaderGravity moves, so it points at wherever
     * the area currently sits.
     */
    override fun showSafeAreaTooltip() {
        TooltipDisplayer.display(
            activity = this,
            tooltipType = TooltipType.ShoppableStorySafeAreaTooltip,
            anchorView = binding.productSafeArea,
            dismissTooltipListener = presenter::safeAreaTooltipDismissed
        )
    }

    /**
     * The scrim is shown right away, with no delay, before the tooltip is anchored to the record
     * button.
     */
    override fun showCountdownTooltip() {
        binding.scrim.visibility = View.VISIBLE

        TooltipDisplayer.display(
            activity = this,
            tooltipType = TooltipType.ShoppableStoryCountdownTooltip,
            anchorView = binding.recordButton,
            dismissTooltipListener = presenter::countdownTooltipDismissed
        )
    }

    /**
     * Removes the scrim that the timer and countdown tooltips put up.
     */
    override fun hideTooltipScrim() {
        binding.scrim.visibility = View.GONE
    }

    /**
     * The mirror of resetRecordButton: at the start of the scale-down, the icon switches to the
     * recording one and the ellipse dims to 0.3 alpha, and the overlay hides when it ends.
     */
    private fun startRecordingAnimation() = with(binding) {
        val scaleDown = AnimationUtils.loadAnimation(this@ShoppableStoriesCaptureActivity, R.anim.scale_down)

        scaleDown.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                recordAnim.visibility = View.VISIBLE
                record.setImageResource(R.drawable.ic_recording)
                ellipseRecord.alpha = 0.3f
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                recordAnim.visibility = View.GONE
            }
        })
        recordAnim.startAnimation(scaleDown)
    }

    /**
     * Both error dialogs use the same fragment tag and are confirm-only, so their one button just
     * closes them.
     */
    override fun showUnableToSaveVideoError() {
        val title = getString(R.string.unable_to_save_video_title)
        val message = getString(R.string.unable_to_save_video_message)

        TryAgainOkayDialog.newInstanceConfirmOnly(title, message)
            .show(supportFragmentManager, "TryAgainOkayDialog")
    }

    override fun showUnableToStartRecordingError() {
        val title = getString(R.string.unable_to_record_title)
        val message = getString(R.string.check_storage)

        TryAgainOkayDialog.newInstanceConfirmOnly(title, message)
            .show(supportFragmentManager, "TryAgainOkayDialog")
    }

    /**
     * A video reaches the presenter only if a start method stored a file earlier.
     */
    private fun videoTaken() {
        videoFile?.let { file -> presenter.videoTaken(file) }
    }

    override fun dismiss() {
        finish()
    }

    /**
     * fadeOut(0) hides the limit message at once, so a message still fading is not left on screen.
     */
    override fun hideButtons() = with(binding) {
        information.visibility = View.GONE
        recordingLimitContainer.visibility = View.GONE
        uploadContainer.visibility = View.GONE
        switchCamera.visibility = View.GONE
        recordingLimitMessage.fadeOut(0)
    }

    /**
     * The record button becomes INVISIBLE rather than GONE, so the layout does not shift while the
     * spinner shows.
     */
    override fun showLoading() = with(binding) {
        progressSpinner.visibility = View.VISIBLE
        recordButton.visibility = View.INVISIBLE
    }

    /**
     * The spinner hides and the button is enabled at once, but the controls, including the record
     * button that showLoading made invisible, reappear only after 1000 ms.
     */
    override fun showButtons(): Unit = with(binding) {
        progressSpinner.visibility = View.GONE
        recordButton.isEnabled = true

        1000L.postSafely(TimeUnit.MILLISECONDS) {
            recordButton.visibility = View.VISIBLE
            information.visibility = View.VISIBLE
            recordingLimitContainer.visibility = View.VISIBLE
            uploadContainer.visibility = View.VISIBLE
            switchCamera.visibility = View.VISIBLE
        }
    }

    /**
     * Calls the superclass directly, because this class's onBackPressed sends the press to the
     * presenter, and calling it here would only loop back.
     */
    override fun goBack() {
        super.onBackPressed()
    }
    
    /**
     * limit must be a decimal integer string, because toInt throws otherwise. For "15", the
     * switcher shows "15", and the message is built from story_timer_indicator with 15, fades in
     * over 250 ms, and starts fading out once the 250 ms post runs.
     */
    override fun setRecordingLimit(limit: String) {
        with(binding) {
            recordingLimit.setText(limit)
            recordingLimitMessage.fadeOut(0)
            recordingLimitMessage.text =
                getString(R.string.story_timer_indicator, limit.toInt())
            recordingLimitMessage.fadeIn(250)
            250L.postSafely(TimeUnit.MILLISECONDS) { recordingLimitMessage.fadeOut(250) }
        }
    }

    /**
     * Opens the guide address from resources in whatever app handles a view intent.
     */
    override fun openInformationPage() {
        val informationIntent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse(getString(R.string.hero_stories_guide_url))
        )

        startActivity(informationIntent)
    }

    /**
     * The domain item is mapped to its parcel model so it can travel in the intent; the auto-close
     * request code makes a RESULT_OK from the preview finish this screen too.
     */
    override fun previewMedia(
        mediaItem: MediaItem,
        associateWasAvailable: Boolean,
        fromGallery: Boolean,
        frontCamera: Boolean
    ) {
        val modelMediaItem = mapperFactory.mediaItemMapper.map(mediaItem)
        startActivityForResult(
                    ShoppableStoriesPreviewMediaActivity.newIntent(
                        context = this,
                        mediaItem = modelMediaItem,
                        associateWasAvailable = associateWasAvailable,
                        fromGallery = fromGallery,
                        frontCamera = frontCamera,
                    ),
                    REQUEST_CODE_AUTO_CLOSE
                )
    }

    override fun onBackPressed() {
        presenter.backPressed()
    }

    /**
     * Results other than RESULT_OK are dropped, so cancelling the preview or the gallery leaves
     * this screen open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return

        when (requestCode) {
            REQUEST_CODE_AUTO_CLOSE -> finish()
            REQUEST_FULL_GALLERY -> onFullGalleryResult(data)
        }
    }

    /**
     * From API 33 the typed overload is used. Only the first picked item is taken; a missing
     * intent, a missing list or an empty list returns with no call to the presenter.
     */
    private fun onFullGalleryResult(data: Intent?) {
        val selectedMediaItem = if (Build.VERSION.SDK_INT >= 33) {
            data?.getParcelableArrayListExtra("uris", MediaItemParcelModel::class.java)
        } else {
            data?.getParcelableArrayListExtra<MediaItemParcelModel>("uris")
        }?.firstOrNull()?.let {
            mapperFactory.mediaItemMapper.reverseMap(it)
        } ?: return

        presenter.mediaSelectedFromGallery(selectedMediaItem)
    }

    override fun showGallery() {
        // The result comes back in onActivityResult under REQUEST_FULL_GALLERY.
        startActivityForResult(FullGalleryActivity.newIntentShoppableStories(this), REQUEST_FULL_GALLERY)
    }

    /**
     * A request counts as granted only if its first result is PERMISSION_GRANTED; an empty
     * grantResults, as with an interrupted request, counts as denied. The presenter hears every
     * result before the chain moves on.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val requests = listOf(
            REQUEST_READ_STORAGE_PERMISSION,
            REQUEST_WRITE_STORAGE_PERMISSION,
            REQUEST_AUDIO_PERMISSION,
            REQUEST_CAMERA_PERMISSION
        )

        if (requestCode in requests) {
            val granted = grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED
            when (requestCode) {
                REQUEST_READ_STORAGE_PERMISSION ->
                    presenter.requestReadStoragePermissionResult(granted)
                REQUEST_WRITE_STORAGE_PERMISSION ->
                    presenter.requestWriteStoragePermissionResult(granted)
                REQUEST_AUDIO_PERMISSION ->
                    presenter.requestAudioPermissionResult(granted)
                REQUEST_CAMERA_PERMISSION ->
                    presenter.requestCameraPermissionResult(granted)
                else -> {}
            }

            // Once granted, move on to the next permission that is still missing. A refusal goes to
            // its rationale instead of a new request, which the system may refuse again at once.
            if (granted) {
                requestPermissions()
            } else when (requestCode) {
                REQUEST_READ_STORAGE_PERMISSION, REQUEST_WRITE_STORAGE_PERMISSION -> presenter.storagePermissionsDenied()
                REQUEST_CAMERA_PERMISSION -> presenter.cameraPermissionDenied()
                REQUEST_AUDIO_PERMISSION -> presenter.audioPermissionDenied()
            }
        }
    }

    /**
     * Checks read storage, write storage, camera and audio in that order, and acts on the first
     * one missing, so each call asks for at most one. For example, with read storage held and
     * write missing, it asks under code 9; after that grant, onRequestPermissionsResult calls back
     * here and the camera check comes next. When the system would show a rationale, the presenter
     * gets the denial instead of a new request. Only when all four are held does
     * permissionsGranted run.
     */
    override fun requestPermissions() {
        when {
            ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED -> {
                if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    presenter.storagePermissionsDenied()
                } else {
                    requestPermissions(
                        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                        REQUEST_READ_STORAGE_PERMISSION
                    )
                }
            }
            ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED -> {
                if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    presenter.storagePermissionsDenied()
                } else {
                    requestPermissions(
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        REQUEST_WRITE_STORAGE_PERMISSION
                    )
                }
            }
            ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) !=
                    PackageManager.PERMISSION_GRANTED -> {
                if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                    presenter.cameraPermissionDenied()
                } else {
                    requestPermissions(
                        arrayOf(Manifest.permission.CAMERA),
                        REQUEST_CAMERA_PERMISSION
                    )
                }
            }
            ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) !=
                    PackageManager.PERMISSION_GRANTED -> {
                if (shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)) {
                    presenter.audioPermissionDenied()
                } else {
                    requestPermissions(
                        arrayOf(Manifest.permission.RECORD_AUDIO),
                        REQUEST_AUDIO_PERMISSION
                    )
                }
            }
            else -> presenter.permissionsGranted()
        }
    }

    /**
     * The settings button and the cancel button both report to the presenter, which decides
     * whether to call openAppSettings or carry on without the permission.
     */
    override fun showStoragePermissionRationale() {
        AlertDialog.Builder(this)
            .setMessage(R.string.storage_permission_rationale)
            .setPositiveButton(R.string.permission_settings) { _, _ ->
                presenter.openSettingsClicked()
            }
            .setNegativeButton(android.R.string.cancel) { _, _ ->
                presenter.dismissRationaleDialogClicked()
            }
            .show()
    }

    override fun showAudioPermissionRationale() {
        AlertDialog.Builder(this)
            .setMessage(R.string.audio_permission_rationale)
            .setPositiveButton(R.string.permission_settings) { _, _ ->
                presenter.openSettingsClicked()
            }
            .setNegativeButton(android.R.string.cancel) { _, _ ->
                presenter.dismissRationaleDialogClicked()
            }
            .show()
    }

    override fun showCameraPermissionRationale() {
        AlertDialog.Builder(this)
            .setMessage(R.string.camera_permission_rationale)
            .setPositiveButton(R.string.permission_settings) { _, _ ->
                presenter.openSettingsClicked()
            }
            .setNegativeButton(android.R.string.cancel) { _, _ ->
                presenter.dismissRationaleDialogClicked()
            }
            .show()
    }

    /**
     * Opens the system app-details screen for this package, where the user can grant the
     * permissions that were refused.
     */
    override fun openAppSettings() {
        val settingsIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.fromParts("package", packageName, null)
        }

        startActivityForResult(settingsIntent, REQUEST_APP_SETTINGS)
    }

    override fun showOnboardingModal() {
    }
}
