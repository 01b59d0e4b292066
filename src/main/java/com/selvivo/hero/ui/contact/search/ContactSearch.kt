/*
 * Renders a Compose contact search screen and turns the view model's one-off events into Android
 * side effects. The stateful ContactSearch collects uiState and routes each uiEvents item through
 * onUiEvent, which closes the screen, shows dialogs or bottom sheets, starts the chat, or launches
 * the filter activity. The stateless overload draws the app bar, the search field and one of two
 * bodies: recent searches, or sort/filter controls with results. User input moves up only as
 * ContactSearchAction values, and the view model answers with new state or events. The typed query
 * lives in this UI, not in uiState, so Search and LoadMore carry it explicitly.
 */
package com.selvivo.hero.ui.contact.search

import androidx.activity.compose.BackHandler
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.selvivo.hero.R
import com.selvivo.hero.ui.compose.AppBar
import com.selvivo.hero.ui.compose.AppTheme
import com.selvivo.hero.ui.compose.bodyLarge
import com.selvivo.hero.ui.compose.headingXSmall
import com.selvivo.hero.ui.compose.klarnaColors
import com.selvivo.hero.ui.compose.component.FieldSimple
import com.selvivo.hero.ui.compose.component.FieldSimpleState
import com.selvivo.hero.ui.compose.component.SearchResultNotFound
import com.selvivo.hero.ui.contact.AvatarType
import com.selvivo.hero.ui.contact.ContactItem
import com.selvivo.hero.ui.contact.ContactItemSkeleton
import com.selvivo.hero.ui.contact.ContactItemState
import com.selvivo.hero.ui.contact.ContactMessageType
import com.selvivo.hero.ui.contact.ContactOptedOutBottomSheet
import com.selvivo.hero.ui.contact.ContactReassignedBottomSheet
import com.selvivo.hero.ui.contact.HighlightText
import com.selvivo.hero.ui.contact.chat.ContactChatActivity
import com.selvivo.hero.ui.contact.list.sortfilter.FilterContactsActivity
import com.selvivo.hero.ui.contact.list.sortfilter.SortContactsBottomSheet
import com.selvivo.hero.ui.contact.list.sortfilter.SortFilterOptions
import com.selvivo.hero.ui.library.base.BaseActivity
import com.selvivo.hero.ui.library.dialog.NoInternetRetryDialog
import com.selvivo.hero.ui.library.extensions.closeActivity
import kotlinx.coroutines.flow.collectLatest

@Composable
fun ContactSearch(viewModel: ContactSearchViewModel) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so the
    // screen does not consume state in the background.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // The safe cast yields null when the context is not a BaseActivity; every event except
    // ShowFilter then does nothing, because each of them goes through activity?.
    val activity = LocalContext.current as? BaseActivity

    // The launcher is registered during composition. Its callback ignores the returned Int and
    // only sends FilterSelected back to the view model.
    val filterLauncher = rememberLauncherForActivityResult(FilterContactsActivity.FilterContactsResult()) {
        viewModel.onAction(ContactSearchAction.FilterSelected)
    }

    // The Unit key starts the collector once when the screen enters composition and keeps it
    // through recompositions. onUiEvent does not suspend, so collectLatest never cuts an event's
    // handling short.
    LaunchedEffect(Unit) {
        viewModel.uiEvents.collectLatest { event ->
            onUiEvent(event, filterLauncher, activity, viewModel::onAction)
        }
    }
    // Rendering is delegated to the stateless overload, which the previews below also call with
    // fixed models.
    ContactSearch(uiState = uiState, onAction = viewModel::onAction)
}

/**
 * Maps each event to exactly one side effect. The error branches hand the event's retryAction back
 * through onAction, so a retry replays whatever action failed.
 */
