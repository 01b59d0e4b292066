package com.selvivo.hero.ui.contact.list

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Lets contact rows be swiped away either way; other rows (headers) do not move. Rows cannot be
 * dragged. The swiped holder and direction go to the listener set with [setOnSwipedListener].
 */
class ContactItemTouchHelper : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {

    private var onSwiped: ((RecyclerView.ViewHolder, Int) -> Unit)? = null

    fun setOnSwipedListener(listener: (holder: RecyclerView.ViewHolder, direction: Int) -> Unit) {
        onSwiped = listener
    }

    override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        if (viewHolder is ContactHolder) super.getSwipeDirs(recyclerView, viewHolder) else 0

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder,
    ): Boolean = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        onSwiped?.invoke(viewHolder, direction)
    }
}
