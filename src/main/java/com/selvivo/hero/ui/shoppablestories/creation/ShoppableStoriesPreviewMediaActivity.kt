/*
 * Plays the story's video in a loop and routes every button, and back, to the presenter. The
 * presenter calls back to play, stop, mirror, open the catalog, open the editor or close. The
 * ExoPlayer is built in onCreate and released in onDestroy. The media item and three flags arrive
 * as extras and go to the presenter, with the media mapped to its domain type. showMediaEdition
 * passes the same four values on to the editor, and an OK result from the editor closes this
 * screen too.
 */
package com.selvivo.hero.ui.shoppablestories.creation

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem as PlayerMediaItem
import com.google.android.exoplayer2.Player
import com.selvivo.hero.databinding.ShoppableStoriesPreviewMediaBinding
import com.selvivo.hero.entities.media.MediaItem
import com.selvivo.hero.presentation.shoppablestories.creation.ShoppableStoriesPreviewMediaPresenter
import com.selvivo.hero.ui.chats.product.ProductCategoriesActivity
import com.selvivo.hero.ui.library.base.BaseActivity
import com.selvivo.hero.ui.library.mapper.MapperFactory
import com.selvivo.hero.ui.library.model.conversations.MediaItemParcelModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Loops the captured or picked video; the product slots open the catalog to tag products, next opens the editor,
 * close goes back to capture. Returns
 * RESULT_OK once the editor has finished with the story, so capture closes too.
 */
@AndroidEntryPoint(BaseActivity::class)
class ShoppableStoriesPreviewMediaActivity : Hilt_ShoppableStoriesPreviewMediaActivity(),
    ShoppableStoriesPreviewMediaPresenter.View {

    @Inject
    lateinit var presenter: ShoppableStoriesPreviewMediaPresenter

    @Inject
    lateinit var mapperFactory: MapperFactory

    private lateinit var binding: ShoppableStoriesPreviewMediaBinding
    private var player: ExoPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ShoppableStoriesPreviewMediaBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // REPEAT_MODE_ONE restarts the same item when it ends, so the preview loops until it is
        // stopped.
        player = ExoPlayer.Builder(this).build().apply { repeatMode = Player.REPEAT_MODE_ONE }
        binding.mediaPlayer.player = player
        binding.close.setOnClickListener { presenter.closeClicked() }
        binding.next.setOnClickListener { presenter.nextClicked() }
        binding.taggedProduct1.setOnClickListener { presenter.tagProductsClicked() }
        // Both product slots lead to the same picker.
        binding.taggedProduct2.setOnClickListener { presenter.tagProductsClicked() }

        // Subscribing before initialise attaches the view before the presenter gets its inputs.
        presenter.subscribe(this)
        // The typed getParcelableExtra overload exists only from Android 13. A missing or mistyped
        // extra reads as null.
        val mediaItem: MediaItemParcelModel? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(KEY_MEDIA_ITEM, MediaItemParcelModel::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>(KEY_MEDIA_ITEM) as? MediaItemParcelModel
        }
        // A missing media item is passed on as null, and missing flags read as false.
        presenter.initialise(
            mediaItem?.let { mapperFactory.mediaItemMapper.reverseMap(it) },
            intent.getBooleanExtra(KEY_ASSOCIATE_WAS_AVAILABLE, false),
            intent.getBooleanExtra(KEY_FROM_GALLERY, false),
            intent.getBooleanExtra(KEY_FRONT_CAMERA, false)
        )
    }

    override fun onDestroy() {
        // The view is detached from the player before the player is released. The field is then
        // cleared, so later calls such as stopPlaying or playMedia do nothing.
        binding.mediaPlayer.player = null
        player?.release()
        player = null
        super.onDestroy()
    }

    override fun onBackPressed() {
        // Back does not finish directly. It goes through the presenter, the same as the close
        // button.
        presenter.closeClicked()
    }

    override fun playMedia(mediaUri: String) {
        player?.apply {
            // Each call replaces the current item. prepare loads it, and playWhenReady starts
            // playback once it is ready.
            setMediaItem(PlayerMediaItem.fromUri(mediaUri))
            prepare()
            playWhenReady = true
        }
    }

    override fun stopPlaying() {
        player?.stop()
    }

    override fun flipVideoPlayer() {
        // A negative scaleX mirrors the player horizontally.
        binding.mediaPlayer.scaleX = -1f
    }

    override fun showMediaEdition(
        mediaItem: MediaItem,
        associateWasAvailable: Boolean,
        fromGallery: Boolean,
        frontCamera: Boolean
    ) {
        // The domain media item is mapped back to its parcel model. The request code marks this
        // launch for onActivityResult.
        startActivityForResult(
            ShoppableStoriesMediaEditionActivity.newIntent(
                context = this,
                mediaItem = mapperFactory.mediaItemMapper.map(mediaItem),
                associateWasAvailable = associateWasAvailable,
                fromGallery = fromGallery,
                frontCamera = frontCamera
            ),
            REQUEST_CODE_AUTO_CLOSE
        )
    }

    override fun dismiss() {
        finish()
    }

    /** The catalog in shoppable-stories mode keeps up to two products in the product selection, which the editor shows. */
    override fun showProductPicker() {
        startActivity(
            ProductCategoriesActivity.getIntent(
                this, null, null, "", mapperFactory.productCategoryMapper, email = false, shoppableStories = true
            )
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK from the editor closes this preview and passes OK up to capture.
        if (requestCode == REQUEST_CODE_AUTO_CLOSE && resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            finish()
        }
    }

    companion object {
        private const val KEY_MEDIA_ITEM = "media_item"
        private const val KEY_ASSOCIATE_WAS_AVAILABLE = "associate_was_available"
        private const val KEY_FROM_GALLERY = "from_gallery"
        private const val KEY_FRONT_CAMERA = "front_camera"

        /**
         * Matched in onActivityResult, so only results from the editor can close the preview.
         */
        private const val REQUEST_CODE_AUTO_CLOSE = 91

        fun newIntent(
            context: Context,
            mediaItem: MediaItemParcelModel,
            associateWasAvailable: Boolean,
            fromGallery: Boolean,
            frontCamera: Boolean
        ): Intent = Intent(context, ShoppableStoriesPreviewMediaActivity::class.java).apply {
            putExtra(KEY_MEDIA_ITEM, mediaItem)
            putExtra(KEY_ASSOCIATE_WAS_AVAILABLE, associateWasAvailable)
            putExtra(KEY_FROM_GALLERY, fromGallery)
            putExtra(KEY_FRONT_CAMERA, frontCamera)
        }
    }
}
