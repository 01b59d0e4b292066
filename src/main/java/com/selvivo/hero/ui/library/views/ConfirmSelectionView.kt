package com.selvivo.hero.ui.library.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.selvivo.hero.databinding.ConfirmSelectionViewBinding

/**
 * The bar under a multiple-choice list: how many items are selected and a button to go on with
 * them. It shows only while something is selected.
 */
class ConfirmSelectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ConfirmSelectionViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        visibility = GONE
    }

    fun setCount(count: Int) {
        binding.selectedCount.text = count.toString()
        visibility = if (count > 0) VISIBLE else GONE
    }

    fun setConfirmClickListener(listener: () -> Unit) {
        binding.viewSelection.setOnClickListener { listener() }
    }

    // region - Used as a plain send button (the invite screen)

    fun setListener(listener: () -> Unit) = setConfirmClickListener(listener)

    fun setButtonText(text: String) {
        binding.viewSelection.text = text
    }

    fun show() {
        visibility = VISIBLE
    }

    fun hide() {
        visibility = GONE
    }

    // endregion
}
