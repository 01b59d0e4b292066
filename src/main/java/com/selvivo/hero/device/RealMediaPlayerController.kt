package com.selvivo.hero.device

import android.content.Context
import android.media.MediaPlayer
import com.selvivo.hero.domain.feature.device.MediaPlayerController

/**
 * Plays the app's short sounds (res/raw) through one MediaPlayer; a new create replaces the sound.
 */
class RealMediaPlayerController(private val context: Context) : MediaPlayerController {

    private var player: MediaPlayer? = null

    override fun create(resource: Int) {
        release()
        player = MediaPlayer.create(context, resource)
    }

    override fun play(fromBeginning: Boolean) {
        player?.apply {
            if (fromBeginning) seekTo(0)
            start()
        }
    }

    override fun release() {
        player?.release()
        player = null
    }
}
