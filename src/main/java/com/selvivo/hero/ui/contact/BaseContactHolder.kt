package com.selvivo.hero.ui.contact

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Row of a contact list adapter. The adapter calls [attach] when the row is bound or shown and
 * [detach] when it leaves the window, so rows driven by a presenter can follow it.
 */
abstract class BaseContactHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /** Hook for a shown row; a row without a presenter holds nothing to start. */
    open fun attach() = Unit

    /** Hook for a row leaving the window; a row without a presenter holds nothing to stop. */
    open fun detach() = Unit
}
