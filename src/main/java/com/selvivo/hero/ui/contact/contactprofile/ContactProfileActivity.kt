package com.selvivo.hero.ui.contact.contactprofile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.core.app.TaskStackBuilder
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.selvivo.hero.entities.contacts.Contact
import com.selvivo.hero.ui.compose.AppTheme
import com.selvivo.hero.ui.contact.chat.ContactChatActivity
import com.selvivo.hero.ui.home.MainActivity
import com.selvivo.hero.ui.library.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Provider

/**
 * Hosts the [ContactProfile] screen for one contact. A name and channel passed in the intent are
 * shown while the full profile loads.
 */
@AndroidEntryPoint(BaseActivity::class)
class ContactProfileActivity : Hilt_ContactProfileActivity() {

    @Inject
    lateinit var viewModelProvider: Provider<ContactProfileViewModel>

    private val viewModel: ContactProfileViewModel by viewModels {
        // Set up once, when the view model is made.
        viewModelFactory {
            initializer {
                viewModelProvider.get().apply {
                    init(
                        contactId = intent.getStringExtra(EXTRA_CONTACT_ID)!!,
                        firstName = intent.getStringExtra(EXTRA_FIRST_NAME),
                        lastName = intent.getStringExtra(EXTRA_LAST_NAME),
                        deliveryChannelType = intent.getSerializableExtra(EXTRA_DELIVERY_CHANNEL_TYPE) as? Contact.DeliveryChannelType
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { AppTheme { ContactProfile(viewModel) } }
    }

    // Notes, reminders, tags and details are edited on screens started from here, so the menu
    // counts are fetched again each time the profile comes back into view.
    override fun onRestart() {
        super.onRestart()
        viewModel.onAction(ContactProfileAction.LoadProfile(viewModel.contactId))
    }

    companion object {
        private const val EXTRA_CONTACT_ID = "contact_id"
        private const val EXTRA_FIRST_NAME = "first_name"
        private const val EXTRA_LAST_NAME = "last_name"
        private const val EXTRA_DELIVERY_CHANNEL_TYPE = "delivery_channel_type"

        fun getIntent(
            context: Context,
            contactId: String,
            firstName: String? = null,
            lastName: String? = null,
            deliveryChannelType: Contact.DeliveryChannelType? = null
        ): Intent = Intent(context, ContactProfileActivity::class.java).apply {
            putExtra(EXTRA_CONTACT_ID, contactId)
            putExtra(EXTRA_FIRST_NAME, firstName)
            putExtra(EXTRA_LAST_NAME, lastName)
            putExtra(EXTRA_DELIVERY_CHANNEL_TYPE, deliveryChannelType)
        }

        /** The profile on top of the home screen, so back from it lands on home. */
        fun getIntentWithMainActivityStack(context: Context, contactId: String): TaskStackBuilder =
            TaskStackBuilder.create(context)
                .addNextIntent(MainActivity.getIntent(context))
                .addNextIntent(getIntent(context, contactId))

        /**
         * Home, then the contact's chat when there is a conversation, then the profile: back from
         * the profile goes where it would have had the user opened it from the chat.
         */
        fun getIntentWithFakeStack(
            context: Context,
            conversationIdForContact: String?,
            contactId: String,
            waitingForContactOptIn: Boolean
        ): TaskStackBuilder = TaskStackBuilder.create(context).apply {
            addNextIntent(MainActivity.getIntent(context))
            conversationIdForContact?.let {
                addNextIntent(ContactChatActivity.getIntent(context, it, contactId, waitingForContactOptIn))
            }
            addNextIntent(getIntent(context, contactId))
        }
    }
}
