package com.selvivo.hero.ui.compose.component

import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.selvivo.hero.R
import java.util.Date

/**
 * A Material date picker dialog. It opens on [initialTimeInMillis] (today when null) and offers
 * only the [selectableDates]. OK hands back the picked day (midnight UTC, as the picker gives it);
 * OK is disabled until a day is picked. Cancel and tapping outside call [onDismiss].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MaterialDatePicker(
    initialTimeInMillis: Long? = null,
    selectableDates: SelectableDates = DatePickerDefaults.AllDates,
    onDismiss: () -> Unit,
    onDateSelected: (Date) -> Unit,
) {
    val state = rememberDatePickerState(
        initialSelectedDateMillis = initialTimeInMillis,
        selectableDates = selectableDates,
    )
    DatePickerDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = { state.selectedDateMillis?.let { onDateSelected(Date(it)) } },
                enabled = state.selectedDateMillis != null,
            ) { Text(stringResource(R.string.word_ok)) }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.word_cancel)) }
        },
    ) {
        DatePicker(state = state)
    }
}
