/*
 * Shows a tappable date field whose label is read once from the SelectDate attribute set. It swaps
 * between a placeholder and the chosen date text, and forwards taps on its layout to one
 * replaceable callback.
 */
package com.selvivo.hero.ui.library.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.selvivo.hero.R
import com.selvivo.hero.databinding.SelectDateBinding
import com.selvivo.hero.ui.library.extensions.getStyledAttrs
import com.selvivo.hero.ui.library.extensions.makeGone
import com.selvivo.hero.ui.library.extensions.makeVisible

class SelectDateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseView(context, attrs, defStyleAttr) {

    val binding = SelectDateBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Layout editor previews get a fixed sample label. Otherwise the first SelectDate attribute is
     * read, an absent value becomes an empty label, and the attributes are recycled even if
     * reading throws.
     */
    private val labelText: String = if (isInEditMode) {
        "Example"
    } else {
        val a = context.getStyledAttrs(R.styleable.SelectDate, attrs)
        try {
            a.getString(0) ?: ""
        } finally {
            a.recycle()
        }
    }
    private var clickCallback: (() -> Unit)? = null

    init {
        binding.selectDateLabel.text = labelText
        binding.selectDateLayout.setOnClickListener {
            // Taps before any callback is set do nothing.
            clickCallback?.invoke()
        }
    }

    fun setDate(formattedDate: String) {
        binding.selectedDate.makeVisible()
        binding.addDate.makeGone()
        binding.selectedDate.text = formattedDate
    }

    fun removeDate() {
        binding.selectedDate.makeGone()
        binding.addDate.makeVisible()
        binding.selectedDate.text = ""
    }

    fun setOnClickCallback(callback: () -> Unit) {
        this.clickCallback = callback
    }

}
