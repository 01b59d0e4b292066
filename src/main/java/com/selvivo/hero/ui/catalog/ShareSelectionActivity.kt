/*
 * Runs a screen where the user enters a recipient (names, a dial code with a phone number or an
 * email) and a note, reviews products, and sends them. Every input goes to
 * ShareSelectionPresenter, and the presenter drives the screen back through the View callbacks
 * this activity implements. onCreate configures the presenter from the intent extras and
 * subscribes this view before wiring the listeners and loading products. Picking a dial code goes
 * through CountryCodesActivity and comes back in onActivityResult. The dismiss callbacks return
 * the outcome to the caller as result extras.
 */
package com.selvivo.hero.ui.catalog

import com.selvivo.hero.ui.library.base.BaseActivity
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.jakewharton.rxbinding3.widget.checkedChanges
import com.jakewharton.rxbinding3.widget.textChanges
import com.selvivo.hero.R
import com.selvivo.hero.databinding.ShareSelectionBinding
import com.selvivo.hero.entities.contacts.Contact
import com.selvivo.hero.entities.location.CountryCode
import com.selvivo.hero.entities.merchant.product.Product
import com.selvivo.hero.entities.merchant.product.SelectState
import com.selvivo.hero.presentation.catalog.ShareSelectionPresenter
import com.selvivo.hero.presentation.chats.product.ProductPresenter
import com.selvivo.hero.ui.chats.product.ProductAdapter
import com.selvivo.hero.ui.chats.product.detail.ProductDetailActivity
import com.selvivo.hero.ui.contact.ConfirmEmailBottomSheet
import com.selvivo.hero.ui.contact.ConfirmPhoneNumberBottomSheet
import com.selvivo.hero.ui.contact.UnableToAddContactBottomSheet
import com.selvivo.hero.ui.library.dialog.TryAgainOkayDialog
import com.selvivo.hero.ui.library.extensions.setupBackButton
import com.selvivo.hero.ui.library.keyboard.hideKeyboardFromActivity
import com.selvivo.hero.ui.library.mapper.MapperFactory
import com.selvivo.hero.ui.library.model.CountryCodeModel
import com.selvivo.hero.ui.library.model.merchant.product.ProductModel
import com.selvivo.hero.ui.library.views.BackgroundBlurView
import com.selvivo.hero.ui.onboarding.authorize.phonenumber.countrycode.CountryCodesActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Provider

@AndroidEntryPoint(BaseActivity::class)
class ShareSelectionActivity : Hilt_ShareSelectionActivity(), ShareSelectionPresenter.View {
    companion object {
        /**
         * selectCountryCode passes the literal 0, which matches this value, so onActivityResult
         * can recognise the country code pick.
         */
        private const val REQUEST_SELECT_COUNTRY_CODE = 0

        /**
         * Read in onCreate and defaults to true when the caller does not set it.
         */
        const val EXTRA_SHOW_ADD_CONTACT = "show_add_contact"
        /**
         * Holds DeliveryChannelType.type as a string, which onCreate turns back into the enum with
         * getType.
         */
        const val EXTRA_DELIVERY_CHANNEL = "delivery_channel"
        /**
         * Result extras 50 to 53: the name is set by both dismiss callbacks, while the
         * conversation and contact IDs are set only by dismissWithContact.
         */
        const val EXTRA_CONTACT_NAME = "contact_name"
        const val EXTRA_PRODUCT = "product"
        const val EXTRA_CONVERSATION_ID = "conversationID"
        const val EXTRA_CONTACT_ID = "contactID"

        /**
         * Builds an intent without a product, so initAdapter asks the presenter for its own
         * selected products.
         */
        fun getIntent(context: Context?, deliveryChannel: Contact.DeliveryChannelType, showAddContact: Boolean = true): Intent {
            val intent = Intent(context, ShareSelectionActivity::class.java)
            intent.putExtra(EXTRA_SHOW_ADD_CONTACT, showAddContact)
            intent.putExtra(EXTRA_DELIVERY_CHANNEL, deliveryChannel.type)
            return intent
        }

        /**
         * The ProductModel is stored as a Parcelable, and its presence makes initAdapter show only
         * this product.
         */
        fun getIntentWithProduct(context: Context?, deliveryChannel: Contact.DeliveryChannelType, productModel: ProductModel, showAddContact: Boolean = true): Intent {
            val intent = Intent(context, ShareSelectionActivity::class.java)
            intent.putExtra(EXTRA_PRODUCT, productModel)
            intent.putExtra(EXTRA_SHOW_ADD_CONTACT, showAddContact)
            intent.putExtra(EXTRA_DELIVERY_CHANNEL, deliveryChannel.type)
            return intent
        }
    }

