package com.selvivo.hero.ui.chats.response

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.selvivo.hero.R
import com.selvivo.hero.databinding.SavedReplyItemBinding
import com.selvivo.hero.entities.conversations.response.SavedReply
import com.selvivo.hero.presentation.chats.response.SavedReplyListPresenter

/**
 * The rows of a saved-reply list. A tap selects or deselects a reply, edit opens it for editing,
 * and a swipe deletes it; only the associate's own (editable) replies can be edited or swiped.
 */
class SavedReplyAdapter(
    private val presenter: SavedReplyListPresenter,
    recyclerView: RecyclerView
) : RecyclerView.Adapter<SavedReplyAdapter.SavedReplyHolder>() {

    private var replies: List<SavedReply> = emptyList()

    init {
        ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
            override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false

            override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
                val reply = replies.getOrNull(viewHolder.bindingAdapterPosition)
                return if (reply?.editable == true) super.getSwipeDirs(recyclerView, viewHolder) else 0
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                replies.getOrNull(viewHolder.bindingAdapterPosition)?.let { presenter.onSwipeToDelete(it) }
            }

            // Only the card moves, so the bin behind it shows through while swiping.
            override fun onChildDraw(
                c: android.graphics.Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
                dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean
            ) {
                getDefaultUIUtil().onDraw(c, recyclerView, (viewHolder as SavedReplyHolder).binding.savedReplyLayout,
                        dX, dY, actionState, isCurrentlyActive)
            }

            override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                getDefaultUIUtil().clearView((viewHolder as SavedReplyHolder).binding.savedReplyLayout)
            }
        }).attachToRecyclerView(recyclerView)
    }

    fun setReplies(replies: List<SavedReply>) {
        this.replies = replies
        notifyDataSetChanged()
    }

    override fun getItemCount() = replies.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            SavedReplyHolder(SavedReplyItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: SavedReplyHolder, position: Int) {
        holder.bind(replies[position])
    }

    inner class SavedReplyHolder(val binding: SavedReplyItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(reply: SavedReply) = with(binding) {
            title.text = reply.title
            response.text = reply.content
            checkbox.setImageResource(if (reply.selected) R.drawable.ic_checkbox_selected else R.drawable.ic_checkbox)
            edit.visibility = if (reply.editable) View.VISIBLE else View.GONE
            bin.visibility = if (reply.editable) View.VISIBLE else View.GONE
            edit.setOnClickListener { presenter.editSavedReply(reply) }
            savedReplyContainer.setOnClickListener { presenter.itemClicked(reply, !reply.selected) }
        }
    }
}
