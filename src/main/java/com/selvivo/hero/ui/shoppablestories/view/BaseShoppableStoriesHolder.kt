package com.selvivo.hero.ui.shoppablestories.view

import androidx.recyclerview.widget.RecyclerView
import com.selvivo.hero.databinding.ShoppableStoryOverviewItemBinding

/**
 * A tile of the shoppable-stories rail. attach runs on each bind and sets the tile's taps; they go
 * to the listener set when the holder is created.
 */
abstract class BaseShoppableStoriesHolder(
    val binding: ShoppableStoryOverviewItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    protected lateinit var storyListener: ShoppableStoriesAdapter.ShoppableStoryListener

    fun setListener(listener: ShoppableStoriesAdapter.ShoppableStoryListener) {
        storyListener = listener
    }

    abstract fun attach()
}
