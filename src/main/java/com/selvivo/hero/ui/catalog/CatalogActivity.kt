/*
 * Hosts one level of a product catalog: a list of categories, a product list with paged search
 * results, recent searches and a toolbar search field, all driven by ProductCategoriesPresenter
 * through the View callbacks below. onCreate reads the category path, the parent category and the
 * search flags from the launch intent and hands them to presenter.init once the three lists are
 * built. User actions go to the presenter, which calls back to toggle views or to open a new
 * CatalogActivity for a sub-category, search or product list. Each nested screen is started with
 * request code 6, and a RESULT_OK from it makes this screen finish with the same data, so a chain
 * of catalog screens closes together.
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
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.selvivo.hero.R
import com.selvivo.hero.databinding.CatalogProductCategoriesBinding
import com.selvivo.hero.entities.contacts.Contact
import com.selvivo.hero.entities.merchant.product.Product
import com.selvivo.hero.entities.merchant.product.ProductCategory
import com.selvivo.hero.entities.notifications.NotificationType
import com.selvivo.hero.entities.settings.Settings
import com.selvivo.hero.presentation.chats.product.ProductCategoriesPresenter
import com.selvivo.hero.presentation.chats.product.ProductPresenter
import com.selvivo.hero.ui.chats.product.ProductAdapter
import com.selvivo.hero.ui.chats.product.ProductCategoryHeaderItem
import com.selvivo.hero.ui.chats.product.ProductCategoryItem
import com.selvivo.hero.ui.chats.product.RecentSearchItem
import com.selvivo.hero.ui.chats.product.barcode.BarcodeScannerActivity
import com.selvivo.hero.ui.chats.product.detail.ProductDetailActivity
import com.selvivo.hero.ui.chats.product.filter.ProductFilterActivity
import com.selvivo.hero.ui.chats.product.filter.ProductSortBottomDialog
import com.selvivo.hero.ui.chats.product.selection.ProductSelectionDialog
import com.selvivo.hero.ui.library.dialog.NoInternetRetryDialog
import com.selvivo.hero.ui.library.helpers.postSafely
import com.selvivo.hero.ui.library.keyboard.hideKeyboardFromActivity
import com.selvivo.hero.ui.library.keyboard.showKeyboardInActivity
import com.selvivo.hero.ui.library.mapper.MapperFactory
import com.selvivo.hero.ui.library.mapper.merchant.product.ProductCategoryMapper
import com.selvivo.hero.ui.library.model.merchant.product.ProductCategoryModel
import com.selvivo.hero.ui.library.model.merchant.product.ProductModel
import com.selvivo.hero.ui.library.recyclerviewhelpers.EndlessScrollListener
import com.selvivo.hero.ui.library.views.BackgroundBlurView
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Provider

@AndroidEntryPoint(BaseActivity::class)
class CatalogActivity : Hilt_CatalogActivity(), ProductCategoriesPresenter.View {

    private lateinit var binding: CatalogProductCategoriesBinding

    /**
     * Set up in setupRecentSearchesView; showRecentSearches and hideRecentSearches refill or empty
     * it.
     */
    private lateinit var recentSearchesAdapter: ItemAdapter<RecentSearchItem>
    /**
     * Created in setupProductsView, so any presenter callback that touches it must come after that
     * call in onCreate.
     */
    private lateinit var productAdapter: ProductAdapter
    /**
     * Holds categories whose special flag is set; it is placed before categoryAdapter in one
     * FastAdapter, so these rows always show above the plain ones.
     */
    private val headerAdapter = ItemAdapter<ProductCategoryHeaderItem>()
    private val categoryAdapter = ItemAdapter<ProductCategoryItem>()
    /**
     * Barcode menu item visibility as last set by displayBarcodeButton; it is applied each time
     * the menu is built and each time search expands or collapses.
     */
    private var barcodeEnabled: Boolean = false

    /**
     * Paging trigger for the product list; displayProducts resets it when a fresh result set
     * replaces the old one.
     */
    private lateinit var loadMoreListener: EndlessScrollListener

    /**
     * Stored from the launch intent so the Up button can close this screen without a transition
     * animation.
     */
    private var searchExpanded: Boolean = false
    private var searchMenuItem: MenuItem? = null
    private var barcodeMenuItem: MenuItem? = null
    private var searchView: SearchView? = null
    /**
     * Set just before the search view is collapsed on purpose (text submit or recent-search tap),
     * so the collapse listener knows not to finish the screen; onResume clears it again.
     */
    private var searchSubmitted: Boolean = false

    @Inject
    lateinit var presenter: ProductCategoriesPresenter

    @Inject
    lateinit var mapperFactory: MapperFactory

    @Inject
    lateinit var productPresenterProvider: Provider<ProductPresenter>

    /**
     * The three setup calls must come before presenter.subscribe and presenter.init, because
     * callbacks such as displayProducts use the lateinit productAdapter and loadMoreListener and
     * would throw if they ran first.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = CatalogProductCategoriesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar()
        binding.productsView.productPickerContent.setBackgroundColor(
            ContextCompat.getColor(this, R.color.white)
        )
        // The progress group starts hidden; only showProgress makes it visible.
        binding.productsView.progressGroup.visibility = View.GONE

        val parentCategoryPath = intent.getStringExtra(EXTRA_PARENT_CATEGORY_PATH)
        val productCategoryPath = intent.getStringExtra(EXTRA_PRODUCT_CATEGORY_PATH)
        // From API 33 the typed getParcelableExtra is used; older versions read an untyped
        // Parcelable and safe-cast it, giving null when the extra is absent or of another type.
        val parentCategoryModel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(EXTRA_PARENT_CATEGORY, ProductCategoryModel::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>(EXTRA_PARENT_CATEGORY) as? ProductCategoryModel
        }
        // Converts the parcelable model back to the domain ProductCategory the presenter expects;
        // a missing extra leaves parentCategory null.
        val parentCategory = parentCategoryModel?.let { mapperFactory.productCategoryMapper.map(it) }
        val query = intent.getStringExtra(EXTRA_SEARCH)

        setupCategoriesView()
        setupProductsView()
        setupRecentSearchesView()

        presenter.subscribe(this)
        // Read before init so the presenter knows whether the screen opened straight into search
        // mode.
        searchExpanded = intent.getBooleanExtra(EXTRA_SEARCH_EXPANDED, false)
        presenter.init(
            parentCategoryPath, parentCategory, productCategoryPath, true, searchExpanded, query
        )

        binding.productsView.sortButton.setOnClickListener { presenter.sortClicked() }
        binding.productsView.filterButton.setOnClickListener { presenter.filterClicked() }
        binding.productsView.productSelectionPreview.init(true)
        binding.productsView.productSelectionPreview.setSendClickListener { presenter.sendClicked() }
        // Tapping a product in the selection preview opens it with false as the second argument,
        // while taps in the product list pass true.
        binding.productsView.productSelectionPreview.setProductOpenedClickedListener { product ->
            presenter.productClicked(
                product,
                false
            )
        }

        notificationSection(NotificationType.SECTION_OTHER)
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(true)
    }

    override fun onResume() {
        // The delay lets a search collapse that follows the return from a child screen still see
        // searchSubmitted as true; after 200 ms a back-press collapse is treated as leaving the
        // screen again.
        super.onResume()
        // Clear the submitted-search flag after a short delay
        postSafely(200, TimeUnit.MILLISECONDS) {
            searchSubmitted = false
        }
    }

    /**
     * This runs again after every invalidateOptionsMenu, for example from displayBarcodeButton, so
     * the listeners are attached anew and the search view is expanded again whenever the intent
     * asked for it.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {

        menuInflater.inflate(R.menu.catalog, menu)
        searchMenuItem = menu.findItem(R.id.search)
        barcodeMenuItem = menu.findItem(R.id.barcode)
        barcodeMenuItem?.isVisible = barcodeEnabled

        // Read again from the intent and not from searchExpanded, so the value is fixed for the
        // life of this launch.
        val expandSearch = intent.getBooleanExtra(EXTRA_SEARCH_EXPANDED, false)

        searchMenuItem?.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                barcodeMenuItem?.isVisible = barcodeEnabled
                presenter.searchClicked()
                return true
            }

            // When the screen was opened only to search, closing the search without having
            // submitted anything closes the whole screen with no animation; otherwise the screen
            // stays and the presenter is told that search has ended.
            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                if (expandSearch && !searchSubmitted) {
                    finish()
                    overridePendingTransition(0, 0)
                } else {
                    barcodeMenuItem?.isVisible = barcodeEnabled
                    presenter.closeSearchClicked()
                }
                return true
            }
        })
        // The cast assumes the search item in R.menu.catalog declares a SearchView as its action
        // view.
        searchView = searchMenuItem?.actionView as SearchView
        searchView?.queryHint = getString(R.string.catalog_search)

        // Removes the default width cap so the expanded field can fill the toolbar.
        searchView?.maxWidth = Integer.MAX_VALUE

        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // The flag is set before collapseActionView because collapsing calls
            // onMenuItemActionCollapse at once, and that check has to see a submitted search.
            override fun onQueryTextSubmit(query: String?): Boolean {
                if (query != null) {
                    searchSubmitted = true
                    presenter.startSearch(query)
                    searchMenuItem?.collapseActionView()
                }
                // Returning false lets SearchView carry out its default submit handling as well.
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                return false
            }
        })

        // expandActionView fires onMenuItemActionExpand, which shows or hides the barcode item and
        // calls presenter.searchClicked.
        if (expandSearch) {
            searchMenuItem?.expandActionView()
        }

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                if (searchExpanded) {
                    overridePendingTransition(0, 0)
                }
                true
            }
            // Collapses search before asking the presenter to open the scanner.
            R.id.barcode -> {
                searchMenuItem?.collapseActionView()
                presenter.barcodeScannerClicked()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 6 covers every nested screen this one starts (sub-category, search, product
        // list, product detail, share); their RESULT_OK is passed up unchanged and this screen
        // closes too.
        if (requestCode == 6 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, data)
            finish()
        } else if (requestCode == REQUEST_SCAN_BARCODE && resultCode == Activity.RESULT_OK) {
            // The scanner result carries a ProductModel under the key "product"; it is mapped to
            // the domain type and opened as if tapped in the list, with true as the second
            // argument. A missing or mistyped extra is ignored.
            data?.let {
                val product = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelableExtra("product", ProductModel::class.java)
                } else {
                    it.getParcelableExtra<Parcelable>("product") as? ProductModel
                }
                product?.let {
                    presenter.productClicked(mapperFactory.productMapper.map(it), true)
                }
            }
        } else if (requestCode == REQUEST_FILTER && resultCode == Activity.RESULT_OK) {
            // The filter screen only reports success; the presenter reads the chosen filters
            // itself.
            presenter.applyFilter()
        }
    }

    override fun onDestroy() {
        setResult(Activity.RESULT_OK)
        super.onDestroy()
        // Detaching the presenter after the base teardown stops it from calling into this view
        // once it is destroyed.
        presenter.unsubscribe()
    }

    private fun setupCategoriesView() {
        val fastAdapter = FastAdapter.with(listOf(headerAdapter, categoryAdapter))
        // Both row types carry a ProductCategory model, so one handler serves headers and plain
        // rows; the presenter's filter state is flushed first and the click is always reported as
        // handled.
        fastAdapter.onClickListener = { _, _, item, _ ->
            presenter.flushFilterRepository()

            val category: ProductCategory? = when (item) {
                is ProductCategoryHeaderItem -> item.model
                is ProductCategoryItem -> item.model
                else -> null
            }
            category?.let {
                presenter.categoryClicked(category)
            }

            true
        }
        val categoriesView = binding.productsView.categories
        categoriesView.layoutManager = LinearLayoutManager(this)
        categoriesView.adapter = fastAdapter
    }

    private fun setupProductsView() {
        // The lambdas pass selection changes, add/remove events and product taps to the presenter;
        // the two limit callbacks log the event and then show either the bottom sheet or a
        // blocking OK-only dialog.
        productAdapter = ProductAdapter(
            this,
            productPresenterProvider,
            { presenter.productsSelected(it) },
            { presenter.productAdded(it) },
            { presenter.productRemoved(it) },
            { product ->
                presenter.productClicked(product, true)
            },
            fromCatalog = true,
            maxProductsAddedListener = {
                presenter.trackMaxProductsAdded()
                UnableToAddProductBottomSheet.show(supportFragmentManager)
            },
            qrCodeMaxAddedListener = {
                presenter.trackMaxProductsAdded()
                AlertDialog.Builder(this)
                    .setTitle(R.string.catalog_max_products_qr_code_title)
                    .setMessage(R.string.catalog_max_products_qr_code_body)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok) { _, _ ->
                    }
                    .show()
            }
        )

        val layoutManager = LinearLayoutManager(this)
        val productsView = binding.productsView.products

        productsView.layoutManager = layoutManager
        productsView.adapter = productAdapter

        // When the list scrolls near its end, the listener asks the presenter for the next page of
        // search results; the page numbers it passes are not used.
        loadMoreListener = object : EndlessScrollListener(layoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                presenter.loadMoreSearchResults()
            }
        }
        productsView.addOnScrollListener(loadMoreListener)
    }

    private fun setupRecentSearchesView() {
        recentSearchesAdapter = ItemAdapter()
        val fastAdapter = FastAdapter.with(recentSearchesAdapter)
        // Acts like a submitted query: the flag is set before the collapse so the screen stays
        // open, then the keyboard is hidden.
        fastAdapter.onClickListener = { _, _, item, _ ->
            searchSubmitted = true
            presenter.recentSearchClicked(item.model)
            searchMenuItem?.collapseActionView()
            hideKeyboardFromActivity(this)

            true
        }

        val recentSearchesView = binding.productsView.recentSearches
        recentSearchesView.layoutManager = LinearLayoutManager(this)
        recentSearchesView.adapter = fastAdapter
    }

    override fun showCategories() {
        binding.productsView.categories.visibility = View.VISIBLE
    }

    /**
     * Both adapters are emptied first, so each call replaces the list. For example [A(special), B,
     * C(special)] becomes header rows A, C followed by plain row B.
     */
    override fun setCategories(categories: List<ProductCategory>) {
        headerAdapter.clear()
        categoryAdapter.clear()

        for (category in categories) {
            if (category.special) {
                headerAdapter.add(ProductCategoryHeaderItem(category))
            } else {
                categoryAdapter.add(ProductCategoryItem(category))
            }
        }
    }

    override fun hideCategories() {
        // INVISIBLE keeps the list's space in the layout, unlike GONE.
        binding.productsView.categories.visibility = View.INVISIBLE
    }

    override fun dismiss() {
        finish()
    }

    /**
     * Search runs in a new CatalogActivity started with the query extra, and that screen's result
     * comes back under request code 6.
     */
    override fun startSearch(categoryPath: String?, query: String) {
        startActivityForResult(
            getIntentWithSearch(this, categoryPath, null, mapperFactory.productCategoryMapper, query),
            6
        )
    }

    override fun showCategory(categoryPath: String?, category: ProductCategory) {
        startActivityForResult(
            getIntent(this, categoryPath, category, mapperFactory.productCategoryMapper),
            6
        )
    }

    override fun clearProductSearchResults() {
        binding.productsView.products.visibility = View.INVISIBLE
        productAdapter.clear()
    }

    override fun setSearchText(query: String?) {
        searchView?.setQuery(query, false)
    }

    override fun showProgress() {
        binding.productsView.progressGroup.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        binding.productsView.progressGroup.visibility = View.GONE
    }

    /**
     * Opens a new catalog screen with the category passed as the parent and its path passed as the
     * product category path, and no search-expanded flag, so that screen reads false.
     */
    override fun showProducts(categoryPath: String?, category: ProductCategory) {
        startActivityForResult(
            getIntentWithProduct(this, categoryPath, category, mapperFactory.productCategoryMapper),
            6
        )
    }

    override fun hideProducts() {
        binding.productsView.products.visibility = View.GONE
    }

    override fun showProductDetail(product: Product, conversationId: String, showSelection: Boolean) {
        val intent =
            ProductDetailActivity.getIntentFromCatalog(this, mapperFactory.productMapper.reverseMap(product), showSelection)
        startActivityForResult(intent, 6)
    }

    /**
     * A fresh result set resets the scroll listener's paging and clears the presenter's
     * isLoadingMore flag.
     */
    override fun displayProducts(productList: List<Product>) {
        binding.productsView.products.visibility = View.VISIBLE
        productAdapter.setProducts(productList)
        loadMoreListener.reset()
        presenter.isLoadingMore = false
    }

    override fun showLoadMoreProgress() {
        binding.productsView.loadMoreProgress.visibility = View.VISIBLE
    }

    override fun hideLoadMoreProgress() {
        binding.productsView.loadMoreProgress.visibility = View.GONE
    }

    /**
     * Appends a loaded page to the current list and clears isLoadingMore, the same as
     * displayProducts does.
     */
    override fun addProductsToSearchResults(products: List<Product>) {
        productAdapter.addProducts(products)
        presenter.isLoadingMore = false
    }

    override fun displayNumOfResults(totalCount: Int) {
        // The count is formatted into the toolbar subtitle; hideNumOfResults puts an empty string
        // there instead.
        binding.toolbar.subtitle = getString(R.string.product_results_num, totalCount)
    }

    override fun hideNumOfResults() {
        binding.toolbar.subtitle = ""
    }

    override fun updateSelectedProducts(selectedProducts: List<Product>) {
        productAdapter.setSelectedProducts(selectedProducts)
    }

    override fun showNoSearchResults() {
        binding.productsView.noProductResults.text =
            getString(R.string.no_saved_reply_search_cell_subtitle)
        binding.productsView.noResultsContainer.visibility = View.VISIBLE
    }

    /**
     * The category and product errors share the no-results text view with the empty-search message
     * and differ only in text; they also clear isLoadingMore.
     */
    override fun showLoadingCategoriesError() {
        binding.productsView.noProductResults.text =
            getString(R.string.product_categories_error)
        binding.productsView.noResultsContainer.visibility = View.VISIBLE
        presenter.isLoadingMore = false
    }

    override fun showLoadingProductsError() {
        binding.productsView.noProductResults.text =
            getString(R.string.product_products_error)
        binding.productsView.noResultsContainer.visibility = View.VISIBLE
        presenter.isLoadingMore = false
    }

    /**
     * Retrying from the dialog simply calls presenter.sendClicked again.
     */
    override fun showSendError() {
        NoInternetRetryDialog
            .newInstance()
            .apply {
                setRetryCallback { _, _ ->
                    presenter.sendClicked()
                }
            }.show(
                supportFragmentManager,
                "NoInternetRetryDialog"
            )
    }

    /**
     * Unlike the other messages, this also places an empty-list icon above the text.
     */
    override fun showNoFavourites() {
        binding.productsView.noProductResults.text =
            getString(R.string.favourite_empty)
        binding.productsView.noProductResults.setCompoundDrawablesWithIntrinsicBounds(
            null,
            ContextCompat.getDrawable(this, R.drawable.ic_empty_list),
            null,
            null
        )
        binding.productsView.noResultsContainer.visibility = View.VISIBLE
        presenter.isLoadingMore = false
    }

    override fun hideNoSearchResults() {
        binding.productsView.noResultsContainer.visibility = View.GONE
    }

    override fun disableProductSearch() {
        searchView?.isEnabled = false
    }

    override fun enableProductSearch() {
        searchView?.isEnabled = true
    }

    override fun showSearch() {
        searchView?.requestFocus()
        showKeyboardInActivity(this)
    }

    override fun hideSearch(barcodeEnabled: Boolean) {
        hideKeyboardFromActivity(this)
    }

    override fun closeSearch() {
        // Collapsing through the toolbar fires the same collapse listener as a user collapse, so
        // the searchSubmitted rules apply here too.
        binding.toolbar.collapseActionView()
    }

    override fun returnToChat() {
        setResult(RESULT_DISMISS_SELF)
        finish()
    }

    /**
     * An empty hint text falls back to a fixed hint; otherwise the hint is built from a string
     * resource with searchHintText.
     */
    override fun displayTitle(title: String, searchHintText: String) {
        supportActionBar?.title = title
        searchView?.queryHint = if (searchHintText.isEmpty()) "Search for an item or SKU" else getString(R.string.product_categories_search_with_category, searchHintText)
    }

    /**
     * Replaces any earlier entries and shows both the label and the list.
     */
    override fun showRecentSearches(recentSearches: List<String>) {
        recentSearchesAdapter.clear()
        for (recent in recentSearches) {
            recentSearchesAdapter.add(RecentSearchItem(recent))
        }
        binding.productsView.recentSearchesLabel.visibility = View.VISIBLE
        binding.productsView.recentSearches.visibility = View.VISIBLE
    }

    override fun showNoRecentSearches() {
    }

    /**
     * Empties the list, forces a redraw, and hides both the label and the list while keeping their
     * layout space.
     */
    override fun hideRecentSearches() {
        recentSearchesAdapter.clear()
        binding.productsView.recentSearches.adapter?.notifyDataSetChanged()
        binding.productsView.recentSearchesLabel.visibility = View.INVISIBLE
        binding.productsView.recentSearches.visibility = View.INVISIBLE
    }

    override fun showSortAndFilterButtons(showButtons: Boolean) {
        binding.productsView.sortAndFilterMenu.visibility = if (showButtons) View.VISIBLE else View.GONE
    }

    /**
     * Whether catalog-search options are offered comes from the presenter; picking a sort type
     * passes it to the presenter and closes the dialog.
     */
    override fun showSortMenu(showMostRecent: Boolean) {
        val dialog = ProductSortBottomDialog.newInstanceWithOptions(presenter.isSearchingCatalog, showMostRecent)
        dialog.onSortListener = { sortType ->
            presenter.setSortType(sortType)
            dialog.dismiss()
        }
        dialog.show(supportFragmentManager, "ProductSortBottomDialog")
    }

    /**
     * A null category is sent as an empty string; the result comes back as REQUEST_FILTER.
     */
    override fun showFilterMenu(category: String?, query: String?) {
        startActivityForResult(
            ProductFilterActivity.getIntent(
                this,
                category ?: "",
                query
            ),
            REQUEST_FILTER
        )
    }

    /**
     * A tick drawable in the end position marks active filters; passing null removes it.
     */
    override fun showFiltersApplied(filtersApplied: Boolean) {
        binding.productsView.filterButtonText.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            if (filtersApplied) ContextCompat.getDrawable(this, R.drawable.ic_tick_blue_medium_14_px) else null,
            null
        )
    }

    override fun showBarcodeTooltip() {}

    override fun showBarcodeScanner() {
        startActivityForResult(
            Intent(this, BarcodeScannerActivity::class.java),
            REQUEST_SCAN_BARCODE
        )
    }

    /**
     * Rebuilding the menu makes onCreateOptionsMenu apply the new barcodeEnabled value to the
     * barcode item.
     */
    override fun displayBarcodeButton(barcodeDisplayed: Boolean) {
        barcodeEnabled = barcodeDisplayed
        invalidateOptionsMenu()
    }

    override fun showShareSheet() {
        // NewContact and ExistingContact each open their own selection screen, with the product
        // attached when one was given, under request code 6; any other share type is ignored.
        ShareBottomDialog.newInstance().apply {
            shareTypeListener = { shareType, product, type: Contact.DeliveryChannelType? ->
                when (shareType) {
                    ShareBottomDialog.ShareType.NewContact -> {
                        val intent = if (product != null) {
                            ShareSelectionActivity.getIntentWithProduct(
                                this@CatalogActivity,
                                type!!,
                                mapperFactory.productMapper.reverseMap(product)
                            )
                        } else {
                            ShareSelectionActivity.getIntent(
                                this@CatalogActivity,
                                type!!
                            )
                        }
                        startActivityForResult(intent, 6)
                    }

                    ShareBottomDialog.ShareType.ExistingContact -> {
                        val intent = if (product != null) {
                            ShareContactsActivity.getIntentWithProduct(this@CatalogActivity, mapperFactory.productMapper.reverseMap(product))
                        } else {
                            ShareContactsActivity.getIntent(this@CatalogActivity)
                        }
                        startActivityForResult(
                            intent,
                            6
                        )
                    }
                    else -> {
                        // do nothing
                    }
                }
            }
        }.show(supportFragmentManager, "ProductSortBottomDialog")
    }

    override fun dismissProductSelectionDialog() {
        // Only a dialog shown under this tag and of the expected type is dismissed; otherwise
        // nothing happens.
        val dialog = supportFragmentManager.findFragmentByTag("ProductSelectionDialog")
        if (dialog != null && dialog is ProductSelectionDialog) {
            dialog.dismissView()
        }
    }

    override fun dismissWithNoAnimation() {
        // do nothing
    }

    override fun dismissWithCancelResult() {
        // do nothing
    }

    override fun dismissAndSend() {
    }

    /**
     * Returning false stops takeover content from showing over this screen.
     */
    override fun canShowTakeovers(): Boolean {
        return false
    }

    override fun setDeliveryChannels(deliveryChannels: Settings.DeliveryChannels) {
        productAdapter.setDeliveryChannels(deliveryChannels)
    }

    override fun blurView(): BackgroundBlurView = binding.blurView

    companion object {
        private const val EXTRA_PARENT_CATEGORY_PATH = "parent_category_path"
        private const val EXTRA_PARENT_CATEGORY = "parent_category"
        private const val EXTRA_PRODUCT_CATEGORY_PATH = "product_category_path"
        private const val EXTRA_SEARCH_EXPANDED = "search_expanded"
        const val EXTRA_SEARCH = "search"

        const val REQUEST_SCAN_BARCODE = 1
        const val REQUEST_FILTER = 2

        const val RESULT_DISMISS_SELF = 5

        /**
         * Each extra is added only when its value is non-null, and the search-expanded flag is
         * always written as false, so the screen opens in browse mode.
         */
        fun getIntent(context: Context?, categoryPath: String?, category: ProductCategory?, productCategoryMapper: ProductCategoryMapper): Intent {
            val intent = Intent(context, CatalogActivity::class.java)
            categoryPath?.let {
                intent.putExtra(EXTRA_PARENT_CATEGORY_PATH, categoryPath)
            }
            category?.let {
                intent.putExtra(EXTRA_PARENT_CATEGORY, productCategoryMapper.reverseMap(category))
            }
            intent.putExtra(EXTRA_SEARCH_EXPANDED, false)
            return intent
        }

        /**
         * Carries no category, so the screen starts at the top level with search open;
         * onCreateOptionsMenu expands the search field and a collapse without a submit closes it.
         */
        fun getIntentSearchExpanded(context: Context?): Intent {
            val intent = Intent(context, CatalogActivity::class.java)
            intent.putExtra(EXTRA_SEARCH_EXPANDED, true)
            return intent
        }

        /**
         * Builds on getIntent, so search-expanded is false and the query arrives in onCreate
         * through EXTRA_SEARCH.
         */
        fun getIntentWithSearch(context: Context, categoryPath: String?, category: ProductCategory?, productCategoryMapper: ProductCategoryMapper, query: String): Intent {
            val intent = getIntent(context, categoryPath, category, productCategoryMapper)
            intent.putExtra(EXTRA_SEARCH, query)
            return intent
        }

        /**
         * Unlike getIntent, this sets no parent path and no search flag, and it puts the path
         * under EXTRA_PRODUCT_CATEGORY_PATH.
         */
        fun getIntentWithProduct(
            context: Context?,
            categoryPath: String?,
            category: ProductCategory,
            productCategoryMapper: ProductCategoryMapper
        ): Intent {
            val intent = Intent(context, CatalogActivity::class.java)
            intent.putExtra(EXTRA_PARENT_CATEGORY, productCategoryMapper.reverseMap(category))
            intent.putExtra(EXTRA_PRODUCT_CATEGORY_PATH, categoryPath)
            return intent
        }
    }
}
