/*
 * Shows a splash screen with a logo animation and a progress skeleton, and only when the animation
 * ends asks the injected SplashPresenter to decide where the user goes. The presenter answers
 * through the View callbacks below; most of them start the chosen screen and finish the splash.
 * The launching Intent carries a deep-link route, which onCreate hands to the presenter before
 * subscribing, plus ids that each callback reads back under the same keys. The companion builders
 * write those keys. Upgrade, maintenance and retry dialogs send the user's choice back to the
 * presenter, which then drives the next step.
 */
package com.selvivo.hero.ui.splash

import android.animation.Animator
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.selvivo.hero.BuildConfig
import com.selvivo.hero.R
import com.selvivo.hero.databinding.SplashBinding
import com.selvivo.hero.entities.notifications.NotificationType
import com.selvivo.hero.entities.onboarding.OnboardingState
import com.selvivo.hero.presentation.base.BaseView
import com.selvivo.hero.presentation.splash.SplashPresenter
import com.selvivo.hero.ui.chats.chat.ChatActivity
import com.selvivo.hero.ui.contact.contactprofile.ContactProfileActivity
import com.selvivo.hero.ui.developer.DeveloperActivity
import com.selvivo.hero.ui.home.MainActivity
import com.selvivo.hero.ui.library.base.BaseActivity
import com.selvivo.hero.ui.library.extensions.fadeInSkeleton
import com.selvivo.hero.ui.library.extensions.withClearTaskFlags
import com.selvivo.hero.ui.library.mapper.MapperFactory
import com.selvivo.hero.ui.onboarding.OnboardingActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Hilt injects presenter and mapperFactory during super.onCreate through the generated
 * Hilt_SplashActivity base, so they can be used from the first line after it in onCreate.
 */
@AndroidEntryPoint(BaseActivity::class)
class SplashActivity : Hilt_SplashActivity(), SplashPresenter.View {

    private lateinit var binding: SplashBinding

    @Inject lateinit var presenter: SplashPresenter
    @Inject lateinit var mapperFactory: MapperFactory

    /**
     * Starts true so that the first onStart, which runs while the logo is still animating, does
     * not start the presenter. Once the animation has ended it is false, and every later onStart
     * (for example on returning to this screen) calls presenter.init again.
     */
    private var animating = true
    /**
     * Kept so a repeated maintenance error replaces the visible dialog rather than stacking a
     * second one.
     */
    private var maintenanceDialog: AlertDialog? = null

    override fun canShowTakeovers(): Boolean = false
    override fun shouldSetFullscreenFlagsOnCreate(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Passing the same value as flags and mask sets only FLAG_LAYOUT_NO_LIMITS and leaves the
        // other window flags as they are, so the layout can extend under the system bars.
        getWindow()?.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        setLightStatusBar()
        setStatusAlertPadding()
        // The route must reach the presenter before subscribe and init, because it decides the
        // destination from it. It is null for a plain launch such as one built by getIntent.
        presenter.setIntent(intent.getStringExtra(EXTRA_DEEP_LINK))
        presenter.subscribe(this)
        setupAnim()
        notificationSection(NotificationType.SECTION_SUPPRESS)
    }

    override fun onStart() {
        super.onStart()
        if (!animating) presenter.init()
    }

    override fun performNotificationPermissionsCheck() {
        checkNotificationPermissions()
    }

    /**
     * Permission acceptance is chained into the update check, so the upgrade dialog can only
     * follow the notification permission step.
     */
    override fun onPermissionsAccepted() {
        super.onPermissionsAccepted()
        presenter.checkUpdatePrompter()
    }

