/*
 * Runs the camera screen for taking a photo or recording a video, as the passive view of
 * CameraPresenter. Taps, mode-pager page changes and gestures on the preview go to the presenter,
 * which calls back into the View methods here to reconfigure the CameraView and animate the
 * controls. Captured bytes or files go back through pictureTaken and videoTaken, a preview screen
 * is opened for result, and its outcome returns through previewCompleted before
 * dismissAndSaveMedia finishes with a result. videoFile is shared between startRecording and the
 * video listener, and checkMediaPermissions is shared between onStart and onPermissionsAccepted;
 * setModes must run before any page selection, since that reads modeAdapter.
 */
package com.selvivo.hero.ui.chats.media

import com.selvivo.hero.ui.chats.chat.AutoEndedActivity
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.GestureDetector
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.animation.RotateAnimation
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.otaliastudios.cameraview.CameraException
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.VideoResult
import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.controls.Flash
import com.otaliastudios.cameraview.controls.Mode
import com.selvivo.hero.R
import com.selvivo.hero.databinding.CameraBinding
import com.selvivo.hero.entities.media.MediaItem
import com.selvivo.hero.entities.notifications.NotificationType
import com.selvivo.hero.presentation.chats.media.CameraPresenter
import com.selvivo.hero.ui.library.dialog.TryAgainOkayDialog
import com.selvivo.hero.ui.library.extensions.setupWhiteCancelButton
import com.selvivo.hero.ui.library.helpers.postSafely
import com.selvivo.hero.ui.library.mapper.MapperFactory
import com.selvivo.hero.ui.library.views.VideoButton
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import org.joda.time.Period
import org.joda.time.format.PeriodFormatter
import org.joda.time.format.PeriodFormatterBuilder
import timber.log.Timber
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

@AndroidEntryPoint(AutoEndedActivity::class)
class CameraActivity : Hilt_CameraActivity(), CameraPresenter.View {

  /**
   * Intent extra keys and result codes shared with callers and PreviewMediaActivity. The result
   * codes 3 and 4 sit above RESULT_OK (-1), RESULT_CANCELED (0) and RESULT_FIRST_USER (1), so
   * callers can tell them apart from those codes.
   */
  companion object {
    const val EXTRA_EMAIL = "email"
    const val EXTRA_SQUARE_MODE = "square"
    const val EXTRA_USE_TEXT = "use_text"
    const val EXTRA_ENABLE_VIDEO = "enable_video"
    const val EXTRA_SAVED_MEDIA_URI = "saved_media_uri"
    const val EXTRA_SAVED_MEDIA_ITEM = "saved_media_item"

    /**
     * Request code for the preview screen, checked again in onActivityResult.
     */
    const val REQUEST_PREVIEW_MEDIA = 0

    const val RESULT_IMAGE_TAKEN = 3
    const val RESULT_VIDEO_TAKEN = 4
  }

  @Inject
  lateinit var presenter: CameraPresenter

  @Inject
  lateinit var mapperFactory: MapperFactory

  /**
   * Lazy because the intent can only be read once the activity exists; it is read once, in
   * onCreate.
   */
  private val enableVideo: Boolean by lazy {
    intent.getBooleanExtra(EXTRA_ENABLE_VIDEO, false)
  }

  /**
   * Pads each field to two digits and prints zero fields, so a 65-second period prints as
   * "00:01:05".
   */
  private val recordingFormatter: PeriodFormatter = PeriodFormatterBuilder()
      .minimumPrintedDigits(2)
      .printZeroAlways()
      .appendHours()
      .appendSeparator(":")
      .appendMinutes()
      .appendSeparator(":")
      .appendSeconds()
      .toFormatter()

  private lateinit var modeAdapter: CameraModeAdapter
  private lateinit var binding: CameraBinding
  /**
   * File of the recording in progress; it is null outside a recording, and the video listener
   * reports nothing while it is null.
   */
  private var videoFile: File? = null
  /**
   * Set by verifyPermissions and cleared on the first onPermissionsAccepted, so the camera is
   * reopened only for the check requested from onStart.
   */
  private var checkMediaPermissions: Boolean = false

