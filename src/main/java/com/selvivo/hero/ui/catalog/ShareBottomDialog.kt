/*
 * Shows a bottom sheet that lets the user pick how to share either one product or the current
 * selection, with the presenter making every decision. Hilt injects the presenter, and the sheet
 * subscribes itself in onAttach. onViewCreated reads the arguments and starts the presenter. The
 * presenter then calls back the View methods here, which wire buttons, show or hide groups, or
 * open QR dialogs. A contact choice leaves through shareTypeListener, after which the sheet
 * dismisses itself.
 */
package com.selvivo.hero.ui.catalog

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.selvivo.hero.R
import com.selvivo.hero.databinding.ProductDetailShareBinding
import com.selvivo.hero.entities.contacts.Contact
import com.selvivo.hero.entities.merchant.product.Product
import com.selvivo.hero.entities.settings.Settings
import com.selvivo.hero.presentation.catalog.ShareBottomPresenter
import com.selvivo.hero.ui.library.mapper.MapperFactory
import com.selvivo.hero.ui.library.model.merchant.product.ProductModel

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint(BottomSheetDialogFragment::class)
class ShareBottomDialog : Hilt_ShareBottomDialog(), ShareBottomPresenter.View {

    /**
     * Set in onCreateView and cleared in onDestroyView, so binding throws if it is read outside
     * the view's lifetime, for example from a late presenter callback.
     */
    private var _binding: ProductDetailShareBinding? = null
    private val binding: ProductDetailShareBinding
        get() = _binding!!

    @Inject
    lateinit var mapperFactory: MapperFactory

    @Inject
    lateinit var presenter: ShareBottomPresenter
    /**
     * The host must assign this before the user picks a contact option, or the call throws
     * UninitializedPropertyAccessException. The product is null in selection mode, and the channel
     * is passed only for NewContact.
     */
    lateinit var shareTypeListener: (ShareType, Product?, Contact.DeliveryChannelType?) -> Unit

    override fun getTheme(): Int = R.style.ModalBottomSheetTheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = ProductDetailShareBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Hilt injects fields during super.onAttach, so presenter is ready only after that call
        // and must be subscribed before onViewCreated starts it.
        presenter.subscribe(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A product argument means single-product mode, and its absence means the sheet shares the
        // selection.
        val productModel = arguments?.getParcelable<ProductModel>(KEY_PRODUCT)
        if (productModel != null) {
            presenter.initWithSingleProduct(mapperFactory.productMapper.map(productModel))
        } else {
            presenter.initWithSelection()
        }
        // A missing flag reads as false, and only newInstanceToChannel sets it to true.
        presenter.initWithChannelSelect(arguments?.getBoolean(KEY_CHANNEL_SELECT) ?: false)
    }

    override fun initWithContacts() {
        // With contacts, each button forwards straight to its presenter handler.
        binding.newCustomer.setOnClickListener { presenter.newCustomerClicked() }
        binding.existingContact.setOnClickListener { presenter.existingContactClicked() }
        binding.shareQRCode.setOnClickListener { presenter.qrCodeClicked() }
        binding.email.setOnClickListener { presenter.emailClicked() }
        binding.sms.setOnClickListener { presenter.smsClicked() }
    }

    override fun hideProgress() {
        binding.shareGroup.visibility = View.VISIBLE
        binding.progress.visibility = View.GONE
    }

    override fun hideQrCodeOption() {
        binding.shareQRCode.height = 0 // Hide the button
    }

