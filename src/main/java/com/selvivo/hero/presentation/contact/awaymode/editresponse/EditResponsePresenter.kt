/*
 * Keeps the edited response. On each change it shows how many of the 140 characters remain,
 * enables Done only within the limit, and flags text that goes over it. doneClicked then dismisses
 * the view with the text, or with a cleared response when the text is empty. responseChanged must
 * run before doneClicked, because reading the lateinit response earlier throws.
 */
package com.selvivo.hero.presentation.contact.awaymode.editresponse

import androidx.lifecycle.LifecycleOwner
import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView
import javax.inject.Inject

class EditResponsePresenter @Inject constructor() : BasePresenter<EditResponsePresenter.View>() {

    companion object {
        const val CHARACTER_LIMIT = 140
    }

    lateinit var response: String

    fun responseChanged(response: String) {
        this.response = response
        // The count goes negative past the limit; for example, 150 characters gives -10.
        val charactersLeft = CHARACTER_LIMIT - response.length
        view?.showNoteCharactersLeft(charactersLeft)
        // The warning is hidden on every change so that only the over-limit branch below shows it
        // again.
        view?.hideOverLimit()

        // Length 0 enables Done too, so an empty response clears the existing one.
        if(response.length in 0..CHARACTER_LIMIT) {
            view?.enableDoneButton()
        }
        else if(response.length > CHARACTER_LIMIT) {
            view?.disableDoneButton()
            view?.showOverLimit()
        }
        else {
            view?.disableDoneButton()
        }
    }

    fun doneClicked() {
        if(response.isEmpty()) {
            view?.dismissWithClearedResponse()
        }
        else {
            view?.dismissWithResponse(response)
        }
    }

    interface View : BaseView, LifecycleOwner {
        fun showResponse(response: String)
        fun showNoteCharactersLeft(charactersLeft: Int)
        fun hideOverLimit()
        fun showOverLimit()
        fun enableDoneButton()
        fun disableDoneButton()
        fun dismissWithResponse(response: String)
        fun dismissWithClearedResponse()
        fun dismiss()
    }

}
