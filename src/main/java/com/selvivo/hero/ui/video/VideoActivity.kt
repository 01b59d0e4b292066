/*
 * Builds one ExoPlayer in onCreate from the url in the launch intent, binds it to the player view,
 * pauses it in onPause and releases it in onDestroy. Outside that span the player field is null,
 * so the lifecycle methods reach it through safe calls.
 */
package com.selvivo.hero.ui.video

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.selvivo.hero.databinding.VideoBinding
import com.selvivo.hero.ui.library.base.BaseActivity
import com.selvivo.hero.ui.library.extensions.setupCancelButton
import dagger.hilt.android.AndroidEntryPoint

/**
 * Plays the video at EXTRA_URL full screen, with the player's own controls. The progress bar shows
 * until the player is ready.
 */
@AndroidEntryPoint(BaseActivity::class)
class VideoActivity : Hilt_VideoActivity() {

    private lateinit var binding: VideoBinding
    private var player: ExoPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VideoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupCancelButton(binding.toolbar)

        // The launch intent must carry the url, or `!!` throws.
        val url = intent.getStringExtra(EXTRA_URL)!!

        player = ExoPlayer.Builder(this).build().apply {
            addListener(object : Player.Listener {
                override fun onPlaybackStateChanged(playbackState: Int) {
                    // Every state other than buffering hides the bar, so it reappears on each
                    // later rebuffer.
                    binding.progress.visibility =
                        if (playbackState == Player.STATE_BUFFERING) View.VISIBLE else View.GONE
                }
            })
            setMediaItem(MediaItem.fromUri(url))
            // prepare starts loading the media, and playWhenReady starts playback as soon as
            // enough is buffered.
            prepare()
            playWhenReady = true
        }
        binding.playerView.player = player
    }

    override fun onPause() {
        player?.pause()
        super.onPause()
    }

    override fun onDestroy() {
        // The view is detached first so it never holds a released player.
        binding.playerView.player = null
        player?.release()
        player = null
        super.onDestroy()
    }

    companion object {
        private const val EXTRA_URL = "EXTRA_URL"

        /**
         * Use this intent to launch the activity, because it sets the extra that onCreate
         * requires.
         */
        fun getIntent(context: Context, url: String) = Intent(context, VideoActivity::class.java).apply {
            putExtra(EXTRA_URL, url)
        }
    }
}
