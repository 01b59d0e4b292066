/*
 * Builds the screen for creating a reminder. The first overload reads the view model's LiveData,
 * handles its one-shot UI events and back presses, and passes plain values to a stateless
 * overload. That overload keeps the form's text, chosen date, picker visibility and create-button
 * state as remembered MutableState. It shares these with the top bar and with the edit form's
 * body, which is reused here. Choosing a date opens the date picker and then the time picker.
 * Setting the time merges the hours and minutes into the date and reports DateSelected to the
 * listener.
 */
package com.selvivo.hero.ui.contact.contactprofile.reminders

import androidx.activity.compose.BackHandler
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import com.selvivo.hero.ui.compose.AppTheme
import com.selvivo.hero.ui.compose.klarnaColors
import com.selvivo.hero.ui.compose.component.MaterialDatePicker
import com.selvivo.hero.ui.compose.component.MaterialTimePicker
import com.selvivo.hero.ui.library.base.BaseActivity
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.flow.collectLatest

@Composable
fun CreateReminder(viewModel: RemindersViewModel) {
    val context = LocalContext.current
    // The safe cast yields null when the context is not a BaseActivity, and that null is passed on
    // to createReminderUiEvent.
    val baseActivity = context as? BaseActivity

    // The Unit key starts the collector once when the composable enters composition. collectLatest
    // cancels an event's handling if a newer event arrives first.
    LaunchedEffect(Unit) {
        viewModel.uiEvents.collectLatest { createReminderUiEvent(it, baseActivity, viewModel) }
    }

    // The system back press is routed to the view model instead of closing the screen directly.
    BackHandler(enabled = true) {
        viewModel.onAction(ReminderAction.BackPressed)
    }

    val contact = viewModel.name
    // observeAsState yields null until the LiveData has a value, so each read falls back to a
    // default.
    val loading = viewModel.loading.observeAsState().value ?: false

    val selectedFormattedDate = viewModel.selectedDate.observeAsState().value ?: ""
    val repeatType = viewModel.currentRepeatType.observeAsState().value ?: RepeatTypeItem.DoNotRepeat

    CreateReminder(
        contact,
        loading,
        selectedFormattedDate,
        repeatType,
        viewModel::onAction,
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CreateReminder(
    name: String,
    loading: Boolean,
    selectedFormattedDate: String,
    repeatType: RepeatTypeItem,
    listener: (action: ReminderAction) -> Unit,
) {
    val textState = remember { mutableStateOf("") }
    val showDatePickerState = remember { mutableStateOf(false) }
    // Sentinel meaning no date has been picked yet
    val noDate = Date(-1)
    // Date.equals compares millisecond values, so the new Date(-1) made on each recomposition
    // still matches the remembered sentinel.
    val selectedDateState = remember { mutableStateOf(noDate) }
    val showTimePickerState = remember { mutableStateOf(false) }
    val createButtonEnabledState = remember { mutableStateOf(false) }

    if (showDatePickerState.value) {
        // The picker opens on the current time until a date has been picked, and on the previous
        // pick after that.
        MaterialDatePicker(
            if (selectedDateState.value == noDate) Date().time else selectedDateState.value!!.time,
            onDismiss = { showDatePickerState.value = false },
            onDateSelected = {
                selectedDateState.value = it
                showDatePickerState.value = false
                showTimePickerState.value = true
            },
        )
    }
    // This flag is only set true in onDateSelected, so the date here has already been replaced by
    // a real pick.
    if (showTimePickerState.value) {
        MaterialTimePicker(
            selectedDateState.value!!,
            onDismissRequest = { showTimePickerState.value = false },
            onTimeSet = { hours, minutes ->
                val calendar = Calendar.getInstance()
                calendar.time = selectedDateState.value
                with(calendar) {
                    set(Calendar.HOUR_OF_DAY, hours)
                    set(Calendar.MINUTE, minutes)
                }

                selectedDateState.value = calendar.time
                createButtonEnabledState.value =
                    selectedDateState.value != noDate && textState.value.trim().isNotEmpty()
                showTimePickerState.value = false
                listener(ReminderAction.DateSelected(selectedDateState.value))
            },
        )
    }

    // The top bar and body receive the same MutableState objects, so edits made in either one
    // change what the other reads.
    Surface(color = MaterialTheme.klarnaColors.background) {
        Scaffold(
            topBar = {
                CreateReminderTopBar(
                    listener,
                    loading,
                    textState,
                    selectedDateState,
                    repeatType,
                    createButtonEnabledState,
                )
            },
            // The edit form's body with no reminder: the same fields, starting empty.
            content = {
                EditReminderContent(
                    name,
                    loading,
                    showDatePickerState,
                    listener,
                    textState,
                    null,
                    selectedDateState,
                    repeatType,
                    createButtonEnabledState,
                    selectedFormattedDate,
                )(it)
            },
        )
    }
}

@Preview(showBackground = true)
@Composable
fun CreateReminderPreview() {
    // A no-op listener lets the preview render without a view model.
    val listener: (ReminderAction) -> Unit = {}
    AppTheme {
        CreateReminder(
            "John",
            false,
            "",
            RepeatTypeItem.DoNotRepeat,
            listener,
        )
    }
}
