/*
 * Builds Intents for the UI to launch: this app's system settings page, an image picker, and four
 * support emails. The four email builders differ only in their subject string resource. Each goes
 * through sendMailIntent, which puts the recipient, subject and body on an ACTION_SEND intent.
 * That intent carries a mailto: ACTION_SENDTO selector, so resolution goes through email handlers.
 * Nothing is started here, so callers launch or wrap the returned Intents themselves.
 */
package com.selvivo.hero.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.selvivo.hero.R

object NavigationHelper {

    private const val MAILTO = "mailto:"

    fun appSettings(context: Context): Intent {
        return Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            // The package: URI with this app's own package name makes the details screen open for
            // this app rather than a list.
            data = Uri.parse("package:" + context.packageName)
            addCategory(Intent.CATEGORY_DEFAULT)
            // NEW_TASK allows starting from a non-Activity Context; NO_HISTORY and
            // EXCLUDE_FROM_RECENTS keep the settings screen off the back stack and out of recents.
            flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
        }
    }

    fun choosePicture(): Intent {
        return Intent(Intent.ACTION_GET_CONTENT).apply {
            // Any image MIME type; the picked content comes back as a Uri in the caller's activity
            // result.
            type = "image/*"
        }
    }

    private fun sendMailIntent(to: String, subject: String, autoFilledText: String): Intent {
        return Intent(Intent.ACTION_SEND).apply {
            val selectorIntent = Intent(Intent.ACTION_SENDTO).apply {
                data = Uri.parse(MAILTO)
            }
            // EXTRA_EMAIL expects a String array, so the single recipient is wrapped.
            putExtra(Intent.EXTRA_EMAIL, arrayOf(to))
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, autoFilledText)
            // The system resolves the target with the selector (mailto SENDTO, which only email
            // apps handle) but delivers this SEND intent, so the extras above still arrive.
            selector = selectorIntent
        }
    }

    fun troubleSigningIn(context: Context, autoFilledText: String): Intent {
        return sendMailIntent(
            context.getString(R.string.contact_support_feedback_recipient),
            context.getString(R.string.trouble_signing_in),
            autoFilledText
        )
    }

    fun emailSupport(context: Context, autoFilledText: String): Intent {
        return sendMailIntent(
            context.getString(R.string.contact_support_feedback_recipient),
            context.getString(R.string.contact_support_subject),
            autoFilledText
        )
    }

    fun accountDeletionRequest(context: Context, autoFilledText: String): Intent {
        return sendMailIntent(
            context.getString(R.string.contact_support_feedback_recipient),
            context.getString(R.string.contact_account_deletion),
            autoFilledText
        )
    }

    fun sendFeedback(context: Context, autoFilledText: String): Intent {
        return sendMailIntent(
            context.getString(R.string.contact_support_feedback_recipient),
            context.getString(R.string.contact_support_feedback),
            autoFilledText
        )
    }
}
