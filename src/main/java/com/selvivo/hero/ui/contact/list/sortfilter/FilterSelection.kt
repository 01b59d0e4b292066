/*
 * Shows the screen where the values of one filter group are checked or unchecked. The overload
 * that takes the view model reads its LiveData streams as Compose state and passes the current
 * values to the stateless overload. That overload wraps a Scaffold holding the top bar and
 * FilterSelectionContent. Each FilterSelectionCell keeps its own checkbox state, seeded from its
 * FilterType, and sends every toggle to the listener. The preview feeds the stateless screen fixed
 * data and a listener whose callbacks all do nothing.
 */
package com.selvivo.hero.ui.contact.list.sortfilter

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.selvivo.hero.R
import com.selvivo.hero.entities.contacts.Contact
import com.selvivo.hero.entities.contacts.FilterType
import com.selvivo.hero.ui.compose.AppTheme
import com.selvivo.hero.ui.compose.bodyLargeMedium
import com.selvivo.hero.ui.compose.headingXSmall
import com.selvivo.hero.ui.compose.klarnaColors

@Composable
internal fun FilterSelection(viewModel: FilterContactViewModel) {
    // observeAsState starts at null, so nothing is drawn until currentFilterItem emits a value.
    // The other two streams start at "" and at a ResultState whose previousSavedCount is -1 until
    // they emit.
    viewModel.currentFilterItem.observeAsState().value?.let { item ->
        FilterSelection(
            item = item,
            searchText = viewModel.searchText.observeAsState(initial = "").value,
            result = viewModel.resultsLiveData.observeAsState(initial = ResultState(previousSavedCount = -1)).value,
            listener = viewModel.listener
        )
    }
}

/**
 * Takes plain values instead of the view model, so the preview can call it with fixed data.
 */
@Composable
internal fun FilterSelection(
    item: FilterItem,
    searchText : String,
    result : ResultState,
    listener: FilterContactViewModel.Listener,
) {
    // The inner padding the Scaffold passes to its content is handed on to FilterSelectionContent,
    // so the list starts below the top bar.
    Surface(
        color = MaterialTheme.klarnaColors.background,
        content = {
            Scaffold(
                modifier = Modifier.fillMaxSize(),
                topBar = {
                    FilterSelectionTopBar(item = item, listener = listener)
                },
                content = {
                    FilterSelectionContent(item, searchText, listener, result, Modifier.padding(it))
                }
            )
        }
    )
}

@Composable
private fun SelectionButtonText(
    @StringRes textId: Int,
    onClick: () -> Unit,
) {
    // padding comes before clickable, so only the text responds to taps, not the 16dp around it.
    Text(
        text = stringResource(textId),
        modifier = Modifier
            .padding(16.dp)
            .clickable(onClick = onClick),
    )
}

/**
 * Bar of one group's values: back to the groups, the group's title, and "Deselect all" while every
 * value is checked, else "Reset" to check them all again.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun FilterSelectionTopBar(item: FilterItem, listener: FilterContactViewModel.Listener) {
    TopAppBar(
        title = { Text(stringResource(item.title), style = headingXSmall) },
        navigationIcon = {
            IconButton(onClick = listener::cancelSelectionClicked) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        },
        actions = {
            if (item.values.all { it.isSelected }) {
                // Also taken when values is empty, because all on an empty list is true.
                SelectionButtonText(R.string.contacts_filter_deselect_all) { listener.deselectAllClicked(item) }
            } else {
                SelectionButtonText(R.string.contacts_filter_reset) { listener.resetClicked(item) }
            }
        },
        colors = filterTopBarColors()
    )
}

/**
 * Draws one value of a group as a row of optional icon, title and checkbox, with an optional
 * divider below it.
 */
