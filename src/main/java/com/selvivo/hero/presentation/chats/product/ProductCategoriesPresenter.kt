/*
 * Drives a product picker screen: it browses a tree of product categories, lists the products of
 * one category page by page, runs product searches with sorting and filters, and keeps the user's
 * product selection so it can be sent to a chat, shared or returned to the caller. Each request
 * runs on the IO scheduler and is observed on the UI scheduler, and its result is pushed to the
 * View. init picks the first screen to load. mode records whether categories or products are
 * showing, and closeSearch and onLifecycleResume both read it. Paging depends on productResponse
 * and productSearchResponse: when one is null the next request asks for page 0, otherwise for
 * lastPage + 1. setConversationId must be called before sendClicked reaches its chat branch, which
 * dereferences conversationId with !!.
 */
package com.selvivo.hero.presentation.chats.product

import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.di.qualifier.UI
import com.selvivo.hero.domain.extensions.isNotNull
import com.selvivo.hero.domain.interactor.contact.DeliveryChannelsEnabledUseCase
import com.selvivo.hero.domain.interactor.merchant.products.ChangeProductSelection
import com.selvivo.hero.domain.interactor.merchant.products.GetProductCategories
import com.selvivo.hero.domain.interactor.merchant.products.GetProducts
import com.selvivo.hero.domain.interactor.merchant.products.GetRecentProductSearches
import com.selvivo.hero.domain.interactor.merchant.products.ProductSelectionChanges
import com.selvivo.hero.domain.interactor.merchant.products.SaveRecentProductSearch
import com.selvivo.hero.domain.interactor.settings.GetBarcodeEnabledUseCase
import com.selvivo.hero.domain.interactor.twilio.SendProducts
import com.selvivo.hero.domain.repositories.LiveChatRepository
import com.selvivo.hero.domain.repositories.ProductRepository
import com.selvivo.hero.domain.repositories.TrackingRepository
import com.selvivo.hero.domain.repositories.UxEventsRepository
import com.selvivo.hero.entities.merchant.product.Product
import com.selvivo.hero.entities.merchant.product.ProductCategory
import com.selvivo.hero.entities.merchant.product.SortType
import com.selvivo.hero.entities.remote.PagedResponse
import com.selvivo.hero.entities.settings.Settings
import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView

import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.Disposable

import javax.inject.Inject

import timber.log.Timber

/**
 * Presenter for product categories view.
 */
