package com.selvivo.hero.ui.chats.product.selection

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.selvivo.hero.R

/**
 * Tells that something went wrong, with an OK button that only closes the alert.
 */
fun Context.showGenericErrorDialog() {
    AlertDialog.Builder(this)
        .setMessage(R.string.generic_error)
        .setPositiveButton(android.R.string.ok, null)
        .show()
}

fun Fragment.showGenericErrorDialog() {
    context?.showGenericErrorDialog()
}
