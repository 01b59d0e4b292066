/*
 * Fills one chat row's view from a Conversation: the starter's name and initial, the formatted
 * time of the last received message, a message preview, and an unread badge. Every call goes
 * through the nullable view, so nothing is shown while no view is attached.
 */
package com.selvivo.hero.presentation.chats.active

import com.selvivo.hero.domain.feature.time.TimeFormatter
import com.selvivo.hero.entities.conversations.Conversation
import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView
import javax.inject.Inject

class ActiveChatPresenter @Inject constructor(
    private val timeFormatter: TimeFormatter
) : BasePresenter<ActiveChatPresenter.View>() {

    fun setConversation(conversation: Conversation) {
        view?.showName(conversation.conversationStarter.firstName)
        // take(1) on an empty first name yields an empty initial rather than throwing.
        view?.showInitial(conversation.conversationStarter.firstName.take(1))

        // With no last received message, the date is shown as an empty string instead of being
        // formatted.
        val formattedDate = conversation.lastReceivedMessage?.let { timeFormatter.asChatLastMessage(it) } ?: ""
        view?.showMessageDate(formattedDate)
        view?.showMessagePreview(conversation.lastMessageContent)

        // Three badge cases: 150 shows the capped badge, 5 shows 5, and 0 or any negative count
        // hides the badge.
        if (conversation.unreadCount > 99) {
            view?.showMaxUnreadMessages()
        } else if (conversation.unreadCount > 0) {
            view?.showUnreadCount(conversation.unreadCount)
        } else {
            view?.hideUnreadCount()
        }
    }

    interface View : BaseView {
        fun showName(name: String)
        fun showInitial(initial: String)
        fun showMessageDate(formattedDate: String)
        fun showMessagePreview(message: String)
        fun showMaxUnreadMessages()
        fun showUnreadCount(count: Int)
        fun hideUnreadCount()
    }
}
