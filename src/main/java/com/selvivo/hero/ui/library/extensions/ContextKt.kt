/*
 * Small stateless Context helpers that read resources, query the connectivity and clipboard system
 * services, and find the Activity behind a wrapped context.
 */
package com.selvivo.hero.ui.library.extensions

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.ContextWrapper
import android.content.res.TypedArray
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.AttributeSet
import android.util.DisplayMetrics
import androidx.annotation.ArrayRes
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat

fun Context.getColorCompat(@ColorRes color: Int): Int = ContextCompat.getColor(this, color)

/** The caller recycles the returned array. */
fun Context.getStyledAttrs(styleable: IntArray, attrs: AttributeSet?): TypedArray =
    obtainStyledAttributes(attrs, styleable)

fun Context.getDisplayMetrics(): DisplayMetrics = resources.displayMetrics

/**
 * Rounds the dimension to whole pixels; a nonzero size that would round to zero still gives one
 * pixel.
 */
fun Context.getIntDimension(@DimenRes dimension: Int): Int = resources.getDimensionPixelSize(dimension)

fun Context.getStringArray(@ArrayRes array: Int): Array<String> = resources.getStringArray(array)

fun Context.convertDpToPx(dp: Float): Int = dpToPx(dp)

/** True while the active network reaches the internet. */
fun Context.hasInternetConnection(): Boolean {
    val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // When the manager reports no capabilities, as it may when there is no active network, the
    // device counts as offline.
    val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
    // This capability means the network is meant to reach the internet; it does not prove that it
    // was checked to, which is a separate validated capability.
    return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
}

/** Walks the ContextWrapper chain down to its Activity; null when there is none. */
fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}

fun Context.copyToClipboard(text: String) {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // The same text serves as both the clip's label and its content.
    clipboard.setPrimaryClip(ClipData.newPlainText(text, text))
}
