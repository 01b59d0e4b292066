/*
 * Renders a contact's reminders screen in Jetpack Compose as two swipeable tabs, upcoming and
 * past, and turns one-shot view-model events into dialogs or closing the activity. The view-model
 * overload collects uiEvents while it is in composition and hands each one to onUiEvent. The
 * stateless overloads draw the ReminderUiModel and send every user gesture back as a
 * ReminderAction through one listener. The pager overload restores page, item index and scroll
 * offset from the model and passes each list state, with the listener, to the report helpers. Each
 * reminder row sends a delete on swipe and reports taps on its text.
 */
package com.selvivo.hero.ui.contact.contactprofile.reminders

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeToDismiss
import androidx.compose.material.rememberDismissState
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.selvivo.hero.R
import com.selvivo.hero.entities.contacts.Reminder
import com.selvivo.hero.ui.compose.AppTheme
import com.selvivo.hero.ui.compose.BinLayoutSwipeToDismiss
import com.selvivo.hero.ui.compose.CustomScrollableTabRow
import com.selvivo.hero.ui.compose.bodyLargeMedium
import com.selvivo.hero.ui.compose.bodySmall
import com.selvivo.hero.ui.compose.klarnaColors
import com.selvivo.hero.ui.library.base.BaseActivity
import com.selvivo.hero.ui.library.dialog.NoInternetRetryDialog
import com.selvivo.hero.ui.library.dialog.TryAgainOkayDialog
import com.selvivo.hero.ui.library.extensions.closeActivity
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import java.util.Date

/**
 * Binds the view model to the stateless overloads. activity is null when the Compose context is
 * not a BaseActivity, and every branch of onUiEvent is then a no-op, since each one goes through
 * activity?.
 */
@Composable
fun ReminderList(viewModel: RemindersViewModel, uiModel: ReminderUiModel) {
    val context = LocalContext.current
    val activity = context as? BaseActivity

    // Keyed on Unit, this coroutine starts once when the screen enters composition and is not
    // restarted on recomposition. collectLatest would cancel an earlier event's handling if a
    // newer one arrived first, but onUiEvent does not suspend, so each call runs to the end.
    LaunchedEffect(Unit) {
        viewModel.uiEvents.collectLatest {
            onUiEvent(it, activity, viewModel::onAction)
        }
    }

    ReminderList(
        uiModel,
        viewModel::onAction,
    )
}

/**
 * Maps each event to one side effect. The retry callbacks re-send the action carried inside the
 * event, so whatever request failed is repeated. The other callback sends ReminderAction.Close.
 */
fun onUiEvent(
    event: ReminderUiEvent,
    activity: BaseActivity?,
    onAction: (ReminderAction) -> Unit,
) {
    when (event) {
        is ReminderUiEvent.ShowNetworkError ->
            activity?.supportFragmentManager?.let {
                // The first listener is the retry path and the second is the close path. Both
                // ignore the two arguments the dialog passes in.
                NoInternetRetryDialog.show(
                    it,
                    { _, _ ->
                        onAction.invoke(event.retryAction)
                    },
                    { _, _ -> onAction.invoke(ReminderAction.Close) },
                )
            }
        ReminderUiEvent.ShowRepeatTypeDialog ->
            activity?.let {
                RepeatTypeBottomSheetFragment.show(
                    it.supportFragmentManager,
                )
            }
        is ReminderUiEvent.ShowGenericError ->
            activity?.showGenericErrorWithCallbacks(
                { onAction.invoke(event.retryAction) },
                { onAction.invoke(ReminderAction.Close) },
            )
        // Titles are read from the activity's resources at show time. The confirm-only dialog
        // offers no retry, so nothing is sent back to the view model.
        ReminderUiEvent.ShowDateCannotBeInPastError ->
            activity?.let { baseActivity ->
                val titleText = baseActivity.getString(R.string.reminders_time_in_past_title)
                val bodyText = baseActivity.getString(R.string.reminders_time_in_past_body)

                val dialog = TryAgainOkayDialog.newInstanceConfirmOnly(titleText, bodyText)
                dialog.show(baseActivity.supportFragmentManager, "TryAgainOkayDialog")
            }
        ReminderUiEvent.Close -> activity?.closeActivity()
    }
}

