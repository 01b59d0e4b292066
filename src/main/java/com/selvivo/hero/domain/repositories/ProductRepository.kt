package com.selvivo.hero.domain.repositories

import com.selvivo.hero.domain.feature.merchant.RetailerProvider
import com.selvivo.hero.domain.feature.remote.HeroApi
import com.selvivo.hero.domain.interactor.merchant.products.GetProducts
import com.selvivo.hero.domain.interactor.settings.GetSettings
import com.selvivo.hero.entities.merchant.product.SortType
import com.selvivo.hero.entities.exceptions.HeroError
import com.selvivo.hero.entities.exceptions.HeroException
import com.selvivo.hero.entities.merchant.product.FilterItem
import com.selvivo.hero.entities.merchant.product.FilterItemType
import com.selvivo.hero.entities.merchant.product.Product
import com.selvivo.hero.entities.merchant.product.ProductFilter
import com.selvivo.hero.entities.remote.PagedResponse
import io.reactivex.Completable
import io.reactivex.Single
import kotlin.math.ceil
import kotlin.math.floor

/**
 * The catalog filters: the options of the category being searched, the selection being edited
 * (sizes, brands, colours, stock and a price range) and the selection applied to the search.
 */
class ProductRepository(
    private val heroApi: HeroApi,
    private val retailerProvider: RetailerProvider,
    private val getSettings: GetSettings
) {

    // region - Options

    private var options: ProductFilter? = null
    private var category = ""
    private var query = ""

    /** The lowest price of the category's options, rounded down. */
    var firstMin = 0
        private set

    /** The highest price of the category's options, rounded up. */
    var firstMax = 0
        private set

    val currency: String get() = options?.price?.currency.orEmpty()

    /**
     * Loads the filter options of [category] (narrowed by [query]); the price range starts at
     * the options' full range.
     */
    fun getOptionsWithCategory(category: String, query: String?): Completable = Completable.fromAction {
        val filter = heroApi.filterOptions(merchantIds(), category, query.orEmpty())
        this.category = category
        this.query = query.orEmpty()
        options = filter
        firstMin = floor(filter.price.min).toInt()
        firstMax = ceil(filter.price.max).toInt()
        if (!applied) {
            min = firstMin.toFloat()
            max = firstMax.toFloat()
        }
    }

    // endregion

    // region - Selection

    private var filters = arrayListOf<FilterItem>()
    private var appliedFilters = listOf<FilterItem>()
    private var applied = false
    private var selectedMin = 0f
    private var selectedMax = 0f

    /** The applied price range. */
    var min = 0f
        private set
    var max = 0f
        private set

    /**
     * One filter per kind of option the category has, with the applied values selected; the
     * selected price range starts at the applied one.
     */
    fun setUpFilters(): ArrayList<FilterItem> {
        val filter = options ?: return arrayListOf<FilterItem>().also { filters = it }
        val kinds = listOf(
            FilterItemType.Size to filter.sizes,
            FilterItemType.Brand to filter.brands,
            FilterItemType.Color to filter.colours,
            FilterItemType.Stock to filter.stock
        )
        filters = kinds.filter { it.second.isNotEmpty() }.mapTo(arrayListOf()) { (type, items) ->
            val applied = appliedFilters.firstOrNull { it.type == type }?.selectedItems.orEmpty()
            FilterItem(type, items, ArrayList(applied.filter { it in items }))
        }
        selectedMin = min
        selectedMax = max
        return filters
    }

    fun getFilters(): ArrayList<FilterItem> = filters

    fun updateFilters(filterItem: FilterItem) {
        val index = filters.indexOfFirst { it.type == filterItem.type }
        if (index >= 0) filters[index] = filterItem else filters.add(filterItem)
    }

    fun setNewMinMax(newMin: Number, newMax: Number) {
        selectedMin = newMin.toFloat()
        selectedMax = newMax.toFloat()
    }

    /** Unselects every value and widens the price range to the full range. */
    fun clearAll() {
        filters.forEach { it.selectedItems.clear() }
        selectedMin = firstMin.toFloat()
        selectedMax = firstMax.toFloat()
    }

    fun filterValuesNotAtDefault(): Boolean =
        filters.any { it.selectedItems.isNotEmpty() } || isNarrowed(selectedMin, selectedMax)

    /** The selection becomes the one the search uses. */
    fun applyFilters() {
        appliedFilters = filters.map { it.copy(selectedItems = ArrayList(it.selectedItems)) }
        min = selectedMin
        max = selectedMax
        applied = true
    }

    fun areFiltersApplied(): Boolean =
        applied && (appliedFilters.any { it.selectedItems.isNotEmpty() } || isNarrowed(min, max))

    /** Drops the options and both the edited and the applied selection. */
    fun clearFilters() {
        options = null
        filters = arrayListOf()
        appliedFilters = listOf()
        applied = false
        firstMin = 0
        firstMax = 0
        min = 0f
        max = 0f
        selectedMin = 0f
        selectedMax = 0f
    }

    private fun isNarrowed(low: Float, high: Float) =
        options != null && (low > firstMin || high < firstMax)

    // endregion

    // region - Search

    /**
     * How many products the edited selection would give.
     */
    fun getNumberOfResults(): Single<Int> = Single.fromCallable {
        heroApi.numberOfProducts(
            merchantIds(), category, query, 0, SortType.RELEVANCE, selectedMin.toInt(), ceil(selectedMax).toInt(),
            selected(filters, FilterItemType.Size), selected(filters, FilterItemType.Brand),
            selected(filters, FilterItemType.Color), selected(filters, FilterItemType.Stock)
        )
    }

    /**
     * One page of the search with the applied selection.
     */
    fun getProductsWithFilter(params: GetProducts.Params): Single<PagedResponse<List<Product>>> = Single.fromCallable {
        heroApi.productsWithFilter(
            merchantIds(), params.categoryPath.orEmpty(), params.query.orEmpty(), params.page, params.sortType,
            min.toInt(), ceil(max).toInt(),
            selected(appliedFilters, FilterItemType.Size), selected(appliedFilters, FilterItemType.Brand),
            selected(appliedFilters, FilterItemType.Color), selected(appliedFilters, FilterItemType.Stock)
        )
    }

    /**
     * The applied selection, for the catalog filter event.
     */
    fun getTrackingMap(): HashMap<String, String> = hashMapOf(
        "sizes" to selected(appliedFilters, FilterItemType.Size),
        "brands" to selected(appliedFilters, FilterItemType.Brand),
        "colors" to selected(appliedFilters, FilterItemType.Color),
        "stock" to selected(appliedFilters, FilterItemType.Stock),
        "lowestPrice" to min.toInt().toString(),
        "highestPrice" to ceil(max).toInt().toString()
    )

    /**
     * True when no retailer is linked, so the catalog shown is the practice one.
     */
    fun isDemo(): Boolean = retailerProvider.retailerId() == null

    private fun selected(items: List<FilterItem>, type: FilterItemType) =
        items.firstOrNull { it.type == type }?.selectedItems.orEmpty().joinToString(",")

    private fun merchantIds(): List<String> {
        val retailer = retailerProvider.retailerId() ?: throw HeroException(HeroError.NoRetailer)
        return getSettings.execute(null).blockingGet().merchantIds + retailer
    }

    // endregion
}