    @Inject
    lateinit var presenter: ShareSelectionPresenter

    @Inject
    lateinit var productPresenterProvider: Provider<ProductPresenter>

    @Inject
    lateinit var mapperFactory: MapperFactory

    private lateinit var adapter: ProductAdapter

    private lateinit var binding: ShareSelectionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ShareSelectionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The flag is handed over before subscribe, and a missing extra counts as true.
        presenter.setShowAddToContacts(intent.getBooleanExtra(EXTRA_SHOW_ADD_CONTACT, true))
        presenter.subscribe(this)
        presenter.setDeliveryChannel(Contact.DeliveryChannelType.getType(intent.getStringExtra(EXTRA_DELIVERY_CHANNEL)))
        // showNote is called before initListeners subscribes to the note field.
        presenter.showNote()
        binding.toolbar.setupBackButton()
        setSupportActionBar(binding.toolbar)
        initListeners()
        initAdapter()
    }

    /**
     * set up click and text field change listeners
     */
    private fun initListeners() {
        binding.countryCodeClickOverlay.setOnClickListener {
            presenter.countryCodeClicked()
        }
        // textChanges emits the field's current text as soon as it is subscribed, so the presenter
        // gets the starting values before the user types.
        binding.firstName.textChanges().subscribe {
            presenter.updateFirstName(it.toString())
        }
        binding.lastName.textChanges().subscribe {
            presenter.updateLastName(it.toString())
        }
        binding.phoneNumber.textChanges().subscribe {
            presenter.updatePhoneNumber(it.toString())
        }
        binding.email.textChanges().subscribe {
            presenter.updateEmail(it.toString())
        }
        // The first emission sends whatever is already in the field to updateNote, including text
        // that showNote or showNoteEmail has filled in.
        binding.addNoteInput.textChanges().subscribe {
            presenter.updateNote(it.toString())
        }
        // showCountryCode writes into this field with setText, so a picked country also reaches
        // the presenter through updateDialCode.
        binding.countryCode.textChanges().subscribe {
            presenter.updateDialCode(it.toString())
        }
        binding.send.setOnClickListener {
            presenter.doneClicked()
        }
    }

    /**
     * set up adapter for product list
     */
    private fun initAdapter() {
        // Selection toggles and row clicks both go to the presenter. SelectState.Remove is passed
        // as the adapter's selection mode.
        adapter = ProductAdapter(
            this,
            productPresenterProvider,
            { presenter.productSelectionChanged(it) },
            productClickListener = {
                presenter.productClicked(it)
            },
            selectState = SelectState.Remove
        )
        binding.products.layoutManager = LinearLayoutManager(this)
        binding.products.adapter = adapter
        // On API 33 and above the typed getParcelableExtra is used, and below that the untyped one
        // with a safe cast. If the extra is not a ProductModel, the value is null and the !!
        // throws.
        if (intent.hasExtra(EXTRA_PRODUCT)) {
            val productModel = if (Build.VERSION.SDK_INT >= 33) {
                intent.getParcelableExtra(EXTRA_PRODUCT, ProductModel::class.java)
            } else {
                intent.getParcelableExtra<Parcelable>(EXTRA_PRODUCT) as? ProductModel
            }
            presenter.showSelectedProduct(mapperFactory.productMapper.map(productModel!!))
        } else {
            presenter.showSelectedProducts()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view is detached from the presenter when the activity is destroyed.
        presenter.unsubscribe()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // All three conditions must hold. A result with request code 0 that lacks a country_code
        // extra of type CountryCodeModel yields null and is ignored.
        if (requestCode == REQUEST_SELECT_COUNTRY_CODE && resultCode == Activity.RESULT_OK && data != null) {
            val countryCode = if (Build.VERSION.SDK_INT >= 33) {
                data.getParcelableExtra("country_code", CountryCodeModel::class.java)
            } else {
                data.getParcelableExtra<Parcelable>("country_code") as? CountryCodeModel
            }
            if (countryCode != null) {
                // reverseMap turns the UI model back into the CountryCode entity the presenter
                // works with.
                presenter.countryCodeSelected(mapperFactory.countryCodeMapper.reverseMap(countryCode))
            }
        }
    }
    /**
     * show progress indicator
     */
    override fun showProgress() {
        // The scrim is shown along with the spinner.
        binding.progressScrim.visibility = View.VISIBLE
        binding.progress.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        binding.progressScrim.visibility = View.GONE
        binding.progress.visibility = View.GONE
    }

    override fun enableDone() {
        binding.send.alpha = 1f
        binding.send.isEnabled = true
    }

    override fun disableDone() {
        // Lowering the alpha only dims the button; setting isEnabled to false is what stops the
        // clicks.
        binding.send.alpha = 0.35f
        binding.send.isEnabled = false
    }

    override fun showPhoneConfirmation(phoneNumber: String) {
        this.hideKeyboardFromActivity()
        // The keyboard is hidden first. Confirming in the sheet calls confirmDoneClicked, the same
        // entry point that showAddContactError's try again uses.
        ConfirmPhoneNumberBottomSheet.show(supportFragmentManager, {
            presenter.confirmDoneClicked()
        }, phoneNumber = phoneNumber)
    }

    override fun showEmailConfirmation(email: String) {
        this.hideKeyboardFromActivity()
        ConfirmEmailBottomSheet.show(supportFragmentManager, {
            presenter.confirmDoneClicked()
        }, email = email)
    }

    override fun showInvalidEmail() {
        this.hideKeyboardFromActivity()
        // Dismissing with OK does nothing else; the user stays on the form to fix the email.
        AlertDialog.Builder(this)
            .setTitle(R.string.add_contact_error_title)
            .setMessage(R.string.registration_email_invalid_title)
            .setPositiveButton(R.string.word_ok) { _, _ -> }
            .show()
    }

    /**
     * Uses its own title and body strings, separate from showInvalidEmail.
     */
    override fun showInvalidPlusEmail() {
        this.hideKeyboardFromActivity()
        AlertDialog.Builder(this)
            .setTitle(R.string.contacts_email_invalid_title)
            .setMessage(R.string.contacts_email_invalid_body)
            .setPositiveButton(R.string.word_ok) { _, _ -> }
            .show()
    }

    override fun selectCountryCode() {
        val newIntent = Intent(this, CountryCodesActivity::class.java)
        startActivityForResult(newIntent, 0)
    }

    override fun showCountryCode(countryCode: CountryCode) {
        binding.countryCode.setText(countryCode.dialCode)
        // The old flag image is cleared first, so it does not linger when imageUrl is null or
        // while Glide is still loading the new one.
        binding.countryCodeImage.setImageBitmap(null)
        countryCode.imageUrl?.let {
            Glide.with(this).load(it).into(binding.countryCodeImage)
        }
    }

    /**
     * Sets RESULT_OK with the name, conversation ID and contact ID, then closes the screen.
     */
    override fun dismissWithContact(name: String, conversationID: String, contactId: String) {
        val intent = Intent()
        intent.putExtra(EXTRA_CONTACT_NAME, name)
        intent.putExtra(EXTRA_CONVERSATION_ID, conversationID)
        intent.putExtra(EXTRA_CONTACT_ID, contactId)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Sets RESULT_OK with only the name, so the caller sees no conversation or contact ID extras.
     */
    override fun dismissWithoutContact(name: String) {
        val intent = Intent()
        intent.putExtra(EXTRA_CONTACT_NAME, name)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * No setResult call happens here, so the caller gets Activity's default result,
     * RESULT_CANCELED.
     */
    override fun dismiss() {
        finish()
    }

    override fun showContactExists() {
        UnableToAddContactBottomSheet.show(supportFragmentManager)
    }

    /**
     * Gives the presenter access to the blur view in this layout.
     */
    override fun blurView(): BackgroundBlurView {
        return binding.blurView
    }

    override fun showNetworkError() {
        AlertDialog.Builder(this)
            .setTitle(R.string.add_contact_error_title)
            .setMessage(R.string.add_contact_error_network)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    override fun showAddContactError() {
        val title = getString(R.string.unable_to_add_conrtact_title)
        val message = getString(R.string.unable_to_add_contact_message)
        val dialog = TryAgainOkayDialog.newInstance(title, message)
        // Try again repeats confirmDoneClicked with the data already entered.
        dialog.setTryAgainCallback { _, _ ->
            presenter.confirmDoneClicked()
        }
        dialog.show(supportFragmentManager, "TryAgainOkayDialog")
    }

    override fun showSelectedProducts(products: List<Product>) {
        // The same list is set as both the selected products and the items, so every product shown
        // starts out selected.
        adapter.setSelectedProducts(products)
        adapter.setProducts(products)
    }

    /**
     * Opens the product detail with selection controls hidden, using request code 0, the same
     * value as REQUEST_SELECT_COUNTRY_CODE.
     */
    override fun showProductDetail(product: Product) {
        startActivityForResult(
            ProductDetailActivity.getCatalogIntentHideSelection(
                this,
                mapperFactory.productMapper.reverseMap(product),
                showSelection = false,
            ),
            0,
        )
    }

    override fun showNote(customerName: String, associateName: String, retailerName: String) {
        // An empty customer name picks the template without a name slot. For example, with
        // associateName "Ana" and retailerName "Shop", only those two values are formatted in.
        // EDITABLE keeps the text editable by the user.
        if (customerName.isEmpty()) {
            binding.addNoteInput.setText(getString(R.string.catalog_share_note_no_name, associateName, retailerName), TextView.BufferType.EDITABLE)
        } else {
            binding.addNoteInput.setText(getString(R.string.catalog_share_note, customerName, associateName, retailerName), TextView.BufferType.EDITABLE)
        }
    }
    override fun showNoteEmail(customerName: String, associateName: String, retailerName: String) {
        // Works like showNote but uses the email versions of the two templates.
        if (customerName.isEmpty()) {
            binding.addNoteInput.setText(getString(R.string.catalog_share_note_no_name_email, associateName, retailerName), TextView.BufferType.EDITABLE)
        } else {
            binding.addNoteInput.setText(getString(R.string.catalog_share_note_email, customerName, associateName, retailerName), TextView.BufferType.EDITABLE)
        }
    }

    override fun showNoItemsSelected() {
        // Nothing in this activity hides the message again.
        binding.noItemsSelected.visibility = View.VISIBLE
    }

    override fun showAddToContacts() {
        binding.addToContactsContainer.visibility = View.VISIBLE
        // skipInitialValue keeps the checkbox's starting state from being reported, so only user
        // toggles reach addToContactsToggled.
        binding.addToContacts.checkedChanges().skipInitialValue().subscribe {
            presenter.addToContactsToggled(it)
        }
    }

    override fun showEmailField() {
        // Only one of the phone row and the email field is visible at a time; showSmsField sets
        // the opposite visibilities.
        binding.phoneNumberContainer.visibility = View.GONE
        binding.email.visibility = View.VISIBLE
    }

    override fun showSmsField() {
        binding.phoneNumberContainer.visibility = View.VISIBLE
        binding.email.visibility = View.GONE
    }
}
