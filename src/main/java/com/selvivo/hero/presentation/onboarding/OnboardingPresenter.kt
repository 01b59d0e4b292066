/*
 * Drives the onboarding flow by turning a stream of onboarding screen states into calls on a View.
 * On subscribe it pushes any cached registration, onboarding and profile-setup state back into the
 * interactors, in that order, before it starts listening for screen changes. The registration and
 * profile-setup streams copy each new value into fields, so a later subscribe can restore them.
 * Approval and Home screens first fetch the user to check for deactivation, and SSO screens build
 * a redirect URL. Each Rx chain does its work on the IO scheduler and delivers on the UI
 * scheduler.
 */
package com.selvivo.hero.presentation.onboarding

import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.selvivo.hero.domain.di.qualifier.AppScheme
import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.di.qualifier.UI
import com.selvivo.hero.domain.feature.errorhandling.HeroLogger
import com.selvivo.hero.domain.interactor.application.RestartApplication
import com.selvivo.hero.domain.interactor.onboarding.GetOnboardingState
import com.selvivo.hero.domain.interactor.onboarding.HandleNewOnboardingState
import com.selvivo.hero.domain.interactor.onboarding.OnboardingScreenStateChanges
import com.selvivo.hero.domain.interactor.onboarding.ProfileSetupChanges
import com.selvivo.hero.domain.interactor.onboarding.RegistrationStateChanges
import com.selvivo.hero.domain.interactor.onboarding.StartProfileSetup
import com.selvivo.hero.domain.interactor.onboarding.UpdateOnboardingScreenState
import com.selvivo.hero.domain.interactor.onboarding.UpdateRegistrationState
import com.selvivo.hero.domain.repositories.TrackingRepository
import com.selvivo.hero.domain.repositories.UserRepository
import com.selvivo.hero.domain.usecases.associate.LogoutHandler
import com.selvivo.hero.entities.onboarding.OnboardingScreenState
import com.selvivo.hero.entities.onboarding.OnboardingState
import com.selvivo.hero.entities.onboarding.registration.ProfileSetupState
import com.selvivo.hero.entities.onboarding.registration.ProfileStep
import com.selvivo.hero.entities.onboarding.registration.RegistrationState
import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView
import com.selvivo.hero.presentation.bindUntilEventCompletable
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single
import java.net.URLDecoder
import javax.inject.Inject
import timber.log.Timber

/**
 * Both schedulers are injected, and appScheme becomes the SSO redirection target in initiateSSO.
 */