  override fun onCreate(savedInstanceState: Bundle?) {
    // A window feature has to be requested before any content is set, hence before setContentView
    // and before super.onCreate.
    requestWindowFeature(Window.FEATURE_NO_TITLE)
    super.onCreate(savedInstanceState)

    binding = CameraBinding.inflate(layoutInflater)
    setContentView(binding.root)
    setTopAndBottomBarMargin(binding.toolbar)
    setSupportActionBar(binding.toolbar)
    binding.toolbar.setupWhiteCancelButton()
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    supportActionBar?.setHomeButtonEnabled(true)
    supportActionBar?.setDisplayShowTitleEnabled(false)

    // Binding to the lifecycle lets CameraView follow the activity's start and stop.
    binding.cameraView.setLifecycleOwner(this)
    binding.cameraView.open()
    binding.cameraButton.setOnClickListener {
      presenter.takePictureClicked()
    }
    binding.switchCamera.setOnClickListener {
      presenter.switchCameraClicked()
    }
    binding.flash.setOnClickListener {
      presenter.toggleFlashClicked()
    }
    listenToCameraGestures()

    binding.modePager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
      override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

      override fun onPageScrollStateChanged(state: Int) {}

      override fun onPageSelected(position: Int) {
        // Maps the page index to a mode through the adapter's list; modeAdapter must already be
        // set by setModes.
        presenter.selectMode(modeAdapter.modes()[position])
      }
    })

    binding.videoButton.setOnClickListener {
      presenter.videoButtonClicked()
    }

    notificationSection(NotificationType.SECTION_CHAT_MODAL)

    // Subscribing before start lets the callbacks triggered by start, such as setModes, reach this
    // view.
    presenter.subscribe(this)
    presenter.start(enableVideo)

    if (intent.getBooleanExtra(EXTRA_SQUARE_MODE, false)) {
      presenter.useSquareImage()
    }
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return if (item.itemId == android.R.id.home) {
      // The up button is routed to the presenter, which picks which dismiss method to call.
      presenter.closeClicked()
      true
    } else {
      super.onOptionsItemSelected(item)
    }
  }

  override fun onStart() {
    super.onStart()
    // Runs on every start, so the camera is reopened after returning from a permission prompt or
    // the background.
    verifyPermissions()
  }

  override fun onPause() {
    // Any recording is stopped before the activity pauses.
    presenter.cancelRecording()
    super.onPause()
  }

  override fun onDestroy() {
    super.onDestroy()
    presenter.unsubscribe()
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)

    when (requestCode) {
      // A photo or video the preview accepted is forwarded; a cancelled preview is ignored here.
      REQUEST_PREVIEW_MEDIA -> when (resultCode) {
        RESULT_IMAGE_TAKEN, RESULT_VIDEO_TAKEN -> presenter.previewCompleted()
      }
    }
  }

  override fun setModes(modes: List<CameraPresenter.Mode>) {
    with(binding) {
      // Tapping a mode label only moves the pager; the resulting onPageSelected is what informs
      // the presenter.
      modeAdapter = CameraModeAdapter(this@CameraActivity)
      modeAdapter.clickListener = { _, position -> modePager.currentItem = position }
      modeAdapter.setModes(modes)
      modePager.adapter = modeAdapter
      // Keeps up to five pages on each side attached as children, and updateModeTextColor colours
      // labels by walking those children.
      modePager.offscreenPageLimit = 5
    }
  }

  override fun switchCameraToFront() {
    with(binding) {
      cameraView.facing = Facing.FRONT

      // Half turn about the icon's centre over 250 ms; switching back turns it by -180 degrees.
      val rotationAnimation = RotateAnimation(0f, 180f, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
          RotateAnimation.RELATIVE_TO_SELF, 0.5f)
      rotationAnimation.duration = 250
      rotationAnimation.interpolator = FastOutSlowInInterpolator()
      switchCamera.startAnimation(rotationAnimation)
    }
  }

  override fun switchCameraToBack() {
    val rotationAnimation = RotateAnimation(0f, -180f, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
        RotateAnimation.RELATIVE_TO_SELF, 0.5f)
    rotationAnimation.duration = 250
    rotationAnimation.interpolator = FastOutSlowInInterpolator()
    with(binding) {
      switchCamera.startAnimation(rotationAnimation)
      cameraView.facing = Facing.BACK
    }
  }

  override fun flashOn() {
    with(binding) {
      // ON and TORCH share one icon; only the CameraView flash setting differs.
      flash.setImageResource(R.drawable.ic_camera_flash_on)
      cameraView.flash = Flash.ON
    }
  }

  override fun flashOff() {
    with(binding) {
      flash.setImageResource(R.drawable.ic_camera_flash)
      cameraView.flash = Flash.OFF
    }
  }

  override fun flashTorch() {
    with(binding) {
      flash.setImageResource(R.drawable.ic_camera_flash_on)
      cameraView.flash = Flash.TORCH
    }
  }

  override fun takePicture() {
    with(binding) {
      // Clearing first leaves this picture listener as the only one, replacing the video listener
      // added by showVideoControls.
      cameraView.clearCameraListeners()
      cameraView.addCameraListener(object : CameraListener() {
        override fun onPictureTaken(result: PictureResult) {
          presenter.pictureTaken(result.data)
        }

        override fun onCameraError(exception: CameraException) {
          super.onCameraError(exception)
          presenter.onCameraError()
        }
      })
      // The mode is reset to PICTURE because startRecordingInternal leaves the view in VIDEO mode.
      cameraView.mode = Mode.PICTURE
      cameraView.takePicture()
    }
  }

  override fun previewMedia(uri: String, cropImageToSquare: Boolean) {
    val intent = Intent(this, PreviewMediaActivity::class.java)
    intent.putExtra("media_storage_uri", uri)
    intent.putExtra(EXTRA_SQUARE_MODE, cropImageToSquare)
    // Passes the caller's text extra on unchanged, or null when the caller gave none.
    intent.putExtra(EXTRA_USE_TEXT, this.intent.getStringExtra(EXTRA_USE_TEXT))
    startActivityForResult(intent, REQUEST_PREVIEW_MEDIA)
  }

  override fun showProgress() {
    with(binding) {
      progress.visibility = View.VISIBLE
      // All capture controls stay disabled until hideProgress enables them again.
      cameraButton.isEnabled = false
      videoButton.isEnabled = false
      flash.isEnabled = false
      switchCamera.isEnabled = false
    }
  }

  override fun hideProgress() {
    with(binding) {
      progress.visibility = View.GONE
      cameraButton.isEnabled = true
      videoButton.isEnabled = true
      flash.isEnabled = true

      switchCamera.isEnabled = true
    }
  }

  /**
   * A caller intent holding an EXTRA_EMAIL key, whatever its value, gets RESULT_OK and a one-item
   * list of the mapped item; any other caller gets the media URI with code 3 or 4.
   */
  override fun dismissAndSaveMedia(mediaItem: MediaItem) {
    val result = Intent()
    intent?.let {
      it.extras?.let { bundle ->
        if (bundle.containsKey(EXTRA_EMAIL)) {
          result.putExtra(EXTRA_SAVED_MEDIA_ITEM, arrayListOf(mapperFactory.mediaItemMapper.map(mediaItem)))
          setResult(Activity.RESULT_OK, result)
          finish()
          // Returning here skips the URI result below.
          return
        }
      }
    }

    result.putExtra(EXTRA_SAVED_MEDIA_URI, mediaItem.mediaUri)
    // Only the Video type gives code 4; every other type gives 3.
    if (mediaItem.type == MediaItem.Type.Video) {
      setResult(RESULT_VIDEO_TAKEN, result)
    } else {
      setResult(RESULT_IMAGE_TAKEN, result)
    }
    finish()
  }

  override fun dismissWithResultCancel() {
    setResult(Activity.RESULT_CANCELED)
    finish()
  }

  /**
   * Without setResult, the caller receives the default RESULT_CANCELED unless a result was set
   * earlier.
   */
  override fun dismiss() {
    finish()
  }

  override fun showVideoControls() {
    with(binding) {
      // Clearing the file keeps a video result that arrives before startRecording from reaching
      // the presenter.
      videoFile = null
      cameraView.clearCameraListeners()
      cameraView.addCameraListener(object : CameraListener() {
        override fun onVideoTaken(result: VideoResult) {
          videoFile?.let {
            presenter.videoTaken(it)
          }
        }

        override fun onCameraError(exception: CameraException) {
          super.onCameraError(exception)
          Timber.e(exception)
          presenter.onVideoError()
        }
      })
      // In video mode the crop border is dimmed to 0.4 alpha; picture mode restores it to 1.
      pictureCropBorder
          .animate()
          .alpha(.4f)
          .setDuration(250)
          .start()
      // The page index comes from the enum ordinal, so this matches the pager only when the list
      // given to setModes follows the enum's order; a page change also fires onPageSelected.
      modePager.currentItem = CameraPresenter.Mode.Video.ordinal
      updateModeTextColor()
      // Fades out, then becomes INVISIBLE rather than GONE, so the layout keeps its space.
      cameraButton
          .animate()
          .alpha(0f)
          .setDuration(200)
          .withEndAction {
            cameraButton.visibility = View.INVISIBLE
          }
          .start()
      videoButton.visibility = View.VISIBLE
      videoButton
          .animate()
          .alpha(1f)
          .setDuration(200)
          .start()
      flash.visibility = View.VISIBLE
      flash
          .animate()
          .alpha(1f)
          .setDuration(200)
          .start()
    }
  }

  override fun showPictureControls() {
    with(binding) {
      pictureCropBorder
          .animate()
          .alpha(1f)
          .setDuration(250)
          .start()
      modePager.currentItem = CameraPresenter.Mode.Picture.ordinal
      updateModeTextColor()
      videoButton
          .animate()
          .alpha(0f)
          .setDuration(200)
          .withEndAction { videoButton.visibility = View.INVISIBLE }
          .start()
      cameraButton.visibility = View.VISIBLE
      cameraButton
          .animate()
          .alpha(1f)
          .setDuration(200)
          .start()
      flash.visibility = View.VISIBLE
      flash
          .animate()
          .alpha(1f)
          .setDuration(200)
          .start()
    }
  }

  override fun startRecording(videoFile: File) {
    with(binding) {
      // Stored for the onVideoTaken listener set up in showVideoControls.
      this@CameraActivity.videoFile = videoFile
      // Turning off swipes and double taps keeps the mode and the facing fixed while recording.
      stopListeningToCameraGestures()
      recordingTime.visibility = View.VISIBLE
      videoButton.setMode(VideoButton.Mode.Recording, true)
      // The button is disabled across presenter.recordingStarted and enabled again right after it.
      videoButton.isEnabled = false
      pictureCropBorder
          .animate()
          .alpha(0f)
          .setDuration(200)
          .start()
      switchCamera
          .animate()
          .alpha(0f)
          .setDuration(200)
          .withEndAction { switchCamera.visibility = View.GONE }
          .start()
      switchCamera.isEnabled = false
      modePager
          .animate()
          .alpha(0f)
          .setDuration(200)
          .start()

      presenter.recordingStarted()

      videoButton.isEnabled = true

      // Never null here, since it was assigned at the start of this method.
      startRecordingInternal(this@CameraActivity.videoFile!!)
    }
  }

  override fun stopRecording() {
    with(binding) {
      // stopVideo is called now and again 500 ms later, where any exception from the second call
      // is caught and printed.
      cameraView.stopVideo()

      recordingTime.text = ""
      recordingTime.visibility = View.INVISIBLE

      videoButton.setMode(VideoButton.Mode.Idle, true)

      pictureCropBorder
          .animate()
          .alpha(.4f)
          .setDuration(200)
          .start()
      switchCamera.visibility = View.VISIBLE
      switchCamera
          .animate()
          .alpha(1f)
          .setDuration(200)
          .start()
      modePager
          .animate()
          .alpha(1f)
          .setDuration(200)
          .start()

      // For 500 ms the video button is disabled and progress is shown; hideProgress then enables
      // every control, including the picture button.
      videoButton.isEnabled = false
      progress.visibility = View.VISIBLE
      // The delayed block is registered through addToDisposables.
      postSafely(500, TimeUnit.MILLISECONDS) {
        listenToCameraGestures()

        try {
          cameraView.stopVideo()
        } catch (e: Exception) {
          e.printStackTrace()
        }

        hideProgress()
      }.addToDisposables()
    }
  }

  override fun cancelRecording() {
    with(binding) {
      // Reached from the presenter after onPause calls cancelRecording; this stops the video
      // without the UI changes of stopRecording.
      cameraView.stopVideo()
    }
  }

  override fun updateRecordingTime(startTime: Date, endTime: Date) {
    // Built from the millisecond timestamps, so a start of 0 and an end of 125000 prints
    // "00:02:05".
    val period = Period(startTime.time, endTime.time)
    with(binding) {
      recordingTime.text = recordingFormatter.print(period)
    }
  }

  /**
   * A camera switched to VIDEO mode here stays in that mode until takePicture sets PICTURE again.
   */
  private fun startRecordingInternal(videoFile: File) {
    with(binding) {
      cameraView.mode = Mode.VIDEO

      // Give the camera time to switch into video mode before recording
      postSafely(500, TimeUnit.MILLISECONDS) {
        cameraView.takeVideo(videoFile)
      }
    }
  }

  /**
   * A label turns white only when its tag equals the current page index, for example tag 1 while
   * currentItem is 1; every other TextView child turns dark grey.
   */
  private fun updateModeTextColor() {
    val updateTextColors = {
      with(binding) {
        for (index in 0 until modePager.childCount) {
          val child = modePager.getChildAt(index)
          if (child is TextView) {
            val colorRes = if (child.tag == modePager.currentItem) {
              android.R.color.white
            } else {
              android.R.color.darker_gray
            }
            child.setTextColor(ContextCompat.getColor(this@CameraActivity, colorRes))
          }
        }
      }
    }

    with(binding) {
      if (modePager.childCount == 0) {
        // Pages are not laid out yet, so wait for the first layout pass
        modePager.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
          override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int,
              oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
            // Removing the listener first makes the colour update run only once, on the first
            // layout.
            modePager.removeOnLayoutChangeListener(this)
            updateTextColors()
          }
        })
      } else {
        updateTextColors()
      }
    }
  }

  private fun listenToCameraGestures() {
    // One mutable flag is shared by the gesture listener and the touch listener below.
    val dragging = Ref.BooleanRef()
    val gestureRecogniser = object : GestureDetector.SimpleOnGestureListener() {
      // Returning true from onDown is what makes GestureDetector deliver the scroll and double-tap
      // events that follow.
      override fun onDown(e: MotionEvent): Boolean = true

      override fun onDoubleTap(e: MotionEvent): Boolean {
        presenter.switchCameraClicked()
        return true
      }

      // A horizontal swipe moves to the neighbouring mode, once per gesture
      override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        // Only mostly horizontal scrolls count, e.g. distanceX 12 with distanceY 5; a positive
        // distanceX means the finger moved left, which selects the next page. From page 1 of 2,
        // next would be 2, which is out of range and ignored.
        if (dragging.element || abs(distanceX) <= abs(distanceY)) {
          return false
        }
        dragging.element = true
        with(binding) {
          val next = if (distanceX > 0) modePager.currentItem + 1 else modePager.currentItem - 1
          if (next >= 0 && next < (modePager.adapter?.count ?: 0)) {
            modePager.currentItem = next
          }
        }
        return true
      }
    }
    val gestureDetector = GestureDetector(this, gestureRecogniser)

    binding.cameraView.setOnTouchListener { _, event ->
      if (event.action == MotionEvent.ACTION_UP) {
        // Lifting the finger ends the gesture, so the next swipe can change mode again.
        dragging.element = false
      }

      // The detector's result becomes the touch listener's consumed flag.
      gestureDetector.onTouchEvent(event)
    }
  }

  private fun stopListeningToCameraGestures() {
    // Each call to listenToCameraGestures sets a new detector and a new flag.
    binding.cameraView.setOnTouchListener(null)
  }

  private fun verifyPermissions() {
    // The flag has to be set before the check, because onPermissionsAccepted reads it.
    checkMediaPermissions = true
    checkMediaPermissions()
  }

  override fun onPermissionsAccepted() {
    super.onPermissionsAccepted()
    if (checkMediaPermissions) {
      checkMediaPermissions = false
      // Reopens the camera once the permissions are granted, even though onCreate already called
      // open().
      binding.cameraView.open()
    }
  }

  override fun showUnableToSaveVideoError() {
    val title = getString(R.string.unable_to_save_video_title)
    val message = getString(R.string.unable_to_save_video_message)
    // All three error dialogs use a confirm-only dialog under the same fragment tag.
    val dialog = TryAgainOkayDialog.newInstanceConfirmOnly(title, message)
    dialog.show(supportFragmentManager, "TryAgainOkayDialog")
  }

  override fun showUnableToStartRecordingError() {
    val title = getString(R.string.unable_to_record_title)
    val message = getString(R.string.check_storage)
    val dialog = TryAgainOkayDialog.newInstanceConfirmOnly(title, message)
    dialog.show(supportFragmentManager, "TryAgainOkayDialog")
  }

  override fun showUnableToTakePhotoError() {
    val title = getString(R.string.unable_to_take_photo_title)
    val message = getString(R.string.check_storage)
    val dialog = TryAgainOkayDialog.newInstanceConfirmOnly(title, message)
    dialog.show(supportFragmentManager, "TryAgainOkayDialog")
  }

  /**
   * Incoming chat notifications may show on this screen, while takeovers may not.
   */
  override fun canShowIncomingChatLocalNotification(): Boolean {
    return true
  }

  override fun canShowTakeovers(): Boolean {
    return false
  }
}
