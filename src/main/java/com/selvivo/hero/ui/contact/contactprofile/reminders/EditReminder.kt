/*
 * Renders the screen for editing an existing reminder. The first EditReminder binds to
 * RemindersViewModel: it collects one-off UI events, turns back presses into actions, and reads
 * loading, formatted date and repeat type from LiveData before passing them to the stateless
 * overload. The second overload keeps the draft title and date in remembered state, runs a date
 * picker followed by a time picker, and shares its state holders with EditReminderContent. Every
 * user decision leaves this code as a ReminderAction sent through the listener.
 */
package com.selvivo.hero.ui.contact.contactprofile.reminders

import androidx.activity.compose.BackHandler
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import com.selvivo.hero.entities.contacts.Reminder
import com.selvivo.hero.ui.compose.AppTheme
import com.selvivo.hero.ui.compose.component.MaterialDatePicker
import com.selvivo.hero.ui.compose.component.MaterialTimePicker
import com.selvivo.hero.ui.compose.klarnaColors
import com.selvivo.hero.ui.library.base.BaseActivity
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.flow.collectLatest

@Composable
fun EditReminder(
    viewModel: RemindersViewModel,
    reminder: Reminder
) {
    val ctx = LocalContext.current
    // A safe cast, so activity is null when the context is not a BaseActivity, and it is passed to
    // handleUiEvent as is.
    val activity = ctx as? BaseActivity

    // Keyed on Unit, so collection starts once when this enters composition and is not restarted
    // by recomposition. collectLatest cancels any unfinished handling of an earlier event when a
    // new one arrives.
    LaunchedEffect(key1 = Unit) {
        viewModel.uiEvents.collectLatest { event ->
            handleUiEvent(activity, viewModel, event)
        }
    }

    // Always enabled, so system back never closes the screen directly and the view model decides
    // what happens.
    BackHandler(true) {
        viewModel.onAction(ReminderAction.BackPressed)
    }

    val contactName = viewModel.name
    // observeAsState yields null until the LiveData has a value, so loading, date text and repeat
    // type fall back to false, an empty string and DoNotRepeat.
    val loading = viewModel.loading.observeAsState().value ?: false
    val formattedDate = viewModel.selectedDate.observeAsState().value ?: ""
    val repeatType = viewModel.currentRepeatType.observeAsState().value ?: RepeatTypeItem.DoNotRepeat
    EditReminder(
        contactName,
        loading,
        reminder,
        formattedDate,
        repeatType,
        viewModel::onAction
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EditReminder(
    name: String,
    loading: Boolean,
    reminder: Reminder,
    selectedFormattedDate: String,
    repeatType: RepeatTypeItem,
    listener: (ReminderAction) -> Unit
) {
    // remember has no keys, so the drafts are seeded from reminder only on first composition and
    // keep their values if a different reminder is passed later.
    val modifiedReminderNameState = remember { mutableStateOf(reminder.title) }
    var modifiedReminderName: String by modifiedReminderNameState
    val modifiedReminderDateState = remember { mutableStateOf(reminder.date) }
    var modifiedReminderDate: Date by modifiedReminderDateState
    // The state objects are kept alongside the delegates because EditReminderContent receives them
    // and can write them directly, for example to open the date picker or edit the title.
    val displayDatePickerState = remember { mutableStateOf(false) }
    var displayDatePicker: Boolean by displayDatePickerState
    var displayTimePicker: Boolean by remember { mutableStateOf(false) }
    // canConfirm is reassigned on every recomposition, so a value written through canConfirmState
    // elsewhere lasts only until the next recomposition.
    val canConfirmState = remember { mutableStateOf(false) }
    var canConfirm: Boolean by canConfirmState

    // Confirm is allowed only when not loading, the title isn't blank and something differs from the original reminder
    canConfirm = !loading && modifiedReminderName.trim().isNotEmpty() && (modifiedReminderName != reminder.title || modifiedReminderDate != reminder.date || repeatType.type != reminder.whenToRepeat)

    // Choosing a date stores the picked Date in the draft and opens the time picker straight away.
    // Dismissing leaves the draft unchanged.
    if (displayDatePicker) {
        MaterialDatePicker(
            initialTimeInMillis = modifiedReminderDate.time,
            onDismiss = { displayDatePicker = false },
            onDateSelected = {
                modifiedReminderDate = it
                displayDatePicker = false
                displayTimePicker = true
            },
        )
    }

    if (displayTimePicker) {
        // Only hour and minute are replaced, in the default time zone, and seconds and
        // milliseconds keep their old values. For example, a draft at 10:15:30 with 18:05 picked
        // becomes 18:05:30.
        MaterialTimePicker(
            initialDate = modifiedReminderDate,
            onDismissRequest = { displayTimePicker = false },
            onTimeSet = { hour, minute ->
                val calendar = Calendar.getInstance()
                calendar.time = modifiedReminderDate
                calendar.set(Calendar.HOUR_OF_DAY, hour)
                calendar.set(Calendar.MINUTE, minute)

                modifiedReminderDate = calendar.time
                canConfirm =
                    !loading && modifiedReminderName.trim().isNotEmpty() && (modifiedReminderName != reminder.title || modifiedReminderDate != reminder.date || repeatType.type != reminder.whenToRepeat)
                displayTimePicker = false

                listener.invoke(ReminderAction.DateSelected(modifiedReminderDate))
            },
        )
    }

    Surface(
        color = MaterialTheme.klarnaColors.background,
        content = {
            Scaffold(
                topBar = {
                    EditReminderTopBar(
                        listener = listener,
                        loading = loading,
                        reminder = reminder,
                        modifiedReminderDate = modifiedReminderDate,
                        repeatType = repeatType,
                        modifiedReminderName = modifiedReminderName,
                        canConfirm = canConfirm
                    )
                },
                content = { paddingValues ->
                    EditReminderContent(
                        name = name,
                        loading = loading,
                        showDatePicker = displayDatePickerState,
                        listener = listener,
                        textState = modifiedReminderNameState,
                        reminder = reminder,
                        selectedDate = modifiedReminderDateState,
                        repeatType = repeatType,
                        enabledState = canConfirmState,
                        selectedFormattedDate = selectedFormattedDate
                    )(paddingValues)
                },
            )
        }
    )
}

@Preview
@Composable
fun EditReminderPreview() {
    val listener: (ReminderAction) -> Unit = {}
    val reminder = Reminder(
        id = "123",
        contactId = "321",
        contactName = "Gavin",
        title = "Reminder title",
        date = Date(),
        whenToRepeat = Reminder.RepeatType.EVERY_YEAR,
    )
    // formattedDate is a separate mutable property, set here so the preview can pass it as the
    // selected date text.
    reminder.formattedDate = "19 Jun 2023"

    AppTheme {
        EditReminder(
            name = "John",
            loading = false,
            reminder = reminder,
            selectedFormattedDate = reminder.formattedDate,
            repeatType = RepeatTypeItem.EveryYear,
            listener = listener
        )
    }
}
