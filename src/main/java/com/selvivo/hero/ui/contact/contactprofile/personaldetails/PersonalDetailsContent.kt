/*
 * Provides the top bar and the body of the personal details screen. Both work on MutableState
 * holders owned by the caller and keep no state of their own. The body writes the edited names
 * into firstNameState and lastNameState, raises showDatePicker, and recomputes enableConfirmState.
 * The top bar is given that flag as enableConfirm and, on Save, reads the same name and birthday
 * holders. The caller must therefore pass the same holders to both and feed enableConfirmState
 * back into the bar.
 */
package com.selvivo.hero.ui.contact.contactprofile.personaldetails

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.selvivo.hero.R
import com.selvivo.hero.ui.compose.LabeledTextForm
import com.selvivo.hero.ui.compose.bodyLarge
import com.selvivo.hero.ui.compose.bodyMedium
import com.selvivo.hero.ui.compose.klarnaColors
import java.util.Date

// region - Top bar

/**
 * Close on the left; Save on the right, enabled by the screen's confirm rule, sends the edited
 * names (trimmed) and birthday.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun personalDetailsTopBar(
    listener: (PersonalDetailsAction) -> Unit,
    enableConfirm: Boolean,
    birthdayState: MutableState<Date?>,
    birthday: Date?,
    firstNameState: MutableState<String>,
    lastNameState: MutableState<String>
) {
    // Close only sends the action; leaving the screen is up to whoever handles listener. Save
    // sends birthdayState's value as it is, which is null when no birthday is set.
    TopAppBar(
        title = {},
        navigationIcon = {
            IconButton(onClick = { listener(PersonalDetailsAction.Close) }) {
                Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.word_close))
            }
        },
        actions = {
            TextButton(
                enabled = enableConfirm,
                onClick = {
                    listener(
                        PersonalDetailsAction.ConfirmPersonalDetails(
                            firstName = firstNameState.value.trim(),
                            lastName = lastNameState.value.trim(),
                            birthday = birthdayState.value
                        )
                    )
                }
            ) {
                Text(stringResource(R.string.contact_profile_save))
            }
        }
    )
}

// endregion

// region - Body

/**
 * The two name fields and the birthday row, which opens the date picker. Every edit re-runs the
 * confirm rule: a non-blank first name, something changed, and no save running.
 */
@Composable
fun personalDetailsBody(
    innerPadding: PaddingValues,
    uiModel: PersonalDetailsUiModel,
    loading: Boolean,
    firstName: String,
    lastName: String,
    birthdayState: MutableState<Date?>,
    birthday: Date?,
    firstNameState: MutableState<String>,
    lastNameState: MutableState<String>,
    enableConfirmState: MutableState<Boolean>,
    formattedBirthday: String?,
    showDatePicker: MutableState<Boolean>,
    listener: (PersonalDetailsAction) -> Unit
) {
    // Keyed on the three edited values and loading, so the flag is recomputed after every edit and
    // whenever loading changes. firstName, lastName and birthday are the fetched values that dirty
    // compares against.
    LaunchedEffect(firstNameState.value, lastNameState.value, birthdayState.value, loading) {
        // Example: with "Ana" and "Lee" fetched, clearing the first name makes dirty true, but the
        // trimmed first name is empty, so Save stays disabled. Typing "Eva" enables it, unless
        // loading is true.
        val dirty = firstName != firstNameState.value ||
            lastName != lastNameState.value ||
            birthdayState.value != birthday
        enableConfirmState.value = !loading && firstNameState.value.trim().isNotEmpty() && dirty
    }
    Box(modifier = Modifier.fillMaxSize().padding(innerPadding)) {
        // While the fetch runs, only a centred spinner is shown; the fields appear once uiModel
        // leaves Fetching.
        if (uiModel is PersonalDetailsUiModel.Fetching) {
            CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
        } else {
            Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp)) {
                // Both name fields and the birthday row are disabled while loading, so no edit can
                // be made until it ends.
                LabeledTextForm(
                    label = stringResource(R.string.edit_profile_enter_first_name),
                    value = firstNameState.value,
                    enabled = !loading,
                    onValueChange = { firstNameState.value = it }
                )
                LabeledTextForm(
                    label = stringResource(R.string.edit_profile_enter_last_name),
                    value = lastNameState.value,
                    enabled = !loading,
                    onValueChange = { lastNameState.value = it }
                )
                // Tapping the row only sets showDatePicker to true; this body neither shows a
                // picker nor changes birthdayState.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(enabled = !loading) { showDatePicker.value = true }
                        .padding(16.dp)
                ) {
                    Text(
                        text = stringResource(R.string.contact_profile_birthday),
                        color = MaterialTheme.klarnaColors.textNeutral,
                        style = bodyMedium
                    )
                    // The caller supplies formattedBirthday, which this body does not derive from
                    // birthdayState. Without one, the line shows empty text.
                    Text(
                        text = formattedBirthday.orEmpty(),
                        color = MaterialTheme.klarnaColors.textDefault,
                        style = bodyLarge
                    )
                }
            }
            // Drawn last in the Box, so this spinner sits on top of the form while loading.
            if (loading) CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
        }
    }
}

// endregion
