/*
 * Runs the contact search screen. init loads the recent searches, a Search action fetches the
 * first page of results, and LoadMore appends later pages. State goes out through uiState; one-off
 * events (closing, the sort and filter sheets, opening a chat, errors) go through a channel read
 * as uiEvents. A sort or filter change is stored and reruns the last query from page 0. A failed
 * request sends an error event that carries the failed action, so the view can send it again.
 */
package com.selvivo.hero.ui.contact.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvivo.hero.domain.feature.time.TimeFormatter
import com.selvivo.hero.domain.repositories.TrackingRepository
import com.selvivo.hero.entities.common.Highlight
import com.selvivo.hero.entities.common.SearchHighlightType
import com.selvivo.hero.entities.contacts.ContactResult
import com.selvivo.hero.entities.exceptions.HeroError
import com.selvivo.hero.entities.merchant.product.SortType
import com.selvivo.hero.remote.service.retrofit.heroExceptionOrNull
import com.selvivo.hero.ui.contact.AccessType
import com.selvivo.hero.ui.contact.Badge
import com.selvivo.hero.ui.contact.ContactItemState
import com.selvivo.hero.ui.contact.ContactMessageType
import com.selvivo.hero.ui.contact.ContactRepository
import com.selvivo.hero.ui.contact.HighlightText
import com.selvivo.hero.ui.contact.list.toContactListUiItem
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Used both as the request size and to work out the next page index and whether the last page is
 * reached.
 */
private const val PAGE_SIZE = 20

/**
 * Drives [ContactSearch]: shows the recent searches until a query is sent, then pages through the
 * results with the applied sort and filters. Failures ask the view for a retry of the same action.
 */
