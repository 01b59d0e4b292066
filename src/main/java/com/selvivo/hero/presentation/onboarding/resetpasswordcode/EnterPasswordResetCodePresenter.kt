/*
 * Submits the password reset code for an email to the API on the IO scheduler. On success, it
 * moves onboarding to the create-password step with the code and email. Failures are mapped to
 * view messages by HeroError type, and any error that is not a HeroException shows the generic
 * reset error. The last email and code are kept in params so resubmitCode can repeat the request.
 */
package com.selvivo.hero.presentation.onboarding.resetpasswordcode

import androidx.lifecycle.LifecycleOwner
import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.di.qualifier.UI
import com.selvivo.hero.domain.extensions.subscribeFireAndForget
import com.selvivo.hero.domain.feature.errorhandling.HeroLogger
import com.selvivo.hero.domain.feature.remote.HeroApi
import com.selvivo.hero.domain.interactor.onboarding.UpdateOnboardingScreenState
import com.selvivo.hero.entities.exceptions.HeroError
import com.selvivo.hero.entities.exceptions.HeroException
import com.selvivo.hero.entities.onboarding.OnboardingScreenState
import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView
import io.reactivex.Completable
import io.reactivex.Scheduler
import javax.inject.Inject
import timber.log.Timber

class EnterPasswordResetCodePresenter @Inject constructor(
    @IO val ioScheduler: Scheduler,
    @UI val uiScheduler: Scheduler,
    private val heroApi: HeroApi,
    private val updateOnboardingState: UpdateOnboardingScreenState,
    private val heroLogger: HeroLogger
) : BasePresenter<EnterPasswordResetCodePresenter.View>() {

    /**
     * Null until submitClicked runs, so resubmitCode does nothing before the first submission.
     */
    var params: Params? = null

    interface View : BaseView, LifecycleOwner {
        fun showResetPasswordError()
        fun showCodeExpired()
        fun showMultipleIncorrectCodes()
        fun showIncorrectCode()
        fun showProgress()
        fun hideProgress()
    }

    fun submitClicked(code: String, email: String) {
        // Saved before the call so resubmitCode can retry the same pair after a failure.
        params = Params(email, code)
        view?.showProgress()
        // Completable.fromCallable ignores the return value of submitPasswordResetCode; only
        // normal completion or a thrown exception decides the outcome.
        Completable.fromCallable {
            heroApi.submitPasswordResetCode(email, code)
        }
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .doAfterTerminate { view?.hideProgress() }
            .subscribe({
                // On success the progress indicator has already been queued to hide through
                // doAfterTerminate, and onboarding moves to the next state.
                Timber.i("Password reset code correct")
                updateOnboardingState(code, email)
            }, {
                Timber.e(it, "Error when validating password reset code")
                // Any error that is not a HeroException stops here with the generic message;
                // return@subscribe exits only this error lambda.
                if (it !is HeroException) {
                    view?.showResetPasswordError()
                    return@subscribe
                }
                // Expired, incorrect and repeatedly incorrect codes each get their own message;
                // any other HeroError falls back to the generic error.
                when ((it as HeroException).error) {
                    is HeroError.ExpiredPasswordResetCode -> {
                        view?.showCodeExpired()
                    }
                    is HeroError.IncorrectPasswordResetCode -> {
                        view?.showIncorrectCode()
                    }
                    is HeroError.MultipleIncorrectPasswordResetCode -> {
                        view?.showMultipleIncorrectCodes()
                    }
                    else -> {
                        view?.showResetPasswordError()
                    }
                }
            }).addToDisposables()
    }

    fun resubmitCode() {
        params?.let {
            submitClicked(it.code, it.email)
        }
    }

    private fun updateOnboardingState(code: String, email: String) {
        // Carries the accepted code and email into the next onboarding state.
        val screenState = OnboardingScreenState.CreatePasswordFromReset(
            code = code,
            email = email
        )
        updateOnboardingState.execute(screenState)
            .subscribeFireAndForget(heroLogger)
    }

    fun goToLogin() {
        // Switches onboarding to the sign-in email step without waiting for the result.
        updateOnboardingState.execute(OnboardingScreenState.SignInEnterEmail()).subscribeFireAndForget(heroLogger)
    }

    /**
     * Last submitted email and code, replayed by resubmitCode.
     */
    data class Params(
        val email: String,
        val code: String
    )
}
