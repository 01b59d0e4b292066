/*
 * Backs the contact list screen by merging a stream of contact results, repository settings and
 * tracking calls into one view state, and turning user actions into one-shot events. `_viewState`
 * holds the filter count, sort type, contacts state, away mode and hidden count. `uiEvents`
 * carries navigation, dialog and error events to the view. Hiding a contact takes two steps:
 * `HideContact` marks the contact as pending, then `ConfirmHideContact` hides it in the repository
 * or `RevertHideContact` puts it back. `FetchData` rereads the options, reloads contacts, the away
 * status and the hidden count, and reports the screen opening once.
 */
package com.selvivo.hero.ui.contact.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.feature.time.TimeFormatter
import com.selvivo.hero.domain.interactor.contact.DeliveryChannelsEnabledUseCase
import com.selvivo.hero.domain.repositories.TrackingRepository
import com.selvivo.hero.domain.usecases.associate.OutOfOfficeChecker
import com.selvivo.hero.entities.contacts.Contact.DeliveryChannelType
import com.selvivo.hero.entities.merchant.product.SortType
import com.selvivo.hero.entities.settings.Settings.DeliveryChannels
import com.selvivo.hero.remote.service.retrofit.heroExceptionOrNull
import com.selvivo.hero.ui.contact.AccessType
import com.selvivo.hero.ui.contact.Badge
import com.selvivo.hero.ui.contact.ContactRepository
import com.selvivo.hero.ui.contact.list.ContactChangesUseCase.DeleteAction
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.rx2.await

