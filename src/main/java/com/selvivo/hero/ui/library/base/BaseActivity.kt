/*
 * Base activity that the app's screens extend. It wires them to an injected group of presenters, a
 * network receiver, permission handling and in-app notification display. onCreate subscribes the
 * presenters and starts observing notification clicks. onStart and onStop pair the network
 * receiver's registration with clearing Rx subscriptions. Presenter callbacks that announce chat,
 * transfer or video-call events are routed three ways: a local notification when a chat is active,
 * a full-screen takeover when canShowTakeovers() allows it, or nothing. Takeovers blur the
 * background with showBlur, and onResume removes the blur when the user comes back.
 */
package com.selvivo.hero.ui.library.base

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.MenuItem
import android.view.View
import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import com.selvivo.hero.broadcastrecievers.NetworkReceiver
import com.selvivo.hero.domain.feature.app.PermissionProvider
import com.selvivo.hero.domain.repositories.InAppNotificationRepository
import com.selvivo.hero.entities.associate.AssociateEvent
import com.selvivo.hero.entities.conversations.Conversation
import com.selvivo.hero.entities.conversations.videocall.VideoCall
import com.selvivo.hero.entities.notifications.InAppNotification
import com.selvivo.hero.entities.notifications.NotificationType
import com.selvivo.hero.entities.transfer.TransferRequest
import com.selvivo.hero.presentation.base.ScreenTakeOverPresenter
import com.selvivo.hero.presentation.widget.InAppNotificationPresenter
import com.selvivo.hero.ui.associate.AssociateEventActivity
import com.selvivo.hero.ui.associate.ChatsDeclinedBottomSheet
import com.selvivo.hero.ui.chats.EndOfChatDialog
import com.selvivo.hero.ui.chats.archive.ArchivedChatActivity
import com.selvivo.hero.ui.chats.archive.ArchivedChatsActivity
import com.selvivo.hero.ui.chats.chat.ChatActivity
import com.selvivo.hero.ui.chats.videocall.VideoCallActivity
import com.selvivo.hero.ui.contact.chat.ContactChatActivity
import com.selvivo.hero.ui.contact.contactprofile.ContactProfileActivity
import com.selvivo.hero.ui.contact.contactprofile.reminders.ReminderBottomSheet
import com.selvivo.hero.ui.inappnotification.InAppNotificationDialog
import com.selvivo.hero.ui.inappnotification.InAppNotificationDisplayer
import com.selvivo.hero.ui.inappnotification.InAppNotificationViewModel
import com.selvivo.hero.ui.library.extensions.rootView
import com.selvivo.hero.ui.library.extensions.margin
import com.selvivo.hero.ui.library.mapper.MapperFactory
import com.selvivo.hero.ui.library.views.BackgroundBlurView
import com.selvivo.hero.ui.library.views.statusalert.StatusAlert
import com.selvivo.hero.ui.transfer.IncomingTransferRequestActivity
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import timber.log.Timber

