/*
 * Renders a tag editor for one contact and links it to ContactTagViewModel. The stateful
 * ContactTagScreen collects the view model's state and one-shot events, wraps each UI callback in
 * a ContactTagViewAction, and passes the state to a stateless overload that only draws. The
 * stateless screen stacks three parts: the contact's current tags, a single-line input for a new
 * tag name, and a body chosen by the load state (a spinner, or a count header, an optional create
 * row and the list of all tags). Each view model event becomes an AlertDialog on the hosting
 * BaseActivity, and its buttons send actions back through the same onAction path as taps.
 */
package com.selvivo.hero.ui.contact.tag

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.selvivo.hero.R
import com.selvivo.hero.entities.contacts.Tag
import com.selvivo.hero.ui.compose.AppBar
import com.selvivo.hero.ui.compose.AppTheme
import com.selvivo.hero.ui.compose.bodyLarge
import com.selvivo.hero.ui.compose.bodyMedium
import com.selvivo.hero.ui.compose.bodySmall
import com.selvivo.hero.ui.compose.klarnaColors
import com.selvivo.hero.ui.contact.tag.components.TagPill
import com.selvivo.hero.ui.contact.tag.presentation.AllTagItem
import com.selvivo.hero.ui.contact.tag.presentation.ContactTagViewAction
import com.selvivo.hero.ui.contact.tag.presentation.ContactTagViewEvent
import com.selvivo.hero.ui.contact.tag.presentation.ContactTagViewModel
import com.selvivo.hero.ui.contact.tag.presentation.ContactTagViewState
import com.selvivo.hero.ui.contact.tag.presentation.CurrentTag
import com.selvivo.hero.ui.contact.tag.presentation.DataLoadingState
import com.selvivo.hero.ui.library.base.BaseActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest

@Composable
fun ContactTagScreen(viewModel: ContactTagViewModel) {
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, so state
    // changes made in the background show up on return.
    val contactTagState by viewModel.viewState.collectAsStateWithLifecycle()
    // The safe cast yields null when the context is not a BaseActivity; closing then does nothing
    // and handleViewEvent drops every event.
    val activity = LocalContext.current as? BaseActivity
    // Keyed on Unit, so event collection starts once when this composable enters composition, is
    // cancelled when it leaves, and is not restarted when the state changes.
    LaunchedEffect(Unit) {
        viewModel.viewEvent.collectLatest { event -> handleViewEvent(activity, viewModel, event) }
    }

    // Each lambda only turns the UI value into an action, e.g. typing "vip" sends
    // CurrentTagChange("vip"), and the view model decides what state follows.
    ContactTagScreen(
        contactTagState,
        onCloseClick = { activity?.onBackPressed() },
        onCurrentTagChange = { viewModel.onAction(ContactTagViewAction.CurrentTagChange(it)) },
        onCreateClick = { viewModel.onAction(ContactTagViewAction.CreateTag) },
        onTagRemoved = { viewModel.onAction(ContactTagViewAction.RemoveTag(it)) },
        onTagClick = { viewModel.onAction(ContactTagViewAction.AddTag(it)) },
        onDeleteClick = { viewModel.onAction(ContactTagViewAction.DeleteTag(it)) },
    )
}

/**
 * All callbacks default to no-ops so a caller such as the preview can render from state alone.
 */
