package com.selvivo.hero.ui.home

/**
 * Told when the item a [androidx.recyclerview.widget.SnapHelper] snaps to changes.
 */
interface OnSnapPositionChangeListener {
    fun onSnapPositionChange(position: Int)
}
