/*
 * Renders the contacts list screen with Jetpack Compose and routes its one-off navigation and
 * dialog events. The stateful ContactList collects view state and events from ContactListViewModel
 * and hands the state to a stateless ContactList overload. That overload draws only from
 * ContactListViewState and reports every tap as a ContactListAction. Events from
 * viewModel.uiEvents go through onUiEvent to BaseActivity extension functions, which start
 * activities, launch activity-result contracts or show fragment sheets and dialogs. Their
 * callbacks feed new actions back into viewModel.onViewAction, so the view model decides every
 * change while this code only displays and forwards.
 */
package com.selvivo.hero.ui.contact.list

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.selvivo.hero.R
import com.selvivo.hero.entities.merchant.product.SortType
import com.selvivo.hero.entities.settings.Settings
import com.selvivo.hero.ui.compose.AppBar
import com.selvivo.hero.ui.compose.AppTheme
import com.selvivo.hero.ui.compose.bodyLarge
import com.selvivo.hero.ui.compose.bodyMedium
import com.selvivo.hero.ui.compose.headingLarge
import com.selvivo.hero.ui.compose.klarnaColors
import com.selvivo.hero.ui.compose.textDefault
import com.selvivo.hero.ui.compose.component.FieldSimple
import com.selvivo.hero.ui.compose.component.FieldSimpleState
import com.selvivo.hero.ui.contact.AddContactActivity
import com.selvivo.hero.ui.contact.AddContactChannelTypeBottomDialog
import com.selvivo.hero.ui.contact.AvatarType
import com.selvivo.hero.ui.contact.Badge
import com.selvivo.hero.ui.contact.ContactAddedDialog
import com.selvivo.hero.ui.contact.ContactItem
import com.selvivo.hero.ui.contact.ContactItemSkeleton
import com.selvivo.hero.ui.contact.ContactItemState
import com.selvivo.hero.ui.contact.ContactMessageType
import com.selvivo.hero.ui.contact.ContactOptedOutBottomSheet
import com.selvivo.hero.ui.contact.ContactReassignedBottomSheet
import com.selvivo.hero.ui.contact.HighlightText
import com.selvivo.hero.ui.contact.awaymode.AwayModeActivity
import com.selvivo.hero.ui.contact.chat.ContactChatActivity
import com.selvivo.hero.ui.contact.hidden.HiddenContactBottomSheet
import com.selvivo.hero.ui.contact.hidden.HiddenContactsActivity
import com.selvivo.hero.ui.contact.list.ContactListViewEvent.*
import com.selvivo.hero.ui.contact.list.sortfilter.FilterContactsActivity
import com.selvivo.hero.ui.contact.list.sortfilter.SortContactsBottomSheet
import com.selvivo.hero.ui.contact.list.sortfilter.SortFilterOptions
import com.selvivo.hero.ui.contact.search.ContactSearchActivity
import com.selvivo.hero.ui.library.base.BaseActivity
import com.selvivo.hero.ui.library.dialog.TryAgainOkayDialog
import com.selvivo.hero.ui.library.extensions.findActivity