    private fun setupAnim() {
        binding.progress.fadeInSkeleton(2000, 500)
        // The presenter starts only once the logo animation has finished
        binding.logo.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            // This is the first point at which init runs. The flag is cleared afterwards, so
            // onStart takes over for later starts.
            override fun onAnimationEnd(animation: Animator) {
                presenter.init()
                animating = false
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with subscribe in onCreate so presenter callbacks stop once the Activity is
        // destroyed.
        presenter.unsubscribe()
    }

    override fun showOnboarding() {
        startActivity(Intent(this, OnboardingActivity::class.java))
        // A zero enter and exit animation makes onboarding replace the splash without a visible
        // transition.
        overridePendingTransition(0, 0)
        finish()
    }

    override fun showNewConversationIntent() {
        startActivity(MainActivity.getNewAssociateEventIntent(this))
        finish()
    }

    override fun showVideoCallIncomingIntent() {
        startActivity(MainActivity.getVideoCallIncomingIntent(this))
        finish()
    }

    override fun showOnboardingWithState(onboarding: OnboardingState) {
        val intent = Intent(this, OnboardingActivity::class.java)
        // The domain OnboardingState is converted by the mapper before it goes into the extra,
        // because the Intent can only carry the mapped form. The key has to match what the
        // receiver reads.
        intent.putExtra("onboarding_state",
            mapperFactory.onboardingStateMapper.map(onboarding))
        startActivity(intent)
        overridePendingTransition(0, 0)
        finish()
    }

    override fun showDeactivatedScreen() {
        startActivity(MainActivity.getDeactivatedIntent(this))
        finish()
    }

    override fun showWaitingScreen() {
        startActivity(MainActivity.getWaitingIntent(this))
        finish()
    }

    override fun showLetsBeginScreen() {
        startActivity(MainActivity.getLetsBeginIntent(this))
        finish()
    }

    override fun showHome() {
        // The presenter is notified before the home Intent is started.
        presenter.onOpenHome()
        startActivity(MainActivity.getIntent(this))
        finish()
    }

    override fun showDeepLinkRoute(route: String) {
        startActivity(MainActivity.getDeepLinkIntent(this, route))
        finish()
    }

    override fun showBlackBookConversation() {
        // Each extra may be null. For example, an Intent built by getIntentToBlackBookMessage has
        // no last_sale_id, so lastSaleId is passed on as null.
        val customerId = intent.getStringExtra(EXTRA_CUSTOMER_ID)
        val conversationId = intent.getStringExtra(EXTRA_CONVERSATION_ID)
        val lastSaleId = intent.getStringExtra(EXTRA_LAST_SALE_ID)

        startActivity(
            MainActivity.getBlackBookConversationIntent(this,
                "black_book_conversation",
                customerId, conversationId, lastSaleId)
        )
        finish()
    }

    override fun showConversation() {
        // This must be read before the next line, where a local named intent hides the Activity's
        // own launching Intent.
        val conversationId = intent.getStringExtra(EXTRA_CONVERSATION_ID)
        val intent = Intent(this, ChatActivity::class.java)
        intent.putExtra("conversation_id", conversationId)
        intent.putExtra("from_notification", true)
        startActivity(intent)
        finish()
    }

    override fun showArchiveList() {
        startActivity(MainActivity.getArchiveListActivity(this))
        finish()
    }

    override fun showArchivedChat() {
        val conversationId = intent.getStringExtra(EXTRA_CONVERSATION_ID)
        val lastSaleId = intent.getStringExtra(EXTRA_LAST_SALE_ID)

        // Either id may be null if the route arrived without it.
        startActivity(
            MainActivity.getArchivedChatActivity(this, conversationId, lastSaleId)
        )
        finish()
    }

    override fun showVersionUpgradeDialog(upgradeOptional: Boolean) {
        val alertDialogBuilder = AlertDialog.Builder(this)
            .setTitle(R.string.splash_version_upgrade_title)
            .setMessage(R.string.splash_version_upgrade_message)
            .setPositiveButton(android.R.string.ok) { _, _ -> presenter.upgradeClicked() }

        // A mandatory upgrade leaves only OK, with no way to dismiss the dialog. For an optional
        // one, both the back/cancel gesture and the skip button call upgradeSkipped, so the
        // presenter sees one outcome either way.
        if (!upgradeOptional) {
            alertDialogBuilder.setCancelable(false)
        } else {
            alertDialogBuilder.setOnCancelListener { presenter.upgradeSkipped() }
                .setNegativeButton(R.string.splash_version_upgrade_skip) { _, _ ->
                    presenter.upgradeSkipped()
                }
        }

        alertDialogBuilder.show()
    }

    override fun showMaintenanceError() {
        // Any earlier maintenance dialog is dismissed first. The new one is not cancelable, so
        // "try again" is the only way forward.
        maintenanceDialog?.dismiss()
        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.server_maintenance_alert_title)
        builder.setMessage(R.string.server_maintenance_alert_body)
        builder.setPositiveButton(R.string.word_try_again) { _, _ -> presenter.loadErrorAcknowledged() }
        builder.setCancelable(false)
        maintenanceDialog = builder.show()
    }

