package com.selvivo.hero.ui.chats.media

import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem as PlayerMediaItem
import com.selvivo.hero.R
import com.selvivo.hero.databinding.PreviewMediaBinding
import com.selvivo.hero.entities.media.MediaItem
import com.selvivo.hero.presentation.chats.media.PreviewMediaPresenter
import com.selvivo.hero.ui.library.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import java.io.ByteArrayOutputStream
import java.io.File
import javax.inject.Inject

/**
 * Shows a photo or video just taken, or a picture to crop to a square, before it is used. "Use"
 * returns [CameraActivity.RESULT_IMAGE_TAKEN] or [CameraActivity.RESULT_VIDEO_TAKEN]; cancel
 * deletes the media and returns cancelled. The caller can name both buttons.
 */
@AndroidEntryPoint(BaseActivity::class)
class PreviewMediaActivity : Hilt_PreviewMediaActivity(), PreviewMediaPresenter.View {

    @Inject
    lateinit var presenter: PreviewMediaPresenter

    private lateinit var binding: PreviewMediaBinding
    private var player: ExoPlayer? = null
    private var mediaType: MediaItem.Type? = null

    override fun canShowTakeovers(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PreviewMediaBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        intent.getStringExtra(CameraActivity.EXTRA_USE_TEXT)?.let { binding.useImage.text = it }
        intent.getStringExtra(EXTRA_CANCEL_TEXT)?.let { binding.cancel.text = it }
        binding.useImage.setOnClickListener { presenter.useMediaClicked() }
        binding.cancel.setOnClickListener { presenter.cancelMediaClicked() }

        presenter.subscribe(this)
        presenter.start(
            intent.getStringExtra(EXTRA_MEDIA_STORAGE_URI) ?: "",
            intent.getBooleanExtra(CameraActivity.EXTRA_SQUARE_MODE, false)
        )
    }

    override fun onBackPressed() {
        presenter.cancelMediaClicked()
    }

    override fun onDestroy() {
        player?.release()
        presenter.unsubscribe()
        super.onDestroy()
    }

    // region - PreviewMediaPresenter.View

    override fun showImage(mediaItem: MediaItem) {
        mediaType = mediaItem.type
        binding.image.isVisible = true
        Glide.with(this).load(mediaItem.mediaUri).into(binding.image)
    }

    override fun showImageForCropping(mediaItem: MediaItem) {
        mediaType = mediaItem.type
        binding.cropView.isVisible = true
        binding.cropView.setFixedAspectRatio(true)
        binding.cropView.setAspectRatio(1, 1)
        binding.cropView.setImageUriAsync(mediaItem.fileUri())
    }

    override fun showVideo(mediaItem: MediaItem) {
        mediaType = mediaItem.type
        binding.playerView.isVisible = true
        player = ExoPlayer.Builder(this).build().also {
            binding.playerView.player = it
            it.setMediaItem(PlayerMediaItem.fromUri(mediaItem.fileUri()))
            it.repeatMode = ExoPlayer.REPEAT_MODE_ONE
            it.prepare()
            it.play()
        }
    }

    override fun showPreviewPhotoError() {
        showError { presenter.cancelMediaClicked() }
    }

    override fun cropImage() {
        binding.progress.visibility = View.VISIBLE
        val cropped = binding.cropView.getCroppedImage()
        if (cropped == null) {
            showCropImageError()
            return
        }
        val bytes = ByteArrayOutputStream().use {
            cropped.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, it)
            it.toByteArray()
        }
        presenter.handleCroppedImage(bytes)
    }

    override fun showCropImageError() {
        binding.progress.visibility = View.GONE
        showError(null)
    }

    override fun dismissAndUseImage() {
        setResult(
            if (mediaType == MediaItem.Type.Image) CameraActivity.RESULT_IMAGE_TAKEN else CameraActivity.RESULT_VIDEO_TAKEN
        )
        finish()
    }

    override fun dismiss() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    // endregion

    private fun showError(onOk: (() -> Unit)?) {
        AlertDialog.Builder(this)
            .setMessage(R.string.generic_error)
            .setPositiveButton(android.R.string.ok) { _, _ -> onOk?.invoke() }
            .setCancelable(false)
            .show()
    }

    /**
     * Stored media is named by a path or by a URI; a bare path is read as a file.
     */
    private fun MediaItem.fileUri(): Uri =
        Uri.parse(mediaUri).takeIf { it.scheme != null } ?: Uri.fromFile(File(mediaUri))

    companion object {
        private const val EXTRA_MEDIA_STORAGE_URI = "media_storage_uri"
        private const val EXTRA_CANCEL_TEXT = "cancel_text"
        private const val JPEG_QUALITY = 90
    }
}
