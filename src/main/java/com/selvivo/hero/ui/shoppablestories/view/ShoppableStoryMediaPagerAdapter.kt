package com.selvivo.hero.ui.shoppablestories.view

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.selvivo.hero.databinding.ShoppableStoryMediaItemBinding
import com.selvivo.hero.entities.shoppablestories.ShoppableStoryItem

/**
 * One page per story item, each playing the item's video in its own player. Pages exist only while
 * the pager holds them; calls for an item without a page do nothing. Player states go to
 * [listener] with the item's index.
 */
class ShoppableStoryMediaPagerAdapter(
    private val size: Int,
    private val listener: MediaListener
) : PagerAdapter() {

    interface MediaListener {
        fun stateReady(itemIndex: Int)
        fun stateEnded(itemIndex: Int)
        fun bufferingStarted(itemIndex: Int)
    }

    private class Page(val binding: ShoppableStoryMediaItemBinding, val player: ExoPlayer)

    private val pages = mutableMapOf<Int, Page>()
    private val blurs = mutableMapOf<Int, Bitmap>()
    private var items: List<ShoppableStoryItem> = emptyList()

    // region - PagerAdapter

    override fun getCount(): Int = size

    override fun isViewFromObject(view: View, item: Any): Boolean = view == item

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding = ShoppableStoryMediaItemBinding.inflate(LayoutInflater.from(container.context), container, false)
        val player = ExoPlayer.Builder(container.context).build()
        player.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                when (playbackState) {
                    Player.STATE_BUFFERING -> listener.bufferingStarted(position)
                    Player.STATE_READY -> listener.stateReady(position)
                    Player.STATE_ENDED -> listener.stateEnded(position)
                }
            }
        })
        binding.mediaPlayer.useController = false
        binding.mediaPlayer.player = player
        blurs[position]?.let { binding.blurPreview.setImageBitmap(it) }
        val page = Page(binding, player)
        pages[position] = page
        prepare(position, page)
        container.addView(binding.root)
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        pages.remove(position)?.player?.release()
        container.removeView(item as View)
    }

    // endregion

    // region - Media

    fun setMedias(items: List<ShoppableStoryItem>) {
        this.items = items
        pages.forEach { (index, page) -> prepare(index, page) }
    }

    /** The video is ready: the blur and the spinner give way to it. */
    fun displayMedia(itemIndex: Int) {
        pages[itemIndex]?.binding?.apply {
            blurPreview.visibility = View.GONE
            progress.visibility = View.GONE
            mediaPlayer.visibility = View.VISIBLE
        }
    }

    fun playMedia(itemIndex: Int) {
        pages[itemIndex]?.player?.apply {
            if (playbackState == Player.STATE_IDLE) prepare()
            playWhenReady = true
        }
    }

    fun pauseMedia(itemIndex: Int) {
        pages[itemIndex]?.player?.playWhenReady = false
    }

    fun resumeMedia(itemIndex: Int) {
        pages[itemIndex]?.player?.playWhenReady = true
    }

    /** Pauses and rewinds, so the item starts from the beginning when shown again. */
    fun resetMedia(itemIndex: Int) {
        pages[itemIndex]?.player?.apply {
            playWhenReady = false
            seekTo(0)
        }
    }

    /** Stops loading and playing; playMedia prepares the item again. */
    fun stopMedia(itemIndex: Int) {
        pages[itemIndex]?.player?.stop()
    }

    fun setBitmapBlur(blur: Bitmap, itemIndex: Int) {
        blurs[itemIndex] = blur
        pages[itemIndex]?.binding?.blurPreview?.setImageBitmap(blur)
    }

    fun showBlur(itemIndex: Int) {
        pages[itemIndex]?.binding?.blurPreview?.visibility = View.VISIBLE
    }

    // endregion

    private fun prepare(index: Int, page: Page) {
        val item = items.getOrNull(index) ?: return
        val media = item.media ?: return
        // Front-camera videos are stored mirrored and are flipped back for watching.
        page.binding.mediaPlayer.scaleX = if (item.shouldFlipVideo) -1f else 1f
        page.player.setMediaItem(MediaItem.fromUri(media))
        page.player.prepare()
    }
}
