package com.selvivo.hero.ui.contact.contactprofile.reminders

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.selvivo.hero.ui.compose.AppTheme
import com.selvivo.hero.ui.library.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Provider

/**
 * Hosts a contact's reminders: the [ReminderList] and the forms to create or edit one. The name is
 * the contact's, shown on the forms and in the reminders' notifications.
 */
@AndroidEntryPoint(BaseActivity::class)
class RemindersActivity : Hilt_RemindersActivity() {

    @Inject
    lateinit var viewModelProvider: Provider<RemindersViewModel>

    private val viewModel: RemindersViewModel by viewModels {
        // Set up once, when the view model is made: a rotation keeps the shown list or form.
        viewModelFactory {
            initializer {
                viewModelProvider.get().apply {
                    init(intent.getStringExtra(EXTRA_CONTACT_ID)!!, intent.getStringExtra(EXTRA_NAME)!!)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { AppTheme { Reminders(viewModel) } }
    }

    companion object {
        private const val EXTRA_CONTACT_ID = "contact_id"
        private const val EXTRA_NAME = "name"

        fun start(context: Context, contactId: String, name: String) {
            context.startActivity(
                Intent(context, RemindersActivity::class.java)
                    .putExtra(EXTRA_CONTACT_ID, contactId)
                    .putExtra(EXTRA_NAME, name)
            )
        }
    }
}

@Composable
private fun Reminders(viewModel: RemindersViewModel) {
    val state by viewModel.uiState.collectAsState()
    when (val current = state) {
        is RemindersState.ListState -> ReminderList(viewModel, current.uiModel)
        RemindersState.CreateState -> CreateReminder(viewModel)
        is RemindersState.EditState -> EditReminder(viewModel, current.reminder)
    }
}
