/*
 * Plays one intro module's video full screen, starting from a position passed in. When the user
 * presses back, it hands the current position back as the activity result. The module arrives as a
 * parcelled IntroModuleModel and is mapped back through the injected mapper. It then becomes a
 * MediaItem, with a SubRip subtitle track when the module has a subtitle URL. The player is set up
 * in onCreate, stopped in onPause and released in onDestroy.
 */
package com.selvivo.hero.ui.onboarding.academy

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.util.MimeTypes
import com.selvivo.hero.databinding.FullscreenVideoBinding
import com.selvivo.hero.ui.library.mapper.MapperFactory
import com.selvivo.hero.ui.library.model.onboarding.IntroModuleModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import com.selvivo.hero.ui.library.base.BaseActivity

@AndroidEntryPoint(BaseActivity::class)
class FullscreenVideoActivity: Hilt_FullscreenVideoActivity() {
    @Inject
    lateinit var mapperFactory: MapperFactory

    private var player: ExoPlayer? = null
    private lateinit var binding: FullscreenVideoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = FullscreenVideoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val introMapper = mapperFactory.introModuleMapper

        // The intent must carry the model under KEY_MEDIA_URL; missing extras or a missing
        // parcelable throw on the !! operators. API 33 and later use the typed getParcelable,
        // older releases the deprecated one.
        val module = introMapper.reverseMap(intent?.extras?.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelable(KEY_MEDIA_URL, IntroModuleModel::class.java)!!
            } else {
                @Suppress("DEPRECATION") getParcelable<IntroModuleModel>(KEY_MEDIA_URL)!!
            }
        }!!)

        // Bundle.getLong yields 0 when the key is absent, and the elvis covers a null extras
        // bundle, so playback starts at the beginning in both cases.
        val playerPosition = intent?.extras?.getLong(KEY_POSITION) ?: 0L

        player = VideoCacheUtil.getCachePlayer(this)

        binding.playerView.apply {
            player = this@FullscreenVideoActivity.player
            useController = true
            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
        }

        val mediaItem = MediaItem.Builder().apply {
            module.subtitleUrl?.let {
                val subtitle = MediaItem.SubtitleConfiguration.Builder(Uri.parse(it))
                    .setMimeType(MimeTypes.APPLICATION_SUBRIP)
                    .setLanguage("en")
                    .build()
                setSubtitleConfigurations(listOf(subtitle))
            }
            setUri(module.mediaUrl)
        }.build()

        // seekTo after prepare starts playback from the caller's position in milliseconds, and
        // playWhenReady begins playing as soon as the player is ready.
        player?.apply {
            setMediaItem(mediaItem)
            prepare()
            seekTo(playerPosition)
            playWhenReady = true
        }
    }

    override fun onPause() {
        player?.stop()
        super.onPause()
    }

    override fun onDestroy() {
        player?.release()
        super.onDestroy()
    }

    /**
     * The result is set only from onBackPressed, so callers get KEY_POSITION back only when the
     * user leaves with back.
     */
    private fun setFinishedViewing() {
        val intent = Intent()
        intent.putExtra(KEY_POSITION, player?.currentPosition)
        setResult(Activity.RESULT_OK, intent)
    }

    override fun onBackPressed() {
        setFinishedViewing()
        super.onBackPressed()
    }

    companion object {
        /**
         * Used both for the start position in the launching intent and for the position returned
         * in the result.
         */
        const val KEY_POSITION = "position"
        private const val KEY_MEDIA_URL = "media_url"

        const val REQUEST_CODE_FULLSCREEN = 500

        fun newIntent(context: Context, mediaUrl: IntroModuleModel, position: Long): Intent {
            return Intent(context, FullscreenVideoActivity::class.java).apply {
                putExtra(KEY_MEDIA_URL, mediaUrl)
                putExtra(KEY_POSITION, position)
            }
        }
    }
}
