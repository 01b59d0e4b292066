/*
 * Simulated incoming chat request. A countdown timer view rings through VibrationController and
 * ticks each second. The request is either accepted or times out into a missed state, which offers
 * try-again and cancel. The timer and buttons only report to the presenter, which calls back
 * startCountdown, showMissed, showProgress, hideProgress, openPracticeChat and dismiss. onDestroy
 * cancels the timer and stops vibration, so neither outlives the screen.
 */
package com.selvivo.hero.ui.onboarding.practice

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.selvivo.hero.databinding.IncomingPracticeChatBinding
import com.selvivo.hero.domain.feature.device.VibrationController
import com.selvivo.hero.presentation.onboarding.practice.IncomingPracticePresenter
import com.selvivo.hero.ui.chats.chat.ChatActivity
import com.selvivo.hero.ui.library.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The practice chat's incoming request, opened from the home menu: it rings and counts down like
 * a shopper's request; accepting opens the demo chat, letting it run out shows it missed.
 */
@AndroidEntryPoint(BaseActivity::class)
class IncomingPracticeActivity : Hilt_IncomingPracticeActivity(), IncomingPracticePresenter.View {

    @Inject
    lateinit var presenter: IncomingPracticePresenter

    @Inject
    lateinit var vibrationController: VibrationController

    private lateinit var binding: IncomingPracticeChatBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = IncomingPracticeChatBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // All listeners are wired before subscribe, so every one is in place whenever the
        // presenter first calls back.
        binding.timer.setClickListener { presenter.acceptClicked() }
        binding.timer.setCountDownComplete { presenter.countdownComplete() }
        // Each second of the countdown gives one vibration tick.
        binding.timer.setSecondUpdate { vibrationController.tick() }
        binding.next.setOnClickListener { presenter.tryAgainClicked() }
        binding.cancel.setOnClickListener { presenter.cancelClicked() }

        presenter.subscribe(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.timer.cancel()
        vibrationController.stop()
        presenter.unsubscribe()
    }

    /**
     * Also serves a retry: it swaps the missed layout back for the incoming one and resets the
     * timer's look.
     */
    override fun startCountdown(seconds: Int) {
        binding.missedLayout.visibility = View.GONE
        binding.incomingConversationLayout.visibility = View.VISIBLE
        binding.timer.showDefault()
        // Converts seconds to milliseconds as a Long product, so 30 becomes 30000L.
        binding.timer.countDownFrom(seconds * 1000L)
        vibrationController.ring()
    }

    override fun showMissed() {
        vibrationController.stop()
        binding.incomingConversationLayout.visibility = View.GONE
        binding.missedLayout.visibility = View.VISIBLE
    }

    override fun showProgress() {
        // Freezes the countdown and the ring while the accept request runs, and shows the claiming
        // state.
        binding.timer.pause()
        vibrationController.stop()
        binding.timer.showClaiming()
    }

    override fun hideProgress() {
        binding.timer.showDefault()
    }

    override fun openPracticeChat(conversationId: String) {
        // Passes the id under the "conversation_id" key. Finishing removes this screen, so back
        // does not return to the request.
        startActivity(Intent(this, ChatActivity::class.java).putExtra("conversation_id", conversationId))
        finish()
    }

    override fun dismiss() {
        finish()
    }

    companion object {
        fun getIntent(context: Context) = Intent(context, IncomingPracticeActivity::class.java)
    }
}
