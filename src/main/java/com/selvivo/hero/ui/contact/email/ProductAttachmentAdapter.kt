/*
 * Shows product attachments as cards in a RecyclerView, and each holder gets its own
 * ProductCellPresenter from the provider. Binding a card subscribes the holder to that presenter
 * and passes it the product. The holder implements the presenter's View callbacks, and those
 * callbacks fill in the image, title and prices. Clicks and removals are reported through the
 * listener, and the list itself changes only through setProducts.
 */
package com.selvivo.hero.ui.contact.email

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
import com.selvivo.hero.databinding.ProductAttachmentBinding
import com.selvivo.hero.entities.merchant.product.ProductMessageData
import com.selvivo.hero.presentation.chats.product.cell.ProductCellPresenter
import javax.inject.Provider

class ProductAttachmentAdapter(context: Context,
                               private val presenterProvider: Provider<ProductCellPresenter>,
                               val listener: ProductAttachmentListener,
                               private val removeEnabled: Boolean = true) : RecyclerView.Adapter<ProductAttachmentAdapter.ProductHolder>() {

    /**
     * Both colours are read from the context on first use and then cached.
     */
    private val textColorDefault by lazy { ContextCompat.getColor(context, R.color.text_default) }
    private val textColorPriceReduced by lazy { ContextCompat.getColor(context, R.color.text_error) }

    interface ProductAttachmentListener {
        fun productClicked(product: ProductMessageData)
        fun productRemoved(product: ProductMessageData)
    }

    /**
     * setProducts copies the items into this list, so later changes to the caller's list do not
     * reach the adapter.
     */
    private val products = ArrayList<ProductMessageData>()

    fun setProducts(products: List<ProductMessageData>) {
        this.products.clear()
        this.products.addAll(products)
        // Every visible card is rebound, whichever items actually changed.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductHolder {
        val binding = ProductAttachmentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val presenter = presenterProvider.get()

        return ProductHolder(presenter, binding)
    }

    override fun getItemCount(): Int = products.size

    /**
     * This stays empty because the payload overload below replaces RecyclerView's default, and its
     * super call ends up here.
     */
    override fun onBindViewHolder(holder: ProductHolder, position: Int) {}

    override fun onBindViewHolder(holder: ProductHolder, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position, payloads)
        val binding = holder.binding
        val data = products[position]

        holder.bindProduct(data)
        // The click lambdas capture the product bound at this position.
        binding.cardView.setOnClickListener { listener.productClicked(data) }

        // When removal is disabled, the remove button keeps whatever visibility the layout gives
        // it.
        if (removeEnabled) {
            binding.remove.visibility = View.VISIBLE
            binding.remove.setOnClickListener {
                // The card fades out over 200 ms, and only then is the removal reported. The
                // adapter never drops the item itself; it waits for setProducts.
                binding.root.animate()
                        .setDuration(200)
                        .alpha(0f)
                        .withEndAction {
                            listener.productRemoved(data)
                        }
            }
        }
    }

    inner class ProductHolder(private val presenter: ProductCellPresenter, val binding: ProductAttachmentBinding) : RecyclerView.ViewHolder(binding.root), ProductCellPresenter.View {

        fun bindProduct(product: ProductMessageData) {
            // This subscribes on every bind to the presenter created for this holder.
            presenter.subscribe(this)
            // Hides an original price left from an earlier product; a reduced price shows it again.
            binding.oldPrice.visibility = View.GONE
            presenter.setProductData(product)
            // This restores opacity on a recycled view that was faded out by a remove animation.
            binding.root.alpha = 1f
        }

        override fun showImage(imageUrl: String) {
            // The placeholder is set first so the previous product's image is not shown while
            // Glide loads.
            binding.image.setImageResource(R.drawable.ic_product_placeholder)

            Glide
                .with(binding.image)
                .load(imageUrl)
                .placeholder(R.drawable.ic_product_placeholder)
                .error(R.drawable.ic_product_placeholder)
                .into(binding.image)
        }

        override fun showNoImage() {
            // Cancelling the pending Glide request stops a late load for an earlier product from
            // replacing the placeholder.
            Glide.with(binding.image).clear(binding.image)
            binding.image.setImageResource(R.drawable.ic_product_placeholder)
        }

        override fun showTitle(title: String) {
            // The title is parsed as HTML, so markup in it shows as styled text.
            binding.name.text = HtmlCompat.fromHtml(title, 0)
        }

        override fun showPrice(priceWithCurrency: String) {
            binding.price.text = priceWithCurrency
            // This resets the colour that showOriginalPrice may have set for an earlier product.
            binding.price.setTextColor(textColorDefault)
        }

        override fun showOriginalPrice(priceWithCurrency: String) {
            binding.price.setTextColor(textColorPriceReduced)
            binding.oldPrice.text = priceWithCurrency
            binding.oldPrice.visibility = View.VISIBLE
            // The strike-through flag is OR-ed into the existing paint flags, so other flags are
            // kept.
            binding.oldPrice.paintFlags = (binding.oldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG)
        }

        /**
         * This is a no-op; card taps reach the adapter's listener instead.
         */
        override fun openProductDetail(product: ProductMessageData) {}
        override fun showGenericError() {}
    }

}
