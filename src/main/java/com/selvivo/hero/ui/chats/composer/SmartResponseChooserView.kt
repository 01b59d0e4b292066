package com.selvivo.hero.ui.chats.composer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selvivo.hero.databinding.SmartResponseChooserBinding
import com.selvivo.hero.databinding.SmartResponseItemBinding
import com.selvivo.hero.entities.conversations.response.SmartResponse

/**
 * A row of suggested replies above the composer. Tapping one hands it to the listener and hides
 * the row.
 */
class SmartResponseChooserView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = SmartResponseChooserBinding.inflate(LayoutInflater.from(context), this, true)
    private val adapter = SmartResponseAdapter()
    private var listener: ((SmartResponse) -> Unit)? = null

    init {
        binding.smartResponseList.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.smartResponseList.adapter = adapter
    }

    /**
     * Shows the given replies; an empty list hides the row.
     */
    fun showSmartResponses(smartResponses: List<SmartResponse>, onSelected: (SmartResponse) -> Unit) {
        listener = onSelected
        adapter.setItems(smartResponses)
        visibility = if (smartResponses.isEmpty()) View.GONE else View.VISIBLE
    }

    fun hide() {
        adapter.setItems(emptyList())
        visibility = View.GONE
    }

    private inner class SmartResponseAdapter : RecyclerView.Adapter<SmartResponseHolder>() {

        private val items = ArrayList<SmartResponse>()

        fun setItems(smartResponses: List<SmartResponse>) {
            items.clear()
            items.addAll(smartResponses)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SmartResponseHolder(
            SmartResponseItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

        override fun onBindViewHolder(holder: SmartResponseHolder, position: Int) {
            val smartResponse = items[position]
            holder.binding.itemLabel.text = smartResponse.message
            holder.binding.root.setOnClickListener {
                hide()
                listener?.invoke(smartResponse)
            }
        }

        override fun getItemCount() = items.size
    }

    private class SmartResponseHolder(val binding: SmartResponseItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
