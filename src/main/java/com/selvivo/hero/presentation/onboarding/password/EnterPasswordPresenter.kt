/*
 * Runs two independent flows, and each one shows progress and hides it once the flow ends. Sign-in
 * authenticates on the IO scheduler and passes the result's onboarding state to
 * HandleNewOnboardingState; on success the view itself is not told to do anything. Forgot-password
 * first asks the view for confirmation. It then requests a reset code, and only after that
 * succeeds does it set the onboarding screen to entering the code.
 */
package com.selvivo.hero.presentation.onboarding.password

import androidx.lifecycle.LifecycleOwner
import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.di.qualifier.UI
import com.selvivo.hero.domain.feature.remote.HeroApi
import com.selvivo.hero.domain.interactor.onboarding.HandleNewOnboardingState
import com.selvivo.hero.domain.interactor.onboarding.UpdateOnboardingScreenState
import com.selvivo.hero.domain.usecases.associate.Authenticator
import com.selvivo.hero.entities.exceptions.HeroError
import com.selvivo.hero.entities.exceptions.HeroException
import com.selvivo.hero.entities.onboarding.OnboardingScreenState
import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single
import javax.inject.Inject
import timber.log.Timber

/**
 * Signs in with the email entered on the step before and the password entered here; "forgot
 * password" emails a reset code and moves onboarding to entering it.
 */
class EnterPasswordPresenter @Inject constructor(
    @IO val ioScheduler: Scheduler,
    @UI val uiScheduler: Scheduler,
    private val authenticator: Authenticator,
    private val handleNewOnboardingState: HandleNewOnboardingState,
    private val heroApi: HeroApi,
    private val updateOnboardingScreenState: UpdateOnboardingScreenState
) : BasePresenter<EnterPasswordPresenter.View>() {

    interface View : BaseView, LifecycleOwner {
        fun showProgress()
        fun hideProgress()
        fun removeErrors()
        fun showInvalidCredentials()
        fun showSignInError()
        fun showPassword()
        fun hidePassword()
        fun showForgotPasswordDialog(email: String)
    }

    private var passwordShown = false

    fun signInClicked(email: String, password: String) {
        view?.removeErrors()
        // doAfterTerminate hides progress after success or error, but not if the flow is disposed
        // first.
        view?.showProgress()
        // fromCallable delays the blocking sign-in so it runs on the IO scheduler.
        // flatMapCompletable starts the onboarding update only after authentication returns.
        Single.fromCallable { authenticator.withEmail(email, password) }
            .flatMapCompletable { handleNewOnboardingState.execute(it.onboarding) }
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .doAfterTerminate { view?.hideProgress() }
            .subscribe({ Timber.d("Signed in") }, {
                Timber.e(it, "Error when signing in")
                // Wrong credentials are told apart from any other failure.
                if ((it as? HeroException)?.error == HeroError.InvalidLoginCredentials) {
                    view?.showInvalidCredentials()
                } else {
                    view?.showSignInError()
                }
            })
            .addToDisposables()
    }

    fun toggleShowPassword() {
        // Calls the opposite of the current state, then flips the flag: starting from false, the
        // first toggle shows the password and leaves the flag true.
        if (passwordShown) view?.hidePassword() else view?.showPassword()
        passwordShown = passwordShown.not()
    }

    /**
     * Asks first, naming the address the code goes to.
     */
    fun forgotPasswordClicked(email: String) {
        view?.showForgotPasswordDialog(email)
    }

    fun sendResetCodeConfirmed(email: String) {
        view?.showProgress()
        // andThen subscribes to the state update only after the reset-code call completes, so a
        // failed request leaves onboarding where it was and shows a generic error.
        Completable.fromCallable { heroApi.createPasswordResetCode(email) }
            .andThen(updateOnboardingScreenState.execute(OnboardingScreenState.EnterResetPasswordCode(email)))
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .doAfterTerminate { view?.hideProgress() }
            .subscribe({ Timber.i("Password reset code sent") }, {
                Timber.e(it, "Unable to send a password reset code")
                view?.showGenericError()
            })
            .addToDisposables()
    }
}
