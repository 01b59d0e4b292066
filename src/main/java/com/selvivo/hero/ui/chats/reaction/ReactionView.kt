package com.selvivo.hero.ui.chats.reaction

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selvivo.hero.entities.conversations.Reaction

/**
 * The emoji card shown above a message: one row of reactions.
 */
class ReactionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    fun initWithReactions(listener: ReactionAdapter.ReactionListener, reactions: List<Reaction>) {
        adapter = ReactionAdapter(listener, reactions)
    }
}
