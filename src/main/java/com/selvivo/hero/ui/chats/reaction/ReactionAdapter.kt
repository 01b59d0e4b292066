package com.selvivo.hero.ui.chats.reaction

import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selvivo.hero.entities.conversations.Reaction

/**
 * The emoji card's cells. Tapping a reaction selects it, or deselects it when it already was the
 * selected one, and reports it to the listener.
 */
class ReactionAdapter(
    private val listener: ReactionListener,
    private val reactions: List<Reaction>
) : RecyclerView.Adapter<ReactionAdapter.ReactionHolder>() {

    interface ReactionListener {
        fun onReactionSelected(reaction: Reaction)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ReactionHolder(
        TextView(parent.context).apply {
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_SP, EMOJI_SIZE_SP)
        }
    )

    override fun onBindViewHolder(holder: ReactionHolder, position: Int) {
        val reaction = reactions[position]
        holder.view.text = reaction.decode()
        holder.view.isSelected = reaction.isSelected
        holder.view.alpha = if (reaction.isSelected) 1f else UNSELECTED_ALPHA
        holder.view.setOnClickListener {
            val select = !reaction.isSelected
            reactions.forEach { it.isSelected = false }
            reaction.isSelected = select
            listener.onReactionSelected(reaction)
        }
    }

    override fun getItemCount() = reactions.size

    class ReactionHolder(val view: TextView) : RecyclerView.ViewHolder(view)

    private companion object {
        const val EMOJI_SIZE_SP = 28f
        const val UNSELECTED_ALPHA = 0.8f
    }
}
