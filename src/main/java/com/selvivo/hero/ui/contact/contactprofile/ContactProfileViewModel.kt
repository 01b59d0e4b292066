/*
 * Drives the contact profile screen. init stores the contact id and may put up a header-only
 * FetchingWithName state built from the caller's name and channel; it then starts a load through
 * onAction. loadProfile runs the repository call on the injected IO dispatcher and resumes on
 * viewModelScope's dispatcher. A success becomes ShowProfile through toProfileData. A failure that
 * yields a HeroException goes to handleException, which sends an error event carrying the load
 * action so it can be retried. uiState holds the latest screen model, and uiEvents carries the
 * one-off navigation and error events sent by onAction and handleException.
 */
package com.selvivo.hero.ui.contact.contactprofile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvivo.hero.R
import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.feature.time.TimeFormatter
import com.selvivo.hero.entities.contacts.Contact
import com.selvivo.hero.entities.contacts.ContactProfile
import com.selvivo.hero.entities.exceptions.HeroError
import com.selvivo.hero.entities.exceptions.HeroException
import com.selvivo.hero.remote.service.retrofit.heroExceptionOrNull
import com.selvivo.hero.ui.library.extensions.initial
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The IO-qualified dispatcher is used only to wrap the repository call, so the fetch runs on it
 * while every uiState write happens back in viewModelScope.
 */
