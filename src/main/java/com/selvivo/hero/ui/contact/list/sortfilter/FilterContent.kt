package com.selvivo.hero.ui.contact.list.sortfilter

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.selvivo.hero.R
import com.selvivo.hero.entities.contacts.FilterType
import com.selvivo.hero.ui.compose.ButtonPrimaryRegular
import com.selvivo.hero.ui.compose.bodyMedium
import com.selvivo.hero.ui.compose.headingXSmall
import com.selvivo.hero.ui.compose.klarnaColors
import com.selvivo.hero.ui.compose.component.FieldSimple
import com.selvivo.hero.ui.compose.component.FieldSimpleState

// region - Filter list

/**
 * Bar of the list of filter groups: a cross that cancels the filters and, once any value is
 * deselected, "Reset all".
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun FilterListTopBar(listener: FilterContactViewModel.Listener, showReset: Boolean) {
    TopAppBar(
        title = { Text(stringResource(R.string.word_filters), style = headingXSmall) },
        navigationIcon = {
            IconButton(onClick = listener::cancelFiltersClicked) {
                Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.word_cancel))
            }
        },
        actions = {
            if (showReset) {
                Text(
                    text = stringResource(R.string.contacts_filter_reset_all),
                    modifier = Modifier
                        .clickable(onClick = listener::resetAllClicked)
                        .padding(16.dp),
                    color = MaterialTheme.klarnaColors.textDefault,
                    style = bodyMedium
                )
            }
        },
        colors = filterTopBarColors()
    )
}

/**
 * The filter groups, one cell each with a divider between them, above the results button.
 */
@Composable
internal fun FilterListContent(
    items: List<FilterItem>,
    listener: FilterContactViewModel.Listener,
    resultState: ResultState,
    padding: PaddingValues
) {
    Column(modifier = Modifier.fillMaxSize().padding(padding)) {
        LazyColumn(modifier = Modifier.weight(1f)) {
            itemsIndexed(items) { index, filter ->
                FilterCell(filter, displayDivider = index < items.lastIndex, listener = listener)
            }
        }
        ViewResultsButton(resultState, listener::viewResultsClicked)
    }
}

// endregion

// region - Filter selection

/**
 * The values of one group with a check box each, above the results button. Tag groups can be
 * searched by name; the others list every value.
 */
@Composable
internal fun FilterSelectionContent(
    item: FilterItem,
    searchText: String,
    listener: FilterContactViewModel.Listener,
    result: ResultState,
    modifier: Modifier = Modifier
) {
    val values = item.values.filter { filterTitle(it).contains(searchText, ignoreCase = true) }
    Column(modifier = modifier.fillMaxSize()) {
        if (item.type == FilterItemType.Tag) {
            FieldSimple(
                state = FieldSimpleState(
                    label = stringResource(R.string.product_filter_search),
                    size = FieldSimpleState.Size.MEDIUM,
                    leftIconRes = R.drawable.ic_action_search
                ),
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 8.dp),
                value = searchText,
                onValueChange = listener::onSearchQueryChanged,
                onCancel = {}
            )
        }
        LazyColumn(modifier = Modifier.weight(1f)) {
            itemsIndexed(values, key = { _, value -> value.keys }) { index, value ->
                FilterSelectionCell(item, value, displayDivider = index < values.lastIndex, listener = listener)
            }
        }
        ViewResultsButton(result, listener::viewResultsClicked)
    }
}

// endregion

// region - Shared

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun filterTopBarColors() = TopAppBarDefaults.topAppBarColors(
    containerColor = MaterialTheme.klarnaColors.backgroundDefault,
    titleContentColor = MaterialTheme.klarnaColors.textDefault,
    navigationIconContentColor = MaterialTheme.klarnaColors.textDefault,
    actionIconContentColor = MaterialTheme.klarnaColors.textDefault
)

/**
 * A nameResource of -1 means the value has no string resource and is named by its nameText.
 */
@Composable
private fun filterTitle(type: FilterType): String =
    if (type.nameResource == -1) type.nameText else stringResource(type.nameResource)

/**
 * "Show N results" with the count of [result] (no number while none is known), enabled only while
 * the filters being edited match contacts.
 */
@Composable
private fun ViewResultsButton(result: ResultState, onClick: () -> Unit) {
    ButtonPrimaryRegular(
        text = if (result.shownCount >= 0) {
            stringResource(R.string.word_show_results, result.shownCount)
        } else {
            stringResource(R.string.contacts_filter_show_results)
        },
        modifier = Modifier.padding(20.dp),
        enabled = result.hasResults,
        onClick = onClick
    )
}

// endregion
