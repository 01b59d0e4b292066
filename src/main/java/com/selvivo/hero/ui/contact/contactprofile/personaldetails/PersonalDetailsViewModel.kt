/*
 * Drives a screen for viewing and editing a contact's first name, last name and birthday. init
 * stores the contact id and starts a fetch. Results go into uiState and the formattedBirthday
 * LiveData. One-off navigation, date-picker and error events go through a small channel, and each
 * error event carries the action to replay. Repository calls run on the injected IO dispatcher
 * inside viewModelScope, so they are cancelled when the ViewModel is cleared.
 */
package com.selvivo.hero.ui.contact.contactprofile.personaldetails

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.feature.time.TimeFormatter
import com.selvivo.hero.entities.contacts.ContactProfile
import com.selvivo.hero.entities.exceptions.HeroError
import com.selvivo.hero.entities.exceptions.HeroException
import com.selvivo.hero.remote.service.retrofit.heroExceptionOrNull
import com.selvivo.hero.ui.contact.contactprofile.ContactsProfileRepository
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
import timber.log.Timber

class PersonalDetailsViewModel @Inject constructor(
    @IO private val coroutineDispatcher: CoroutineDispatcher,
    private val contactProfileRepository: ContactsProfileRepository,
    private val timeFormatter: TimeFormatter
) : ViewModel() {

    /**
     * Set only by init; ConfirmPersonalDetails handled before init throws
     * UninitializedPropertyAccessException.
     */
    lateinit var contactId: String

    private val _uiState = MutableStateFlow<PersonalDetailsUiModel>(
        PersonalDetailsUiModel.Fetching
    )
    val uiState: StateFlow<PersonalDetailsUiModel> = _uiState.asStateFlow()

    /**
     * Buffers one event; trySend does not suspend, so an event sent while one is still unread is
     * dropped.
     */
    private val _uiEventsChannel: Channel<PersonalDetailsUiEvent> = Channel(1)
    val uiEvents: Flow<PersonalDetailsUiEvent> = _uiEventsChannel.receiveAsFlow()

    val loading = MutableLiveData(false)
    val formattedBirthday = MutableLiveData("")

    /**
     * Single entry point for the UI; error events hand their retry action back here.
     */
    fun onAction(action: PersonalDetailsAction) {
        when (action) {
            is PersonalDetailsAction.FetchPersonalDetails -> {
                fetchProfile(action.id)
            }
            is PersonalDetailsAction.BirthdaySelected -> dateSelected(action.date)
            PersonalDetailsAction.Close -> _uiEventsChannel.trySend(PersonalDetailsUiEvent.Close)
            is PersonalDetailsAction.ConfirmPersonalDetails -> updateProfile(
                contactId,
                action.firstName,
                action.lastName,
                action.birthday
            )
            is PersonalDetailsAction.OpenDatePicker -> _uiEventsChannel.trySend(
                PersonalDetailsUiEvent.ShowDatePicker(
                    date = action.date
                )
            )
        }
    }

    /**
     * postValue lets this be called from any thread; the value reaches observers on the main
     * thread.
     */
    private fun dateSelected(date: Date) = formattedBirthday.postValue(
        timeFormatter.toLongDateFormat(date)
    )

    /**
     * Resetting to Fetching first means a repeated init shows loading again rather than the
     * previous contact's details.
     */
    fun init(id: String) {
        _uiState.value = PersonalDetailsUiModel.Fetching
        contactId = id
        onAction(PersonalDetailsAction.FetchPersonalDetails(id))
    }

    private fun fetchProfile(id: String) {
        viewModelScope.launch {
            // A null birthday stays null in both the state and the LiveData rather than becoming
            // an empty string.
            performFetchProfile(id).onSuccess { profile ->
                val birthday = profile.birthday?.let {
                    timeFormatter.toLongDateFormat(it)
                }
                _uiState.value = PersonalDetailsUiModel.ShowPersonalDetails(
                    firstName = profile.firstName,
                    lastName = profile.lastName,
                    birthday = profile.birthday,
                    formattedBirthday = birthday
                )
                formattedBirthday.postValue(birthday)
            }.heroExceptionOrNull()?.let { exception ->
                handleException(
                    PersonalDetailsAction.FetchPersonalDetails(id),
                    exception
                )
            }
        }
    }

    /**
     * Only the repository call moves to the IO dispatcher; the caller resumes in viewModelScope to
     * publish the result.
     */
    private suspend fun performFetchProfile(id: String): Result<ContactProfile> = withContext(coroutineDispatcher) {
        contactProfileRepository.contactProfile(id)
    }

    private fun updateProfile(
        contactId: String,
        firstName: String,
        lastName: String?,
        birthday: Date?
    ) {
        // The flag is set before launching, so it shows even before the coroutine starts. On
        // failure, handleException clears it.
        loading.postValue(true)
        viewModelScope.launch {
            // On success, closing is routed through onAction so it goes through the same event
            // channel as a user-initiated close.
            performUpdateProfile(contactId, firstName, lastName, birthday).onSuccess {
                onAction(PersonalDetailsAction.Close)
            }.heroExceptionOrNull()?.let { exception ->
                handleException(
                    PersonalDetailsAction.ConfirmPersonalDetails(
                        firstName,
                        lastName,
                        birthday
                    ),
                    exception
                )
            }
        }
    }

    private suspend fun performUpdateProfile(
        contactId: String,
        firstName: String,
        lastName: String?,
        birthday: Date?
    ): Result<ContactProfile> = withContext(coroutineDispatcher) {
        contactProfileRepository.updatePersonalDetails(
            contactId,
            firstName,
            lastName,
            birthday
        )
    }

    /**
     * For example, a NoNetworkConnection failure while saving sends ShowNetworkError carrying
     * ConfirmPersonalDetails with the same names and birthday, so a retry resubmits identical
     * input.
     */
    private fun handleException(retryAction: PersonalDetailsAction, exception: HeroException) {
        Timber.e(exception)
        if (exception.error == HeroError.NoNetworkConnection) {
            _uiEventsChannel.trySend(
                PersonalDetailsUiEvent.ShowNetworkError(
                    retryAction
                )
            )
        } else {
            _uiEventsChannel.trySend(PersonalDetailsUiEvent.ShowGenericError(retryAction))
        }
        // Runs for both fetch and update failures, so the loading flag is cleared in every error
        // path.
        loading.postValue(false)
    }
}