    override fun showShoppableStories(deepLinkRoute: String) {
        val shoppableStoryId = intent.getStringExtra(EXTRA_SHOPPABLE_STORY_ID)
        val groupId = intent.getStringExtra(EXTRA_GROUP_ID)
        // The story lookup runs only when a group id is present, but navigation to the stories
        // screen happens either way.
        groupId?.let { presenter.fetchStoryByGroupId(it) }
        startActivity(
            MainActivity.getShoppableStoriesIntent(this, deepLinkRoute, groupId, shoppableStoryId)
        )
        finish()
    }

    override fun showContactProfile(deepLinkIntent: String) {
        // With no contact id the method returns and the splash stays open. Otherwise the launch
        // comes from ContactProfileActivity's helper and starts through startActivities. The
        // splash is not finished here.
        val contactId = intent.getStringExtra(EXTRA_CONTACT_ID) ?: return
        ContactProfileActivity.getIntentWithMainActivityStack(this, contactId)
            .startActivities()
    }

    override fun openAppStorePage() {
        val intent = Intent(Intent.ACTION_VIEW)
        // The store address comes from string resources.
        intent.data = Uri.parse(getString(R.string.play_store_url))
        startActivity(intent)
    }

    override fun dismiss() {
        finish()
    }

    override fun showDeveloperSettings() {
        startActivity(Intent(this, DeveloperActivity::class.java))
    }

    override fun showRetryDialog(exception: Throwable) {
        // The exception is recorded before the dialog appears, so each failure is logged even if
        // the user retries right away.
        FirebaseCrashlytics.getInstance().recordException(exception)
        val alertDialogBuilder = AlertDialog.Builder(this)
            .setTitle(R.string.error_connection_issue_title)
            .setMessage(R.string.error_connection_issue_body)
            .setCancelable(false)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                presenter.loadErrorAcknowledged()
            }

        // Only debug builds get a neutral button leading to developer settings.
        if (BuildConfig.DEBUG) {
            alertDialogBuilder.setNeutralButton("Settings") { dialogInterface, _ ->
                presenter.developerSettingsClicked()
            }
        }

