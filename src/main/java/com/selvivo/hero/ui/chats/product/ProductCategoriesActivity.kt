/*
 * Shows a product picker screen that lists product categories, runs product searches and lets the
 * user select products, acting as the passive view of ProductCategoriesPresenter. onCreate reads
 * launch flags and category extras from the intent, builds the category, product and recent-search
 * lists, subscribes the presenter and then calls init; from then on the presenter drives the
 * screen through the View callbacks below. Opening a category, a search or a product detail starts
 * another screen with REQUEST_PRODUCT_CATEGORY, and a RESULT_DISMISS_SELF coming back is passed up
 * while this screen finishes, so a stack of nested pickers closes in one step. Barcode scans and
 * filter results come back through onActivityResult and are handed to the presenter, and the
 * companion builds the launch intents that carry the extras onCreate reads.
 */
package com.selvivo.hero.ui.chats.product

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
import androidx.annotation.StringRes
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.selvivo.hero.R
import com.selvivo.hero.databinding.ProductCategoriesBinding
import com.selvivo.hero.entities.merchant.product.Product
import com.selvivo.hero.entities.merchant.product.ProductCategory
import com.selvivo.hero.entities.notifications.NotificationType
import com.selvivo.hero.entities.settings.Settings
import com.selvivo.hero.presentation.chats.product.ProductCategoriesPresenter
import com.selvivo.hero.presentation.chats.product.ProductPresenter
import com.selvivo.hero.ui.catalog.UnableToAddProductBottomSheet
import com.selvivo.hero.ui.chats.product.barcode.BarcodeScannerActivity
import com.selvivo.hero.ui.chats.product.detail.ProductDetailActivity
import com.selvivo.hero.ui.chats.product.filter.ProductFilterActivity
import com.selvivo.hero.ui.chats.product.filter.ProductSortBottomDialog
import com.selvivo.hero.ui.library.dialog.NoInternetRetryDialog
import com.selvivo.hero.ui.library.extensions.setupCancelButton
import com.selvivo.hero.ui.library.helpers.postSafely
import com.selvivo.hero.ui.library.keyboard.hideKeyboardFromActivity
import com.selvivo.hero.ui.library.keyboard.showKeyboardInActivity
import com.selvivo.hero.ui.library.mapper.MapperFactory
import com.selvivo.hero.ui.library.mapper.merchant.product.ProductCategoryMapper
import com.selvivo.hero.ui.library.model.merchant.product.ProductCategoryModel
import com.selvivo.hero.ui.library.model.merchant.product.ProductModel
import com.selvivo.hero.ui.library.recyclerviewhelpers.EndlessScrollListener
import com.selvivo.hero.ui.library.views.onboarding.TooltipDisplayer
import com.selvivo.hero.ui.onboarding.tooltips.TooltipType
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Provider

@AndroidEntryPoint(BaseActivity::class)
class ProductCategoriesActivity : Hilt_ProductCategoriesActivity(), ProductCategoriesPresenter.View {

    /**
     * Receives every user action from this screen; it is subscribed in onCreate before init and
     * unsubscribed in onDestroy.
     */
    @Inject
    lateinit var presenter: ProductCategoriesPresenter

    @Inject
    lateinit var mapperFactory: MapperFactory

    /**
     * Handed to ProductAdapter so it can ask the injector for ProductPresenter instances when it
     * needs them, instead of receiving a single instance here.
     */
    @Inject
    lateinit var productPresenterProvider: Provider<ProductPresenter>

