/*
 * Shows a video page that loops without controls. bind fills the title and Markdown body and
 * attaches a player. play starts or resumes it, pauseIfPlaying stops it and unbind releases it.
 * The video fades in the first time playback becomes ready.
 */
package com.selvivo.hero.ui.onboarding.academy.intromodule

import android.content.res.Resources
import android.view.View
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.selvivo.hero.databinding.AcademyIntroModuleBinding
import com.selvivo.hero.entities.onboarding.IntroModule
import com.selvivo.hero.ui.library.extensions.fadeIn
import com.selvivo.hero.ui.onboarding.academy.VideoCacheUtil
import `in`.uncod.android.bypass.Bypass

class LoopingContainer(
    val binding: AcademyIntroModuleBinding,
    private val introModule: IntroModule
) : ModuleContainer(binding.root) {
    private var player: ExoPlayer? = null
    /**
     * Set to false after the first fade-in so later ready states, such as after a stop and
     * re-prepare, do not fade again.
     */
    private var animate = true
    private val stateListener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            super.onPlaybackStateChanged(playbackState)
            if (playbackState == Player.STATE_READY && animate) {
                animate = false
                binding.mediaPlayer.fadeIn(500)
            }
        }
    }

    override fun bind() {
        binding.mediaContainer.visibility = View.VISIBLE

        binding.title.text = introModule.title
        binding.body.text = Bypass(containerView.context)
            .markdownToSpannable(introModule.body)

        player = VideoCacheUtil.getCachePlayer(binding.mediaPlayer.context)

        binding.mediaPlayer.player = player
    }

    /**
     * There are two early exits: a player that is ready and playing is left alone, and one that is
     * ready but paused is simply resumed. Any other state, such as idle after pauseIfPlaying's
     * stop, sets the media item again and prepares from scratch.
     */
    override fun play() {
        if (player != null && player?.playbackState == Player.STATE_READY && player?.playWhenReady == true) {
            return
        } else {
            if (player != null && player?.playbackState == Player.STATE_READY && player?.playWhenReady == false) {
                player?.playWhenReady = true
                return
            }
        }
        // With no media URL nothing is started; with no player, because bind has not run, the
        // player calls are skipped.
        introModule.mediaUrl?.let {
            val mediaItem = MediaItem.fromUri(it)

            player?.apply {
                setMediaItem(mediaItem)
                // REPEAT_MODE_ALL restarts the single item whenever it ends, which makes the video
                // loop.
                repeatMode = Player.REPEAT_MODE_ALL
            }

            binding.mediaPlayer.useController = false
            player?.prepare()
            player?.playWhenReady = true

            // The same listener is registered at most once. The `animate` flag keeps the fade-in to the
            // first time the video becomes ready.
            player?.removeListener(stateListener)
            player?.addListener(stateListener)
        }
    }

    override fun pauseIfPlaying() {
        // stop moves the player to idle rather than pausing it, so the next play takes the full
        // prepare path.
        player?.stop()
    }

    override fun unbind() {
        player?.release()
    }

    override fun setHeight() {
        val playerLP = binding.mediaContainer.layoutParams
        val width = Resources.getSystem().displayMetrics.widthPixels
        val height = width * 2 / 3
        playerLP.height = height
        binding.mediaContainer.layoutParams = playerLP
    }
}
