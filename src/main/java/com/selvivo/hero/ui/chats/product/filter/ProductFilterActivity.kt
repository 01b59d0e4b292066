/*
 * Shows a product filter screen with a price range slider and a list of filter sections, all
 * driven by an injected presenter that calls back through ProductFilterPresenter.View. onCreate
 * builds the list and buttons, subscribes the presenter, then asks it to load options for the
 * category and optional search query taken from the launching intent. Tapping a section opens
 * ProductFilterSelectionActivity for a result, and the returned FilterItemModel is mapped back and
 * handed to presenter.updateSelection. While the slider is dragged, only the labels change; the
 * presenter gets the final range. Finishing with RESULT_OK tells the caller to show results.
 */
package com.selvivo.hero.ui.chats.product.filter

import com.selvivo.hero.ui.chats.chat.AutoEndedActivity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.animation.AlphaAnimation
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.selvivo.hero.R
import com.selvivo.hero.databinding.ProductFilterBinding
import com.selvivo.hero.entities.merchant.product.FilterItem
import com.selvivo.hero.entities.notifications.NotificationType
import com.selvivo.hero.presentation.chats.product.filter.ProductFilterPresenter
import com.selvivo.hero.presentation.chats.product.filter.ProductFilterSectionItemPresenter
import com.selvivo.hero.ui.library.base.BaseActivity
import com.selvivo.hero.ui.library.dialog.NoInternetRetryDialog
import com.selvivo.hero.ui.library.extensions.setupBackButton
import com.selvivo.hero.ui.library.mapper.MapperFactory
import com.selvivo.hero.ui.library.model.merchant.product.FilterItemModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Provider

@AndroidEntryPoint(AutoEndedActivity::class)
class ProductFilterActivity : Hilt_ProductFilterActivity(), ProductFilterPresenter.View {

    /**
     * Set in initFilterList, which onCreate runs before presenter.subscribe, so presenter
     * callbacks such as setFilters find it ready.
     */
    private lateinit var adapter : ProductFilterSectionAdapter
    private lateinit var binding: ProductFilterBinding

    @Inject
    lateinit var presenter: ProductFilterPresenter

    @Inject
    lateinit var productFilterItemPresenterProvider: Provider<ProductFilterSectionItemPresenter>

    /**
     * Both animations get a 200 ms duration and fillAfter in setUpAnimations.
     */
    private val fadeIn = AlphaAnimation(0f, 1f)
    private val fadeOut = AlphaAnimation(1f, 0f)

    /**
     * Resolved lazily on first use, because the activity's resources are not available while its
     * fields are being initialised.
     */
    private val textAccent by lazy { ContextCompat.getColor(this, R.color.text_accent) }
    private val textDefault by lazy { ContextCompat.getColor(this, R.color.text_default) }

    @Inject
    lateinit var mapperFactory: MapperFactory