class ContactSearchViewModel @Inject constructor(
    private val contactRepository: ContactRepository,
    private val timeFormatter: TimeFormatter,
    private val trackingRepository: TrackingRepository,
) : ViewModel() {

    /**
     * Capacity 1: while nobody collects, only the first pending event is kept.
     */
    private val uiEventsChannel = Channel<ContactSearchUiEvent>(1)
    /**
     * receiveAsFlow gives each event to one collector only; events sent while nobody collects wait
     * in the channel.
     */
    val uiEvents: Flow<ContactSearchUiEvent> = uiEventsChannel.receiveAsFlow()

    /**
     * Starts as Fetching until init swaps in the recent searches; the sort falls back to RELEVANCE
     * when none is stored.
     */
    private val _uiState = MutableStateFlow(
        ContactSearchUiModel(
            result = ContactSearchUiModel.Result.Fetching,
            sortType = contactRepository.contactOptions.sortType ?: SortType.RELEVANCE,
            filtersActive = contactRepository.numOfFiltersModified,
        )
    )
    /**
     * Read-only view of the state for the screen.
     */
    val uiState: StateFlow<ContactSearchUiModel> = _uiState.asStateFlow()

    /** The last query sent; sort and filter changes run it again. Null until the first search. */
    private var lastQuery: String? = null
    /**
     * Holds the running search or load-more coroutine; search cancels it before starting, while
     * loadMore replaces it.
     */
    private var searchJob: Job? = null

    /**
     * getRecentSearches suspends, so the screen shows Fetching until it returns.
     */
    init {
        // Launched in viewModelScope, so it is cancelled with the view model.
        viewModelScope.launch {
            val queries = contactRepository.getRecentSearches()
            // Only the result part changes; the sort and filter count are kept.
            _uiState.update { it.copy(result = ContactSearchUiModel.Result.RecentSearches(queries)) }
        }
    }

    fun onAction(action: ContactSearchAction) {
        when (action) {
            // Both just ask the view to close.
            ContactSearchAction.Cancel,
            ContactSearchAction.Close -> uiEventsChannel.trySend(ContactSearchUiEvent.Close)

            is ContactSearchAction.ClickContact -> onContactClick(action.contactItemState)
            ContactSearchAction.ClickSort -> uiEventsChannel.trySend(ContactSearchUiEvent.ShowSort)
            // Passes the last query so the filter counts cover that search; before any search it
            // is null.
            ContactSearchAction.ClickFilter -> uiEventsChannel.trySend(ContactSearchUiEvent.ShowFilter(lastQuery))
            is ContactSearchAction.Search -> search(action, action.query)
            is ContactSearchAction.LoadMore -> loadMore(action)

            is ContactSearchAction.SortSelected -> {
                // The order is stored before the shown sort changes and before the rerun.
                contactRepository.setOptionsSortType(action.sortType)
                _uiState.update { it.copy(sortType = action.sortType) }
                // Before any search, only the stored and shown order change.
                lastQuery?.let { search(action, it) }
            }

            ContactSearchAction.FilterSelected -> {
                // Only the number of changed filters is reread from the repository before the
                // rerun.
                _uiState.update { it.copy(filtersActive = contactRepository.numOfFiltersModified) }
                lastQuery?.let { search(action, it) }
            }
        }
    }

    private fun onContactClick(contact: ContactItemState) {
        // The access type picks the event: a chat is opened, or a sheet naming the contact is
        // shown.
        when (contact.accessType) {
            AccessType.CHAT -> {
                // The second argument is true when the row shows a count badge; "Contact Search"
                // names where the chat was opened from.
                trackingRepository.trackOpenContactChat(contact.contactId, contact.badge is Badge.Count, "Contact Search")
                uiEventsChannel.trySend(
                    ContactSearchUiEvent.ShowContactChat(
                        contactId = contact.contactId,
                        conversationId = contact.conversationId,
                        waitingForOptIn = contact.waitingForOptIn,
                        messageIndex = contact.messageIndex,
                    )
                )
            }

            AccessType.OPT_OUT -> {
                trackingRepository.trackContactOptedOutNotification(contact.contactId)
                // Uses the plain name text, without the highlight indices.
                uiEventsChannel.trySend(ContactSearchUiEvent.ShowOptOutBottomSheet(contact.nameHighlight.text))
            }

            AccessType.REASSIGNED_TO_SOMEONE -> {
                trackingRepository.trackNoLongerhaveAccessContactNotification(contact.contactId)
                uiEventsChannel.trySend(ContactSearchUiEvent.ShowReassignedBottomSheet(contact.nameHighlight.text))
            }
        }
    }

    /**
     * Starts over from the first page, dropping a search still running.
     */
    private fun search(action: ContactSearchAction, query: String) {
        // Set before the request, so a later sort or filter change reruns this query even if this
        // one fails.
        lastQuery = query
        // Cancelling the old job keeps a slower earlier response from overwriting the new results.
        searchJob?.cancel()
        _uiState.update { it.copy(result = ContactSearchUiModel.Result.Fetching) }
        searchJob = viewModelScope.launch {
            // Always page 0, so any results already listed are replaced.
            val result = contactRepository.search(query, 0, PAGE_SIZE)
            result.getOrNull()?.let { page ->
                _uiState.update {
                    // The page index is 0-based: with 45 results, page 0 gives (0 + 1) * 20 = 20,
                    // below 45, so not last; page 2 gives 60 >= 45, so last.
                    it.copy(
                        result = ContactSearchUiModel.Result.SearchResult(
                            contacts = page.response.map { contact -> contact.toItemState() },
                            resultCount = page.totalCount,
                            isLastPage = (page.lastPage + 1) * PAGE_SIZE >= page.totalCount,
                        )
                    )
                }
            } ?: onError(action, result.exceptionOrNull(), result.heroExceptionOrNull()?.error)
        }
    }

    /**
     * Appends the next page of the shown results. Ignored while a page loads or after the last.
     */
    private fun loadMore(action: ContactSearchAction.LoadMore) {
        // Only acts while a result list is shown; during Fetching or RecentSearches it returns.
        val current = _uiState.value.result as? ContactSearchUiModel.Result.SearchResult ?: return
        if (current.isLoading || current.isLastPage) return
        // Derived from the rows already loaded: 40 contacts give page 2.
        val nextPage = current.contacts.size / PAGE_SIZE
        // isLoading makes further LoadMore calls return until the response is in.
        _uiState.update { it.copy(result = current.copy(isLoading = true)) }
        searchJob = viewModelScope.launch {
            // Uses the query carried by the action, not lastQuery.
            val result = contactRepository.search(action.query, nextPage, PAGE_SIZE)
            val page = result.getOrNull()
            // Built from the captured current result. On failure the rows stay as they were and
            // isLastPage becomes true, so no further pages are asked for.
            _uiState.update {
                it.copy(
                    result = current.copy(
                        contacts = current.contacts + page?.response.orEmpty().map { contact -> contact.toItemState() },
                        resultCount = page?.totalCount ?: current.resultCount,
                        isLoading = false,
                        isLastPage = page == null || (page.lastPage + 1) * PAGE_SIZE >= page.totalCount,
                    )
                )
            }
            // The error event is sent after the state update.
            if (page == null) onError(action, result.exceptionOrNull(), result.heroExceptionOrNull()?.error)
        }
    }

    private fun onError(action: ContactSearchAction, error: Throwable?, heroError: HeroError?) {
        // A null error means nothing failed, so no event is sent.
        if (error == null) return
        // Only NoNetworkConnection gets the network event; any other failure is generic. Both
        // carry the action to retry.
        if (heroError == HeroError.NoNetworkConnection) {
            uiEventsChannel.trySend(ContactSearchUiEvent.ShowNetworkError(action))
        } else {
            uiEventsChannel.trySend(ContactSearchUiEvent.ShowGenericError(action))
        }
    }

    // region - Mapping

    /**
     * A name match highlights the matched part of the name; any other match shows the matched
     * message, its date, and opens the chat at that message.
     */
    private fun ContactResult.toItemState(): ContactItemState {
        // Starts from the normal list row; with no search metadata it is returned unchanged.
        val item = contact.toContactListUiItem(timeFormatter)
        val search = search ?: return item
        val highlight = search.highlight.value.toHighlightText()
        // A first-name match keeps the contact's full name but applies the indices worked out from
        // the marked value.
        return if (search.highlight.type == SearchHighlightType.CUSTOMER_FIRST_NAME) {
            item.copy(nameHighlight = HighlightText(contact.name, highlight.indices))
        } else {
            // Any other match shows the marked message and its date; messageIndex lets the chat
            // open at that message.
            item.copy(
                message = ContactMessageType.Highlight(highlight),
                messageDate = timeFormatter.asChatLastMessage(search.metadata.date),
                messageIndex = search.metadata.messageIndex,
            )
        }
    }

    /**
     * Drops the highlight markers and keeps each marked span as an inclusive index pair, so
     * "a[[[bc]]]d" gives "abcd" with 1 to 2.
     */
    private fun String.toHighlightText(): HighlightText {
        // The two marker pairs are tried in this order at each position, and a start marker counts
        // only when its own end follows.
        val markers = listOf(Highlight.START to Highlight.END, Highlight.ORG_START to Highlight.ORG_END)
        val text = StringBuilder()
        val indices = mutableListOf<Pair<Int, Int>>()
        var position = 0
        while (position < length) {
            val marker = markers.firstOrNull { startsWith(it.first, position) }
            // The end is searched for after the start marker; with none, the start marker's
            // characters are copied as plain text one at a time.
            val end = marker?.let { indexOf(it.second, position + it.first.length) } ?: -1
            if (marker != null && end != -1) {
                val span = substring(position + marker.first.length, end)
                // An empty span adds no pair; the pair is inclusive, hence the minus one.
                if (span.isNotEmpty()) indices += text.length to text.length + span.length - 1
                text.append(span)
                // Moves past the end marker, so the text after the span is read next.
                position = end + marker.second.length
            } else {
                text.append(this[position])
                position++
            }
        }
        // The text has every marker removed, and the indices point into it.
        return HighlightText(text.toString(), indices)
    }

    // endregion
}