private fun onUiEvent(
    event: ContactSearchUiEvent,
    filterLauncher: ManagedActivityResultLauncher<String?, Int>,
    activity: BaseActivity?,
    onAction: (ContactSearchAction) -> Unit
) {
    when (event) {
        ContactSearchUiEvent.Close -> activity?.closeActivity()
        is ContactSearchUiEvent.ShowGenericError -> activity?.showGenericErrorWithCallbacks({
            onAction(event.retryAction)
        })

        is ContactSearchUiEvent.ShowNetworkError -> activity?.supportFragmentManager?.let {
            // Both arguments the dialog passes to its callback are ignored; any retry press just
            // replays retryAction.
            NoInternetRetryDialog.show(it, { _, _ ->
                onAction(event.retryAction)
            })
        }

        is ContactSearchUiEvent.ShowContactChat -> {
            // The chat intent receives the conversation, contact, opt-in flag and message index
            // taken from the tapped result.
            activity?.startActivity(
                ContactChatActivity.getIntent(
                    originContext = activity,
                    conversationId = event.conversationId,
                    contactId = event.contactId,
                    waitingForOptIn = event.waitingForOptIn,
                    messageIndex = event.messageIndex
                )
            )
        }

        is ContactSearchUiEvent.ShowFilter -> filterLauncher.launch(event.query)
        // The sort sheet reports the chosen sort type, which is wrapped in SortSelected and sent
        // to the view model.
        ContactSearchUiEvent.ShowSort -> activity?.let {
            SortContactsBottomSheet.show(it.supportFragmentManager) { sortType ->
                onAction(
                    ContactSearchAction.SortSelected(sortType)
                )
            }
        }

        is ContactSearchUiEvent.ShowOptOutBottomSheet -> activity?.supportFragmentManager?.let {
            ContactOptedOutBottomSheet.show(it, event.contactName)
        }

        is ContactSearchUiEvent.ShowReassignedBottomSheet -> activity?.supportFragmentManager?.let {
            ContactReassignedBottomSheet.show(it, event.contactName)
        }
    }
}

@Composable
fun ContactSearch(uiState: ContactSearchUiModel, onAction: (ContactSearchAction) -> Unit) {
    // System back is intercepted and turned into Close, the same action the app bar back and the
    // field's cancel send, so closing always passes through the view model.
    BackHandler {
        onAction(ContactSearchAction.Close)
    }
    AppBar(
        title = {
            Column(
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top
            ) {
                Text(
                    stringResource(id = R.string.contacts_search_all_contacts),
                    style = headingXSmall,
                    color = MaterialTheme.klarnaColors.textDefault,
                )
                // The count subtitle appears only for SearchResult; recent searches and fetching
                // show the title alone.
                if (uiState.result is ContactSearchUiModel.Result.SearchResult) {
                    Text(
                        text = stringResource(id = R.string.results_count, uiState.result.resultCount),
                        style = bodyLarge,
                        color = MaterialTheme.klarnaColors.textNeutral
                    )
                }

            }

        },
        onBack = { onAction(ContactSearchAction.Close) }) { contentPadding ->
        val focusRequester = remember { FocusRequester() }
        val focusManager = LocalFocusManager.current
        // Runs once on first composition and requests focus for the column that carries
        // focusRequester.
        LaunchedEffect(Unit) {
            focusRequester.requestFocus()
        }
        Column(modifier = Modifier
            .focusRequester(focusRequester)
            .padding(contentPadding)
            .fillMaxWidth(), horizontalAlignment = Alignment.Start, verticalArrangement = Arrangement.Top) {
            // The query is kept with remember rather than in uiState, so it survives recomposition
            // but not a configuration change.
            var query by remember {
                mutableStateOf("")
            }
            FieldSimple(
                value = query,
                modifier = Modifier
                    .wrapContentHeight()
                    .padding(start = 20.dp, end = 20.dp, bottom = 8.dp),
                state = FieldSimpleState(
                    stringResource(R.string.product_filter_search),
                    FieldSimpleState.Size.REGULAR,
                    leftIconRes = R.drawable.ic_action_search
                ),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                keyboardActions = KeyboardActions {
                    // The IME Search key submits whatever text is currently in the field.
                    onAction(ContactSearchAction.Search(query))
                    // Clearing focus after submitting takes focus off the field.
                    focusManager.clearFocus()
                },
                onValueChange = {
                    query = it
                }, onCancel = { onAction(ContactSearchAction.Close) }
            )

            // Only RecentSearches gets its own body; Fetching, SearchResult and any other result
            // go to SearchResultLayout. LoadMore sends the field's current text, which may have
            // been edited since the last submitted search.
            when (uiState.result) {
                is ContactSearchUiModel.Result.RecentSearches -> RecentSearches(uiState.result.queries) {
                    // Tapping a recent search first writes it into the field, so later LoadMore
                    // calls page through that same query.
                    query = it
                    focusManager.clearFocus()
                    onAction(
                        ContactSearchAction.Search(it)
                    )
                }

                else -> SearchResultLayout(
                    uiState = uiState,
                    onLoadMore = { onAction(ContactSearchAction.LoadMore(query)) },
                    onItemClick = {
                        onAction(
                            ContactSearchAction.ClickContact(
                                it
                            )
                        )
                    },
                    onSortClick = { onAction(ContactSearchAction.ClickSort) },
                    onFilterClick = { onAction(ContactSearchAction.ClickFilter) }
                )
            }

        }
    }

}

