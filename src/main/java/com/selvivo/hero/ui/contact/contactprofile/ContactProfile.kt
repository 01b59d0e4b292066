/*
 * Shows a contact's profile screen and turns the view model's one-off events into screen launches,
 * dialogs or closing the activity. The stateful ContactProfile reads uiState as Compose state and,
 * for as long as it stays composed, collects uiEvents and passes each one to onUiEvent together
 * with the hosting BaseActivity. Drawing is done by the stateless ContactProfile overload, which
 * hands the state and the onAction callback to the top bar and content builders. Profile stacks
 * the contact details, the metrics and two menu groups. Dialog callbacks send actions back into
 * viewModel.onAction, so user choices after an error go back to the view model.
 */
package com.selvivo.hero.ui.contact.contactprofile

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.selvivo.hero.R
import com.selvivo.hero.entities.contacts.Contact
import com.selvivo.hero.entities.contacts.Metrics
import com.selvivo.hero.ui.compose.AppTheme
import com.selvivo.hero.ui.contact.contactprofile.notes.ContactNotesActivity
import com.selvivo.hero.ui.contact.contactprofile.personaldetails.PersonalDetailsActivity
import com.selvivo.hero.ui.contact.contactprofile.reminders.RemindersActivity
import com.selvivo.hero.ui.contact.tag.ContactTagActivity
import com.selvivo.hero.ui.library.base.BaseActivity
import com.selvivo.hero.ui.library.dialog.NoInternetRetryDialog
import com.selvivo.hero.ui.library.extensions.closeActivity
import kotlinx.coroutines.flow.collectLatest

@Composable
fun ContactProfile(
    viewModel: ContactProfileViewModel
) {
    // collectAsState recomposes this screen every time uiState emits a new model.
    val uiState by viewModel.uiState.collectAsState()
    val context = LocalContext.current
    // The as? cast gives null when the context is not a BaseActivity, for example in a preview,
    // and then every branch of onUiEvent does nothing.
    val baseActivity = context as? BaseActivity

    // Keyed on Unit, the collection starts once and is not restarted on recomposition. It is
    // cancelled only when ContactProfile leaves the composition, so events sent after that are not
    // handled here.
    LaunchedEffect(Unit) {
        viewModel.uiEvents.collectLatest {
            onUiEvent(it, baseActivity, viewModel::onAction)
        }
    }

    // The view model's onAction is passed down as a function reference, so every user action in
    // the stateless tree goes back to it.
    ContactProfile(uiState = uiState, onAction = viewModel::onAction)
}

// Routes one-off UI events to the hosting activity; does nothing without one.
private fun onUiEvent(
    uiEvent: ContactProfileUiEvent,
    baseActivity: BaseActivity?,
    onAction: (ContactProfileAction) -> Unit
) {
    when (uiEvent) {
        is ContactProfileUiEvent.ShowNotes -> baseActivity?.let {
            ContactNotesActivity.start(
                context = it,
                contactId = uiEvent.contactId
            )
        }
        is ContactProfileUiEvent.ShowPersonalDetails -> baseActivity?.let {
            PersonalDetailsActivity.start(
                context = baseActivity,
                contactId = uiEvent.contactId
            )
        }
        is ContactProfileUiEvent.ShowReminders -> baseActivity?.let {
            RemindersActivity.start(
                context = it,
                contactId = uiEvent.contactId,
                name = uiEvent.name
            )
        }
        is ContactProfileUiEvent.ShowTags -> baseActivity?.let {
            ContactTagActivity.start(
                context = baseActivity,
                contactId = uiEvent.contactId
            )
        }
        is ContactProfileUiEvent.ShowNetworkError -> {
            // The dialog needs a FragmentManager. The first callback replays the retryAction
            // carried by the event, and the second sends Close, so either choice goes back through
            // the view model.
            baseActivity?.supportFragmentManager?.let { fragmentManager ->
                NoInternetRetryDialog.show(
                    fragmentManager,
                    { _, _ -> onAction(uiEvent.retryAction) },
                    { _, _ -> onAction(ContactProfileAction.Close) }
                )
            }
        }
        is ContactProfileUiEvent.ShowGenericError -> baseActivity?.showGenericErrorWithCallbacks(
            confirm = {
                onAction(uiEvent.retryAction)
            },
            cancel = {
                onAction(ContactProfileAction.Close)
            }
        )
        // Close is matched without is, so it is compared by equality rather than by type.
        ContactProfileUiEvent.Close -> baseActivity?.let {
            it.closeActivity()
        }
    }
}

