package com.selvivo.hero.presentation.chats.chat

import androidx.lifecycle.LifecycleOwner
import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView
import javax.inject.Inject

/**
 * Gets notified presenter notifies the consumer that they will be notified in the case
 * they close the conversation.
 */
class GetNotifiedPresenter
@Inject constructor() : BasePresenter<GetNotifiedPresenter.View>() {

    // The same name feeds both title and subtitle. The view decides how each one presents it.
    fun setName(name: String) {
        view?.displayTitle(name)
        view?.displaySubtitle(name)
    }
    // This only dismisses the view. Nothing is tracked or stored.
    fun gotItClicked() {
        view?.dismiss()
    }

    /**
     * Interface loaded on by the view.
     */
    interface View : BaseView, LifecycleOwner {

        /**
         * Dismisses the view.
         */
        fun dismiss()

        /**
         * Displays the title with a consumer name.
         */
        fun displayTitle(name: String)

        /**
         * Displays the subtitle with a consumer name.
         */
        fun displaySubtitle(name: String)
    }
}
