/*
 * Binds an INTRO module page: title, markdown body via Bypass, an optional placeholder picture and
 * a cached ExoPlayer from VideoCacheUtil. bind creates the player, play loads the video on first
 * use, and unbind releases it. After unbind, play, seek and pause do nothing until bind runs
 * again. The placeholder stays until the player first reaches READY, then the player view fades
 * in.
 */
package com.selvivo.hero.ui.onboarding.academy.intromodule

import android.content.res.Resources
import android.view.View
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.selvivo.hero.databinding.AcademyIntroModuleBinding
import com.selvivo.hero.entities.onboarding.IntroModule
import com.selvivo.hero.ui.library.extensions.fadeIn
import com.selvivo.hero.ui.onboarding.academy.VideoCacheUtil
import `in`.uncod.android.bypass.Bypass

/**
 * Page for INTRO modules: a video with controls over its placeholder picture. The full screen
 * button hands the module and the reached position to [fullScreenCallback];
 * [resumeAtPosition] continues from where full screen left off.
 */
class IntroContainer(
    val binding: AcademyIntroModuleBinding,
    private val introModule: IntroModule,
    private val fullScreenCallback: (IntroModule, Long) -> Unit,
) : ModuleContainer(binding.root) {
    /**
     * Null before bind and after unbind.
     */
    private var player: ExoPlayer? = null

    override fun bind() {
        binding.mediaContainer.visibility = View.VISIBLE
        binding.title.text = introModule.title
        // The body is markdown, rendered to styled text.
        binding.body.text = Bypass(containerView.context).markdownToSpannable(introModule.body)

        // Without a placeholder URL the image is not made visible here, and the fade-in below only
        // runs when the image is visible.
        introModule.placeholderUrl?.let {
            binding.mediaImage.visibility = View.VISIBLE
            Glide.with(binding.root.context).load(it).into(binding.mediaImage)
        }

        player = VideoCacheUtil.getCachePlayer(binding.mediaPlayer.context).apply {
            addListener(object : Player.Listener {
                override fun onPlaybackStateChanged(playbackState: Int) {
                    // The spinner shows only while buffering; any other state hides it.
                    binding.progress.visibility = if (playbackState == Player.STATE_BUFFERING) View.VISIBLE else View.GONE
                    // Happens once per bind: after the image is hidden, later READY states fail
                    // this check.
                    if (playbackState == Player.STATE_READY && binding.mediaImage.visibility == View.VISIBLE) {
                        binding.mediaImage.visibility = View.GONE
                        binding.mediaPlayer.fadeIn(500)
                    }
                }
            })
        }
        binding.mediaPlayer.player = player
        binding.mediaPlayer.useController = true
        binding.mediaPlayer.setFullscreenButtonClickListener {
            // The position is taken before pausing and handed on with the module, so the pager
            // copy does not keep playing under full screen.
            val position = player?.currentPosition ?: 0L
            pauseIfPlaying()
            fullScreenCallback(introModule, position)
        }
    }

    /**
     * Loads the video on the first play; later plays resume the paused player.
     */
    override fun play() {
        val player = player ?: return
        // No media item means it has never been loaded. Without a mediaUrl nothing is loaded, and
        // playWhenReady has nothing to play.
        if (player.currentMediaItem == null) {
            introModule.mediaUrl?.let {
                player.setMediaItem(MediaItem.fromUri(it))
                player.prepare()
            }
        }
        player.playWhenReady = true
    }

    fun resumeAtPosition(position: Long) {
        play()
        // Seeks after play, so the first load's media item is set and prepared before the seek.
        player?.seekTo(position)
    }

    override fun pauseIfPlaying() {
        player?.playWhenReady = false
    }

    override fun unbind() {
        // A released player cannot be reused, hence the null; bind must run again to build a new
        // one.
        player?.release()
        player = null
    }

    /** Two thirds of the full screen width, as the other media pages. */
    override fun setHeight() {
        val playerLP = binding.mediaContainer.layoutParams
        // Uses the whole display's width, not this view's: a 1080 px wide screen gives a 720 px
        // media area.
        playerLP.height = Resources.getSystem().displayMetrics.widthPixels * 2 / 3
        binding.mediaContainer.layoutParams = playerLP
    }
}
