/*
 * Manages the screen state for viewing, creating, assigning and deleting tags on one contact.
 * Private flows hold the input text, all tags, the contact's tags, the loading state and the
 * creation progress, and `combine` merges them into `viewState`. UI actions come in through
 * `onAction`, which launches repository calls in `viewModelScope` and updates those flows. One-off
 * events such as errors and confirmations go out through a channel exposed as `viewEvent`.
 * `contactId` must be set before any action that uses it.
 */
package com.selvivo.hero.ui.contact.tag.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvivo.hero.entities.contacts.Tag
import com.selvivo.hero.ui.contact.tag.domain.ContactTagRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

private const val MAX_TAG_LENGTH = 25

@HiltViewModel
class ContactTagViewModel @Inject constructor(
    private val contactTagRepository: ContactTagRepository,
) : ViewModel() {

    /**
     * Must be assigned before GetTags, CreateTag, AddTag or RemoveTag run, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var contactId: String

    /**
     * A default Channel has no buffer, so `send` suspends until a collector takes the event, while
     * `trySend` delivers only if a collector is already waiting.
     */
    private val viewEventChannel = Channel<ContactTagViewEvent>()
    val viewEvent = viewEventChannel.receiveAsFlow()

    private val dataLoading = MutableStateFlow(DataLoadingState.LOADING)
    private val currentTag = MutableStateFlow("")
    private val allTags = MutableStateFlow(emptyList<Tag>())
    private val contactTags = MutableStateFlow(emptyList<Tag>())
    private val tagCreating = MutableStateFlow(false)

    /**
     * The merged state is shared while collected, and starts as an empty input in the EMPTY_TAG
     * state.
     */
    val viewState = combine(
        currentTag,
        allTags,
        contactTags,
        dataLoading,
        tagCreating,
    ) { currentTagVal, allTagsVal, contactTagsVal, dataLoadingVal, tagCreatingVal ->
        val currentTagName = currentTagVal.trim()
        // Checks run on the trimmed text in this order, so a 26-character name is LIMIT_EXCEEDED
        // before any other check. A name matching an existing tag exactly, with the same case, is
        // TAG_EXIST, so typing "  Work " when "Work" exists gives TAG_EXIST.
        val tagState = if (currentTagName.length > MAX_TAG_LENGTH) CurrentTag.State.LIMIT_EXCEEDED
        else if (currentTagName.isBlank()) CurrentTag.State.EMPTY_TAG
        else if (allTagsVal.any { it.name == currentTagName }) CurrentTag.State.TAG_EXIST
        else CurrentTag.State.VALID
        // The displayed name keeps the untrimmed input, while validation and filtering use the
        // trimmed text.
        ContactTagViewState(
            currentTag = CurrentTag(
                name = currentTagVal,
                limit = MAX_TAG_LENGTH,
                showProgress = tagCreatingVal,
                state = tagState,
            ),
            contactTags = contactTagsVal,
            allTags = allTagsVal.map { tag ->
                tag.toAllTagItem(enabled = !contactTagsVal.any { it.id == tag.id })
            }.filter { it.name.contains(currentTagName, ignoreCase = true) },
            dataLoadingState = dataLoadingVal,
        )
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(),
        ContactTagViewState(
            currentTag = CurrentTag(name = "", limit = MAX_TAG_LENGTH, state = CurrentTag.State.EMPTY_TAG),
        ),
    )

    fun onAction(action: ContactTagViewAction) {
        when (action) {
            ContactTagViewAction.GetTags -> getTags()
            is ContactTagViewAction.CurrentTagChange -> onTagChange(action)
            ContactTagViewAction.CreateTag -> createAndAddTag()
            is ContactTagViewAction.AddTag -> viewModelScope.launch { addTag(contactId, action.tagId) }
            is ContactTagViewAction.RemoveTag -> removeTag(action)
            is ContactTagViewAction.ConfirmDelete -> deleteTag(action.tagId)
            is ContactTagViewAction.DeleteTag -> viewEventChannel.trySend(
                ContactTagViewEvent.ShowDeleteTagConfirmation(
                    action.tagId,
                ),
            )
        }
    }

    /**
     * Loads the contact's tags and all tags in parallel, then awaits both.
     */
    private fun getTags() = viewModelScope.launch {
        dataLoading.value = DataLoadingState.LOADING
        val contactTagsDeferred = async { contactTagRepository.getContactTags(contactId) }
        val tagsDeferred = async { contactTagRepository.getTags() }

        val contactTagResult = contactTagsDeferred.await()
        val tagsResult = tagsDeferred.await()
        // Lists are replaced only when both calls succeed. Otherwise the old lists stay, the state
        // is ERROR and a retry dialog is requested.
        if (contactTagResult.isSuccess && tagsResult.isSuccess) {
            dataLoading.value = DataLoadingState.SUCCESS
            if (contactTagResult.isSuccess) this@ContactTagViewModel.contactTags.value =
                contactTagResult.getOrThrow()
            if (tagsResult.isSuccess) allTags.value = tagsResult.getOrThrow()
        } else {
            dataLoading.value = DataLoadingState.ERROR
            viewEventChannel.send(ContactTagViewEvent.ShowRetryDialog)
        }
    }

    private fun onTagChange(action: ContactTagViewAction.CurrentTagChange) {
        currentTag.value = action.text
    }

    /**
     * Sets the progress flag before the call and clears it after both the success and failure
     * paths.
     */
    private fun createAndAddTag() = viewModelScope.launch {
        tagCreating.value = true
        // Takes the name from the merged view state and trims it, matching the text that was
        // validated.
        val createTagResult = contactTagRepository.createTag(viewState.value.currentTag.name.trim())
        if (createTagResult.isSuccess) {
            val tag = createTagResult.getOrThrow()
            // The new tag must be in allTags before addTag runs, because addTag looks it up there
            // and returns silently if it is missing.
            allTags.value = allTags.value.toMutableList().also { it.add(tag) }
            currentTag.value = ""
            addTag(contactId, tag.id)
        }
        if (createTagResult.exceptionOrNull() != null) viewEventChannel.send(ContactTagViewEvent.ShowGenericError)
        tagCreating.value = false
    }

    /**
     * Adds the tag to the contact's list before the repository call so the UI updates at once. If
     * the call fails, the tag is removed again and an error event is sent.
     */
    private suspend fun addTag(contactId: String, tagId: String) {
        val tag = allTags.value.firstOrNull { it.id == tagId } ?: return
        contactTags.value = contactTags.value.toMutableList().also { it.add(tag) }
        val result = contactTagRepository.addTag(contactId, tagId)
        if (result.exceptionOrNull() != null) {
            contactTags.value = contactTags.value.toMutableList().also { it.remove(tag) }
            viewEventChannel.send(ContactTagViewEvent.ShowGenericError)
        }
    }

    /**
     * Unlike addTag, the tag leaves the contact's list only after the repository call succeeds.
     */
    private fun removeTag(action: ContactTagViewAction.RemoveTag) = viewModelScope.launch {
        val result = contactTagRepository.removeTag(contactId, action.tagId)
        if (result.isSuccess) contactTags.value = contactTags.value.filter { it.id != action.tagId }
        if (result.exceptionOrNull() != null) {
            viewEventChannel.send(ContactTagViewEvent.ShowGenericError)
        }
    }

    /**
     * A deleted tag is removed from both lists, since it no longer exists for any contact.
     */
    private fun deleteTag(tagId: String) = viewModelScope.launch {
        val result = contactTagRepository.deleteTag(tagId)
        if (result.isSuccess) {
            contactTags.value = contactTags.value.filter { it.id != tagId }
            allTags.value = allTags.value.filter { it.id != tagId }
        }
        if (result.exceptionOrNull() != null) viewEventChannel.trySend(ContactTagViewEvent.ShowGenericError)
    }

    /**
     * Maps a tag to a row in the all-tags list. `enabled` is false in viewState when the contact
     * already has that tag.
     */
    private fun Tag.toAllTagItem(enabled: Boolean = true) = AllTagItem(id = id, name = name, enabled = enabled)
}
