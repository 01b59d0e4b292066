/*
 * Each holder inflates both a skeleton view and a content view, and onBindViewHolder shows one of
 * them by the loading flag. The first setContent call ends loading for good. After that an empty
 * list shows no cards at all rather than the skeleton.
 */
package com.selvivo.hero.ui.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.selvivo.hero.databinding.AssistantContentItemBinding
import com.selvivo.hero.entities.assistant.AssistantContent

/**
 * Home's assistant cards. Until the content arrives a single skeleton card is shown.
 */
class AssistantContentAdapter : RecyclerView.Adapter<AssistantContentAdapter.AssistantHolder>() {

    private val items = ArrayList<AssistantContent>()
    private var loading = true

    fun setContent(content: List<AssistantContent>) {
        loading = false
        items.clear()
        items.addAll(content)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = AssistantHolder(
        AssistantContentItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: AssistantHolder, position: Int) {
        holder.binding.skeleton.isVisible = loading
        holder.binding.content.isVisible = !loading
        // While loading, items can still be empty, so position 0 is never read from it.
        if (!loading) holder.bind(items[position])
    }

    override fun getItemCount() = if (loading) 1 else items.size

    class AssistantHolder(val binding: AssistantContentItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(content: AssistantContent) {
            binding.type.text = content.type.value
            binding.title.text = content.title
            binding.subtitle.isVisible = content.subtitle != null
            // A null subtitle hides the view and also clears any text left from an earlier binding
            // of this recycled holder.
            binding.subtitle.text = content.subtitle
        }
    }
}
