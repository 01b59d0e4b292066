/*
 * A text field for entering a fixed-length code; it forces upper case and reports when the code
 * reaches or leaves full length. Every text change reaches handleTextChange through an Rx
 * text-change stream subscribed in init. That method first rewrites lower-case input in upper
 * case. It then fires the valid listener whenever the length equals codeLength, and fires the
 * invalid listener only when the text leaves that state. setCodeLength also caps input with a
 * length filter, and gaining focus requests the soft keyboard.
 */
package com.selvivo.hero.ui.library.views

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.text.Editable
import android.text.InputFilter
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.InputMethodManager

import com.google.android.material.textfield.TextInputEditText
import com.jakewharton.rxbinding3.widget.textChanges

import com.selvivo.hero.R

class CodeEntryEditText @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0,
) : TextInputEditText(context, attributeSet, defStyle) {

    /**
     * Stays zero until set from the attribute or by setCodeLength. While it is zero, empty text
     * matches the full length.
     */
    private var codeLength = 0

    private var emptyCharacterWidth: Int = 0
    private var characterSpaceWidth: Int = 0
    private var valid: Boolean = false

    private var validCodeEnteredListener: (() -> Unit)? = null
    private var invalidCodeEnteredListener: (() -> Unit)? = null

    init {
        attributeSet?.let {
            val array = context.obtainStyledAttributes(it, R.styleable.CodeEntryEditText)
            // styleable index of the code length attribute
            codeLength = array.getInt(2, codeLength)
            array.recycle()
        }

        textChanges()
            .subscribe {
                text?.let(::handleTextChange)
            }

        isCursorVisible = false
        isFocusable = true
        isFocusableInTouchMode = true

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO
    }

    private fun handleTextChange(editable: Editable) {
        // setText with the upper-cased text raises another change event, which runs this method
        // again on the new text. Returning here keeps the lower-case text from being checked as
        // well, so typing "ab1" is checked once, as "AB1".
        if (text!!.any { it.isLowerCase() }) {
            val uppercase = text.toString().uppercase()
            setText(uppercase)
            // The cursor is moved to the end after the text is replaced.
            setSelection(length())
            return
        }
        // The valid listener fires on every change that leaves the text at full length, not only
        // the first. `valid` records this so that a later shorter text triggers the invalid
        // listener.
        if (editable.length == codeLength) {
            validCodeEnteredListener?.invoke()
            valid = true
        } else if (valid) {
            valid = false
            invalidCodeEnteredListener?.invoke()
        }
    }

    fun setCodeLength(length: Int) {
        codeLength = length
        // Assigning filters replaces the whole array, so any other input filter on the field is
        // dropped.
        filters = arrayOf(InputFilter.LengthFilter(codeLength))
        invalidate()
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        if (focused) {
            val imm: InputMethodManager =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // SHOW_IMPLICIT asks for the keyboard as an implicit request, not a forced one.
            imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    fun setValidCodeListener(listener: () -> Unit) {
        validCodeEnteredListener = listener
    }

    fun setInvalidCodeListener(listener: () -> Unit) {
        invalidCodeEnteredListener = listener
    }
}
