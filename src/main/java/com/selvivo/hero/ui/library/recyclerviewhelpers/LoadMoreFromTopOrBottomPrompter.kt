package com.selvivo.hero.ui.library.recyclerviewhelpers

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * For a list loaded a batch at a time at either end (a chat): asks once for the batch before the
 * first item when the top is reached, and once for the batch after the last item when the bottom
 * is reached, each only where more is left. A new prompter comes with each batch; this one leaves
 * the list once it has nothing left to ask.
 */
class LoadMoreFromTopOrBottomPrompter(
    private val listener: LazyLoadListener,
    private var canLoadMoreFromTop: Boolean,
    private var canLoadMoreFromBottom: Boolean,
) : RecyclerView.OnScrollListener() {

    interface LazyLoadListener {
        fun loadMoreFromTop()
        fun loadMoreFromBottom()
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        if (canLoadMoreFromTop && layoutManager.findFirstVisibleItemPosition() == 0) {
            canLoadMoreFromTop = false
            listener.loadMoreFromTop()
        }
        if (canLoadMoreFromBottom && layoutManager.findLastVisibleItemPosition() == layoutManager.itemCount - 1) {
            canLoadMoreFromBottom = false
            listener.loadMoreFromBottom()
        }
        if (!canLoadMoreFromTop && !canLoadMoreFromBottom) recyclerView.removeOnScrollListener(this)
    }
}