@Composable
fun ContactTagScreen(
    state: ContactTagViewState,
    onCloseClick: () -> Unit = {},
    onCurrentTagChange: (String) -> Unit = {},
    onCreateClick: () -> Unit = {},
    onTagRemoved: (String) -> Unit = {},
    onTagClick: (String) -> Unit = {},
    onDeleteClick: (String) -> Unit = {},
) {
    // remember keeps one FocusRequester across recompositions; focus is requested 300 ms after
    // first composition on the Column that carries the requester.
    val focusRequester = remember { FocusRequester() }
    LaunchedEffect(Unit) {
        delay(300)
        focusRequester.requestFocus()
    }

    // The end button is a 48 dp IconButton with empty content that also calls onCloseClick, giving
    // a second invisible close target.
    AppBar(
        title = {},
        onCloseClick = onCloseClick,
        endButtonView = { IconButton(modifier = Modifier.size(48.dp), onClick = onCloseClick, content = {}) },
    ) { padding ->
        Column(
            modifier = Modifier.focusRequester(focusRequester).padding(padding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The tag pills and the input sit above the load-state switch, so they are drawn in
            // every state, including LOADING and ERROR.
            ContactTags(state, onTagRemoved)
            CurrentTagText(state, onCurrentTagChange, onCreateClick)

            // Only SUCCESS draws a body; ERROR and any other value leave the area below the input
            // empty.
            when (state.dataLoadingState) {
                DataLoadingState.LOADING -> Box(
                    modifier = Modifier.fillMaxWidth().fillMaxHeight(),
                    contentAlignment = Alignment.Center,
                ) {
                    CircularProgressIndicator(color = MaterialTheme.klarnaColors.textDefault)
                }

                DataLoadingState.SUCCESS -> {
                    // The header depends on the input: an empty name shows the "your tags" text,
                    // otherwise the results text, both with allTags.size, e.g. four items gives a
                    // count of 4.
                    val resultsText = if (state.currentTag.name.isEmpty()) {
                        stringResource(R.string.contact_tags_your_tags, state.allTags.size)
                    } else {
                        stringResource(R.string.results_count, state.allTags.size)
                    }
                    Spacer(modifier = Modifier.height(12.dp))
                    Text(
                        text = resultsText,
                        modifier = Modifier.background(color = MaterialTheme.klarnaColors.backgroundSubtleInline)
                            .padding(horizontal = 20.dp, vertical = 8.dp)
                            .fillMaxWidth(),
                        style = bodyMedium.copy(
                            color = MaterialTheme.klarnaColors.textNeutral,
                            fontWeight = FontWeight.Medium
                        )
                    )

                    // A non-empty name shows the create row; with an empty name and no tags the
                    // empty illustration is shown instead; the list below is drawn in both cases,
                    // even when empty.
                    if (state.currentTag.name.isNotEmpty()) {
                        Column(modifier = Modifier.background(color = MaterialTheme.klarnaColors.background)) {
                            CreateTagRow(state.currentTag, onCreateClick)
                            Divider(
                                modifier = Modifier.fillMaxWidth(),
                                color = MaterialTheme.klarnaColors.backgroundSubtleInline
                            )
                        }
                    } else if (state.allTags.isEmpty()) {
                        NoTags()
                    }

                    AllTagsList(state.allTags, onTagClick, onDeleteClick)
                }

                DataLoadingState.ERROR -> {
                }

                else -> {
                }
            }
        }
    }
}

@Composable
private fun NoTags() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Image(
                painter = painterResource(R.drawable.ic_no_tags),
                contentDescription = null
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = stringResource(R.string.contact_tags_no_tags_added),
                color = MaterialTheme.klarnaColors.textDefault,
                style = bodyLarge.copy(fontWeight = FontWeight.Medium)
            )
        }
    }
}

