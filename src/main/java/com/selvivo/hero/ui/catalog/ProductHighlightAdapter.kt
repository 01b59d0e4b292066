/*
 * Shows at most five products in a horizontal highlight list, and turns the fifth slot into a
 * blurred "view all" tile. setProducts and clear replace the adapter's own list and redraw every
 * row. Binding happens only in the payload overload of onBindViewHolder, because its super call
 * reaches the empty two-argument overload. ProductHolder loads thumbnails with Glide, falling back
 * to a placeholder. It routes clicks to RecentlySentClickListener: the last slot calls
 * viewAllClicked, and the others call productClicked with the product at the holder's current
 * position. The passed RecyclerView serves as the blur source for the last tile.
 */
package com.selvivo.hero.ui.catalog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.selvivo.hero.R
import com.selvivo.hero.databinding.ProductHighlightItemBinding
import com.selvivo.hero.entities.merchant.product.Product
import com.selvivo.hero.ui.library.extensions.setup

/**
 * Adapter for recently sent products
 */
class ProductHighlightAdapter(
        private val activity: FragmentActivity?,
        private val recyclerview: RecyclerView,
        private val productClickListener: RecentlySentClickListener
) : RecyclerView.Adapter<ProductHighlightAdapter.ProductHolder>() {

    companion object {
        /**
         * The cap on visible rows; index 4 (5 - 1) is the slot that becomes the view-all tile.
         */
        const val RECENTLY_SENT_ITEM_COUNT = 5
    }

    interface RecentlySentClickListener {
        fun productClicked(product: Product)
        fun viewAllClicked()
    }

    private val products: MutableList<Product> = mutableListOf()

    fun clear() {
        products.clear()
        notifyDataSetChanged()
    }

    fun setProducts(products: List<Product>) {
        this.products.clear()
        // The elements are copied into the adapter's own list, so later changes to the caller's
        // list are not seen until setProducts is called again.
        this.products.addAll(products)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(viewgroup: ViewGroup, i: Int): ProductHolder {
        val binding = ProductHighlightItemBinding.inflate(
                LayoutInflater.from(viewgroup.context), viewgroup, false
        )

        return ProductHolder(binding)
    }

    override fun onBindViewHolder(holder: ProductHolder, position: Int) {
    }

    override fun onBindViewHolder(holder: ProductHolder, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position, payloads)
        holder.bind(products[position])
    }

    override fun getItemCount(): Int {
        // Example: 3 products give 3 rows and 12 products give 5. The count never exceeds
        // products.size, so products[position] stays in range.
        return if (products.size < RECENTLY_SENT_ITEM_COUNT) products.size else RECENTLY_SENT_ITEM_COUNT
    }

    inner class ProductHolder(private val binding: ProductHighlightItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(product: Product) {
            product.thumbnail?.let {
                showImage(it)
            } ?: showNoImage()

            // This is true only when the list holds at least five products. With four, no view-all
            // tile appears and every row opens its product.
            val isLastPosition = adapterPosition == RECENTLY_SENT_ITEM_COUNT - 1
            if (isLastPosition) {
                binding.blurView.visibility = View.VISIBLE
                binding.viewAll.visibility = View.VISIBLE

                blurImage()
            } else {
                binding.blurView.visibility = View.GONE
                binding.viewAll.visibility = View.GONE
            }

            itemView.setOnClickListener {
                // isLastPosition is captured at bind time, and each rebind of a recycled holder
                // installs a new listener with the current value.
                if (isLastPosition) {
                    productClickListener.viewAllClicked()
                } else {
                    val position = adapterPosition
                    // NO_POSITION occurs while the holder is being removed or awaits layout;
                    // without this guard products[-1] would throw.
                    if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                    val selectedProduct = products[position]
                    productClickListener.productClicked(selectedProduct)
                }
            }
        }

        private fun blurImage() {
            with(binding) {
                blurView.setBlurAutoUpdate(true)
                // The blur samples the list itself, clearing each frame with the window
                // background, which is null when activity is null; auto-update keeps the blur
                // following scrolls.
                blurView.setup(recyclerview)
                        .setFrameClearDrawable(activity?.window?.decorView?.background)
                        .setBlurRadius(5f)
            }
        }

        fun showImage(imageUrl: String) {
            with(binding.image) {
                // The placeholder is set before the request so a recycled view does not briefly
                // show the previous product's image.
                setImageResource(R.drawable.ic_product_placeholder)
                Glide.with(this)
                        .load(imageUrl)
                        .placeholder(R.drawable.ic_product_placeholder)
                        .error(R.drawable.ic_product_placeholder)
                        .into(this)
            }
        }

        fun showNoImage() {
            // Clearing cancels any pending Glide request on this view, so a load started for an
            // earlier product cannot later overwrite the placeholder.
            Glide.with(binding.image).clear(binding.image)
            binding.image.setImageResource(R.drawable.ic_product_placeholder)
        }
    }
}