class OnboardingPresenter @Inject constructor(
    @param:IO val ioScheduler: Scheduler,
    @param:UI val uiScheduler: Scheduler,
    val onboardingScreenChanges: OnboardingScreenStateChanges,
    val updateOnboardingScreenState: UpdateOnboardingScreenState,
    val updateRegistrationState: UpdateRegistrationState,
    val registrationStateChanges: RegistrationStateChanges,
    val startProfileSetup: StartProfileSetup,
    val profileSetupChanges: ProfileSetupChanges,
    val handleNewOnboardingState: HandleNewOnboardingState,
    val getOnboardingState: GetOnboardingState,
    val restartApplication: RestartApplication,
    val userRepository: UserRepository,
    val heroLogger: HeroLogger,
    @param:AppScheme val appScheme: String,
    private val trackingRepository: TrackingRepository,
    private val logoutHandler: LogoutHandler
) :
    BasePresenter<OnboardingPresenter.View>() {

    /**
     * The View is a LifecycleOwner because start and ssoFailedAcknowledged bind their Completables
     * to its ON_STOP event.
     */
    interface View : BaseView, LifecycleOwner {
        fun getStarted()
        fun checkEmail(email: String? = null)
        fun createPassword(passwordResetCode: String, email: String)
        fun enterInviteCode()
        fun registerEmail()
        fun registerPassword()
        fun showWelcome()
        fun showProfileStep(profileStep: ProfileStep, stepNumber: Int, totalSteps: Int)
        fun showAcademySplash()
        fun showAcademy()
        fun showHome()
        fun showDeactivated()
        fun setDefaultBackground()
        fun updateBackButton(stackCount: Int)
        fun updatePagingDots(profileSetupState: ProfileSetupState)
        fun initiateSSO(url: String)
        fun doneMenuItemPressed()
        fun hideMenuItems()
        fun onboardingComplete(autoApproved: Boolean)
        fun showSSOFailed()
        fun goBack()
        fun showApproval()
        fun showPasswordResetSuccessful(email: String, password: String)
        fun showSigningOut()
        fun hideSigningOut()
        fun showSignOutError()
        fun signInPassword(email: String)
        fun showEnterPasswordResetCode(email: String)
        fun nextPressed()
    }

    /**
     * Set from outside, this is read only in subscribe, where its onboarding value is replayed
     * through handleNewOnboardingState.
     */
    var existingOnboardingState: OnboardingState? = null
    /**
     * Written by the registration stream and replayed through updateRegistrationState on the next
     * subscribe.
     */
    var registrationState: RegistrationState? = null
    /**
     * Written by the profile-setup stream, replayed through startProfileSetup, and used to refresh
     * the paging dots.
     */
    var profileSetupState: ProfileSetupState? = null
    /**
     * Written on every screen state that handleScreenState receives.
     */
    var currentScreenState: OnboardingScreenState? = null

    override fun subscribe(view: View) {
        super.subscribe(view)

        // Each restore falls back to an already completed Completable when its field is null, so
        // the chain below always reaches the screen-state stream.
        val registrationStateRestore = registrationState?.let {
            updateRegistrationState.execute(it)
        } ?: Completable.complete()

        val profileSetupRestore = profileSetupState?.let {
            startProfileSetup.execute(it)
        } ?: Completable.complete()

        val existingOnboardingComplete = existingOnboardingState?.let {
            handleNewOnboardingState.execute(it.onboarding)
        } ?: Completable.complete()

        // Paging dots are refreshed from the cached state at once, without waiting for the
        // profile-setup stream to emit.
        profileSetupState?.let {
            view.updatePagingDots(it)
        }

        registrationStateChanges.execute(null)
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe { registrationState = it }
            .let { addToDisposables(it) }

        profileSetupChanges.execute(null)
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe {
                profileSetupState = it

                val currentStep = it.currentStep
                // indexOf is zero-based, so the step number is one-based: the third of five steps
                // gives stepNumber 3 and totalSteps 5. A step missing from the list gives 0.
                val stepNumber = it.profileSteps.indexOf(currentStep) + 1

                // Uses the presenter's current view field, not the view passed to subscribe.
                this.view?.showProfileStep(currentStep, stepNumber, it.profileSteps.size)
            }.let { disposeOnDestroy(it) }

        // Restore saved state before listening for screen changes
        registrationStateRestore
            .andThen(existingOnboardingComplete)
            .andThen(profileSetupRestore)
            .andThen(onboardingScreenChanges.execute(null))
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe(::handleScreenState)
            .let { disposeOnDestroy(it) }
    }

    /**
     * Pushes the GetStarted state, which reaches the View through the screen-state stream. The
     * view must be attached, since view!! throws otherwise.
     */
    fun start() {
        updateOnboardingScreenState.execute(OnboardingScreenState.GetStarted)
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .bindUntilEventCompletable(view!!, Lifecycle.Event.ON_STOP)
            .subscribe()
    }

    /**
     * Back-button state follows the back stack count, and the paging dots are redrawn only while
     * profile setup state exists.
     */
    fun viewStackChanged(backStackCount: Int) {
        view?.updateBackButton(backStackCount)
        profileSetupState?.let {
            view?.updatePagingDots(it)
        }
    }

    fun backButtonPressed() {
        view?.hideMenuItems()
        view?.goBack()
    }

    /**
     * The application is restarted only when the onboarding UI isn't showing. Otherwise
     * acknowledging the failure does nothing here.
     */
    fun ssoFailedAcknowledged(showingOnboardingUi: Boolean) {
        if (!showingOnboardingUi) {
            restartApplication.execute(null)
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .bindUntilEventCompletable(view!!, Lifecycle.Event.ON_STOP)
                .subscribe()
        }
    }

    /**
     * Fetches the onboarding state and hands its onboarding part to handleNewOnboardingState. Any
     * screen change then arrives through the screen-state stream.
     */
    fun ssoAuthenticationComplete() {
        getOnboardingState.execute(null)
            .flatMapCompletable { handleNewOnboardingState.execute(it.onboarding) }
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe(
                { Timber.i("Retrieved onboarding state") },
                {
                    Timber.e(it, "Unable to retrieve onboarding state")
                    // A failure is logged and shown as the generic error.
                    view?.showGenericError()
                }
            )
            .let { addToDisposables(it) }
    }

    /**
     * Records the end of registration through the tracking repository. The returned value is not
     * used.
     */
    fun setOnboardingComplete() {
        Single.fromCallable {
            trackingRepository.trackEndRegistration()
        }
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe()
            .let { addToDisposables(it) }
    }

    /**
     * Every screen state is recorded and the menu items are hidden before the screen-specific
     * call.
     */
    internal fun handleScreenState(screenState: OnboardingScreenState) {
        currentScreenState = screenState

        // GetStarted is the only state that skips resetting to the default background.
        if (screenState != OnboardingScreenState.GetStarted) {
            view?.setDefaultBackground()
        }

        view?.hideMenuItems()

        showScreen(screenState)
    }

    /**
     * The when is exhaustive over the screen states. Each branch calls one View method or a
     * helper.
     */
    private fun showScreen(screenState: OnboardingScreenState) =
        when (screenState) {
            OnboardingScreenState.GetStarted -> view?.getStarted()
            is OnboardingScreenState.SignInEnterEmail -> view?.checkEmail(screenState.email)
            is OnboardingScreenState.EnterResetPasswordCode ->
                view?.showEnterPasswordResetCode(screenState.email)
            is OnboardingScreenState.CreatePasswordFromReset ->
                view?.createPassword(screenState.code, screenState.email)
            is OnboardingScreenState.PasswordResetSuccessful ->
                view?.showPasswordResetSuccessful(screenState.email, screenState.password)
            is OnboardingScreenState.SignInEnterPassword ->
                view?.signInPassword(screenState.email)
            is OnboardingScreenState.InitiateSSO ->
                initiateSSO(screenState.ssoUrl, screenState.inviteCode, screenState.email)
            OnboardingScreenState.CreatingAccount -> view?.enterInviteCode()
            OnboardingScreenState.CreateAccountEmail -> view?.registerEmail()
            OnboardingScreenState.CreateAccountPassword -> view?.registerPassword()
            OnboardingScreenState.ProfileSetupWelcome -> view?.showWelcome()
            // ProfileSetup only logs here, because the individual steps are shown by the
            // profile-setup stream in subscribe.
            OnboardingScreenState.ProfileSetup -> Timber.i("Start profile setup")
            OnboardingScreenState.AcademySplash -> view?.showAcademySplash()
            OnboardingScreenState.Academy -> view?.showAcademy()
            is OnboardingScreenState.OnboardingComplete -> view?.onboardingComplete(screenState.autoApproved)
            // Approval and Home both go through the deactivation check before anything is shown.
            OnboardingScreenState.Approval,
            OnboardingScreenState.Home -> checkDeactivated(screenState)
        }

    /**
     * The user is fetched on the IO scheduler, while the isDeactivated mapping runs after
     * observeOn, on the UI scheduler. A deactivated user overrides the requested screen.
     */
    private fun checkDeactivated(screenState: OnboardingScreenState) {
        Single.fromCallable { userRepository.fetchUser() }
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .map { it.isDeactivated }
            .subscribe({ isDeactivated ->
                if (isDeactivated) {
                    view?.showDeactivated()
                } else {
                    // Only Approval and Home can reach this point, so the else-if covers both.
                    if (screenState == OnboardingScreenState.Approval) {
                        view?.showApproval()
                    } else if (screenState == OnboardingScreenState.Home) {
                        view?.showHome()
                    }
                }
            }, {
                // If the fetch fails, the error is logged and the generic error is shown.
                heroLogger.e(it)
                view?.showGenericError()
            })
            .let { addToDisposables(it) }
    }

    /**
     * Query parameters are appended after any already in the URL. With both an invite code and an
     * email, the order is invite, register=true, email, then redirection.
     */
    private fun initiateSSO(url: String, inviteCode: String?, email: String?) {
        // The redirection target is the app scheme followed by "://".
        val redirectionUrl = "$appScheme://"
        val uri = Uri.parse(url)
        val uriBuilder = uri.buildUpon()
        // Both invite and register are added only when an invite code is present.
        if (inviteCode != null) {
            uriBuilder.appendQueryParameter("invite", inviteCode)
            uriBuilder.appendQueryParameter("register", "true")
        }
        if (email != null) uriBuilder.appendQueryParameter("email", email)
        val ssoRedirection = uriBuilder.appendQueryParameter("redirection", redirectionUrl).build()

        // appendQueryParameter percent-encodes its values, so the built URI is URL-decoded to turn
        // them back into literal characters (for example "://" in the redirection) before the View
        // opens it.
        view?.initiateSSO(URLDecoder.decode(ssoRedirection.toString(), "UTF-8"))
    }

    /**
     * Unlike the other actions, this tracking call runs synchronously on the calling thread.
     */
    fun onOpenHome() {
        trackingRepository.trackOpenHome("Log In")
    }

    fun donePressed() {
        view?.doneMenuItemPressed()
    }

    /**
     * The signing-out indicator is shown before logout runs on the IO scheduler.
     */
    fun signOutPressed() {
        view?.showSigningOut()

        Completable.fromCallable { logoutHandler.logout() }
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe(
                { },
                {
                    heroLogger.e(it)
                    view?.hideSigningOut()
                    view?.showSignOutError()
                }
            )
            .let { addToDisposables(it) }
    }

    /**
     * Forwards the press directly to the View.
     */
    fun nextPressed() {
        view?.nextPressed()
    }
}
