/*
 * Hosts the app's main screen and acts as the view that MainPresenter drives. Four tab fragments
 * (home, chats, contacts, catalog) share one container. Tab changes hide the other three and show
 * or add the chosen one, and each fragment is found again by its tag. onCreate copies launch
 * extras into the presenter before subscribing it, so the presenter already has the waiting,
 * deactivated, lets-begin and deep-link flags when it starts. Most other methods are presenter
 * callbacks that update bound views, forward state to whichever fragments are added, or start
 * another activity. The companion builds the launch intents whose extras onCreate and the
 * deep-link handlers read back.
 */
package com.selvivo.hero.ui.home

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.selvivo.hero.R
import com.selvivo.hero.databinding.MainBinding
import com.selvivo.hero.domain.safeLet
import com.selvivo.hero.entities.associate.AssociateAvailability
import com.selvivo.hero.entities.associate.AssociateEvent
import com.selvivo.hero.entities.contacts.Contact
import com.selvivo.hero.entities.contacts.ContactsUnreadCount
import com.selvivo.hero.entities.notifications.NotificationType
import com.selvivo.hero.presentation.home.MainPresenter
import com.selvivo.hero.ui.NavigationHelper
import com.selvivo.hero.ui.catalog.CatalogFragment
import com.selvivo.hero.ui.chats.active.ChatsFragment
import com.selvivo.hero.ui.chats.archive.ArchivedChatActivity
import com.selvivo.hero.ui.chats.archive.ArchivedChatsActivity
import com.selvivo.hero.ui.contact.ContactRepository
import com.selvivo.hero.ui.contact.chat.ContactChatActivity
import com.selvivo.hero.ui.contact.list.ContactsFragment
import com.selvivo.hero.ui.faqs.HelpActivity
import com.selvivo.hero.ui.home.insights.starrating.StarRatingActivity
import com.selvivo.hero.ui.home.waiting.AssociateApprovedBottomSheet
import com.selvivo.hero.ui.home.waiting.DeactivatedFragment
import com.selvivo.hero.ui.library.base.BaseActivity
import com.selvivo.hero.ui.library.dialog.AcknowledgementsDialog
import com.selvivo.hero.ui.library.dialog.ProgressDialog
import com.selvivo.hero.ui.library.dialog.TryAgainOkayDialog
import com.selvivo.hero.ui.library.helpers.postSafely
import com.selvivo.hero.ui.library.views.BackgroundBlurView
import com.selvivo.hero.ui.library.views.onboarding.OnboardingTooltipDisplayer
import com.selvivo.hero.ui.onboarding.modals.OnboardingModalActivity
import com.selvivo.hero.ui.onboarding.modals.TutorialsActivity
import com.selvivo.hero.ui.onboarding.practice.IncomingPracticeActivity
import com.selvivo.hero.ui.profile.EditProfileActivity
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

/**
 * Implements every MainPresenter.View callback. Fragments are looked up on each call rather than
 * cached, so a callback made before a tab has ever been shown does nothing for that tab.
 */
@AndroidEntryPoint(BaseActivity::class)
class MainActivity : Hilt_MainActivity(), MainPresenter.View {

    /**
     * Used only by setDeliveryChannels, which stores the default delivery channels the presenter
     * reports.
     */
    @Inject
    lateinit var contactsRepository: ContactRepository

    /**
     * Assigned in onCreate. Touching it earlier throws, because it is lateinit.
     */
    private lateinit var binding: MainBinding

    /**
     * Subscribed in onCreate and unsubscribed in onDestroy. Callbacks are only expected between
     * those two calls.
     */
    @Inject
    lateinit var presenter: MainPresenter

    private var closeChatLoadingDialog: TryAgainOkayDialog? = null
    /**
     * Holds the latest unable-to-connect dialog. Each showUnableToConnectDialog call replaces the
     * reference.
     */
    private var unableToConnectDialog: TryAgainOkayDialog? = null
    private var maintenanceDialog: AlertDialog? = null

    /**
     * Set by showLookingForHelpTooltip and dismissed by openDrawer, so the tooltip does not stay
     * on top of the opened menu.
     */
    private var onboardingTooltip: OnboardingTooltipDisplayer? = null

