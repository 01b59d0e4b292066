/*
 * Shows an in-app banner that slides down from the top of the screen for several kinds of event: a
 * plain text alert, a customer chat message, an incoming video call, associate chat events and
 * transfer requests. A NotificationPresenter decides what to show and calls the View methods here.
 * Each show method sets which child sections of the binding are visible, wires click listeners
 * that usually clear themselves before opening the matching activity, then slides the banner in
 * and gives haptic feedback. The presenter is subscribed and unsubscribed by following the
 * lifecycle of the view tree's owner, which is observed only while the view is attached. Media
 * players and the countdown timer live in fields and are freed only through the stopAndRelease
 * methods.
 */
package com.selvivo.hero.ui.library.views.notification

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.bumptech.glide.Glide
import com.selvivo.hero.R
import com.selvivo.hero.databinding.NotificationLayoutBinding
import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.di.qualifier.UI
import com.selvivo.hero.domain.feature.device.VibrationController
import com.selvivo.hero.entities.associate.AssociateEvent
import com.selvivo.hero.entities.conversations.Conversation
import com.selvivo.hero.entities.conversations.videocall.VideoCall
import com.selvivo.hero.entities.notifications.CustomerMessage
import com.selvivo.hero.entities.notifications.NotificationType
import com.selvivo.hero.entities.transfer.TransferRequest
import com.selvivo.hero.presentation.widget.NotificationPresenter
import com.selvivo.hero.ui.associate.AssociateEventActivity
import com.selvivo.hero.ui.chats.archive.ArchivedChatActivity
import com.selvivo.hero.ui.chats.archive.ArchivedChatsActivity
import com.selvivo.hero.ui.chats.chat.ChatActivity
import com.selvivo.hero.ui.chats.videocall.VideoCallActivity
import com.selvivo.hero.ui.contact.chat.ContactChatActivity
import com.selvivo.hero.ui.library.base.BaseActivity
import com.selvivo.hero.ui.library.helpers.postSafely
import com.selvivo.hero.ui.library.mapper.MapperFactory
import com.selvivo.hero.ui.transfer.IncomingTransferRequestActivity
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Hilt generates Hilt_NotificationLayout on top of BaseConstraintLayout and performs the field
 * injection for the lateinit fields below. Because the observer is added on attach and an androidx
 * Lifecycle replays events up to its current state, a view attached to an already resumed owner
 * still receives ON_CREATE and ON_RESUME.
 */
@AndroidEntryPoint(BaseConstraintLayout::class)
class NotificationLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : Hilt_NotificationLayout(context, attributeSet, defStyle), NotificationPresenter.View, LifecycleObserver {

    /**
     * Receives clicks and lifecycle state from this view and drives it back through the
     * NotificationPresenter.View methods.
     */
    @Inject
    lateinit var presenter: NotificationPresenter

    /**
     * Converts domain objects such as associate events, transfer requests, conversations and video
     * calls into the forms the target activities' intent factories take.
     */
    @Inject
    lateinit var mapperFactory: MapperFactory

    val binding: NotificationLayoutBinding

    /**
     * The countdown runs on ioScheduler, and each tick is moved to uiScheduler before it plays
     * sound or vibrates.
     */
    @Inject @UI lateinit var uiScheduler: Scheduler
    @Inject @IO lateinit var ioScheduler: Scheduler

    @Inject
    lateinit var vibrationController: VibrationController

