package com.selvivo.hero.ui.chats.product

import android.view.LayoutInflater
import android.view.ViewGroup
import com.mikepenz.fastadapter.binding.AbstractBindingItem
import com.selvivo.hero.R
import com.selvivo.hero.databinding.RecentSearchBinding

/**
 * A past search query in the recent searches list; [model] is the query run again on a tap.
 */
class RecentSearchItem(val model: String) : AbstractBindingItem<RecentSearchBinding>() {

    override val type: Int
        get() = R.id.query

    override fun bindView(binding: RecentSearchBinding, payloads: List<Any>) {
        binding.query.text = model
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): RecentSearchBinding =
        RecentSearchBinding.inflate(inflater, parent, false)
}