    /**
     * Assigned in setupRecentSearchesView during onCreate, so it must not be touched before then.
     */
    private lateinit var recentSearchesAdapter: ItemAdapter<RecentSearchItem>
    /**
     * Both menu items stay null until onCreateOptionsMenu runs and are looked up again each time
     * the menu is rebuilt, so every use goes through a null-aware call.
     */
    private var searchMenuItem: MenuItem? = null
    private var barcodeMenuItem: MenuItem? = null
    private lateinit var binding: ProductCategoriesBinding
    private var searchView: SearchView? = null
    /**
     * Last value pushed by displayBarcodeButton; it is applied to the barcode item whenever the
     * menu is built and whenever the search view expands or collapses.
     */
    private var barcodeEnabled = false
    /**
     * The header and category adapters are the two sections of one FastAdapter built in
     * setupCategoriesView; setCategories puts special categories in the first section, so they are
     * listed above the rest.
     */
    private val headerAdapter = ItemAdapter<ProductCategoryHeaderItem>()
    private val categoryAdapter = ItemAdapter<ProductCategoryItem>()

    /**
     * Both are created in setupProductsView; the scroll listener is reset by displayProducts when
     * a fresh result set arrives.
     */
    private lateinit var productAdapter: ProductAdapter
    private lateinit var loadMoreListener: EndlessScrollListener

    /**
     * Set to true the first time the search view expands and never set back, so
     * dismissWithNoAnimation skips the exit animation for any screen where search was opened at
     * least once.
     */
    private var searchExpanded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ProductCategoriesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(true)