/**
 * Any model other than ShowReminders leaves the content area blank while the top bar still shows.
 * padding(it) applies the Scaffold's insets so the content is not drawn under the top bar.
 */
@Composable
fun ReminderList(
    uiModel: ReminderUiModel,
    listener: (ReminderAction) -> Unit,
) {
    Surface(
        color = MaterialTheme.klarnaColors.background,
    ) {
        Scaffold(
            content = {
                Box(modifier = Modifier.padding(it)) {
                    if (uiModel is ReminderUiModel.ShowReminders) {
                        ReminderList(
                            uiModel.upcoming,
                            uiModel.past,
                            uiModel.initialPage,
                            uiModel.firstVisibleItemIndex,
                            uiModel.firstVisibleItemOffset,
                            listener,
                        )
                    }
                }
            },
            topBar = {
                reminderListTopBar(listener)
            },
        )
    }
}

/**
 * Shows a tab row and a pager driven by one PagerState. Selecting a tab and swiping a page
 * therefore stay in step.
 */
@Composable
fun ReminderList(
    upcoming: List<Reminder>,
    past: List<Reminder>,
    initialPage: Int,
    firstVisibleItemIndex: Int,
    firstVisibleItemOffset: Int,
    listener: (ReminderAction) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The upcoming title gains a count only when the list is not empty. For example, three
        // upcoming reminders give the upcoming label followed by " (3)", while zero gives the
        // plain label. The past title never shows a count.
        val pages: List<String> = listOf(
            if (upcoming.isEmpty()
            ) {
                stringResource(R.string.reminders_upcoming)
            } else {
                "${stringResource(R.string.reminders_upcoming)} (${upcoming.size})"
            },
            stringResource(R.string.reminders_past),
        )

        // pageCount yields 2. initialPage is read only when this state is first remembered, so a
        // later change to uiModel.initialPage does not move an existing pager.
        val pagerState: PagerState = rememberPagerState(
            initialPage = initialPage,
            pageCount = { pages.size },
        )
        val coroutineScope = rememberCoroutineScope()

        // The selected tab follows pagerState.currentPage, so a swipe also moves the selection. A
        // tab tap runs reminderListTabSelected in a coroutine tied to this composable's scope, and
        // that coroutine is cancelled if the composable leaves composition.
        CustomScrollableTabRow(
            modifier = Modifier.padding(bottom = 8.dp),
            titles = pages,
            selectedTabIndex = pagerState.currentPage,
            backgroundColor = MaterialTheme.klarnaColors.backgroundDefault,
            titleColor = MaterialTheme.klarnaColors.textDefault,
            selectorColor = MaterialTheme.klarnaColors.textNeutral,
            onTabSelected = {
                coroutineScope.launch {
                    reminderListTabSelected(listener, it, pagerState)
                }
            },
        )

        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth(),
            verticalAlignment = Alignment.Top,
        ) { page ->
            val reminderList = when (page) {
                // Page 0 is upcoming and page 1 is past. The else branch covers any other index
                // and falls through to the empty state.
                0 -> {
                    upcoming
                }
                1 -> {
                    past
                }
                else -> {
                    emptyList()
                }
            }

            // An empty page remembers no list state, so no scroll position is reported for it.
            if (reminderList.isEmpty()) {
                EmptyReminders()
            } else {
                // Both pages start from the same stored index and offset, because the model holds
                // a single pair. Each page keeps its own list state for as long as that page stays
                // composed.
                val listState = rememberLazyListState(
                    initialFirstVisibleItemIndex = firstVisibleItemIndex,
                    initialFirstVisibleItemScrollOffset = firstVisibleItemOffset,
                )

                // The index and offset are reported by two separate effects keyed on listState.
                // They run side by side and restart only when a new list state is created.
                LaunchedEffect(listState) {
                    reportFirstVisibleItemIndex(listState, listener)
                }

                LaunchedEffect(listState) {
                    reportFirstVisibleItemScrollOffset(listState, listener)
                }

                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth(),
                    state = listState,
                ) {
                    // key(reminder) ties each row's remembered dismiss state to its reminder. When
                    // a different reminder comes to sit at the same position, it gets fresh state
                    // instead of a swiped-away one.
                    items(reminderList) { reminder ->
                        key(reminder) {
                            ReminderCell(reminder, listener)
                        }
                    }
                }
            }
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ReminderCell(reminder: Reminder, listener: (ReminderAction) -> Unit) {
    // Returning true for every value lets each swipe complete. A delete is sent for a dismiss in
    // either direction. The dismiss state is never reset here, so the row's removal depends on the
    // next model no longer holding this reminder.
    val dismissState = rememberDismissState(confirmStateChange = {
        if (it == DismissValue.DismissedToEnd || it == DismissValue.DismissedToStart) {
            listener(ReminderAction.DeleteReminder(reminder))
        }
        true
    })

    SwipeToDismiss(
        state = dismissState,
        modifier = Modifier
            .wrapContentHeight(),
        dismissThresholds = { reminderCellThreshold(it) },
        background = { BinLayoutSwipeToDismiss(dismissState) },
        dismissContent = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(color = MaterialTheme.klarnaColors.backgroundDefault)
                    .padding(start = 20.dp, top = 16.dp, end = 20.dp),
                verticalAlignment = Alignment.Top,
            ) {
                Icon(
                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_reminder_icon),
                    contentDescription = "Reminder",
                )

                // Only the text column handles taps. The icon and the row's padding around it do
                // not.
                Column(
                    modifier = Modifier
                        .clickable { onReminderClick(listener, reminder) }
                        .padding(start = 12.dp),
                ) {
                    // The title is cut to one line with an ellipsis. The date below it is not
                    // limited.
                    Text(
                        text = reminder.title,
                        color = MaterialTheme.klarnaColors.textDefault,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = bodyLargeMedium,
                    )

                    Spacer(modifier = Modifier.height(8.dp))

                    Text(
                        text = reminder.formattedDate,
                        color = MaterialTheme.klarnaColors.textNeutral,
                        style = bodySmall,
                    )

                    Spacer(modifier = Modifier.height(12.dp))

                    Divider(
                        modifier = Modifier.fillMaxWidth(),
                        color = MaterialTheme.klarnaColors.backgroundSubtleInline,
                        thickness = 1.dp,
                    )
                }
            }
        },
    )
}