class ContactListViewModel @Inject constructor(
    private val timeFormatter: TimeFormatter,
    private val contactChangesUseCase: ContactChangesUseCase,
    private val outOfOfficeChecker: OutOfOfficeChecker,
    private val contactRepository: ContactRepository,
    private val deliveryChannelEnabledUseCase: DeliveryChannelsEnabledUseCase,
    @IO private val ioDispatcher: CoroutineDispatcher,
    private val trackingRepository: TrackingRepository,
) : ViewModel() {

    /**
     * The capacity of 1 means `trySend` never suspends. While one event waits unread, a second
     * `trySend` fails and that event is lost. Because of `receiveAsFlow`, each event reaches only
     * one collector.
     */
    private val _uiEventsChannel = Channel<ContactListViewEvent>(1)
    val uiEvents: Flow<ContactListViewEvent> = _uiEventsChannel.receiveAsFlow()

    /**
     * The initial state comes from the repository's current options. A null sort type falls back
     * to `RELEVANCE`, the same rule that `FetchData` applies.
     */
    private val _viewState = MutableStateFlow(
        ContactListViewState(
            filtersActive = contactRepository.numOfFiltersModified,
            sortType = contactRepository.contactOptions.sortType ?: SortType.RELEVANCE
        )
    )
    val viewState: StateFlow<ContactListViewState> = _viewState.asStateFlow()

    /**
     * Set while the open-contacts report is pending or done, so `trackOpenContacts` sends it at
     * most once per view model.
     */
    private var isTracked = false

    init {
        // Collected in `viewModelScope` for the whole life of the view model. Each emission is a
        // `Result`, and a success replaces the contact list with mapped UI items.
        contactChangesUseCase.contacts().onEach { contactList ->
            if (contactList.isSuccess) {
                val items = contactList.getOrThrow().map { it.contact.toContactListUiItem(timeFormatter) }
                _viewState.update { it.copy(contactsState = ContactsState.Result(items)) }
            }

            // A failure shows an empty result plus a generic error, not a lasting `Loading` state.
            // A failure for which `heroExceptionOrNull` returns null matches neither branch, so
            // the state stays as it was.
            if (contactList.heroExceptionOrNull() != null) {
                _viewState.update { it.copy(contactsState = ContactsState.Result(emptyList())) }
                _uiEventsChannel.trySend(ContactListViewEvent.ShowGenericError)
            }

        }.launchIn(viewModelScope)
    }

    /**
     * Most actions only forward a matching event to the view. The cases below also change state or
     * call the repository.
     */
    fun onViewAction(action: ContactListAction) {
        when (action) {
            ContactListAction.SortClick -> _uiEventsChannel.trySend(ContactListViewEvent.ShowSortMenu)
            is ContactListAction.SortSelected -> onSortSelected(action.sortType)
            ContactListAction.FilterClick -> _uiEventsChannel.trySend(ContactListViewEvent.ShowFilterMenu)
            is ContactListAction.FilterSelected -> onFilterSelected()
            ContactListAction.AwayModeClick -> _uiEventsChannel.trySend(ContactListViewEvent.ShowAwayMode)
            ContactListAction.HiddenLayoutClick -> _uiEventsChannel.trySend(ContactListViewEvent.ShowHiddenContacts)
            ContactListAction.ClickAdd -> onClickAdd()
            ContactListAction.SearchClick -> _uiEventsChannel.trySend(ContactListViewEvent.ShowSearch)
            is ContactListAction.ContactAdded -> _uiEventsChannel.trySend(
                ContactListViewEvent.ShowContactAddedDialog(
                    action.contactName
                )
            )

            is ContactListAction.HideContact -> {
                // No repository call yet: the contact is only marked for deletion in the use case,
                // and the view is asked to confirm.
                contactChangesUseCase.onDelete(DeleteAction.DeleteRequest(action.contactId))
                _uiEventsChannel.trySend(
                    ContactListViewEvent.HiddenContactConfirmation(
                        action.contactId,
                        action.contactName
                    )
                )
            }

            is ContactListAction.ConfirmHideContact -> {
                // On success the pending deletion is completed, the hide is tracked, the hidden
                // count is refreshed and a notification is shown. On failure a try-again dialog is
                // sent.
                viewModelScope.launch {
                    val isSuccess = contactRepository.hideContact(action.contactId)
                    if (isSuccess.isSuccess) {
                        contactChangesUseCase.onDelete(DeleteAction.CompleteDelete(action.contactId))
                        trackingRepository.trackHideContact(action.contactId)
                        getHiddenCounts()
                        _uiEventsChannel.trySend(
                            ContactListViewEvent.ShowHiddenContactNotification(
                                action.contactId,
                                action.contactName
                            )
                        )
                    }

                    // A `Result` is either a success or a failure, so exactly one of the two
                    // branches runs for each hide.
                    if (isSuccess.exceptionOrNull() != null) {
                        _uiEventsChannel.trySend(
                            ContactListViewEvent.ShowTryAgainDialog(
                                action.contactId,
                                action.contactName
                            )
                        )
                    }
                }
            }

            is ContactListAction.RevertHideContact -> {
                // Undoes the `DeleteRequest` made by `HideContact`. The repository is never called
                // on this path.
                contactChangesUseCase.onDelete(DeleteAction.RevertDelete(action.contactId))
            }

            ContactListAction.FetchContacts -> {
                contactChangesUseCase.fetch()
            }

            ContactListAction.FetchData -> {
                // The filter count and sort type are reread from the repository before fetching,
                // so the state matches its current options.
                _viewState.update {
                    it.copy(
                        filtersActive = contactRepository.numOfFiltersModified,
                        sortType = contactRepository.contactOptions.sortType ?: SortType.RELEVANCE
                    )
                }
                fetchData()
            }

            is ContactListAction.ContactClick -> {
                // Only chat, opt-out and reassigned contacts react to a click. Any other access
                // type does nothing.
                when (action.contact.accessType) {
                    AccessType.CHAT -> {
                        // The second argument is true only when the contact's badge is a
                        // `Badge.Count`.
                        trackingRepository.trackOpenContactChat(action.contact.contactId,action.contact.badge is Badge.Count,"Contact Home All")
                        _uiEventsChannel.trySend(ContactListViewEvent.NavigateToChat(action.contact))
                    }

                    AccessType.OPT_OUT -> {
                        trackingRepository.trackContactOptedOutNotification(action.contact.contactId)

                        _uiEventsChannel.trySend(ContactListViewEvent.ShowOptOutBottomSheet(action.contact.nameHighlight.text))
                    }
                    AccessType.REASSIGNED_TO_SOMEONE -> {
                        trackingRepository.trackNoLongerhaveAccessContactNotification(action.contact.contactId)
                        _uiEventsChannel.trySend(ContactListViewEvent.ShowReassignedBottomSheet(action.contact.nameHighlight.text))
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * The list is set to `Loading` before `fetch()` so the view shows progress until the contacts
     * flow in `init` emits a new result.
     */
    private fun onSortSelected(sortType: SortType) {
        _viewState.update {
            it.copy(sortType = sortType, contactsState = ContactsState.Loading)
        }
        contactChangesUseCase.fetch()
    }

    /**
     * The filter count is read again from the repository rather than taken from the action, which
     * carries no data here.
     */
    private fun onFilterSelected() {
        _viewState.update {
            it.copy(
                filtersActive = contactRepository.numOfFiltersModified,
                contactsState = ContactsState.Loading
            )
        }
        contactChangesUseCase.fetch()
    }

    /**
     * Waits on the Rx away check on the IO dispatcher, then stores the result in `awayModeOn`.
     */
    private fun checkIsAway() {
        viewModelScope.launch {
            val isAway = withContext(ioDispatcher) {
                outOfOfficeChecker.isOutOfOffice().await()
            }
            _viewState.update { it.copy(awayModeOn = isAway) }
        }
    }

    /**
     * `count(true)` gives the hidden count. A failed count leaves the old `hiddenCount` in place.
     */
    private fun getHiddenCounts() {
        viewModelScope.launch {
            val count = contactRepository.count(true).getOrNull()
            if (count != null) {
                _viewState.update { it.copy(hiddenCount = count) }
            }
        }
    }

    /**
     * A single enabled channel opens the add screen for that channel. For example, `EmailOnly`
     * sends `ShowAddContactActivity(EMAIL)`. Two or more channels, such as `EmailSMS`, show a
     * bottom sheet to pick one. Any other value, including null, shows a generic error. The `!!`
     * holds because those branches matched a non-null constant.
     */
    private fun onClickAdd(): Job = viewModelScope.launch {
        when (val deliveryChannel = withContext(ioDispatcher) {
            deliveryChannelEnabledUseCase.execute(null).await()
        }) {
            DeliveryChannels.SMSOnly -> _uiEventsChannel.trySend(ContactListViewEvent.ShowAddContactActivity(deliveryChannelType = DeliveryChannelType.SMS))

            DeliveryChannels.EmailOnly -> _uiEventsChannel.trySend(
                ContactListViewEvent.ShowAddContactActivity(
                    deliveryChannelType = DeliveryChannelType.EMAIL
                )
            )

            DeliveryChannels.WhatsAppOnly -> _uiEventsChannel.trySend(
                ContactListViewEvent.ShowAddContactActivity(
                    DeliveryChannelType.WhatsApp
                )
            )

            DeliveryChannels.EmailWhatsAppSMS,
            DeliveryChannels.EmailWhatsApp,
            DeliveryChannels.EmailSMS,
            DeliveryChannels.WhatsAppSMS -> _uiEventsChannel.trySend(
                ContactListViewEvent.ShowAddContactBottomSheet(deliveryChannel!!)
            )

            else -> _uiEventsChannel.trySend(ContactListViewEvent.ShowGenericError)
        }
    }

    /**
     * Contacts are fetched at once, while the away check and hidden count run in order in one
     * coroutine. Opening is tracked only when the hidden count succeeds, and it uses the away
     * value read just before.
     */
    private fun fetchData() {
        contactChangesUseCase.fetch()
        viewModelScope.launch {
            val isAway = withContext(ioDispatcher) {
                outOfOfficeChecker.isOutOfOffice().await()
            }
            _viewState.update { it.copy(awayModeOn = isAway) }

            val hiddenCount = contactRepository.count(true).getOrNull()
            if (hiddenCount != null) {
                _viewState.update { it.copy(hiddenCount = hiddenCount) }
                trackOpenContacts(hiddenCount, isAway)
            }
        }
    }

    // Reports the opening of the contact list only once per view model
    private fun trackOpenContacts(hiddenCount: Int, isAway: Boolean) {
        // isTracked is set before the total count is requested and cleared again if it fails, so
        // a failed count leaves tracking to a later call.
        if (isTracked) return
        isTracked = true
        viewModelScope.launch {
            // false here, against true for the hidden count, gives the second count sent as
            // conversationCount.
            contactRepository.count(false).getOrNull().also { isTracked = it != null }?.let { count ->
                trackingRepository.trackOpenContacts(
                    route = "Home Page",
                    type = "In Store",
                    conversationCount = count,
                    hiddenCount = hiddenCount,
                    away = isAway
                )
            }
        }
    }
}
