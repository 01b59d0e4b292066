/*
 * Runs the catalog tab as a passive view of CatalogPresenter. onViewCreated builds the vertical
 * category list and the horizontal recently-sent row, routes every tap to the presenter, and
 * subscribes only after that. The presenter then calls the View methods back to fill, empty or
 * hide each section and to open CatalogActivity, the product detail or search. The binding exists
 * only between onCreateView and onDestroyView, and the presenter is unsubscribed before the
 * binding is dropped.
 */
package com.selvivo.hero.ui.catalog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selvivo.hero.databinding.CatalogBinding
import com.selvivo.hero.databinding.ProductCategoryItemBinding
import com.selvivo.hero.entities.merchant.product.Product
import com.selvivo.hero.entities.merchant.product.ProductCategory
import com.selvivo.hero.presentation.catalog.CatalogPresenter
import com.selvivo.hero.ui.chats.product.detail.ProductDetailActivity
import com.selvivo.hero.ui.library.mapper.MapperFactory
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * MainActivity's catalog tab: search, the products sent last and the top-level categories, each
 * opening [CatalogActivity] at that level.
 */
@AndroidEntryPoint(Fragment::class)
class CatalogFragment : Hilt_CatalogFragment(), CatalogPresenter.View {

    /**
     * Hilt fills this when the fragment attaches, so it is ready by onViewCreated.
     */
    @Inject
    lateinit var presenter: CatalogPresenter

    /**
     * Supplies the mappers that turn categories and products into the models the started
     * activities take in their intents.
     */
    @Inject
    lateinit var mapperFactory: MapperFactory

    /**
     * Non-null only while the view exists. The binding getter throws after onDestroyView, so View
     * callbacks must arrive only while subscribed.
     */
    private var _binding: CatalogBinding? = null
    private val binding get() = _binding!!

    /**
     * Created with the fragment, not the view. A recreated view gets the same adapter, still
     * holding the old rows until the presenter sends categories again.
     */
    private val categoryAdapter = CategoryAdapter()
    /**
     * Needs the activity and the RecyclerView, so it is rebuilt on each onViewCreated.
     */
    private lateinit var highlightAdapter: ProductHighlightAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = CatalogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.categories.layoutManager = LinearLayoutManager(requireContext())
        binding.categories.adapter = categoryAdapter

        val recentlySent = binding.highlighted.recentlySentRecyclerView
        recentlySent.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        // Product taps and the row's own "view all" go to the presenter, which gives the same path
        // as the see-all link below.
        highlightAdapter = ProductHighlightAdapter(activity, recentlySent, object : ProductHighlightAdapter.RecentlySentClickListener {
            override fun productClicked(product: Product) = presenter.productClicked(product)
            override fun viewAllClicked() = presenter.viewAllRecentlySentClicked()
        })
        recentlySent.adapter = highlightAdapter
        binding.highlighted.highlightSeeAll.setOnClickListener { presenter.viewAllRecentlySentClicked() }
        binding.search.setOnClickListener { presenter.searchClicked() }

        // Subscribing last means that any callback the presenter makes at once already finds both
        // adapters and all listeners in place.
        presenter.subscribe(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unsubscribing before nulling the binding keeps a late presenter callback from reaching
        // the null binding.
        presenter.unsubscribe()
        _binding = null
    }

    override fun showProgress() {
        binding.progress.visibility = View.VISIBLE
        binding.errorMessage.visibility = View.GONE
    }

    override fun hideProgress() {
        binding.progress.visibility = View.GONE
    }

    override fun showCategories(categories: List<ProductCategory>) {
        binding.errorMessage.visibility = View.GONE
        categoryAdapter.setCategories(categories)
    }

    override fun showLoadingCategoriesError() {
        // Empties the list so that stale categories are not shown beside the error message.
        categoryAdapter.setCategories(emptyList())
        binding.errorMessage.visibility = View.VISIBLE
    }

    override fun showRecentlySent(products: List<Product>) {
        binding.highlighted.root.visibility = View.VISIBLE
        binding.highlighted.highlightEmpty.visibility = View.GONE
        // Caps the row. If RECENTLY_SENT_ITEM_COUNT were 5 and 12 products came, only the first 5
        // would be shown.
        highlightAdapter.setProducts(products.take(ProductHighlightAdapter.RECENTLY_SENT_ITEM_COUNT))
    }

    /**
     * Keeps the section visible with its empty hint, unlike hideRecentlySent, which removes the
     * whole section.
     */
    override fun showNoRecentlySent() {
        binding.highlighted.root.visibility = View.VISIBLE
        binding.highlighted.highlightEmpty.visibility = View.VISIBLE
        highlightAdapter.clear()
    }

    override fun hideRecentlySent() {
        binding.highlighted.root.visibility = View.GONE
    }

    /** A category with sub-categories opens at its sub-categories, any other (favourites, recently sent…) at its products. */
    override fun openCategory(categoryPath: String?, category: ProductCategory) {
        startActivity(
            if (category.subCategories) CatalogActivity.getIntent(requireContext(), categoryPath, category, mapperFactory.productCategoryMapper)
            else CatalogActivity.getIntentWithProduct(requireContext(), categoryPath, category, mapperFactory.productCategoryMapper)
        )
    }

    override fun showProductDetail(product: Product) {
        startActivity(ProductDetailActivity.getIntentFromCatalog(requireContext(), mapperFactory.productMapper.reverseMap(product), false))
    }

    override fun openSearch() {
        startActivity(CatalogActivity.getIntentSearchExpanded(requireContext()))
    }

    /**
     * A generic error looks the same as a failed category load: the list is emptied and the error
     * message is shown.
     */
    override fun showGenericError() = showLoadingCategoriesError()

    /**
     * Inner, so rows can reach the fragment's presenter.
     */
    private inner class CategoryAdapter : RecyclerView.Adapter<CategoryAdapter.Holder>() {

        private val categories = ArrayList<ProductCategory>()

        // Replaces the whole list and redraws every row. An empty list leaves no rows.
        fun setCategories(categories: List<ProductCategory>) {
            this.categories.clear()
            this.categories.addAll(categories)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(ProductCategoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val category = categories[position]
            holder.binding.categoryTitle.text = category.name
            // The listener captures the category bound here, and a rebind replaces it.
            holder.binding.root.setOnClickListener { presenter.categoryClicked(category) }
        }

        override fun getItemCount() = categories.size

        inner class Holder(val binding: ProductCategoryItemBinding) : RecyclerView.ViewHolder(binding.root)
    }

    companion object {
        fun newInstance() = CatalogFragment()
    }
}