    /**
     * Lazy because menuDelegate is declared further down. Property initializers run in declaration
     * order, so building this eagerly would pass a menuDelegate that is not yet initialized.
     */
    private val homeMenuDisplayer: HomeMenuDisplayer by lazy { HomeMenuDisplayer(this, menuDelegate) }
    private var unreadCount: ContactsUnreadCount? = null

    /**
     * Order matters: the view must be inflated and set before the tab bar is touched, and the
     * presenter flags must be set before presenter.subscribe.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.tabBar.subscribe()
        // Assigns a callback property declared outside this file, which asks the presenter to hide
        // the chat loading screen.
        showEventScreen = { presenter.hideChatLoadingScreen() }

        // Each flag defaults to false when its extra is absent. The deep-link route is null when
        // no route was put in the intent.
        presenter.setWaitingForApproval(intent.getBooleanExtra(EXTRA_SHOW_WAITING, false))
        presenter.setDeactivated(intent.getBooleanExtra(EXTRA_SHOW_DEACTIVATED, false))
        presenter.setLetsBegin(intent.getBooleanExtra(EXTRA_SHOW_LETS_BEGIN, false))
        presenter.setDeepLinkRoute(intent.getStringExtra(EXTRA_DEEP_LINK))

        // Runs after all four setters, so the presenter's first reaction already reflects the
        // launch extras.
        presenter.subscribe(this)

        binding.tabBar.apply {
            setHomeRefreshClickListener { presenter.homeRefreshClicked() }
            setHomeClickListener { presenter.homeTabClicked() }
            setChatsClickListener { presenter.chatsTabClicked() }
            setContactsClickListener { presenter.showContacts() }
            setCatalogClickListener { presenter.showCatalog() }
        }

        notificationSection(NotificationType.SECTION_HOME)
    }

    /**
     * Clears the chat loading overlay first, so it does not stay visible over the event screen the
     * base class opens.
     */
    override fun showAssociateEventScreen(event: AssociateEvent, hasActiveChat: Boolean) {
        hideChatLoadingScreen()
        super.showAssociateEventScreen(event, hasActiveChat)
    }

    /**
     * Only a successful result for REQUEST_PICK_EMAIL_APP that carries an intent is acted on. The
     * returned intent is started as-is, and every other result is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_PICK_EMAIL_APP
            && resultCode == Activity.RESULT_OK
            && data != null
        ) {
            startActivity(data)
        }
    }

    /**
     * Mirrors onCreate by releasing the tab bar subscription and detaching the presenter from this
     * view.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.tabBar.unsubscribe()
        presenter.unsubscribe()
    }

    override fun disableTabs() {
        binding.tabBar.isEnabled = false
    }

    override fun enableTabs() {
        binding.tabBar.isEnabled = true
    }

    /**
     * Reuses the tagged home fragment when one is added, otherwise builds one from the two flags.
     * Both listeners are re-set on every call. The tab bar availability listener captures the
     * waitingForApproval value from this particular call.
     */
    override fun showHome(waitingForApproval: Boolean, deactivated: Boolean) {
        binding.tabBar.selectHome()
        val homeFragment = homeFragment() ?: HomeFragment.newInstance(waitingForApproval, deactivated)
        homeFragment.setOpenDrawerListener { presenter.menuClicked() }
        homeFragment.setTabbarAvailabilityListener { availability: AssociateAvailability ->
            binding.tabBar.displayAvailabilityState(availability, waitingForApproval)
        }

        // One transaction hides whichever of the other three tabs exist and shows or adds home, so
        // only one tab fragment is visible after the commit.
        val transaction = supportFragmentManager.beginTransaction()
        chatsFragment()?.let { transaction.hide(it) }
        contactsFragment()?.let { transaction.hide(it) }
        catalogFragment()?.let { transaction.hide(it) }

        // See explanation in showChats()
        if (homeFragment() == null || transaction.show(homeFragment) == null) transaction.add(R.id.container, homeFragment, TAG_HOME)
        // Commits synchronously, so tag lookups right after this see the new state. Allowing state
        // loss means no exception when called after state was saved, but the change can then be
        // lost on restore.
        transaction.commitNowAllowingStateLoss()
    }

