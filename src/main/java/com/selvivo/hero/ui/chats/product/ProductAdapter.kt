/*
 * Shows products in a RecyclerView where each row owns a ProductPresenter, and that presenter
 * calls back into the row's View methods to fill its image, title, prices, labels and select
 * controls. The adapter holds both the displayed list and one shared selection list, and rows add
 * or remove entries in that selection by sku, reporting each change through the optional
 * callbacks. Callers load rows with setProducts or addProducts and seed the selection with
 * setSelectedProducts. The delivery channel value is read only when a select button is tapped, so
 * it must be set before taps that depend on it.
 */
package com.selvivo.hero.ui.chats.product

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.selvivo.hero.R
import com.selvivo.hero.databinding.ProductItemBinding
import com.selvivo.hero.domain.extensions.isNull
import com.selvivo.hero.entities.merchant.product.Product
import com.selvivo.hero.entities.merchant.product.SelectState
import com.selvivo.hero.entities.settings.Settings
import com.selvivo.hero.presentation.chats.product.ProductPresenter
import com.selvivo.hero.ui.library.extensions.increaseHitArea
import javax.inject.Provider

class ProductAdapter(
    private val context: Context,
    private val productPresenterProvider: Provider<ProductPresenter>,
    private val productSelectionListener: ((List<Product>) -> Unit)? = null,
    private val productAddedListener: ((Product) -> Unit)? = null,
    private val productRemovedListener: ((Product) -> Unit)? = null,
    private val productClickListener: ((Product) -> Unit)? = null,
    private val fromCatalog: Boolean = false,
    private val fromEmail: Boolean = false,
    private val fromShoppableStories: Boolean = false,
    private val maxProductsAddedListener: (() -> Unit)? = null,
    private val qrCodeMaxAddedListener: (() -> Unit)? = null,
    private val selectState: SelectState = SelectState.Select
) : RecyclerView.Adapter<ProductAdapter.ProductHolder>() {

    /**
     * Selection is matched by sku, never by instance, and selectedProducts may hold products that
     * are not in products.
     */
    private val products = ArrayList<Product>()
    private val selectedProducts = ArrayList<Product>()

    private val textColorDefault by lazy { ContextCompat.getColor(context, R.color.text_default) }
    private val textColorPriceReduced by lazy { ContextCompat.getColor(context, R.color.text_error) }
    /**
     * getDimension returns pixels, so dividing by density turns the value back into
     * density-independent units before it is passed to increaseHitArea.
     */
    private val hitArea by lazy {
        context.resources.getDimension(R.dimen.grid_space_1x) / context.resources.displayMetrics.density
    }

    override fun getItemCount() = products.size

    /**
     * The items are copied into the internal list, so the caller's list is not kept; every row is
     * rebound so its checkbox matches the new selection.
     */
    fun setSelectedProducts(selectedProducts: List<Product>) {
        this.selectedProducts.run {
            clear()
            addAll(selectedProducts)
        }
        notifyDataSetChanged()
    }

    /**
     * Empties only the displayed products and leaves the selection untouched.
     */
    fun clear() {
        products.clear()
        notifyDataSetChanged()
    }

    fun setProducts(products: List<Product>) {
        this.products.run {
            clear()
            addAll(products)
        }
        notifyDataSetChanged()
    }

    /**
     * Appends without removing duplicates and rebinds every row rather than only the new range.
     */
    fun addProducts(products: List<Product>) {
        this.products.run { addAll(products) }
        notifyDataSetChanged()
    }

    /**
     * Left empty because all binding happens in the payload overload below; payloads are ignored
     * there, so every bind is a full bind.
     */
    override fun onBindViewHolder(holder: ProductHolder, position: Int) {}

    override fun onBindViewHolder(holder: ProductHolder, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position, payloads)
        val product = products[position]
        holder.bind(product)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductHolder {
        val binding =
            ProductItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Each holder gets its own presenter from the provider and keeps it for every later bind
        // of that holder.
        return ProductHolder(binding, selectState, productPresenterProvider.get())
    }

    /**
     * Changing this does not rebind any rows, since its only reader is the limit check in
     * selectProduct at tap time.
     */
    private var deliveryChannels = Settings.DeliveryChannels.NA
    fun setDeliveryChannels(deliveryChannels: Settings.DeliveryChannels) {
        this.deliveryChannels = deliveryChannels
    }

    // please add code to ProductHolder class not in the adapter
    inner class ProductHolder(
        val binding: ProductItemBinding,
        private val selectState: SelectState,
        private val presenter: ProductPresenter
    ) : RecyclerView.ViewHolder(binding.root), ProductPresenter.View {

        /**
         * The presenter receives the live selectedProducts list, not a copy. Click handlers look
         * up the product by adapterPosition when tapped instead of using the product captured
         * here; getOrNull returns null for NO_POSITION (-1), so taps during a layout change are
         * ignored.
         */
        fun bind(product: Product) {
            presenter.run {
                subscribe(this@ProductHolder)
                setProductData(product, selectState, selectedProducts)
            }

            binding.selectProduct.increaseHitArea(hitArea)

            binding.selectProduct.setOnClickListener {
                val productFromList = products.getOrNull(adapterPosition) ?: return@setOnClickListener
                selectProduct(productFromList)
            }

            binding.remove.setOnClickListener {
                val productFromList = products.getOrNull(adapterPosition) ?: return@setOnClickListener
                removeProduct(productFromList)
            }

            itemView.setOnClickListener {
                val productFromList = products.getOrNull(adapterPosition) ?: return@setOnClickListener
                productClicked(productFromList)
            }
        }

        private fun productClicked(product: Product) = productClickListener?.invoke(product)

        /**
         * Does nothing unless a selected product shares the sku; otherwise the selection callback
         * fires first, then the removed callback.
         */
        private fun removeProduct(product: Product) {
            selectedProducts.firstOrNull { it.sku == product.sku }
                ?.also { foundProduct ->
                    selectedProducts.remove(foundProduct)
                    productSelectionListener?.invoke(selectedProducts.toList())
                    productRemovedListener?.invoke(product)
                }
        }

        /**
         * Caps apply only to products not already selected, so deselecting always passes.
         * Shoppable stories allow 2, catalog and email allow 10, and catalog with WhatsAppOnly or
         * NA allows 1. Example: in catalog mode with NA and one product selected, tapping a
         * different sku calls qrCodeMaxAddedListener and returns.
         */
        private fun selectProduct(product: Product) {
            if (fromShoppableStories)
                if (!selectedProducts.any { it.sku == product.sku } && selectedProducts.size == 2) {
                    maxProductsAddedListener?.invoke()
                    return
                }
            if (fromCatalog || fromEmail)
                if (!selectedProducts.any { it.sku == product.sku } && selectedProducts.size == 10) {
                    maxProductsAddedListener?.invoke()
                    return
                }
            if (fromCatalog)
                if (!selectedProducts.any { it.sku == product.sku } && selectedProducts.size == 1 &&
                    (deliveryChannels == Settings.DeliveryChannels.WhatsAppOnly || deliveryChannels == Settings.DeliveryChannels.NA)
                ) {
                    qrCodeMaxAddedListener?.invoke()
                    return
                }

            addOrRemoveProduct(product)
        }

        /**
         * The Boolean from isNull picks the branch: true adds the tapped product, and false
         * removes the stored matching instance while passing the tapped one to
         * productRemovedListener.
         */
        private fun addOrRemoveProduct(product: Product) {
            val foundProduct = selectedProducts.firstOrNull { it.sku == product.sku }
            foundProduct
                .isNull()
                .apply {
                    if (this) {
                        selectedProducts.add(product)
                        productAddedListener?.invoke(product)
                    } else {
                        selectedProducts.remove(foundProduct)
                        productRemovedListener?.invoke(product)
                    }
                }

            // Fires after every add or remove with a snapshot, so listeners cannot change the
            // internal selection.
            productSelectionListener?.invoke(selectedProducts.toList())
        }

        override fun showImage(imageUrl: String): Unit = with(binding) {
            // The placeholder is set before loading so a recycled row does not show the previous
            // product's image while Glide works.
            image.setImageResource(R.drawable.ic_product_placeholder)
            Glide.with(image)
                .load(imageUrl)
                .placeholder(R.drawable.ic_product_placeholder)
                .error(R.drawable.ic_product_placeholder)
                .into(image)
        }

        override fun showNoImage() {
            // Clearing cancels any pending load for this view, so a late result for an earlier
            // product cannot replace the placeholder.
            Glide.with(binding.image).clear(binding.image)
            binding.image.setImageResource(R.drawable.ic_product_placeholder)
        }

        override fun showTitle(title: String) {
            // The title is parsed as HTML in legacy mode, so markup and entities in it are
            // rendered rather than shown raw.
            binding.name.text = HtmlCompat.fromHtml(title, HtmlCompat.FROM_HTML_MODE_LEGACY)
        }

        override fun showPrice(priceWithCurrency: String) = with(binding) {
            price.text = priceWithCurrency
            // This resets the red from showOldPrice on recycled rows, so if it runs after
            // showOldPrice the reduced colour is lost.
            price.setTextColor(textColorDefault)
        }

        override fun showOldPrice(priceWithCurrency: String) = with(binding) {
            price.setTextColor(textColorPriceReduced)
            oldPrice.text = priceWithCurrency
            oldPrice.visibility = View.VISIBLE
            // The strike-through flag is ORed in and never cleared here; hideOldPrice only hides
            // the view.
            oldPrice.paintFlags =
                oldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }

        override fun hideOldPrice() {
            binding.oldPrice.visibility = View.GONE
        }

        override fun hideOutOfStockLabel() {
            binding.outOfStock.visibility = View.GONE
        }

        override fun showOutOfStockLabel() {
            binding.outOfStock.visibility = View.VISIBLE
        }

        override fun showViewedLabel() {
            binding.viewed.visibility = View.VISIBLE
        }

        override fun hideViewedLabel() {
            binding.viewed.visibility = View.GONE
        }

        /**
         * Each of the three select states leaves at most one of the select and remove buttons
         * visible.
         */
        override fun setSelectStateSelect() {
            binding.selectProduct.visibility = View.VISIBLE
            binding.remove.visibility = View.GONE
        }

        override fun setSelectStateRemove() {
            binding.selectProduct.visibility = View.GONE
            binding.remove.visibility = View.VISIBLE
        }

        override fun setSelectStateNone() {
            binding.selectProduct.visibility = View.GONE
            binding.remove.visibility = View.GONE
        }

        override fun setProductSelected() {
            binding.selectProduct.setImageResource(R.drawable.ic_checkbox_selected)
        }

        override fun setProductUnselected() {
            binding.selectProduct.setImageResource(R.drawable.ic_checkbox)
        }

        /**
         * Errors reported by the presenter are not shown in the row.
         */
        override fun showGenericError() {}
    }
}
