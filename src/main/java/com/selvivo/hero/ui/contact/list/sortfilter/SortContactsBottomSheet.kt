/*
 * Lets the user pick how contacts are sorted, in a bottom sheet. sortOptions is drawn by
 * SortOptions, with a check beside the order currently stored in the repository's contact options.
 * A tap first writes the new order to ContactRepository, then calls the callback given to show,
 * then dismisses. So when the callback runs, the repository already holds the new order.
 */
package com.selvivo.hero.ui.contact.list.sortfilter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import com.selvivo.hero.R
import com.selvivo.hero.entities.merchant.product.SortType
import com.selvivo.hero.ui.compose.AppTheme
import com.selvivo.hero.ui.compose.bodyLarge
import com.selvivo.hero.ui.compose.headingXSmall
import com.selvivo.hero.ui.compose.klarnaColors
import com.selvivo.hero.ui.contact.ContactRepository
import com.selvivo.hero.ui.library.base.BaseBottomDialog
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The orders the contacts can be sorted in, the applied one checked. Picking one applies it to the
 * contacts options, tells the caller and closes the sheet.
 */
@AndroidEntryPoint(BaseBottomDialog::class)
class SortContactsBottomSheet : Hilt_SortContactsBottomSheet() {

    /**
     * Kept in the companion, so the list is built once and shared by every sheet.
     */
    companion object {
        /** The orders offered, top to bottom, with their names. */
        private val sortOptions = listOf(
            SortType.MOST_RECENT to R.string.contacts_sort_most_recent,
            SortType.AZ to R.string.sort_type_az,
            SortType.ZA to R.string.sort_type_za,
            SortType.HL to R.string.product_sort_highest_spend,
            SortType.LH to R.string.product_lowest_spend
        )

        /**
         * Builds the sheet, hands it the callback, then shows it under a fixed tag.
         */
        fun show(manager: FragmentManager, onSortSelected: (SortType) -> Unit) {
            SortContactsBottomSheet()
                .also { it.onSortSelected = onSortSelected }
                .show(manager, "SortContactsBottomSheet")
        }
    }

    /**
     * Injected by Hilt; used both to read the current order and to store the new one.
     */
    @Inject
    lateinit var contactRepository: ContactRepository

    /**
     * Set only by show(); a sheet the system recreates applies the order without telling anyone.
     */
    private var onSortSelected: ((SortType) -> Unit)? = null

    /**
     * The content is a ComposeView, so the whole sheet is drawn in Compose.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    // The stored order is read as a plain value when the content composes; with
                    // none stored it is null and no row is checked.
                    SortOptions(contactRepository.contactOptions.sortType) { sortType ->
                        contactRepository.setOptionsSortType(sortType)
                        // Runs after the repository update, so the caller can read the new order
                        // from the options.
                        onSortSelected?.invoke(sortType)
                        // The sheet closes on every pick, including one that repeats the current
                        // order.
                        dismiss()
                    }
                }
            }
        }

    @Composable
    private fun SortOptions(selected: SortType?, onSelect: (SortType) -> Unit) {
        // A title followed by one row per order.
        Column(modifier = Modifier.padding(vertical = 16.dp)) {
            Text(
                text = stringResource(R.string.product_sort_title),
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 8.dp),
                color = MaterialTheme.klarnaColors.textDefault,
                style = headingXSmall
            )
            // Rows follow the order of sortOptions, and the whole row width is the tap target.
            sortOptions.forEach { (sortType, name) ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onSelect(sortType) }
                        .padding(horizontal = 20.dp, vertical = 16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Weight 1 pushes the check mark to the row's end.
                    Text(
                        text = stringResource(name),
                        modifier = Modifier.weight(1f),
                        color = MaterialTheme.klarnaColors.textDefault,
                        style = bodyLarge
                    )
                    // Compared by equality with the stored order, so a stored RELEVANCE, which is
                    // not in the list, checks no row.
                    if (sortType == selected) {
                        // No content description, so only the row's text is announced.
                        Icon(Icons.Filled.Check, contentDescription = null, tint = MaterialTheme.klarnaColors.textDefault)
                    }
                }
            }
        }
    }
}
