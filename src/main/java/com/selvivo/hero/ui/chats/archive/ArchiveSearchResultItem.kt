package com.selvivo.hero.ui.chats.archive

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mikepenz.fastadapter.binding.AbstractBindingItem
import com.selvivo.hero.R
import com.selvivo.hero.databinding.ArchivedChatItemBinding
import com.selvivo.hero.entities.common.Highlight
import com.selvivo.hero.entities.conversations.archive.ArchiveSearchResult

/**
 * One archive search result, laid out like an archived chat row. The matched words, marked with
 * [Highlight.START] and [Highlight.END], are shown in bold; so is the name when the name matched.
 */
class ArchiveSearchResultItem(
    val result: ArchiveSearchResult,
    private val onClick: (ArchiveSearchResult) -> Unit
) : AbstractBindingItem<ArchivedChatItemBinding>() {

    override val type: Int
        get() = R.layout.archived_chat_item

    override fun bindView(binding: ArchivedChatItemBinding, payloads: List<Any>) {
        with(binding) {
            name.text = result.name
            name.setTypeface(null, if (result.boldName) Typeface.BOLD else Typeface.NORMAL)
            lastMessage.text = highlighted(result.message)
            timestamp.text = result.formattedDate
            topRated.visibility = if (result.topRated) View.VISIBLE else View.GONE
            salesAmount.visibility = if (result.salesCount > 0) View.VISIBLE else View.GONE
            salesAmount.text = result.salesAmount
            root.setOnClickListener { onClick(result) }
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ArchivedChatItemBinding {
        return ArchivedChatItemBinding.inflate(inflater, parent, false)
    }

    /**
     * Drops the markers and makes the text between each START and its END bold; an END that is
     * missing bolds to the end of the text.
     */
    private fun highlighted(text: String): CharSequence {
        val builder = SpannableStringBuilder()
        var position = 0
        while (position < text.length) {
            val start = text.indexOf(Highlight.START, position)
            if (start == -1) break
            builder.append(text, position, start)
            val matchStart = start + Highlight.START.length
            val end = text.indexOf(Highlight.END, matchStart).let { if (it == -1) text.length else it }
            val spanStart = builder.length
            builder.append(text, matchStart, end)
            builder.setSpan(StyleSpan(Typeface.BOLD), spanStart, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            position = minOf(end + Highlight.END.length, text.length)
        }
        if (position < text.length) builder.append(text, position, text.length)
        return builder
    }
}