@Composable
private fun ContactSkeleton() {
    // Ten placeholder rows stand in for results while a search is in flight.
    Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        (0..9).forEach { _ ->
            ContactItemSkeleton()
        }
    }
}

@Composable
fun SearchResultLayout(uiState: ContactSearchUiModel, onLoadMore: () -> Unit, onItemClick: (ContactItemState) -> Unit, onSortClick: () -> Unit, onFilterClick: () -> Unit) {
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        // The sort/filter row is drawn for every result state this layout receives, even those
        // that show no list.
        SortFilterOptions(
            uiState.sortType,
            uiState.filtersActive,
            onFilterClick = onFilterClick,
            onSortClick = onSortClick
        )
        // Results other than Fetching and SearchResult render nothing below the sort/filter row.
        when (uiState.result) {
            ContactSearchUiModel.Result.Fetching -> {
                ContactSkeleton()
            }
            is ContactSearchUiModel.Result.SearchResult -> {
                Column(
                    horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.Top
                ) {
                    // An empty result list fills the space with the not-found view instead of an
                    // empty lazy list.
                    if (uiState.result.contacts.isEmpty()) {
                        SearchResultNotFound(
                            modifier = Modifier.fillMaxSize()
                        )
                    } else {
                        LazyColumn(
                        ) {
                            itemsIndexed(uiState.result.contacts) { index, contact ->
                                // Request the next page once the last loaded contact is shown
                                if (index == uiState.result.contacts.lastIndex) {
                                    // The effect is tied to the last item's composition, so it
                                    // fires once each time that row enters composition. With 20
                                    // contacts, showing index 19 calls onLoadMore; after a page
                                    // grows the list to 40, index 39 fires next. Scrolling the
                                    // last row out and back in fires it again.
                                    LaunchedEffect(Unit) {
                                        onLoadMore()
                                    }
                                }
                                ContactItem(state = contact, onItemClick = onItemClick)
                            }
                            // While the next page loads, a spinner row is appended after the
                            // contacts.
                            if (uiState.result.isLoading) {
                                item {
                                    CircularLoading()
                                }
                            }
                        }
                    }
                }
            }
            else -> {}
        }
    }

}