class ProductCategoriesPresenter @Inject constructor(
    /**
     * IO scheduler. See [IO].
     */
    @IO val ioScheduler: Scheduler,
    /**
     * UI scheduler. See [UI].
     */
    @UI val uiScheduler: Scheduler,

    val getProductCategories: GetProductCategories,
    val getProducts: GetProducts,
    val productSelectionChanges: ProductSelectionChanges,
    val changeProductSelection: ChangeProductSelection,
    val getRecentSearches: GetRecentProductSearches,
    val saveRecentSearch: SaveRecentProductSearch,
    val sendProducts: SendProducts,
    private val trackingRepository: TrackingRepository,
    val uxEventsRepository: UxEventsRepository,
    val getBarcodeEnabledUseCase: GetBarcodeEnabledUseCase,
    private val productRepository: ProductRepository,
    private val liveChatRepository: LiveChatRepository,
    private val deliveryChannelsEnabledUseCase: DeliveryChannelsEnabledUseCase
) : BasePresenter<ProductCategoriesPresenter.View>() {
    /**
     * Page type.
     */
    private enum class Mode {
        /**
         * Products is set by loadProducts, search and the catalog search entry; Categories is set
         * by loadCategories. closeSearch uses it to choose which list to restore.
         */
        Products, Categories
    }

    /**
     * Passed to product details as an empty string when unset. The chat send path requires it to
     * be non-null.
     */
    private var conversationId: String? = null
    /**
     * Current path used as the scope for product queries, filters and child navigation.
     * loadProducts builds it by appending a category key, loadCategories replaces it with the path
     * returned by the use case, and query entry in init copies parentCategoryPath into it.
     * isFavourite also checks it for the text "favourite".
     */
    private var categoryPath: String? = null
    /**
     * Kept from init so the resume refresh can call loadProducts again with the same parent path.
     */
    private var productCategoryPath: String? = null
    private var parentCategoryPath: String? = null
    /**
     * The parent category given to init. isFavourite, isRecentlySent and isRecentlyViewed all read
     * it, so it decides sort defaults, refresh on resume and empty-state messages.
     */
    private var currentCategory: ProductCategory? = null
    /**
     * Set true by search and false by loadProducts and closeSearchClicked. Nothing in this class
     * reads it.
     */
    var isSearching: Boolean = false
    /**
     * True while the search UI is open. backPressed uses it to close search instead of dismissing
     * the screen.
     */
    private var isSearchOpen = false

    /**
     * Every product loaded so far, from category pages and from search pages alike. Page 0 of
     * either kind clears it. closeSearch shows it again when returning to product mode.
     */
    private val products = mutableListOf<Product>()
    /**
     * Local copy of the selection. It is replaced wholesale by the selection-change stream or by
     * productsSelected, and sendClicked sends it.
     */
    private val selectedProducts = mutableListOf<Product>()

    /**
     * Held apart from the other disposables so that opening or hiding recent searches can cancel a
     * load that is still running.
     */
    private var recentSearchesDisposable: Disposable? = null
    /**
     * Null until the first load or search. In that case closeSearch restores nothing.
     */
    private var mode: Mode? = null
    /**
     * False until the barcode setting arrives from getBarcodeEnabledUseCase. subscribe passes the
     * current value to hideSearch, so an early subscribe uses false.
     */
    private var barcodeEnabled = false
    /**
     * Search results gathered across pages. loadMoreSearchResults compares its size with
     * productSearchResponse.totalCount to decide whether another page exists.
     */
    private var productSearchResults: MutableList<Product> = mutableListOf()
    /**
     * Last search page received. Null means the next getProductsSearch call asks for page 0 and
     * replaces the list rather than appending to it.
     */
    private var productSearchResponse: PagedResponse<List<Product>>? = null
    /**
     * Total count from the most recent first page, either category or search. closeSearch shows it
     * again.
     */
    private var productNumOfResults: Int? = null
    /**
     * Last category page received. It plays the same paging role for getProductsFromCategory that
     * productSearchResponse plays for search.
     */
    private var productResponse: PagedResponse<List<Product>>? = null
    private var sortType: SortType = SortType.RELEVANCE
    /**
     * Last value passed to search, including an empty one. It decides whether typing counts as a
     * new search for tracking, and it is the query reported with search results.
     */
    private var searchQuery: String = ""
    var isSearchingCatalog: Boolean = false
    var isLoadingMore: Boolean = false
    var fromCatalog: Boolean = false
    /**
     * Query used for paging, filter and sort reloads. clearSearch resets it to null, and null
     * makes GetProducts list the category without a query.
     */
    private var productSearchQuery: String? = null
    var email: Boolean = false
    var shoppableStories = false
    private var deliveryChannels = Settings.DeliveryChannels.NA

    /**
     * Hides the search bar with whatever barcode flag is known, then fetches the delivery channels
     * once for each subscribe and hands them to the view.
     */
    override fun subscribe(view: View) {
        super.subscribe(view)
        view.hideSearch(barcodeEnabled)
        val disposable = deliveryChannelsEnabledUseCase.execute(null)
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({
                deliveryChannels = it
                view.setDeliveryChannels(deliveryChannels)
            }, { Timber.e(it) })
        addToDisposables(disposable)
    }

    override fun onLifecycleResume() {
        super.onLifecycleResume()
        // Subscribes to selection changes on every resume, replacing the local selection each time
        // it emits so the list matches what is stored.
        val disposable = productSelectionChanges.execute(null)
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({
                selectedProducts.clear()
                selectedProducts.addAll(it)
                view?.updateSelectedProducts(it)
            }, { Timber.e(it) })
        addToDisposables(disposable)

        // Closes the picker when the chat it belongs to ended on its own.
        if (liveChatRepository.isChatAutoEnded) {
            view?.dismiss()
        }

        // canRefreshOnResume only becomes true after a favourites or recently viewed list has
        // loaded, so the first resume after init does not reload. For a product list,
        // productResponse is nulled first so loadProducts starts again at page 0 and replaces the
        // list instead of appending to it. The isNotNull checks pick which kind of list to reload.
        if (canRefreshOnResume && (isFavourite() || isRecentlyViewed())) {
            if (productResponse.isNotNull()) {
                productResponse = null
                loadProducts(productCategoryPath!!, currentCategory!!)
            } else if (categoryPath.isNotNull()) {
                loadCategories(parentCategoryPath, currentCategory)
            }
        }

        // Filters held in the product repository are cleared whenever this screen resumes while
        // showing categories.
        if (mode == Mode.Categories) {
            productRepository.clearFilters()
        }
    }

    override fun onLifecyclePause() {
        // Search is closed before the base pause runs, so the screen comes back without the search
        // overlay.
        view?.closeSearch()
        super.onLifecyclePause()
    }

    /**
     * Initialize.
     *
     * @param parentCategoryPath The parent category path.
     * @param parentCategory the parent category being displayed.
     * @param productCategoryPath The selected product category path.
     * @param fromCatalog whether the user is opening from catalog
     * @param withSearch whether the user tapped into the search bar
     */
    fun init(
        parentCategoryPath: String?,
        parentCategory: ProductCategory?,
        productCategoryPath: String?,
        fromCatalog: Boolean = false,
        withSearch: Boolean = false,
        query: String? = null,
        email: Boolean = false,
        shoppableStories: Boolean = false
    ) {
        // Stores the entry options first, because the load calls below read fromCatalog, email,
        // shoppableStories and the category fields through isFavourite and the sort choice.
        this.fromCatalog = fromCatalog
        this.withSearchExpanded = withSearch
        currentCategory = parentCategory
        this.parentCategoryPath = parentCategoryPath
        this.productCategoryPath = productCategoryPath
        this.email = email
        this.shoppableStories = shoppableStories

        // The barcode tooltip is considered only at the root, where parentCategory is null, and
        // only when barcode scanning is enabled. A failure here shows the categories error.
        val barcodeDisposable = getBarcodeEnabledUseCase.execute(null)
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({
                barcodeEnabled = it
                view?.displayBarcodeButton(barcodeEnabled)

                if (parentCategory == null && barcodeEnabled) {
                    showBarcodeTooltip()
                }
            }, { view?.showLoadingCategoriesError() })

        addToDisposables(barcodeDisposable)

        // Outside the catalog there are three routes. A query runs a search, a missing
        // productCategoryPath loads categories, and anything else clears filters and loads that
        // category's products. The catalog path is the same except that withSearch opens the
        // search UI and loads nothing.
        if (!fromCatalog) {
            if (query != null) {
                mode = Mode.Products
                categoryPath = parentCategoryPath
                // A query such as shoes becomes the title "shoes" in quotes, with an empty search
                // hint.
                view?.displayTitle("\"$query\"", "")

                search(query)
            } else if (productCategoryPath == null) {
                loadCategories(parentCategoryPath, parentCategory)
            } else {
                // Filters are cleared before the first page so the category opens unfiltered.
                // parentCategory must be non-null on this route.
                flushFilterRepository()
                loadProducts(productCategoryPath, parentCategory!!)
            }
        } else {
            if (withSearch) {
                mode = Mode.Products
                // Only the search UI and recent searches are shown. withSearchExpanded makes
                // startSearch dismiss this screen once it has handed the query on.
                showSearch()
            } else {
                if (query != null) {
                    categoryPath = parentCategoryPath
                    view?.displayTitle("\"$query\"", "")
                    // mode is not set here because search sets Mode.Products itself.
                    search(query)
                } else if (productCategoryPath == null) {
                    loadCategories(parentCategoryPath, parentCategory)
                } else {
                    flushFilterRepository()
                    loadProducts(productCategoryPath, parentCategory!!)
                }
            }
        }
    }

    /**
     * Set the conversation id.
     *
     * @param conversationId the conversation id.
     */
    fun setConversationId(conversationId: String) {
        this.conversationId = conversationId
    }

    /**
     * Load products for the category.
     *
     * @param newCategoryPath The category path.
     * @param category The product category.
     */
    fun loadProducts(
        newCategoryPath: String, category: ProductCategory
    ) {
        mode = Mode.Products
        // Builds the full path by appending the key. For example, an empty path with key "shirts"
        // gives "shirts", and "men" with "shirts" gives "men/shirts".
        this.categoryPath = if (newCategoryPath.isEmpty()) {
            category.key
        } else {
            "$newCategoryPath/${category.key}"
        }

        // Favourites, recently sent and recently viewed lists sort by MOST_RECENT, and other
        // categories sort AZ. isFavourite looks at currentCategory and at the path just built.
        sortType = if (isFavourite() || isRecentlySent() || isRecentlyViewed()) {
            SortType.MOST_RECENT
        } else {
            SortType.AZ
        }

        isSearching = false

        showSortAndFilterButtons(true)
        view?.displayTitle(category.name, category.name)

        // Page selection follows productResponse. The resume refresh nulls it before calling here
        // so the list restarts at page 0.
        getProductsFromCategory(categoryPath)
    }

    /**
     * Load product category for the selected category.
     *
     * @param category The parent category.
     * @param parentCategoryPath The parent category path.
     */
    fun loadCategories(
        parentCategoryPath: String?, category: ProductCategory?
    ) {
        // Product search stays disabled while categories load and is enabled again only when they
        // succeed.
        mode = Mode.Categories
        view?.disableProductSearch()
        view?.showProgress()
        val disposable = getProductCategories.execute(GetProductCategories.Params(parentCategoryPath, category))
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .doAfterTerminate {
                view?.hideProgress()
            }.subscribe({
                view?.enableProductSearch()
                // The path reported by the use case replaces categoryPath, and categoryClicked
                // later uses it as the parent for navigation.
                categoryPath = it.categoryPath
                view?.setCategories(it.categories)

                // An empty result shows "no favourites" when the parent is the favourites
                // category, and an error otherwise. A non-empty result hides any no-results state
                // and shows the list.
                when {
                    it.categories.isEmpty() && currentCategory?.isFavourite() == true -> {
                        view?.showNoFavourites()
                    }
                    it.categories.isEmpty() -> {
                        view?.showLoadingCategoriesError()
                    }
                    else -> {
                        view?.hideNoSearchResults()
                        view?.showCategories()
                    }
                }

                // Lets onLifecycleResume reload favourites and recently viewed categories after
                // this first successful load.
                if (isFavourite() || isRecentlyViewed()) {
                    canRefreshOnResume = true
                }
            }, {
                Timber.e(it, "Unable to load product categories")
                view?.showLoadingCategoriesError()
            })
        disposeOnDestroy(disposable)

        // The title is set straight away, without waiting for the request, and its search hint is
        // empty.
        if (category != null) {
            view?.displayTitle(category.name, "")
        }
    }

    /**
     * Display subcategories if the category has them, otherwise
     * the product list for the category.
     *
     * @param category the selected category.
     */
    fun categoryClicked(category: ProductCategory) {
        // A category with subcategories opens another category level under the current path. Any
        // other category opens its product list.
        if (category.subCategories) {
            view?.showCategory(categoryPath, category)
            view?.hideProducts()
        } else {
            view?.showProducts(categoryPath, category)
        }
    }

    /**
     * Display product details.
     *
     * @param product The selected product.
     */
    fun productClicked(product: Product, showSelection: Boolean) {
        // Tracks the view with the fixed source label before opening details.
        trackingRepository.trackViewProduct(product.sku, "Product Picker")
        view?.showProductDetail(product, conversationId ?: "", showSelection)
    }

    /**
     * Update locally kept selected products.
     *
     * @param selectedProducts The list of selected products.
     */
    fun productsSelected(selectedProducts: List<Product>) {
        // Replaces the local selection, then stores it through changeProductSelection.
        this.selectedProducts.clear()
        this.selectedProducts.addAll(selectedProducts)
        updateSelectedProducts()
    }

    fun productAdded(product: Product) {
        trackingRepository.trackAddSelectionRouteSelection(product.sku)
    }

    fun productRemoved(product: Product) {
        trackingRepository.trackRemoveSelectionRouteSelection(product.sku)
    }

    fun isRecentlySent(): Boolean {
        return currentCategory?.isRecentlySent() == true
    }

    fun isRecentlyViewed(): Boolean {
        return currentCategory?.isRecentlyViewed() == true
    }

    fun isFavourite(): Boolean {
        // True for the favourites category itself or for any path containing "favourite". For
        // example, a path "account/favourites" matches.
        return currentCategory?.isFavourite() == true || categoryPath?.contains("favourite") == true
    }

    /**
     * Start product search activity.
     */
    fun startSearch(query: String) {
        // Empty queries are ignored. The search screen gets the current categoryPath as its scope.
        if (query.isNotEmpty()) {
            view?.startSearch(categoryPath, query)
            if (withSearchExpanded) {
                view?.dismiss()
            }
        }
    }

    private var withSearchExpanded = false

    fun search(query: String) {
        if (query.isNotEmpty()) {
            // Search typing is tracked only when the previous query was empty, so typing "s" and
            // then "sh" tracks once. Clearing to an empty query resets searchQuery, so the next
            // query tracks again.
            if (searchQuery.isEmpty()) {
                trackingRepository.trackTypeCatalogSearch()
            }
            isSearching = true
            isSearchingCatalog = true
            // Favourite-style lists keep MOST_RECENT, and other searches sort by RELEVANCE instead
            // of loadProducts' AZ.
            sortType = if (isFavourite() || isRecentlySent() || isRecentlyViewed()) {
                SortType.MOST_RECENT
            } else {
                SortType.RELEVANCE
            }

            mode = Mode.Products

            // clearSearch nulls productSearchQuery and productSearchResponse, so the query must be
            // stored after it. The request then goes out as page 0.
            clearSearch()
            productSearchQuery = query
            getProductsSearch(categoryPath, query)
            hideRecentSearches()

            // Every non-empty query is saved to recent searches, and only the outcome is logged.
            val disposable = saveRecentSearch.execute(query)
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({
                    Timber.i("Saved recent search $query")
                }, { Timber.e(it) })
            disposeOnDestroy(disposable)
        }
        // Runs for empty queries too, which is what resets the tracking check above.
        searchQuery = query
    }

    /**
     * Start product search with recent search query.
     */
    fun recentSearchClicked(query: String) {
        startSearch(query)
    }

    /**
     * Launch barcode scanner
     */
    fun barcodeScannerClicked() {
        view?.showBarcodeScanner()
    }

    /**
     * Load more results if more products exist.
     */
    fun loadMoreSearchResults() {
        // Recently viewed lists are never paged further.
        if (isRecentlyViewed()) return
        // Search paging takes priority over category paging. For example, 20 results loaded of a
        // totalCount of 45 requests the next page, and 45 of 45 requests nothing.
        if (productSearchResponse != null) {
            val size = productSearchResults.size
            val count = productSearchResponse!!.totalCount
            if (size < count) {
                getProductsSearch(categoryPath, productSearchQuery)
            }
        } else if (productResponse != null) {
            val size = products.size
            val count = productResponse!!.totalCount
            if (size < count) {
                getProductsFromCategory(categoryPath)
            }
        }
    }

    /**
     * Set only after a favourites or recently viewed list loads successfully. onLifecycleResume
     * reads it.
     */
    private var canRefreshOnResume = false

    /**
     * Display the product search view and hide categories and products.
     */
    fun searchClicked() {
        showSearch()
    }

    fun closeSearchClicked() {
        closeSearch()
        isSearching = false
    }

    fun filterClicked() {
        // The query is null while browsing a category, so the filter menu then applies to the
        // category listing.
        view?.showFilterMenu(categoryPath, productSearchQuery)
    }

    fun sortClicked() {
        // The most-recent sort option is offered only for favourites, recently viewed and recently
        // sent lists.
        view?.showSortMenu(isFavourite() || isRecentlyViewed() || isRecentlySent())
    }

    fun backPressed() {
        // Back closes an open search first, and only dismisses the screen when no search is open.
        if (isSearchOpen) {
            closeSearch()
        } else {
            view?.dismiss()
        }
    }

    fun sendClicked() {
        // Email and shoppable-stories callers get the selection back through dismissAndSend. The
        // catalog closes its selection dialog and opens the share sheet. Otherwise each selected
        // product is tracked and the whole selection is sent to conversationId.
        if (email || shoppableStories) {
            view?.dismissAndSend()
        } else if (fromCatalog) {

            view?.dismissProductSelectionDialog()

            view?.showShareSheet()
        } else {
            for (product in selectedProducts) {
                trackingRepository.trackProductCardSent(product.sku)
            }
            val disposable = sendProducts
                .execute(SendProducts.Params(conversationId!!, selectedProducts))
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({
                    view?.returnToChat()
                }, {
                    Timber.e(it, "Unable to send products")
                    view?.showSendError()
                })
            disposeOnDestroy(disposable)
        }
    }

    /**
     * Display search UI.
     */
    private fun showSearch() {
        // Opening search hides both lists and loads recent searches.
        isSearchOpen = true
        view?.showSearch()
        view?.hideCategories()
        view?.hideProducts()
        showRecentSearches()
    }

    /**
     * Hides the search view.  Shows the categories or product list depending on the mode.
     */
    private fun closeSearch() {
        isSearchOpen = false
        // Cancels any recent-search load, clears the search text, then restores the list that
        // matches mode. In product mode that list is the accumulated products, with the last known
        // result count.
        hideRecentSearches()
        view?.hideSearch(barcodeEnabled)
        view?.setSearchText(null)
        when (mode) {
            Mode.Categories -> view?.showCategories()
            Mode.Products -> {
                productNumOfResults?.let { view?.displayNumOfResults(it) }
                view?.displayProducts(products)
            }
            null -> Unit
        }
    }

    /**
     * Reset fields and views used for search results.
     */
    private fun clearSearch() {
        // Resets both the search list and the search paging state, so the next getProductsSearch
        // call starts at page 0.
        productSearchResults.clear()
        productSearchQuery = null
        productSearchResponse = null
        view?.clearProductSearchResults()
        view?.hideNoSearchResults()
    }

    /**
     * Start product search.
     *
     * @param category The category path.
     * @param query The search query.
     */
    private fun getProductsSearch(category: String?, query: String?) {
        // The page is 0 when no search page is held, which also blanks the list. Otherwise it is
        // lastPage + 1, so a lastPage of 2 asks for page 3.
        view?.showFiltersApplied(productRepository.areFiltersApplied())
        var page = 0
        if (productSearchResponse == null) {
            view?.displayProducts(listOf())
        } else {
            page = productSearchResponse!!.lastPage + 1
        }

        // Page 0 clears both the search results and the shared products list before the new
        // results arrive.
        if (page == 0) {
            productSearchResults.clear()
            products.clear()
        }

        // With filters active the repository's filtered query is used. Otherwise GetProducts is
        // used. Both receive the same category, query, page and sort.
        val disposable = (
            if (productRepository.areFiltersApplied()) productRepository.getProductsWithFilter(
                GetProducts.Params(category, query, page, sortType)
            )
            else getProducts.execute(
                GetProducts.Params(category, query, page, sortType)
            )
            )
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .doOnSubscribe {
                // A first page shows the full progress indicator, and a later page shows only the
                // load-more indicator. doAfterTerminate hides the matching one on success or
                // error.
                if (page > 0) {
                    view?.showLoadMoreProgress()
                } else {
                    view?.showProgress()
                }
            }.doAfterTerminate {
                if (page > 0) {
                    view?.hideLoadMoreProgress()
                } else {
                    view?.hideProgress()
                }
            }.subscribe({
                view?.hideRecentSearches()
                // The first page replaces the list and sets the result count. Later pages are
                // appended.
                if (productSearchResponse == null) {
                    view?.displayProducts(it.response)
                    view?.displayNumOfResults(it.totalCount)
                    productNumOfResults = it.totalCount
                } else {
                    view?.addProductsToSearchResults(it.response)
                }

                productSearchResponse = it
                trackingRepository.trackCatalogSearchResults(searchQuery, it.totalCount)
                productSearchResults.addAll(it.response)
                products.addAll(it.response)
                if (productSearchResults.isEmpty()) {
                    view?.showNoSearchResults()
                } else {
                    view?.hideNoSearchResults()
                }
                // Sort and filter stay visible while filters are active, so they can be changed.
                // Without filters they need more than one result, so a single result hides them.
                if (productRepository.areFiltersApplied()) {
                    showSortAndFilterButtons(true)
                } else if (productSearchResults.size > 1) {
                    showSortAndFilterButtons(true)
                } else {
                    showSortAndFilterButtons(false)
                }
                // When the query is null, a category reload triggered by filter or sort, the title
                // is left unchanged.
                if (query != null) {
                    view?.displayTitle("\"$query\"", "")
                }
            }, {
                Timber.e(it, "Unable to search for products")
                view?.showLoadingProductsError()
            })

        addToDisposables(disposable)
    }

    /**
     * Loads all products for the selected category.
     *
     * @param category The category path.
     */
    private fun getProductsFromCategory(category: String?) {
        // Category paging mirrors search paging but uses productResponse and does not touch
        // searchResults.
        view?.showFiltersApplied(productRepository.areFiltersApplied())
        var page = 0
        if (productResponse == null) {
            view?.displayProducts(listOf())
        } else {
            page = productResponse!!.lastPage + 1
        }

        if (page == 0) {
            products.clear()
        }

        val disposable = (
            if (productRepository.areFiltersApplied()) productRepository.getProductsWithFilter(
                GetProducts.Params(category, null, page, sortType)
            )
            else getProducts.execute(
                GetProducts.Params(category, null, page, sortType)
            )
            )
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .doOnSubscribe {
                if (page > 0) {
                    view?.showLoadMoreProgress()
                } else {
                    view?.showProgress()
                }
            }.doAfterTerminate {
                if (page > 0) {
                    view?.hideLoadMoreProgress()
                } else {
                    view?.hideProgress()
                }
            }.subscribe({
                view?.hideRecentSearches()
                // The first page replaces the list and sets the result count. Later pages are
                // appended through the same view method search uses.
                if (productResponse == null) {
                    view?.displayProducts(it.response)
                    view?.displayNumOfResults(it.totalCount)
                    productNumOfResults = it.totalCount
                } else {
                    view?.addProductsToSearchResults(it.response)
                }

                // Opening favourites is tracked with the total count of every page received, later
                // pages included.
                if (currentCategory?.isFavourite() == true) {
                    trackingRepository.trackCatalogOpenFavourites(it.totalCount)
                }
                if (isFavourite() || isRecentlyViewed()) canRefreshOnResume = true
                productResponse = it
                products.addAll(it.response)
                if (productRepository.areFiltersApplied()) {
                    showSortAndFilterButtons(true)
                } else if (products.size > 1) {
                    showSortAndFilterButtons(true)
                } else {
                    showSortAndFilterButtons(false)
                }

                // An empty list shows "no favourites" for favourites and an error otherwise. It
                // then hides sort and filter even when filters are active, overriding the choice
                // just above.
                if (products.size == 0) {
                    if (isFavourite()) {
                        view?.showNoFavourites()
                    } else {
                        view?.showLoadingProductsError()
                    }
                    view?.showSortAndFilterButtons(false)
                } else {
                    view?.hideNoSearchResults()
                }
            }, {
                Timber.e(it, "Unable to search for products")
                view?.showLoadingProductsError()
                // On failure sort and filter are hidden as well, because there is no list to act
                // on.
                view?.showSortAndFilterButtons(false)
            })

        addToDisposables(disposable)
    }

    private fun showSortAndFilterButtons(showButtons: Boolean) {
        view?.showSortAndFilterButtons(showButtons)
    }

    /**
     * Show the recent searches for products.
     */
    private fun showRecentSearches() {
        // Any earlier load is cancelled so only the latest result reaches the view. The number of
        // recent searches is tracked when the search opens.
        recentSearchesDisposable?.dispose()
        val disposable = getRecentSearches
            .execute(null)
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({
                trackingRepository.trackCatalogOpenSearch(it.size)
                view?.showRecentSearches(it)
            }, {
                // A failed load shows the empty recent-search state.
                view?.showNoRecentSearches()
                Timber.e(it, "Unable to get recent searches")
            })
        recentSearchesDisposable = disposable
        disposeOnDestroy(disposable)
    }

    /**
     * Hide recent searches view and disposable.
     */
    private fun hideRecentSearches() {
        recentSearchesDisposable?.dispose()
        view?.hideRecentSearches()
    }

    /**
     * Save the selected products.
     */
    private fun updateSelectedProducts() {
        // Stores the current local selection. The outcome is only logged.
        val disposable = changeProductSelection
            .execute(selectedProducts)
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({
                Timber.d("Changed selected products")
            }, { Timber.e(it) })
        disposeOnDestroy(disposable)
    }

    private fun showBarcodeTooltip() {
        // Skipped in demo mode. The repository call runs on the IO scheduler, and the tooltip
        // appears only when it returns true.
        if (!productRepository.isDemo()) {
            val disposable = Single.fromCallable {
                uxEventsRepository.displayBarcodeTooltip()
            }
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({
                    if (it) {
                        view?.showBarcodeTooltip()
                    }
                }, { Timber.e(it) })
            addToDisposables(disposable)
        }
    }

    /**
     * Clears the product filters.
     */
    fun flushFilterRepository() {
        productRepository.clearFilters()
    }

    /**
     * Applies the selected filters and reloads the search results.
     */
    fun applyFilter() {
        // The tracking target is computed before productSearchResponse is nulled, so an existing
        // search is still reported as Results. The reload then starts at page 0, using
        // productSearchQuery, which is null for a category listing.
        trackingRepository.trackCatalogFilter(productRepository.getTrackingMap(), getTrackingTarget())
        productSearchResponse = null
        getProductsSearch(categoryPath, productSearchQuery)
    }

    fun setSortType(sortType: SortType) {
        // Same reset-and-reload as applyFilter, with the new sort stored before the request.
        trackingRepository.trackCatalogSort(sortType, getTrackingTarget())
        productSearchResponse = null
        this.sortType = sortType
        getProductsSearch(categoryPath, productSearchQuery)
    }

    private fun getTrackingTarget(): String {
        // Favourites takes precedence over Results, and Results over Category.
        return when {
            isFavourite() -> "Favourites"
            productSearchResponse != null -> "Results"
            else -> "Category"
        }
    }

    fun trackMaxProductsAdded() {
        trackingRepository.trackCatalogUnableToAdd()
    }

    fun homeClicked() {
        // Email and shoppable-stories callers are dismissed with a cancel result. Every other
        // caller is dismissed without animation.
        if (email || shoppableStories) {
            view?.dismissWithCancelResult()
        } else {
            view?.dismissWithNoAnimation()
        }
    }

    fun dialogMaxTagsAddedOkClick(isShoppableStories: Boolean) {
        // Only the shoppable-stories case is tracked. Other cases do nothing.
        if (isShoppableStories) {
            trackingRepository.trackShoppableStoriesTaggedLimitReached()
        }
    }

    /**
     * Functions required to be implemented for this view.
     */
    interface View : BaseView {
        fun setDeliveryChannels(deliveryChannels: Settings.DeliveryChannels)
        fun setCategories(categories: List<ProductCategory>)

        fun showCategories()

        fun hideCategories()

        fun showCategory(categoryPath: String?, category: ProductCategory)

        fun showProducts(categoryPath: String?, category: ProductCategory)

        fun hideProducts()

        fun showBarcodeScanner()

        fun showProductDetail(product: Product, conversationId: String, showSelection: Boolean)

        fun startSearch(categoryPath: String?, query: String)

        fun closeSearch()

        fun showRecentSearches(recentSearches: List<String>)

        fun setSearchText(query: String?)

        fun hideRecentSearches()

        /**
         * Used to append later pages for both search and category listings.
         */
        fun addProductsToSearchResults(products: List<Product>)

        fun showFilterMenu(category: String?, query: String?)

        fun showSortMenu(showMostRecent: Boolean)

        fun updateSelectedProducts(selectedProducts: List<Product>)

        fun returnToChat()

        fun showProgress()

        fun hideProgress()

        fun showLoadingCategoriesError()

        fun showNoFavourites()

        fun showLoadingProductsError()

        fun showSendError()

        fun disableProductSearch()

        fun enableProductSearch()

        fun clearProductSearchResults()

        fun showNoSearchResults()

        fun hideNoSearchResults()

        fun displayBarcodeButton(barcodeDisplayed: Boolean)

        fun hideSearch(barcodeEnabled: Boolean)

        fun showSearch()

        fun showNoRecentSearches()

        fun showSortAndFilterButtons(showButtons: Boolean)

        /**
         * Also called with an empty list before a first page loads, to clear what was shown.
         */
        fun displayProducts(productList: List<Product>)

        fun displayNumOfResults(totalCount: Int)

        fun hideNumOfResults()

        fun showFiltersApplied(filtersApplied: Boolean)

        fun showLoadMoreProgress()

        fun hideLoadMoreProgress()

        fun dismissWithNoAnimation()

        /**
         * Query titles pass an empty search hint. Category titles pass the category name from
         * loadProducts, or an empty hint from loadCategories.
         */
        fun displayTitle(title: String, searchHintText: String)

        fun showBarcodeTooltip()

        fun showShareSheet()

        fun dismissProductSelectionDialog()

        fun dismiss()

        fun dismissAndSend()

        fun dismissWithCancelResult()
    }
}
