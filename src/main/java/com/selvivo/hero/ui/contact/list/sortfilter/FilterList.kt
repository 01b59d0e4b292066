/*
 * Renders the contact-list filter screen in Compose. The first FilterList overload observes three
 * LiveData streams from FilterContactViewModel and replaces missing values with defaults. It then
 * hands them to the stateless overload, which wraps a top bar and the filter content in a themed
 * Surface and Scaffold. FilterCell draws one filter row with a summary of its selected values and
 * reports taps to the listener. The preview builds sample items and a do-nothing listener, so the
 * layout can render without a view model.
 */
package com.selvivo.hero.ui.contact.list.sortfilter

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.selvivo.hero.R
import com.selvivo.hero.entities.contacts.Contact
import com.selvivo.hero.entities.contacts.FilterType
import com.selvivo.hero.ui.compose.AppTheme
import com.selvivo.hero.ui.compose.bodyLarge
import com.selvivo.hero.ui.compose.bodyLargeMedium
import com.selvivo.hero.ui.compose.klarnaColors

@Composable
fun FilterList(viewModel: FilterContactViewModel) {
    // Before the LiveData emits, observeAsState yields null, so the list starts out empty.
    val filters = viewModel.contactsFilterItems.observeAsState().value ?: emptyList()
    // Passing an initial ResultState means this value is never null, even before the first
    // emission.
    val resultState = viewModel.resultsLiveData.observeAsState(ResultState()).value
    // Defaults to false, so the reset action stays hidden until the view model reports a
    // modification.
    val modified = viewModel.modifiedLivedata.observeAsState().value ?: false
    FilterList(
        filters,
        resultState,
        modified,
        viewModel.listener
    )
}

@Composable
fun FilterList(
    items: List<FilterItem>,
    result: ResultState,
    showReset: Boolean,
    listener: FilterContactViewModel.Listener
) {
    Surface(color = MaterialTheme.klarnaColors.background) {
        // The Scaffold's paddingValues are passed into the content so the list lays out below the
        // top bar.
        Scaffold(
            topBar = { FilterListTopBar(listener = listener, showReset = showReset) }
        ) { paddingValues ->
            FilterListContent(
                items,
                listener = listener,
                resultState = result,
                padding = paddingValues
            )
        }
    }
}

@Composable
fun FilterCell(
    filter: FilterItem,
    displayDivider: Boolean,
    listener: FilterContactViewModel.Listener
) {
    val title = stringResource(id = filter.title)
    // Branch order matters. For a Tag filter, all{} is true on an empty values list, so a Tag with
    // no values shows the product_filter_all text instead of "-". With more than two selections,
    // only the first two titles are spelled out. For example, five selected values A to E render
    // as "A, B +3" followed by the word_more text. One or two selections are joined with ", ".
    val selectedText = when {
        filter.type == FilterItemType.Tag && filter.values.all { it.isSelected } -> stringResource(id = R.string.product_filter_all)
        filter.values.none { it.isSelected } -> "-"
        filter.selectedValues.size > 2 -> "${
            filter.selectedValues.take(2).map { title(it) }.joinToString(", ")
        } +${
            filter.selectedValues.size - 2
        } ${stringResource(id = R.string.word_more)}"
        else -> filter.selectedValues.map { title(it) }.joinToString(", ")
    }
    // clickable comes before padding in the modifier chain, so taps anywhere in the row, including
    // the horizontal padding, call filterItemClicked.
    Column(
        modifier = Modifier
            .background(MaterialTheme.klarnaColors.backgroundDefault)
            .clickable { listener.filterItemClicked(filter) }
            .padding(horizontal = 20.dp)
    ) {
        Row(modifier = Modifier.padding(vertical = 24.dp)) {
            Text(
                text = title,
                color = MaterialTheme.klarnaColors.textDefault,
                style = bodyLargeMedium
            )
            // The weighted spacer takes up the free width and pushes the summary text to the
            // trailing edge.
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = selectedText,
                style = bodyLarge,
                color = MaterialTheme.klarnaColors.textNeutral,
                textAlign = TextAlign.End,
                modifier = Modifier.padding(start = 8.dp)
            )
        }
        // The caller chooses whether a divider is drawn below this row.
        if (displayDivider) {
            Divider(
                modifier = Modifier
                    .height(1.dp)
                    .fillMaxWidth()
                    .background(MaterialTheme.klarnaColors.backgroundSubtleInline)
            )
        }
    }
}

/**
 * A nameResource of -1 marks a type that has no string resource, so its literal nameText is shown
 * instead.
 */
@Composable
private fun title(type: FilterType): String =
    if (type.nameResource == -1) type.nameText else stringResource(id = type.nameResource)

@Composable
@Preview(showBackground = true)
fun FilterListPreview() {
    val filters = listOf(
        FilterItem(
            FilterItemType.Source,
            R.string.source_word,
            listOf(
                FilterType(Contact.AcquisitionType.InStore.type, R.drawable.ic_filter_contact_instore, nameResource = R.string.in_store),
                FilterType(Contact.AcquisitionType.LiveChat.type, R.drawable.ic_filter_contact_online, nameResource = R.string.chat_online)
            )
        ),
        FilterItem(
            FilterItemType.ContactType,
            R.string.contact_type,
            listOf(
                FilterType(Contact.DeliveryChannelType.EMAIL.type, R.drawable.ic_filter_contact_email, nameResource = R.string.contact_via_email),
                FilterType(Contact.DeliveryChannelType.SMS.type, R.drawable.ic_filter_contact_sms, nameResource = R.string.contact_sms),
                FilterType(Contact.DeliveryChannelType.EMAIL.type, R.drawable.ic_filter_contact_email, nameResource = R.string.contact_via_email),
                FilterType(Contact.DeliveryChannelType.SMS.type, R.drawable.ic_filter_contact_sms, nameResource = R.string.contact_sms)
            )
        )
    )
    // Every callback is empty, so interacting with the preview changes nothing.
    val listener = object: FilterContactViewModel.Listener {
        override fun resetAllClicked() {}

        override fun viewResultsClicked() {}

        override fun cancelFiltersClicked() {}

        override fun selectionChanged(item: FilterItem, type: FilterType, selected: Boolean) {}

        override fun deselectAllClicked(item: FilterItem) {}

        override fun resetClicked(item: FilterItem) {}

        override fun onSearchQueryChanged(query: String) {}

        override fun cancelSelectionClicked() {}

        override fun filterItemClicked(item: FilterItem) {}
    }
    AppTheme {
        // showReset is true here, so the preview also includes the reset state of the top bar.
        FilterList(filters, ResultState(true, 20), true, listener)
    }
}
