/*
 * Shows a category's name as a plain FastAdapter row built from a view binding. The adapter
 * inflates the layout through createBinding and fills it through bindView.
 */
package com.selvivo.hero.ui.chats.product

import android.view.LayoutInflater
import android.view.ViewGroup
import com.mikepenz.fastadapter.binding.AbstractBindingItem
import com.selvivo.hero.R
import com.selvivo.hero.databinding.ProductCategoryItemBinding
import com.selvivo.hero.entities.merchant.product.ProductCategory

/**
 * A plain product category row; [model] is the category opened on a tap.
 */
class ProductCategoryItem(val model: ProductCategory) : AbstractBindingItem<ProductCategoryItemBinding>() {

    /**
     * The view id serves as the item's view type, so these rows never share recycled views with
     * header rows, which use a different id.
     */
    override val type: Int
        get() = R.id.categoryTitle

    override fun bindView(binding: ProductCategoryItemBinding, payloads: List<Any>) {
        binding.categoryTitle.text = model.name
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ProductCategoryItemBinding =
        ProductCategoryItemBinding.inflate(inflater, parent, false)
}
