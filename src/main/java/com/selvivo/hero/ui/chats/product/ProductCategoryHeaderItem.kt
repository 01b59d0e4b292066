package com.selvivo.hero.ui.chats.product

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mikepenz.fastadapter.binding.AbstractBindingItem
import com.selvivo.hero.R
import com.selvivo.hero.databinding.ProductCategoryHeaderItemBinding
import com.selvivo.hero.entities.merchant.product.ProductCategory

/**
 * A special category (favourites, recently viewed, ...) listed above the plain ones, with the
 * icon of its kind when it has one; [model] is the category opened on a tap.
 */
class ProductCategoryHeaderItem(val model: ProductCategory) :
    AbstractBindingItem<ProductCategoryHeaderItemBinding>() {

    override val type: Int
        get() = R.id.categoryHeaderTitle

    override fun bindView(binding: ProductCategoryHeaderItemBinding, payloads: List<Any>) {
        binding.categoryHeaderTitle.text = model.name
        val icon = when {
            model.isFavourite() -> R.drawable.ic_favourite_on
            model.isRecentlyViewed() -> R.drawable.ic_profile_recently_viewed
            else -> 0
        }
        binding.icon.visibility = if (icon == 0) View.GONE else View.VISIBLE
        if (icon != 0) binding.icon.setImageResource(icon)
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ProductCategoryHeaderItemBinding =
        ProductCategoryHeaderItemBinding.inflate(inflater, parent, false)
}
