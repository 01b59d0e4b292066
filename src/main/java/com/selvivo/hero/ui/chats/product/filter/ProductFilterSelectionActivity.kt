/*
 * Lets the user edit the choices of a single product filter, received as a FilterItemModel extra,
 * and returns the edited filter to the caller as a result. onCreate builds the list, subscribes
 * the presenter and then passes it the mapped filter. After that, the presenter drives the screen
 * through the View callbacks: title, rows, result count, the clear-all button and search. Adapter
 * callbacks send row changes back to the presenter. Leaving by back or home sets RESULT_OK with
 * the reverse-mapped filter, and the results button does the same with an extra flag and closes.
 */
package com.selvivo.hero.ui.chats.product.filter

import com.selvivo.hero.ui.chats.chat.AutoEndedActivity
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.AlphaAnimation

import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager

import com.selvivo.hero.R
import com.selvivo.hero.databinding.ProductFilterSelectionBinding
import com.selvivo.hero.entities.merchant.product.FilterItemType
import com.selvivo.hero.entities.merchant.product.FilterSelection
import com.selvivo.hero.entities.notifications.NotificationType
import com.selvivo.hero.presentation.chats.product.filter.ProductFilterSelectionItemPresenter
import com.selvivo.hero.presentation.chats.product.filter.ProductFilterSelectionPresenter
import com.selvivo.hero.ui.library.base.BaseActivity
import com.selvivo.hero.ui.library.extensions.setupBackButton
import com.selvivo.hero.ui.library.mapper.MapperFactory
import com.selvivo.hero.ui.library.model.merchant.product.FilterItemModel

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject
import javax.inject.Provider

@AndroidEntryPoint(AutoEndedActivity::class)
class ProductFilterSelectionActivity : Hilt_ProductFilterSelectionActivity(), ProductFilterSelectionPresenter.View {

    @Inject
    lateinit var presenter: ProductFilterSelectionPresenter

    /**
     * Injected as a Provider so the adapter can request item presenters itself rather than sharing
     * one injected instance.
     */
    @Inject
    lateinit var filterSelectionItemPresenterProvider: Provider<ProductFilterSelectionItemPresenter>
    @Inject
    lateinit var mapperFactory: MapperFactory

    companion object {
        const val EXTRA_FILTER = "filter"
        const val EXTRA_VIEW_SELECTION = "view_selection"

        /**
         * The filter goes in under EXTRA_FILTER, the same key that setFilterResult and
         * onViewResult use for the edited filter they hand back.
         */
        fun getIntent(context: Context?, filter: FilterItemModel): Intent {
            val intent = Intent(context, ProductFilterSelectionActivity::class.java)
            intent.putExtra(EXTRA_FILTER, filter)
            return intent
        }
    }

    private lateinit var binding: ProductFilterSelectionBinding
    private lateinit var adapter: ProductFilterSelectionAdapter
    private var clearAllShown: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ProductFilterSelectionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupBackButton(binding.toolbar)

        setSupportActionBar(binding.toolbar)

        // remove toolbar title
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // initialize the filter selection list
        initSelectionList()

        // initialize fade-in and fade-out animations
        setUpAnimations()

        // observe the view results press and tell the presenter
        binding.viewResults.setOnClickListener { presenter.viewResults() }

        // register this screen under the chat modal notification section
        notificationSection(NotificationType.SECTION_CHAT_MODAL)

        binding.clearAll.setOnClickListener { presenter.clearAll() }

        // connect the presenter to the view
        presenter.subscribe(this)