@Composable
fun ContactList(
    viewModel: ContactListViewModel
) {
    AppTheme {
        // The same SnackbarHostState goes both to onUiEvent and to the SnackbarHost in the
        // stateless overload. A snackbar requested by an event therefore appears in this screen's
        // host.
        val state = remember { SnackbarHostState() }
        // Because of the as? cast, this is null when the context's activity is not a BaseActivity.
        // Every event handled through baseActivity?. then does nothing. Only ShowFilterMenu,
        // ShowAddContactActivity and ShowHiddenContactNotification still act, because they use the
        // launchers or the snackbar state instead.
        val activity = LocalContext.current.findActivity() as? BaseActivity
        // The launcher is registered during composition, as the result API requires. The callback
        // ignores the Int the contract returns, so the view model receives only a bare
        // FilterSelected for any result the contract delivers.
        val filterMenu = rememberLauncherForActivityResult(FilterContactsActivity.FilterContactsResult()) { viewModel.onViewAction(ContactListAction.FilterSelected) }
        // Receives results both from ShowAddContactActivity and from the channel sheet in
        // showSelectChannelTypeSheet, so every add path ends in ContactAdded. An empty name means
        // the form was left without adding anyone.
        val addForm = rememberLauncherForActivityResult(AddContactActivity.AddContactResult()) { if (it.isNotEmpty()) viewModel.onViewAction(ContactListAction.ContactAdded(it)) }

        // Keying on Unit starts collection once when this composable enters composition, cancels
        // it when it leaves, and keeps recomposition from restarting it. Events are handled one at
        // a time inside collect, so a handler that suspends delays every event after it.
        LaunchedEffect(Unit) {
            viewModel.uiEvents.collect {
                onUiEvent(viewModel, activity, it, filterMenu, addForm, state)
            }
        }

        // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so
        // state updates pause while the screen is in the background. Every action from the
        // stateless UI is forwarded unchanged.
        ContactList(viewModel.viewState.collectAsStateWithLifecycle().value, snackbarHostState = state, onAction = { viewModel.onViewAction(it) })
    }
}

/**
 * Because its parameters have defaults, this overload can run without a view model, as the preview
 * below does. Taps then go to the empty default onAction and are dropped.
 */
@Composable
fun ContactList(
    viewState: ContactListViewState,
    snackbarHostState: SnackbarHostState = remember { SnackbarHostState() },
    onAction: (ContactListAction) -> Unit = {}
) {
    // In the title row, weight(1f) lets the title take all the width the two icon buttons leave,
    // which keeps search and add at the end.
    AppBar(title = {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = stringResource(id = R.string.blackbook_title),
                    modifier = Modifier.weight(1f),
                    color = MaterialTheme.klarnaColors.textDefault,
                    style = headingLarge,
            )
            IconButton(onClick = { onAction(ContactListAction.SearchClick) }, modifier = Modifier.padding(end = 8.dp)) {
                SearchIcon()
            }
            // The empty-list link in EmptyContactLayout also sends ClickAdd, so both entry points
            // reach the view model as the same action.
            IconButton(onClick = { onAction(ContactListAction.ClickAdd) }, modifier = Modifier.padding(end = 20.dp)) {
                AddIcon()
            }
        }
    }) { paddingValues ->
        Box(modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)) {
            Column {
                Column {
                    // Not an editable field. Tapping it sends the same SearchClick action as the
                    // app bar icon.
                    SearchBar(onSearchClick = {  onAction(ContactListAction.SearchClick) })
                    Spacer(modifier = Modifier.height(8.dp))
                    // sortType and filtersActive are passed through as they are. The sort and
                    // filter taps only send actions, and the view model answers them with
                    // ShowSortMenu or ShowFilterMenu events.
                    SortFilterOptions(viewState.sortType, viewState.filtersActive, onSortClick = { onAction(ContactListAction.SortClick)}, onFilterClick = { onAction(ContactListAction.FilterClick) })
                }
                Box(modifier = Modifier) {
                    // Binding contactsState to a local gives the smart cast to Result. Any other
                    // ContactsState falls to else, which draws nothing, while the SnackbarHost
                    // below still renders.
                    when (val state = viewState.contactsState) {
                        ContactsState.Loading -> {
                            ContactSkeleton()
                        }
                        is ContactsState.Result -> {
                            ContactsResult(
                                awayMode = viewState.awayModeOn,
                                hiddenCount = viewState.hiddenCount,
                                contacts = state.contacts,
                                onAddClick = { onAction(ContactListAction.ClickAdd) },
                                onContactClick = { onAction(ContactListAction.ContactClick(it)) },
                                onHiddenContactsClick = { onAction(ContactListAction.HiddenLayoutClick) },
                                onDismiss = { onAction(ContactListAction.HideContact(it.contactId, it.nameHighlight.text)) }
                            )
                        }
                        else -> {}
                    }
                    // The snackbar slot ignores SnackbarData and always draws
                    // HiddenNotificationLayout, so the text passed to showSnackbar is never
                    // displayed. The host comes after the list in the Box, so it is drawn on top
                    // of it.
                    SnackbarHost(hostState = snackbarHostState, snackbar = { HiddenNotificationLayout() })
                }
            }
            // The banner is overlaid at the bottom of the outer Box, over the list. Tapping it
            // sends AwayModeClick.
            if(viewState.awayModeOn) {
                AwayModeLayout(modifier = Modifier
                    .clickable { onAction(ContactListAction.AwayModeClick) }
                    .align(Alignment.BottomCenter))
            }
        }
    }
}


