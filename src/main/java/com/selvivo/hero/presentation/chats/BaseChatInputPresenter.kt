package com.selvivo.hero.presentation.chats

import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView
import javax.inject.Inject

/**
 * The new-message alert of a chat screen with an input: a message from a person (not the bot)
 * newer than the last one alerted for plays the alert once.
 */
class BaseChatInputPresenter @Inject constructor() : BasePresenter<BaseChatInputPresenter.View>() {

    private var lastAlertedAt = 0L

    // region - Alerts

    /**
     * Messages shown again (paging, a redraw) carry a time at or before the last alerted one, so
     * they stay silent.
     */
    fun newMessageReceived(isBot: Boolean, receivedAt: Long) {
        if (isBot || receivedAt <= lastAlertedAt) return
        lastAlertedAt = receivedAt
        view?.playNewMessageAlert()
    }

    // endregion

    interface View : BaseView {
        fun playNewMessageAlert()
    }
}
