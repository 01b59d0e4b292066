/*
 * Drives a contact's notes screen: it loads the contact profile through the repository on the
 * injected IO dispatcher, stamps each note with a display date, and publishes list, create or edit
 * screens through a StateFlow, while one-off close and error events go through a buffered channel.
 * All input arrives through onAction, and init must run first because every fetch, create, edit
 * and delete reads contactId. Each repository call returns the whole updated profile, and its
 * notes replace the shown list. The list's scroll position is stored so that a rebuilt list can
 * restore it.
 */
package com.selvivo.hero.ui.contact.contactprofile.notes

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.feature.time.TimeFormatter
import com.selvivo.hero.entities.contacts.ContactProfile
import com.selvivo.hero.entities.contacts.Note
import com.selvivo.hero.entities.exceptions.HeroError
import com.selvivo.hero.entities.exceptions.HeroException
import com.selvivo.hero.remote.service.retrofit.heroExceptionOrNull
import com.selvivo.hero.ui.contact.contactprofile.ContactsProfileRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

class ContactNotesViewModel
@Inject constructor(
    @IO private val coroutineDispatcher: CoroutineDispatcher,
    private val contactProfileRepository: ContactsProfileRepository,
    private val timeFormatter: TimeFormatter
) : ViewModel() {
    // Reading this before init throws UninitializedPropertyAccessException, so any action that
    // uses it fails if init has not run.
    lateinit var contactId: String

    // Stays null until showNotes first runs, so BackPressed can return to the list without a
    // network call once notes have been loaded.
    private var notes: List<Note>? = null

    private val _uiState = MutableStateFlow<ContactNotesState>(ContactNotesState.ListState(NotesListUiModel.Fetching))
    val uiState: StateFlow<ContactNotesState> = _uiState.asStateFlow()

    // Capacity 1 lets trySend store one undelivered event, and a second one sent before collection
    // is dropped instead of suspending; receiveAsFlow hands each event to only one collector.
    private val _uiEventsChannel = Channel<NotesUiEvent>(1)
    val uiEvents: Flow<NotesUiEvent> = _uiEventsChannel.receiveAsFlow()

    var firstVisibleItemIndex: Int = 0
    var firstVisibleItemOffset: Int = 0
    // Written with postValue, so it can be set from any thread, and observers see the change on
    // the main thread.
    val loading = MutableLiveData(false)

    fun onAction(action: NoteAction) {
        when (action) {
            NoteAction.Close -> _uiEventsChannel.trySend(NotesUiEvent.Close)
            NoteAction.BackPressed -> {
                // The local copy lets the mutable property be smart-cast to non-null.
                val notes = notes
                if (notes != null) {
                    showNotes(notes.orEmpty())
                } else {
                    fetchNewNotes(contactId)
                }
            }
            is NoteAction.FetchNotes -> fetchNewNotes(contactId)
            // The list screen is replaced by the form, but the cached notes are kept for
            // BackPressed.
            NoteAction.CreateNoteClicked -> _uiState.value = ContactNotesState.CreateState
            is NoteAction.ConfirmCreateNote -> createNote(contactId, action)
            is NoteAction.ConfirmEditNote -> editNote(contactId, action)
            is NoteAction.DeleteNote -> deleteNote(contactId, action)
            is NoteAction.EditNoteClicked -> _uiState.value = ContactNotesState.EditState(action.note)
            NoteAction.None -> Unit // Do nothing
            is NoteAction.ListScrollIndexUpdated -> this.firstVisibleItemIndex = action.index
            is NoteAction.ListScrollOffsetUpdated -> this.firstVisibleItemOffset = action.offset
        }
    }

    fun init(id: String) {
        contactId = id
        onAction(NoteAction.FetchNotes)
    }

    private fun fetchNewNotes(id: String) {
        // The list falls back to Fetching first; on failure it stays there while an error event
        // offers FetchNotes as the retry.
        _uiState.value = ContactNotesState.ListState(NotesListUiModel.Fetching)
        viewModelScope.launch {
            performFetchProfile(id)
                .onSuccess { profile ->
                    val notes = profile.notes.formatNotes()
                    showNotes(notes)
                }
                .heroExceptionOrNull()
                ?.let { handleException(NoteAction.FetchNotes, it) }
        }
    }

    private fun showNotes(notes: List<Note>) {
        // The scroll position is only passed along when there is something to show; an empty list
        // always gives EmptyNotes.
        val notesModel = if (notes.isEmpty()) NotesListUiModel.EmptyNotes else NotesListUiModel.ShowNotes(
            notes,
            firstVisibleItemIndex,
            firstVisibleItemOffset
        )
        this.notes = notes
        _uiState.value = ContactNotesState.ListState(notesModel)
    }

    private fun createNote(id: String, action: NoteAction.ConfirmCreateNote) {
        // Cleared either in onSuccess or by handleException when the failure is a HeroException.
        loading.postValue(true)
        onAction(NoteAction.None)
        viewModelScope.launch {
            performCreateNote(id, action.noteText)
                .onSuccess { profile ->
                    val notes = profile.notes.formatNotes()
                    showNotes(notes)
                    loading.postValue(false)
                }
                .heroExceptionOrNull()
                ?.let { handleException(action, it) }
        }
    }

    private fun editNote(id: String, action: NoteAction.ConfirmEditNote) {
        loading.postValue(true)
        onAction(NoteAction.None)
        viewModelScope.launch {
            performEditNote(id, action.noteId, action.noteText)
                .onSuccess { profile ->
                    val notes = profile.notes.formatNotes()
                    showNotes(notes)
                    loading.postValue(false)
                }
                .heroExceptionOrNull()
                ?.let { handleException(action, it) }
        }
    }

    private fun deleteNote(contactId: String, action: NoteAction.DeleteNote) {
        onAction(NoteAction.None)
        // Removes the note from the visible list before the server answers; for example, deleting
        // "b" from notes a, b, c shows a and c at once, and the server's list then replaces it on
        // success.
        val state = _uiState.value
        if (state is ContactNotesState.ListState) {
            val model = state.uiModel
            if (model is NotesListUiModel.ShowNotes) {
                val notes = model.notes.filter { it.id != action.noteId }
                showNotes(notes)
            }
        }
        viewModelScope.launch {
            performDeleteNote(contactId, action.noteId)
                .onSuccess { profile ->
                    val notes = profile.notes.formatNotes()
                    showNotes(notes)
                }
                .heroExceptionOrNull()
                ?.let { handleException(action, it) }
        }
    }

    // The failed action travels with the event, so the UI can dispatch it again to retry,
    // including the note text for create and edit.
    private fun handleException(retryAction: NoteAction, exception: HeroException) {
        val event = when (exception.error) {
            HeroError.NoNetworkConnection ->
                NotesUiEvent.ShowNetworkError(retryAction)
            else ->
                NotesUiEvent.ShowGenericError(retryAction)
        }
        _uiEventsChannel.trySend(event)
        loading.postValue(false)
    }

    // Changes the same Note objects in place and returns the receiver. Equal createdAt and
    // updatedAt mean the note is marked not updated and shows its creation time; otherwise it
    // shows the update time.
    private fun List<Note>.formatNotes(): List<Note> {
        forEach {
            if (it.createdAt == it.updatedAt) {
                it.updated = false
                it.formattedDate = timeFormatter.notesFormat(it.createdAt)
            } else {
                it.updated = true
                it.formattedDate = timeFormatter.notesFormat(it.updatedAt)
            }
        }
        return this
    }

    // Each perform helper runs its repository call on the IO dispatcher, and the result resumes in
    // viewModelScope, where state is updated.
    private suspend fun performCreateNote(id: String, noteText: String): Result<ContactProfile> =
        withContext(coroutineDispatcher) {
            contactProfileRepository.createNote(id, noteText)
        }

    private suspend fun performEditNote(id: String, noteId: String, noteText: String): Result<ContactProfile> =
        withContext(coroutineDispatcher) {
            contactProfileRepository.updateNote(id, noteId, noteText)
        }

    private suspend fun performDeleteNote(id: String, noteId: String): Result<ContactProfile> =
        withContext(coroutineDispatcher) {
            contactProfileRepository.deleteNote(id, noteId)
        }

    private suspend fun performFetchProfile(id: String): Result<ContactProfile> =
        withContext(coroutineDispatcher) {
            contactProfileRepository.contactProfile(id)
        }
}
