package com.selvivo.hero.ui.library.extensions

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Adds [listener] once: a listener added before is removed first. */
fun RecyclerView.addUniqueScrollListener(listener: RecyclerView.OnScrollListener) {
    removeOnScrollListener(listener)
    addOnScrollListener(listener)
}

/** The first fully visible item, or the first visible one while none is fully shown. */
fun RecyclerView.getCurrentPosition(): Int {
    val manager = layoutManager as LinearLayoutManager
    val position = manager.findFirstCompletelyVisibleItemPosition()
    return if (position == RecyclerView.NO_POSITION) manager.findFirstVisibleItemPosition() else position
}
