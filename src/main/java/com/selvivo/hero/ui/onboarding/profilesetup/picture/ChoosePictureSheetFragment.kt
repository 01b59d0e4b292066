/*
 * Presents a bottom sheet for getting a square picture, either from the camera or from the
 * gallery, and always runs it through a preview-and-crop screen before handing it on. Button taps
 * go to the presenter. The presenter then calls back into this view's takePicture, choosePicture,
 * previewAndCropImage and dismissWithPicture. onActivityResult uses the request code to route each
 * launched activity's result back to the presenter. Gallery bytes are read on a worker thread and
 * posted to the main thread. The use and cancel labels must be set through the setters before the
 * sheet launches anything, because they are copied into the intent extras at launch time.
 */
package com.selvivo.hero.ui.onboarding.profilesetup.picture

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import com.selvivo.hero.R
import com.selvivo.hero.databinding.ChoosePictureUploadSheetBinding
import com.selvivo.hero.entities.media.MediaItem
import com.selvivo.hero.presentation.onboarding.profilesetup.picture.ChoosePictureSheetPresenter
import com.selvivo.hero.ui.chats.media.CameraActivity
import com.selvivo.hero.ui.chats.media.PreviewMediaActivity
import com.selvivo.hero.ui.library.base.BaseBottomDialog
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Picks a square profile picture: taken with the camera or chosen from the gallery and cropped.
 * The picture goes back through [pictureSelectedListener].
 */
@AndroidEntryPoint(BaseBottomDialog::class)
class ChoosePictureSheetFragment : Hilt_ChoosePictureSheetFragment(), ChoosePictureSheetPresenter.View {

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws.
     */
    private var _binding: ChoosePictureUploadSheetBinding? = null
    private val binding get() = _binding!!

    /**
     * Subscribed in onViewCreated and unsubscribed in onDestroyView, so presenter callbacks reach
     * this view only while it has a layout.
     */
    @Inject lateinit var presenter: ChoosePictureSheetPresenter

    /**
     * Invoked once in dismissWithPicture, just before the sheet closes; when it is null, the
     * chosen picture is dropped.
     */
    var pictureSelectedListener: ((MediaItem) -> Unit)? = null

    /**
     * Passed as extras to the camera and preview screens; a label whose setter was never called is
     * sent as a null extra.
     */
    private var useImageText: String? = null
    private var cancelCameraText: String? = null
    private var cancelGalleryText: String? = null

    fun setUseImageText(text: String) { useImageText = text }
    fun setCancelCameraText(text: String) { cancelCameraText = text }
    fun setCancelGalleryText(text: String) { cancelGalleryText = text }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ChoosePictureUploadSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Subscribes before the click listeners are wired, so every tap finds the presenter
        // attached to this view.
        presenter.subscribe(this)
        binding.useCamera.setOnClickListener { presenter.takePictureClicked() }
        binding.upload.setOnClickListener { presenter.choosePictureClicked() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        presenter.unsubscribe()
    }

    /**
     * Camera runs in square mode; its result comes back to onActivityResult under REQUEST_CAMERA.
     */
    override fun takePicture() {
        val intent = Intent(requireContext(), CameraActivity::class.java)
            .putExtra(CameraActivity.EXTRA_SQUARE_MODE, true)
            .putExtra(CameraActivity.EXTRA_USE_TEXT, useImageText)
            .putExtra(EXTRA_CANCEL_TEXT, cancelCameraText)
        startActivityForResult(intent, REQUEST_CAMERA)
    }

    override fun choosePicture() {
        val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
        startActivityForResult(intent, REQUEST_GALLERY)
    }

    /**
     * fromGallery chooses both the cancel label and the request code, which lets onActivityResult
     * pick the matching cancel callback. For example, true gives cancelGalleryText and
     * REQUEST_CROP_GALLERY (3); false gives cancelCameraText and REQUEST_CROP_CAMERA (4).
     */
    override fun previewAndCropImage(mediaItem: MediaItem, fromGallery: Boolean) {
        val intent = Intent(requireContext(), PreviewMediaActivity::class.java)
            .putExtra("media_storage_uri", mediaItem.mediaUri)
            .putExtra(CameraActivity.EXTRA_SQUARE_MODE, true)
            .putExtra(CameraActivity.EXTRA_USE_TEXT, useImageText)
            .putExtra(EXTRA_CANCEL_TEXT, if (fromGallery) cancelGalleryText else cancelCameraText)
        startActivityForResult(intent, if (fromGallery) REQUEST_CROP_GALLERY else REQUEST_CROP_CAMERA)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val cancelled = resultCode == Activity.RESULT_CANCELED
        when (requestCode) {
            // Proceeds whenever the camera returned the saved-media URI extra; with no data or no
            // extra, nothing happens.
            REQUEST_CAMERA -> data?.getStringExtra(CameraActivity.EXTRA_SAVED_MEDIA_URI)
                ?.let { presenter.pictureChosenFromCamera(it) }
            // A cancelled result or a missing URI is ignored; otherwise the picture's bytes are
            // read.
            REQUEST_GALLERY -> data?.data?.takeUnless { cancelled }
                ?.let { uri -> readGalleryPicture(uri) }
            // A cancelled crop is reported per source, so the presenter can react differently for
            // gallery and camera; any other result accepts the picture.
            REQUEST_CROP_GALLERY -> if (cancelled) presenter.cropGalleryPictureCancelled() else presenter.usePictureClicked()
            REQUEST_CROP_CAMERA -> if (cancelled) presenter.cropCameraPictureCancelled() else presenter.usePictureClicked()
        }
    }

    /**
     * Reads the whole stream into memory on a new thread, keeping disk or provider I/O off the
     * main thread. runCatching captures any thrown exception, and the outcome is handed back on
     * the main looper.
     */
    private fun readGalleryPicture(uri: Uri) {
        // The resolver is taken on the calling thread because requireContext may throw once the
        // fragment is detached.
        val resolver = requireContext().contentResolver
        Thread {
            val result = runCatching { resolver.openInputStream(uri)?.use { it.readBytes() } }
            Handler(Looper.getMainLooper()).post {
                // If the view was destroyed meanwhile, the presenter is already unsubscribed, so
                // the result is discarded.
                if (_binding == null) return@post
                // A null stream gives null bytes and does nothing; an exception shows the error
                // dialog.
                result.onSuccess { bytes -> bytes?.let { presenter.pictureChosenFromGallery(it) } }
                    .onFailure { showGenericError() }
            }
        }.start()
    }

    /**
     * dismissAllowingStateLoss lets the dismissal go through even after the host's state has been
     * saved.
     */
    override fun dismissWithPicture(mediaItem: MediaItem) {
        pictureSelectedListener?.invoke(mediaItem)
        dismissAllowingStateLoss()
    }

    override fun showGenericError() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.unable_to_load_title)
            .setMessage(R.string.generic_error)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    companion object {
        /** The label of the preview's cancel button (retake for the camera, cancel for the gallery). */
        const val EXTRA_CANCEL_TEXT = "cancel_text"
        /**
         * Distinct codes that tell onActivityResult which launched screen is returning.
         */
        private const val REQUEST_CAMERA = 1
        private const val REQUEST_GALLERY = 2
        private const val REQUEST_CROP_GALLERY = 3
        private const val REQUEST_CROP_CAMERA = 4
    }
}
