/*
 * Runs a barcode lookup screen driven by BarcodeScannerPresenter. onCreate wires the camera
 * scanner, the manual entry field and the Done button to the presenter, then subscribes it. The
 * presenter answers through the View methods, toggling the camera, the viewfinder, the searching
 * indicator and the input controls. Camera permission goes through checkPermissions and, when it
 * is not yet held, through the system request that returns in onRequestPermissionsResult. The
 * screen ends either with RESULT_CANCELED from dismiss or with RESULT_OK and the mapped product
 * from dismissWithProduct.
 */
package com.selvivo.hero.ui.chats.product.barcode

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import com.journeyapps.barcodescanner.BarcodeCallback
import com.selvivo.hero.R
import com.selvivo.hero.databinding.ScannerViewBinding
import com.selvivo.hero.entities.merchant.product.Product
import com.selvivo.hero.presentation.chats.product.barcode.BarcodeScannerPresenter
import com.selvivo.hero.ui.chats.chat.AutoEndedActivity
import com.selvivo.hero.ui.library.keyboard.hideKeyboardFromActivity
import com.selvivo.hero.ui.library.mapper.MapperFactory
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Finds a product by its barcode, scanned with the camera or typed in, and returns it to the
 * product list under the "product" extra.
 */
@AndroidEntryPoint(AutoEndedActivity::class)
class BarcodeScannerActivity : Hilt_BarcodeScannerActivity(), BarcodeScannerPresenter.View {

    @Inject
    lateinit var presenter: BarcodeScannerPresenter

    @Inject
    lateinit var mapperFactory: MapperFactory

    private lateinit var scanner: ScannerViewBinding
    private lateinit var manualEntry: EditText
    private lateinit var done: Button
    private lateinit var searching: View

    override fun canShowTakeovers(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.barcode_scanner)
        // The scanner is an included layout, bound through its root id to reach the barcode view
        // and the viewfinder.
        scanner = ScannerViewBinding.bind(findViewById(R.id.barcodeScanner))
        manualEntry = findViewById(R.id.barcodeManualEntry)
        done = findViewById(R.id.barcodeDone)
        searching = findViewById(R.id.barcodeSearching)

        findViewById<View>(R.id.barcodeClose).setOnClickListener { dismiss() }
        done.setOnClickListener { presenter.doneClicked() }
        // Focus changes tell the presenter the keyboard state, and it answers with
        // showManualEntryActive or showManualEntryInactive.
        manualEntry.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) presenter.keyboardOpened() else presenter.keyboardClosed()
        }
        // Every edit goes to the presenter, with a null editable sent as an empty string, so the
        // presenter can enable or disable Done.
        manualEntry.doAfterTextChanged { presenter.manualInputTextChanged(it?.toString() ?: "") }
        // The keyboard's Done key acts like the button only while the button is enabled. In that
        // case it returns true to consume the action; otherwise the default handling runs.
        manualEntry.setOnEditorActionListener { _, actionId, _ ->
            (actionId == EditorInfo.IME_ACTION_DONE && done.isEnabled).also { if (it) presenter.doneClicked() }
        }
        // Continuous decoding keeps reporting scans while the camera runs, and results without
        // text are skipped.
        scanner.barcodeView.decodeContinuous(BarcodeCallback { result ->
            result.text?.let { presenter.barcodeResult(it) }
        })
        // The presenter is subscribed last so every view and listener exists before its first
        // call.
        presenter.subscribe(this)
    }

    override fun onDestroy() {
        // Unsubscribing before super stops the presenter from calling into a view that is being
        // destroyed.
        presenter.unsubscribe()
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results for any other request code are ignored.
        if (requestCode != REQUEST_CAMERA) return
        // An empty result array, as when the request is interrupted, gives null here and counts as
        // denied.
        if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            presenter.permissionsGranted()
        } else {
            presenter.permissionsDenied()
        }
    }

    // region - BarcodeScannerPresenter.View

    override fun checkPermissions() {
        // If permission is already granted, the presenter is told at once. Otherwise the answer
        // arrives later in onRequestPermissionsResult under REQUEST_CAMERA.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            presenter.permissionsGranted()
        } else {
            requestPermissions(arrayOf(Manifest.permission.CAMERA), REQUEST_CAMERA)
        }
    }

    /**
     * resume and pause start and stop the barcode view's camera preview and its decoding.
     */
    override fun startScanning() = scanner.barcodeView.resume()

    override fun stopScanning() = scanner.barcodeView.pause()

    override fun dismiss() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun dismissWithProduct(product: Product) {
        // The product is converted back through the product mapper's reverseMap before it is
        // placed under EXTRA_PRODUCT.
        setResult(
            Activity.RESULT_OK,
            Intent().putExtra(EXTRA_PRODUCT, mapperFactory.productMapper.reverseMap(product))
        )
        finish()
    }

    override fun showManualEntryActive() {
        manualEntry.isCursorVisible = true
    }

    override fun showManualEntryInactive() {
        manualEntry.isCursorVisible = false
        hideKeyboardFromActivity(this)
    }

    override fun showDoneButton() {
        done.isVisible = true
    }

    override fun hideDoneButton() {
        done.isVisible = false
    }

    override fun enableDoneButton() {
        done.isEnabled = true
    }

    override fun disableDoneButton() {
        done.isEnabled = false
    }

    override fun hideViewFinder() {
        scanner.viewFinder.isVisible = false
    }

    override fun showViewFinder() {
        scanner.viewFinder.isVisible = true
    }

    override fun showNoResults() {
        // The dismiss listener runs however the alert closes, by OK or otherwise, so the presenter
        // learns each time that it is gone.
        AlertDialog.Builder(this)
            .setTitle(R.string.product_not_found)
            .setMessage(R.string.product_not_found_message)
            .setPositiveButton(android.R.string.ok, null)
            .setOnDismissListener { presenter.noResultsDismissed() }
            .show()
    }

    override fun showSearching() {
        searching.isVisible = true
    }

    override fun hideSearching() {
        searching.isVisible = false
    }

    override fun enableInput() {
        manualEntry.isEnabled = true
    }

    override fun disableInput() {
        manualEntry.isEnabled = false
    }

    override fun clearManualInput() {
        // Clearing the text also fires doAfterTextChanged, which sends the presenter an empty
        // string.
        manualEntry.text.clear()
    }

    // endregion

    companion object {
        private const val EXTRA_PRODUCT = "product"
        private const val REQUEST_CAMERA = 100
    }
}