    companion object {
        private const val EXTRA_CATEGORY = "category"
        private const val EXTRA_SEARCH_QUERY = "search_query"
        /**
         * Passed when starting the selection screen and matched again in onActivityResult.
         */
        const val REQUEST_CODE_FILTER = 0
        fun getIntent(context: Context, category: String, searchQuery: String?): Intent {
            val intent = Intent(context, ProductFilterActivity::class.java)
            intent.putExtra(EXTRA_CATEGORY, category)
            // The query extra is only written when non-null, so getStringExtra later returns null
            // and the presenter receives null.
            searchQuery?.let { intent.putExtra(EXTRA_SEARCH_QUERY, it) }
            return intent
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ProductFilterBinding.inflate(layoutInflater)

        setContentView(binding.root)

        binding.toolbar.setupBackButton()
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(true)
        initFilterList()
        setUpAnimations()
        binding.clearAll.setOnClickListener {
            presenter.clearAll()
        }
        binding.viewResults.setOnClickListener {
            presenter.viewResults()
        }
        notificationSection(NotificationType.SECTION_CHAT_MODAL)
        presenter.subscribe(this)

        // A missing category becomes an empty string rather than null.
        val category = intent.getStringExtra(EXTRA_CATEGORY) ?: ""
        presenter.getOptionsWithCategory(category, intent.getStringExtra(EXTRA_SEARCH_QUERY))
    }

    private fun initFilterList() {
        // Each view holder gets its own item presenter from the provider, and row clicks go to
        // presenter.onFilterItemClicked, which can lead back to showFilterSection.
        adapter = ProductFilterSectionAdapter(productFilterItemPresenterProvider) { presenter.onFilterItemClicked(it) }
        val linearLayoutManager = LinearLayoutManager(this)
        binding.filterOptions.layoutManager = linearLayoutManager
        binding.filterOptions.adapter = adapter
    }

    private fun setUpAnimations() {
        fadeIn.apply {
            duration = 200
            fillAfter = true
        }
        fadeOut.apply {
            duration = 200
            fillAfter = true
        }
    }

    override fun setMinMaxValues(min: String, max: String) {
        binding.minValue.text = min
        binding.maxValue.text = max
    }

    override fun setPriceSlider(min: Int, max: Int) {
        binding.priceRangeSlider.setMinValue(min)
        binding.priceRangeSlider.setMaxValue(max)
        // Both listeners capture these locals, so each call to setPriceSlider starts a fresh drag
        // state. startSeeking makes the first change event be ignored entirely. isSeeking stays
        // false until one event has been processed. lastMin and lastMax hold the last committed
        // range.
        var isSeeking = false
        var startSeeking = true
        var lastMin = min
        var lastMax = max

        binding.priceRangeSlider.setOnRangeSeekbarChangeListener { newMin, newMax ->
            if (startSeeking) {
                startSeeking = false
                return@setOnRangeSeekbarChangeListener
            }
            // Only a thumb that moved away from the committed range is highlighted. For example,
            // with a committed range of 0..500 and the min dragged to 120, 0 != 120 turns the min
            // label accent while the max label keeps its colour.
            if (isSeeking) {
                if (lastMin != newMin.toInt()) {
                    binding.minValue.setTextColor(textAccent)
                }
                if (lastMax != newMax.toInt()) {
                    binding.maxValue.setTextColor(textAccent)
                }

            }
            // The labels are reformatted by the presenter on every processed change, highlighted
            // or not.
            binding.minValue.text = presenter.getFormattedPrice(newMin.toFloat())
            binding.maxValue.text = presenter.getFormattedPrice(newMax.toFloat())
            isSeeking = true
        }
        binding.priceRangeSlider.setOnRangeSeekbarFinalValueListener { newMin, newMax ->
            lastMin = newMin.toInt()
            lastMax = newMax.toInt()
            binding.minValue.setTextColor(textDefault)
            binding.maxValue.setTextColor(textDefault)

            presenter.setNewMinMax(newMin, newMax)
            // After a commit, the next change event only sets isSeeking, so highlighting resumes
            // from the event after it.
            isSeeking = false
        }
        // The range block stays hidden until the presenter supplies bounds.
        binding.priceRangeContainer.visibility = View.VISIBLE
    }

    override fun setFilters(filters: ArrayList<FilterItem>) {
        adapter.setFilterSections(filters)
    }

    override fun showFilterSection(filterItem: FilterItem) {
        val intent = ProductFilterSelectionActivity.getIntent(this, mapperFactory.productFilterMapper.reverseMap(filterItem))
        startActivityForResult(intent, REQUEST_CODE_FILTER)
    }

    override fun showProgress() {
    }

    override fun hideProgress() {
    }

    override fun showTotalCount(totalCount: Int) {
        binding.viewResults.text = getString(R.string.word_show_results, totalCount)
        // A count of 0 disables the button, while 7 enables it with 7 shown in the label.
        binding.viewResults.isEnabled = totalCount > 0
    }

    override fun showTotalCountUnavailable() {
        binding.viewResults.text = getString(R.string.password_show)
        // Without a count, the button stays enabled so results can still be requested.
        binding.viewResults.isEnabled = true
    }

    override fun resetPriceSlider(min: Float, max: Float) {
        binding.priceRangeSlider.setMinStartValue(min)
        binding.priceRangeSlider.setMaxStartValue(max)
        // apply() moves the thumbs to the new start values, and the colour reset clears any
        // highlight left from a drag.
        binding.priceRangeSlider.apply()
        binding.minValue.setTextColor(textDefault)
        binding.maxValue.setTextColor(textDefault)
    }

    override fun onViewResults() {
        // No data is attached, so the caller relies on RESULT_OK alone.
        setResult(RESULT_OK)
        finish()
    }

    override fun displayClearAllButton(isDisplayed: Boolean) {
        binding.clearAll.isEnabled = isDisplayed
    }

    override fun onErrorRetry() {
        NoInternetRetryDialog.newInstance().apply {
            // Retry re-reads the same extras as onCreate, while cancel closes the screen.
            setRetryCallback { _, _ ->
                val category = intent.getStringExtra(EXTRA_CATEGORY) ?: ""
                presenter.getOptionsWithCategory(category, intent.getStringExtra(EXTRA_SEARCH_QUERY))
            }
            setCancelCallback { _, _ ->
                finish()
            }
        }.show(supportFragmentManager, "NoInternetRetryDialog")
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_FILTER && resultCode == RESULT_OK && data != null) {
            // API 33 and above uses the typed lookup. Older versions use the untyped one with a
            // safe cast, so an extra of the wrong type becomes null and is skipped.
            val newFilter = if (Build.VERSION.SDK_INT >= 33) {
                data.getParcelableExtra("filter", FilterItemModel::class.java)
            } else {
                data.getParcelableExtra<Parcelable>("filter") as? FilterItemModel
            }
            if (newFilter != null) {
                presenter.updateSelection(mapperFactory.productFilterMapper.map(newFilter))
            }
            // The selection is applied before viewResults, so a single result can both update a
            // filter and request results.
            if (data.getBooleanExtra("view_selection", false)) {
                presenter.viewResults()
            }
        }
    }

}
