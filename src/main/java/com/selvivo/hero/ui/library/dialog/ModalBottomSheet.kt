package com.selvivo.hero.ui.library.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import com.selvivo.hero.databinding.ModalBottomSheetBinding
import com.selvivo.hero.ui.library.base.BaseBottomDialog

/**
 * A bottom sheet with an optional picture, a title, a message and one or two buttons. Subclasses
 * give the texts; the negative button shows only when [negativeButtonText] is not null. Either
 * button closes the sheet after running its listener.
 */
abstract class ModalBottomSheet : BaseBottomDialog() {

    private var _binding: ModalBottomSheetBinding? = null
    private val binding: ModalBottomSheetBinding
        get() = _binding!!

    private var positiveListener: (() -> Unit)? = null
    private var negativeListener: (() -> Unit)? = null
    private var dismissListener: (() -> Unit)? = null

    abstract fun title(): String

    abstract fun message(): String

    abstract fun positiveButtonText(): String

    open fun negativeButtonText(): String? = null

    /** The picture above the title; 0 for none. */
    @DrawableRes
    open fun imageRes(): Int = 0

    fun setPositiveListener(listener: () -> Unit) {
        positiveListener = listener
    }

    fun setNegativeListener(listener: () -> Unit) {
        negativeListener = listener
    }

    /** Runs when the sheet is swiped or tapped away, not after a button. */
    fun setDismissListener(listener: () -> Unit) {
        dismissListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ModalBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            titleLabel.text = title()
            messageLabel.text = message()
            positive.text = positiveButtonText()
            positive.setOnClickListener {
                positiveListener?.invoke()
                dismissFromButton()
            }
            val negativeText = negativeButtonText()
            negative.visibility = if (negativeText == null) View.GONE else View.VISIBLE
            negative.text = negativeText
            negative.setOnClickListener {
                negativeListener?.invoke()
                dismissFromButton()
            }
            val image = imageRes()
            icon.visibility = if (image == 0) View.GONE else View.VISIBLE
            if (image != 0) icon.setImageResource(image)
        }
    }

    /** Lets the message be selected and copied. */
    protected fun setTextSelectable() {
        binding.messageLabel.setTextIsSelectable(true)
    }

    /** Shows the message's HTML tags (<br>, <u>, ...) as formatting. */
    protected fun setTextHtmlFormatted() {
        binding.messageLabel.text = Html.fromHtml(message(), Html.FROM_HTML_MODE_COMPACT)
    }

    private var closedByButton = false

    private fun dismissFromButton() {
        closedByButton = true
        dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!closedByButton) dismissListener?.invoke()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
