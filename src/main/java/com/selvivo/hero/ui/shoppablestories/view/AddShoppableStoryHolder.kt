/*
 * Binds the fixed add-story tile: the default icon, the add-story label and no status decorations.
 * Tapping it starts a new story through the listener.
 */
package com.selvivo.hero.ui.shoppablestories.view

import android.view.View
import com.selvivo.hero.R
import com.selvivo.hero.databinding.ShoppableStoryOverviewItemBinding

/**
 * The first tile of the rail: starts a new story.
 */
class AddShoppableStoryHolder(binding: ShoppableStoryOverviewItemBinding) : BaseShoppableStoriesHolder(binding) {

    override fun attach() {
        with(binding) {
            icon.setImageResource(R.drawable.ic_shoppable_stories_default)
            name.setText(R.string.shoppable_stories_add_story)
            newBorder.visibility = View.GONE
            unseenOpenAnimation.visibility = View.GONE
            uploadProgressAnimation.visibility = View.GONE
            // storyListener is lateinit, so setListener must run before the first tap.
            root.setOnClickListener { storyListener.newStory() }
        }
    }
}
