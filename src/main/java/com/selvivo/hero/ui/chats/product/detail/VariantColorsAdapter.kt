/*
 * Shows product variants as fixed-width image tiles and passes a tapped variant to a callback.
 * addVariants replaces the list and the aspect ratio and redraws everything. onCreateViewHolder
 * reads the current ratio to size each new tile, so a holder keeps the shape it was given when it
 * was created. Each holder gets its own presenter from the provider and acts as that presenter's
 * view: binding subscribes it and asks for either a thumbnail URL or the image list, and attach
 * and detach subscribe and unsubscribe it.
 */
package com.selvivo.hero.ui.chats.product.detail

import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import androidx.recyclerview.widget.RecyclerView
import com.selvivo.hero.R
import com.selvivo.hero.databinding.ProductDetailImageBinding
import com.selvivo.hero.domain.extensions.isNotNull
import com.selvivo.hero.entities.merchant.product.ImageRatio
import com.selvivo.hero.entities.merchant.product.Product
import com.selvivo.hero.presentation.chats.product.detail.VariantColorsItemPresenter
import com.selvivo.hero.ui.library.extensions.getDisplayMetrics
import com.selvivo.hero.ui.library.extensions.setDrawableTop
import javax.inject.Provider
import kotlin.math.roundToInt

class VariantColorsAdapter(
    private val itemPresenterProvider: Provider<VariantColorsItemPresenter>,
    private val productClickedListener: (Product) -> Unit
) : RecyclerView.Adapter<VariantColorsAdapter.VariantColorsItemHolder>() {

    /**
     * Owned by the adapter and replaced as a whole only in addVariants.
     */
    private val products: ArrayList<Product> = arrayListOf()
    /**
     * Starts as UNDEFINED, which gives square tiles until addVariants sets a ratio.
     */
    private var aspectRatio: ImageRatio = ImageRatio.UNDEFINED

    override fun getItemCount(): Int = products.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VariantColorsItemHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ProductDetailImageBinding.inflate(inflater, parent, false)
        // Item width: 90dp converted to pixels
        val screenWidth = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            90f,
            parent.context.getDisplayMetrics()
        ).roundToInt()

        // This is non-null because inflate was given the parent, which supplies layout params for
        // the root even though the view is not attached.
        val layoutParams = binding.root.layoutParams
        // Width stays fixed and only height follows the ratio, with integer division truncating.
        // For example, 90dp at density 2 is 180 px, so 3:2 portrait gives a height of 270 and 4:3
        // landscape gives 135.
        when (aspectRatio) {
            ImageRatio.UNDEFINED, ImageRatio.RATIO_1_1 -> {
                layoutParams.width = screenWidth
                layoutParams.height = screenWidth
            }
            ImageRatio.RATIO_3_2_PORTRAIT -> {
                layoutParams.width = screenWidth
                layoutParams.height = 3 * screenWidth / 2
            }
            ImageRatio.RATIO_4_3_PORTRAIT -> {
                layoutParams.width = screenWidth
                layoutParams.height = 4 * screenWidth / 3
            }
            ImageRatio.RATIO_3_2_LANDSCAPE -> {
                layoutParams.width = screenWidth
                layoutParams.height = 2 * screenWidth / 3
            }
            ImageRatio.RATIO_4_3_LANDSCAPE -> {
                layoutParams.width = screenWidth
                layoutParams.height = 3 * screenWidth / 4
            }
            else -> {}
        }

        // The params are assigned back so the view takes up the changed size.
        binding.root.layoutParams = layoutParams

        return VariantColorsItemHolder(binding, itemPresenterProvider.get())
    }

    override fun onBindViewHolder(holder: VariantColorsItemHolder, position: Int) {
        // Subscribing here as well as on attach ensures the view is registered before the
        // presenter is asked to show an image below.
        holder.presenter.subscribe(holder)

        // The position is read from the holder when the bind happens, not from the position
        // argument.
        val product = products[holder.adapterPosition]

        // A thumbnail URL takes precedence over the image list, and the non-null assertion rests
        // on this check.
        if (product.thumbnail.isNotNull()) {
            holder.presenter.showImageUrl(product.thumbnail!!)
        } else {
            holder.presenter.showImage(product.images)
        }

        // The listener captures this bind's product, and each rebind replaces it.
        holder.binding.root.setOnClickListener { productClickedListener(product) }
    }

    override fun onViewAttachedToWindow(holder: VariantColorsItemHolder) {
        super.onViewAttachedToWindow(holder)
        holder.presenter.subscribe(holder)
    }

    override fun onViewDetachedFromWindow(holder: VariantColorsItemHolder) {
        super.onViewDetachedFromWindow(holder)
        // This keeps a detached, possibly recycled view from receiving presenter calls.
        holder.presenter.unsubscribe()
    }

    /**
     * Clear the adapter list and add product variants.
     *
     * @param products The product variants.
     * @param aspectRatio The image ratio used to size the items.
     */
    fun addVariants(products: List<Product>, aspectRatio: ImageRatio) {
        // The ratio is stored before notifying, so holders created afterwards get the new size,
        // while existing holders keep theirs.
        this.aspectRatio = aspectRatio
        this.products.clear()
        this.products.addAll(products)
        notifyDataSetChanged()
    }

    class VariantColorsItemHolder(val binding: ProductDetailImageBinding,
                                  val presenter: VariantColorsItemPresenter) :
            RecyclerView.ViewHolder(binding.root), VariantColorsItemPresenter.View {

        override fun showImage(imageUrl: String) {
            with(binding) {
                // This clears a recycled tile's old image so it is not shown while the new URL
                // loads.
                productImage.setImageBitmap(null)

                Glide.with(productImage.context)
                    .load(imageUrl)
                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(e: GlideException?,
                                                  model: Any?,
                                                  target: Target<Drawable>?,
                                                  isFirstResource: Boolean): Boolean {
                            // Returning false lets Glide continue its own failure handling after
                            // the placeholder is shown.
                            showNoImage()
                            return false
                        }

                        override fun onResourceReady(resource: Drawable?,
                                                     model: Any?,
                                                     target: Target<Drawable>?,
                                                     dataSource: DataSource?,
                                                     isFirstResource: Boolean): Boolean {
                            return false
                        }
                    })
                    .apply(RequestOptions().centerCrop())
                    .into(productImage)

                // The placeholder is hidden as soon as the load starts, and a later failure shows
                // it again through showNoImage.
                noImageAvailableContainer.visibility = View.GONE
            }
        }

        override fun showNoImage() {
            with(binding) {
                productImage.setImageBitmap(null)

                noImageAvailable.setDrawableTop(R.drawable.ic_product_detail_empty)

                noImageAvailableContainer.visibility = View.VISIBLE
            }
        }

        /**
         * The image list is copied into an ArrayList for the intent, and the index selects the
         * starting image.
         */
        override fun showMedia(images: List<String>, index: Int) {
            val context = binding.root.context
            context.startActivity(
                ProductGalleryActivity.getIntent(context, ArrayList(images), index)
            )
        }

        override fun showGenericError() {
        }
    }
}
