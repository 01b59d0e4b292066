package com.selvivo.hero.ui.library.recyclerviewhelpers

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Runs [prompt] on each scroll that shows the item at [promptIndex] or any after it, so one page
 * of results asks for the next before the user reaches its end.
 */
class LoadMorePrompter(
    private val promptIndex: Int,
    private val prompt: () -> Unit,
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        if (layoutManager.findLastVisibleItemPosition() >= promptIndex) prompt()
    }
}
