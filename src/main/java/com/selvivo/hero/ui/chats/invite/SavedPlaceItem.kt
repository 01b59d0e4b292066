/*
 * A FastAdapter list row that shows one Store's name and address, inflating its own
 * PlaceItemBinding.
 */
package com.selvivo.hero.ui.chats.invite

import android.view.LayoutInflater
import android.view.ViewGroup
import com.mikepenz.fastadapter.binding.AbstractBindingItem
import com.selvivo.hero.databinding.PlaceItemBinding
import com.selvivo.hero.entities.merchant.Store

class SavedPlaceItem(val place: Store) : AbstractBindingItem<PlaceItemBinding>() {
    /**
     * A constant type means every SavedPlaceItem row shares one view type for recycling.
     */
    override val type: Int
        get() = 0

    override fun bindView(binding: PlaceItemBinding, payloads: List<Any>) {
        binding.placeName.text = place.name
        binding.address.text = place.address
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): PlaceItemBinding {
        return PlaceItemBinding.inflate(inflater, parent, false)
    }
}