@Composable
private fun RecentSearches(recentSearches: List<String>, onItemClick: (String) -> Unit) {
    // The header is always the first item, whether or not any searches exist.
    LazyColumn(modifier = Modifier) {
        item {
            RecentSearchHeader()
        }

        // With no stored queries, the placeholder is shown below the header.
        if (recentSearches.isEmpty()) {
            item {
                NoRecentSearches()
            }
        }

        // Items have no key, so rows are tracked by position and duplicate queries are allowed.
        items(recentSearches) { query ->
            RecentSearchItem(
                text = query,
                modifier = Modifier.clickable { onItemClick(query) }
            )
        }
    }
}

@Composable
private fun RecentSearchItem(
    text: String,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is decorative, so a null contentDescription leaves it out of accessibility
        // output.
        Icon(
            painter = painterResource(id = R.drawable.ic_search_icon),
            contentDescription = null,
            modifier = Modifier.padding(start = 24.dp),
            tint = MaterialTheme.klarnaColors.textNeutral
        )
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            // Long queries are cut to one line with an ellipsis.
            Text(
                text = text,
                modifier = Modifier.padding(16.dp),
                style = bodyLarge,
                color = MaterialTheme.klarnaColors.textNeutral,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // Because the divider sits in the inner column, it spans only the text area and not
            // the icon.
            Divider(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .background(MaterialTheme.klarnaColors.backgroundSubtleInline),
                thickness = 1.dp
            )

        }
    }
}


@Preview
@Composable
private fun ContactSearchWithNoPreviousSearchPreview() {
    // Shows the recent-searches body with three stored queries.
    val uiModel = ContactSearchUiModel(
        result = ContactSearchUiModel.Result.RecentSearches(
            queries = listOf("Edward", "Lottie", "Richard")
            )
    )
    AppTheme {
        ContactSearch(uiState = uiModel) {  }
    }
}

@Preview
@Composable
private fun ContactSearchWithRecentSearchesPreview() {
    // An empty query list exercises the placeholder branch under the header.
    val uiModel = ContactSearchUiModel(
        result = ContactSearchUiModel.Result.RecentSearches(
            queries = listOf()
            )
    )
    AppTheme {
        ContactSearch(uiState = uiModel) {  }
    }
}

@Preview
@Composable
private fun ContactSearchResult() {
    // Three sample contacts that differ mainly in avatar type, one per channel, share one
    // conversationId and have increasing message indexes.
    val list = listOf(
        ContactItemState(
            contactId = "id",
            conversationId = "conversationId",
            waitingForOptIn = false,
            messageIndex = 0,
            nameHighlight = HighlightText("Aubrey Smith"),
            firstName = "Aubrey",
            messageDate = "2023-05-10T06:59:15.645Z",
            avatarInitials = "AS",
            avatarType = AvatarType.EMAIL,
            message = ContactMessageType.Text("Hmm, that might be a problem.")
        ),
        ContactItemState(
            contactId = "id1",
            conversationId = "conversationId",
            waitingForOptIn = false,
            messageIndex = 1,
            nameHighlight = HighlightText("Aubreya Smithe"),
            firstName = "Aubreya",
            messageDate = "2023-05-10T06:59:15.645Z",
            avatarInitials = "AS",
            avatarType = AvatarType.SMS,
            message = ContactMessageType.Text("Hmm, that might be a problem.")
        ),
        ContactItemState(
            contactId = "id2",
            conversationId = "conversationId",
            waitingForOptIn = false,
            messageIndex = 2,
            nameHighlight = HighlightText("Aubreya Smithe"),
            firstName = "Aubreya",
            messageDate = "2023-05-10T06:59:15.645Z",
            avatarInitials = "AS",
            avatarType = AvatarType.WHATSAPP,
            message = ContactMessageType.Text("Hmm, that might be a problem.")
        )
    )
    // resultCount 3 matches the three sample contacts, so the subtitle and the list agree.
    val result = ContactSearchUiModel.Result.SearchResult(contacts = list, resultCount = 3)
    AppTheme {
        // The empty lambda drops every action, so the preview renders but does not react to input.
        ContactSearch(uiState = ContactSearchUiModel(result = result)) {  }
    }
}
