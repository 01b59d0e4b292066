/*
 * Backs a contact's reminders screen. It loads the contact profile through the repository, splits
 * the reminders into upcoming and past lists, and drives the create, edit and delete flows. The UI
 * sends every input through onAction. Results come back as the uiState StateFlow, as one-off
 * events on a single-slot channel, and as LiveData for loading, the picked date and the repeat
 * type. Server calls run on the injected IO dispatcher; after a successful create, edit or delete,
 * a second action arms or cancels the local alarm through ReminderManager before the list is
 * shown.
 */
package com.selvivo.hero.ui.contact.contactprofile.reminders

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.extensions.firstNonMatchingItem
import com.selvivo.hero.domain.extensions.isNotNull
import com.selvivo.hero.domain.feature.time.TimeFormatter
import com.selvivo.hero.domain.usecases.ReminderManager
import com.selvivo.hero.entities.contacts.Reminder
import com.selvivo.hero.entities.exceptions.HeroError
import com.selvivo.hero.entities.exceptions.HeroException
import com.selvivo.hero.remote.service.retrofit.heroExceptionOrNull
import com.selvivo.hero.ui.contact.contactprofile.ContactsProfileRepository
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import timber.log.Timber

class RemindersViewModel @Inject constructor(
  @IO private val coroutineDispatcher: CoroutineDispatcher,
  private val contactProfileRepository: ContactsProfileRepository,
  private val timeFormatter: TimeFormatter,
  private val reminderManager: ReminderManager
) : ViewModel() {

  companion object {

    /**
     * Fixed list of the five repeat choices in this order; the mapping in openEditReminder covers
     * the same five values.
     */
    val repeatTypes = listOf(
      RepeatTypeItem.DoNotRepeat,
      RepeatTypeItem.EveryDay,
      RepeatTypeItem.EveryWeek,
      RepeatTypeItem.EveryMonth,
      RepeatTypeItem.EveryYear
    )
  }

  /**
   * Set only by init; reading it earlier throws UninitializedPropertyAccessException, so fetch,
   * create, edit and delete all depend on init having run first.
   */
  lateinit var contactId: String
  lateinit var name: String

  /**
   * Scroll and pager position reported by the UI through onAction; they are copied into each
   * ShowReminders model so a rebuilt list opens where the user left it.
   */
  var firstVisibleItemIndex = 0
  var firstVisibleItemOffset = 0
  var initialPage = 0

  /**
   * Last list passed to showReminders, null until the first successful load. createReminder
   * compares the server's new list against it, and BackPressed redisplays it without a network
   * call.
   */
  private var reminders: List<Reminder>? = null

  /**
   * Starts at Fetching so the screen shows a loading state until init's refresh produces a list.
   */
  private val _uiState: MutableStateFlow<RemindersState> = MutableStateFlow(
    RemindersState.ListState(ReminderUiModel.Fetching)
  )
  val uiState: StateFlow<RemindersState> = _uiState.asStateFlow()

  /**
   * Capacity 1 with trySend means senders never suspend, but while one event waits uncollected, a
   * further trySend fails and that event is not delivered. receiveAsFlow hands each event to a
   * single collector.
   */
  private val _uiEventsChannel = Channel<ReminderUiEvent>(1)
  val uiEvents = _uiEventsChannel.receiveAsFlow()
  /**
   * These are updated with postValue, so observers see changes asynchronously on the main thread,
   * unlike _uiState, which is assigned directly.
   */
  val loading = MutableLiveData(false)
  val selectedDate = MutableLiveData("")
  val currentRepeatType = MutableLiveData<RepeatTypeItem>(RepeatTypeItem.DoNotRepeat)

  fun onAction(action: ReminderAction) {
    when (action) {
      is ReminderAction.Refresh -> refresh(action.showFetching)
      is ReminderAction.SetNewReminderAlarm -> setReminderAlarm(action)
      is ReminderAction.DeleteReminderAlarm -> deleteReminderAlarm(action)
      is ReminderAction.DateSelected -> dateSelected(action.date)
      is ReminderAction.RepeatTypeSelected -> currentRepeatType.postValue(action.repeatTypeItem)
      is ReminderAction.ConfirmCreateReminder -> createReminder(contactId, action)
      is ReminderAction.ConfirmEditReminder -> editReminder(contactId, action)
      is ReminderAction.DeleteReminder -> deleteReminder(contactId, action)
      is ReminderAction.EditReminderClicked -> openEditReminder(action.reminder)
      ReminderAction.FetchReminders -> fetchReminders(contactId)
      ReminderAction.OpenCreateReminder -> openCreateReminder()
      ReminderAction.OpenRepeatType -> _uiEventsChannel.trySend(ReminderUiEvent.ShowRepeatTypeDialog)
      // Leaving create or edit reuses the cached list if one was loaded, else reloads with the
      // Fetching state.
      ReminderAction.BackPressed -> if (reminders.isNotNull()) showReminders(reminders!!) else refresh(true)
      ReminderAction.Close -> _uiEventsChannel.trySend(ReminderUiEvent.Close)
      is ReminderAction.PagerIndexUpdated -> initialPage = action.index
      is ReminderAction.ListScrollIndexUpdated -> firstVisibleItemIndex = action.index
      is ReminderAction.ListScrollOffsetUpdated -> firstVisibleItemOffset = action.offset
    }
  }

  private fun openEditReminder(reminder: Reminder) {
    loading.postValue(false)
    // Exhaustive when over the enum; adding a RepeatType stops compilation here until it is
    // mapped.
    val repeatTypeItem = when (reminder.whenToRepeat) {
      Reminder.RepeatType.DO_NOT_REPEAT -> RepeatTypeItem.DoNotRepeat
      Reminder.RepeatType.EVERY_DAY -> RepeatTypeItem.EveryDay
      Reminder.RepeatType.EVERY_WEEK -> RepeatTypeItem.EveryWeek
      Reminder.RepeatType.EVERY_MONTH -> RepeatTypeItem.EveryMonth
      Reminder.RepeatType.EVERY_YEAR -> RepeatTypeItem.EveryYear
    }
    // For a reminder taken from a shown list, formattedDate was filled in by formatReminders from
    // its next occurrence, so the form shows that date.
    selectedDate.postValue(reminder.formattedDate)
    currentRepeatType.postValue(repeatTypeItem)
    _uiState.value = RemindersState.EditState(reminder)
  }

  private fun openCreateReminder() {
    loading.postValue(false)
    selectedDate.postValue("")
    currentRepeatType.postValue(RepeatTypeItem.DoNotRepeat)
    _uiState.value = RemindersState.CreateState
  }

  fun init(id: String, name: String) {
    contactId = id
    this.name = name
    onAction(ReminderAction.Refresh())
  }

  fun refresh(showFetching: Boolean) {
    fetchReminders(contactId, showFetching)
  }

  /**
   * The default showFetching of true covers FetchReminders retries, while refresh(false) keeps the
   * current list visible during the reload. On failure a HeroException is reported with
   * FetchReminders as the retry action.
   */
  private fun fetchReminders(id: String, showFetching: Boolean = true) {
    if (showFetching) {
      _uiState.value = RemindersState.ListState(ReminderUiModel.Fetching)
    }
    viewModelScope.launch {
      val result = performFetchProfile(id)
      result.getOrNull()?.let {
        showReminders(it.reminders)
      }
      result.heroExceptionOrNull()?.let {
        handleException(ReminderAction.FetchReminders, it)
      }
    }
  }

  private fun showReminders(reminders: List<Reminder>) {
    // Mutates each item in place, so nextDate used below is already the computed next occurrence.
    formatReminders(reminders)
    val now = Date()
    // With now at 10:00 and next dates of 09:00, 12:00 and tomorrow 08:00, upcoming is 12:00 then
    // tomorrow 08:00, sorted ascending, and past is 09:00, kept in server order. A next date
    // exactly equal to now falls in neither list.
    val upcomingReminders = reminders
      .filter { it.nextDate.after(now) }
      .sortedBy { it.nextDate }
    val passedAndTodayReminders = reminders
      .filter { it.nextDate.before(now) }
    val state = if (
      upcomingReminders.isEmpty()
      && passedAndTodayReminders.isEmpty()
    ) {
      ReminderUiModel.EmptyReminders
    } else {
      ReminderUiModel.ShowReminders(
        upcoming = upcomingReminders,
        past = passedAndTodayReminders,
        initialPage = initialPage,
        firstVisibleItemIndex = firstVisibleItemIndex,
        firstVisibleItemOffset = firstVisibleItemOffset
      )
    }
    _uiState.value = RemindersState.ListState(state)
    this.reminders = reminders
  }

  private fun dateSelected(date: Date?) {
    if (date != null) {
      val formattedDate = timeFormatter.asReminder(date)
      selectedDate.postValue(formattedDate)
    } else {
      selectedDate.postValue("")
    }
  }

  private fun createReminder(
    id: String,
    action: ReminderAction.ConfirmCreateReminder
  ) {
    // If date is before now, this has to return
    if (action.date.before(Date())) {
      // Rejected before the loading flag or any network call; for example, a date one minute ago
      // yields only this error event.
      _uiEventsChannel.trySend(ReminderUiEvent.ShowDateCannotBeInPastError)
      return
    }
    loading.postValue(true)
    viewModelScope.launch {
      val result = performCreateReminder(id, action.text, action.date, action.repeatType)
      if (result.isSuccess) {
        val contactProfile = result.getOrThrow()
        val reminders = contactProfile.reminders
        for (item in reminders) {
          item.contactId = contactId
          item.contactName = name
        }
        // The alarm target is whatever firstNonMatchingItem returns for the new list against the
        // cached one. If it returns null, the list is shown and no alarm is armed.
        val reminderToSetAlarm = firstNonMatchingItem(
          list1 = reminders,
          list2 = this@RemindersViewModel.reminders.orEmpty()
        )
        if (reminderToSetAlarm.isNotNull()) {
          // Routed through onAction so that a failed alarm reports SetNewReminderAlarm as the
          // retry action, which repeats only the alarm step and not the server create.
          onAction(
            ReminderAction.SetNewReminderAlarm(
              reminder = reminderToSetAlarm!!,
              reminders = reminders
            )
          )
        } else {
          showReminders(reminders)
        }
      }
      result.heroExceptionOrNull()?.let {
        handleException(action, it)
      }
    }
  }

  private fun setReminderAlarm(action: ReminderAction.SetNewReminderAlarm) {
    viewModelScope.launch {
      try {
        // Runs on the IO dispatcher; the list is shown only if arming returns without throwing,
        // otherwise the generic error carries this same action for a retry.
        performSetReminderAlarm(action.reminder)
        showReminders(action.reminders)
      } catch (e: Exception) {
        loading.postValue(false)
        _uiEventsChannel.trySend(ReminderUiEvent.ShowGenericError(action))
      }
    }
  }

  private fun deleteReminderAlarm(action: ReminderAction.DeleteReminderAlarm) {
    viewModelScope.launch {
      try {
        performDeleteReminderAlarm(action.reminder)
        // By now the server has already deleted the reminder; the list from its response is shown
        // only once the local alarm is cancelled.
        showReminders(action.reminders)
      } catch (e: Exception) {
        loading.postValue(false)
        _uiEventsChannel.trySend(ReminderUiEvent.ShowGenericError(action))
      }
    }
  }

  private suspend fun performSetReminderAlarm(reminder: Reminder) = withContext(coroutineDispatcher) {
    reminderManager.createReminder(reminder)
  }

  private suspend fun performDeleteReminderAlarm(reminder: Reminder) = withContext(coroutineDispatcher) {
    reminderManager.deleteReminder(reminder)
  }

  private fun editReminder(
    id: String,
    action: ReminderAction.ConfirmEditReminder
  ) {
    // If date is before now AND it's not repeating, this has to return
    if (
      action.repeatType == Reminder.RepeatType.DO_NOT_REPEAT
      && action.reminderDate.before(Date())
    ) {
      _uiEventsChannel.trySend(ReminderUiEvent.ShowDateCannotBeInPastError)
      return
    }
    loading.postValue(true)
    viewModelScope.launch {
      val result = performEditReminder(
        contactId = id,
        reminderId = action.reminderId,
        title = action.reminderText,
        date = action.reminderDate,
        repeatType = action.repeatType
      )
      if (result.isSuccess) {
        val contactProfile = result.getOrThrow()
        val reminders = contactProfile.reminders
        // As on create: the alarm is armed with the contact before showReminders fills it in.
        for (item in reminders) {
          item.contactId = contactId
          item.contactName = name
        }
        // The edited reminder must appear in the server's response, since first throws
        // NoSuchElementException otherwise.
        val reminderToSetAlarm = reminders.first { it.id == action.reminderId }
        onAction(
          ReminderAction.SetNewReminderAlarm(
            reminder = reminderToSetAlarm,
            reminders = reminders
          )
        )
      }
      result.heroExceptionOrNull()?.let {
        handleException(action, it)
      }
    }
  }

  private fun deleteReminder(contactId: String, action: ReminderAction.DeleteReminder) {
    viewModelScope.launch {
      // Precondition: the reminder has a non-null id, else the !! throws before any call. The
      // alarm is cancelled using the reminder as passed in, while the list shown afterwards comes
      // from the server's response.
      val result = performDeleteReminder(contactId, action.reminder.id!!)
      if (result.isSuccess) {
        val contactProfile = result.getOrThrow()
        onAction(
          ReminderAction.DeleteReminderAlarm(
            reminder = action.reminder,
            reminders = contactProfile.reminders
          )
        )
      }
      result.heroExceptionOrNull()?.let {
        handleException(action, it)
      }
    }
  }

  /**
   * Logs the error, then picks the event by error kind: NoNetworkConnection gives a network error
   * and any other kind a generic one. Both carry retryAction so the UI can send it again, and
   * loading is cleared in both cases.
   */
  private fun handleException(
    retryAction: ReminderAction,
    exception: HeroException
  ) {
    Timber.e(exception)
    when (exception.error) {
      HeroError.NoNetworkConnection -> {
        _uiEventsChannel.trySend(ReminderUiEvent.ShowNetworkError(retryAction))
      }
      else -> {
        _uiEventsChannel.trySend(ReminderUiEvent.ShowGenericError(retryAction))
      }
    }
    loading.postValue(false)
  }

  /**
   * Each perform helper moves its repository or ReminderManager call onto the injected dispatcher
   * and hands the result back to the calling coroutine on viewModelScope.
   */
  private suspend fun performFetchProfile(id: String) = withContext(coroutineDispatcher) {
    contactProfileRepository.contactProfile(id)
  }

  private suspend fun performCreateReminder(
    contactId: String,
    title: String,
    date: Date,
    repeatType: Reminder.RepeatType
  ) = withContext(coroutineDispatcher) {
    contactProfileRepository.createReminder(
      contactId = contactId,
      title = title,
      date = date,
      repeatType = repeatType
    )
  }

  private suspend fun performEditReminder(
    contactId: String,
    reminderId: String,
    title: String,
    date: Date,
    repeatType: Reminder.RepeatType
  ) = withContext(coroutineDispatcher) {
    contactProfileRepository.editReminder(
      contactId = contactId,
      reminderId = reminderId,
      title = title,
      date = date,
      repeatType = repeatType
    )
  }

  private suspend fun performDeleteReminder(
    contactId: String,
    reminderId: String
  ) = withContext(coroutineDispatcher) {
    contactProfileRepository.deleteReminder(
      contactId = contactId,
      reminderId = reminderId
    )
  }

  /**
   * Fills in contact id, name, next occurrence and display text on each reminder in place; the
   * returned list is the same instance that was passed in.
   */
  private fun formatReminders(reminders: List<Reminder>): List<Reminder> {
    for (item in reminders) {
      item.contactId = contactId
      item.contactName = name
      // formattedDate is derived from this computed date, so both fields describe the next
      // occurrence rather than the stored start date.
      val nextDate = reminderManager.nextDate(item)
      item.nextDate = nextDate
      item.formattedDate = timeFormatter.asReminder(nextDate)
    }
    return reminders
  }
}