class ContactProfileViewModel @Inject constructor(
    @IO private val coroutineDispatcher: CoroutineDispatcher,
    private val contactProfileRepository: ContactsProfileRepository,
    private val timeFormatter: TimeFormatter
) : ViewModel() {
    // Set through init before any action that reads it.
    lateinit var contactId: String

    /**
     * Starts as Fetching, so the screen shows a loading state until init sets FetchingWithName or
     * the first fetch succeeds.
     */
    private val _uiState = MutableStateFlow<ContactProfileUiModel>(ContactProfileUiModel.Fetching)
    val uiState: StateFlow<ContactProfileUiModel> = _uiState.asStateFlow()

    // Same delivery as the notes screen: one pending event is kept, each goes to one collector.
    private val _uiEventsChannel = Channel<ContactProfileUiEvent>(1)
    /**
     * While nothing collects, an event waits in the channel's single slot. Any further trySend
     * then returns a failed result, and the callers here do not check it.
     */
    val uiEvents: Flow<ContactProfileUiEvent> = _uiEventsChannel.receiveAsFlow()

    /**
     * With a first name the header is drawn at once from the given name and channel, and the
     * rest follows when the profile is fetched.
     */
    fun init(
        contactId: String,
        firstName: String?,
        lastName: String?,
        deliveryChannelType: Contact.DeliveryChannelType?
    ) {
        this.contactId = contactId
        // Without a first name the state stays Fetching, so no header is drawn until the fetch
        // succeeds.
        if (firstName != null) {
            val name = fullName(firstName, lastName)
            // A missing channel falls back to the SMS icon, and the menu entries carry no time or
            // counts yet. toProfileData replaces all of this once the profile arrives.
            _uiState.value = ContactProfileUiModel.FetchingWithName(
                ProfileData(
                    initials = firstName.initial() + lastName.initial(),
                    name = name,
                    deliveryChannelIcon = channelIcon(deliveryChannelType ?: Contact.DeliveryChannelType.SMS),
                    menuItems1 = listOf(reminders(contactId = contactId, name = name)),
                    menuItems2 = listOf(tags(contactId = contactId), notes(contactId = contactId), personalDetails(contactId = contactId))
                )
            )
        }
        // The load always runs, whether or not the early header was set.
        onAction(ContactProfileAction.LoadProfile(contactId))
    }

    fun onAction(action: ContactProfileAction) {
        // Click actions only forward their own data as events, and navigation happens wherever
        // uiEvents is collected. Only LoadProfile reaches the repository or changes uiState.
        when (action) {
            is ContactProfileAction.LoadProfile -> loadProfile(action)
            is ContactProfileAction.NotesClicked -> _uiEventsChannel.trySend(ContactProfileUiEvent.ShowNotes(action.contactId))
            is ContactProfileAction.TagsClicked -> _uiEventsChannel.trySend(ContactProfileUiEvent.ShowTags(action.contactId))
            is ContactProfileAction.PersonalDetailsClicked ->
                _uiEventsChannel.trySend(ContactProfileUiEvent.ShowPersonalDetails(action.contactId))
            is ContactProfileAction.RemindersClicked ->
                _uiEventsChannel.trySend(ContactProfileUiEvent.ShowReminders(action.contactId, action.name))
            ContactProfileAction.Close -> _uiEventsChannel.trySend(ContactProfileUiEvent.Close)
            ContactProfileAction.None -> Unit // Do nothing
        }
    }

    // A profile already on screen stays there while it is fetched again.
    private fun loadProfile(action: ContactProfileAction.LoadProfile) {
        viewModelScope.launch {
            // The call yields a Result. On failure heroExceptionOrNull supplies the HeroException
            // to report; when it yields null, no event is sent and the state is left as it was.
            withContext(coroutineDispatcher) { contactProfileRepository.contactProfile(action.contactId) }
                .onSuccess { _uiState.value = ContactProfileUiModel.ShowProfile(it.toProfileData()) }
                .heroExceptionOrNull()
                ?.let { handleException(action, it) }
        }
    }

    /**
     * The failed action travels in the event, so the screen can pass it back to onAction to retry.
     */
    private fun handleException(retryAction: ContactProfileAction, exception: HeroException) {
        // Only NoNetworkConnection gets its own event; every other HeroError maps to the generic
        // error.
        val event = when (exception.error) {
            HeroError.NoNetworkConnection -> ContactProfileUiEvent.ShowNetworkError(retryAction)
            else -> ContactProfileUiEvent.ShowGenericError(retryAction)
        }
        _uiEventsChannel.trySend(event)
    }

    // The reminders entry shows the next upcoming reminder and how many are upcoming.
    private fun ContactProfile.toProfileData(): ProfileData {
        val name = fullName(firstName, lastName)
        val now = Date()
        // Only reminders dated strictly after now count, so one due at this instant or earlier is
        // left out. For example, one reminder from yesterday and two still to come give
        // numberOfReminders 2. The first of the two, in Reminder's own sort order, supplies the
        // time.
        val upcoming = reminders.filter { it.date.after(now) }.sorted()
        return ProfileData(
            initials = firstName.initial() + lastName.initial(),
            name = name,
            deliveryChannelIcon = channelIcon(deliveryChannelType),
            acquisitionType = acquisitionType,
            addedDate = timeFormatter.toMonthYearFormat(acquisitionDate),
            metrics = metrics,
            menuItems1 = listOf(
                reminders(
                    contactId = id,
                    name = name,
                    time = upcoming.firstOrNull()?.let { timeFormatter.asReminder(it.date) },
                    numberOfReminders = upcoming.size
                )
            ),
            menuItems2 = listOf(
                tags(contactId = id, tags = tags),
                notes(contactId = id, numberOfNotes = notes.size),
                personalDetails(contactId = id)
            )
        )
    }

    /**
     * listOfNotNull drops a null last name, and trim removes the trailing space an empty one
     * leaves. "Ana" with "Lee" gives "Ana Lee", "Ana" with "" gives "Ana", and "Ana" with null
     * gives "Ana".
     */
    private fun fullName(firstName: String, lastName: String?) =
        listOfNotNull(firstName, lastName).joinToString(" ").trim()

    /**
     * The when has no else branch, so a new delivery channel value will not compile until it is
     * given an icon here.
     */
    private fun channelIcon(deliveryChannelType: Contact.DeliveryChannelType) = when (deliveryChannelType) {
        Contact.DeliveryChannelType.SMS -> R.drawable.ic_contact_profile_sms
        Contact.DeliveryChannelType.EMAIL -> R.drawable.ic_filter_contact_email
        Contact.DeliveryChannelType.WhatsApp -> R.drawable.ic_filter_contact_whatsapp
    }
}