    /**
     * Per-second countdown started by startSecondTimer and disposed by
     * stopAndReleaseCountdownSound.
     */
    private var countdownDisposable: Disposable? = null
    /**
     * Pending delayed dismiss from dismissDelayed, kept so that a newer delayed call or a manual
     * dismiss can drop it from disposableOnDestroy.
     */
    private var hideDisposable: Disposable? = null
    /**
     * Both countdown players are created together by playInitialSound, only while the host
     * activity is resumed, and released together by stopAndReleaseCountdownSound.
     */
    private var incomingChatInitialMedia: MediaPlayer? = null
    private var incomingChatSecondTickMedia: MediaPlayer? = null
    /**
     * Looping ringtone for an incoming video call; it stays non-null until
     * stopAndReleaseVideoChatSound.
     */
    private var videoChatCallingMedia: MediaPlayer? = null
    /**
     * Remembered so that detach removes the observer from the same lifecycle it was added to.
     */
    private var observedLifecycle: Lifecycle? = null
    /**
     * Sends every MediaPlayer created here through the notification stream, so the notification
     * volume applies. It is built once, on first use.
     */
    private val attributes: AudioAttributes by lazy {
        AudioAttributes.Builder().setLegacyStreamType(
            AudioManager.STREAM_NOTIFICATION
        ).build()
    }
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Skips the lifecycle lookup when the view is rendered in the layout editor preview.
        if (!isInEditMode) {
            observedLifecycle = findViewTreeLifecycleOwner()?.lifecycle
            observedLifecycle?.addObserver(this)
        }
    }

    /**
     * Removal uses the same lifecycle the observer was registered on through the view tree's
     * lifecycle owner at attach.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        observedLifecycle?.removeObserver(this)
        // Clearing the field makes a second detach a no-op and lets a later attach look up the
        // owner again.
        observedLifecycle = null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // Hands this view to the presenter, which then starts calling the show and sound methods.
        presenter.subscribe(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Dismissing first lets presenter.onDismiss run while the view is still subscribed.
        dismiss()
        presenter.unsubscribe()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResumed() {
        // Mirrors the host's resumed state into the presenter; these two callbacks are the only
        // places here that write it.
        presenter.isResumed = true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPaused() {
        presenter.isResumed = false
    }

    init {
        // Inflates with this layout as parent and attach set to true, so the inflated children
        // become children of this view.
        this.binding = NotificationLayoutBinding.inflate(LayoutInflater.from(context), this, true)

        // Starts hidden; showAlert makes it visible and slides it in.
        visibility = View.GONE

        // The cancel button is shown only by showNotification, and the presenter decides what
        // cancelling does.
        binding.cancel.setOnClickListener {
            presenter.cancelClicked()
        }

        // A clickable banner consumes taps on any part of it, so the per-type listeners set below
        // receive them and views underneath do not.
        isClickable = true
        isFocusable = true
    }

    /**
     * Both setters only store the value on the presenter; this view never reads it back.
     */
    fun setConversationId(conversationId: String) {
        presenter.conversationId = conversationId
    }

    fun setSection(section: NotificationType) {
        presenter.section = section
    }

    /**
     * Plain text variant: notificationLayout and the cancel button are shown, and every other
     * section is hidden. The click listener is left in place unless suppressClick is true, so a
     * listener installed earlier by one of the set...Intent methods stays active.
     */
    override fun showNotification(alert: String, suppressClick: Boolean) {
        binding.blurContainer.visibility = View.GONE
        binding.notificationLayout.visibility = View.VISIBLE
        binding.associateEvent.visibility = View.GONE
        binding.transferRequest.visibility = View.GONE
        binding.chatMessage.visibility = View.GONE
        binding.incomingVideoCall.visibility = View.GONE
        binding.viewText.visibility = View.GONE
        binding.cancel.visibility = View.VISIBLE

        if (alert != null) {
            binding.alertText.text = alert
            showAlert()
            vibrate()
        }
        // When suppressClick is false, whatever listener a set...Intent call installed remains.
        if (suppressClick) {
            setOnClickListener(null)
        }
    }

    override fun setArchiveIntentWithSale(
        notificationType: String
    ) {
        // One-shot click: the listener removes itself before starting the activity, so a quick
        // second tap cannot open the screen twice.
        setOnClickListener {
            setOnClickListener(null)
            context.startActivity(
                ArchivedChatsActivity.getIntentWithSales(context).apply {
                    putExtra(
                        "key_notification_type",
                        notificationType
                    )
                }
            )
        }
    }

    override fun setArchiveIntentWithSaleAndUnreadMessage(
        conversationId: String,
        lastSaleId: String,
        notificationType: String
    ) {
        // Starts the archived list and then the single archived chat in that order, so the chat
        // ends up on top of the list. Both intents carry the notification type extra.
        setOnClickListener {
            setOnClickListener(null)
            context.startActivity(
                ArchivedChatsActivity.getIntentWithSales(context).apply {
                    putExtra(
                        "key_notification_type",
                        notificationType
                    )
                }
            )

            context.startActivity(
                ArchivedChatActivity.getIntentWithUnreadEvent(
                    context,
                    conversationId,
                    lastSaleId
                ).apply {
                    putExtra("key_notification_type", notificationType)
                }
            )
        }
    }

    /**
     * Shows the video call section over the blur container, enables accept and decline again after
     * disableVideoCallButtons may have turned them off for an earlier call, and starts the looping
     * ringtone.
     */
    override fun showIncomingVideoCallNotification(shopperName: String, videoCall: VideoCall, conversation: Conversation) {
        binding.notificationLayout.visibility = View.GONE
        binding.localNotificationBg.setBackgroundResource(R.drawable.chat_notification_background)
        binding.incomingVideoCall.visibility = View.VISIBLE
        binding.blurContainer.visibility = View.VISIBLE
        binding.associateEvent.visibility = View.GONE
        binding.transferRequest.visibility = View.GONE
        binding.chatMessage.visibility = View.GONE

        val incomingVideoCall = binding.incomingVideoCall
        incomingVideoCall.run {

            binding.accept.isEnabled = true
            binding.decline.isEnabled = true

            binding.root.visibility = View.VISIBLE
            binding.subtitle.text = resources.getString(R.string.incoming_video_call_banner_subtitle, shopperName)

            // This listener is set on the incomingVideoCall view, so tapping the card opens the
            // full incoming call screen. Accept and decline each clear it first, so a later tap on
            // the card cannot open that screen again.
            setOnClickListener {
                presenter.showIncomingVideoCall(videoCall, conversation)
            }

            binding.accept.run {
                setOnClickListener {
                    incomingVideoCall.setOnClickListener(null)
                    presenter.acceptVideoCall(videoCall, conversation)
                }
            }

            binding.decline.run {
                setOnClickListener {
                    incomingVideoCall.setOnClickListener(null)
                    presenter.declineVideoCall(conversation)
                }
            }

            showAlert()
            playVideoCallSoundAndHaptics()
        }
    }

    /**
     * Runs only while the host BaseActivity reports itself resumed. MediaPlayer.create returns
     * null when the clip cannot be prepared, and then nothing plays and nothing rings.
     */
    private fun playVideoCallSoundAndHaptics() {
        val activity = this@NotificationLayout.getActivity() as? BaseActivity
        if (activity?.isScreenResumed() == true) {
            videoChatCallingMedia = MediaPlayer.create(context, R.raw.videocallringtone, attributes, AudioManager.AUDIO_SESSION_ID_GENERATE)
            val media = videoChatCallingMedia
            media?.let {
                val play = {
                    media.seekTo(0)
                    media.start()
                    vibrationController.ring()
                }

                play()

                // Each time the clip ends, play rewinds it and starts it again and rings again, so
                // sound and vibration repeat until stopAndReleaseVideoChatSound.
                media.setOnCompletionListener {
                    play()
                }
            }
        }
    }

    /**
     * Stops the vibration even when no player exists. Nulling the field makes a repeat call do
     * nothing more.
     */
    override fun stopAndReleaseVideoChatSound() {
        vibrationController.stop()
        videoChatCallingMedia?.stop()
        videoChatCallingMedia?.release()
        videoChatCallingMedia = null
    }

    override fun disableVideoCallButtons() {
        // Turned back on by the next showIncomingVideoCallNotification.
        binding.accept.isEnabled = false
        binding.decline.isEnabled = false
    }

    override fun showChatMessageNotification(message: CustomerMessage, suppressClick: Boolean) {
        binding.blurContainer.visibility = View.GONE
        binding.notificationLayout.visibility = View.GONE
        binding.incomingVideoCall.visibility = View.GONE
        binding.associateEvent.visibility = View.GONE
        binding.transferRequest.visibility = View.GONE

        binding.chatMessage.visibility = View.VISIBLE
        // With a title, the title goes in messageTitle and the alert becomes the body. Without
        // one, the alert becomes the title and the body is hidden: title null and alert "Hi" shows
        // only "Hi" as the title.
        binding.messageTitle.text = message.title ?: message.alert
        binding.messageBody.text = message.alert
        binding.messageBody.visibility = if (message.title != null) {
            View.VISIBLE
        } else {
            View.GONE
        }

        if (suppressClick) {
            setOnClickListener(null)
        } else {
            setOnClickListener {
                setOnClickListener(null)
                // A message with no conversation id gives a tap that only clears the listener and
                // leaves the banner showing.
                message.conversationId?.let { conversationId ->
                    presenter.showConversation(conversationId)
                }
            }
        }
        showAlert()
        vibrate()
    }

    /**
     * Both players are created up front, so the tick clip is ready for playSecondUpdateSound. If
     * the host is not resumed, neither exists and later ticks only vibrate.
     */
    override fun playInitialSound() {
        val activity = this@NotificationLayout.getActivity() as? BaseActivity
        if (activity?.isScreenResumed() == true) {
            incomingChatInitialMedia = MediaPlayer.create(context, R.raw.incoming_chat_initial, attributes, AudioManager.AUDIO_SESSION_ID_GENERATE)
            incomingChatSecondTickMedia = MediaPlayer.create(context, R.raw.incoming_chat_second, attributes, AudioManager.AUDIO_SESSION_ID_GENERATE)
            vibrationController.vibrate()

            incomingChatInitialMedia?.let {
                it.seekTo(0)
                it.start()
            }
        }
    }

    /**
     * Called for each countdown tick. Rewinding first lets the same short clip play again every
     * second.
     */
    override fun playSecondUpdateSound() {
        vibrationController.tick()

        incomingChatSecondTickMedia?.let {
            it.seekTo(0)
            it.start()
        }
    }

    /**
     * Disposes the countdown first, then stops, releases and nulls both players. The null fields
     * make repeat calls do nothing more.
     */
    override fun stopAndReleaseCountdownSound() {
        countdownDisposable?.dispose()

        incomingChatInitialMedia?.stop()
        incomingChatInitialMedia?.release()
        incomingChatInitialMedia = null

        incomingChatSecondTickMedia?.stop()
        incomingChatSecondTickMedia?.release()
        incomingChatSecondTickMedia = null
    }

    override fun startSecondTimer(timeLeft: Long) {
        val activity = this@NotificationLayout.getActivity() as? BaseActivity
        if (activity?.isScreenResumed() == true) {
            // The first tick fires after one second, then one fires every second. take(timeLeft)
            // caps the count, so timeLeft 5 gives ticks at 1 to 5 seconds, and 0 gives none.
            // Nothing starts unless the host is resumed.
            countdownDisposable = Flowable.interval(
                1,
                1,
                TimeUnit.SECONDS,
                ioScheduler
            ).take(timeLeft)
                .observeOn(uiScheduler)
                .subscribe {
                    playSecondUpdateSound()
                }
        }
    }

    /**
     * The chat message banner reaches this through presenter.showConversation and does not call it
     * directly. The id travels under the conversation_id extra.
     */
    override fun showConversation(conversationId: String) {
        context.startActivity(
            Intent(context, ChatActivity::class.java).apply {
                putExtra("conversation_id", conversationId)
            }
        )
    }

    override fun setContactIntentWithSale(
        conversationId: String,
        customerId: String,
        lastSaleId: String,
        notificationType: String
    ) {
        // One-shot click that opens the contact chat with the two boolean arguments false and
        // true. ContactChatActivity.getIntent defines what they mean.
        setOnClickListener {
            setOnClickListener(null)
            context.startActivity(
                ContactChatActivity.getIntent(
                    context,
                    conversationId,
                    customerId,
                    false,
                    lastSaleId,
                    true
                ).apply {
                    putExtra("key_notification_type", notificationType)
                }
            )
        }
    }

    override fun setArchiveSalesListIntent(notificationType: String) {
        // Builds the same intent as setArchiveIntentWithSale.
        setOnClickListener {
            setOnClickListener(null)
            context.startActivity(
                ArchivedChatsActivity.getIntentWithSales(context).apply {
                    putExtra(
                        "key_notification_type",
                        notificationType
                    )
                }
            )
        }
    }

    override fun showNewBlackBookMessage(suppressClick: Boolean) {
        // Reuses the plain text banner with a fixed string resource.
        showNotification(resources.getString(R.string.blackbook_new_message), suppressClick)
    }

    /**
     * Associate section with a chat icon and no avatar. A tap stops the countdown sounds, opens
     * the associate event screen and then dismisses the banner. The close button calls dismiss
     * alone.
     */
    override fun showIncomingConversation(event: AssociateEvent) {
        binding.notificationLayout.visibility = View.GONE
        binding.associateEvent.visibility = View.VISIBLE
        binding.incomingVideoCall.visibility = View.GONE
        binding.blurContainer.visibility = View.VISIBLE
        binding.transferRequest.visibility = View.GONE
        binding.chatMessage.visibility = View.GONE
        binding.localNotificationBg.setBackgroundResource(R.drawable.chat_notification_background)
        binding.associateEventText.text = context.getString(R.string.associate_event_incoming_chat_title)

        binding.avatar.visibility = View.GONE
        binding.avatarIndicator.visibility = View.GONE
        binding.eventIcon.setImageResource(R.drawable.ic_chat_notification_icon)
        binding.eventIcon.visibility = View.VISIBLE

        binding.close.setOnClickListener {
            dismiss()
        }

        setOnClickListener {
            stopAndReleaseCountdownSound()
            setOnClickListener(null)
            showAssociateEvent(event)
            dismiss()
        }
        showAlert()
        vibrate()
    }

    /**
     * Unlike the incoming variant, a tap here opens the event screen but leaves the banner
     * showing.
     */
    override fun showConversationAlreadyAccepted(event: AssociateEvent, associateName: String, associateUrl: String?) {
        binding.notificationLayout.visibility = View.GONE
        binding.associateEvent.visibility = View.VISIBLE
        binding.blurContainer.visibility = View.VISIBLE
        binding.incomingVideoCall.visibility = View.GONE
        binding.transferRequest.visibility = View.GONE
        binding.chatMessage.visibility = View.GONE
        binding.localNotificationBg.setBackgroundResource(R.drawable.chat_missed_notification_background)
        binding.associateEventText.text = context.getString(R.string.associate_event_claimed_by_name, associateName)

        // A null or failing associateUrl shows the default associate drawable through the error
        // fallback.
        Glide.with(binding.avatar)
            .load(associateUrl)
            .placeholder(R.drawable.ic_associate_default)
            .error(R.drawable.ic_associate_default)
            .into(binding.avatar)

        binding.avatar.visibility = View.VISIBLE
        binding.avatarIndicator.visibility = View.VISIBLE
        // A color resource set as the image gives a solid green indicator over the avatar.
        binding.avatarIndicator.setImageResource(R.color.available_green)
        binding.eventIcon.visibility = View.INVISIBLE

        binding.close.setOnClickListener {
            dismiss()
        }

        setOnClickListener {
            stopAndReleaseCountdownSound()
            setOnClickListener(null)
            showAssociateEvent(event)
        }
        showAlert()
        vibrate()
    }

    /**
     * Missed variant with the snooze icon and no avatar setup. A tap stops the countdown sounds
     * and opens the event screen without dismissing.
     */
    override fun showConversationMissed(event: AssociateEvent) {
        binding.notificationLayout.visibility = View.GONE
        binding.blurContainer.visibility = View.VISIBLE
        binding.associateEvent.visibility = View.VISIBLE
        binding.incomingVideoCall.visibility = View.GONE
        binding.transferRequest.visibility = View.GONE
        binding.chatMessage.visibility = View.GONE
        binding.localNotificationBg.setBackgroundResource(R.drawable.chat_missed_notification_background)
        binding.associateEventText.text = context.getString(R.string.klarna_associate_event_missed)
        binding.eventIcon.setImageResource(R.drawable.ic_snooze)
        binding.eventIcon.visibility = View.VISIBLE
        binding.close.setOnClickListener {
            dismiss()
        }
        setOnClickListener {
            stopAndReleaseCountdownSound()
            setOnClickListener(null)
            showAssociateEvent(event)
        }

        showAlert()
        vibrate()
    }

    /**
     * Same setup as the accepted variant, but with a fixed title, the passed image and a red
     * indicator.
     */
    override fun showConversationMissedMax(event: AssociateEvent, image: String?) {
        binding.notificationLayout.visibility = View.GONE
        binding.blurContainer.visibility = View.VISIBLE
        binding.associateEvent.visibility = View.VISIBLE
        binding.transferRequest.visibility = View.GONE
        binding.incomingVideoCall.visibility = View.GONE
        binding.chatMessage.visibility = View.GONE
        binding.localNotificationBg.setBackgroundResource(R.drawable.chat_missed_notification_background)
        binding.associateEventText.text = context.getString(R.string.declined_three_chats_alert_title)
        Glide.with(binding.avatar)
            .load(image)
            .placeholder(R.drawable.ic_associate_default)
            .error(R.drawable.ic_associate_default)
            .into(binding.avatar)

        binding.avatar.visibility = View.VISIBLE
        binding.avatarIndicator.visibility = View.VISIBLE
        binding.avatarIndicator.setImageResource(R.color.unavailable_red)
        binding.eventIcon.visibility = View.INVISIBLE

        binding.close.setOnClickListener {
            dismiss()
        }

        setOnClickListener {
            stopAndReleaseCountdownSound()
            setOnClickListener(null)
            showAssociateEvent(event)
        }
        showAlert()
        vibrate()
    }

    /**
     * Asks the host to show its blur only when it is a BaseActivity. The event screen is started
     * either way, from the view's context.
     */
    private fun showAssociateEvent(event: AssociateEvent) {
        val activity = this@NotificationLayout.getActivity()
        if (activity is BaseActivity) {
            activity.showBlur()
        }
        context.startActivity(AssociateEventActivity.getIntentFromNotification(context, mapperFactory.associateEventMapper.map(event)))
    }

    /**
     * One short vibration, used by every banner type except the video call, which rings through
     * VibrationController.ring instead.
     */
    private fun vibrate() {
        vibrationController.vibrate(500, 50)
    }

    override fun showGenericError() {
        // Required in order for class to implement NotificationPresenter.View
    }

    /**
     * Hides at once, with no slide-out: the banner becomes INVISIBLE and the video call section is
     * hidden. Like dismiss, it drops any pending delayed dismiss from disposableOnDestroy and
     * clears the alert text.
     */
    override fun dismissImmediately() {
        presenter.onDismiss()
        hideDisposable?.let { disposableOnDestroy.remove(it) }
        hideDisposable = null
        binding.alertText.text = null
        binding.incomingVideoCall.visibility = View.GONE
        this.visibility = View.INVISIBLE
    }

    /**
     * Animated counterpart of dismissImmediately. Only hideAlert changes visibility here, so the
     * sections keep their current visibility until the next show call resets them.
     */
    override fun dismiss() {
        presenter.onDismiss()
        hideDisposable?.let { disposableOnDestroy.remove(it) }
        binding.alertText.text = null
        hideDisposable = null
        hideAlert()
    }

    /**
     * Removes the earlier pending dismiss from disposableOnDestroy before posting a new one. The
     * new one is timed in seconds, not milliseconds, and is registered to be disposed on destroy.
     */
    override fun dismissDelayed(wait: Long) {
        hideDisposable?.let { disposableOnDestroy.remove(it) }
        hideDisposable = null

        val disposable = postSafely(wait, TimeUnit.SECONDS) { dismiss() }
        hideDisposable = disposable
        disposeOnDestroy(disposable!!)
    }

    /**
     * Walks the ContextWrapper chain, because the view's context may be a wrapper around the
     * Activity. Returns null once it reaches a context that is not a wrapper.
     */
    private fun getActivity(): Activity? {
        var context: Context? = this@NotificationLayout.context
        while (context is ContextWrapper) {
            if (context is Activity) {
                return context
            }
            context = context.baseContext
        }
        return null
    }

    private fun showAlert() {

        // Starts one full height above the resting position and animates translationY to 0 over
        // ALERT_FADE_TIME. Before the first layout, height is 0, so the banner appears in place
        // without sliding.
        translationY = -height.toFloat()
        visibility = View.VISIBLE

        animate()
            .translationY(0f)
            .setStartDelay(0)
            .setDuration(
                ALERT_FADE_TIME
            ).setInterpolator(
                AnimationUtils.loadInterpolator(
                    context,
                    android.R.interpolator.fast_out_slow_in
                )
            ).start()
    }

    /**
     * Only a visible banner slides up; otherwise nothing happens. The end action sets INVISIBLE
     * rather than GONE, so the view keeps its layout space.
     */
    private fun hideAlert() {
        if (visibility == View.VISIBLE) {
            animate()
                .translationY(-height.toFloat())
                .setDuration(
                    ALERT_FADE_TIME
                ).setInterpolator(
                    AnimationUtils.loadInterpolator(
                        context,
                        android.R.interpolator.fast_out_slow_in
                    )
                ).withEndAction {
                    clearAnimation()
                    visibility = View.INVISIBLE
                }.start()
        }
    }

    /**
     * Transfer section with the sender's avatar and name. A tap opens the transfer request screen
     * without dismissing, and unlike the associate variants it stops no countdown. Close only
     * dismisses.
     */
    override fun showIncomingTransferRequest(request: TransferRequest, image: String?, name: String) {
        binding.notificationLayout.visibility = View.GONE
        binding.blurContainer.visibility = View.VISIBLE
        binding.incomingVideoCall.visibility = View.GONE
        binding.associateEvent.visibility = View.GONE
        binding.transferRequest.visibility = View.VISIBLE
        binding.localNotificationBg.setBackgroundResource(R.drawable.chat_notification_background)
        binding.chatMessage.visibility = View.GONE
        binding.transferRequestBody.text = context.getString(R.string.transfer_banner_subtitle, name)
        Glide.with(binding.transferRequestAvatar)
            .load(image)
            .placeholder(R.drawable.ic_associate_default)
            .error(R.drawable.ic_associate_default)
            .into(binding.transferRequestAvatar)

        binding.transferRequestAvatar.visibility = View.VISIBLE
        binding.transferRequestClose.setOnClickListener {
            dismiss()
        }

        setOnClickListener {
            setOnClickListener(null)
            showTransferRequest(request)
        }
        showAlert()
        vibrate()
    }

    /**
     * Uses the associate event section, not the transfer section, to show the missed transfer with
     * the snooze icon.
     */
    override fun showTransferRequestEnded() {
        binding.notificationLayout.visibility = View.GONE
        binding.localNotificationBg.setBackgroundResource(R.drawable.chat_missed_notification_background)
        binding.transferRequest.visibility = View.GONE
        binding.incomingVideoCall.visibility = View.GONE
        binding.blurContainer.visibility = View.VISIBLE
        binding.associateEvent.visibility = View.VISIBLE
        binding.chatMessage.visibility = View.GONE
        binding.associateEventText.text = context.getString(R.string.transfer_banner_missed_title)
        binding.eventIcon.setImageResource(R.drawable.ic_snooze)
        binding.eventIcon.visibility = View.VISIBLE
        binding.close.setOnClickListener {
            dismiss()
        }
        setOnClickListener {
            setOnClickListener(null)
            showTransferRequestEndedActivity()
        }
        showAlert()
        vibrate()
    }

    private fun showTransferRequestEndedActivity() {
        val activity = this@NotificationLayout.getActivity()
        if (activity is BaseActivity) {
            activity.showBlur()
        }
        // Started after the host blur, in the same way as showAssociateEvent.
        context.startActivity(
            IncomingTransferRequestActivity.newIntentTransferEnded(context)
        )
    }

    private fun showTransferRequest(transferRequest: TransferRequest) {
        val activity = this@NotificationLayout.getActivity()
        if (activity is BaseActivity) {
            activity.showBlur()
        }
        context.startActivity(
            IncomingTransferRequestActivity.newIntent(
                context,
                mapperFactory.transferRequestMapper.reverseMap(transferRequest)
            )
        )
    }

    /**
     * Starts from the found Activity, so nothing happens when the context chain holds no Activity.
     * This method uses the accepted intent variant, and showIncomingVideoCall uses the plain
     * incoming one.
     */
    override fun connectVideoCall(videoCall: VideoCall, conversation: Conversation) {
        val activity = getActivity()
        activity?.startActivity(
            VideoCallActivity.newIntentShowIncomingAccepted(
                context,
                mapperFactory.conversationMapper.map(conversation),
                mapperFactory.videoCallMapper.map(videoCall)
            )
        )
    }

    override fun showIncomingVideoCall(videoCall: VideoCall, conversation: Conversation) {
        val activity = getActivity()
        activity?.startActivity(
            VideoCallActivity.newIntentShowIncoming(
                context,
                mapperFactory.conversationMapper.map(conversation),
                mapperFactory.videoCallMapper.map(videoCall)
            )
        )
    }

    companion object {

        /**
         * Length in milliseconds of both the slide-in and the slide-out.
         */
        private const val ALERT_FADE_TIME: Long = 250
    }
}
