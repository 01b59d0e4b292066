/*
 * Builds the app bars of the reminder create and edit forms. Both public bars delegate to the
 * private ReminderFormTopBar, which owns the layout. Its close icon always sends BackPressed, and
 * its save slot shows either a spinner or a Save button that runs the onConfirm each public bar
 * supplies. The public bars differ only in how they build the confirm action from their form's
 * values.
 */
package com.selvivo.hero.ui.contact.contactprofile.reminders

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.selvivo.hero.R
import com.selvivo.hero.entities.contacts.Reminder
import com.selvivo.hero.ui.compose.klarnaColors
import java.util.Date

// region - Top bars of the reminder forms

/**
 * The cross goes back to the list; the save button (a spinner while saving) sends the form.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ReminderFormTopBar(
    listener: (ReminderAction) -> Unit,
    loading: Boolean,
    canConfirm: Boolean,
    onConfirm: () -> Unit
) {
    TopAppBar(
        title = {},
        navigationIcon = {
            IconButton(onClick = { listener(ReminderAction.BackPressed) }) {
                Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.word_close))
            }
        },
        actions = {
            if (loading) {
                // While loading, the button is replaced rather than disabled, so Save cannot be
                // tapped again until loading ends.
                CircularProgressIndicator(modifier = Modifier.size(24.dp))
            } else {
                TextButton(enabled = canConfirm, onClick = onConfirm) {
                    Text(stringResource(R.string.contact_profile_save))
                }
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = MaterialTheme.klarnaColors.backgroundDefault,
            navigationIconContentColor = MaterialTheme.klarnaColors.textDefault
        )
    )
}

/** Saves a new reminder with the typed title, the picked date and the repeat choice. */
@Composable
fun CreateReminderTopBar(
    listener: (ReminderAction) -> Unit,
    loading: Boolean,
    textState: MutableState<String>,
    selectedDateState: MutableState<Date>,
    repeatType: RepeatTypeItem,
    createButtonEnabledState: MutableState<Boolean>
) {
    // createButtonEnabledState is read during composition, so a change to it recomposes the bar.
    // textState and selectedDateState are read when Save is tapped, so the latest title and date
    // are sent. For example, a title of "  Call  " is saved as "Call".
    ReminderFormTopBar(listener, loading, createButtonEnabledState.value) {
        listener(ReminderAction.ConfirmCreateReminder(textState.value.trim(), selectedDateState.value, repeatType.type))
    }
}

/** Saves the edited title, date and repeat choice of [reminder]. */
@Composable
fun EditReminderTopBar(
    listener: (ReminderAction) -> Unit,
    loading: Boolean,
    reminder: Reminder,
    modifiedReminderDate: Date,
    repeatType: RepeatTypeItem,
    modifiedReminderName: String,
    canConfirm: Boolean
) {
    // reminder.id!! requires the edited reminder to have an id; without one, tapping Save fails
    // with a NullPointerException. Only the name is trimmed, and the date and repeat type are sent
    // as passed.
    ReminderFormTopBar(listener, loading, canConfirm) {
        listener(
            ReminderAction.ConfirmEditReminder(reminder.id!!, modifiedReminderName.trim(), modifiedReminderDate, repeatType.type)
        )
    }
}

// endregion
