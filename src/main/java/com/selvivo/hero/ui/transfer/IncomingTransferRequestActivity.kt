/*
 * Full-screen prompt for an incoming transfer request that the user can accept by tapping a
 * countdown timer or decline. onCreate reads the request from the launching intent, maps it, hands
 * it to the presenter and subscribes as its view. From then on the presenter drives the screen
 * through the View callbacks: it plays sounds, starts the countdown, swaps in ended or claimed
 * states, opens the chat, or finishes. A decline bottom sheet is kept in a nullable field while
 * shown, and the sheet reports button taps and dismissal back here, which forwards them to the
 * presenter.
 */
package com.selvivo.hero.ui.transfer

import com.selvivo.hero.ui.library.base.BaseActivity
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.selvivo.hero.R
import com.selvivo.hero.databinding.IncomingTransferRequestBinding
import com.selvivo.hero.domain.feature.device.VibrationController
import com.selvivo.hero.entities.associate.AssociateEvent
import com.selvivo.hero.entities.conversations.Conversation
import com.selvivo.hero.entities.notifications.NotificationType
import com.selvivo.hero.entities.transfer.TransferRequest
import com.selvivo.hero.entities.user.User
import com.selvivo.hero.presentation.transfer.IncomingTransferRequestPresenter
import com.selvivo.hero.ui.associate.DeclineBottomSheet
import com.selvivo.hero.ui.associate.DeclineBottomSheetListener
import com.selvivo.hero.ui.chats.chat.ChatActivity
import com.selvivo.hero.ui.library.mapper.MapperFactory
import com.selvivo.hero.ui.library.model.transfer.TransferRequestModel
import dagger.hilt.android.AndroidEntryPoint
import org.joda.time.Period
import java.util.Date
import javax.inject.Inject