    /**
     * Same hide/show pattern as showHome. In addition, the listener ties the fragment's archive
     * badge to the tab bar badge.
     */
    override fun showChats(waitingForApproval: Boolean, deactivated: Boolean) {
        binding.tabBar.selectChats()
        val chatsFragment = chatsFragment() ?: ChatsFragment.newInstance(waitingForApproval, deactivated)
        chatsFragment.setListener(object : ChatsFragment.ChatsListener {
            override fun showCurrencyDotOnArchive(currencySymbol: String) {
                binding.tabBar.showArchiveSaleBadge(currencySymbol)
            }

            override fun hideCurrencyDotOnArchive() {
                // Clears the presenter's flag, so later showChats calls pass false to
                // setArchiveDotShown.
                presenter.archiveDotShown = false
                binding.tabBar.hideArchiveSaleBadge()
            }
        })
        // Pushes the presenter's current archive badge state into the fragment on every show,
        // whether the fragment is new or reused.
        chatsFragment.setArchiveDotShown(presenter.archiveDotShown)
        chatsFragment.setArchiveCurrencySymbol(presenter.archiveCurrencySymbol)

        val transaction = supportFragmentManager.beginTransaction()
        homeFragment()?.let { transaction.hide(it) }
        contactsFragment()?.let { transaction.hide(it) }
        catalogFragment()?.let { transaction.hide(it) }

        // Show the fragment if it is already in the manager, otherwise add it.
        if (chatsFragment() == null || transaction.show(chatsFragment) == null) transaction.add(R.id.container, chatsFragment, TAG_CHATS)
        transaction.commitNowAllowingStateLoss()
        // Works because the commit above is synchronous: chatsFragment() already finds the
        // fragment here, even on its first add.
        chatsFragment()?.scrollToTop()
    }

    override fun selectHome() {
        binding.tabBar.selectHome()
    }

    /**
     * Does nothing until the home fragment has been added.
     */
    override fun refreshHome() {
        homeFragment()?.scrollToTop()
    }

    /**
     * Deferred through postSafely, and it runs only if the home fragment's binding and toolbar
     * menu exist at that time. Any pending help tooltip is dismissed before the menu is displayed.
     */
    override fun openDrawer() {
        postSafely {
            homeFragment()?.binding?.homeToolbar?.menu?.let { menu ->
                onboardingTooltip?.dismissPopup()
                homeMenuDisplayer.display(menu)
            }
        }
    }

    /**
     * Same hide/show pattern for contacts. Unlike showHome and showChats, it passes no flags or
     * listeners to the fragment.
     */
    override fun showContacts() {
        binding.tabBar.selectContacts()
        val contactsFragment = contactsFragment() ?: ContactsFragment.newInstance()
        val transaction = supportFragmentManager.beginTransaction()
        homeFragment()?.let { transaction.hide(it) }
        chatsFragment()?.let { transaction.hide(it) }
        catalogFragment()?.let { transaction.hide(it) }

        if (supportFragmentManager.findFragmentByTag(TAG_CONTACTS).let { it == null || transaction.show(it) == null }) {
            transaction.add(R.id.container, contactsFragment, TAG_CONTACTS)
        }
        transaction.commitNowAllowingStateLoss()
        unreadCount = unreadCount
    }

    /**
     * Each onboarding modal also zeroes its tab's badge. The catalog variant clears the badge
     * before starting the modal, while the others clear it after.
     */
    override fun showChatsOnboardingModal(maxChats: Int) {
        startActivity(OnboardingModalActivity.getIntentChats(this, maxChats))
        setChatsBadgeCount(0)
    }

    override fun showContactsOnboardingModal() {
        startActivity(OnboardingModalActivity.getIntentContacts(this))
        setContactsBadgeCount(0)
    }

    override fun showCatalogOnboardingModal() {
        setCatalogBadgeCount(0)
        startActivity(OnboardingModalActivity.getIntentCatalog(this))
    }

    /**
     * Same hide/show pattern for the catalog tab.
     */
    override fun showCatalog() {
        binding.tabBar.selectCatalog()
        val catalogFragment = catalogFragment() ?: CatalogFragment.newInstance()
        val transaction = supportFragmentManager.beginTransaction()

        homeFragment()?.let { transaction.hide(it) }
        chatsFragment()?.let { transaction.hide(it) }
        contactsFragment()?.let { transaction.hide(it) }

        if (supportFragmentManager.findFragmentByTag(TAG_CATALOG).let { it == null || transaction.show(it) == null }) {
            transaction.add(R.id.container, catalogFragment, TAG_CATALOG)
        }
        transaction.commitNowAllowingStateLoss()
    }

