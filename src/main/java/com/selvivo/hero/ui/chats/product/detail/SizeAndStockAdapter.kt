/*
 * Lists a product's stock entries, one row per Stock, with each row's presenter taken from the
 * provider. setStock replaces the list and rebinds. Binding registers the row as the presenter's
 * view and hands it the row's Stock. The presenter then calls back setStockText and setStockLevel.
 * Attaching subscribes the row again and detaching unsubscribes it, so callbacks reach only rows
 * that are on screen.
 */
package com.selvivo.hero.ui.chats.product.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.selvivo.hero.R
import com.selvivo.hero.databinding.ProductDetailStockItemBinding
import com.selvivo.hero.entities.merchant.product.Stock
import com.selvivo.hero.presentation.chats.product.detail.SizeAndStockItemPresenter
import javax.inject.Inject
import javax.inject.Provider

class SizeAndStockAdapter @Inject constructor(
    private val itemPresenterProvider: Provider<SizeAndStockItemPresenter>
) :
    RecyclerView.Adapter<SizeAndStockAdapter.SizeAndStockItemHolder>() {

  private val stockList = ArrayList<Stock>()

  class SizeAndStockItemHolder(
      val presenter: SizeAndStockItemPresenter,
      val binding: ProductDetailStockItemBinding
  ) :
      RecyclerView.ViewHolder(binding.root), SizeAndStockItemPresenter.View {
    // Each colour is looked up once per holder, on first use.
    private val textDefault by lazy { ContextCompat.getColor(binding.root.context, R.color.text_default) }
    private val textNeutral by lazy { ContextCompat.getColor(binding.root.context, R.color.text_neutral) }
    // Saves the inflated background before any out-of-stock change, so an in-stock row can get it
    // back after being recycled.
    private val defaultBackground = binding.root.background

    override fun setStockText(stockText: String) {
      // The stock text is parsed as HTML, so markup from the presenter is rendered rather than
      // shown as literal text.
      binding.stockText.text = HtmlCompat.fromHtml(stockText, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    override fun setStockLevel(isInStock: Boolean) {
      with(binding) {
        // Both branches set the background and the text colour, so a recycled row never keeps the
        // other state's look.
        if (isInStock) {
          root.background = defaultBackground
          stockText.setTextColor(textDefault)
        } else {
          root.setBackgroundResource(R.drawable.out_of_stock_background)
          stockText.setTextColor(textNeutral)
        }
      }
    }

    override fun showGenericError() {
    }
  }

  override fun getItemCount() = stockList.size

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SizeAndStockItemHolder {
    val binding = ProductDetailStockItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return SizeAndStockItemHolder(itemPresenterProvider.get(), binding)
  }

  fun setStock(stock: List<Stock>) {
    stockList.clear()
    stockList.addAll(stock)
    notifyDataSetChanged()
  }

  override fun onBindViewHolder(holder: SizeAndStockItemHolder, position: Int) {
    // Subscribes before setStock so the presenter's callbacks reach this holder.
    holder.presenter.subscribe(holder)
    holder.presenter.setStock(stockList[holder.adapterPosition])
  }

  override fun onViewAttachedToWindow(holder: SizeAndStockItemHolder) {
    super.onViewAttachedToWindow(holder)
    holder.presenter.subscribe(holder)
  }

  override fun onViewDetachedFromWindow(holder: SizeAndStockItemHolder) {
    super.onViewDetachedFromWindow(holder)
    holder.presenter.unsubscribe()
  }
}
