/*
 * Shows product image URLs as RecyclerView cells whose size comes from an ImageRatio. addImages
 * replaces the list and the ratio, then rebinds every cell. Each holder gets its own presenter
 * from the provider. Binding and attaching register the holder as that presenter's view, and
 * detaching unregisters it. The presenter then calls back into showImage, showNoImage or
 * showMedia. Glide's load result decides whether a cell can be clicked.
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
import com.selvivo.hero.R
import com.selvivo.hero.databinding.ProductDetailImageBinding
import com.selvivo.hero.entities.merchant.product.ImageRatio
import com.selvivo.hero.presentation.chats.product.detail.ProductImageItemPresenter
import com.selvivo.hero.ui.library.extensions.getDisplayMetrics
import com.selvivo.hero.ui.library.extensions.setDrawableTop
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import javax.inject.Provider
import kotlin.math.roundToInt

class ProductImageItemAdapter @Inject constructor(
    private val itemPresenterProvider: Provider<ProductImageItemPresenter>
) :
    RecyclerView.Adapter<ProductImageItemAdapter.ProductImageItemHolder>() {

  /**
   * These values are read only in onCreateViewHolder to size cells, so they must be set through
   * addImages before the holders are created.
   */
  private val images = ArrayList<String>()
  private var aspectRatio = ImageRatio.UNDEFINED

  /**
   * Bundles the inputs for the sizing helpers. layoutParams is the inflated root's own params
   * object, and the helpers change it in place.
   */
  data class AspectParams(val maxHeight: Int, val width: Int, val layoutParams: ViewGroup.LayoutParams)

  class ProductImageItemHolder(
      val presenter: ProductImageItemPresenter,
      val binding: ProductDetailImageBinding
  ) : RecyclerView.ViewHolder(binding.root), ProductImageItemPresenter.View {

    /**
     * Clears the previous bitmap first, so a recycled holder does not show the old picture while
     * the new one loads.
     */
    override fun showImage(imageUrl: String) {
      with(binding) {
        productImage.setImageBitmap(null)
        Glide.with(productImage.context)
            .load(imageUrl)
            .listener(object : RequestListener<Drawable> {
              override fun onLoadFailed(
                  e: GlideException?,
                  model: Any?,
                  target: Target<Drawable>?,
                  isFirstResource: Boolean
              ): Boolean {
                // On failure the placeholder is shown and the click handler is removed, so a
                // broken image cannot open the gallery. Returning false lets Glide still handle
                // the target as usual.
                showNoImage()
                root.setOnClickListener(null)
                return false
              }

              override fun onResourceReady(
                  resource: Drawable?,
                  model: Any?,
                  target: Target<Drawable>?,
                  dataSource: DataSource?,
                  isFirstResource: Boolean
              ): Boolean {
                // Clicks work only after a successful load. A click goes through the presenter,
                // which answers with showMedia.
                root.setOnClickListener { presenter.showMedia() }
                return false
              }
            })
            .apply(RequestOptions().centerCrop())
            .into(productImage)

        // Hides the placeholder right away, before the load finishes. A later failure shows it
        // again through showNoImage.
        noImageAvailableContainer.visibility = View.GONE
      }
    }

    override fun showNoImage() {
      with(binding) {
        productImage.setImageBitmap(null)
        noImageAvailable.setDrawableTop(R.drawable.ic_product_missing)
        noImageAvailableContainer.visibility = View.VISIBLE
      }
    }

    /**
     * Copies the list into an ArrayList for getIntent and opens the gallery at the tapped index.
     */
    override fun showMedia(images: List<String>, index: Int) {
      binding.root.context.apply {
        startActivity(ProductGalleryActivity.getIntent(this, ArrayList(images), index))
      }
    }

    override fun showGenericError() {
    }
  }

  override fun getItemCount() = images.size

  override fun onBindViewHolder(holder: ProductImageItemHolder, position: Int, payloads: MutableList<Any>) {
    super.onBindViewHolder(holder, position, payloads)
    holder.presenter.subscribe(holder)
    // The presenter gets the whole list plus the holder's index, so it can pick this cell's URL
    // and also pass the full list on to showMedia.
    holder.presenter.showImage(images, holder.adapterPosition)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductImageItemHolder {
    val binding = ProductDetailImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    val displayMetrics = parent.context.run { getDisplayMetrics() }
    // Converts 350dp to pixels. For example, at density 3.0 this gives 1050 px.
    val maxHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 350F, displayMetrics).roundToInt()
    // width is the full display width in pixels, not the parent's width.
    val parameters = AspectParams(maxHeight, displayMetrics.widthPixels, binding.root.layoutParams)

    // With more than one image, cells are capped at maxHeight tall. A single image spans the
    // display width.
    if (images.size > 1) {
      setMultiImageAspectRatio(aspectRatio, parameters)
    } else {
      setSingleImageAspectRatio(aspectRatio, parameters)
    }

    // Assigns the changed params back to the root so the new size takes effect.
    binding.root.layoutParams = parameters.layoutParams
    return ProductImageItemHolder(itemPresenterProvider.get(), binding)
  }

  /**
   * The width is always the display width, and the height follows the ratio using integer
   * division. For example, width 1080 gives 810 for RATIO_4_3_LANDSCAPE and 1620 for
   * RATIO_3_2_PORTRAIT. Any other ratio keeps the inflated size.
   */
  private fun setSingleImageAspectRatio(aspectRatio: ImageRatio, params: AspectParams) {
    when (aspectRatio) {
      ImageRatio.UNDEFINED, ImageRatio.RATIO_1_1 -> {
        params.layoutParams.width = params.width
        params.layoutParams.height = params.width
      }
      ImageRatio.RATIO_3_2_PORTRAIT -> {
        params.layoutParams.width = params.width
        params.layoutParams.height = params.width * 3 / 2
      }
      ImageRatio.RATIO_4_3_PORTRAIT -> {
        params.layoutParams.width = params.width
        params.layoutParams.height = params.width * 4 / 3
      }
      ImageRatio.RATIO_3_2_LANDSCAPE -> {
        params.layoutParams.width = params.width
        params.layoutParams.height = params.width * 2 / 3
      }
      ImageRatio.RATIO_4_3_LANDSCAPE -> {
        params.layoutParams.width = params.width
        params.layoutParams.height = params.width * 3 / 4
      }
      else -> {}
    }
  }

  /**
   * Square and portrait cells are maxHeight tall, with the width derived from that height. For
   * example, maxHeight 1050 with RATIO_3_2_PORTRAIT gives width 700. Landscape cells use the
   * display width, as in the single-image case.
   */
  private fun setMultiImageAspectRatio(aspectRatio: ImageRatio, params: AspectParams) {
    when (aspectRatio) {
      ImageRatio.UNDEFINED, ImageRatio.RATIO_1_1 -> {
        params.layoutParams.width = params.maxHeight
        params.layoutParams.height = params.maxHeight
      }
      ImageRatio.RATIO_3_2_PORTRAIT -> {
        params.layoutParams.width = params.maxHeight * 2 / 3
        params.layoutParams.height = params.maxHeight
      }
      ImageRatio.RATIO_4_3_PORTRAIT -> {
        params.layoutParams.width = params.maxHeight * 3 / 4
        params.layoutParams.height = params.maxHeight
      }
      ImageRatio.RATIO_3_2_LANDSCAPE -> {
        params.layoutParams.width = params.width
        params.layoutParams.height = params.width * 2 / 3
      }
      ImageRatio.RATIO_4_3_LANDSCAPE -> {
        params.layoutParams.width = params.width
        params.layoutParams.height = params.width * 3 / 4
      }
      else -> {}
    }
  }

  override fun onBindViewHolder(holder: ProductImageItemHolder, position: Int) {
    // Subscribes before showImage so the presenter has a view to call back.
    holder.presenter.subscribe(holder)
    holder.presenter.showImage(images, holder.adapterPosition)
  }

  override fun onViewAttachedToWindow(holder: ProductImageItemHolder) {
    super.onViewAttachedToWindow(holder)
    // Subscribes again on reattach because detaching unsubscribes, and a holder can come back from
    // being detached without a new bind.
    holder.presenter.subscribe(holder)
  }

  override fun onViewDetachedFromWindow(holder: ProductImageItemHolder) {
    super.onViewDetachedFromWindow(holder)
    holder.presenter.unsubscribe()
  }

  /**
   * Replaces the whole list and the ratio, then refreshes everything instead of sending item-level
   * notifications.
   */
  fun addImages(newImages: List<String>, aspectRatio: ImageRatio) {
    this.aspectRatio = aspectRatio
    images.clear()
    images.addAll(newImages)
    notifyDataSetChanged()
  }
}