/**
 * The search bar reuses FieldSimple as a tappable row with a search icon. The horizontal padding
 * is added after any modifier the caller passes in.
 */
@Composable
private fun SearchBar(modifier: Modifier = Modifier, onSearchClick: () -> Unit) {
    FieldSimple(
        state = FieldSimpleState(
            label = stringResource(id = R.string.contacts_search_hint),
            size = FieldSimpleState.Size.REGULAR,
            leftIconRes = R.drawable.ic_action_search
        ),
        modifier = modifier.padding(horizontal = 20.dp),
        onClick = onSearchClick
    )
}

/**
 * Only the trailing "view" text is clickable, not the whole row. The caller supplies the already
 * formatted count text.
 */
@Composable
private fun HiddenContacts(
    text: String,
    onViewClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.klarnaColors.backgroundSubtleInline)
            .padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painterResource(id = R.drawable.ic_hidden_symbol),
            contentDescription = null,
            tint = MaterialTheme.klarnaColors.textDefault
        )
        Text(
            text,
            modifier = Modifier
                .weight(1f)
                .padding(start = 10.dp),
            color = MaterialTheme.klarnaColors.textDefault,
            style = bodyMedium
        )
        Text(
            text = stringResource(R.string.word_view),
            modifier = Modifier.clickable(onClick = onViewClick),
            color = MaterialTheme.klarnaColors.textAccent,
            style = bodyMedium
        )
    }
}

/**
 * Draws a fixed ten placeholder rows in a plain Column rather than a lazy list while contacts are
 * loading.
 */
@Composable
private fun ContactSkeleton() {
    Column() {
        repeat(10) {
            ContactItemSkeleton()
        }
    }
}

/**
 * Item order is the hidden-contacts header at index 0, then either one empty-state item or one row
 * per contact, then the away-mode footer. For example, with 3 contacts and away mode on there are
 * 5 items, and the initial index 1 places the first contact at the top.
 */
@Composable
private fun ContactsResult(
    awayMode: Boolean,
    hiddenCount: Int,
    contacts: List<ContactItemState>,
    onAddClick: () -> Unit,
    onContactClick: (ContactItemState) -> Unit = {},
    onHiddenContactsClick: () -> Unit,
    onDismiss: (ContactItemState) -> Unit
) {
    // The list starts scrolled past the hidden contacts header
    LazyColumn(
        modifier = Modifier
            .fillMaxSize(),
        state = rememberLazyListState(initialFirstVisibleItemIndex = 1)
    ) {
        item {
            // The header is emitted in every case, even when hiddenCount is 0, so index 0 always
            // exists for the initial scroll position. The count is formatted into the string
            // resource.
            HiddenContacts(stringResource(R.string.contacts_hidden_count, hiddenCount), onHiddenContactsClick)
        }
        // When the list is empty, only the empty-state item follows the header. The away-mode
        // footer is not shown even if awayMode is true.
        if(contacts.isEmpty()) {
            item {
                EmptyContactLayout(onAddClick = onAddClick)
            }
        } else {
            // Keys come from ContactItemState.contactId and must be unique within the list, because
            // Compose rejects duplicate keys in a lazy list. Stable keys keep a row's swipe state
            // attached to the same contact when the order changes.
            items(contacts, key = { it.contactId }) { contact ->
                ContactItem(
                    state = contact,
                    onItemClick = { onContactClick(contact) },
                    onDismiss = { onDismiss(contact) }
                )
            }

            // The footer comes only after a non-empty list, below the last contact. The banner
            // drawn by AwayModeLayout in the outer Box is separate from it.
            if(awayMode) {
                item {
                    AwayModeFooter()
                }

            }
        }
    }
}

