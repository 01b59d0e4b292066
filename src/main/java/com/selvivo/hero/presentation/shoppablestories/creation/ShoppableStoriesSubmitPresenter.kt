/*
 * Forwards the submit screen's done and help actions to the view, dismissing it or opening the
 * help page, without holding any state.
 */
package com.selvivo.hero.presentation.shoppablestories.creation

import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView
import javax.inject.Inject

class ShoppableStoriesSubmitPresenter @Inject constructor() : BasePresenter<ShoppableStoriesSubmitPresenter.View>() {

    fun doneClicked() {
        view?.dismiss()
    }

    fun helpPressed() {
        view?.showHelpPage()
    }

    interface View : BaseView {
        fun dismiss()

        fun showHelpPage()
    }
}
