package com.selvivo.hero.ui.associate

import com.selvivo.hero.ui.library.base.BaseActivity
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.animation.AnimationUtils
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.transition.TransitionManager
import com.bumptech.glide.Glide
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jakewharton.rxbinding3.view.layoutChanges
import com.selvivo.hero.R
import com.selvivo.hero.databinding.AssociateEventBinding
import com.selvivo.hero.domain.feature.device.VibrationController
import com.selvivo.hero.entities.associate.AssociateEvent
import com.selvivo.hero.entities.conversations.MissedChatSubType
import com.selvivo.hero.entities.notifications.NotificationType
import com.selvivo.hero.entities.transfer.TransferRequest
import com.selvivo.hero.presentation.associate.AssociateEventPresenter
import com.selvivo.hero.ui.chats.chat.ChatActivity
import com.selvivo.hero.ui.library.dialog.TryAgainOkayDialog
import com.selvivo.hero.ui.library.extensions.fadeInToAlpha
import com.selvivo.hero.ui.library.extensions.getColorCompat
import com.selvivo.hero.ui.library.extensions.textSize
import com.selvivo.hero.ui.library.helpers.postSafely
import com.selvivo.hero.ui.library.mapper.MapperFactory
import com.selvivo.hero.ui.library.model.associate.AssociateEventModel
import dagger.hilt.android.AndroidEntryPoint
import de.hdodenhof.circleimageview.CircleImageView
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

/**
 * Full-screen incoming chat request. It shows a countdown and then a missed, claimed or declined
 * state as the presenter decides. It also receives the decline bottom sheet's choices.
 */