    /**
     * The conversation and customer id extras are passed to safeLet, whose block opens the contact
     * chat as a deep link that is not waiting for opt-in. lastSaleId may be null there.
     */
    override fun showBlackBookConversation() {
        safeLet(intent.getStringExtra(EXTRA_CONVERSATION_ID), intent.getStringExtra(EXTRA_CUSTOMER_ID)) { conversationId, customerId ->
            startActivity(ContactChatActivity.getIntent(
                originContext = this,
                conversationId = conversationId,
                contactId = customerId,
                waitingForOptIn = false,
                lastSaleId = intent.getStringExtra(EXTRA_LAST_SALE_ID),
                fromDeepLink = true
            ))
        }
    }

    override fun showLookingForHelpTooltip() {
        // Waits 1000 ms before looking up the home toolbar menu. If the menu is not there yet, no
        // tooltip is created.
        postSafely(1000, TimeUnit.MILLISECONDS) {
            homeFragment()?.binding?.homeToolbar?.menu?.let {
                // Stored so openDrawer can dismiss it. Tapping the tooltip reports a menu click to
                // the presenter, the same call the home fragment's drawer listener makes.
                onboardingTooltip = OnboardingTooltipDisplayer(
                    context = this,
                    menu = it,
                    gravity = Gravity.END,
                    text = getString(R.string.looking_for_additional_help),
                    showStartAnimation = false,
                    isOverlapping = false,
                    action = { presenter.menuClicked() }
                )
                onboardingTooltip?.display()
            }
        }
    }

    /**
     * On dismiss: tell the presenter first, then refresh the tab icons and the home fragment's
     * drawables, and finally scroll home to the top, passing false.
     */
    override fun showAssociateVerified() {
        AssociateApprovedBottomSheet.show(supportFragmentManager, onDismiss = {
            presenter.associateApprovedDialogDismissed()
            binding.tabBar.refreshIcons()
            homeFragment()?.redrawVectorDrawables()
            homeFragment()?.scrollToTop(false)
        })
    }

    /**
     * Marks home as deactivated, blurs the background and puts DeactivatedFragment in the overlay
     * container. commitNow throws if state has already been saved, unlike the tab transactions.
     */
    override fun showDeactivated() {
        homeFragment()?.associateDeactivated()
        showBlur()
        supportFragmentManager.beginTransaction()
            .replace(R.id.containerOverlay, DeactivatedFragment())
            .commitNow()
    }

    /**
     * Supplies the base class with the blur view that showBlur and hideBlur act on.
     */
    override fun blurView(): BackgroundBlurView = binding.blurView

    override fun hideBlur() {
        // Keep the blur while the associate is deactivated.
        if (presenter.isDeactivated().not()) super.hideBlur()
    }

    /**
     * Fans the approval out to the home fragment, the chats fragment and the tab bar. Fragments
     * that are not added are skipped.
     */
    override fun associateApproved() {
        homeFragment()?.associateApproved()
        chatsFragment()?.associateApproved()
        binding.tabBar.associateApproved()
    }

    /**
     * Pins the tab bar's bottom to the parent's bottom and drops its top constraint, which places
     * the bar at the bottom edge. The change is applied immediately, without animation.
     */
    override fun showTabBar() {
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.contentView)
        constraintSet.connect(binding.tabBar.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        constraintSet.clear(binding.tabBar.id, ConstraintSet.TOP)
        constraintSet.applyTo(binding.contentView)
    }

    /**
     * Attaches the bar's top to the parent's bottom instead, which pushes the whole bar just below
     * the visible area rather than changing its visibility.
     */
    override fun hideTabBar() {
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.contentView)
        constraintSet.connect(binding.tabBar.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        constraintSet.clear(binding.tabBar.id, ConstraintSet.BOTTOM)
        constraintSet.applyTo(binding.contentView)
    }

    override fun showArchiveList() {
        startActivity(ArchivedChatsActivity.getIntentWithSales(this))
    }

