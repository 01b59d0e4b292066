/*
 * Signs the user in with an email and password, then passes the returned onboarding state to an
 * interactor. Work runs on the IO scheduler, results arrive on the UI scheduler, and the
 * subscription is registered with the presenter's disposables. The last credentials are kept in
 * params so resubmitSignIn can repeat the attempt.
 */
package com.selvivo.hero.presentation.onboarding.resetpasswordcode

import androidx.lifecycle.LifecycleOwner
import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.di.qualifier.UI
import com.selvivo.hero.domain.interactor.onboarding.HandleNewOnboardingState
import com.selvivo.hero.domain.usecases.associate.Authenticator
import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import timber.log.Timber

class PasswordResetSuccessfulPresenter @Inject constructor(@IO val ioScheduler: Scheduler,
                                                           @UI val uiScheduler: Scheduler,
                                                           private val authenticator: Authenticator,
                                                           private val handleNewOnboardingState: HandleNewOnboardingState) :
        BasePresenter<PasswordResetSuccessfulPresenter.View>() {


    var params: Params? = null

    public fun signIn(email: String, password: String) {
        // Stored before the request starts, so a retry after a failure reuses these credentials.
        params = Params(email, password)
        // fromCallable defers the blocking authenticator call until subscription, so it runs on
        // ioScheduler. The onboarding completable starts only after authentication succeeds, and
        // an error from either step reaches the error handler.
        val disposable: Disposable = Single.fromCallable { authenticator.withEmail(email, password) }
                .flatMapCompletable { handleNewOnboardingState.execute(it.onboarding) }
                .subscribeOn(ioScheduler).observeOn(uiScheduler)
                .subscribe({
                    Timber.d("Signed in")
                }, {
                    Timber.e(it, "Error when logging in")
                    // When no view is attached, the failure is only logged.
                    view?.showSignInError()
                })
        addToDisposables(disposable)
    }

    public fun resubmitSignIn() {
        // Does nothing if signIn has never been called.
        params?.let {
            signIn(it.email, it.password)
        }
    }

    interface View : BaseView, LifecycleOwner {
        fun showSignInError()
    }

    data class Params(val email: String, val password: String)
}
