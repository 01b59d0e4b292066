/*
 * Lets the associate send products to a known contact through ShareExistingContactPresenter.
 * onCreate subscribes first, then wires the product list, the note field and the send button, and
 * then hands over the contact's details and either one product from the intent or the stored
 * selection. The presenter drives the screen back through the View methods: progress, enabling
 * send, the products and name to show, and finishing with or without a result. The intent extras
 * are written only by the companion builders.
 */
package com.selvivo.hero.ui.catalog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import com.selvivo.hero.databinding.ShareExistingContactBinding
import com.selvivo.hero.entities.contacts.Contact
import com.selvivo.hero.entities.merchant.product.Product
import com.selvivo.hero.entities.merchant.product.SelectState
import com.selvivo.hero.presentation.catalog.ShareExistingContactPresenter
import com.selvivo.hero.presentation.chats.product.ProductPresenter
import com.selvivo.hero.ui.chats.product.ProductAdapter
import com.selvivo.hero.ui.chats.product.detail.ProductDetailActivity
import com.selvivo.hero.ui.library.base.BaseActivity
import com.selvivo.hero.ui.library.extensions.setupBackButton
import com.selvivo.hero.ui.library.mapper.MapperFactory
import com.selvivo.hero.ui.library.model.merchant.product.ProductModel
import com.selvivo.hero.ui.library.views.BackgroundBlurView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Provider

/**
 * Shares the product selection, or one product, with a contact the associate already has, with an
 * optional note. On success it returns the contact's name, conversation and id, as
 * ShareSelectionActivity does for a new customer.
 */
@AndroidEntryPoint(BaseActivity::class)
class ShareExistingContactActivity : Hilt_ShareExistingContactActivity(), ShareExistingContactPresenter.View {

    @Inject
    lateinit var presenter: ShareExistingContactPresenter

    @Inject
    lateinit var mapperFactory: MapperFactory

    /**
     * Handed to ProductAdapter as a Provider, so the adapter can obtain ProductPresenter instances
     * as it needs them.
     */
    @Inject
    lateinit var productPresenterProvider: Provider<ProductPresenter>

    private lateinit var binding: ShareExistingContactBinding
    private lateinit var adapter: ProductAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ShareExistingContactBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setupBackButton()
        // Subscribed before the calls below, so any View callback they trigger already has a view
        // to reach.
        presenter.subscribe(this)

        // Rows use the Remove select state. Selection changes and taps on a product both go to the
        // presenter.
        adapter = ProductAdapter(
            this,
            productPresenterProvider,
            { presenter.productSelectionChanged(it) },
            productClickListener = { presenter.productClicked(it) },
            selectState = SelectState.Remove
        )
        binding.products.layoutManager = LinearLayoutManager(this)
        binding.products.adapter = adapter

        // Sends the field's current text before listening, so the presenter starts in step with
        // the field.
        presenter.updateNote(binding.addNoteInput.text.toString())
        // A null Editable becomes an empty note rather than null.
        binding.addNoteInput.doAfterTextChanged { presenter.updateNote(it?.toString() ?: "") }
        binding.send.setOnClickListener { presenter.doneClicked() }

        // Missing extras reach the presenter as empty strings, never as null.
        presenter.setContactInfo(
            intent.getStringExtra(EXTRA_CONTACT_NAME) ?: "",
            intent.getStringExtra(EXTRA_CONTACT_ID) ?: "",
            intent.getStringExtra(EXTRA_CONVERSATION_ID) ?: ""
        )
        // On API 33 and up the typed getter is used. Older versions read the extra untyped and
        // cast it safely, so a value of another type gives null and the stored-selection path.
        val productModel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(EXTRA_PRODUCT, ProductModel::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>(EXTRA_PRODUCT) as? ProductModel
        }
        // A product given to the intent is shared alone; otherwise the stored selection is.
        if (productModel != null) {
            presenter.showSelectedProduct(mapperFactory.productMapper.map(productModel))
        } else {
            presenter.showSelectedProducts()
        }
    }

    /**
     * Unsubscribed before super, so the presenter stops calling back before the activity is torn
     * down.
     */
    override fun onDestroy() {
        presenter.unsubscribe()
        super.onDestroy()
    }

    override fun blurView(): BackgroundBlurView = binding.blurView

    // region - ShareExistingContactPresenter.View

    override fun dismiss() {
        finish()
    }

    override fun showProgress() {
        binding.progressScrim.visibility = View.VISIBLE
        binding.progress.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        binding.progressScrim.visibility = View.GONE
        binding.progress.visibility = View.GONE
    }

    override fun dismissAfterSuccess(name: String, conversationID: String, contactId: String) {
        // Uses ShareSelectionActivity's keys, so the caller reads a single result format from both
        // share screens.
        setResult(Activity.RESULT_OK, Intent().apply {
            putExtra(ShareSelectionActivity.EXTRA_CONTACT_NAME, name)
            putExtra(ShareSelectionActivity.EXTRA_CONVERSATION_ID, conversationID)
            putExtra(ShareSelectionActivity.EXTRA_CONTACT_ID, contactId)
        })
        finish()
    }

    override fun showSelectedProducts(products: List<Product>) {
        // Every product listed here is also marked as selected.
        adapter.setSelectedProducts(products)
        adapter.setProducts(products)
    }

    override fun showProductDetail(product: Product) {
        startActivityForResult(
            ProductDetailActivity.getCatalogIntentHideSelection(
                this,
                mapperFactory.productMapper.reverseMap(product),
                showSelection = false
            ),
            0
        )
    }

    override fun showName(name: String) {
        binding.toName.text = name
    }

    /**
     * Only this method changes noItemsSelected.
     */
    override fun showNoItemsSelected() {
        binding.noItemsSelected.isVisible = true
    }

    override fun enableDone() {
        binding.send.isEnabled = true
    }

    override fun disableDone() {
        binding.send.isEnabled = false
    }

    // endregion

    companion object {
        /**
         * The keys are private, so only getIntent and getIntentWithProduct write these extras.
         */
        private const val EXTRA_CONTACT_NAME = "contact_name"
        private const val EXTRA_CONTACT_ID = "contact_id"
        private const val EXTRA_CONVERSATION_ID = "conversation_id"
        private const val EXTRA_PRODUCT = "product"

        fun getIntent(context: Context, contact: Contact): Intent =
            Intent(context, ShareExistingContactActivity::class.java).apply {
                // Builds the name the same way as ShareContactAdapter: the non-null first and last
                // names joined by a space.
                putExtra(EXTRA_CONTACT_NAME, listOfNotNull(contact.firstName, contact.lastName).joinToString(" "))
                putExtra(EXTRA_CONTACT_ID, contact.id)
                putExtra(EXTRA_CONVERSATION_ID, contact.conversationId)
            }

        /**
         * Adds the product to the contact extras. Its presence switches onCreate to sharing that
         * single product.
         */
        fun getIntentWithProduct(context: Context, productModel: ProductModel, contact: Contact): Intent =
            getIntent(context, contact).putExtra(EXTRA_PRODUCT, productModel)
    }
}
