package com.selvivo.hero.presentation.base

/**
 * Marker for every screen, dialog, cell or layout a [BasePresenter] drives. A view that is also a
 * LifecycleOwner gets its presenter's lifecycle hooks called for it.
 */
interface BaseView {

    /**
     * Tells the user something went wrong, without details.
     */
    fun showGenericError()
}