@AndroidEntryPoint(BaseActivity::class)
class IncomingTransferRequestActivity :
    Hilt_IncomingTransferRequestActivity(),
    IncomingTransferRequestPresenter.View,
    DeclineBottomSheetListener {
    @Inject
    lateinit var presenter: IncomingTransferRequestPresenter

    @Inject
    lateinit var vibrationController: VibrationController

    @Inject
    lateinit var mapperFactory: MapperFactory

    private lateinit var binding: IncomingTransferRequestBinding
    private lateinit var initialMedia: MediaPlayer
    private lateinit var secondTickMedia: MediaPlayer
    /**
     * Holds a value only between showDeclineBottomSheet and declineBottomSheetDismissed, so the
     * calls made through it do nothing when no sheet is open.
     */
    private var declineBottomSheet: DeclineBottomSheet? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        forceOrientation()
        super.onCreate(savedInstanceState)
        binding = IncomingTransferRequestBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Both players share these attributes so the cues play on the notification stream; audio
        // session id 0 is passed to each create call.
        val audioAttributes =
            AudioAttributes
                .Builder()
                .setLegacyStreamType(AudioManager.STREAM_NOTIFICATION)
                .build()
        initialMedia =
            MediaPlayer.create(
                this,
                R.raw.incoming_chat_initial,
                audioAttributes,
                0,
            )
        secondTickMedia =
            MediaPlayer.create(
                this,
                R.raw.incoming_chat_second,
                audioAttributes,
                0,
            )

        // The typed getParcelableExtra overload is only available from API 33
        val transferRequest =
            if (Build.VERSION.SDK_INT >= 33) {
                // Extra key is the same one newIntent writes; an intent from
                // newIntentTransferEnded has no extra, so this yields null.
                intent.getParcelableExtra(EXTRA_TRANSFER_REQUEST, TransferRequestModel::class.java)
            } else {
                // The safe cast turns a missing extra or one of another type into null instead of
                // throwing.
                intent.getParcelableExtra<Parcelable>(EXTRA_TRANSFER_REQUEST) as? TransferRequestModel
            }
        // The request is mapped and assigned before subscribe(this), so it is already set when the
        // view is attached; a null model leaves it null.
        presenter.transferRequest = transferRequest?.run { mapperFactory.transferRequestMapper.map(this) }
        presenter.subscribe(this)

        setTopAndBottomBarMargin(binding.background)

        binding.incomingRequestContainer.timer.setClickListener {
            presenter.acceptClicked()
        }

        binding.decline.setOnClickListener {
            presenter.declineClicked()
        }
        notificationSection(NotificationType.SECTION_SUPPRESS)
    }

    /**
     * Players are created unconditionally in onCreate, so both lateinit fields are initialised by
     * the time they are released here.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter.unsubscribe()
        initialMedia.release()
        secondTickMedia.release()
    }

    override fun showAssociateAvatar(url: String) {
        declineBottomSheet?.setAvatar(url)
    }

    override fun playInitialSound() {
        // Rewinding first lets the same player replay its cue from the start on every call, even
        // if a previous play has not finished.
        initialMedia.seekTo(0)
        initialMedia.start()
        vibrationController.vibrate()
    }

    override fun playSecondUpdateSound() {
        secondTickMedia.seekTo(0)
        secondTickMedia.start()
        vibrationController.tick()
    }

    override fun showRequestedBy(
        associate: User,
        noteText: String,
    ) {
        notificationSection(NotificationType.SECTION_SUPPRESS)
        setAvatar(binding.incomingRequestContainer.avatar, associate.image)
        // With a note the label reads the quoted note followed by " - " and the first name;
        // without one it falls back to the subtitle string formatted with the first name.
        if (noteText.isNotEmpty()) {
            binding.incomingRequestContainer.note.text = "\"$noteText\" - ${associate.firstName}"
        } else {
            binding.incomingRequestContainer.note.text = getString(R.string.incoming_chat_subtitle, associate.firstName)
        }
    }

    /**
     * The default associate drawable covers three cases: while loading, on a failed load, and when
     * no URL is given.
     */
    private fun setAvatar(
        avatar: ImageView,
        imageUrl: String?,
    ) {
        if (imageUrl != null) {
            Glide.with(this)
                .load(imageUrl)
                .placeholder(R.drawable.ic_associate_default)
                .error(R.drawable.ic_associate_default)
                .into(avatar)
        } else {
            avatar.setImageResource(R.drawable.ic_associate_default)
        }
    }

    /**
     * expiresIn is a duration in milliseconds added to the current time to get the finish instant.
     */
    override fun updateExpiryLabel(expiresIn: Long) {
        val countdownFinishDate = Date(Date().time + expiresIn)
        val period = Period(Date().time, countdownFinishDate.time)
        // A zero-length period means there is no time left, so the timer is neither started nor
        // given its callbacks.
        if (period == Period.ZERO) {
            return
        }
        binding.incomingRequestContainer.run {
            timer.countDownFrom(expiresIn)
            // Completion and per-second ticks are routed back to the presenter rather than handled
            // here.
            timer.setCountDownComplete { presenter.onCountdownComplete() }
            timer.setSecondUpdate { presenter.onSecondUpdate() }
        }
    }

    override fun showConversation(conversation: Conversation) {
        val intent =
            Intent(this, ChatActivity::class.java).apply {
                putExtra(
                    "conversation_id",
                    conversation.id,
                )
            }
        startActivity(intent)
        // RESULT_OK is set before finishing so a caller waiting for a result sees acceptance after
        // the chat opens.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun showAcceptingProgress() {
        binding.incomingRequestContainer.timer.showClaiming()
    }

    override fun hideAcceptingProgress() {
        binding.incomingRequestContainer.timer.showDefault()
    }

    /**
     * The request container is hidden while declining so the timer cannot be tapped to accept
     * mid-decline.
     */
    override fun showDecliningProgress() {
        binding.declineProgress.visibility = View.VISIBLE
        binding.incomingRequestContainer.root.visibility = View.GONE
    }

    override fun hideDecliningProgress() {
        binding.declineProgress.visibility = View.GONE
        binding.incomingRequestContainer.root.visibility = View.VISIBLE
    }

    /**
     * Terminal state: the timer is cancelled and the decline listener removed, so neither accept
     * nor decline can fire again; only the close button stays active.
     */
    override fun showRequestEnded() {
        notificationSection(NotificationType.SECTION_ASSOCIATE_EVENT)
        binding.backgroundImage.setImageResource(R.drawable.img_missed_chat_gradient)
        binding.incomingRequestContainer.run {
            timer.cancel()
        }
        binding.decline.visibility = View.INVISIBLE
        // Clearing the listener as well as hiding the button stops a decline from being sent after
        // the request has ended.
        binding.decline.setOnClickListener(null)
        binding.close.setOnClickListener { presenter.acknowledgeRequestEnded() }
        binding.close.visibility = View.VISIBLE

        binding.declineProgress.visibility = View.INVISIBLE
        binding.endedContainer.root.visibility = View.VISIBLE
        binding.incomingRequestContainer.root.visibility = View.GONE
    }

    /**
     * Same terminal layout as showRequestEnded, but it shows the claimed container and close
     * acknowledges the claim.
     */
    override fun showRequestClaimed() {
        notificationSection(NotificationType.SECTION_ASSOCIATE_EVENT)
        binding.backgroundImage.setImageResource(R.drawable.img_missed_chat_gradient)
        binding.incomingRequestContainer.run {
            timer.cancel()
        }
        binding.decline.visibility = View.INVISIBLE
        binding.decline.setOnClickListener(null)
        binding.close.setOnClickListener { presenter.acknowledgeRequestClaimed() }
        binding.close.visibility = View.VISIBLE

        binding.declineProgress.visibility = View.INVISIBLE
        binding.claimedContainer.root.visibility = View.VISIBLE
        binding.incomingRequestContainer.root.visibility = View.GONE
    }

    override fun dismiss() {
        finish()
    }

    /**
     * The reference is kept so showAssociateAvatar and dismissDeclineBottomSheet can reach the
     * sheet later.
     */
    override fun showDeclineBottomSheet(url: String?) {
        declineBottomSheet =
            DeclineBottomSheet(
                this,
                url,
            ).also { it.show(supportFragmentManager, null) }
    }

    override fun dismissDeclineBottomSheet() {
        declineBottomSheet?.dismiss()
    }

    override fun declineOnlyClicked() {
        presenter.declineOnlyClicked()
    }

    override fun declineAndGoUnavailableClicked() {
        // Forwards the sheet's decline-and-go-unavailable tap to the presenter's
        // declineAndGoAvailableClicked.
        presenter.declineAndGoAvailableClicked()
    }

    override fun declineBottomSheetDismissed() {
        // The field is cleared before the presenter is told, so any call back into this view meets
        // no sheet.
        declineBottomSheet = null
        presenter.declineBottomSheetDismissed()
    }

    override fun showAssociateEventScreen(
        event: AssociateEvent,
        hasActiveChat: Boolean,
    ) {
        // The base class shows the event screen, then this prompt closes so it is not left behind
        // it.
        super.showAssociateEventScreen(event, hasActiveChat)
        finish()
    }

    override fun showIncomingTransferRequest(
        transferRequest: TransferRequest,
        hasActiveChat: Boolean,
    ) {
        // This prompt finishes before the base class shows the newer transfer request.
        finish()
        super.showIncomingTransferRequest(transferRequest, hasActiveChat)
    }

    companion object {
        const val EXTRA_TRANSFER_REQUEST = "transfer_request"

        fun newIntent(
            context: Context,
            model: TransferRequestModel,
        ): Intent {
            val intent = Intent(context, IncomingTransferRequestActivity::class.java)
            // The model is stored under EXTRA_TRANSFER_REQUEST and read back in onCreate.
            intent.putExtra(EXTRA_TRANSFER_REQUEST, model)
            return intent
        }

        /**
         * Carries no request extra, so the activity starts with a null presenter.transferRequest.
         */
        fun newIntentTransferEnded(context: Context): Intent {
            return Intent(context, IncomingTransferRequestActivity::class.java)
        }
    }
}
