package com.selvivo.hero.ui.library.listeners

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Fades the items of a horizontal pager as they scroll off: each item's alpha is the share of its
 * width still on screen.
 */
class FadingScrollListener(private val layoutManager: LinearLayoutManager) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val width = recyclerView.width
        for (index in 0 until layoutManager.childCount) {
            val child = layoutManager.getChildAt(index) ?: continue
            if (child.width == 0) continue
            val visible = minOf(child.right, width) - maxOf(child.left, 0)
            child.alpha = (visible.toFloat() / child.width).coerceIn(0f, 1f)
        }
    }
}