/**
 * Shows an image, a no-contacts message and an accent-colored link that calls onAddClick, spaced
 * 16dp apart and centered horizontally.
 */
@Composable
private fun EmptyContactLayout(
    modifier: Modifier = Modifier,
    onAddClick: () -> Unit
) {
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        Column(
            modifier = Modifier.align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Image(
                painterResource(R.drawable.ic_empty_list),
                contentDescription = null,
                modifier = Modifier.size(100.dp)
            )
            Text(
                stringResource(R.string.catalog_no_contacts),
                color = MaterialTheme.klarnaColors.textDefault,
                style = bodyLarge.copy(fontWeight = FontWeight.Medium)
            )
            Text(
                stringResource(R.string.contacts_add_new_contact),
                modifier = Modifier.clickable(onClick = onAddClick),
                color = MaterialTheme.klarnaColors.textAccent,
                style = bodyLarge.copy(fontWeight = FontWeight.Medium)
            )
        }
    }
}

/**
 * Provides the visual for every snackbar in this screen. The card is filled with the theme's
 * textDefault color, and its content comes from HiddenNotificationContent.
 */
@Composable
private fun HiddenNotificationLayout(
    modifier: Modifier = Modifier
) {
    Card(
        shape = RoundedCornerShape(5.dp),
        modifier = modifier
            .padding(10.dp)
            .fillMaxWidth(),
        elevation = CardDefaults.cardElevation(defaultElevation = 10.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.klarnaColors.textDefault),
        content = {
            HiddenNotificationContent()
    })
}

/**
 * A single-line peach banner with a warning icon. Its text color is the top-level textDefault
 * import rather than MaterialTheme.klarnaColors.textDefault, which the other layouts use.
 */
@Composable
private fun AwayModeLayout(
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .background(colorResource(R.color.peach))
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 20.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Icon(
            painterResource(id = R.drawable.ic_warning),
            contentDescription = null
        )
        Text(
            stringResource(R.string.blackbook_away_mode_on),
            modifier = Modifier.padding(start = 16.dp),
            color = textDefault,
            maxLines = 1,
            style = bodyMedium
        )
    }
}

/**
 * Translates one ContactListViewEvent into a UI side effect. It is suspending only because
 * showSnackbar is, and it is called from the LaunchedEffect collector, so the effects of
 * successive events run in order.
 */
private suspend fun onUiEvent (
    viewModel: ContactListViewModel,
    baseActivity: BaseActivity?,
    event: ContactListViewEvent,
    filterMenu: ManagedActivityResultLauncher<String?, Int>,
    addForm: ManagedActivityResultLauncher<String, String>,
    snackbarHostState: SnackbarHostState) {
    when(event) {
        // The sort sheet reports the chosen SortType back as SortSelected through its callback, so
        // the sort change still goes through the view model.
        ShowSortMenu -> baseActivity?.showSortMenu(viewModel)
        // The filter screen takes no query here. Any result it delivers comes back as FilterSelected.
        ShowFilterMenu -> filterMenu.launch(null)
        ShowHiddenContacts -> baseActivity?.showHiddenContacts()
        ShowGenericError -> baseActivity?.showGenericError()
        // Search opens as a separate activity. Any result it produces is not routed back through
        // this screen.
        ShowSearch -> baseActivity?.let { ContactSearchActivity.start(it) }
        ShowAwayMode -> baseActivity?.showAwayMode()
        is ShowAddContactBottomSheet -> baseActivity?.showSelectChannelTypeSheet(addForm, event.deliveryChannel)
        is ShowAddContactActivity -> addForm.launch(event.deliveryChannelType.type)
        is ShowContactAddedDialog -> baseActivity?.showContactAddedOverlay(event.name)
        is HiddenContactConfirmation -> baseActivity?.showHiddenContactConfirmation(viewModel, event)
        is ShowHiddenContactNotification -> snackbarHostState.showSnackbar("")
        is ShowTryAgainDialog -> baseActivity?.showTryAgainDialog(viewModel, event)
        is NavigateToChat -> baseActivity?.showChat(event)
        is ShowReassignedBottomSheet -> baseActivity?.showReassignedBottomSheet(event)
        is ShowOptOutBottomSheet -> baseActivity?.showOptOutBottomSheet(event)
    }
}