@Composable
fun FilterSelectionCell(
    item : FilterItem,
    filterType: FilterType,
    displayDivider: Boolean,
    listener: FilterContactViewModel.Listener,
) {
    val icon = filterType.icon
    // A nameResource of -1 means there is no string resource, so nameText is shown as it is. Any
    // other value is looked up as a string id.
    val title = if (filterType.nameResource == -1) filterType.nameText else stringResource(filterType.nameResource)
    // The state is keyed on the incoming isSelected. When the view model supplies a new flag, for
    // example after Reset, the local state starts again from that flag. Between such changes, a
    // tap updates the checkbox at once without waiting for the model.
    val selected = remember(filterType.isSelected) {
        mutableStateOf(filterType.isSelected)
    }

    // An icon of -1 means no icon. This also decides how far the divider is indented.
    val hasIcon = icon != -1

    val checkBoxColor = CheckboxDefaults.colors(
        checkedColor = MaterialTheme.klarnaColors.textDefault,
        uncheckedColor = MaterialTheme.klarnaColors.textDefault
    )

    Column(
        modifier = Modifier
            .background(MaterialTheme.klarnaColors.backgroundDefault)
            .padding(horizontal = 20.dp)
    ) {
        Row(
            modifier = Modifier
                .padding(vertical = 2.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (hasIcon) {
                Icon(imageVector = ImageVector.vectorResource(id = icon), contentDescription = "Icon")
                Spacer(modifier = Modifier.width(16.dp))
            }
            Text(
                text = title,
                style = bodyLargeMedium,
                color = MaterialTheme.klarnaColors.textDefault
            )
            // A weighted spacer takes the leftover width and pushes the checkbox to the end of the
            // row.
            Spacer(modifier = Modifier.weight(1f))
            // The local state is set before the listener is called, so the box redraws at once.
            // The listener gets the group, a copy of the FilterType carrying the new flag, and the
            // flag itself.
            Checkbox(
                checked = selected.value,
                onCheckedChange = {
                    selected.value = it
                    listener.selectionChanged(item, filterType.copy(isSelected = it), it)
                },
                colors = checkBoxColor
            )
        }
        if (displayDivider) {
            // With an icon, the divider starts 40dp in: the 24dp default icon size plus the 16dp
            // spacer. For example, it lines up under the title rather than under the icon.
            Divider(
                modifier = Modifier
                    .height(1.dp)
                    .fillMaxWidth()
                    .padding(start = (if (hasIcon) 40 else 0).dp)
                    .background(MaterialTheme.klarnaColors.backgroundSubtleInline)
            )
        }
    }
}

@Composable
fun FilterSelectionPreview() {
    // Sample Source group with two acquisition values, each with its own icon and string resource.
    val item = FilterItem(
            type = FilterItemType.Source,
            title = R.string.source_word,
            values = listOf(
                FilterType(keys = Contact.AcquisitionType.InStore.type, icon = R.drawable.ic_filter_contact_instore, nameResource = R.string.in_store),
                FilterType(keys = Contact.AcquisitionType.LiveChat.type, icon = R.drawable.ic_filter_contact_online, nameResource = R.string.chat_online),
            )
        )

    // Every callback is empty, so taps in the preview change nothing beyond each checkbox's local
    // state.
    val listener = object : FilterContactViewModel.Listener {
        override fun filterItemClicked(item: FilterItem) {
        }

        override fun selectionChanged(item: FilterItem, type: FilterType, selected: Boolean) {
        }

        override fun viewResultsClicked() {
        }

        override fun deselectAllClicked(item: FilterItem) {
        }

        override fun resetClicked(item: FilterItem) {
        }

        override fun resetAllClicked() {
        }

        override fun cancelFiltersClicked() {
        }

        override fun cancelSelectionClicked() {
        }

        override fun onSearchQueryChanged(query: String) {
        }
    }

    AppTheme {
        // The result state is given a previousSavedCount of 10 instead of the -1 the view-model
        // overload starts with.
        FilterSelection(item = item, searchText = "", result = ResultState(previousSavedCount = 10), listener = listener)
    }
}
