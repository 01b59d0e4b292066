/*
 * Hides or shows the soft keyboard for an activity or a fragment through the InputMethodManager
 * system service. Hiding needs only a window token, so it falls back from the focused view to a
 * root view; showing needs a focused view and does nothing without one.
 */
package com.selvivo.hero.ui.library.keyboard

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

// region - Soft keyboard for the focused view of a screen

fun hideKeyboardFromActivity(activity: Activity) = activity.hideKeyboardFromActivity()

/**
 * Renamed on the JVM because this extension and the function above would both compile to
 * hideKeyboardFromActivity(Activity).
 */
@JvmName("hideKeyboard")
fun Activity.hideKeyboardFromActivity() = hideKeyboard(this, currentFocus ?: window.decorView)

fun showKeyboardInActivity(activity: Activity) {
    activity.currentFocus?.let { showKeyboard(activity, it) }
}

fun hideKeyboardFromFragment(fragment: Fragment) {
    fragment.view?.let { hideKeyboard(it.context, it.findFocus() ?: it) }
}

fun showKeyboardInFragment(fragment: Fragment) {
    fragment.view?.findFocus()?.let { showKeyboard(it.context, it) }
}

private fun hideKeyboard(context: Context, view: View) {
    inputMethodManager(context).hideSoftInputFromWindow(view.windowToken, 0)
}

private fun showKeyboard(context: Context, view: View) {
    inputMethodManager(context).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}

private fun inputMethodManager(context: Context) =
    context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

// endregion
