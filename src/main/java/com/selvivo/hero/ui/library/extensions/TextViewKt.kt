package com.selvivo.hero.ui.library.extensions

import android.content.res.ColorStateList
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.core.widget.TextViewCompat

/** Lets clickable spans in the text take taps. */
fun TextView.setLinkMovementMethod() {
    movementMethod = LinkMovementMethod.getInstance()
}

/**
 * Makes the first [word] in the text an underlined link running [action]; the text is left as is
 * when it does not contain the word.
 */
fun TextView.clickableUnderline(word: String, action: () -> Unit) {
    val spannable = SpannableString(text)
    spannable.withClickableSpan(word, action)
    text = spannable
    setLinkMovementMethod()
}

/**
 * Makes the first [word] in this text a link running [action] (underlined, in the link colour).
 * Nothing changes when the word is missing.
 */
fun SpannableString.withClickableSpan(word: String, action: () -> Unit): SpannableString {
    val start = indexOf(word)
    if (start < 0) return this
    setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) = action()
    }, start, start + word.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return this
}

fun TextView.setDrawableStart(@DrawableRes drawable: Int) =
    setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, 0, 0, 0)

fun TextView.setDrawableTop(@DrawableRes drawable: Int) =
    setCompoundDrawablesRelativeWithIntrinsicBounds(0, drawable, 0, 0)

/** Tints the compound drawables with a colour resource. */
fun TextView.drawableTint(@ColorRes color: Int) =
    TextViewCompat.setCompoundDrawableTintList(this, ColorStateList.valueOf(context.getColorCompat(color)))

/** Sets the text size from a dimension resource, in pixels. */
fun TextView.textSize(@DimenRes size: Int) =
    setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(size))

fun ImageView.setTint(@ColorRes color: Int) {
    imageTintList = ColorStateList.valueOf(context.getColorCompat(color))
}
