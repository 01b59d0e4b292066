/*
 * Opens a contact's notes screen in Compose. start puts the contact id in the intent. The view
 * model factory reads it and calls ContactNotesViewModel.init once, when the view model is first
 * created. ContactNotes then draws whatever uiState holds and reports every tap, back press and
 * confirm to the view model only through onAction, so screen changes come from new uiState values.
 */
package com.selvivo.hero.ui.contact.contactprofile.notes

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.selvivo.hero.ui.compose.AppTheme
import com.selvivo.hero.ui.library.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Provider

/**
 * Hosts a contact's notes: the [NoteList], with a button to add a note, and the editor for a new
 * or an existing note. Back from the editor returns to the list.
 */
@AndroidEntryPoint(BaseActivity::class)
class ContactNotesActivity : Hilt_ContactNotesActivity() {

    /**
     * A Provider rather than the view model itself: an instance is taken from Hilt only inside the
     * factory, when viewModels first needs one.
     */
    @Inject
    lateinit var viewModelProvider: Provider<ContactNotesViewModel>

    private val viewModel: ContactNotesViewModel by viewModels {
        // Set up once, when the view model is made: a rotation keeps the shown list or editor.
        viewModelFactory {
            // The !! fails with a NullPointerException if the activity was launched without the
            // extra, that is, not through start. Because the delegate is lazy, this happens at
            // first use, not at launch.
            initializer { viewModelProvider.get().apply { init(intent.getStringExtra(EXTRA_CONTACT_ID)!!) } }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The first read of viewModel happens in this content, after super.onCreate has injected
        // viewModelProvider, so the lazy factory has what it needs.
        setContent { AppTheme { ContactNotes(viewModel) } }
    }

    companion object {
        /**
         * start and the factory must both use this key for the id to arrive.
         */
        private const val EXTRA_CONTACT_ID = "contact_id"

        fun start(context: Context, contactId: String) {
            context.startActivity(
                Intent(context, ContactNotesActivity::class.java).putExtra(EXTRA_CONTACT_ID, contactId)
            )
        }
    }
}

@Composable
private fun ContactNotes(viewModel: ContactNotesViewModel) {
    val state by viewModel.uiState.collectAsState()
    // Each state replaces the whole screen. collectAsState recomposes on every new uiState value,
    // and current holds the smart-cast value so its fields can be read.
    when (val current = state) {
        is ContactNotesState.ListState -> Box(modifier = Modifier.fillMaxSize()) {
            NoteList(viewModel = viewModel, uiModel = current.uiModel)
            // Aligned to the bottom end of the Box and drawn after the list, so it floats above
            // the notes.
            FloatingActionButton(
                onClick = { viewModel.onAction(NoteAction.CreateNoteClicked) },
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(20.dp)
            ) {
                Icon(Icons.Filled.Add, contentDescription = null)
            }
        }
        ContactNotesState.CreateState -> {
            // BackHandler exists only while an editor is shown, so system back there sends
            // BackPressed instead of finishing the activity. In the list state, back keeps its
            // default behaviour.
            BackHandler { viewModel.onAction(NoteAction.BackPressed) }
            // A new note starts empty. NoteEditor keeps its own text and hands it back only on
            // Done.
            NoteEditor(
                initialText = "",
                onBack = { viewModel.onAction(NoteAction.BackPressed) },
                onConfirm = { viewModel.onAction(NoteAction.ConfirmCreateNote(it)) }
            )
        }
        is ContactNotesState.EditState -> {
            BackHandler { viewModel.onAction(NoteAction.BackPressed) }
            // The confirm lambda captures this note's id, so the edit goes to the note the editor
            // was opened for.
            NoteEditor(
                initialText = current.note.content,
                onBack = { viewModel.onAction(NoteAction.BackPressed) },
                onConfirm = { viewModel.onAction(NoteAction.ConfirmEditNote(current.note.id, it)) }
            )
        }
    }
}
