package com.selvivo.hero.ui.library.recyclerviewhelpers

import androidx.recyclerview.widget.DiffUtil
import com.selvivo.hero.entities.merchant.stories.Story

/**
 * Stories are the same item when their ids match, and unchanged when equal in every field.
 */
class StoryDiffCallback(
    private val oldStories: List<Story>,
    private val newStories: List<Story>,
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldStories.size

    override fun getNewListSize(): Int = newStories.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldStories[oldItemPosition].id == newStories[newItemPosition].id

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldStories[oldItemPosition] == newStories[newItemPosition]
}
