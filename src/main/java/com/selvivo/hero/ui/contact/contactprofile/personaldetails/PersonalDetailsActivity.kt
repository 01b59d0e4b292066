/*
 * Opens the personal details editor for one contact. start puts the contact id in the intent, the
 * view model factory reads it and calls init once when the view model is created, and onCreate
 * sets the Compose content.
 */
package com.selvivo.hero.ui.contact.contactprofile.personaldetails

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.selvivo.hero.ui.compose.AppTheme
import com.selvivo.hero.ui.library.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Provider

/** Hosts the [PersonalDetails] editor of one contact: names and birthday. */
@AndroidEntryPoint(BaseActivity::class)
class PersonalDetailsActivity : Hilt_PersonalDetailsActivity() {

    /**
     * Hilt injects this during super.onCreate. The factory reads it only when viewModel is first
     * used, which comes after that.
     */
    @Inject
    lateinit var viewModelProvider: Provider<PersonalDetailsViewModel>

    private val viewModel: PersonalDetailsViewModel by viewModels {
        // Set up once, when the view model is made: a rotation keeps the edits on screen.
        viewModelFactory {
            // The !! fails with a NullPointerException if the activity was started without the id
            // extra. Because the delegate is lazy, the failure shows up at the first read in
            // setContent.
            initializer { viewModelProvider.get().apply { init(intent.getStringExtra(EXTRA_CONTACT_ID)!!) } }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { AppTheme { PersonalDetails(viewModel) } }
    }

    companion object {
        private const val EXTRA_CONTACT_ID = "contact_id"

        fun start(context: Context, contactId: String) {
            context.startActivity(
                Intent(context, PersonalDetailsActivity::class.java).putExtra(EXTRA_CONTACT_ID, contactId)
            )
        }
    }
}
