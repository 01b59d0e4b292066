package com.selvivo.hero.ui.contact.chat

import com.selvivo.hero.ui.chats.BaseChatInputActivity

/**
 * Base for contact (black book) conversations: a chat with an input whose header shows the
 * contact's initials instead of a live shopper's state.
 */
abstract class BaseConversationActivity : BaseChatInputActivity() {

    abstract fun setContactInitials(firstName: String, lastName: String?)
}
