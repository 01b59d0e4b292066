/*
 * Bottom sheet showing a QR code with a product image and name, either for one product or for the
 * basket, filled in by QRCodePresenter through its View callbacks. The presenter is subscribed in
 * onAttach. onViewCreated then picks the mode: a ProductModel in the arguments is mapped via
 * mapperFactory.productMapper and passed to initWithSingleProduct, otherwise initWithBasket runs.
 * The callbacks all use binding, which is non-null only between onCreateView and onDestroyView, so
 * the presenter must call them within that window.
 */
package com.selvivo.hero.ui.catalog

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.selvivo.hero.R
import com.selvivo.hero.databinding.ProductDetailQrcodeBinding
import com.selvivo.hero.presentation.catalog.QRCodePresenter
import com.selvivo.hero.ui.library.mapper.MapperFactory
import com.selvivo.hero.ui.library.model.merchant.product.ProductModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Hilt generates Hilt_QRCodeBottomDialog as a BottomSheetDialogFragment subclass, and its onAttach
 * injects the lateinit fields below.
 */
@AndroidEntryPoint(BottomSheetDialogFragment::class)
class QRCodeBottomDialog : Hilt_QRCodeBottomDialog(), QRCodePresenter.View {

    companion object {
        const val TAG = "QRCodeBottomDialog"
        private const val KEY_PRODUCT = "product"

        fun newInstanceWithSingleProduct(product: ProductModel): QRCodeBottomDialog {
            val qrCodeBottomSheetDialog = QRCodeBottomDialog()

            val bundle = Bundle()
            // Kept in the arguments Bundle so the single product is restored when the fragment is
            // recreated.
            bundle.putParcelable(KEY_PRODUCT, product)

            qrCodeBottomSheetDialog.arguments = bundle
            return qrCodeBottomSheetDialog
        }

        fun newInstance(): QRCodeBottomDialog {
            // No arguments, so onViewCreated falls through to basket mode.
            return QRCodeBottomDialog()
        }
    }

    private var _binding: ProductDetailQrcodeBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var presenter: QRCodePresenter

    @Inject
    lateinit var mapperFactory: MapperFactory

    override fun getTheme(): Int = R.style.ModalBottomSheetTheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ProductDetailQrcodeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the destroyed view hierarchy while the fragment instance may still exist.
        _binding = null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This comes after super.onAttach, where injection happens; calling the presenter earlier
        // would hit an uninitialised lateinit.
        presenter.subscribe(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val product = arguments?.getParcelable<ProductModel>(KEY_PRODUCT)
        product?.let {
            presenter.initWithSingleProduct(mapperFactory.productMapper.map(it))
        } ?: presenter.initWithBasket()

        binding.positive.setOnClickListener { dismiss() }
    }

    override fun showProductImage(imageUrl: String) {
        Glide.with(requireContext()).load(imageUrl).into(binding.qrCodeImage)
    }

    override fun showProductName(name: String) {
        binding.qrCodeSubheader.text = name
    }

    override fun showQRCode(url: String) {
        with(binding) {
            try {
                // A margin of 0 removes the quiet zone, so the modules fill the whole bitmap.
                val encodeHints = mapOf(EncodeHintType.MARGIN to 0)

                // Encoded at 800x800 px; CENTER_CROP then scales it to fill the view.
                val bitmap = BarcodeEncoder().encodeBitmap(url, BarcodeFormat.QR_CODE, 800, 800, encodeHints)
                qrCode.scaleType = ImageView.ScaleType.CENTER_CROP
                qrCode.setImageBitmap(bitmap)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun hideProgress() {
        binding.progress.visibility = View.GONE
    }

    override fun showGenericError() {
        // Cancelling, OK and touching outside all end in the dismiss listener, which also closes
        // the bottom sheet.
        AlertDialog.Builder(context)
                .setMessage(R.string.generic_error)
                .setPositiveButton(android.R.string.ok, null)
                .setOnCancelListener { dismiss() }
                .setOnDismissListener { dismiss() }
                .show()
                .setCanceledOnTouchOutside(true)
    }
}