private fun BaseActivity.showHiddenContacts() {
    // The intent comes from HiddenContactsActivity.getIntent and is started as a plain activity
    // with no result expected.
    startActivity(HiddenContactsActivity.getIntent(this))
}

private fun BaseActivity.showOptOutBottomSheet(event: ShowOptOutBottomSheet) {
    // Both contact-status sheets receive only the contact's name from the event and are shown on
    // the activity's supportFragmentManager.
    ContactOptedOutBottomSheet.show(supportFragmentManager, event.contactName)
}

private fun BaseActivity.showReassignedBottomSheet(event: ShowReassignedBottomSheet) {
    ContactReassignedBottomSheet.show(supportFragmentManager, event.contactName)
}

private fun BaseActivity.showChat(event: NavigateToChat) {
    // Opens the chat with the conversationId, contactId and waitingForOptIn taken from the event's
    // contact.
    startActivity(ContactChatActivity.getIntent(this, event.contact.conversationId, event.contact.contactId, event.contact.waitingForOptIn))
}

/**
 * The listener is assigned on this sheet instance before show. Picking a channel launches the add
 * form with that channel's type string, and the form's result returns through the addForm callback
 * in ContactList.
 */
private fun BaseActivity.showSelectChannelTypeSheet(form: ManagedActivityResultLauncher<String, String>, deliveryChannels: Settings.DeliveryChannels) {
    val sheet = AddContactChannelTypeBottomDialog.newInstance(deliveryChannels)
    sheet.channelTypeListener = { form.launch(it.type) }
    sheet.show(supportFragmentManager, "AddContactChannelTypeBottomDialog")
}

private fun BaseActivity.showAwayMode() {
    // Starts AwayModeActivity with an explicit intent and no extras or result handling.
    startActivity(Intent(this, AwayModeActivity::class.java) )
}

private fun BaseActivity.showContactAddedOverlay(name: String) {
    // Shows the confirmation dialog with the added contact's name and no fragment tag.
    ContactAddedDialog
        .newInstance(name)
        .show(supportFragmentManager, null)
}

/**
 * The sheet gets two callbacks. One sends ConfirmHideContact with the contact's id and name, and
 * the other sends RevertHideContact with the id only, leaving the choice between hiding and
 * restoring to the view model.
 */
private fun BaseActivity.showHiddenContactConfirmation(viewModel: ContactListViewModel, event: HiddenContactConfirmation) {
    HiddenContactBottomSheet.show(
        supportFragmentManager,
        { viewModel.onViewAction(ContactListAction.ConfirmHideContact(event.contactId, event.contactName)) },
        { viewModel.onViewAction(ContactListAction.RevertHideContact(event.contactId)) },
        contactName = event.contactName
    )
}


private fun BaseActivity.showSortMenu(viewModel: ContactListViewModel) {
    // The lambda turns the picked SortType into a SortSelected action.
    SortContactsBottomSheet.show(supportFragmentManager) { sortType -> viewModel.onViewAction(ContactListAction.SortSelected(sortType)) }
}

/**
 * The title and message come from string resources. Try again sends the same ConfirmHideContact
 * again with the event's id and name, so the retry goes through the same path as the first
 * confirmation. Cancel sends RevertHideContact for that id.
 */
