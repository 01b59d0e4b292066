/*
 * Renders a screen for editing a person's first name, last name and birthday. The stateful
 * PersonalDetails reads the view model's state flow, loading LiveData and formatted birthday, and
 * passes them to the stateless overload with viewModel::onAction as the listener. A LaunchedEffect
 * collects one-off events, and onUiEvent turns them into calls on the hosting BaseActivity. The
 * stateless overload keeps editable copies of the three fields, seeded from the model, and shares
 * them with the top bar, the body and a date picker.
 */
package com.selvivo.hero.ui.contact.contactprofile.personaldetails

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import com.selvivo.hero.ui.compose.AppTheme
import com.selvivo.hero.ui.compose.klarnaColors
import com.selvivo.hero.ui.compose.component.MaterialDatePicker
import com.selvivo.hero.ui.library.base.BaseActivity
import com.selvivo.hero.ui.library.dialog.NoInternetRetryDialog
import com.selvivo.hero.ui.library.extensions.closeActivity
import java.util.Date
import kotlinx.coroutines.flow.collectLatest

@Composable
fun PersonalDetails(
    viewModel: PersonalDetailsViewModel
) {
    // The cast yields null when the context is not a BaseActivity, and every branch of onUiEvent
    // then does nothing.
    val baseActivity = LocalContext.current as? BaseActivity

    // Keyed on Unit, so collection starts once when the screen enters composition and is cancelled
    // when it leaves.
    LaunchedEffect(Unit){ viewModel.uiEvents.collectLatest {onUiEvent(it, baseActivity, viewModel::onAction)}}
    PersonalDetails(
        viewModel.uiState.collectAsState().value,
        viewModel.loading.observeAsState().value ?: false,
        formattedBirthday = viewModel.formattedBirthday.observeAsState().value,
        listener = viewModel::onAction
    )
}

fun onUiEvent(
    uiEvent: PersonalDetailsUiEvent,
    baseActivity: BaseActivity?,
    onAction: (PersonalDetailsAction) -> Unit
) {
    when (uiEvent) {
        PersonalDetailsUiEvent.Close -> {
            baseActivity?.closeActivity()
        }
        // The screen opens its own date picker from its birthday row.
        is PersonalDetailsUiEvent.ShowDatePicker -> Unit
        is PersonalDetailsUiEvent.ShowGenericError -> {
            // Retry sends the event's retryAction back to the view model, and dismissing does
            // nothing.
            baseActivity?.showGenericErrorWithCallbacks({ onAction(uiEvent.retryAction) }, { })
        }
        is PersonalDetailsUiEvent.ShowNetworkError -> {
            baseActivity?.supportFragmentManager?.let {
                // Both dialog callback parameters are ignored, and the second callback does
                // nothing.
                NoInternetRetryDialog.show(it, { _, _ ->
                    onAction(uiEvent.retryAction)
                }, { _, _ -> })
            }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PersonalDetails(
    uiModel: PersonalDetailsUiModel,
    loading: Boolean = false,
    formattedBirthday: String? = null,
    listener: (PersonalDetailsAction) -> Unit
) {
    // Any model other than ShowPersonalDetails yields empty names and Date(-1) as the birthday.
    val firstName = if (uiModel is PersonalDetailsUiModel.ShowPersonalDetails) uiModel.firstName else ""
    val lastName = (uiModel as? PersonalDetailsUiModel.ShowPersonalDetails)?.lastName ?: ""
    val birthday = if (uiModel is PersonalDetailsUiModel.ShowPersonalDetails) uiModel.birthday else Date(-1)

    // Keyed on the model value, so a new first name from the model resets this edit and discards
    // what the user typed.
    val firstNameState = remember(firstName) { mutableStateOf(firstName) }
    val lastNameState = remember(lastName) { mutableStateOf(lastName) }
    val birthdayState = remember(birthday) { mutableStateOf(birthday) }

    // Confirm needs a non-blank first name and at least one changed field
    fun enableConfirm(): Boolean {
        // For example, editing "Jane" to "Jane " marks the form changed, and the trimmed name is
        // still non-empty, so confirm is enabled.
        val dirty=
            firstName != firstNameState.value ||
                    lastName != lastNameState.value ||
                    birthdayState.value != birthday

        return !loading &&
                firstNameState.value.trim().isNotEmpty()
                && dirty
    }

    // With no keys, this holds its first-composition result until something writes it. The body
    // receives the MutableState, while the top bar gets only its current value.
    val enableConfirmState = remember {
        mutableStateOf(
        enableConfirm()
    )}

    val showDatePicker = remember {
        mutableStateOf(
            false
        )
    }
    if (showDatePicker.value) {
        MaterialDatePicker(selectableDates = object : SelectableDates {
            override fun isSelectableDate(utcTimeMillis: Long): Boolean {
                // Only instants at or before the current time are selectable, so future birthdays
                // are blocked.
                return utcTimeMillis <= System.currentTimeMillis()
            }
        },
            onDismiss = remember(showDatePicker) {
                {
                    showDatePicker.value = false
                }
            },
            onDateSelected = remember(showDatePicker, birthdayState, listener) {
                {
                    showDatePicker.value = false
                    // The local birthday is updated before the listener runs, so the top bar's
                    // change check already sees the new date.
                    birthdayState.value = it
                    listener(PersonalDetailsAction.BirthdaySelected(it))
                }
            }
        )
    }

    Surface(color = MaterialTheme.klarnaColors.background) {
        Scaffold(topBar = {
            personalDetailsTopBar(
                listener,
                enableConfirmState.value,
                birthdayState,
                birthday,
                firstNameState,
                lastNameState
            )
        }, content = { innerPadding ->
            personalDetailsBody(
                innerPadding = innerPadding,
                uiModel = uiModel,
                loading = loading,
                firstName = firstName,
                lastName = lastName,
                birthdayState = birthdayState,
                birthday = birthday,
                firstNameState = firstNameState,
                lastNameState = lastNameState,
                enableConfirmState = enableConfirmState,
                formattedBirthday = formattedBirthday,
                showDatePicker = showDatePicker,
                listener = listener
            )
        })
    }
}

@Preview(showBackground = true, showSystemUi = true)
@Composable
fun PersonalDetailsPreview() {
    // The preview uses sample names and birthday with a listener that ignores every action.
    val listener: (PersonalDetailsAction) -> Unit = {}
    AppTheme {
        PersonalDetails(
            PersonalDetailsUiModel.ShowPersonalDetails(
                "Jane",
                "Doe",
                formattedBirthday = "18/03/1987"
            ),
            listener = listener
        )
    }
}
