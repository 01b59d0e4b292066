/*
 * Lists one filter's values in a RecyclerView and gives each holder its own presenter from the
 * provider. Each holder acts as its presenter's view, so the presenter sets the name and the tick.
 * Plain filters report toggles through updateFilterItems, while the stock filter, set by setStock,
 * reports the whole list through updateFilterArray.
 */
package com.selvivo.hero.ui.chats.product.filter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.selvivo.hero.databinding.ProductFilterSelectionItemBinding
import com.selvivo.hero.entities.merchant.product.FilterSelection
import com.selvivo.hero.presentation.chats.product.filter.ProductFilterSelectionItemPresenter
import javax.inject.Provider

/**
 * The values of one filter, each with a tick while selected. A tap toggles the value; the stock
 * filter takes one value at a time, so there a tap selects its value alone and the whole list is
 * handed back.
 */
class ProductFilterSelectionAdapter(
    private val filterSelectionItemPresenter: Provider<ProductFilterSelectionItemPresenter>,
    private val updateFilterItems: (String) -> Unit,
    private val updateFilterArray: (List<FilterSelection>) -> Unit
) : RecyclerView.Adapter<ProductFilterSelectionAdapter.FilterSelectionHolder>() {

    private val filters = ArrayList<FilterSelection>()
    private var isStock = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterSelectionHolder {
        val binding = ProductFilterSelectionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Each holder gets a fresh presenter, so its state belongs to that row.
        return FilterSelectionHolder(binding, filterSelectionItemPresenter.get())
    }

    override fun getItemCount() = filters.size

    override fun onBindViewHolder(holder: FilterSelectionHolder, position: Int) {
        // Each bind subscribes the holder and hands the presenter the value at this position,
        // which then shows the name and tick.
        holder.presenter.subscribe(holder)
        holder.presenter.setSection(filters[position])
        holder.binding.root.setOnClickListener {
            // The position is read at tap time because the row may have moved since binding. A
            // stale or absent position ends the click.
            val filter = filters.getOrNull(holder.adapterPosition) ?: return@setOnClickListener
            if (isStock) {
                // Only values equal to the tapped one end up selected; for example, tapping the
                // second of three leaves only that one ticked.
                filters.forEach { it.isSelected = it == filter }
                notifyDataSetChanged()
                updateFilterArray(filters)
            } else {
                // The presenter toggles its value and passes back a string only when it has one to
                // report. A null result skips the callback.
                holder.presenter.updateAndRetrieveSelectedState()?.let(updateFilterItems)
            }
        }
    }

    /**
     * Copies the values into the adapter's own list and redraws all rows.
     */
    fun setFilters(filters: List<FilterSelection>) {
        this.filters.clear()
        this.filters.addAll(filters)
        notifyDataSetChanged()
    }

    fun setStock(isStock: Boolean) {
        this.isStock = isStock
    }

    class FilterSelectionHolder(
        val binding: ProductFilterSelectionItemBinding,
        val presenter: ProductFilterSelectionItemPresenter
    ) : RecyclerView.ViewHolder(binding.root), ProductFilterSelectionItemPresenter.View {

        override fun showName(filterName: String) {
            binding.name.text = filterName
        }

        override fun setSelectedState(isSelected: Boolean) {
            binding.selectedTick.isVisible = isSelected
        }

        override fun showGenericError() {
            binding.selectedTick.isVisible = false
        }
    }
}