private fun BaseActivity.showTryAgainDialog(viewModel: ContactListViewModel, event: ShowTryAgainDialog) {
    val title = getString(R.string.unable_to_delete)
    val message = getString(R.string.unable_to_delete_contact)
    val dialog = TryAgainOkayDialog.newInstance(title, message)
    dialog.setTryAgainCallback { _, _ -> viewModel.onViewAction(ContactListAction.ConfirmHideContact(event.contactId, event.contactName)) }
    dialog.setCancelCallback { _, _ -> viewModel.onViewAction(ContactListAction.RevertHideContact(event.contactId)) }
    dialog.show(supportFragmentManager, "TryAgainOkayDialog")
}

@Composable
private fun ContactListItemsPreview() {
    // Sample rows cover each message kind used on this screen: plain text, a string resource, and
    // a string resource with a name parameter. They also cover both badge kinds, Warning and
    // Count.
    val dummyContacts = listOf(
        ContactItemState(
            "id", "conversatinId", false, 0L, HighlightText("Alma Dunstan", listOf(0 to 11)), "Alma", "25/04/22", "MT", AvatarType.EMAIL, ContactMessageType.StringResourceWithParam(R.string.blackbook_waiting_to_accept, "Alma"), badge = Badge.Warning
        ),
        ContactItemState(
            "id", "conversatinId", false, 0L, HighlightText("Brin Colter"), "Brin", "25/04/22", "MT", AvatarType.EMAIL, ContactMessageType.StringResource(R.string.contact_recently_added), badge = Badge.Warning
        ),
        ContactItemState(
            "id", "conversatinId", false, 0L, HighlightText("Cleo Varn"), "Cleo", "25/04/22", "MT", AvatarType.EMAIL, ContactMessageType.StringResource(R.string.contact_reassigned_to_you), badge = Badge.Warning
        ),
        ContactItemState(
            "id", "conversatinId", false, 0L, HighlightText("Dario Pell"), "Dario", "25/04/22", "MT", AvatarType.EMAIL, ContactMessageType.Text("Hi this is Dario! I'm looking for a wearable.."), badge = Badge.Count(5)
        ),
        ContactItemState(
            "id", "conversatinId", false, 0L, HighlightText("Emil Tosk"), "Emil", "25/04/22", "MT", AvatarType.EMAIL, ContactMessageType.StringResourceWithParam(R.string.contact_has_been_reassigned, "Emil"), badge = Badge.Warning
        ),
        ContactItemState(
            "id", "conversatinId", false, 0L, HighlightText("Finn Aldo"), "Finn", "25/04/22", "MT", AvatarType.EMAIL, ContactMessageType.StringResourceWithParam(R.string.contact_has_opted_out, "Finn"), badge = Badge.Warning
        ),
        ContactItemState(
            "id5", "conversatinId", false, 0L, HighlightText("Emil Tosk"), "Emil", "25/04/22", "MT", AvatarType.EMAIL, ContactMessageType.StringResourceWithParam(R.string.contact_has_been_reassigned, "Emil"), badge = Badge.Warning
        ),
        ContactItemState(
            "id7", "conversatinId", false, 0L, HighlightText("Finn Aldo"), "Finn", "25/04/22", "MT", AvatarType.EMAIL, ContactMessageType.StringResourceWithParam(R.string.contact_has_opted_out, "Finn"), badge = Badge.Warning
        ),
        ContactItemState(
            "id8", "conversatinId", false, 0L, HighlightText("Emil Tosk"), "Emil", "25/04/22", "MT", AvatarType.EMAIL, ContactMessageType.StringResourceWithParam(R.string.contact_has_been_reassigned, "Emil"), badge = Badge.Warning
        ),
        ContactItemState(
            "id9", "conversatinId", false, 0L,  HighlightText("Finn Aldo"), "Finn", "25/04/22", "MT", AvatarType.EMAIL, ContactMessageType.StringResourceWithParam(R.string.contact_has_opted_out, "Finn"), badge = Badge.Warning
        )
    )

    // Renders the stateless overload inside AppTheme with a Result state. No onAction is passed,
    // so taps in the preview do nothing.
    AppTheme {
        ContactList(
            ContactListViewState(
                sortType = SortType.RELEVANCE,
                filtersActive = -1,
                contactsState = ContactsState.Result(dummyContacts)
            )
        )
    }
}
