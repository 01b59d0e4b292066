package com.selvivo.hero.ui.contact.contactprofile.reminders

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.DismissDirection
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.ThresholdConfig
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.res.stringResource
import com.selvivo.hero.R
import com.selvivo.hero.entities.contacts.Reminder
import com.selvivo.hero.ui.compose.klarnaColors

// region - Reminder list helpers

/** Back closes the screen; the plus opens the form for a new reminder. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun reminderListTopBar(listener: (ReminderAction) -> Unit) {
    TopAppBar(
        title = { Text(stringResource(R.string.reminders_title)) },
        navigationIcon = {
            IconButton(onClick = { listener(ReminderAction.Close) }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        },
        actions = {
            IconButton(onClick = { listener(ReminderAction.OpenCreateReminder) }) {
                Icon(Icons.Filled.Add, contentDescription = stringResource(R.string.reminders_set_reminder))
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = MaterialTheme.klarnaColors.backgroundDefault,
            titleContentColor = MaterialTheme.klarnaColors.textDefault,
            navigationIconContentColor = MaterialTheme.klarnaColors.textDefault,
            actionIconContentColor = MaterialTheme.klarnaColors.textDefault
        )
    )
}

/** Keeps the chosen page in the view model, so a rebuilt list opens on it, and scrolls there. */
suspend fun reminderListTabSelected(listener: (ReminderAction) -> Unit, index: Int, pagerState: PagerState) {
    listener(ReminderAction.PagerIndexUpdated(index))
    pagerState.animateScrollToPage(index)
}

/** Reports the first visible item's index each time it changes. */
suspend fun reportFirstVisibleItemIndex(listState: LazyListState, listener: (ReminderAction) -> Unit) {
    snapshotFlow { listState.firstVisibleItemIndex }
        .collect { listener(ReminderAction.ListScrollIndexUpdated(it)) }
}

/** Reports the first visible item's scroll offset each time it changes. */
suspend fun reportFirstVisibleItemScrollOffset(listState: LazyListState, listener: (ReminderAction) -> Unit) {
    snapshotFlow { listState.firstVisibleItemScrollOffset }
        .collect { listener(ReminderAction.ListScrollOffsetUpdated(it)) }
}

/** A swipe must cover a quarter of the row, either way, to delete it, as on the notes list. */
@OptIn(ExperimentalMaterialApi::class)
fun reminderCellThreshold(direction: DismissDirection): ThresholdConfig = FractionalThreshold(0.25f)

fun onReminderClick(listener: (ReminderAction) -> Unit, reminder: Reminder) {
    listener(ReminderAction.EditReminderClicked(reminder))
}

// endregion
