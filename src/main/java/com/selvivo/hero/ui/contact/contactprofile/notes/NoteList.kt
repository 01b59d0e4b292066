/*
 * Shows a contact's notes as a list where each row can be swiped to delete, and sends one-off view
 * model events on to the hosting activity. The stateful NoteList starts collecting the view
 * model's uiEvents while it is in composition. It then hands drawing to the stateless NoteList,
 * which draws a top bar and, only in the ShowNotes state, a lazy column of NoteCell rows. Every
 * gesture, whether the back arrow, a tap or a swipe, becomes a NoteAction passed to onAction.
 * Error events open dialogs whose buttons send either the event's retry action or Close back
 * through that same callback. The previews render the stateless list with sample notes and with
 * the empty state.
 */
package com.selvivo.hero.ui.contact.contactprofile.notes

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.SwipeToDismiss
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.rememberDismissState
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.selvivo.hero.R
import com.selvivo.hero.entities.contacts.Note
import com.selvivo.hero.ui.compose.AppTheme
import com.selvivo.hero.ui.compose.BinLayoutSwipeToDismiss
import com.selvivo.hero.ui.compose.bodyLarge
import com.selvivo.hero.ui.compose.bodySmall
import com.selvivo.hero.ui.compose.klarnaColors
import com.selvivo.hero.ui.library.base.BaseActivity
import com.selvivo.hero.ui.library.dialog.NoInternetRetryDialog
import com.selvivo.hero.ui.library.extensions.closeActivity
import java.util.Date
import kotlinx.coroutines.flow.collectLatest

@Composable
fun NoteList(viewModel: ContactNotesViewModel, uiModel: NotesListUiModel) {
    // The safe cast gives null when the host is not a BaseActivity; every activity call in
    // onUiEvent is null-safe, so in that case Close and error events do nothing while BackPressed
    // still reaches onAction.
    val baseActivity = LocalContext.current as? BaseActivity
    // Keyed on Unit, so collection starts once when the composable enters composition and is
    // cancelled when it leaves; recomposition does not restart it.
    LaunchedEffect(Unit) {
        viewModel.uiEvents.collectLatest { event ->
            onUiEvent(event, baseActivity, viewModel::onAction)
        }
    }
    // Forwards to the stateless overload, which needs no view model and so can also be previewed.
    NoteList(uiState = uiModel, onAction = viewModel::onAction)
}

/**
 * Turns each NotesUiEvent into a side effect; BackPressed becomes an action again, so the view
 * model decides what back means.
 */
