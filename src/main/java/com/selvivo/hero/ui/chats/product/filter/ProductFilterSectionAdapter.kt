/*
 * Renders filter sections in a RecyclerView. Each view holder gets its own section item presenter
 * when it is created and implements that presenter's View, so the presenter decides what the row
 * shows. On each bind, the holder subscribes and is given its section, and the presenter answers
 * with showName plus either showFilteredItems or showFilterAll. Row clicks go to the listener
 * supplied by the activity.
 */
package com.selvivo.hero.ui.chats.product.filter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.selvivo.hero.R
import com.selvivo.hero.databinding.ProductFilterSectionItemBinding
import com.selvivo.hero.entities.merchant.product.FilterItem
import com.selvivo.hero.entities.merchant.product.FilterItemType
import com.selvivo.hero.presentation.chats.product.filter.ProductFilterSectionItemPresenter
import javax.inject.Provider

class ProductFilterSectionAdapter(private val itemPresenterProvider: Provider<ProductFilterSectionItemPresenter>,
                                  private val filterClickedListener: (FilterItem) -> Unit) : RecyclerView.Adapter<ProductFilterSectionAdapter.ProductFilterSectionHolder>() {

    /**
     * The adapter keeps its own list, because setFilterSections copies the caller's items instead
     * of keeping the caller's list.
     */
    private var filters = ArrayList<FilterItem>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductFilterSectionHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ProductFilterSectionItemBinding.inflate(inflater, parent, false)
        // A new presenter per holder, reused for every section the holder is later bound to.
        val presenter = itemPresenterProvider.get()
        return ProductFilterSectionHolder(binding, presenter)
    }

    override fun getItemCount() = filters.size

    override fun onBindViewHolder(holder: ProductFilterSectionHolder, position: Int) {
        // Subscribing on every bind lets a recycled holder's presenter take the new section.
        holder.presenter.subscribe(holder)
        holder.presenter.setSection(filters[position])
        // The section is looked up by the bound position when the click happens.
        holder.binding.root.setOnClickListener { filterClickedListener(filters[position]) }
    }

    fun setFilterSections(filters: ArrayList<FilterItem>) {
        this.filters.clear()
        this.filters.addAll(filters)
        // The whole list is refreshed, since replacing it gives no per-item change information.
        notifyDataSetChanged()
    }

    class ProductFilterSectionHolder(val binding: ProductFilterSectionItemBinding, val presenter: ProductFilterSectionItemPresenter)
        : RecyclerView.ViewHolder(binding.root), ProductFilterSectionItemPresenter.View {

        override fun showName(type: FilterItemType) {
            // The when is an expression with no else, so each FilterItemType value needs its own
            // string branch.
            binding.name.text = binding.name.context.getString(
                    when (type) {
                        FilterItemType.Size -> R.string.product_filter_size
                        FilterItemType.Brand -> R.string.product_filter_brand
                        FilterItemType.Color -> R.string.product_filter_color
                        FilterItemType.Stock -> R.string.product_filter_stock
                    })
        }

        override fun showFilteredItems(items: String) {
            // The items string is parsed as HTML, and the applied-filter text replaces the "all"
            // label.
            binding.appliedFilters.text = HtmlCompat.fromHtml(items, HtmlCompat.FROM_HTML_MODE_LEGACY)
            binding.appliedFilters.visibility = View.VISIBLE
            binding.allFilters.visibility = View.GONE
        }

        override fun showFilterAll() {
            // Reverses showFilteredItems, which matters when a recycled row had previously shown
            // applied filters.
            binding.appliedFilters.visibility = View.GONE
            binding.allFilters.visibility = View.VISIBLE
        }

        override fun showGenericError() {
        }

    }
}
