/*
 * Shows one image from a product's image list and keeps the whole list and the position so that a
 * tap can open the full media view at that same image.
 */
package com.selvivo.hero.presentation.chats.product.detail

import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView

import javax.inject.Inject

class ProductImageItemPresenter @Inject constructor() : BasePresenter<ProductImageItemPresenter.View>() {
    private var images: List<String> = emptyList()
    private var index: Int = 0

    fun showImage(images: List<String>, index: Int) {
        this.images = images
        this.index = index

        // The index must lie within images, or the lookup throws IndexOutOfBoundsException.
        view?.showImage(images[index])
    }

    fun showMedia() {
        // Before showImage runs, the list is empty, so a tap opens nothing.
        if (images.isNotEmpty()) {
            view?.showMedia(images, index)
        }
    }

    interface View : BaseView {
        fun showImage(imageUrl: String)
        fun showNoImage()
        fun showMedia(images: List<String>, index: Int)
    }
}
