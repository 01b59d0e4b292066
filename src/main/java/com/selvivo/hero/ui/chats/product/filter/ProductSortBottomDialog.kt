/*
 * A bottom sheet listing sort options. Its two visibility flags travel in the fragment arguments
 * set by newInstanceWithOptions, which onViewCreated reads back to show or hide relevance and most
 * recent. Every option row shares one click path that forwards its SortType.
 */
package com.selvivo.hero.ui.chats.product.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.selvivo.hero.databinding.ProductPickerSortBinding
import com.selvivo.hero.entities.merchant.product.SortType
import com.selvivo.hero.ui.library.base.BaseBottomDialog

/**
 * The sort orders a product list offers. Relevance is offered only for a search and most recent
 * only for the lists that have a time (favourites, recently viewed or sent). The chosen order goes
 * to [onSortListener]; the caller closes the sheet.
 */
class ProductSortBottomDialog : BaseBottomDialog() {

    /**
     * When this is null, taps are ignored. The listener lives only on this instance, not in the
     * arguments.
     */
    var onSortListener: ((SortType) -> Unit)? = null

    private var _binding: ProductPickerSortBinding? = null
    /**
     * The binding is valid only between onCreateView and onDestroyView; reading it outside that
     * window throws.
     */
    private val binding: ProductPickerSortBinding
        get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ProductPickerSortBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws if the sheet was created without the arguments from
        // newInstanceWithOptions.
        val arguments = requireArguments()
        with(binding) {
            sortRelevance.isVisible = arguments.getBoolean(ARG_SEARCHING)
            sortMostRecent.isVisible = arguments.getBoolean(ARG_SHOW_MOST_RECENT)
            // Each row is paired with its SortType so one loop sets every click listener.
            listOf(
                sortRelevance to SortType.RELEVANCE,
                sortMostRecent to SortType.MOST_RECENT,
                sortAZ to SortType.AZ,
                sortZA to SortType.ZA,
                sortLH to SortType.LH,
                sortHL to SortType.HL
            ).forEach { (option, sortType) ->
                option.setOnClickListener { onSortListener?.invoke(sortType) }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the views once they are destroyed.
        _binding = null
    }

    companion object {
        private const val ARG_SEARCHING = "searching"
        private const val ARG_SHOW_MOST_RECENT = "show_most_recent"

        fun newInstanceWithOptions(searching: Boolean, showMostRecent: Boolean) = ProductSortBottomDialog().apply {
            arguments = bundleOf(ARG_SEARCHING to searching, ARG_SHOW_MOST_RECENT to showMostRecent)
        }
    }
}
