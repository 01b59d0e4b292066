package com.selvivo.hero.ui.shoppablestories.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.selvivo.hero.R
import com.selvivo.hero.databinding.ShoppableStoryOverviewItemBinding
import com.selvivo.hero.entities.shoppablestories.ShoppableStory

/**
 * A story tile of the rail: the creator's picture and name, a border while it has unseen items,
 * and, on the associate's own story, the progress of the story being compressed or uploaded.
 * Tapping it opens the story at its place in the list (the add tile comes first).
 */
class ShoppableStoryOverviewHolder(binding: ShoppableStoryOverviewItemBinding) : BaseShoppableStoriesHolder(binding) {

    override fun attach() {
        binding.root.setOnClickListener {
            val position = bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) storyListener.openStory(position - 1)
        }
    }

    fun setStory(progressAnimation: ShoppableStoriesAdapter.ProgressAnimationState, story: ShoppableStory) {
        with(binding) {
            Glide.with(icon)
                .load(story.creator?.avatar)
                .placeholder(R.drawable.ic_shoppable_stories_default)
                .into(icon)
            name.text = if (story.myStory) root.context.getString(R.string.shoppable_stories_your_story) else story.creator?.name
            val unseen = story.items.any { !it.seen }
            newBorder.visibility = if (unseen) View.VISIBLE else View.GONE
            unseenOpenAnimation.visibility = if (unseen) View.VISIBLE else View.GONE
            uploadProgressAnimation.visibility = View.GONE
            if (story.myStory) {
                when (progressAnimation) {
                    ShoppableStoriesAdapter.ProgressAnimationState.Compression -> {
                        uploadProgressAnimation.visibility = View.VISIBLE
                        uploadProgressAnimation.progress = 0f
                    }
                    is ShoppableStoriesAdapter.ProgressAnimationState.UploadInProgress -> {
                        uploadProgressAnimation.visibility = View.VISIBLE
                        uploadProgressAnimation.progress = progressAnimation.progress
                    }
                    ShoppableStoriesAdapter.ProgressAnimationState.Complete -> Unit
                }
            }
        }
    }
}
