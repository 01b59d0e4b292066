package com.selvivo.hero.ui.chats.invite

import android.view.LayoutInflater
import android.view.ViewGroup
import com.mikepenz.fastadapter.binding.AbstractBindingItem
import com.selvivo.hero.R
import com.selvivo.hero.databinding.PlaceItemBinding
import com.selvivo.hero.entities.location.Place

/**
 * A place found by a location search, shown like a saved place.
 */
class FoundPlaceItem(val place: Place) : AbstractBindingItem<PlaceItemBinding>() {

    override val type: Int
        get() = R.id.address

    override fun bindView(binding: PlaceItemBinding, payloads: List<Any>) {
        binding.placeName.text = place.name
        binding.address.text = place.formattedAddress
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): PlaceItemBinding =
        PlaceItemBinding.inflate(inflater, parent, false)
}
