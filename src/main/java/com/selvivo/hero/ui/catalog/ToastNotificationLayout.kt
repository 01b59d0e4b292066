package com.selvivo.hero.ui.catalog

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.selvivo.hero.R
import com.selvivo.hero.databinding.ToastNotificationLayoutBinding
import com.selvivo.hero.ui.contact.chat.ContactChatActivity

/**
 * A short notice over the product detail screen that hides itself after a few seconds: a
 * favourite added or removed, or the products shared with a contact, with a "View" link to that
 * contact's chat when the chat is known.
 */
class ToastNotificationLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val binding = ToastNotificationLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    private val hide = Runnable { isVisible = false }

    init {
        isVisible = false
    }

    /**
     * A [success] notice carries a tick before its text.
     */
    fun showNotification(text: String, success: Boolean = true) {
        binding.alertText.setCompoundDrawablesWithIntrinsicBounds(
            if (success) R.drawable.ic_tick_blue_medium_14_px else 0, 0, 0, 0
        )
        show(text, null)
    }

    fun showNotificationWithIntent(contactName: String, conversationId: String, contactId: String) {
        show(context.getString(R.string.products_shared_with, contactName)) {
            context.startActivity(ContactChatActivity.getIntent(context, conversationId, contactId, false))
        }
    }

    fun showNotificationWithoutIntent(contactName: String) {
        show(context.getString(R.string.products_shared_with, contactName), null)
    }

    private fun show(text: String, onView: (() -> Unit)?) {
        binding.alertText.text = text
        binding.viewText.isVisible = onView != null
        binding.viewText.setOnClickListener { onView?.invoke() }
        isVisible = true
        removeCallbacks(hide)
        postDelayed(hide, DISPLAY_MILLIS)
    }

    companion object {
        private const val DISPLAY_MILLIS = 3000L
    }
}