    /**
     * Three cases. With no conversation id, only the archive list opens. With an id but no sale
     * id, the list opens and then the chat with its events expanded. With both, the list opens and
     * then the chat at the unread sale event. Starting the list first puts it under the chat in
     * the back stack.
     */
    override fun showArchivedChat() {
        val conversationId = intent.getStringExtra(EXTRA_CONVERSATION_ID)
        val lastSaleId = intent.getStringExtra(EXTRA_LAST_SALE_ID)
        if (conversationId != null) startActivity(ArchivedChatsActivity.getIntentWithSales(this)) // ensures you return back to this list

        val activity = if (conversationId == null || lastSaleId == null) {
            if (conversationId != null) {
                ArchivedChatActivity.getIntentExpandEvents(this, conversationId)
            } else {
                ArchivedChatsActivity.getIntentWithSales(this)
            }
        } else ArchivedChatActivity.getIntentWithUnreadEvent(
            context = this,
            conversationId = conversationId,
            saleId = lastSaleId
        )

        startActivity(activity)
    }

    override fun showStarRating() {
        startActivity(StarRatingActivity.getIntent(this))
    }

    /**
     * The four lookups return null when no fragment has the tag, or when the fragment is of
     * another type.
     */
    private fun homeFragment(): HomeFragment? = supportFragmentManager.findFragmentByTag(TAG_HOME).let {
        if (it is HomeFragment) it else null
    }

    private fun chatsFragment(): ChatsFragment? = supportFragmentManager.findFragmentByTag(TAG_CHATS).let {
        if (it is ChatsFragment) it else null
    }

    private fun contactsFragment(): ContactsFragment? = supportFragmentManager.findFragmentByTag(TAG_CONTACTS).let {
        if (it is ContactsFragment) it else null
    }

    private fun catalogFragment(): CatalogFragment? = supportFragmentManager.findFragmentByTag(TAG_CATALOG).let {
        if (it is CatalogFragment) it else null
    }

    /**
     * Try again asks the presenter to reload settings. Cancelling finishes the activity.
     */
    override fun showUnableToLoadHomeScreenError() {
        val dialog = TryAgainOkayDialog.newInstanceTryAgainOnly(
            title = getString(R.string.unable_to_load_title),
            message = getString(R.string.home_unable_to_load_screen_message)
        )
        dialog.setTryAgainCallback { _, _ -> presenter.loadSettings() }
        dialog.setCancelCallback { _, _ -> finish() }
        dialog.show(supportFragmentManager, "TryAgainOkayDialog")
    }

    override fun showEditProfile() {
        startActivity(Intent(this, EditProfileActivity::class.java))
    }

    override fun setChatsBadgeCount(count: Int) {
        binding.tabBar.setChatsBadgeCount(count)
    }

    override fun setContactsBadgeCount(count: Int) {
        binding.tabBar.setContactsBadgeCount(count)
    }

    override fun setCatalogBadgeCount(count: Int) {
        binding.tabBar.setCatalogBadgeCount(count)
    }

    override fun showChatLoadingScreen() {
        binding.chatLoading.isVisible = true
    }

    /**
     * Also dismisses closeChatLoadingDialog when one is held.
     */
    override fun hideChatLoadingScreen() {
        binding.chatLoading.isVisible = false
        closeChatLoadingDialog?.dismiss()
    }

    /**
     * Dismisses any close-chat dialog first, so the two dialogs do not stack.
     */
    override fun showUnableToConnectDialog() {
        closeChatLoadingDialog?.dismiss()
        unableToConnectDialog = TryAgainOkayDialog.newInstanceConfirmOnly(title = getString(R.string.unable_to_connect), message = getString(R.string.unable_to_connect_to_customer))
        unableToConnectDialog?.show(supportFragmentManager, "TryAgainOkayDialog")
    }

    /**
     * Hides the loading overlay before opening the event activity, as showAssociateEventScreen
     * does.
     */
    override fun showAssociateEventScreenFromPush(associateEvent: AssociateEvent) {
        hideChatLoadingScreen()
        showAssociateEventActivity(associateEvent)
    }

    /**
     * A mandatory upgrade shows a dialog that cannot be cancelled and has only OK. An optional one
     * adds a skip button that just closes it. OK always calls presenter.upgradeClicked.
     */
    override fun showVersionUpgradeDialog(optional: Boolean) {
        val builder = AlertDialog.Builder(this)
            .setTitle(R.string.splash_version_upgrade_title)
            .setMessage(R.string.splash_version_upgrade_message)
            .setPositiveButton(android.R.string.ok) { _, _ -> presenter.upgradeClicked() }

        if (optional.not()) {
            builder.setCancelable(false)
        } else {
            builder.setNegativeButton(R.string.splash_version_upgrade_skip) { _, _ -> }
        }
        builder.show()
    }