        // Every flag defaults to false and every string to null when the caller left the extra
        // out; getIntentWithProduct, for example, never writes EXTRA_CATALOG, so catalog reads
        // false there.
        val catalog = intent.getBooleanExtra(EXTRA_CATALOG, false)
        val email = intent.getBooleanExtra(EXTRA_EMAIL, false)
        val shoppableStories = intent.getBooleanExtra(EXTRA_SHOPPABLE_STORIES, false)
        val parentCategoryPath = intent.getStringExtra(EXTRA_PARENT_CATEGORY_PATH)
        val productCategoryPath = intent.getStringExtra(EXTRA_PRODUCT_CATEGORY_PATH)
        // From Android 13 the typed getParcelableExtra overload is used; older versions read a
        // plain Parcelable and cast it, giving null if the extra is missing or of another type. A
        // found model is mapped to the domain ProductCategory the presenter works with.
        val parentCategory =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(EXTRA_PARENT_CATEGORY, ProductCategoryModel::class.java)
            } else {
                intent.getParcelableExtra<Parcelable>(EXTRA_PARENT_CATEGORY) as? ProductCategoryModel
            }
                ?.let {
                    mapperFactory.productCategoryMapper.map(it)
                }
        val searchText = intent.getStringExtra(EXTRA_SEARCH)
        val showClose = intent.getBooleanExtra(EXTRA_SHOW_NAVIGATION_AS_CLOSE, false)
        // When the caller asks for it, the toolbar's up button is replaced by a cancel button.
        if (showClose) {
            binding.toolbar.setupCancelButton()
        }
        // The adapters and listeners are built before presenter.subscribe and init, because the
        // presenter may call setCategories, displayProducts or showRecentSearches straight away
        // and those use the lateinit adapters.
        setupCategoriesView()
        setupProductsView(catalog, email, shoppableStories)
        setupRecentSearchesView()

        binding.productsView.sortButton.setOnClickListener {
            presenter.sortClicked()
        }

        binding.productsView.filterButton.setOnClickListener {
            presenter.filterClicked()
        }

        // The view is attached before the conversation id and init are passed, so anything the
        // presenter triggers from them can reach this screen.
        presenter.subscribe(this)
        intent.getStringExtra(EXTRA_CONVERSATION_ID)?.let {
            presenter.setConversationId(it)
        }
        presenter.init(
            parentCategoryPath,
            parentCategory,
            productCategoryPath,
            query = searchText,
            email = email,
            shoppableStories = shoppableStories
        )

        // The selection preview gets the same launch flags as the product list; its open callback
        // passes false as the second argument, while taps in the product list pass true.
        binding.productsView.productSelectionPreview.init(catalog, email, shoppableStories)
        binding.productsView.productSelectionPreview.setSendClickListener { presenter.sendClicked() }
        binding.productsView.productSelectionPreview.setProductOpenedClickedListener {
            presenter.productClicked(
                it,
                false
            )
        }
        notificationSection(NotificationType.SECTION_CHAT_MODAL)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Called again after every invalidateOptionsMenu, so the lookups, listeners and barcode
        // visibility below are all set up afresh each time.
        menuInflater.inflate(R.menu.product_picker, menu)
        searchMenuItem = menu.findItem(R.id.search)
        barcodeMenuItem = menu.findItem(R.id.barcode)
        barcodeMenuItem?.isVisible = barcodeEnabled
        searchMenuItem?.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            // Returning true in both callbacks lets the search action view actually expand and
            // collapse.
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                searchExpanded = true
                barcodeMenuItem?.isVisible = barcodeEnabled
                presenter.searchClicked()
                return true
            }

            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                barcodeMenuItem?.isVisible = barcodeEnabled
                presenter.closeSearchClicked()
                return true
            }
        })
        // The search item's action view is cast straight to SearchView; the safe call only covers
        // a missing search item.
        searchView = searchMenuItem?.actionView as SearchView
        searchView?.queryHint = getString(R.string.catalog_search)
        // by default the width of the query text field will be limited unless we add this
        searchView?.maxWidth = Integer.MAX_VALUE
        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // A non-null query starts the search in the presenter and then collapses the search
            // item, which runs onMenuItemActionCollapse and so also calls closeSearchClicked.
            // Returning false leaves SearchView's own submit handling in place.
            override fun onQueryTextSubmit(query: String?): Boolean {
                query?.let {
                    presenter.startSearch(it)
                    searchMenuItem?.collapseActionView()
                }
                return false
            }

            // Typing does nothing until the query is submitted.
            override fun onQueryTextChange(newText: String?): Boolean {
                return false
            }
        })
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The up or cancel button is routed to the presenter, which decides between the
            // dismiss methods below.
            android.R.id.home -> {
                presenter.homeClicked()
                true
            }
            // Search is collapsed first so the scanner opens from the plain toolbar.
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
        // check for result dismiss self
        if (requestCode == REQUEST_PRODUCT_CATEGORY && resultCode == RESULT_DISMISS_SELF) {
            setResult(RESULT_DISMISS_SELF)
            finish()
        } else if (requestCode == REQUEST_SCAN_BARCODE && resultCode == Activity.RESULT_OK) {
            data?.let {
                // The scanner returns its match under the "product" extra; the parcel model is
                // mapped back to a domain Product and handed on with true, the same flag product
                // list taps use.
                val product: ProductModel? =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        it.getParcelableExtra("product", ProductModel::class.java)
                    } else {
                        it.getParcelableExtra<Parcelable>("product") as? ProductModel
                    }
                product?.let { productModel ->
                    val mappedProduct = mapperFactory.productMapper.map(productModel)
                    presenter.productClicked(mappedProduct, true)
                }
            }
        } else if (requestCode == REQUEST_FILTER && resultCode == Activity.RESULT_OK) {
            // The filter screen only signals success; the presenter reads the chosen filters
            // itself.
            presenter.applyFilter()
        }
    }

    override fun onDestroy() {
        // RESULT_OK is set on every destroy, whatever result was set earlier on this path.
        setResult(Activity.RESULT_OK)
        presenter.unsubscribe()
        super.onDestroy()
    }

    /**
     * Both sections are cleared first, so each call replaces the whole list rather than appending
     * to it.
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

    override fun showCategories() {
        binding.productsView.categories.visibility = View.VISIBLE
    }

    override fun hideCategories() {
        // INVISIBLE hides the category list but keeps its space in the layout.
        binding.productsView.categories.visibility = View.INVISIBLE
    }

    /**
     * Searches open a new instance of this screen carrying the query in EXTRA_SEARCH; no category
     * object is passed, only the path, and a missing conversation id becomes an empty string.
     */
    override fun startSearch(categoryPath: String?, query: String) {
        val conversationId = intent.getStringExtra(EXTRA_CONVERSATION_ID)
        startActivityForResult(
            getIntentWithSearch(
                this,
                categoryPath,
                null,
                conversationId ?: "",
                mapperFactory.productCategoryMapper,
                query,
                presenter.email,
                presenter.shoppableStories
            ),
            REQUEST_PRODUCT_CATEGORY
        )
    }

    /**
     * Drilling into a subcategory opens a new instance with the category as parent and the path as
     * parent path, so it shows that category's children.
     */
    override fun showCategory(categoryPath: String?, category: ProductCategory) {
        val conversationId = intent.getStringExtra(EXTRA_CONVERSATION_ID)
        startActivityForResult(
            getIntent(
                this,
                categoryPath,
                category,
                conversationId ?: "",
                mapperFactory.productCategoryMapper,
                presenter.email,
                presenter.shoppableStories
            ),
            REQUEST_PRODUCT_CATEGORY
        )
    }

    /**
     * Unlike showCategory, the path goes into EXTRA_PRODUCT_CATEGORY_PATH, which the next screen's
     * presenter receives as productCategoryPath instead of parentCategoryPath.
     */
    override fun showProducts(categoryPath: String?, category: ProductCategory) {
        val conversationId = intent.getStringExtra(EXTRA_CONVERSATION_ID)
        startActivityForResult(
            getIntentWithProduct(
                this,
                categoryPath,
                category,
                conversationId ?: "",
                mapperFactory.productCategoryMapper,
                presenter.email,
                presenter.shoppableStories
            ),
            REQUEST_PRODUCT_CATEGORY
        )
    }

    override fun hideProducts() {
        binding.productsView.products.visibility = View.GONE
    }

    override fun showProductDetail(
        product: Product,
        conversationId: String,
        showSelection: Boolean
    ) {
        // The domain product is reverse-mapped to its parcel model for the extra;
        // REQUEST_PRODUCT_CATEGORY is reused so a RESULT_DISMISS_SELF from the detail screen
        // closes this screen as well.
        startActivityForResult(
            ProductDetailActivity.getIntent(
                this,
                mapperFactory.productMapper.reverseMap(product),
                conversationId,
                showSelection,
                presenter.email,
                presenter.shoppableStories
            ),
            REQUEST_PRODUCT_CATEGORY
        )
    }

    /**
     * The list is made invisible and emptied before a new search so stale results never show.
     */
    override fun clearProductSearchResults() {
        binding.productsView.products.visibility = View.INVISIBLE
        productAdapter.clear()
    }

    override fun setSearchText(query: String?) {
        searchView?.setQuery(query, false)
    }

    /**
     * A fresh result set replaces the list, resets the endless-scroll listener so its page
     * counting starts again, and clears isLoadingMore so the next scroll near the end can request
     * another page.
     */
    override fun displayProducts(productList: List<Product>) {
        binding.productsView.products.visibility = View.VISIBLE
        productAdapter.setProducts(productList)
        loadMoreListener.reset()
        presenter.isLoadingMore = false
    }

    override fun displayNumOfResults(totalCount: Int) {
        binding.toolbar.subtitle =
            getString(R.string.product_results_num, totalCount)
    }

    override fun hideNumOfResults() {
        binding.toolbar.subtitle = ""
    }

    /**
     * This path leaves isLoadingMore as it is, while the error and empty-favourites paths below
     * clear it.
     */
    override fun showNoSearchResults() {
        binding.productsView.run {
            noProductResults.text = getString(R.string.no_saved_reply_search_cell_subtitle)
            noResultsContainer.visibility = View.VISIBLE
        }
    }

    override fun showLoadingCategoriesError() {
        binding.productsView.run {
            noProductResults.text = getString(R.string.product_categories_error)
            noResultsContainer.visibility = View.VISIBLE
        }
        presenter.isLoadingMore = false
    }

    override fun showLoadingProductsError() {
        binding.productsView.run {
            noProductResults.text = getString(R.string.product_products_error)
            noResultsContainer.visibility = View.VISIBLE
        }
        presenter.isLoadingMore = false
    }

    /**
     * The empty-list icon is set above the text and nothing here removes it, so it stays if
     * another message later reuses this view.
     */
    override fun showNoFavourites() {
        binding.productsView.run {
            noProductResults.text = getString(R.string.favourite_empty)
            noProductResults.setCompoundDrawablesWithIntrinsicBounds(
                null,
                ContextCompat.getDrawable(this@ProductCategoriesActivity, R.drawable.ic_empty_list),
                null,
                null
            )
            noResultsContainer.visibility = View.VISIBLE
        }
        presenter.isLoadingMore = false
    }

    override fun showSendError() {
        // Retrying calls sendClicked again, repeating the same send from the start.
        NoInternetRetryDialog.newInstance().run {
            setRetryCallback { _, _ ->
                presenter.sendClicked()
            }
            show(supportFragmentManager, "NoInternetRetryDialog")
        }
    }

    override fun hideNoSearchResults() {
        binding.productsView.noResultsContainer.visibility = View.GONE
    }

    override fun updateSelectedProducts(selectedProducts: List<Product>) {
        productAdapter.setSelectedProducts(selectedProducts)
    }

    /**
     * Appends a further page to the current results, then clears isLoadingMore so loading can
     * continue.
     */
    override fun addProductsToSearchResults(products: List<Product>) {
        productAdapter.addProducts(products)
        presenter.isLoadingMore = false
    }

    /**
     * The search view exists only after the options menu is created; before that, both toggles do
     * nothing.
     */
    override fun disableProductSearch() {
        if (searchView != null) {
            searchView?.isEnabled = false
        }
    }

    override fun enableProductSearch() {
        if (searchView != null) {
            searchView?.isEnabled = true
        }
    }

    /**
     * Focuses the search field and opens the keyboard; called by the presenter after the search
     * item expands.
     */
    override fun showSearch() {
        searchView?.requestFocus()
        showKeyboardInActivity(this)
    }

    override fun hideSearch(barcodeEnabled: Boolean) {
        hideKeyboardFromActivity(this)
    }

    override fun closeSearch() {
        // Collapsing the toolbar's expanded action view runs the collapse listener from
        // onCreateOptionsMenu, which reports closeSearchClicked to the presenter.
        binding.toolbar.collapseActionView()
    }

    override fun dismiss() {
        finish()
    }

    /**
     * Finishes with RESULT_DISMISS_SELF, so every parent picker opened with
     * REQUEST_PRODUCT_CATEGORY closes in turn back to the chat.
     */
    override fun returnToChat() {
        setResult(RESULT_DISMISS_SELF)
        finish()
    }

    override fun displayTitle(title: String, searchHintText: String) {
        supportActionBar?.title = title
        // An empty hint text falls back to a fixed phrase; otherwise the hint is built from a
        // format string around the given text. If the menu does not exist yet, only the title is
        // set.
        searchView?.queryHint = if (searchHintText.isEmpty()) {
            "Search for an item or SKU"
        } else {
            getString(R.string.product_categories_search_with_category, searchHintText)
        }
    }

    /**
     * Rebuilds the recent searches list from scratch and shows it together with its label.
     */
    override fun showRecentSearches(recentSearches: List<String>) {
        recentSearchesAdapter.clear()
        recentSearches.forEach {
            recentSearchesAdapter.add(RecentSearchItem(it))
        }
        binding.productsView.recentSearchesLabel.visibility = View.VISIBLE
        binding.productsView.recentSearches.visibility = View.VISIBLE
    }

    override fun showNoRecentSearches() {
        // Noop for ProductCategoriesActivity
    }

    override fun hideRecentSearches() {
        // The list is cleared and redrawn before being hidden, so old entries are not shown when
        // it appears again.
        recentSearchesAdapter.clear()
        binding.productsView.recentSearches.adapter?.notifyDataSetChanged()
        binding.productsView.recentSearchesLabel.visibility = View.INVISIBLE
        binding.productsView.recentSearches.visibility = View.INVISIBLE
    }

    override fun showProgress() {
        binding.productsView.progressGroup.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        binding.productsView.progressGroup.visibility = View.GONE
    }

    override fun showLoadMoreProgress() {
        binding.productsView.loadMoreProgress.visibility = View.VISIBLE
    }

    override fun hideLoadMoreProgress() {
        binding.productsView.loadMoreProgress.visibility = View.GONE
    }

    override fun showFiltersApplied(filtersApplied: Boolean) {
        // A tick on the right of the filter label marks active filters; passing null removes it.
        val drawableRight = if (filtersApplied) {
            ContextCompat.getDrawable(this, R.drawable.ic_tick_blue_medium_14_px)
        } else {
            null
        }
        binding.productsView.filterButtonText.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            drawableRight,
            null
        )
    }

    /**
     * Always false for this screen.
     */
    override fun canShowTakeovers(): Boolean {
        return false
    }

    override fun showShareSheet() {
        // noop
    }

    /**
     * The result comes back to onActivityResult under REQUEST_SCAN_BARCODE.
     */
    override fun showBarcodeScanner() {
        startActivityForResult(
            Intent(this, BarcodeScannerActivity::class.java),
            REQUEST_SCAN_BARCODE
        )
    }

    override fun dismissProductSelectionDialog() {
        // noop
    }

    override fun showBarcodeTooltip() {
        // The tooltip is shown after a one second delay, anchored on barcodePlaceholder, and
        // tapping it opens the scanner like the menu item; the posted task is registered through
        // addToDisposables.
        postSafely(1000, TimeUnit.MILLISECONDS) {
            val type = TooltipType.ScanBarcodeTooltip
            TooltipDisplayer.display(
                this,
                type,
                binding.barcodePlaceholder,
                { presenter.barcodeScannerClicked() }
            )
        }.addToDisposables()
    }

    private fun setupCategoriesView() {
        // Header and category items share one adapter and one click listener; the filter
        // repository is flushed before the click is reported, and returning true consumes the
        // click.
        val fastAdapter = FastAdapter.with(listOf(headerAdapter, categoryAdapter))
        fastAdapter.onClickListener = { _, _, item, _ ->
            presenter.flushFilterRepository()
            val model = when (item) {
                is ProductCategoryHeaderItem -> item.model
                is ProductCategoryItem -> item.model
                else -> null
            }
            model?.let {
                presenter.categoryClicked(it)
            }
            true
        }
        binding.productsView.categories.run {
            layoutManager = LinearLayoutManager(this@ProductCategoriesActivity)
            adapter = fastAdapter
        }
    }

    private fun setupProductsView(catalog: Boolean, email: Boolean, shoppableStories: Boolean) {
        // The four lambdas report, in order, products selected, a product added, a product removed
        // and a product tapped, the last with true as its second argument.
        productAdapter = ProductAdapter(
            this,
            productPresenterProvider,
            {
                presenter.productsSelected(it)
            },
            {
                presenter.productAdded(it)
            },
            {
                presenter.productRemoved(it)
            },
            {
                presenter.productClicked(it, true)
            },
            fromCatalog = catalog,
            fromEmail = email,
            fromShoppableStories = shoppableStories,
            maxProductsAddedListener = {
                presenter.trackMaxProductsAdded()
                showDialog(
                    if (presenter.shoppableStories) {
                        DialogText.ShoppableStoriesDialog
                    } else {
                        DialogText.MaxProductsDialog
                    }
                )
            },
            qrCodeMaxAddedListener = {
                presenter.trackMaxProductsAdded()
                showDialog(DialogText.QrCodeDialog)
            }
        )
        val linearLayoutManager = LinearLayoutManager(this)
        binding.productsView.products.run {
            layoutManager = linearLayoutManager
            adapter = productAdapter
        }
        // loads the next page of products when the list is scrolled near its end
        loadMoreListener = object : EndlessScrollListener(linearLayoutManager) {
            // The page number and item count are not used; the presenter keeps track of which page
            // comes next.
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                presenter.loadMoreSearchResults()
            }
        }
        binding.productsView.products.addOnScrollListener(loadMoreListener)
    }

    private fun setupRecentSearchesView() {
        recentSearchesAdapter = ItemAdapter()
        val adapter = FastAdapter.with(recentSearchesAdapter).apply {
            // A recent search is passed to the presenter, then search is collapsed and the
            // keyboard hidden so the results are in view.
            onClickListener = { _, _, item, _ ->
                presenter.recentSearchClicked(item.model)
                searchMenuItem?.collapseActionView()
                hideKeyboardFromActivity(this@ProductCategoriesActivity)
                true
            }
        }
        binding.productsView.recentSearches.apply {
            layoutManager = LinearLayoutManager(this@ProductCategoriesActivity)
            this.adapter = adapter
        }
    }

    private fun showDialog(dialogText: DialogText) {
        // The OK action passes the dialog's isShoppableStories flag, so the presenter can tell
        // which limit dialog was acknowledged.
        UnableToAddProductBottomSheet.showWithCustomText(
            supportFragmentManager,
            dialogText.titleRes,
            dialogText.messageRes
        ) {
            presenter.dialogMaxTagsAddedOkClick(dialogText.isShoppableStories)
        }
    }

    override fun dismissAndSend() {
        // Same result as returnToChat, so the parent pickers close as well.
        setResult(RESULT_DISMISS_SELF)
        finish()
    }

    override fun dismissWithCancelResult() {
        // The caller gets RESULT_CANCELED, which the onActivityResult of a parent picker does not
        // act on, so only this screen closes.
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun dismissWithNoAnimation() {
        finish()
        // overridePendingTransition is called after finish to suppress the exit animation, and
        // only when the search view had been expanded on this screen.
        if (searchExpanded) {
            overridePendingTransition(0, 0)
        }
    }

    override fun showSortAndFilterButtons(showButtons: Boolean) {
        binding.productsView.sortAndFilterMenu.isVisible = showButtons
    }

    override fun showSortMenu(showMostRecent: Boolean) {
        // The first flag comes from the presenter; the chosen sort type goes to the presenter and
        // the dialog closes itself.
        val dialog = ProductSortBottomDialog.newInstanceWithOptions(
            presenter.isSearchingCatalog,
            showMostRecent
        )
        dialog.onSortListener = { sortType ->
            presenter.setSortType(sortType)
            dialog.dismiss()
        }
        dialog.show(supportFragmentManager, "ProductSortBottomDialog")
    }

    override fun showFilterMenu(category: String?, query: String?) {
        // A null category is passed as an empty string; the query may stay null.
        startActivityForResult(ProductFilterActivity.getIntent(this, category ?: "", query), REQUEST_FILTER)
    }

    override fun displayBarcodeButton(barcodeDisplayed: Boolean) {
        // The flag is stored and the menu rebuilt, so onCreateOptionsMenu applies it to the
        // barcode item.
        barcodeEnabled = barcodeDisplayed
        invalidateOptionsMenu()
    }

    override fun onBackPressed() {
        // Back is handled entirely by the presenter, which picks one of the dismiss methods.
        presenter.backPressed()
    }

    override fun setDeliveryChannels(deliveryChannels: Settings.DeliveryChannels) {
        productAdapter.setDeliveryChannels(deliveryChannels)
    }

    /**
     * Title and message string resources for the bottom sheet shown when no more products can be
     * added; the flag is echoed to the presenter when the sheet is confirmed.
     */
    sealed class DialogText(
        @StringRes val titleRes: Int,
        @StringRes val messageRes: Int,
        val isShoppableStories: Boolean = false
    ) {
        object MaxProductsDialog : DialogText(
            R.string.catalog_max_products_dialog_title,
            R.string.catalog_max_products_dialog_message
        )
        object QrCodeDialog : DialogText(
            R.string.catalog_max_products_qr_code_title,
            R.string.catalog_max_products_qr_code_body
        )
        object ShoppableStoriesDialog : DialogText(
            R.string.unable_to_add_tag_title,
            R.string.unable_to_add_tag_message,
            isShoppableStories = true
        )
    }

    companion object {
        /**
         * The extra keys are shared by the intent builders below and onCreate, so each one must
         * match on both sides.
         */
        const val EXTRA_CATALOG = "is_catalog"
        const val EXTRA_CONVERSATION_ID = "conversation_id"
        const val EXTRA_EMAIL = "email"
        const val EXTRA_SHOPPABLE_STORIES = "shoppable_stories"
        const val EXTRA_PARENT_CATEGORY = "parent_category"
        const val EXTRA_PARENT_CATEGORY_PATH = "parent_category_path"
        const val EXTRA_PRODUCT_CATEGORY_PATH = "product_category_path"
        const val EXTRA_SEARCH = "search"
        const val EXTRA_SHOW_NAVIGATION_AS_CLOSE = "show_close"
        /**
         * Request codes that onActivityResult uses to tell which screen returned.
         */
        const val REQUEST_PRODUCT_CATEGORY = 0
        const val REQUEST_SCAN_BARCODE = 1
        const val REQUEST_FILTER = 2

        /**
         * Custom result code meaning close this picker and every parent picker; any screen that
         * gets it back under REQUEST_PRODUCT_CATEGORY passes it on.
         */
        const val RESULT_DISMISS_SELF = 5

        fun getIntent(
            context: Context,
            categoryPath: String?,
            category: ProductCategory?,
            conversationId: String,
            productCategoryMapper: ProductCategoryMapper,
            email: Boolean,
            shoppableStories: Boolean
        ): Intent {
            // The path and category are written only when present; conversation id, email and
            // shoppable stories flags are always written, and catalog is always false for screens
            // opened this way.
            val intent = Intent(context, ProductCategoriesActivity::class.java)
            categoryPath?.let { intent.putExtra(EXTRA_PARENT_CATEGORY_PATH, it) }
            category?.let {
                intent.putExtra(EXTRA_PARENT_CATEGORY, productCategoryMapper.reverseMap(it))
            }
            intent.putExtra(EXTRA_CONVERSATION_ID, conversationId)
            intent.putExtra(EXTRA_CATALOG, false)
            intent.putExtra(EXTRA_EMAIL, email)
            intent.putExtra(EXTRA_SHOPPABLE_STORIES, shoppableStories)
            return intent
        }

        fun getIntentWithSearch(
            context: Context,
            categoryPath: String?,
            category: ProductCategory?,
            conversationId: String,
            productCategoryMapper: ProductCategoryMapper,
            query: String,
            email: Boolean,
            shoppableStories: Boolean
        ): Intent {
            return getIntent(context, categoryPath, category, conversationId, productCategoryMapper, email, shoppableStories).also {
                // Same extras as getIntent plus the search query, which the new screen passes to
                // presenter.init as query.
                it.putExtra(EXTRA_SEARCH, query)
            }
        }

        fun getIntentWithProduct(
            context: Context?,
            categoryPath: String?,
            category: ProductCategory,
            conversationId: String,
            productCategoryMapper: ProductCategoryMapper,
            email: Boolean,
            shoppableStories: Boolean
        ): Intent {
            // The category is required here and the path goes under EXTRA_PRODUCT_CATEGORY_PATH,
            // even when null; EXTRA_CATALOG is not written, so the new screen reads it as false.
            val intent = Intent(context, ProductCategoriesActivity::class.java)
            intent.putExtra(EXTRA_PARENT_CATEGORY, productCategoryMapper.reverseMap(category))
            intent.putExtra(EXTRA_PRODUCT_CATEGORY_PATH, categoryPath)
            intent.putExtra(EXTRA_CONVERSATION_ID, conversationId)
            intent.putExtra(EXTRA_EMAIL, email)
            intent.putExtra(EXTRA_SHOPPABLE_STORIES, shoppableStories)
            return intent
        }
    }
}