private fun onUiEvent(
    event: NotesUiEvent,
    activity: BaseActivity?,
    onAction: (NoteAction) -> Unit
) {
    when (event) {
        NotesUiEvent.Close -> activity?.closeActivity()
        NotesUiEvent.BackPressed -> onAction(NoteAction.BackPressed)
        is NotesUiEvent.ShowGenericError -> {
            // Both error dialogs work the same way: confirm replays the retryAction carried by the
            // event, and cancel sends Close.
            activity?.showGenericErrorWithCallbacks(
                confirm = { onAction(event.retryAction) },
                cancel = { onAction(NoteAction.Close) })
        }
        is NotesUiEvent.ShowNetworkError -> {
            // With no fragment manager, no dialog is shown and the network error is dropped.
            activity?.supportFragmentManager?.let { fm ->
                NoInternetRetryDialog.show(
                    fm,
                    { _, _ -> onAction(event.retryAction) },
                    { _, _ -> onAction(NoteAction.Close) }
                )
            }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NoteList(uiState: NotesListUiModel, onAction: (action: NoteAction) -> Unit) {
    Surface(color = MaterialTheme.klarnaColors.background) {
        Scaffold(
            topBar = {
                TopAppBar(
                    title = {},
                    navigationIcon = {
                        IconButton(onClick = { onAction(NoteAction.Close) }) {
                            Icon(imageVector = Icons.Default.ArrowBack, contentDescription = null)
                        }
                    }
                )
            },
            content = { paddingValues ->
                when (uiState) {
                    is NotesListUiModel.ShowNotes -> {
                        LazyColumn(modifier = Modifier.padding(paddingValues)) {
                            items(uiState.notes) { note ->
                                key(note.id) {
                                    NoteCell(note, onAction)
                                }
                            }
                        }
                    }
                    else -> {}
                }
            }
        )
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun NoteCell(note: Note, listener: (action: NoteAction) -> Unit) {
    // Swipe to bin animation
    val state = rememberDismissState(confirmStateChange = {
        if (it == DismissValue.DismissedToEnd || it == DismissValue.DismissedToStart) {
            // Either swipe direction sends DeleteNote with this note's id; the lambda returns true
            // for every target value, so the row always accepts the change and never snaps back.
            listener(NoteAction.DeleteNote(note.id))
        }
        true
    })

    // The threshold is a fraction of the distance to the dismissed anchor: on a 400dp-wide row,
    // letting go after about 100dp of drag dismisses the row, and anything shorter returns it.
    SwipeToDismiss(
        state = state,
        modifier = Modifier
            .wrapContentHeight(),
        dismissThresholds = { FractionalThreshold(0.25f) },
        background = {
           BinLayoutSwipeToDismiss(state)
        },
        dismissContent = {
            Column(
                Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.klarnaColors.backgroundDefault)
                    .clickable { listener(NoteAction.EditNoteClicked(note)) }
                    .padding(top = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Note content
                Text(
                    text = note.content ?: "",
                    modifier = Modifier
                        .padding(horizontal = 20.dp),
                    color = MaterialTheme.klarnaColors.textDefault,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = bodyLarge
                )
                // The content above is capped at two lines with an ellipsis, and null content
                // renders as empty text.
                Spacer(modifier = Modifier.height(8.dp))
                // Date time
                Text(
                    text = if (note.updated) stringResource(R.string.updated_at, note.formattedDate)
                    else stringResource(R.string.created_at, note.formattedDate),
                    modifier = Modifier.padding(horizontal = 20.dp),
                    color = MaterialTheme.klarnaColors.textNeutral,
                    style = bodySmall
                )
                // The line above reads "updated" or "created" depending on note.updated; both
                // forms use the same formattedDate.
                Spacer(modifier = Modifier.height(12.dp))

                // Divider line
                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 20.dp),
                    thickness = 1.dp,
                    color = MaterialTheme.klarnaColors.backgroundSubtleInline
                )
            }
        }
    )
}

@Preview
@Composable
fun NoteListPreview() {
    val listener: (action: NoteAction) -> Unit = {}
    val now = Date()
    // 24 * 60 * 60 * 1000 is 86,400,000 ms, which fits in an Int, so this is exactly one day
    // before now.
    val oneDayAgo = Date(now.time - 24 * 60 * 60 * 1000)
    // The first sample note gets two different dates and the second gets the same date twice, so
    // the preview shows two distinct rows.
    val note = Note(
        "123",
        "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Nulla lacinia enim nec ipsum dolor sit amet, consectetur adipiscing elit. Nulla lacinia enim nec.",
        oneDayAgo,
        now
    )
    val note1 = Note(
        "143",
        "Nulla lacinia enim nec ipsum dolor sit amet, consectetur adipiscing elit. Nulla lacinia enim nec.",
        now,
        now
    )

    AppTheme {
        // The no-op listener means taps and swipes in the preview change nothing.
        NoteList(NotesListUiModel.ShowNotes(listOf(note, note1)), listener)
    }
}

@Preview
@Composable
fun NoteListEmptyPreview() {
    val listener: (action: NoteAction) -> Unit = {}

    AppTheme {
        // EmptyNotes takes the else branch, so this preview shows only the top bar.
        NoteList(NotesListUiModel.EmptyNotes, listener)
    }
}
