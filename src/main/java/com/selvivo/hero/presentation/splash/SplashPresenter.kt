/*
 * Decides the first screen after launch. init asks the view for the permission check, whose end
 * must call checkUpdatePrompter; the update result either shows the upgrade dialog or goes on to
 * fetch the associate's state, which route maps onto a screen. Verified and Active associates go
 * to the deep link stored by setIntent, so setIntent has to come before routing. Each background
 * step runs on the IO scheduler and reports on the UI scheduler, and a failure in the update or
 * state fetch goes to showLoadError, whose retry starts again from the update check.
 */
package com.selvivo.hero.presentation.splash

import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.di.qualifier.UI
import com.selvivo.hero.domain.repositories.ShoppableStoryByIdRepository
import com.selvivo.hero.domain.repositories.TrackingRepository
import com.selvivo.hero.domain.usecases.UpdateAppPrompter
import com.selvivo.hero.domain.usecases.associate.AssociateStateFetcher
import com.selvivo.hero.entities.app.AppUpdateType
import com.selvivo.hero.entities.associate.Active
import com.selvivo.hero.entities.associate.AssociateState
import com.selvivo.hero.entities.associate.Deactivated
import com.selvivo.hero.entities.associate.DoesNotExist
import com.selvivo.hero.entities.associate.InOnboarding
import com.selvivo.hero.entities.associate.LetsBegin
import com.selvivo.hero.entities.associate.Verified
import com.selvivo.hero.entities.associate.WaitingToBeVerified
import com.selvivo.hero.entities.exceptions.HeroError
import com.selvivo.hero.entities.exceptions.HeroException
import com.selvivo.hero.entities.onboarding.OnboardingState
import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single
import timber.log.Timber
import javax.inject.Inject

/**
 * Launch routing: notification permission check, then the version check, then the associate's
 * state, then the deep link the splash was started with.
 */
