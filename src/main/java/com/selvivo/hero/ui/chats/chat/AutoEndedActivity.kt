package com.selvivo.hero.ui.chats.chat

import android.os.Bundle
import com.selvivo.hero.presentation.chats.chat.AutoEndPresenter
import com.selvivo.hero.ui.library.base.BaseActivity
import com.selvivo.hero.ui.library.mapper.MapperFactory
import javax.inject.Inject

/**
 * Base for screens that belong to a live chat: when the chat is auto-ended while the screen is
 * open (or in the background), the screen closes itself on its next resume.
 */
abstract class AutoEndedActivity : BaseActivity(), AutoEndPresenter.View {

    @Inject
    lateinit var autoEndedHolder: AutoEndedHolder

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subscribed after BaseActivity's presenters; the presenter follows this screen's lifecycle
        // and checks the auto-ended flag on every resume.
        autoEndedHolder.presenter.subscribe(this)
    }

    override fun onDestroy() {
        autoEndedHolder.presenter.unsubscribe()
        super.onDestroy()
    }

    override fun autoEndActivity() {
        finish()
    }

    /**
     * What every auto-ended screen is injected with, held in one field so subclasses add only
     * their own.
     */
    class AutoEndedHolder @Inject constructor(
        val mapper: MapperFactory,
        val presenter: AutoEndPresenter
    )
}