    /**
     * Records the error in Crashlytics, then blocks with a dialog that cannot be cancelled. OK,
     * which calls loadErrorAcknowledged, is the only way out.
     */
    override fun showRetryDialog(exception: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(exception)

        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.error_connection_issue_title)
        builder.setMessage(R.string.error_connection_issue_body)
        builder.setCancelable(false)
        builder.setPositiveButton(android.R.string.ok) { _, _ -> presenter.loadErrorAcknowledged() }
        builder.show()
    }

    override fun openAppStorePage() {
        val myAppLinkToMarket = Intent(Intent.ACTION_VIEW)
        myAppLinkToMarket.data = Uri.parse(getString(R.string.play_store_url))
        startActivity(myAppLinkToMarket)
    }

    override fun dismiss() {
        finish()
    }

    /**
     * Sets both views visible at alpha 0, then fades them to fully opaque over 300 ms.
     */
    override fun showProgress() {
        binding.progressOverlay.apply {
            visibility = View.VISIBLE
            alpha = 0.0f
        }
        binding.progress.apply {
            visibility = View.VISIBLE
            alpha = 0.0f
        }

        binding.progressOverlay.animate()
            .alpha(1.0f)
            .setDuration(300)
            .start()
        binding.progress.animate()
            .alpha(1.0f)
            .setDuration(300)
            .start()
    }

    /**
     * Fades both views out over 300 ms and sets them GONE only when the animation ends, so they
     * stop taking up layout and touches.
     */
    override fun hideProgress() {
        binding.apply {
            progressOverlay.animate()
                .alpha(0.0f)
                .setDuration(300)
                .withEndAction { progressOverlay.visibility = View.GONE }
                .start()
            progress.animate()
                .alpha(0.0f)
                .setDuration(300)
                .withEndAction { progress.visibility = View.GONE }
                .start()
        }
    }

    /**
     * Blurs this screen before the practice chat activity starts on top of it.
     */
    override fun startDemoChat() {
        showBlur()
        startActivity(IncomingPracticeActivity.getIntent(this))
    }

    override fun showTutorial() {
        startActivity(TutorialsActivity.getIntent(this))
    }

    override fun showSigningOut() {
        signOutDialog = ProgressDialog.show(supportFragmentManager, getString(R.string.signing_out))
    }

    /**
     * Set by showSigningOut. hideSigningOut dismisses it only while it is still showing, so a
     * repeated hide is harmless.
     */
    private var signOutDialog: ProgressDialog? = null
    override fun hideSigningOut() {
        signOutDialog?.let {
            if (it.isShowing()) it.dismiss()
        }
    }

    /**
     * Try again repeats the presenter's sign-out call.
     */
    override fun showSignOutError() {
        val dialog = TryAgainOkayDialog.newInstance(getString(R.string.sign_out_error_title),
            getString(R.string.sign_out_error_message))
        dialog.setTryAgainCallback { _, _ -> presenter.signOutClicked() }
        dialog.show(supportFragmentManager, "TryAgainOkayDialog")
    }

    override fun navigateToInstagram() {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.hero_instagram))))
    }

    /**
     * Replaces the literal tokens "%1s" and "%2s"; this is not format substitution. For example,
     * "A %1s B %2s" becomes "A " plus the feedback title plus " B " plus the do-not-delete notice.
     * With no email app installed, the failure is only logged.
     */
    override fun showGiveFeedback(autoFilledText: String) {
        val emailBody = autoFilledText
            .replace("%1s", getString(R.string.send_feedback_title))
            .replace("%2s", getString(R.string.send_feedback_do_not_delete))

        try {
            startActivity(NavigationHelper.emailSupport(this, emailBody))
        } catch (e: ActivityNotFoundException) {
            Timber.v("no email client found")
        }
    }

    override fun openFAQs() {
        startActivity(HelpActivity.getIntent(this))
    }

    /**
     * The version name is formatted into the developer version string before the menu shows it.
     */
    override fun showAppVersion(versionName: String) {
        val version = getString(R.string.developer_version, versionName)
        homeMenuDisplayer.setVersion(version)
    }

    override fun showName(name: String) {
        homeMenuDisplayer.setAssociateName(name)
    }

    override fun showUserId(id: String) {
    }

    override fun showUserImage(image: String) {
        homeMenuDisplayer.setUserImage(image)
    }

    override fun showNoImage() {
        homeMenuDisplayer.setNoImage()
    }

    /**
     * Sends one availability update to the home fragment, both fragments' availability presenters
     * and the tab bar. The tab bar also receives the waiting-for-approval flag.
     */
    override fun handleAvailability(associateAvailability: AssociateAvailability, waitingForApproval: Boolean) {
        homeFragment()?.handleAvailabilityUpdate()
        homeFragment()?.availabilityPresenter?.handleAvailability(associateAvailability)
        chatsFragment()?.availabilityPresenter?.handleAvailability(associateAvailability)
        binding.tabBar.displayAvailabilityState(associateAvailability, waitingForApproval)
    }

    override fun showMaintenanceError() {
        // maintenanceDialog belongs to this activity instance. The previous dialog is dismissed
        // first so repeated errors do not stack dialogs.
        maintenanceDialog?.dismiss()
        // Cannot be cancelled. Try again restarts the presenter through init.
        val dialog = AlertDialog.Builder(this).apply {
            setTitle(R.string.server_maintenance_alert_title)
            setMessage(R.string.server_maintenance_alert_body)
            setPositiveButton(R.string.word_try_again) { _, _ -> presenter.init() }
            setCancelable(false)
        }
        maintenanceDialog = dialog.show()
    }

    /**
     * Maps each drawer menu item to exactly one presenter call.
     */
    private val menuDelegate = object : HomeMenuDisplayer.MenuListener {
        override fun onAssociateProfileClicked() {
            presenter.profileClicked()
        }

        override fun onPracticeChatClicked() {
            presenter.demoChatClicked()
        }

        override fun onTutorialsClicked() {
            presenter.openTutorialClicked()
        }

        override fun onFAQsClicked() {
            presenter.faqsClicked()
        }

        override fun onSupportClicked() {
            presenter.giveFeedbackClicked()
        }

        override fun onSignOutClicked() {
            presenter.signOutClicked()
        }

        override fun onFollowUsClicked() {
            presenter.instagramClicked()
        }

        override fun onAcknowledgementsClicked() {
            presenter.acknowledgementsClicked()
        }
    }

    /**
     * Keeps the tab bar badge and the chats fragment's archive dot in step. The fragment part is
     * skipped when chats has not been added.
     */
    override fun showCurrencyDotOnArchive(currencySymbol: String) {
        binding.tabBar.showArchiveSaleBadge(currencySymbol)
        chatsFragment()?.showCurrencyDotOnArchive(currencySymbol)
    }

    override fun hideCurrencyDotOnArchive() {
        binding.tabBar.hideArchiveSaleBadge()
        chatsFragment()?.hideCurrencyDotOnArchive()
    }

    override fun showAcknowledgements() {
        with(AcknowledgementsDialog()) {
            show(supportFragmentManager, "AcknowledgementsDialog")
        }
    }

    /**
     * Explicit arguments win over the launch extras. Only the tab bar selection moves to home; no
     * show/hide transaction runs here, and the home fragment is asked to open the story only if it
     * is already added.
     */
    override fun openShoppableStory(groupId: String?, shoppableStoryId: String?) {
        safeLet(groupId ?: intent.getStringExtra(EXTRA_GROUP_ID), shoppableStoryId ?: intent.getStringExtra(EXTRA_SHOPPABLE_STORY_ID)) { _groupId, _shoppableStoryId ->
            binding.tabBar.selectHome()
            homeFragment()?.openShoppableStoryFromNotification(_groupId, _shoppableStoryId)
        }
    }

    override fun setDeliveryChannels(channels: List<Contact.DeliveryChannelType>) {
        contactsRepository.setDefaultDeliveryChannels(channels)
    }

    /**
     * Extra keys and fragment tags shared by the intent builders and the readers above. Each tag
     * is used both to add and to find its fragment, so the two uses must match.
     */
    companion object {
        /**
         * Public so other code can read or set the route. The builders below put route values such
         * as "chats" or "archive_list" here, and onCreate passes them to the presenter.
         */
        const val EXTRA_DEEP_LINK = "deep_link"
        /**
         * Matched in onActivityResult to recognise the email app picker's result.
         */
        const val REQUEST_PICK_EMAIL_APP = 0
        private const val EXTRA_CONVERSATION_ID = "conversation_id"
        private const val EXTRA_CUSTOMER_ID = "customer_id"
        private const val EXTRA_LAST_SALE_ID = "last_sale_id"
        private const val EXTRA_SHOW_DEACTIVATED = "show_deactivated"
        private const val EXTRA_SHOW_LETS_BEGIN = "show_lets_begin"
        private const val EXTRA_SHOW_WAITING = "show_waiting"
        private const val EXTRA_GROUP_ID = "group_id"
        private const val EXTRA_SHOPPABLE_STORY_ID = "shoppable_story_id"
        private const val TAG_HOME = "home"
        private const val TAG_CHATS = "chats"
        private const val TAG_CONTACTS = "contacts"
        private const val TAG_CATALOG = "catalog"

        fun getIntent(originContext: Context) = Intent(originContext, MainActivity::class.java)

        fun getChatsIntent(originContext: Context) = getIntent(originContext).apply {
            putExtra(EXTRA_DEEP_LINK, "chats")
        }

        fun getNewAssociateEventIntent(originContext: Context) = Intent(originContext, MainActivity::class.java).apply {
            putExtra(EXTRA_DEEP_LINK, "new_associate_event")
        }

        fun getVideoCallIncomingIntent(originContext: Context) = Intent(originContext, MainActivity::class.java).apply {
            putExtra(EXTRA_DEEP_LINK, "video_call_incoming")
        }

        fun getDeepLinkIntent(originContext: Context, route: String) = Intent(originContext, MainActivity::class.java).apply {
            putExtra(EXTRA_DEEP_LINK, route)
        }

        /**
         * Either id may be null. showArchivedChat picks the list-only, expanded-events or
         * unread-event path from which ids are present.
         */
        fun getArchivedChatActivity(
            originContext: Context,
            conversationId: String?,
            lastSaleId: String?
        ) = Intent(originContext, MainActivity::class.java).apply {
            putExtra(EXTRA_DEEP_LINK, "archive_chat")
            putExtra(EXTRA_CONVERSATION_ID, conversationId)
            putExtra(EXTRA_LAST_SALE_ID, lastSaleId)
        }

        fun getArchiveListActivity(originContext: Context) = Intent(originContext, MainActivity::class.java).apply {
            putExtra(EXTRA_DEEP_LINK, "archive_list")
        }

        /**
         * The route is supplied by the caller. The ids are read back by showBlackBookConversation.
         */
        fun getBlackBookConversationIntent(
            originContext: Context,
            route: String?,
            customerId: String?,
            conversationId: String?,
            saleId: String?
        ) = Intent(originContext, MainActivity::class.java).apply {
            putExtra(EXTRA_DEEP_LINK, route)
            putExtra(EXTRA_CUSTOMER_ID, customerId)
            putExtra(EXTRA_CONVERSATION_ID, conversationId)
            putExtra(EXTRA_LAST_SALE_ID, saleId)
        }

        /**
         * The three flag intents carry no deep-link route. Each sets one boolean that onCreate
         * reads, and that flag defaults to false when it is absent.
         */
        fun getWaitingIntent(originContext: Context) = Intent(originContext, MainActivity::class.java).apply {
            putExtra(EXTRA_SHOW_WAITING, true)
        }

        fun getLetsBeginIntent(originContext: Context) = Intent(originContext, MainActivity::class.java).apply {
            putExtra(EXTRA_SHOW_LETS_BEGIN, true)
        }

        fun getDeactivatedIntent(originContext: Context) = Intent(originContext, MainActivity::class.java).apply {
            putExtra(EXTRA_SHOW_DEACTIVATED, true)
        }

        /**
         * The group and story ids are the fallbacks openShoppableStory uses when it is called with
         * null arguments.
         */
        fun getShoppableStoriesIntent(
            originContext: Context,
            route: String?,
            groupId: String?,
            shoppableStoryId: String?
        ) = Intent(originContext, MainActivity::class.java).apply {
            putExtra(EXTRA_DEEP_LINK, route)
            putExtra(EXTRA_GROUP_ID, groupId)
            putExtra(EXTRA_SHOPPABLE_STORY_ID, shoppableStoryId)
        }
    }
}
