/*
 * Drives the screen where a user sets a new password after entering a reset code. It checks the
 * password pair, sends the reset request on the IO scheduler and reports the result to the
 * attached view on the UI scheduler. A successful reset moves onboarding to a
 * password-reset-successful state carrying the email and password. The last inputs are kept in
 * params so they can be resubmitted. Two flags record whether each password field is revealed, so
 * each toggle alternates.
 */
package com.selvivo.hero.presentation.onboarding.resetpasswordcode

import androidx.lifecycle.LifecycleOwner
import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.di.qualifier.UI
import com.selvivo.hero.domain.extensions.subscribeFireAndForget
import com.selvivo.hero.domain.feature.errorhandling.HeroLogger
import com.selvivo.hero.domain.feature.remote.HeroApi
import com.selvivo.hero.domain.interactor.onboarding.UpdateOnboardingScreenState
import com.selvivo.hero.domain.usecases.PasswordVerifier
import com.selvivo.hero.entities.exceptions.HeroError
import com.selvivo.hero.entities.exceptions.HeroException
import com.selvivo.hero.entities.onboarding.OnboardingScreenState
import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView
import io.reactivex.Scheduler
import io.reactivex.Single
import javax.inject.Inject
import timber.log.Timber

class CreatePasswordPresenter @Inject constructor(
    @IO private val ioScheduler: Scheduler,
    @UI private val uiScheduler: Scheduler,
    private val passwordVerifier: PasswordVerifier,
    private val updateOnboardingScreenState: UpdateOnboardingScreenState,
    private val heroApi: HeroApi,
    private val heroLogger: HeroLogger
) : BasePresenter<CreatePasswordPresenter.View>() {

    interface View : BaseView, LifecycleOwner {
        fun showResetPasswordError()
        fun showCodeExpired()
        fun showInvalidPassword()
        fun showPasswordsDoNotMatch()
        fun showProgress()
        fun hideProgress()
        fun showSubmitPasswordError()
        fun removeErrors()
        fun showConfirmPassword()
        fun hideConfirmPassword()
        fun showPassword()
        fun hidePassword()
        fun setShowPasswordButtonGone()
        fun setShowPasswordButtonVisible()
        fun setShowConfirmPasswordButtonGone()
        fun setShowConfirmPasswordButtonVisible()
    }

    /**
     * Replaced on every createPassword call and null before the first one, so resubmitPassword
     * does nothing until a password has been submitted.
     */
    var params: Params? = null
    /**
     * Both flags start false, so the first toggle shows the field; each toggle flips its flag only
     * after it has updated the view.
     */
    private var passwordShown = false
    private var confirmPasswordShown = false

    fun createPassword(
        email: String,
        password: String,
        passwordConfirmation: String,
        resetCode: String
    ) {
        // Stored before the request starts, so a later resubmit replays these same values even if
        // this attempt fails.
        params = Params(email, password, passwordConfirmation, resetCode)
        resetPassword(email, password, passwordConfirmation, resetCode)
    }

    fun resubmitPassword() {
        params?.let {
            createPassword(it.email, it.password, it.passwordConfirmation, it.resetCode)
        }
    }

    fun resetPassword(
        email: String,
        password: String,
        passwordConfirmation: String,
        resetCode: String
    ) {
        // The confirm-password reveal button stays hidden while the request runs and is shown
        // again in doAfterTerminate.
        view?.apply {
            showProgress()
            setShowConfirmPasswordButtonGone()
        }
        // Verification comes first in the chain: if verifyPassword throws, the Single errors,
        // flatMap is skipped, the API is not called, and the error goes to the error consumer
        // below.
        Single.fromCallable {
            passwordVerifier.verifyPassword(
                password,
                passwordConfirmation
            )
        }.flatMap {
            Single.fromCallable {
                heroApi.resetPassword(
                    email,
                    password,
                    passwordConfirmation,
                    resetCode
                )
            }
        }
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .doAfterTerminate {
                // Runs on the UI scheduler after either success or error, so the progress
                // indicator is cleared and the reveal button restored in both cases.
                view?.apply {
                    hideProgress()
                    setShowConfirmPasswordButtonVisible()
                }
            }
            .subscribe({
                Timber.d("Update Password Complete")
                // The new credentials go to the onboarding state update, which is passed to
                // subscribeFireAndForget with heroLogger rather than awaited here.
                updateOnboardingScreenState.execute(
                    OnboardingScreenState.PasswordResetSuccessful(email = email, password = password)
                ).subscribeFireAndForget(heroLogger)
            }, {
                Timber.e(it, "Error when validating password")
                // The expired-code case is checked before handleResetError, which has no branch
                // for it and would show the generic reset error instead.
                if (it is HeroException &&
                    it.error is HeroError.ExpiredPasswordResetCode
                ) {
                    view?.showCodeExpired()
                } else {
                    handleResetError(it)
                }
            })
            .addToDisposables()
    }

    /**
     * Non-HeroException errors and unmatched HeroError values show the generic reset error. Only
     * InvalidPassword and PasswordsDoNotMatch get their own messages.
     */
    fun handleResetError(it: Throwable) {
        if (it !is HeroException) {
            view?.showResetPasswordError()
            return
        }

        when (it.error) {
            is HeroError.InvalidPassword -> {
                view?.showInvalidPassword()
            }
            is HeroError.PasswordsDoNotMatch -> {
                view?.showPasswordsDoNotMatch()
            }
            else -> {
                view?.showResetPasswordError()
            }
        }
    }

    fun goToStartOfOnboarding() {
        // Sends onboarding back to GetStarted without waiting for the result.
        updateOnboardingScreenState.execute(OnboardingScreenState.GetStarted)
            .subscribeFireAndForget(heroLogger)
    }

    fun toggleShowPassword() {
        if (passwordShown) {
            view?.hidePassword()
        } else {
            view?.showPassword()
        }

        passwordShown = passwordShown.not()
    }

    fun toggleShowConfirmPassword() {
        if (confirmPasswordShown) {
            view?.hideConfirmPassword()
        } else {
            view?.showConfirmPassword()
        }

        confirmPasswordShown = confirmPasswordShown.not()
    }

    fun passwordChanged(password: CharSequence?) {
        // The reveal button is hidden for null or empty text, for example after the field is
        // cleared. Any shown error is removed on every edit, whatever the text.
        if (password.isNullOrEmpty()) {
            view?.setShowPasswordButtonGone()
        } else {
            view?.setShowPasswordButtonVisible()
        }
        view?.removeErrors()
    }

    fun confirmPasswordChanged(password: CharSequence?) {
        if (password.isNullOrEmpty()) {
            view?.setShowConfirmPasswordButtonGone()
        } else {
            view?.setShowConfirmPasswordButtonVisible()
        }
        view?.removeErrors()
    }

    /**
     * Holds the inputs of one submission so resubmitPassword can replay them.
     */
    data class Params(
        val email: String,
        val password: String,
        val passwordConfirmation: String,
        val resetCode: String
    )
}
