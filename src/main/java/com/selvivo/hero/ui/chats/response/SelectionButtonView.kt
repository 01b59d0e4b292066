package com.selvivo.hero.ui.chats.response

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.selvivo.hero.R
import com.selvivo.hero.databinding.SelectionButtonBinding

/**
 * The button under the saved-reply lists that sends the selected reply back to the chat. It
 * starts hidden and shows only while a reply is selected.
 */
class SelectionButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = SelectionButtonBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.content.setText(R.string.saved_reply_select)
        visibility = GONE
    }

    fun show() {
        visibility = VISIBLE
    }

    fun hide() {
        visibility = GONE
    }

    fun setSelectClickListener(listener: () -> Unit) {
        binding.content.setOnClickListener { listener() }
    }
}