        // get the filter from the intent
        val filter = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // API 33 and later use the typed overload.
            intent.getParcelableExtra(EXTRA_FILTER, FilterItemModel::class.java)
        } else {
            // Older versions use the untyped call, and the safe cast turns an extra of another
            // type into null.
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>(EXTRA_FILTER) as? FilterItemModel
        }
        // The order in onCreate matters: the adapter and binding must exist, and the presenter
        // must be subscribed, because the presenter may react to setFilterItem through showName or
        // showFilteredItems. With no filter extra, the presenter gets nothing.
        filter?.let {
            // pass the filter to the presenter
            presenter.setFilterItem(mapperFactory.productFilterMapper.map(filter))
        }
    }

    /**
     * Stays false until the presenter calls setUpSearch, and onPrepareOptionsMenu reads it to show
     * or hide the search item.
     */
    private var showSearch = false

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.filter_selection, menu)
        val searchItem = menu.findItem(R.id.search)
        val searchView = searchItem?.actionView as SearchView
        searchView.queryHint = getString(R.string.product_filter_search)
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {

            // Both listeners return false, which leaves SearchView's default handling in place.
            // Typing re-filters on every change, and null text is sent as an empty string.
            override fun onQueryTextSubmit(query: String?): Boolean {
                query?.let { presenter.filterBrand(it) }
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                presenter.filterBrand(newText ?: "")
                return false
            }

        })
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Runs each time the menu is invalidated, so the search item appears only after setUpSearch.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {

        val clearAll = menu?.findItem(R.id.search)

        clearAll?.isVisible = showSearch

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Without setFilterResult the caller would receive the default RESULT_CANCELED. If the
        // presenter holds no filter, no result is set.
        return if (item.itemId == android.R.id.home) {
            // when the home button is pressed we want to set the filter result
            setFilterResult()
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    private fun initSelectionList() {
        // The two lambdas forward row-level edits from the adapter to the presenter, which then
        // pushes updated rows and counts back.
        adapter = ProductFilterSelectionAdapter(
            filterSelectionItemPresenter = filterSelectionItemPresenterProvider,
            updateFilterItems = { presenter.updateFilterItems(it) },
            updateFilterArray = { presenter.updateFilterArray(it) }
        )
        binding.filterOptions.layoutManager = LinearLayoutManager(this)
        binding.filterOptions.adapter = adapter
    }

    /**
     * fillAfter keeps the final alpha once an animation ends. The fields are initialised at
     * construction, so they already exist here.
     */
    private fun setUpAnimations() {
        // fade in animation
        fadeIn.duration = 200
        fadeIn.fillAfter = true
        // fade out animation
        fadeOut.duration = 200
        fadeOut.fillAfter = true
    }

    /**
     * Used as an expression, so the when must cover every FilterItemType.
     */
    override fun showName(type: FilterItemType) {
        binding.toolbar.title = getString(
            when (type) {
                FilterItemType.Size -> R.string.product_filter_size
                FilterItemType.Brand -> R.string.product_filter_brand
                FilterItemType.Color -> R.string.product_filter_color
                FilterItemType.Stock -> R.string.product_filter_stock
            }
        )
    }

    override fun showFilteredItems(items: List<FilterSelection>) {
        // update the filter list with the new values
        adapter.setFilters(items)
    }

    /**
     * For example, 0 shows a zero count and disables the button, while 12 shows 12 and enables it.
     */
    override fun showTotalCount(totalCount: Int) {

        // set the new total count
        binding.viewResults.text = getString(R.string.word_show_results, totalCount)
        // enable the view results button if there's 1 or more results
        binding.viewResults.isEnabled = (totalCount > 0)
    }

    /**
     * When the count is unknown the button stays enabled, so the user can still proceed.
     */
    override fun showTotalCountUnavailable() {
        binding.viewResults.text = getString(R.string.password_show)
        binding.viewResults.isEnabled = true
    }

    /**
     * The result must be set before super finishes the activity, or the caller would not receive
     * it.
     */
    override fun onBackPressed() {
        setFilterResult()
        super.onBackPressed()
    }

    /**
     * reverseMap turns the presenter's filter back into the parcelable model that the caller put
     * in.
     */
    private fun setFilterResult() {
        presenter.getFilterItem()?.let {
            val intent: Intent = Intent()
            intent.putExtra(EXTRA_FILTER, mapperFactory.productFilterMapper.reverseMap(it))
            setResult(Activity.RESULT_OK, intent)
        }
    }

    /**
     * invalidateOptionsMenu makes the menu be prepared again.
     */
    override fun displayClearAllButton(displayButton: Boolean) {
        this.clearAllShown = displayButton
        binding.clearAll.visibility = if (displayButton) View.VISIBLE else View.GONE
        invalidateOptionsMenu()
    }

    /**
     * Unlike setFilterResult, this also sets EXTRA_VIEW_SELECTION to true and closes the screen.
     * If the presenter holds no filter, nothing happens.
     */
    override fun onViewResult() {
        presenter.getFilterItem()?.let {
            val intent: Intent = Intent()
            intent.putExtra(EXTRA_FILTER, mapperFactory.productFilterMapper.reverseMap(it))
            intent.putExtra(EXTRA_VIEW_SELECTION, true)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    /**
     * Passes the stock flag on to the adapter, which handles it in its rows.
     */
    override fun setIsStock(isStock: Boolean) {
        adapter.setStock(isStock)
    }

    private val fadeIn = AlphaAnimation(0F, 1F)
    private val fadeOut = AlphaAnimation(1F, 0F)

    /**
     * Invalidating the menu re-runs onPrepareOptionsMenu, which now shows the search item.
     */
    override fun setUpSearch() {
        showSearch = true
        invalidateOptionsMenu()
    }

}