abstract class BaseActivity : AppCompatActivity(),
    BaseActivityPresenter.View,
    ScreenTakeOverPresenter.View,
    PermissionProvider.PermissionListener,
    InAppNotificationPresenter.View {

    /**
     * Resolved lazily on first use, after the activity has a context, and compared by value in
     * showNoInternet.
     */
    private val statusBarError: Int by lazy {
        ContextCompat.getColor(this, com.selvivo.hero.R.color.background_error_floating)
    }

    /**
     * Must be injected before onCreate reaches its presenter calls; reading it earlier throws
     * because the property is lateinit.
     */
    @Inject
    lateinit var presenterHolder: BasePresenterHolder

    /**
     * A new receiver is registered on every onStart and unregistered on onStop, so it is only
     * valid while the activity is started.
     */
    private lateinit var networkReceiver: NetworkReceiver

    /**
     * Optional hook that showAssociateEventScreen runs for every supported event, before it
     * decides how to present it.
     */
    protected var showEventScreen: (() -> Unit)? = null

    /**
     * Status bar colour saved before the no-internet error colour replaced it; null until the
     * first time the error is shown.
     */
    private var statusBarColor: Int? = null

    /**
     * Cleared in onStop, which disposes what it holds but keeps the container usable for
     * subscriptions added after the next start.
     */
    protected val compositeDisposable = CompositeDisposable()

    /**
     * Subclasses return true to have the layout drawn behind the status bar from the start.
     */
    open fun shouldSetFullscreenFlagsOnCreate(): Boolean = false

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (shouldSetFullscreenFlagsOnCreate()) {
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
        // The deep link is handed over before subscribe, so the presenter already has it when the
        // view attaches.
        presenterHolder.presenter.apply {
            intent.getStringExtra("deep_link")?.let {
                setDeepLink(it)
            }
            subscribe(this@BaseActivity)
        }
        presenterHolder.inAppNotificationPresenter.subscribe(this)
        // Takeover permission is pushed right after subscribing, using this screen's
        // canShowTakeovers override.
        presenterHolder.screenTakeOverPresenter.run {
            subscribe(this@BaseActivity)
            setCanShowTakeOvers(canShowTakeovers())
        }

        // The notification-type extra is put on intents built from notifications, including those
        // started below in this class. It is tracked once and then removed, so a later read of
        // this Intent object does not count it again.
        intent.getStringExtra(KEY_NOTIFICATION_TYPE)?.let {
            presenterHolder.presenter.trackPushNotificationInteract(it)
            intent.removeExtra(KEY_NOTIFICATION_TYPE)
        }

        // The LiveData observers use this activity as lifecycle owner, so clicks are delivered
        // only while it is at least started.
        listenToNotificationViewModelActions()
    }

    override fun onStart() {
        super.onStart()
        // Listeners are attached before determineNetworkState, so the current state reaches
        // showNoInternet or hideNoInternet straight away.
        networkReceiver = NetworkReceiver.register(this)
        networkReceiver.apply {
            internetAvailableListener = { hideNoInternet() }
            internetUnavailableListener = { showNoInternet() }
            determineNetworkState(this@BaseActivity)
        }
    }

    override fun onStop() {
        super.onStop()
        // Must match the register call in onStart; the field is reassigned on each start, so the
        // current receiver is the one removed.
        unregisterReceiver(networkReceiver)
        compositeDisposable.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenterHolder.presenter.unsubscribe()
    }

    /**
     * Defaults to true; screens that must not be interrupted override it to false. It is read both
     * by the routing methods and by the takeover presenter in onCreate.
     */
    open fun canShowTakeovers() = true

    /**
     * Defaults to false, so a screen that blocks takeovers also suppresses local notifications
     * unless it opts in.
     */
    open fun canShowIncomingChatLocalNotification() = false

    @CallSuper
    override fun showAssociateEventScreen(event: AssociateEvent, hasActiveChat: Boolean) {
        if (!supportedAssociateEvent(event.type)) return
        showEventScreen?.invoke()
        if (hasActiveChat) {
            presenterHolder.presenter.showIncomingChatLocalNotification(event)
        } else if (canShowTakeovers()) {
            showAssociateEventActivity(event)
        } else {
            if (canShowIncomingChatLocalNotification()) {
                presenterHolder.presenter.showIncomingChatLocalNotification(event)
            }
        }
    }

    /**
     * Only the three conversation event types are acted on; every other type makes
     * showAssociateEventScreen return at once.
     */
    private fun supportedAssociateEvent(type: AssociateEvent.Type) =
        type is AssociateEvent.Type.ConversationRequest ||
            type is AssociateEvent.Type.ConversationMissed ||
            type is AssociateEvent.Type.ConversationAlreadyAccepted

    private fun showConversation(conversationId: String) {
        Intent(this, ChatActivity::class.java).apply {
            putExtra("conversation_id", conversationId)
            startActivity(this)
        }
    }

    /**
     * Opens the chat and closes this screen with RESULT_OK, so a caller that started this activity
     * for a result sees success.
     */
    override fun showConversationJoinCompleted(event: AssociateEvent) {
        Intent(this, ChatActivity::class.java).apply {
            putExtra("conversation_id", event.conversation.id)
            startActivity(this)
        }
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * These three callbacks do nothing here; subclasses that care about them override them.
     */
    override fun showConversationEnded(event: AssociateEvent) {
    }

    override fun setConversationAcceptedUpdate(event: AssociateEvent) {
    }

    override fun showConversationJoinFailed(event: AssociateEvent) {
    }

    /**
     * The background is blurred before launch; onResume clears it when the user returns to this
     * screen.
     */
    open fun showAssociateEventActivity(event: AssociateEvent) {
        showBlur()
        Intent(this, AssociateEventActivity::class.java).apply {
            val associateEventModel = presenterHolder.mapperFactory.associateEventMapper.map(event)
            putExtra("event", associateEventModel)
            startActivity(this)
        }
    }

    /**
     * Same as showAssociateEventActivity, but the intent comes from the notification-specific
     * factory.
     */
    open fun showAssociateEventActivityFromNotification(event: AssociateEvent) {
        showBlur()
        startActivity(AssociateEventActivity.getIntentFromNotification(
            this,
            presenterHolder.mapperFactory.associateEventMapper.map(event)))
    }

    /**
     * Declines are shown only where takeovers are allowed; otherwise they are dropped with no
     * notification fallback.
     */
    override fun showConversationDeclined(event: AssociateEvent, hasActiveChat: Boolean) {
        if (canShowTakeovers()) {
            ChatsDeclinedBottomSheet.show(supportFragmentManager, event, hasActiveChat)
        }
    }

    /**
     * Uses the same three-way routing as showAssociateEventScreen, but without the supported-type
     * filter and the showEventScreen hook.
     */
    override fun showIncomingTransferRequest(transferRequest: TransferRequest, hasActiveChat: Boolean) {
        if (hasActiveChat) {
            showTransferIncomingNotification(transferRequest)
        } else if (canShowTakeovers()) {
            showIncomingTransferRequestActivity(transferRequest)
        } else {
            if (canShowIncomingChatLocalNotification()) {
                showTransferIncomingNotification(transferRequest)
            }
        }
    }

    private fun showIncomingTransferRequestActivity(transferRequest: TransferRequest) {
        showBlur()
        // The domain request is turned into the UI model with reverseMap, not map, before being
        // put into the intent.
        val transferRequestModel = presenterHolder.mapperFactory.transferRequestMapper.reverseMap(transferRequest)
        startActivity(IncomingTransferRequestActivity.newIntent(this, transferRequestModel))
    }

    private fun showTransferIncomingNotification(transferRequest: TransferRequest) {
        Timber.v("show incoming transfer notification")
        // Starts listening for changes to the request before the local notification is shown.
        presenterHolder.presenter.startListeningToTransferRequestChanges(transferRequest)
        presenterHolder.presenter.showTransferRequestLocalNotification(transferRequest)
    }

    /**
     * Follows the same three-way routing: active chat, then takeover, then opt-in local
     * notification.
     */
    override fun showTransferRequestEnded(hasActiveChat: Boolean) {
        if (hasActiveChat) {
            presenterHolder.presenter.showTransferRequestEndedLocalNotification()
        } else if (canShowTakeovers()) {
            showTransferEnded()
        } else {
            if (canShowIncomingChatLocalNotification()) {
                presenterHolder.presenter.showTransferRequestEndedLocalNotification()
            }
        }
    }

    private fun showTransferEnded() {
        startActivity(IncomingTransferRequestActivity.newIntentTransferEnded(this))
    }

    /**
     * The dialog cannot be cancelled by back or an outside tap, so the blur stays until the user
     * confirms.
     */
    override fun showConversationAutoEnded(event: AssociateEvent) {
        showBlur()
        val conversationEnded = presenterHolder.mapperFactory.associateEventMapper.map(event)
        EndOfChatDialog.chatAutoEnded(conversationEnded)
            .onConfirm {
                hideBlur()
            }.apply {
                isCancelable = false
            }
            .show(supportFragmentManager, null)
    }

    /**
     * Assigns this flag alone, which replaces any other system UI flags, including the fullscreen
     * ones set in onCreate.
     */
    protected fun setLightStatusBar() {
        window.decorView.apply {
            systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    protected fun setStatusBarColor(color: Int) {
        window.statusBarColor = color
    }

    /**
     * Returns null when the layout has no view with this id; every caller uses a safe call, so
     * such screens skip the alert.
     */
    fun statusAlert(): StatusAlert? = findViewById(com.selvivo.hero.R.id.statusAlert)

    /**
     * The alert stays until hideNoInternet. The current colour is saved only if it is not already
     * the error colour. Example: a blue bar becomes the error colour and blue is saved; a second
     * call sees the error colour and keeps blue as the saved value.
     */
    open fun showNoInternet() {
        statusAlert()?.showAlertWithAnimation(
            getString(com.selvivo.hero.R.string.chat_no_internet_error),
            StatusAlert.Type.Error,
            StatusAlert.Duration.Indefinite)
        if (window.statusBarColor != statusBarError) {
            statusBarColor = window.statusBarColor
            updateNoInternetStatusBarColor()
        }
    }

    /**
     * Open so subclasses can show the error another way, while the saved colour is still kept for
     * hideNoInternet.
     */
    open fun updateNoInternetStatusBarColor() {
        setStatusBarColor(statusBarError)
    }

    /**
     * Hides the alert with a 0 ms argument and restores the saved colour; if no error was ever
     * shown, the colour is left unchanged.
     */
    internal fun hideNoInternet() {
        statusAlert()?.hideAlertWithAnimation(0L)
        statusBarColor?.let { setStatusBarColor(it) }
    }

    /**
     * Both actions are forwarded to the takeover presenter: the first lambda opens the contact,
     * the second reports the reminder as dismissed.
     */
    override fun showReminder(
        contactName: String,
        reminderText: String,
        reminderDate: String,
        contactId: String
    ) {
        ReminderBottomSheet.show(
            supportFragmentManager,
            contactName,
            reminderText,
            reminderDate,
            {
                presenterHolder.screenTakeOverPresenter.goToContactProfile(contactId)
            },
            {
                presenterHolder.screenTakeOverPresenter.reminderDismissed()
            }
        )
    }

    override fun goToContactProfile(
        conversationIdForContact: String?,
        contactId: String,
        waitingForContactOptIn: Boolean
    ) {
        // The factory returns a group of intents that are launched together with startActivities.
        ContactProfileActivity.getIntentWithFakeStack(
            this,
            conversationIdForContact,
            contactId,
            waitingForContactOptIn
        ).startActivities()
    }

    /**
     * Every visible BaseFragment is asked, even after one has handled the press. If any returns
     * true, the activity does not go back. Example: two visible fragments, the second returns
     * true, so both are called and super is skipped.
     */
    override fun onBackPressed() {
        val handled = ArrayList<Fragment>()
        supportFragmentManager.fragments.forEach {
            val isHandled = if (it.isVisible) {
                (it as? BaseFragment<*>)?.onBackPressed() ?: false
            } else {
                false
            }
            if (isHandled) {
                handled.add(it)
            }
        }
        if (handled.isNotEmpty()) return
        super.onBackPressed()
    }

    /**
     * The toolbar home button closes the activity instead of navigating up.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }

    /**
     * Extension for subclasses, so their subscriptions are cleared together in onStop.
     */
    protected fun Disposable.addToDisposables() {
        compositeDisposable.add(this)
    }

    /**
     * The dialog is not built here; the presenter decides, presumably calling showDialog, which
     * resets its dialogShown flag.
     */
    override fun showGenericError() {
        presenterHolder.presenter.onGenericError()
    }

    /**
     * Cancel and dismiss both reset dialogShown, so closing the dialog in any way lets the
     * presenter show the next one.
     */
    override fun showDialog() {
        AlertDialog.Builder(this)
            .setMessage(com.selvivo.hero.R.string.generic_error)
            .setPositiveButton(android.R.string.ok, null)
            .setOnCancelListener {
                presenterHolder.presenter.dialogShown = false
            }
            .setOnDismissListener {
                presenterHolder.presenter.dialogShown = false
            }
            .show().apply {
                setCanceledOnTouchOutside(true)
            }
    }

    /**
     * Each inset helper installs the root view's only insets listener, so calling a second helper
     * replaces the first. Insets are returned unconsumed, so children still receive them.
     */
    protected fun setBottomBarMargin() {
        rootView.run {
            ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
                margin(bottom = insets.systemWindowInsetBottom)
                insets
            }
        }
    }

    /**
     * The top inset goes to the toolbar as a margin and to the status alert as padding, so the
     * alert is not hidden under the status bar.
     */
    protected fun setStatusBarMargin(toolbar: View) {
        rootView.run {
            ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
                val statusBar = insets.systemWindowInsetTop
                toolbar.margin(top = statusBar)
                statusAlert()?.addStatusBarPadding(statusBar)
                insets
            }
        }
    }

    /**
     * Combines setBottomBarMargin and setStatusBarMargin in one listener, because separate calls
     * would replace each other.
     */
    protected fun setTopAndBottomBarMargin(toolbar: View) {
        rootView.run {
            ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
                margin(bottom = insets.systemWindowInsetBottom)
                val statusBar = insets.systemWindowInsetTop
                toolbar.margin(top = statusBar)
                statusAlert()?.addStatusBarPadding(statusBar)
                insets
            }
        }
    }

    /**
     * For screens without a toolbar that still need the alert pushed below the status bar.
     */
    protected fun setStatusAlertPadding() {
        rootView.run {
            ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
                statusAlert()?.addStatusBarPadding(insets.systemWindowInsetTop)
                insets
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Removes any blur added before a takeover was launched, once this screen is in front
        // again.
        hideBlur()
    }

    /**
     * Defaults to null, which turns showBlur and hideBlur into logging only.
     */
    open fun blurView(): BackgroundBlurView? = null

    open fun showBlur() {
        Timber.v("show blur!")
        blurView()?.show(this)
    }

    open fun hideBlur() {
        Timber.v("hide blur!")
        blurView()?.hide()
    }

    override fun shouldShowRequestPermission(permission: String) =
        shouldShowRequestPermissionRationale(permission)

    override fun requestPermission(permission: String, requestCode: Int) {
        requestPermissions(arrayOf(permission), requestCode)
    }

    override fun onPermissionsAccepted() {
        // TODO: handle rights granted from other app actions
    }

    override fun showSettings() {
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.fromParts("package", packageName, null)
            startActivityForResult(this, REQUEST_APP_SETTINGS)
        }
    }

    @CallSuper
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first result is read; an empty array, which the system sends when the request
        // is interrupted, counts as denied.
        val hasGrantedRights = grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED

        // Each media request code reports to its presenter method and then checks media
        // permissions again. Codes 8, 10 and 12 all report through
        // requestReadStoragePermissionResult; code 11 only runs the notification check again.
        when (requestCode) {
            7 -> {
                presenterHolder.presenter.requestCameraPermissionResult(hasGrantedRights)
                checkMediaPermissions()
            }
            9 -> {
                presenterHolder.presenter.requestWriteStoragePermissionResult(hasGrantedRights)
                checkMediaPermissions()
            }
            8 -> {
                presenterHolder.presenter.requestReadStoragePermissionResult(hasGrantedRights)
                checkMediaPermissions()
            }
            6 -> {
                presenterHolder.presenter.requestAudioPermissionResult(hasGrantedRights)
                checkMediaPermissions()
            }
            10 -> {
                presenterHolder.presenter.requestReadStoragePermissionResult(hasGrantedRights)
                checkMediaPermissions()
            }
            12 -> {
                presenterHolder.presenter.requestReadStoragePermissionResult(hasGrantedRights)
                checkMediaPermissions()
            }
            11 -> {
                checkNotificationPermissions()
            }
        }
    }

    fun checkNotificationPermissions() {
        presenterHolder.permissionsProvider.checkNotificationPermissions(this)
    }

    /**
     * Resets checkPermissionsResult to 0 before asking the provider to check media permissions.
     */
    fun checkMediaPermissions() {
        checkPermissionsResult = 0
        presenterHolder.permissionsProvider.checkMediaPermissions(this)
    }

    fun checkCameraPermissions() {
        presenterHolder.permissionsProvider.checkCameraPermissions(this)
    }

    fun checkCameraAndMicrophonePermissions() {
        presenterHolder.permissionsProvider.checkCameraAndMicrophonePermissions(this)
    }

    private var checkPermissionsResult = 0b00

    /**
     * Requests unspecified orientation only when the API level equals Build.VERSION_CODES.O
     * exactly; every other level is locked to portrait.
     */
    open fun forceOrientation() {
        requestedOrientation =
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            } else {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
    }

    /**
     * True only in the RESUMED state; a started but paused screen returns false.
     */
    fun isScreenResumed() = lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)

    /**
     * The positive button opens this app's system settings page through showSettings; cancel only
     * closes the dialog.
     */
    override fun showSettingsDialog(message: String) {
        AlertDialog.Builder(this)
            .setMessage(message)
            .setPositiveButton(com.selvivo.hero.R.string.permission_settings) { _, _ ->
                showSettings()
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /**
     * Set by showNotification, used by the dismiss observer to schedule a delayed dismiss, and
     * cleared in onDismissNotification.
     */
    private var inAppNotifcationDisplayer: InAppNotificationDisplayer? = null

    fun isNotificationDisplayed() = presenterHolder.inAppNotificationRepository.isNotificationDisplayed()

    /**
     * Each activity instance constructs its own view model; the observers in
     * listenToNotificationViewModelActions read from the same one.
     */
    val notificationViewModel: InAppNotificationViewModel by lazy {
        InAppNotificationViewModel()
    }

    override fun showNotification(notification: InAppNotification) {
        inAppNotifcationDisplayer = InAppNotificationDisplayer.display(this, notification, notificationViewModel)
    }

    /**
     * Looks up the dialog by its tag; if none is attached, the nullable cast yields null and
     * nothing happens.
     */
    override fun dismissNotificationImmediately() {
        val notificationDialog = supportFragmentManager.findFragmentByTag("InAppNotificationDialog")
        val fragment = (notificationDialog as InAppNotificationDialog?)
        fragment?.dismiss()
    }

    /**
     * Resets local and shared state together: the displayer reference, the repository's current
     * notification and event, and the displayed type set to None.
     */
    fun onDismissNotification() {
        inAppNotifcationDisplayer = null
        with(presenterHolder.inAppNotificationRepository) {
            currentNotification = null
            currentEvent = null
            setNotificationDisplayed(InAppNotificationRepository.NotificationTypeDisplayed.None)
        }
    }

    /**
     * Sets the presenter's section and conversation id together; leaving out conversationId clears
     * any earlier id to null.
     */
    fun notificationSection(section: NotificationType, conversationId: String? = null) {
        presenterHolder.inAppNotificationPresenter.section = section
        presenterHolder.inAppNotificationPresenter.conversationId = conversationId
    }

    /**
     * The handled flag makes at most one callback run per dialog. OK runs confirm, and the dismiss
     * that follows is skipped. Back or an outside tap runs cancel, and the dismiss that follows is
     * skipped. A dismiss with neither runs cancel once.
     */
    fun showGenericErrorWithCallbacks(confirm: () -> Unit = {}, cancel: () -> Unit = {}) {
        var handled = false
        AlertDialog.Builder(this)
            .setMessage(com.selvivo.hero.R.string.generic_error)
            .setPositiveButton(android.R.string.ok) { _, _ -> handled = true; confirm() }
            .setOnCancelListener { handled = true; cancel() }
            .setOnDismissListener { if (!handled) cancel() }
            .show().apply {
                setCanceledOnTouchOutside(true)
            }
    }

    //#region Notification View ModelActions

    private fun showArchiveIntentWithSaleAndUnreadMessage(
        conversationId: String,
        lastSaleId: String,
        type: String
    ) {
        // The list is started first and the chat second, so the chat ends up above the list; both
        // carry the notification type.
        ArchivedChatsActivity.getIntentWithSales(this).apply {
            putExtra(KEY_NOTIFICATION_TYPE, type)
            startActivity(this)
        }
        ArchivedChatActivity.getIntentWithUnreadEvent(this, conversationId, lastSaleId).apply {
            putExtra(KEY_NOTIFICATION_TYPE, type)
            startActivity(this)
        }
    }

    private fun showArchiveIntentWithSale(type: String) {
        ArchivedChatsActivity.getIntentWithSales(this).apply {
            putExtra(KEY_NOTIFICATION_TYPE, type)
            startActivity(this)
        }
    }

    private fun showContactChat(
        conversationId: String,
        customerId: String,
        lastSaleId: String,
        notificationType: String
    ) {
        // The type extra is added so ContactChatActivity can track the interaction if it reads the
        // extra, as BaseActivity.onCreate does.
        ContactChatActivity.getIntent(this, conversationId, customerId, false, lastSaleId, true)
            .apply {
                putExtra(KEY_NOTIFICATION_TYPE, notificationType)
                startActivity(this)
            }
    }

    private fun listenToNotificationViewModelActions() {
        with(notificationViewModel) {
            // Null emissions are ignored. Each action type maps to one navigation or presenter
            // call; the when covers the ten action types listed.
            notificationClickLiveData.observe(this@BaseActivity, Observer {
                it?.let { action ->
                    when (action) {
                        is InAppNotificationViewModel.NotificationClickActions.ShowConversation -> {
                            showConversation(action.conversationId)
                        }
                        is InAppNotificationViewModel.NotificationClickActions.ShowTransferRequest -> {
                            showTransferRequest(action.request)
                        }
                        is InAppNotificationViewModel.NotificationClickActions.ShowTransferEnded -> {
                            showTransferEnded()
                        }
                        is InAppNotificationViewModel.NotificationClickActions.ShowVideoCall -> {
                            showVideoCall(action.videoCall, action.conversation)
                        }
                        is InAppNotificationViewModel.NotificationClickActions.AcceptVideoCall -> {
                            connectVideoCall(action.videoCall, action.conversation)
                        }
                        is InAppNotificationViewModel.NotificationClickActions.DeclineVideoCall -> {
                            declineVideoCall(action.conversationId)
                        }
                        is InAppNotificationViewModel.NotificationClickActions.ShowArchive -> {
                            showArchiveIntentWithSale(action.notificationType)
                        }
                        is InAppNotificationViewModel.NotificationClickActions.ShowAssociateEvent -> {
                            showAssociateEventActivityFromNotification(action.event)
                        }
                        is InAppNotificationViewModel.NotificationClickActions.ShowArchiveChat -> {
                            showArchiveIntentWithSaleAndUnreadMessage(action.conversationId, action.lastSaleId, action.notificationType)
                        }
                        is InAppNotificationViewModel.NotificationClickActions.ShowContactChat -> {
                            showContactChat(action.conversationId, action.customerId, action.lastSaleId, action.notificationType)
                        }
                    }
                }
            })
            // Each emitted value is passed to dismissDelayed on the current displayer; when no
            // notification is showing, the safe call skips it.
            dismissLiveData.observe(this@BaseActivity, Observer {
                inAppNotifcationDisplayer?.dismissDelayed(it!!)
            })
        }
    }

    /**
     * Same launch as showIncomingTransferRequestActivity, but without the blur.
     */
    private fun showTransferRequest(request: TransferRequest) {
        startActivity(
            IncomingTransferRequestActivity.newIntent(
                this,
                presenterHolder.mapperFactory.transferRequestMapper.reverseMap(request))
        )
    }

    private fun showVideoCall(videoCall: VideoCall, conversation: Conversation) {
        startActivity(VideoCallActivity.newIntentShowIncoming(
            this,
            presenterHolder.mapperFactory.conversationMapper.map(conversation),
            presenterHolder.mapperFactory.videoCallMapper.map(videoCall)
        ))
    }

    /**
     * Differs from showVideoCall only in the factory: this one opens the call already accepted.
     */
    private fun connectVideoCall(videoCall: VideoCall, conversation: Conversation) {
        startActivity(VideoCallActivity.newIntentShowIncomingAccepted(
            this,
            presenterHolder.mapperFactory.conversationMapper.map(conversation),
            presenterHolder.mapperFactory.videoCallMapper.map(videoCall)
        ))
    }

    /**
     * Declining is left to the presenter; no screen is opened.
     */
    private fun declineVideoCall(conversationId: String) {
        presenterHolder.inAppNotificationPresenter.declineVideoCall(conversationId)
    }

    //#endregion

    class BasePresenterHolder @Inject constructor(
        val mapperFactory: MapperFactory,
        val presenter: BaseActivityPresenter,
        val screenTakeOverPresenter: ScreenTakeOverPresenter,
        val inAppNotificationPresenter: InAppNotificationPresenter,
        val permissionsProvider: PermissionProvider,
        val inAppNotificationRepository: InAppNotificationRepository
    )

    companion object {
        /**
         * Request code for the app settings page opened by showSettings.
         */
        private const val REQUEST_APP_SETTINGS = 1
        /**
         * Written into intents built from notifications and read back in onCreate to track the
         * interaction.
         */
        const val KEY_NOTIFICATION_TYPE = "key_notification_type"
    }
}
