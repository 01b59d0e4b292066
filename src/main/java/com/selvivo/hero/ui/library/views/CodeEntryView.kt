package com.selvivo.hero.ui.library.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.selvivo.hero.databinding.CodeEntryViewBinding

/**
 * A titled field for a code sent to the user (an invite or reset code), with a progress spinner
 * and an alternative action below it; its screens reach the parts through [binding].
 */
class CodeEntryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding = CodeEntryViewBinding.inflate(LayoutInflater.from(context), this, true)
}
