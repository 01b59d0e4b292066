/*
 * Lets the user pick a contact to share with, from a recent list or the full list, optionally
 * carrying a product passed in the launching intent. The activity sets up views and adapters,
 * subscribes itself to the presenter, and passes taps and search text to it. The presenter calls
 * back through the View methods to show lists, empty states or search results, or to start the
 * next share step. Each next step is started with request code 6. When one returns RESULT_OK, its
 * data is passed on to this activity's caller and this screen finishes, so a completed share
 * closes the whole chain.
 */
package com.selvivo.hero.ui.catalog

import com.selvivo.hero.ui.library.base.BaseActivity
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu

import androidx.appcompat.widget.SearchView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager

import com.selvivo.hero.R
import com.selvivo.hero.databinding.ShareContactsBinding
import com.selvivo.hero.entities.contacts.Contact
import com.selvivo.hero.entities.merchant.product.Product
import com.selvivo.hero.presentation.catalog.ShareContactsPresenter
import com.selvivo.hero.ui.library.extensions.setupBackButton
import com.selvivo.hero.ui.library.mapper.MapperFactory
import com.selvivo.hero.ui.library.model.merchant.product.ProductModel
import com.selvivo.hero.ui.library.views.BackgroundBlurView

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint(BaseActivity::class)
class ShareContactsActivity : Hilt_ShareContactsActivity(), ShareContactsPresenter.View {

    companion object {
        private const val EXTRA_PRODUCT = "product"

        /**
         * Has no product extra, so onCreate skips presenter.setProduct.
         */
        fun getIntent(context: Context?) = Intent(context, ShareContactsActivity::class.java)

        /**
         * The ProductModel goes in as a Parcelable extra under EXTRA_PRODUCT, and onCreate maps it
         * back to a Product.
         */
        fun getIntentWithProduct(context: Context?, productModel: ProductModel): Intent {
            return Intent(context, ShareContactsActivity::class.java).apply {
                putExtra(EXTRA_PRODUCT, productModel)
            }
        }
    }

    @Inject
    lateinit var presenter: ShareContactsPresenter

    @Inject
    lateinit var mapperFactory: MapperFactory

    private lateinit var binding: ShareContactsBinding

    private lateinit var recentlyContactedAdapter: ShareContactAdapter
    private lateinit var allContactsAdapter: ShareContactAdapter

