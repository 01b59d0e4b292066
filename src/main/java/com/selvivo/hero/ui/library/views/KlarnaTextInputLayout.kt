package com.selvivo.hero.ui.library.views

import android.content.Context
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputLayout

/**
 * The app's text field frame: an error state without a message under the field, and a password
 * field whose text can be shown and hidden.
 */
class KlarnaTextInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.textInputStyle,
) : TextInputLayout(context, attrs, defStyleAttr) {

    /** Marks the field as wrong: the frame takes the error colour. */
    fun showError() {
        isErrorEnabled = true
        error = " "
    }

    fun hideError() {
        error = null
        isErrorEnabled = false
    }

    /** Shows the password in plain text, keeping the cursor where it was. */
    fun showPassword() = setTransformation(null)

    /** Masks the password again. */
    fun hidePassword() = setTransformation(PasswordTransformationMethod.getInstance())

    private fun setTransformation(method: PasswordTransformationMethod?) {
        editText?.run {
            val selection = selectionEnd
            transformationMethod = method
            if (selection >= 0) setSelection(selection)
        }
    }
}
