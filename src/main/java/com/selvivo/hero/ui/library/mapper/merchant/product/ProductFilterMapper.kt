package com.selvivo.hero.ui.library.mapper.merchant.product

import com.selvivo.hero.domain.mapper.ReversibleMapper
import com.selvivo.hero.entities.merchant.product.FilterItem
import com.selvivo.hero.ui.library.model.merchant.product.FilterItemModel

/**
 * The selected items are copied each way, so the screen and the presenter never share one list.
 */
class ProductFilterMapper : ReversibleMapper<FilterItemModel, FilterItem>() {

    override fun map(value: FilterItemModel) =
        FilterItem(value.type, value.items, ArrayList(value.selectedItems))

    override fun reverseMap(value: FilterItem) =
        FilterItemModel(value.type, value.items, ArrayList(value.selectedItems))
}
