/*
 * Turns the two password entries into an account. register takes the first registration state and,
 * on the IO scheduler, verifies the pair, registers, signs in and passes the resulting onboarding
 * state on, with progress shown and hidden on the UI scheduler. Any failure goes to
 * handleRegisterError, which picks a message by HeroError type. The last pair is kept for
 * resubmitRegister, and two flags remember whether each field's text is visible so the toggles
 * alternate.
 */
package com.selvivo.hero.presentation.onboarding.register.registrationpassword

import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.di.qualifier.UI
import com.selvivo.hero.domain.feature.remote.HeroApi
import com.selvivo.hero.domain.interactor.onboarding.HandleNewOnboardingState
import com.selvivo.hero.domain.interactor.onboarding.RegistrationStateChanges
import com.selvivo.hero.domain.usecases.PasswordVerifier
import com.selvivo.hero.domain.usecases.associate.Authenticator
import com.selvivo.hero.entities.exceptions.HeroError
import com.selvivo.hero.entities.exceptions.HeroException
import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView
import io.reactivex.Scheduler
import timber.log.Timber
import javax.inject.Inject

/**
 * The last step of creating an account: checks both password entries, registers with the invite
 * code and email held in the registration state, signs in and moves onboarding on. It also tracks
 * whether each field's text is shown.
 */
class RegistrationPasswordPresenter @Inject constructor(
    @IO private val ioScheduler: Scheduler,
    @UI private val uiScheduler: Scheduler,
    private val passwordVerifier: PasswordVerifier,
    private val registrationStateChanges: RegistrationStateChanges,
    private val heroApi: HeroApi,
    private val authenticator: Authenticator,
    private val handleNewOnboardingState: HandleNewOnboardingState
) : BasePresenter<RegistrationPasswordPresenter.View>() {

    // The last submitted pair, replayed by resubmitRegister.
    private var submitted: Pair<String, String>? = null
    /**
     * Both flags start false, so the first toggle of each field shows its text and the next one
     * hides it.
     */
    private var passwordShown = false
    private var confirmPasswordShown = false

    fun register(password: String, passwordConfirmation: String) {
        // Stored before any step runs, so a resubmit replays this pair whichever step failed.
        submitted = password to passwordConfirmation
        view?.showProgress()
        // Only the first emitted state is used; if the stream completes without one, firstOrError
        // fails with NoSuchElementException, which ends in the generic submit error.
        registrationStateChanges.execute(null)
            .firstOrError()
            .map { state ->
                // Verified first, so a weak or mismatched pair is never sent.
                passwordVerifier.verifyPassword(password, passwordConfirmation)
                // A state without an email fails here as InvalidEmail, which handleRegisterError
                // only reports through the generic submit error.
                val email = state.email ?: throw HeroException(HeroError.InvalidEmail)
                // A missing invite code is sent as an empty string.
                heroApi.register(email, password, passwordConfirmation, state.inviteCode.orEmpty())
                // Its result carries the onboarding state handed on below; the steps run in order
                // inside one map, so a throw at any step skips the ones after it.
                authenticator.withEmail(email, password)
            }
            .flatMapCompletable { handleNewOnboardingState.execute(it.onboarding) }
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .doOnTerminate { view?.hideProgress() }
            .subscribe({ Timber.d("Registration complete") }, { handleRegisterError(it) })
            .addToDisposables()
    }

    /**
     * Does nothing before the first register.
     */
    fun resubmitRegister() {
        submitted?.let { register(it.first, it.second) }
    }

    private fun handleRegisterError(throwable: Throwable) {
        Timber.e(throwable, "Registration failed")
        // Anything that is not a HeroException gives null here and falls to the else branch, as do
        // HeroErrors other than the two password ones.
        when ((throwable as? HeroException)?.error) {
            is HeroError.InvalidPassword -> view?.showInvalidPassword()
            is HeroError.PasswordsDoNotMatch -> view?.showPasswordsDoNotMatch()
            else -> view?.showSubmitPasswordError()
        }
    }

    fun toggleShowPassword() {
        // The view is told first and the flag flips after, so the flag always matches what the
        // view was last asked to do.
        if (passwordShown) view?.hidePassword() else view?.showPassword()
        passwordShown = !passwordShown
    }

    fun toggleShowConfirmPassword() {
        if (confirmPasswordShown) view?.hideConfirmPassword() else view?.showConfirmPassword()
        confirmPasswordShown = !confirmPasswordShown
    }

    /**
     * Empty text hides the show/hide button; any edit clears the errors shown.
     */
    fun passwordChanged(password: CharSequence?) {
        if (password.isNullOrEmpty()) view?.setShowPasswordButtonGone() else view?.setShowPasswordButtonVisible()
        view?.removeErrors()
    }

    fun confirmPasswordChanged(password: CharSequence?) {
        if (password.isNullOrEmpty()) view?.setShowConfirmPasswordButtonGone() else view?.setShowConfirmPasswordButtonVisible()
        view?.removeErrors()
    }

    /**
     * Progress is shown by register and hidden on either outcome through doOnTerminate.
     */
    interface View : BaseView {
        fun showPassword()
        fun hidePassword()
        fun showConfirmPassword()
        fun hideConfirmPassword()
        fun setShowPasswordButtonVisible()
        fun setShowPasswordButtonGone()
        fun setShowConfirmPasswordButtonVisible()
        fun setShowConfirmPasswordButtonGone()
        fun showProgress()
        fun hideProgress()
        fun showInvalidPassword()
        fun showPasswordsDoNotMatch()
        fun showSubmitPasswordError()
        fun removeErrors()
    }
}