    /**
     * Both adapters share this one listener, so a tap in either list reaches
     * presenter.contactClicked in the same way.
     */
    private val contactClickListener: (Contact) -> Unit =
        { contact ->
            presenter.contactClicked(contact)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ShareContactsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Binding is already inflated here, so View callbacks from the presenter can reach the
        // layout.
        presenter.subscribe(this)

        setSupportActionBar(binding.toolbar)
        binding.toolbar.setupBackButton()

        binding.addNewContact.setOnClickListener { presenter.newContactClicked() }
        binding.addContactLabel.setOnClickListener { presenter.newContactClicked() }

        initAdapters()

        // API 33 and later use the typed getParcelableExtra, and older versions cast the untyped
        // result with as?. Either way, !! turns a null or wrongly typed extra into an exception
        // during onCreate.
        if (intent.hasExtra(EXTRA_PRODUCT)) {
            presenter.setProduct(
                mapperFactory.productMapper.map(
                    (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        intent.getParcelableExtra(EXTRA_PRODUCT, ProductModel::class.java)
                    } else
                        intent.getParcelableExtra<Parcelable>(EXTRA_PRODUCT) as? ProductModel)!!
                )
            )
        }
    }

    /**
     * Each list gets its own vertical LinearLayoutManager and its own ShareContactAdapter. This
     * lets recent contacts and all contacts be updated separately.
     */
    private fun initAdapters() {
        binding.recentlyContacted.layoutManager = LinearLayoutManager(this)
        recentlyContactedAdapter = ShareContactAdapter(contactClickListener)
        binding.recentlyContacted.adapter = recentlyContactedAdapter

        binding.allContacts.layoutManager = LinearLayoutManager(this)
        allContactsAdapter = ShareContactAdapter(contactClickListener)
        binding.allContacts.adapter = allContactsAdapter
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result from a screen started with code 6 is passed on. A cancelled or
        // other result leaves this screen open so another contact can be picked.
        if (requestCode == 6 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.share_contact, menu)
        val item = menu.findItem(R.id.search)
        if (item != null) {
            // The cast assumes the search item in R.menu.share_contact declares a SearchView
            // action view.
            val search = item.actionView as SearchView
            search.queryHint = getString(R.string.catalog_search_contacts)
            search.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    return false
                }

                // Every text change, including clearing the field, reaches presenter.search, and a
                // null query becomes an empty string. Returning false leaves the SearchView's
                // default handling in place.
                override fun onQueryTextChange(newText: String?): Boolean {
                    presenter.search(newText.orEmpty())
                    return false
                }
            })
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun showRecentContacts(contacts: List<Contact>) {
        binding.recentlyContacted.isVisible = true
        binding.recentlyContactedHeader.isVisible = true
        recentlyContactedAdapter.setContacts(contacts)
    }

    override fun showAllContacts(contacts: List<Contact>) {
        binding.allContacts.isVisible = true
        binding.allContactsHeader.isVisible = true
        // When the full list arrives, the skeleton loading placeholder is replaced by the list.
        binding.skeleton.root.isVisible = false
        allContactsAdapter.setContacts(contacts)
    }

    override fun showNoContacts() {
        binding.emptyStateGroup.isVisible = true
        binding.skeleton.root.isVisible = false
    }

    /**
     * Reuses the empty-state group with search-specific text and hides the add-contact label
     * inside it.
     */
    override fun showNoSearchResults() {
        binding.addContactLabel.isVisible = false
        binding.emptyStateText.text = getString(R.string.no_saved_reply_search_cell_subtitle)
        binding.emptyStateGroup.isVisible = true
        binding.skeleton.root.isVisible = false
    }

    /**
     * Search results replace the contents of the all-contacts adapter rather than using a separate
     * list.
     */
    override fun showSearchResults(contacts: List<Contact>) {
        allContactsAdapter.setContacts(contacts)
        binding.allContacts.isVisible = true
        // Hide headers when searching
        binding.allContactsHeader.isVisible = false
        binding.recentlyContacted.isVisible = false
        binding.recentlyContactedHeader.isVisible = false
    }

    override fun hideNoContacts() {
        binding.emptyStateGroup.isVisible = false
    }

    /**
     * The Product is reverse-mapped to a ProductModel so it can travel as an intent extra to the
     * next screen.
     */
    override fun shareToContactWithProduct(contact: Contact, product: Product) {
        startActivityForResult(
            ShareExistingContactActivity.getIntentWithProduct(
                this,
                mapperFactory.productMapper.reverseMap(product),
                contact
            ),
            6
        )
    }

    override fun shareToContact(contact: Contact) {
        startActivityForResult(
            ShareExistingContactActivity.getIntent(
                this,
                contact
            ),
            6
        )

    }

    /**
     * Opens a bottom sheet to pick a share type and channel. The listener routes NewContact to
     * ShareSelectionActivity with the channel, and ExistingContact to a new instance of this same
     * activity. Both carry the product when one is present, and channel!! requires the sheet to
     * supply one for NewContact. Any other share type does nothing. Both launches use code 6, so
     * their results come back through onActivityResult.
     */
    override fun shareToNewContact(shareProduct: Product?) {
        val sheet = ShareBottomDialog.newInstanceToChannel(
            shareProduct?.let { mapperFactory.productMapper.reverseMap(it) }
        )
        sheet.shareTypeListener = { shareType, product, channel ->
            when (shareType) {
                ShareBottomDialog.ShareType.NewContact -> {
                    startActivityForResult(
                        if (product != null) {
                            ShareSelectionActivity.getIntentWithProduct(
                                this,
                                channel!!,
                                mapperFactory.productMapper.reverseMap(product)
                            )
                        } else {
                            ShareSelectionActivity.getIntent(this, channel!!)
                        },
                        6
                    )
                }

                ShareBottomDialog.ShareType.ExistingContact -> {
                    startActivityForResult(
                        if (product != null) {
                            ShareContactsActivity.getIntentWithProduct(
                                this,
                                mapperFactory.productMapper.reverseMap(product)
                            )
                        } else {
                            ShareContactsActivity.getIntent(this)
                        },
                        6
                    )
                }

                else -> {
                }
            }
        }
        sheet.show(supportFragmentManager, "ProductSortBottomDialog")

    }

    /**
     * Gives the presenter's View contract access to the layout's blur view.
     */
    override fun blurView(): BackgroundBlurView {
        return binding.blurView
    }
}
