/*
 * Feeds a list whose first item is an add-story entry and whose later items are one per story, all
 * inflated from the same layout but wrapped in different holder types. One ProgressAnimationState
 * is shared by every story row: the compression, upload and complete setters replace it and rebind
 * all items, and each story holder receives it together with its story on bind. Holders report
 * taps through the ShoppableStoryListener given at construction.
 */
package com.selvivo.hero.ui.shoppablestories.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieDrawable
import com.selvivo.hero.databinding.ShoppableStoryOverviewItemBinding
import com.selvivo.hero.entities.shoppablestories.ShoppableStory

class ShoppableStoriesAdapter(private val shoppableStoryListener: ShoppableStoryListener) :
    RecyclerView.Adapter<BaseShoppableStoriesHolder>() {

    /**
     * Adapter positions are one higher than indexes here because of the add item.
     */
    val stories = ArrayList<ShoppableStory>()
    /**
     * Stays Complete until a compression or upload setter replaces it.
     */
    private var progressAnimation: ProgressAnimationState = ProgressAnimationState.Complete

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseShoppableStoriesHolder {
        val binding =
            ShoppableStoryOverviewItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )

        // viewType 0 comes from getItemViewType only for position 0.
        val viewHolder: BaseShoppableStoriesHolder =
            if (viewType == 0) {
                AddShoppableStoryHolder(binding)
            } else {
                ShoppableStoryOverviewHolder(binding)
            }

        viewHolder.setListener(shoppableStoryListener)
        return viewHolder
    }

    /**
     * The add item gets id 0 and each story the hash of its id, so position 3 uses stories[2].
     */
    override fun getItemId(position: Int): Long {
        return if (position == 0) {
            0
        } else {
            stories[position - 1].id.hashCode().toLong()
        }
    }

    /**
     * One extra for the add item, so an empty story list still shows a single item.
     */
    override fun getItemCount(): Int = stories.size + 1

    override fun onBindViewHolder(holder: BaseShoppableStoriesHolder, position: Int) {
        // attach runs for both holder kinds; only story rows are cast and given data, position 2
        // binding stories[1].
        holder.attach()
        if (getItemViewType(position) == 1) {
            val overviewHolder = holder as ShoppableStoryOverviewHolder
            overviewHolder.setStory(progressAnimation, stories[position - 1])
        }
    }

    override fun onViewRecycled(holder: BaseShoppableStoriesHolder) {
        super.onViewRecycled(holder)
        if (holder is ShoppableStoryOverviewHolder) {
            // Stops the Lottie animation and clears its composition before the holder is reused
            // for another story.
            holder.binding.unseenOpenAnimation.cancelAnimation()
            val animation = holder.binding.unseenOpenAnimation.drawable

            if (animation is LottieDrawable) {
                animation.clearComposition()
            }
        }
    }

    fun setShoppableStoriesOverview(stories: List<ShoppableStory>) {
        this.stories.clear()
        this.stories.addAll(stories)
        notifyDataSetChanged()
    }

    fun setShoppableStoriesCompressionInProgress() {
        progressAnimation = ProgressAnimationState.Compression
        notifyDataSetChanged()
    }

    fun setShoppableStoriesUploadProgress(progress: Float) {
        // Each progress update creates a new state object and rebinds all items, including the add
        // item.
        progressAnimation = ProgressAnimationState.UploadInProgress(progress)
        notifyDataSetChanged()
    }

    fun setShoppableStoriesUploadComplete() {
        progressAnimation = ProgressAnimationState.Complete
        notifyDataSetChanged()
    }

    fun stopOpenShoppableStoriesAnimation() {
        // Changes no state; it only rebinds all items so each story holder runs setStory again
        // with the current state.
        notifyDataSetChanged()
    }

    // Position 0 is the "add story" item, stories follow from position 1
    override fun getItemViewType(position: Int) = if (position == 0) 0 else 1

    interface ShoppableStoryListener {
        fun newStory()
        fun openStory(index: Int)
    }

    /**
     * Compression and Complete are singletons; only UploadInProgress carries a value.
     */
    sealed class ProgressAnimationState {
        object Compression : ProgressAnimationState()
        object Complete : ProgressAnimationState()
        class UploadInProgress(val progress: Float) : ProgressAnimationState()
    }
}
