package com.selvivo.hero.ui.library.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.selvivo.hero.databinding.ProductTagViewBinding

/**
 * A product tagged on a story: its picture and price, or an unavailable mark, or an empty slot
 * until a product is set.
 */
class ProductTagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ProductTagViewBinding.inflate(LayoutInflater.from(context), this, true)

    /** Shows the product's picture in place of the empty slot, or the empty slot again. */
    fun setProductImageVisible(visible: Boolean) {
        binding.imageLayout.visibility = if (visible) VISIBLE else GONE
        binding.empty.visibility = if (visible) GONE else VISIBLE
    }

    fun setProductPrice(price: String) {
        binding.price.text = price
        binding.productLayout.visibility = VISIBLE
    }

    /** A null url clears the picture. */
    fun setImageUrl(url: String?) {
        Glide.with(binding.image).load(url).into(binding.image)
    }

    /** An unavailable product shows its mark instead of the price. */
    fun setAvailable(available: Boolean) {
        binding.productUnavailable.visibility = if (available) GONE else VISIBLE
        binding.productLayout.visibility = if (available) VISIBLE else GONE
    }
}