@Composable
private fun CurrentTagText(
    state: ContactTagViewState,
    onCurrentTagChange: (String) -> Unit,
    onCreateClick: () -> Unit
) {
    // The field is controlled: a keystroke goes to onCurrentTagChange and appears only after the
    // view model writes it back into state.currentTag.name.
    BasicTextField(
        value = state.currentTag.name,
        onValueChange = onCurrentTagChange,
        modifier = Modifier
            .padding(horizontal = 20.dp, vertical = 8.dp),
        textStyle = bodyMedium.copy(color = MaterialTheme.klarnaColors.textDefault),
        keyboardActions = KeyboardActions {
            // The keyboard action creates only a non-empty, valid name, while the create row's
            // click checks isValid alone.
            if (state.currentTag.name.isNotEmpty() && state.currentTag.isValid()) {
                onCreateClick()
            }
        },
        singleLine = true,
        cursorBrush = SolidColor(MaterialTheme.klarnaColors.textDefault),
        decorationBox = { innerTextField ->
            if (state.currentTag.name.isEmpty()) {
                Text(
                    text = stringResource(R.string.contact_tags_create_tag_hint),
                    style = bodyMedium.copy(color = MaterialTheme.klarnaColors.textNeutralOnBgDefault),
                )
            }

            innerTextField()
        }
    )
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun ContactTags(state: ContactTagViewState, onTagRemoved: (String) -> Unit) {
    // Height is capped at 150 dp and the block scrolls vertically, so a contact with many tags
    // cannot push the input off screen.
    Column(modifier = Modifier.sizeIn(maxHeight = 150.dp).verticalScroll(rememberScrollState())) {
        FlowRow(
            modifier = Modifier.padding(horizontal = 20.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.Top,
            maxItemsInEachRow = Int.MAX_VALUE
        ) {
            // Each pill forwards whatever string its close callback supplies straight to
            // onTagRemoved.
            state.contactTags.forEach { tag ->
                TagPill(contactTag = tag, onCloseClick = { onTagRemoved(it) })
            }
        }
    }
}

@Composable
private fun AllTagsList(allTags: List<AllTagItem>, onClick: (String) -> Unit, onDeleteClick: (String) -> Unit) {
    LazyColumn(modifier = Modifier.fillMaxHeight()) {
        // No item key is given, so items are identified by position in the list.
        items(allTags) { item -> AllTagListItem(item, onClick, onDeleteClick) }
    }
}

@Composable
private fun CreateTagRow(tag: CurrentTag, onCreateClick: () -> Unit = {}) {
    // The row stays visible for an invalid tag but is clickable only when tag.isValid() is true.
    Row(
        modifier = Modifier
            .clickable(enabled = tag.isValid(), onClick = onCreateClick)
            .padding(horizontal = 20.dp, vertical = 12.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically
    ) {
        // Text and pill colours switch together between normal and disabled shades on the same
        // isValid check.
        val textColor =
            if (tag.isValid()) MaterialTheme.klarnaColors.textDefault else MaterialTheme.klarnaColors.textDisabled
        val tagBgColor =
            if (tag.isValid()) {
                MaterialTheme.klarnaColors.backgroundSubtleFloating
            } else {
                MaterialTheme.klarnaColors.backgroundDisabledSubtle
            }

        Text(
            text = stringResource(R.string.contact_tags_create),
            color = textColor,
            style = bodySmall.copy(fontWeight = FontWeight.Medium)
        )
        Spacer(modifier = Modifier.width(8.dp))
        // The weight(1f) row takes the leftover width, keeping the pill at the start and the
        // status at the end.
        Row(modifier = Modifier.weight(1f), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            TagPill(name = tag.name, color = tagBgColor, modifier = Modifier.wrapContentWidth(), textColor = textColor)
        }
        // While showProgress is set the spinner replaces any validation message.
        if (tag.showProgress) {
            CircularProgressIndicator(modifier = Modifier.size(20.dp), color = MaterialTheme.klarnaColors.textDefault)
        } else {
            when (tag.state) {
                CurrentTag.State.VALID -> {
                    // no-op
                }
                CurrentTag.State.EMPTY_TAG -> {
                    ValidationText(stringResource(R.string.contact_tags_empty_error))
                }
                CurrentTag.State.TAG_EXIST -> {
                    ValidationText(stringResource(R.string.contact_tags_already_exist))
                }
                // The message gets the current length and the limit, e.g. a 30-character name with
                // limit 25 passes 30 and 25.
                CurrentTag.State.LIMIT_EXCEEDED -> {
                    ValidationText(
                        stringResource(
                            R.string.contact_tags_validation_text,
                            tag.name.length,
                            tag.limit
                        )
                    )
                }
                else -> {}
            }
        }
    }
}

@Composable
private fun ValidationText(text: String) {
    // Error-coloured small text with 8 dp start padding to separate it from the pill.
    Text(
        text = text,
        modifier = Modifier.padding(start = 8.dp),
        color = MaterialTheme.klarnaColors.textError,
        style = bodySmall
    )
}

/**
 * Turns one view model event into a dialog. Without a BaseActivity host every event is skipped.
 */
private fun handleViewEvent(activity: BaseActivity?, viewModel: ContactTagViewModel, event: ContactTagViewEvent) {
    activity ?: return
    when (event) {
        // Retry reloads by sending GetTags; the dialog's cancel button leaves the screen through
        // onBackPressed.
        ContactTagViewEvent.ShowRetryDialog -> showRetryAlertDialog(activity) {
            viewModel.onAction(ContactTagViewAction.GetTags)
        }
        ContactTagViewEvent.ShowGenericError -> activity.showGenericError()
        is ContactTagViewEvent.ShowDeleteTagConfirmation -> showDeleteTagConfirmation(activity) {
            viewModel.onAction(ContactTagViewAction.ConfirmDelete(event.tagId))
        }
    }
}

private fun showDeleteTagConfirmation(context: Context, onConfirm: () -> Unit) {
    // Not cancelable, so the dialog can only be closed with a button; the negative button has an
    // empty listener and just dismisses it.
    AlertDialog.Builder(context)
        .setTitle(R.string.contact_tags_delete_tag)
        .setMessage(R.string.contact_tags_delete_tag_message)
        .setCancelable(false)
        .setPositiveButton(R.string.contact_tags_delete_tag) { _, _ -> onConfirm() }
        .setNegativeButton(R.string.word_cancel) { _, _ -> }
        .show()
}

private fun showRetryAlertDialog(activity: Activity, onRetry: () -> Unit) {
    // Also not cancelable: the user must either retry or leave the screen.
    AlertDialog.Builder(activity)
        .setMessage(R.string.generic_error)
        .setCancelable(false)
        .setPositiveButton(R.string.word_retry) { _, _ -> onRetry() }
        .setNegativeButton(R.string.word_cancel) { _, _ -> activity.onBackPressed() }
        .show()
}

@Preview
@Composable
fun ContactTagPreview() {
    // Sample data reuses one name across distinct ids, and one long name checks how long names
    // render.
    val allTags = listOf(
        AllTagItem(id = "id5", name = "A Customer tag", enabled = true),
        AllTagItem(id = "id6", name = "A Customer tag", enabled = true),
        AllTagItem(id = "id7", name = "A Customer tag", enabled = true),
        AllTagItem(id = "id8", name = "A Customer tagasdfasdfdsa", enabled = true)
    )

    // Two assigned tags of different types fill the pill row.
    val contactTags = listOf(
        Tag(id = "id1", name = "Reminder", _type = Tag.Type.REMINDER),
        Tag(id = "id2", name = "New", _type = Tag.Type.NEW)
    )
    // An empty name shows the hint in the field and keeps the create row hidden.
    val currentTag = CurrentTag(name = "", limit = 25, state = CurrentTag.State.VALID)
    val contactTagViewState = ContactTagViewState(
        currentTag = currentTag,
        contactTags = contactTags,
        allTags = allTags
    )
    AppTheme {
        ContactTagScreen(contactTagViewState)
    }
}