class SplashPresenter @Inject constructor(
    @IO private val ioScheduler: Scheduler,
    @UI private val uiScheduler: Scheduler,
    private val updateAppPrompter: UpdateAppPrompter,
    private val associateStateFetcher: AssociateStateFetcher,
    private val shoppableStoryByIdRepository: ShoppableStoryByIdRepository,
    private val trackingRepository: TrackingRepository
) : BasePresenter<SplashPresenter.View>() {

    /**
     * Kept from setIntent until routing and only read once the associate is Verified or Active.
     */
    private var deepLinkRoute: String? = null

    // region - Start

    fun setIntent(deepLinkRoute: String?) {
        this.deepLinkRoute = deepLinkRoute
    }

    /**
     * The update check waits for the permission check, which ends in checkUpdatePrompter.
     */
    fun init() {
        view?.performNotificationPermissionsCheck()
    }

    fun checkUpdatePrompter() {
        addToDisposables(
            Single.fromCallable { updateAppPrompter.shouldAppUpdate() }
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({ updateType ->
                    when (updateType) {
                        // The dialog flag says whether upgrading is optional: false for
                        // HARD_UPDATE, true for SOFT_UPDATE. After either, routing only goes on
                        // through upgradeSkipped; any other update type routes at once.
                        AppUpdateType.HARD_UPDATE -> view?.showVersionUpgradeDialog(false)
                        AppUpdateType.SOFT_UPDATE -> view?.showVersionUpgradeDialog(true)
                        else -> fetchAssociateState()
                    }
                }, { showLoadError(it) })
        )
    }

    fun upgradeClicked() {
        view?.openAppStorePage()
    }

    fun upgradeSkipped() {
        // Skipping picks up routing where the update check would have gone on.
        fetchAssociateState()
    }

    fun loadErrorAcknowledged() {
        // A retry reruns the update check rather than only the step that failed, so the whole
        // chain after the permission check runs again.
        checkUpdatePrompter()
    }

    fun developerSettingsClicked() {
        view?.showDeveloperSettings()
    }

    // endregion

    // region - Routing

    private fun fetchAssociateState() {
        // Errors here go to the same handler as the update check, so their retry also starts from
        // the update check.
        addToDisposables(
            Single.fromCallable { associateStateFetcher.current() }
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({ route(it) }, { showLoadError(it) })
        )
    }

    private fun route(state: AssociateState) {
        when (state) {
            // DoesNotExist starts onboarding without a state, while InOnboarding resumes from the
            // state it carries.
            DoesNotExist -> view?.showOnboarding()
            is InOnboarding -> view?.showOnboardingWithState(state.onboardingState)
            Deactivated -> view?.showDeactivatedScreen()
            WaitingToBeVerified -> view?.showWaitingScreen()
            LetsBegin -> view?.showLetsBeginScreen()
            // Only these two states look at the stored deep link; every other state ignores it.
            Verified, Active -> routeDeepLink(deepLinkRoute)
        }
    }

    /**
     * A null route opens home. Routes the splash does not open itself go on to home's own
     * deep-link handling.
     */
    private fun routeDeepLink(route: String?) {
        // Routes are matched as whole strings. Only "shoppable_stories" and "contact_profile" pass
        // the route itself to their screen, and any other non-null route goes to showDeepLinkRoute
        // unchanged.
        when (route) {
            null -> view?.showHome()
            "new_associate_event" -> view?.showNewConversationIntent()
            "video_call_incoming" -> view?.showVideoCallIncomingIntent()
            "conversation" -> view?.showConversation()
            "black_book_conversation" -> view?.showBlackBookConversation()
            "archive_chat" -> view?.showArchivedChat()
            "archive_list" -> view?.showArchiveList()
            "shoppable_stories" -> view?.showShoppableStories(route)
            "contact_profile" -> view?.showContactProfile(route)
            else -> view?.showDeepLinkRoute(route)
        }
    }

    fun onOpenHome() {
        // The "Splash" tag records in tracking where home was opened from.
        trackingRepository.trackOpenHome("Splash")
    }

    /**
     * Refreshes the story group a shoppable-stories link opens, so its screen reads it fresh.
     */
    fun fetchStoryByGroupId(groupId: String) {
        // There is no observeOn, so both callbacks run on the IO scheduler and only log; the view
        // is never told when the refresh ends.
        addToDisposables(
            Completable.fromAction { shoppableStoryByIdRepository.removeAndFetchStoryByGroupId(groupId) }
                .subscribeOn(ioScheduler)
                .subscribe({ Timber.d("Story group $groupId refreshed") }, { Timber.e(it) })
        )
    }

    private fun showLoadError(throwable: Throwable) {
        Timber.e(throwable)
        // Only a HeroException carrying Maintenance gets the maintenance screen; every other error
        // offers a retry, and loadErrorAcknowledged reruns the update check.
        if (throwable is HeroException && throwable.error is HeroError.Maintenance) {
            view?.showMaintenanceError()
        } else {
            view?.showRetryDialog(throwable)
        }
    }

    // endregion

    interface View : BaseView {
        fun performNotificationPermissionsCheck()
        fun showOnboarding()
        fun showOnboardingWithState(onboarding: OnboardingState)
        fun showNewConversationIntent()
        fun showVideoCallIncomingIntent()
        fun showDeactivatedScreen()
        fun showWaitingScreen()
        fun showLetsBeginScreen()
        fun showHome()
        fun showDeepLinkRoute(route: String)
        fun showBlackBookConversation()
        fun showConversation()
        fun showArchiveList()
        fun showArchivedChat()
        /**
         * upgradeOptional is true only for a soft update; the presenter's answers to this dialog
         * are upgradeClicked and upgradeSkipped.
         */
        fun showVersionUpgradeDialog(upgradeOptional: Boolean)
        fun showMaintenanceError()
        fun showShoppableStories(deepLinkRoute: String)
        fun showContactProfile(deepLinkIntent: String)
        fun openAppStorePage()
        fun dismiss()
        fun showDeveloperSettings()
        fun showRetryDialog(exception: Throwable)
    }
}
