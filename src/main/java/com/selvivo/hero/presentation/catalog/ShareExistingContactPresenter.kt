/*
 * Presenter for a screen that shares products, with an optional note, to an existing contact. It
 * works in two modes: in single-product mode the local `selectedProducts` list is the source of
 * truth, and in shared mode that list mirrors the stream from `productSelectionChanges`, while
 * edits go back through `changeProductSelection`. `setContactInfo` and `updateNote` must run
 * before `doneClicked`, which sends the SKUs, tracks success or failure and, on success in shared
 * mode, clears the shared selection. The `sending` flag stops the "no items selected" prompt from
 * showing while a share is in flight or after it succeeds.
 */
package com.selvivo.hero.presentation.catalog

import androidx.lifecycle.LifecycleOwner

import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.di.qualifier.UI
import com.selvivo.hero.domain.interactor.catalog.ShareProductToContact
import com.selvivo.hero.domain.interactor.merchant.products.ChangeProductSelection
import com.selvivo.hero.domain.interactor.merchant.products.ProductSelectionChanges
import com.selvivo.hero.domain.repositories.TrackingRepository
import com.selvivo.hero.entities.merchant.product.Product
import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView

import io.reactivex.Scheduler

import javax.inject.Inject

import timber.log.Timber

class ShareExistingContactPresenter @Inject constructor(
        @IO private val ioScheduler: Scheduler,
        @UI private val uiScheduler: Scheduler,
        private val productSelectionChanges: ProductSelectionChanges,
        private val changeProductSelection: ChangeProductSelection,
        private val shareProductToContact: ShareProductToContact,
        private val trackingRepository: TrackingRepository
) : BasePresenter<ShareExistingContactPresenter.View>() {

    /**
     * These three are set only by `setContactInfo`, and reading them before that call throws.
     */
    private lateinit var name: String
    private lateinit var contactId: String
    private lateinit var conversationId: String
    private var note: String? = null
    /**
     * In shared mode each stream emission replaces this list in full. In single mode it changes
     * only through `showSelectedProduct` and `productSelectionChanged`.
     */
    private val selectedProducts = ArrayList<Product>()
    // Set when a single product is shared directly instead of the shared product selection
    private var singleProduct: Boolean = false
    /**
     * Becomes true in `doneClicked` and goes back to false only on failure, so after a success an
     * empty selection no longer triggers the prompt.
     */
    private var sending = false

    /**
     * Appends rather than replaces, so calling this twice with the same product lists it twice.
     */
    fun showSelectedProduct(product: Product) {
        singleProduct = true
        selectedProducts.add(product)
        view?.showSelectedProducts(selectedProducts)
        updateDoneButton()
    }

    fun showSelectedProducts() {
        // Each emission from the selection stream replaces the local list; an empty list while not
        // sending shows the no-items prompt.
        disposeOnDestroy(productSelectionChanges.execute(null)
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({ products ->
                    selectedProducts.clear()
                    selectedProducts.addAll(products)
                    view?.showSelectedProducts(products)
                    updateDoneButton()
                    if (selectedProducts.isEmpty() && !sending) {
                        view?.showNoItemsSelected()
                    }
                }, { error ->
                    Timber.e(error)
                }))
    }

    fun closeClicked() {
        view?.dismiss()
    }

    fun doneClicked() {
        sending = true
        view?.showProgress()
        // SKUs keep the list order. `note!!` requires `updateNote` to have been called.
        val params = ShareProductToContact.Params(contactId, selectedProducts.map { it.sku }, note!!)
        addToDisposables(shareProductToContact.execute(params)
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({
                    trackShare(params.contactId, params.skus, true)
                    view?.hideProgress()
                    // In single mode the shared selection is left unchanged, since it was never
                    // used.
                    if (!singleProduct) {
                        changeProductSelection.execute(emptyList()).blockingAwait()
                    }
                    view?.dismissAfterSuccess(name, conversationId, contactId)
                }, { error ->
                    sending = false
                    trackShare(params.contactId, params.skus, false)
                    view?.hideProgress()
                    error.printStackTrace()
                    view?.showGenericError()
                }))
    }

    private fun trackShare(contactId: String, skus: List<String>, success: Boolean) {
        // skus are joined by commas. For example, ["A1","B2"] gives numOfProducts 2 and skus
        // "A1,B2".
        trackingRepository.trackCatalogShareExisingContacts(
                numOfProducts = skus.size,
                success = success,
                skus = skus.joinToString(","),
                contactId = contactId)
    }

    fun updateNote(note: String) {
        this.note = note
    }

    /**
     * Done is enabled exactly when at least one product is selected.
     */
    private fun updateDoneButton() {
        if (selectedProducts.isEmpty()) {
            view?.disableDone()
        } else {
            view?.enableDone()
        }
    }

    /**
     * In shared mode only the store is written here, and the local list changes later, through the
     * stream subscription in `showSelectedProducts`.
     */
    fun productSelectionChanged(selection: List<Product>) {
        if (singleProduct) {
            selectedProducts.clear()
            selectedProducts.addAll(selection)
            view?.showSelectedProducts(selection)
            updateDoneButton()
        } else {
            disposeOnDestroy(changeProductSelection.execute(selection)
                    .subscribeOn(ioScheduler)
                    .observeOn(uiScheduler)
                    .subscribe({
                        Timber.d("Product selection changed")
                    }, { error ->
                        Timber.e(error, "Unable to change product selection")
                        view?.showGenericError()
                    }))
        }
        // In shared mode this check reads the list as last emitted, not the new selection. For
        // example, going from [A] to [] sees [A] here and does not prompt, so the stream
        // subscriber shows the prompt instead.
        if (selectedProducts.isEmpty() && !sending) {
            view?.showNoItemsSelected()
        }
    }

    fun productClicked(product: Product) {
        view?.showProductDetail(product)
    }

    fun setContactInfo(name: String, contactId: String, conversationId: String) {
        this.name = name
        this.contactId = contactId
        this.conversationId = conversationId
        view?.showName(name)
    }

    /**
     * The screen must also be a `LifecycleOwner`.
     */
    interface View : BaseView, LifecycleOwner {
        fun dismiss()
        fun showProgress()
        fun hideProgress()
        fun dismissAfterSuccess(name: String, conversationID: String, contactId: String)
        fun showSelectedProducts(products: List<Product>)
        fun showProductDetail(product: Product)
        fun showName(name: String)
        fun showNoItemsSelected()
        fun enableDone()
        fun disableDone()
    }
}
