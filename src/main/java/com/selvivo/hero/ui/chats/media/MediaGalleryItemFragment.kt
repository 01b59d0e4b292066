package com.selvivo.hero.ui.chats.media

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem as PlayerMediaItem
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.selvivo.hero.R
import com.selvivo.hero.entities.contacts.MediaMessageData
import com.selvivo.hero.presentation.chats.media.MediaGalleryItemPresenter
import com.selvivo.hero.ui.library.mapper.MapperFactory
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * One page of the media gallery: a photo, zoomable, or a video that plays while the page is shown.
 * The media comes from the device's cache when it was saved there, else from its URL.
 */
@AndroidEntryPoint(Fragment::class)
class MediaGalleryItemFragment : Hilt_MediaGalleryItemFragment(), MediaGalleryItemPresenter.View {

    @Inject
    lateinit var presenter: MediaGalleryItemPresenter

    @Inject
    lateinit var mapperFactory: MapperFactory

    private var player: ExoPlayer? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.media_gallery_item, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arguments = requireArguments()
        presenter.subscribe(this)
        presenter.setItem(
            MediaMessageData(
                cacheUri = arguments.getString(ARG_CACHE_URI),
                filename = arguments.getString(ARG_FILENAME) ?: "",
                contentType = arguments.getString(ARG_CONTENT_TYPE) ?: "",
                mediaUrl = arguments.getString(ARG_MEDIA_URL) ?: "",
                type = arguments.getString(ARG_TYPE) ?: ""
            )
        )
    }

    override fun onPause() {
        super.onPause()
        player?.pause()
    }

    override fun onResume() {
        super.onResume()
        if (presenter.isVideo()) player?.play()
    }

    override fun onDestroyView() {
        player?.release()
        player = null
        presenter.unsubscribe()
        super.onDestroyView()
    }

    // region - MediaGalleryItemPresenter.View

    override fun showImage(mediaUrl: String) {
        val image = requireView().findViewById<PhotoView>(R.id.mediaGalleryImage)
        image.isVisible = true
        Glide.with(this).load(mediaUrl).into(image)
    }

    override fun showVideo(mediaUrl: String) {
        val video = requireView().findViewById<StyledPlayerView>(R.id.mediaGalleryVideo)
        video.isVisible = true
        player = ExoPlayer.Builder(requireContext()).build().also {
            video.player = it
            it.setMediaItem(PlayerMediaItem.fromUri(mediaUrl))
            it.prepare()
        }
    }

    override fun showGenericError() {
        requireView().findViewById<PhotoView>(R.id.mediaGalleryImage).isVisible = false
        requireView().findViewById<StyledPlayerView>(R.id.mediaGalleryVideo).isVisible = false
    }

    // endregion

    companion object {
        private const val ARG_CACHE_URI = "cache_uri"
        private const val ARG_FILENAME = "filename"
        private const val ARG_CONTENT_TYPE = "content_type"
        private const val ARG_MEDIA_URL = "media_url"
        private const val ARG_TYPE = "type"

        fun newInstance(media: MediaMessageData) = MediaGalleryItemFragment().apply {
            arguments = bundleOf(
                ARG_CACHE_URI to media.cacheUri,
                ARG_FILENAME to media.filename,
                ARG_CONTENT_TYPE to media.contentType,
                ARG_MEDIA_URL to media.mediaUrl,
                ARG_TYPE to media.type
            )
        }
    }
}
