/*
 * Fills a creator profile view from a ShoppableStoryCreator and an optional avatar URL, and
 * forwards close clicks to the view's dismiss.
 */
package com.selvivo.hero.presentation.shoppablestories.view

import com.selvivo.hero.entities.shoppablestories.ShoppableStoryCreator
import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView
import javax.inject.Inject

class ShoppableStoryProfileDetailsPresenter @Inject constructor() :
    BasePresenter<ShoppableStoryProfileDetailsPresenter.View>() {

    fun setProfileDetails(avatar: String?, creator: ShoppableStoryCreator) {
        // A null name or location becomes an empty string, and the creator's location is shown as
        // the store name. Email, department and location are always passed as empty strings.
        view?.showProfileDetails(
            name = creator.name.orEmpty(),
            storeName = creator.location.orEmpty(),
            email = "",
            department = "",
            location = ""
        )
        // A null avatar shows the no-image state instead of loading a picture.
        if (avatar != null) view?.showProfileImage(avatar)
        else view?.showNoProfileImage()
    }

    fun closeClicked() {
        view?.dismiss()
    }

    interface View : BaseView {

        fun showProfileDetails(
            name: String,
            storeName: String,
            email: String,
            department: String,
            location: String
        )

        fun showProfileImage(url: String)

        fun showNoProfileImage()
        fun showOneSpokenLanguages(spokenLanguage: String)
        fun showTwoSpokenLanguages(firstLanguage: String, secondLanguage: String)
        fun showMultipleSpokenLanguages(firstLanguage: String, secondLanguage: String, moreCount: Int)
        fun dismiss()
    }
}
