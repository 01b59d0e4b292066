/*
 * Shows a colour variant's thumbnail, either from a single URL or from the first entry of an image
 * list.
 */
package com.selvivo.hero.presentation.chats.product.detail

import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView

import javax.inject.Inject

class VariantColorsItemPresenter @Inject constructor() : BasePresenter<VariantColorsItemPresenter.View>() {

    fun showImageUrl(imageUrl: String) {
        view?.showImage(imageUrl)
    }

    /**
     * A null or empty list shows the no-image state. Otherwise only the first URL is shown, for
     * example the first of ["a","b"] is shown.
     */
    fun showImage(images: List<String>?) {
        images?.let {
            if (it.isNotEmpty()) {
                view?.showImage(images.first())
                return
            }
        }

        view?.showNoImage()
    }

    interface View : BaseView {
        fun showImage(imageUrl: String)
        fun showNoImage()
        fun showMedia(images: List<String>, index: Int)
    }
}