/**
 * Fills the page and centres an image over a label. It is shown for whichever tab has no
 * reminders.
 */
@Composable
fun EmptyReminders() {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_empty_list),
            contentDescription = stringResource(R.string.reminders_title),
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = stringResource(R.string.reminders_overview_empty_state_label),
            style = bodyLargeMedium,
        )
    }
}

@Preview(showBackground = true)
@Composable
fun RemindersOverviewPreview() {
    val currentDate = Date()
    // 86400000 ms is 24 × 60 × 60 × 1000, one day. The reminders below are placed one day after
    // and one day before the current time.
    val oneDayMillis = 86400000L
    val yesterday = Date(currentDate.time - oneDayMillis)
    val upcomingReminder = Reminder(
        "1",
        "123",
        "John",
        "Upcoming reminder for John",
        Date(currentDate.time + oneDayMillis),
        Reminder.RepeatType.EVERY_DAY,
    )
    val pastReminder = Reminder(
        "2",
        "123",
        "John",
        "Past reminder for John",
        yesterday,
        Reminder.RepeatType.DO_NOT_REPEAT,
    )

    val upcomingReminders = listOf(upcomingReminder)
    val pastReminders = listOf(pastReminder)
    // The preview listener ignores every action, so gestures in the preview have no effect.
    val listener: (ReminderAction) -> Unit = {}

    AppTheme {
        // Only the two lists are passed, so the model's page and scroll values are not set by this
        // preview.
        ReminderList(
            ReminderUiModel.ShowReminders(upcomingReminders, pastReminders),
            listener,
        )
    }
}
