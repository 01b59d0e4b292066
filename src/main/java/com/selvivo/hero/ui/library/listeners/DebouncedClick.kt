package com.selvivo.hero.ui.library.listeners

import android.view.View
import com.selvivo.hero.ui.library.extensions.clickWithDebounce

/**
 * A click listener that ignores taps coming within [debounceTime] ms of the last accepted one.
 */
fun View.setDebouncedOnClickListener(debounceTime: Long = 600L, action: () -> Unit) =
    clickWithDebounce(debounceTime, action)