@Composable
fun ContactProfile(
    uiState: ContactProfileUiModel,
    onAction: (ContactProfileAction) -> Unit
) {
    // The Surface fills the screen behind the Scaffold and gives it a background.
    Surface(modifier = Modifier.fillMaxSize()) {
        // contactProfileTopBar and contactProfileContent are called during this composition, and
        // their results fill the Scaffold's topBar and content slots. Both receive the same
        // onAction.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = contactProfileTopBar(onAction = onAction),
            content = contactProfileContent(uiState = uiState, onAction = onAction)
        )
    }
}

/**
 * Profile wraps its children in no layout of its own, so the caller's layout decides where they
 * go.
 */
@Composable
fun Profile(
    initials: String,
    name: String,
    deliveryChannelIcon: Int,
    acquisitionType: Contact.AcquisitionType?,
    languages: List<String>,
    addedDate: String?,
    metrics: Metrics?,
    menuItems1: List<ContactProfileItem>,
    menuItems2: List<ContactProfileItem>,
    onAction: (ContactProfileAction) -> Unit
) {
    ContactDetails(
        initials = initials,
        name = name,
        deliveryChannelIcon = deliveryChannelIcon,
        acquisitionType = acquisitionType,
        languages = languages,
        addedDate = addedDate
    )
    // Each section is followed by a 16dp spacer, including the last one, which leaves a gap at the
    // bottom.
    Spacer(modifier = Modifier.height(16.dp))
    ContactMetrics(metrics = metrics)
    Spacer(modifier = Modifier.height(16.dp))
    // The two menu lists are shown as separate groups with a gap between them, and both report
    // taps through the same onAction.
    ContactMenuItems(items = menuItems1, onAction = onAction)
    Spacer(modifier = Modifier.height(16.dp))
    ContactMenuItems(items = menuItems2, onAction = onAction)
    Spacer(modifier = Modifier.height(16.dp))
}

@Preview
@Composable
fun ContactProfileFetchingPreview() {
    // Every branch is empty, so the previews ignore all actions.
    val actionListener: (ContactProfileAction) -> Unit = { action ->
        when (action) {
            ContactProfileAction.Close -> {}
            else -> {}
        }
    }

    AppTheme {
        // Fetching carries no profile data, so this preview shows the screen before any contact
        // fields are known.
        ContactProfile(uiState = ContactProfileUiModel.Fetching, actionListener)
    }
}

@Preview
@Composable
fun ContactProfileFetchingWithNamePreview() {
    val actionListener: (ContactProfileAction) -> Unit = { action ->
        when (action) {
            ContactProfileAction.Close -> {}
            else -> {}
        }
    }

    AppTheme {
        // This ProfileData leaves out the acquisition type, added date and metrics, so the preview
        // shows a profile that is only partly loaded.
        ContactProfile(uiState = ContactProfileUiModel.FetchingWithName(
            profile = ProfileData(
                initials = "JE",
                name = "Jordan Ellis",
                deliveryChannelIcon = R.drawable.ic_contact_profile_sms,
                menuItems1 = listOf(
                    reminders(
                        contactId = "id",
                        name = "Casey"
                    )
                ),
                menuItems2 = listOf(
                    tags(
                        contactId = "contact id"
                    ),
                    notes(
                        contactId = "id"
                    ),
                    personalDetails(
                        contactId = "id"
                    )
                )
            )
        ), actionListener)
    }
}

@Preview
@Composable
fun ContactProfileDisplayProfilePreview() {
    val actionListener: (ContactProfileAction) -> Unit = { action ->
        when (action) {
            ContactProfileAction.Close -> {}
            else -> {}
        }
    }

    AppTheme {
        // This ProfileData fills every field, including a reminder with a time and a count of 1
        // and notes with a count of 3, so each part of the screen has content to show.
        ContactProfile(uiState = ContactProfileUiModel.ShowProfile(
            profile = ProfileData(
                initials = "JE",
                name = "Jordan Ellis",
                deliveryChannelIcon = R.drawable.ic_contact_profile_sms,
                acquisitionType = Contact.AcquisitionType.LiveChat,
                addedDate = "Added online April 2022",
                metrics = Metrics(
                    total = "$100",
                    aov = "$50",
                    count = "12"
                ),
                menuItems1 = listOf(
                    reminders(
                        contactId = "id",
                        name = "Casey",
                        time = "4 Jan - 3:30 PM",
                        numberOfReminders = 1
                    )
                ),
                menuItems2 = listOf(
                    notes(
                        contactId = "id",
                        numberOfNotes = 3
                    ),
                    personalDetails(
                        contactId = "id"
                    )
                )
            )
        ), actionListener)
    }
}