    override fun initWithoutContacts(deliveryChannels: Settings.DeliveryChannels) {
        // Without contacts, the two contact buttons are repurposed as direct SMS and email shares
        // and relabelled to match.
        binding.newCustomer.setOnClickListener { presenter.blindShareSMS() }
        binding.existingContact.setOnClickListener { presenter.blindShareEmail() }
        binding.shareQRCode.setOnClickListener { presenter.qrCodeClicked() }
        binding.newCustomer.setText(R.string.catalog_share_sms)
        binding.existingContact.setText(R.string.catalog_share_email)
        // A height of 0 collapses the button for a channel that is not offered, so SMSOnly keeps
        // only the SMS button. Because the when covers every enum value, adding a new value will
        // not compile until it gets a branch.
        when (deliveryChannels) {
            Settings.DeliveryChannels.SMSOnly,
            Settings.DeliveryChannels.WhatsAppSMS,
            -> {
                binding.existingContact.height = 0
            }
            Settings.DeliveryChannels.EmailOnly,
            Settings.DeliveryChannels.EmailWhatsApp,
            -> {
                binding.newCustomer.height = 0
            }
            Settings.DeliveryChannels.WhatsAppOnly,
            Settings.DeliveryChannels.NA,
            -> {
                binding.newCustomer.height = 0
                binding.existingContact.height = 0
            }
            // Both SMS and email are offered: both buttons stay.
            Settings.DeliveryChannels.EmailSMS,
            Settings.DeliveryChannels.EmailWhatsAppSMS,
            -> Unit
        }
        // The share options replace both the spinner and the channel chooser.
        binding.shareGroup.visibility = View.VISIBLE
        binding.channelGroup.visibility = View.GONE
        binding.progress.visibility = View.GONE
    }

    override fun showQrCodeMenuWithProduct(product: Product) {
        QRCodeBottomDialog.newInstanceWithSingleProduct(
            mapperFactory.productMapper.reverseMap(product),
        ).show(requireActivity().supportFragmentManager, "QRCodeBottomDialog")
        // The QR dialog is attached to the activity's fragment manager, so it stays up after this
        // sheet is dismissed.
        dismiss()
    }

    override fun showQrCodeMenu() {
        QRCodeBottomDialog.newInstance()
            .show(requireActivity().supportFragmentManager, "QRCodeBottomDialog")
        dismiss()
    }

    override fun showQrCodeOnboarding() {
        // Once the onboarding closes, control returns to the presenter, which decides whether to
        // show the QR menu.
        QRCodeInfoBottomSheet.show(requireActivity().supportFragmentManager) {
            presenter.showQrCodeMenu()
        }
    }

    override fun showDeliveryChannelOptions(
        deliveryChannels: Settings.DeliveryChannels,
        product: Product?,
    ) {
        // Replaces the share options with the channel chooser inside the same sheet.
        binding.shareGroup.visibility = View.GONE
        binding.channelGroup.visibility = View.VISIBLE
    }

    override fun showNewCustomer(channel: Contact.DeliveryChannelType, product: Product?) {
        // Hands the choice to the host and then closes, so the host drives the next screen.
        shareTypeListener(ShareType.NewContact, product, channel)
        dismiss()
    }

    override fun showExistingContact(product: Product?) {
        shareTypeListener(ShareType.ExistingContact, product, null)
        dismiss()
    }

    /**
     * Closes without showing any message to the user.
     */
    override fun showGenericError() {
        dismiss()
    }

    enum class ShareType {
        NewContact,
        ExistingContact,
    }

    companion object {
        const val TAG = "ProductSortBottomDialog"
        private const val KEY_PRODUCT = "product"
        private const val KEY_CHANNEL_SELECT = "channel"

        /**
         * Omitting the product opens the sheet in selection mode.
         */
        fun newInstance(product: ProductModel? = null): ShareBottomDialog {
            return ShareBottomDialog().apply {
                arguments = Bundle().apply {
                    product?.let { putParcelable(KEY_PRODUCT, it) }
                }
            }
        }

        /**
         * Same as newInstance, but the sheet opens in channel-select mode.
         */
        fun newInstanceToChannel(product: ProductModel? = null): ShareBottomDialog {
            return ShareBottomDialog().apply {
                arguments = Bundle().apply {
                    product?.let { putParcelable(KEY_PRODUCT, it) }
                    putBoolean(KEY_CHANNEL_SELECT, true)
                }
            }
        }
    }
}
