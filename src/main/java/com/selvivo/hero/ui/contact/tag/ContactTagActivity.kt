package com.selvivo.hero.ui.contact.tag

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import com.selvivo.hero.ui.compose.AppTheme
import com.selvivo.hero.ui.contact.tag.presentation.ContactTagViewAction
import com.selvivo.hero.ui.contact.tag.presentation.ContactTagViewModel
import com.selvivo.hero.ui.library.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hosts the [ContactTagScreen] for one contact, given by [EXTRA_CONTACT_ID]. The tags load once,
 * when the screen is first created.
 */
@AndroidEntryPoint(BaseActivity::class)
class ContactTagActivity : Hilt_ContactTagActivity() {

    /**
     * A @HiltViewModel, so it comes from the activity's Hilt view model factory.
     */
    private val viewModel: ContactTagViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.contactId = requireNotNull(intent.getStringExtra(EXTRA_CONTACT_ID)) { "No contact id" }
        if (savedInstanceState == null) {
            viewModel.onAction(ContactTagViewAction.GetTags)
        }
        setContent { AppTheme { ContactTagScreen(viewModel) } }
    }

    companion object {
        private const val EXTRA_CONTACT_ID = "EXTRA_CONTACT_ID"

        fun start(context: Context, contactId: String) {
            context.startActivity(
                Intent(context, ContactTagActivity::class.java).putExtra(EXTRA_CONTACT_ID, contactId)
            )
        }
    }
}