@AndroidEntryPoint(BaseActivity::class)
class AssociateEventActivity : Hilt_AssociateEventActivity(), AssociateEventPresenter.View,
    DeclineBottomSheetListener {

    @Inject
    lateinit var presenter: AssociateEventPresenter

    @Inject
    lateinit var mapperFactory: MapperFactory

    @Inject
    lateinit var vibrationController: VibrationController

    private lateinit var binding: AssociateEventBinding
    private lateinit var initialMedia: MediaPlayer
    private lateinit var secondTickMedia: MediaPlayer
    /**
     * This becomes true once the request has a final outcome: missed, claimed by someone or
     * declined. It is read by the decline bottom sheet through canShowTakeovers.
     */
    private var canShowTakeOvers = false
    private var declineBottomSheet: DeclineBottomSheet? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        forceOrientation()
        super.onCreate(savedInstanceState)
        binding = AssociateEventBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The legacy notification stream type makes both clips follow the notification volume.
        // Passing 0 as the session id asks for a newly generated audio session.
        val attributes = AudioAttributes.Builder().setLegacyStreamType(AudioManager.STREAM_NOTIFICATION).build()
        initialMedia = MediaPlayer.create(
            this,
            R.raw.incoming_chat_initial,
            attributes,
            0
        )
        secondTickMedia = MediaPlayer.create(
            this,
            R.raw.incoming_chat_second,
            attributes,
            0
        )

        // From API 33 the typed overload is used. Earlier versions cast with as?, so a missing or
        // wrong-typed extra gives null. A null event means presenter.setEvent is never called.
        val event = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(
                EXTRA_EVENT,
                AssociateEventModel::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>(EXTRA_EVENT) as? AssociateEventModel
        }
            ?.let { mapperFactory.associateEventMapper.reverseMap(it) }

        // A missing extra defaults to playing sound. Only getIntentFromNotification sets it to
        // false.
        val playSound = intent.getBooleanExtra(EXTRA_PLAY_SOUND, true)

        presenter.subscribe(this)
        setTopAndBottomBarMargin(binding.background)

        binding.requestLayout.timer.setClickListener { presenter.acceptClicked() }
        binding.decline.setOnClickListener { presenter.declineClicked() }
        binding.close.setOnClickListener { presenter.doneClicked() }
        // Hand the event to the presenter once the first layout pass is done
        binding.rootView.layoutChanges().take(1).subscribe {
            event?.let { presenter.setEvent(it, playSound) }
        }

        // The background image fades in to 90% opacity over 200 ms.
        binding.backgroundImage.fadeInToAlpha(200L, alpha = 0.9F)
        notificationSection(NotificationType.SECTION_SUPPRESS)
    }

    /**
     * The players are released here. playInitialSound and playSecondUpdateSound must not run after
     * this point.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter.unsubscribe()
        initialMedia.release()
        secondTickMedia.release()
    }

    override fun startCountdown(seconds: Int) {
        // Seconds are converted to milliseconds as a Long, e.g. 30 gives 30000.
        binding.requestLayout.timer.countDownFrom(seconds * 1000L)
        binding.requestLayout.timer.setCountDownComplete { presenter.countDownComplete() }
        binding.requestLayout.timer.setSecondUpdate { presenter.onSecondUpdate() }
    }

    override fun showConversationJoinCompleted(event: AssociateEvent) {
        presenter.setEvent(event)
    }

    override fun showConversationJoinFailed(event: AssociateEvent) {
        presenter.setEvent(event)
    }

    override fun resumeCountdown() {
        binding.requestLayout.timer.resume()
    }

    override fun pauseCountdown() {
        binding.requestLayout.timer.pause()
    }

    override fun hideConversationRequest() {
        Timber.i("hideConversationRequest")
        binding.requestLayout.timer.pause()

        binding.requestLayout.conversationRequestLayout
            .apply {
                // Cancelling first matters because a cancelled ViewPropertyAnimator does not run
                // its end action. An earlier fade cannot then hide a layout that a later call has
                // just shown.
                animate().cancel()
                animate()
                    .alpha(0f)
                    .setDuration(250)
                    .withEndAction {
                        // The layout is hidden only after the fade ends, and its alpha stays at 0.
                        // Showing it again must reset alpha: showConversationRequest animates it
                        // back to 1.
                        binding.requestLayout.conversationRequestLayout.isVisible = false
                    }.start()
            }
    }

    override fun hideConversationMissed() {
        Timber.i("hideConversationMissed")
        binding.close.isVisible = false

        binding.missedLayout.chatMissedLayout
            .apply {
                animate().cancel()
                animate()
                    .alpha(0f)
                    .setDuration(250)
                    .withEndAction {
                        binding.missedLayout.chatMissedLayout.isVisible = false
                    }.start()
            }
    }

    override fun hideConversationClaimed() {
        Timber.i("hideConversationClaimed")
        binding.close.isVisible = false

        binding.alreadyAcceptedLayout.chatClaimedLayout
            .apply {
                animate().cancel()
                animate()
                    .alpha(0f)
                    .setDuration(250)
                    .withEndAction {
                        binding.alreadyAcceptedLayout.chatClaimedLayout.isVisible = false
                    }.start()
            }
    }

    override fun showConversationRequest() {
        binding.decline.isVisible = true
        binding.decline.isEnabled = true
        binding.close.isVisible = false

        binding.backgroundImage.setBackgroundColor(binding.root.context.getColorCompat(R.color.sky_light))
        binding.requestLayout.timer.showDefault()
        binding.requestLayout.conversationRequestLayout.isVisible = true
        binding.requestLayout.conversationRequestTitle.textSize(R.dimen.heading_large)

        binding.requestLayout.conversationRequestLayout.apply {
            animate().cancel()
            animate()
                .alpha(1f)
                .setDuration(250)
                .start()
        }
    }

    override fun showRestartedConversationRequest(name: String) {
        Timber.i("showRestartedConversationRequest")
        binding.backgroundImage.setBackgroundColor(binding.root.context.getColorCompat(R.color.sky_light))

        binding.decline.isVisible = true
        binding.decline.isEnabled = true
        binding.close.isVisible = false

        binding.requestLayout.timer.showDefault()
        binding.requestLayout.poolView.isVisible = false

        // The visibility and image changes below are animated on the next layout pass.
        TransitionManager.beginDelayedTransition(binding.rootView)
        binding.requestLayout.incomingChatIcon.setImageResource(R.drawable.ic_returning_shopper)
        binding.requestLayout.conversationRequestLayout.isVisible = true

        binding.requestLayout.conversationRequestTitle.text =
            getString(R.string.associate_event_conversation_request_title_restarted, name)

        binding.requestLayout.conversationRequestTitle.textSize(R.dimen.heading_medium)
        val subtitle = getString(R.string.associate_event_conversation_request_subtitle_restarted_familiar_face) +
            "\n" + getString(R.string.associate_event_conversation_request_subtitle_restarted, name)
        binding.requestLayout.conversationRequestSubtitle.text = subtitle

        binding.missedLayout.chatMissedLayout.isVisible = false
        binding.alreadyAcceptedLayout.chatClaimedLayout.isVisible = false
    }

    /**
     * A null url shows the error drawable, which is the same default avatar as the placeholder.
     */
    override fun showSingleAssociatePool(url: String?) {
        binding.requestLayout.apply {
            showAvatarAndSetImage(listOf(profilePicture), listOf(url))
            conversationRequestSubtitle.text = getString(R.string.associate_event_incoming_chat_members_single)
        }
    }

    override fun showTwoAssociatesPool(avatars: ArrayList<String?>) {
        binding.requestLayout.apply {
            showAvatarAndSetImage(listOf(profilePicture, profilePicture2), avatars)
            conversationRequestSubtitle.text = getString(R.string.associate_event_incoming_chat_members_two)
        }
    }

    override fun showThreeAssociatesPool(avatars: ArrayList<String?>, teamMembers: Int) {
        binding.requestLayout.apply {
            showAvatarAndSetImage(
                listOf(profilePicture, profilePicture2, profilePicture3),
                avatars
            )
            conversationRequestSubtitle.text = getString(
                R.string.associate_event_incoming_chat_members,
                teamMembers
            )
        }
    }

    override fun showRemainingAssociatesPool(additionalMembers: Int) {
        binding.requestLayout.apply {
            poolText.text = getString(
                R.string.associate_event_conversation_request_pool,
                additionalMembers
            )
            poolText.isVisible = true
        }
    }

    /**
     * avatars must have at least as many entries as profileViewList. Otherwise avatars[index]
     * throws. Extra entries are ignored.
     */
    private fun showAvatarAndSetImage(profileViewList: List<CircleImageView>, avatars: List<String?>) {
        binding.requestLayout.poolView.isVisible = true
        profileViewList.forEachIndexed { index, view ->
            view.isVisible = true
            Glide.with(view)
                .load(avatars[index])
                .placeholder(R.drawable.ic_associate_default)
                .error(R.drawable.ic_associate_default)
                .into(view)
        }
    }

    override fun showDeclineBottomSheet(url: String?) {
        // A new sheet is created on each call. The reference is cleared in
        // declineBottomSheetDismissed, and showAssociateAvatar forwards the avatar to it while it
        // is open.
        declineBottomSheet = DeclineBottomSheet(this, url)
        declineBottomSheet?.show(supportFragmentManager, null)
    }

    override fun dismissDeclineBottomSheet() {
        declineBottomSheet?.dismiss()
    }

    override fun dismissAndOpenConversation(conversationId: String?) {
        val intent = Intent(this@AssociateEventActivity, ChatActivity::class.java)
        intent.putExtra("conversation_id", conversationId)
        intent.putExtra("show_shopper_events", true)
        startActivity(intent)

        // RESULT_OK tells the caller that the chat was opened from here.
        setResult(RESULT_OK)
        finish()
    }

    override fun dismiss() {
        finish()
    }

    override fun showAssociateAvatar(url: String) {
        declineBottomSheet?.setAvatar(url)
        binding.missedLayout.let {
            Glide.with(it.associateAvatar)
                .load(url)
                .placeholder(R.drawable.ic_associate_default)
                .error(R.drawable.ic_associate_default)
                .into(it.associateAvatar)
        }
    }

    override fun showDeclineProgress() {
        binding.requestLayout.root.isVisible = false
        binding.declineProgress.isVisible = true
        // isInvisible keeps the button's space in the layout, so the surrounding views do not
        // shift.
        binding.decline.isInvisible = true
        binding.decline.isEnabled = false
    }

    override fun hideDeclineProgress() {
        binding.declineProgress.isVisible = false
    }

    override fun goBack() {
        // This calls the superclass directly because onBackPressed is overridden to go to the
        // presenter. Calling onBackPressed here would hand control back to the presenter instead
        // of leaving.
        super.onBackPressed()
    }

    override fun showClaimingConversation() {
        binding.requestLayout.timer.showClaiming()
    }

    override fun showLoadingConversation() {
        binding.requestLayout.timer.showLoading()
    }

    override fun playInitialSound() {
        vibrationController.vibrate()
        // Rewinding makes every call replay the clip from the start, even if it already played to
        // the end.
        initialMedia.seekTo(0)
        initialMedia.start()
    }

    override fun playSecondUpdateSound() {
        vibrationController.tick()
        secondTickMedia.seekTo(0)
        secondTickMedia.start()
    }

    override fun hideClaimingConversation() {
        binding.requestLayout.timer.showDefault()
    }

    override fun showConversationMissed(missedCount: Int, missedChatSubType: MissedChatSubType) {
        canShowTakeOvers = true

        binding.backgroundImage.setBackgroundColor(binding.root.context.getColorCompat(R.color.sky_lighter))
        // The tag matches the one used when the try-again dialogs are shown. An open error dialog
        // is closed once the chat is marked missed.
        supportFragmentManager.findFragmentByTag("TryAgainOkayDialog")?.let {
            if (it is TryAgainOkayDialog) it.dismiss()
        }

        binding.alreadyAcceptedLayout.chatClaimedLayout.isVisible = false
        binding.close.isVisible = true

        binding.missedLayout.chatMissedLayout
            .apply {
                isVisible = true
                binding.decline.isInvisible = true
                binding.decline.isEnabled = false
                animate().cancel()
                animate().setDuration(250L).alpha(1f).start()
            }
        setMissedCount(missedCount, missedChatSubType)
    }

    private fun setMissedCount(missedCount: Int, missedChatSubType: MissedChatSubType) {
        // Counts 0, 1 and 2 show the regular missed message. Any other count, including 3 or more,
        // shows the too-many message. The first branch leaves missedTitle as the layout defines
        // it.
        if (missedCount in 0..2) {
            binding.missedLayout.apply {
                missedSubtitle.text = if (missedChatSubType == MissedChatSubType.Associate) {
                    getString(R.string.associate_event_missed_chat_redirect_message)
                } else {
                    getString(R.string.associate_event_missed_chat_message)
                }
                chatMissed.text = getString(R.string.associate_event_missed)
                icon.isVisible = true
                associate.isInvisible = true
            }
        } else {
            binding.missedLayout.apply {
                missedTitle.text = getString(R.string.associate_event_missed_too_many_title)
                missedSubtitle.text = getString(R.string.associate_event_missed_3_subtitle)
                chatMissed.text = getString(R.string.associate_event_missed)
                icon.isVisible = false
                associate.isVisible = true
            }
        }
    }

    override fun showConversationClaimed(name: String?) {
        canShowTakeOvers = true

        binding.backgroundImage.setBackgroundColor(binding.root.context.getColorCompat(R.color.sky_lighter))
        val claimedTitle = getString(R.string.associate_event_claimed_by_name, name)

        binding.decline.isInvisible = true
        binding.decline.isEnabled = false
        binding.close.isVisible = true
        binding.requestLayout.conversationRequestLayout.isVisible = false
        binding.missedLayout.chatMissedLayout.isVisible = false
        binding.alreadyAcceptedLayout.let {
            // Alpha is reset because hideConversationClaimed leaves this layout at alpha 0.
            // Setting it visible alone would keep it transparent.
            it.chatClaimedLayout.alpha = 1f
            it.chatClaimedLayout.isVisible = true
            it.claimedSubtitle.isVisible = true
            it.claimedTitle.text = claimedTitle
        }
    }

    override fun showConversationClaimedNoAssociate() {
        binding.backgroundImage.setBackgroundColor(binding.root.context.getColorCompat(R.color.sky_lighter))
        binding.decline.isInvisible = true
        binding.decline.isEnabled = false
        binding.close.isVisible = true
        binding.missedLayout.chatMissedLayout.isVisible = false
        binding.requestLayout.conversationRequestLayout.isVisible = false

        binding.alreadyAcceptedLayout.let {
            it.chatClaimedLayout.alpha = 1f
            it.chatClaimedLayout.isVisible = true
            it.claimedSubtitle.isVisible = false
        }
    }

    override fun setConversationClaimedAssociateAvatar(associateUrl: String) {
        binding.alreadyAcceptedLayout.let {
            binding.backgroundImage.setBackgroundColor(it.root.context.getColorCompat(R.color.sky_lighter))
            Glide.with(it.claimedAvatar)
                .load(associateUrl)
                .placeholder(R.drawable.ic_associate_default_extra_padding)
                .error(R.drawable.ic_associate_default_extra_padding)
                .into(it.claimedAvatar)
        }
    }

    override fun showNewChatIncoming() {
        showAlert()
    }

    override fun hideNewChatIncoming() {
        hideAlert()
    }

    private fun showAlert() {

        binding.newChatIncoming.isVisible = true
        binding.newChatIncomingTime.isVisible = true
    }

    private fun hideAlert() {
        // The banner slides up by its own height and then becomes invisible, keeping its layout
        // space. Nothing happens if it is already hidden.
        if (binding.newChatIncoming.isVisible) {
            binding.newChatIncomingTime.isVisible = false

            binding.newChatIncoming.animate()
                .translationY(-binding.newChatIncoming.height.toFloat())
                .setDuration(250)
                .setInterpolator(
                    AnimationUtils.loadInterpolator(
                        this@AssociateEventActivity,
                        android.R.interpolator.fast_out_slow_in
                    )
                )
                .withEndAction {
                    binding.newChatIncoming.clearAnimation()
                    binding.newChatIncoming.isInvisible = true
                }
                .start()
        }
    }

    override fun displayNewChatIncomingTimeLeft(time: Int) {
        binding.newChatIncomingTime.text = time.toString()
        // At zero the seconds label is hidden, while the banner itself stays.
        if (time == 0) {
            binding.newChatIncomingTime.isVisible = false
        }
    }

    override fun showOkToWait() {
        AlertDialog.Builder(this)
            .setTitle(R.string.associate_event_wait_title)
            .setMessage(R.string.associate_event_wait_message)
            .setPositiveButton(R.string.associate_event_wait_ok, null)
            .setNegativeButton(R.string.word_cancel) { _, _ ->

                presenter.cancelClaimingConversationClicked()
            }
            .show()
    }

    override fun showUnableToClaimConversationError(errorCode: String, exception: Throwable?) {
        exception?.let {
            FirebaseCrashlytics.getInstance().recordException(it)
        }
        // An empty code adds nothing. A code such as E12 is shown as "(E12)" after the message.
        val error = if (errorCode.isNotEmpty()) "($errorCode)" else ""
        val title = getString(R.string.unable_to_claim_title)
        val message = getString(R.string.unable_to_claim_chat_message) + " " + error
        val dialog = TryAgainOkayDialog.newInstance(title, message)
        // Try again repeats the accept action. Cancel resumes the paused countdown.
        dialog.setTryAgainCallback { _, _ -> presenter.acceptClicked() }
        dialog.setCancelCallback { _, _ -> resumeCountdown() }
        dialog.show(supportFragmentManager, "TryAgainOkayDialog")
    }

    override fun showJoinConversationFailed(error: String) {
        val errorString = if (error.isNotEmpty()) "($error)" else ""
        val title = getString(R.string.unable_to_claim_title)
        val message = getString(R.string.unable_to_claim_chat_message) + " " + errorString
        val dialog = TryAgainOkayDialog.newInstanceConfirmOnly(title, message)
        // This dialog offers only confirmation, and closing it finishes the screen.
        dialog.setCancelCallback { _, _ -> finish() }
        dialog.show(supportFragmentManager, "TryAgainOkayDialog")
    }

    override fun setDeclineButtonEnabled(isEnabled: Boolean) {
        binding.decline.isEnabled = isEnabled
        // A disabled button is drawn at half opacity.
        binding.decline.alpha = if (isEnabled) 1f else 0.5f
    }

    override fun showYouDeclined() {
        binding.decline.isInvisible = true
        binding.decline.isEnabled = false
        canShowTakeOvers = true

        binding.declinedChatLabel.isVisible = true

        // The screen finishes after 5 seconds unless showConversationDeclined has set maxDeclined.
        // The disposable is kept so that method can cancel the pending dismiss.
        declinedDisposable = postSafely(5, TimeUnit.SECONDS) {
            if (!maxDeclined) dismiss()
        }
    }

    private var maxDeclined = false
    private var declinedDisposable: Disposable? = null

    /**
     * The pending auto-dismiss is disposed and maxDeclined is set. The bottom sheet then stays
     * until its own callback dismisses the screen.
     */
    override fun showConversationDeclined(event: AssociateEvent, hasActiveChat: Boolean) {
        declinedDisposable?.dispose()
        maxDeclined = true
        ChatsDeclinedBottomSheet.show(supportFragmentManager, event, hasActiveChat) { dismiss() }
    }

    override fun onBackPressed() {
        presenter.backPressed()
    }

    override fun showAssociateEventScreen(event: AssociateEvent, hasActiveChat: Boolean) {
        presenter.setEvent(event)
    }

    override fun showIncomingTransferRequest(transferRequest: TransferRequest, hasActiveChat: Boolean) {
        // The transfer request is shown by the superclass, and this screen is then closed.
        super.showIncomingTransferRequest(transferRequest, hasActiveChat)

        finish()
    }

    // DeclineBottomSheetListener
    override fun canShowTakeovers(): Boolean {
        return canShowTakeOvers
    }

    override fun declineOnlyClicked() {
        presenter.declineOnlyClicked()
    }

    override fun declineAndGoUnavailableClicked() {
        presenter.declineAndGoAvailableClicked()
    }

    override fun declineBottomSheetDismissed() {
        declineBottomSheet = null
        presenter.declineBottomSheetDismissed()
    }

    companion object {
        const val EXTRA_EVENT = "event"
        const val EXTRA_PLAY_SOUND = "play_sound"
        /**
         * The intent carries the event as a parcelable and plays the incoming sounds.
         */
        fun getIntent(context: Context, event: AssociateEventModel) =
            Intent(context, AssociateEventActivity::class.java).apply {
                putExtra(EXTRA_EVENT, event)
                putExtra(EXTRA_PLAY_SOUND, true)
            }

        /**
         * Opened from a notification, the screen starts without playing sound.
         */
        fun getIntentFromNotification(context: Context, event: AssociateEventModel) =
            getIntent(context, event).apply {
                putExtra(EXTRA_PLAY_SOUND, false)
            }
    }
}