        alertDialogBuilder.show()
    }

    companion object {
        /**
         * These keys are shared between the builders below and the readers above, so a key changed
         * on one side only breaks that route.
         */
        private const val EXTRA_DEEP_LINK = "deep_link"
        private const val EXTRA_CONVERSATION_ID = "conversation_id"
        private const val EXTRA_CUSTOMER_ID = "customer_id"
        private const val EXTRA_LAST_SALE_ID = "last_sale_id"
        private const val EXTRA_SHOPPABLE_STORY_ID = "shoppable_story_id"
        private const val EXTRA_GROUP_ID = "group_id"
        private const val EXTRA_CONTACT_ID = "contact_id"

        /**
         * A launcher-style Intent with NEW_TASK, ACTION_MAIN and the LAUNCHER category, and no
         * deep-link extra, so the presenter receives a null route.
         */
        fun getIntent(originContext: Context): Intent {
            val intent = Intent(originContext, SplashActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.action = Intent.ACTION_MAIN
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            return intent
        }

        /**
         * The route goes in through a Bundle, which stores it under the same key that putExtra
         * would use.
         */
        fun getDeepLinkIntent(originContext: Context, route: String): Intent {
            val intent = Intent(originContext, SplashActivity::class.java)
            val extras = Bundle()
            extras.putString(EXTRA_DEEP_LINK, route)
            intent.putExtras(extras)
            return intent.withClearTaskFlags()
        }

        /**
         * For example, the arguments ("c1", "s1") give the route "archive_chat" with
         * conversation_id "c1" and last_sale_id "s1", which showArchivedChat reads back.
         */
        fun getArchivedChatIntent(originContext: Context, conversationId: String, saleId: String): Intent {
            val intent = Intent(originContext, SplashActivity::class.java)
            intent.putExtra(EXTRA_DEEP_LINK, "archive_chat")
            intent.putExtra(EXTRA_CONVERSATION_ID, conversationId)
            intent.putExtra(EXTRA_LAST_SALE_ID, saleId)
            return intent.withClearTaskFlags()
        }

        fun getArchiveListIntent(originContext: Context): Intent {
            val intent = Intent(originContext, SplashActivity::class.java)
            intent.putExtra(EXTRA_DEEP_LINK, "archive_list")
            return intent.withClearTaskFlags()
        }

        /**
         * This sets no sale id, unlike getIntentToBlackBookChatWithSale, which uses the same route
         * plus last_sale_id.
         */
        fun getIntentToBlackBookMessage(originContext: Context, customerId: String, conversationId: String): Intent {
            val intent = Intent(originContext, SplashActivity::class.java)
            intent.putExtra(EXTRA_DEEP_LINK, "black_book_conversation")
            intent.putExtra(EXTRA_CUSTOMER_ID, customerId)
            intent.putExtra(EXTRA_CONVERSATION_ID, conversationId)
            return intent.withClearTaskFlags()
        }

        fun getIntentToChat(originContext: Context, conversationId: String): Intent {
            val intent = Intent(originContext, SplashActivity::class.java)
            intent.putExtra(EXTRA_DEEP_LINK, "conversation")
            intent.putExtra(EXTRA_CONVERSATION_ID, conversationId)
            return intent.withClearTaskFlags()
        }

        fun getIntentToBlackBookChatWithSale(
            originContext: Context,
            customerId: String,
            conversationId: String,
            saleId: String
        ): Intent {
            val intent = Intent(originContext, SplashActivity::class.java)
            intent.putExtra(EXTRA_DEEP_LINK, "black_book_conversation")
            intent.putExtra(EXTRA_CUSTOMER_ID, customerId)
            intent.putExtra(EXTRA_CONVERSATION_ID, conversationId)
            intent.putExtra(EXTRA_LAST_SALE_ID, saleId)
            return intent.withClearTaskFlags()
        }

        /**
         * Both ids are read back in showShoppableStories, which uses group_id to fetch the story
         * before forwarding.
         */
        fun getIntentShoppableStories(originContext: Context, groupId: String, shoppableStoryId: String): Intent {
            val intent = Intent(originContext, SplashActivity::class.java)
            intent.putExtra(EXTRA_DEEP_LINK, "shoppable_stories")
            intent.putExtra(EXTRA_GROUP_ID, groupId)
            intent.putExtra(EXTRA_SHOPPABLE_STORY_ID, shoppableStoryId)
            return intent.withClearTaskFlags()
        }

        /**
         * The contact_id set here is what showContactProfile requires; without it that method
         * returns without navigating.
         */
        fun getIntentContactProfile(context: Context, contactId: String): Intent {
            val intent = Intent(context, SplashActivity::class.java)
            intent.putExtra(EXTRA_DEEP_LINK, "contact_profile")
            intent.putExtra(EXTRA_CONTACT_ID, contactId)
            return intent.withClearTaskFlags()
        }

    }

}
