package com.selvivo.hero.ui.chats

import android.os.Bundle
import com.selvivo.hero.R
import com.selvivo.hero.domain.feature.chat.TwilioConversationAdapter
import com.selvivo.hero.domain.feature.device.MediaPlayerController
import com.selvivo.hero.domain.feature.device.VibrationController
import com.selvivo.hero.presentation.chats.BaseChatInputPresenter
import com.selvivo.hero.ui.chats.composer.MessageComposerFragment
import javax.inject.Inject

/**
 * A chat screen with an input: hosts the MessageComposerFragment in the container the subclass
 * names, and plays the new-message sound and vibration when its presenter asks for them.
 */
abstract class BaseChatInputActivity : BaseChatActivity(), BaseChatInputPresenter.View {

    @Inject
    lateinit var baseChatInputPresenter: BaseChatInputPresenter

    @Inject
    lateinit var vibrationController: VibrationController

    @Inject
    lateinit var mediaPlayer: MediaPlayerController

    lateinit var messageComposer: MessageComposerFragment
        private set

    abstract fun messageComposerContainerId(): Int

    abstract fun createMessageComposer(): MessageComposerFragment

    abstract fun showProductPickerTip()

    /**
     * The subclass sets its content view before calling this, so the container exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        messageComposer = supportFragmentManager.findFragmentById(messageComposerContainerId())
            as? MessageComposerFragment
            ?: createMessageComposer().also {
                supportFragmentManager.beginTransaction()
                    .replace(messageComposerContainerId(), it)
                    .commitNow()
            }
        mediaPlayer.create(R.raw.incoming_chat_second)
        baseChatInputPresenter.subscribe(this)
    }

    override fun onDestroy() {
        baseChatInputPresenter.unsubscribe()
        mediaPlayer.release()
        super.onDestroy()
    }

    override fun newMessageReceived(isBot: Boolean, receivedAt: Long) {
        baseChatInputPresenter.newMessageReceived(isBot, receivedAt)
    }

    override fun playNewMessageAlert() {
        mediaPlayer.play()
        vibrationController.tick()
    }

    /**
     * Returns true when the composer used the back press (it closed its gallery).
     */
    protected fun goBack(): Boolean = messageComposer.goBack()

    protected fun setupWithTwilioConversation(twilioConversation: TwilioConversationAdapter) {
        messageComposer.setTwilioConversation(twilioConversation)
    }

    protected fun updateTwilioConversation(twilioConversation: TwilioConversationAdapter) {
        messageComposer.setTwilioConversation(twilioConversation)
    }
}
