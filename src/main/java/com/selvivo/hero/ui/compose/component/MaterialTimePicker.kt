package com.selvivo.hero.ui.compose.component

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePicker
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import android.text.format.DateFormat
import com.selvivo.hero.R
import java.util.Calendar
import java.util.Date

/**
 * A Material time picker dialog opening on [initialDate]'s hour and minute, in the device's 12 or
 * 24 hour format. OK hands back the chosen hour (0-23) and minute; Cancel and tapping outside call
 * [onDismissRequest].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MaterialTimePicker(
    initialDate: Date,
    onDismissRequest: () -> Unit,
    onTimeSet: (hour: Int, minute: Int) -> Unit,
) {
    val calendar = Calendar.getInstance().apply { time = initialDate }
    val state = rememberTimePickerState(
        initialHour = calendar.get(Calendar.HOUR_OF_DAY),
        initialMinute = calendar.get(Calendar.MINUTE),
        is24Hour = DateFormat.is24HourFormat(LocalContext.current),
    )
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            TextButton(onClick = { onTimeSet(state.hour, state.minute) }) { Text(stringResource(R.string.word_ok)) }
        },
        dismissButton = {
            TextButton(onClick = onDismissRequest) { Text(stringResource(R.string.word_cancel)) }
        },
        text = { TimePicker(state = state) },
    )
}
