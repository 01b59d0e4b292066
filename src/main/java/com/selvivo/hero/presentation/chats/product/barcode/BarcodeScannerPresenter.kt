/*
 * Drives a barcode scan screen with two input paths, camera scans and typed entry, both of which
 * lead to a single product lookup. Three flags coordinate them. searchingForBarcode blocks
 * overlapping lookups. searchingManually drops camera results while the keyboard is open.
 * noResultsShowing drops them while the no-results message is up, until the view reports it
 * dismissed. Scanning starts only when permissions are granted while the view is started, and it
 * stops on lifecycle stop. A found product dismisses the screen with that product; otherwise the
 * input is re-enabled.
 */
package com.selvivo.hero.presentation.chats.product.barcode

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.di.qualifier.UI
import com.selvivo.hero.domain.interactor.merchant.products.GetProductFromBarcode
import com.selvivo.hero.entities.merchant.product.Product
import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView
import io.reactivex.Scheduler
import javax.inject.Inject
import timber.log.Timber

class BarcodeScannerPresenter @Inject constructor(
        @IO private val ioScheduler: Scheduler,
        @UI private val uiScheduler: Scheduler,
        private val getProductFromBarcode: GetProductFromBarcode
): BasePresenter<BarcodeScannerPresenter.View>() {

    interface View : BaseView, LifecycleOwner {
        fun checkPermissions()
        fun stopScanning()
        fun startScanning()
        fun dismiss()
        fun dismissWithProduct(product: Product)
        fun showManualEntryActive()
        fun showManualEntryInactive()
        fun showDoneButton()
        fun hideDoneButton()
        fun enableDoneButton()
        fun disableDoneButton()
        fun hideViewFinder()
        fun showViewFinder()
        fun showNoResults()
        fun showSearching()
        fun hideSearching()
        fun enableInput()
        fun disableInput()
        fun clearManualInput()
    }

    /**
     * Set when a lookup begins and cleared once the lookup terminates, whether it succeeds or
     * fails.
     */
    private var searchingForBarcode = false
    private var searchingManually = false
    private var noResultsShowing = false

    private var manualInputBarcode: String? = null

    override fun onLifecycleStart() {
        super.onLifecycleStart()

        view?.checkPermissions()
    }

    override fun onLifecycleStop() {
        super.onLifecycleStop()

        view?.stopScanning()
    }

    fun permissionsGranted() {
        // The permission answer can arrive after the view has stopped. In that case scanning is
        // not started, and the next onLifecycleStart asks for permissions again.
        if (view?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.STARTED) == true) {
            view?.startScanning()
        }
    }

    fun permissionsDenied() {
        view?.dismiss()
    }

    fun keyboardOpened() {
        searchingManually = true
        view?.showManualEntryActive()
        view?.showDoneButton()
        view?.hideViewFinder()
    }

    fun keyboardClosed() {
        searchingManually = false
        view?.showManualEntryInactive()
        view?.hideDoneButton()
        // While a lookup is running the viewfinder stays hidden; enableUI shows it again
        // afterwards.
        if (!searchingForBarcode) view?.showViewFinder()
    }

    fun manualInputTextChanged(text: String) {
        manualInputBarcode = text
        if (text.isNotEmpty()) view?.enableDoneButton()
        else view?.disableDoneButton()
    }

    fun barcodeResult(result: String) {
        // Ignore scans while in manual entry mode or while the no results dialog is showing
        if (!searchingManually && !noResultsShowing) searchForBarcode(result)
    }

    fun doneClicked() {
        // Searches the text last reported by manualInputTextChanged; the done button is disabled
        // while that text is empty.
        searchForBarcode(manualInputBarcode!!)
    }

    fun noResultsDismissed() {
        noResultsShowing = false
    }

    /**
     * Reverses what searchForBarcode did to the view (searching indicator, disabled input, hidden
     * viewfinder) and also clears the typed text.
     */
    fun enableUI() {
        view?.clearManualInput()
        view?.hideSearching()
        view?.enableInput()
        view?.showViewFinder()
    }

    private fun searchForBarcode(barcode: String) {
        // A second scan or done click during a lookup is dropped, not queued.
        if (searchingForBarcode) return
        searchingForBarcode = true
        view?.showSearching()
        view?.disableDoneButton()
        view?.disableInput()
        view?.hideViewFinder()

        // doAfterTerminate sits after observeOn, so it runs on the UI scheduler after the result
        // or error handler. The flag stays set while those handlers run.
        val disposable = getProductFromBarcode.execute(barcode)
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .doAfterTerminate { searchingForBarcode = false  }
                .subscribe({ result ->
                    if (result.product != null) view?.dismissWithProduct(result.product!!)
                    else {
                        view?.showNoResults()
                        // From here barcodeResult ignores scans until noResultsDismissed clears
                        // the flag.
                        noResultsShowing = true
                        enableUI()
                    }
                }) { error ->
                    Timber.e(error, "Unable to search for barcode")
                    // On error noResultsShowing is not set, so camera scans are accepted again as
                    // soon as enableUI runs.
                    view?.showGenericError()
                    enableUI()
                }
        addToDisposables(disposable)
    }

}
