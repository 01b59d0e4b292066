package com.selvivo.hero.presentation.chats.chat

import com.selvivo.hero.domain.repositories.LiveChatRepository
import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView
import javax.inject.Inject

/**
 * Presenter that lets the view know when the live chat has been auto-ended.
 */
class AutoEndPresenter
@Inject constructor(
    private val liveChatRepository: LiveChatRepository
) : BasePresenter<AutoEndPresenter.View>() {

    override fun subscribe(view: View) {
        super.subscribe(view)

        // Clears any auto-end flag left from an earlier chat, so this screen is not closed the
        // moment it resumes.
        liveChatRepository.isChatAutoEnded = false
    }

    override fun onLifecycleResume() {
        super.onLifecycleResume()

        // Checked on every resume, so a chat auto-ended while the screen was in the background
        // closes it when the user returns.
        if (liveChatRepository.isChatAutoEnded) {
            view?.autoEndActivity()
        }
    }

    /**
     * Interface loaded on by the view.
     */
    interface View : BaseView {

        /**
         * Notifies the view that the chat has been auto-ended.
         */
        fun autoEndActivity()
    }
}
