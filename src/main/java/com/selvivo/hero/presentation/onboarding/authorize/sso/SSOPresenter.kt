/*
 * Runs single sign-on: setSSOUrl stores the login URL and asks the view to set it up with the app
 * scheme. The view then returns either a callback URL or a token. A token, whether passed directly
 * or taken from a successful callback, is given to Authenticator.withSingleSignOn on the IO
 * scheduler. The view is then dismissed as authorized or as failed.
 */
package com.selvivo.hero.presentation.onboarding.authorize.sso

import android.net.Uri
import androidx.lifecycle.LifecycleOwner
import com.selvivo.hero.domain.di.qualifier.AppScheme
import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.di.qualifier.UI
import com.selvivo.hero.domain.usecases.associate.Authenticator
import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView
import io.reactivex.Completable
import io.reactivex.Scheduler
import timber.log.Timber
import javax.inject.Inject

class SSOPresenter
@Inject
constructor(@IO
            private val ioScheduler: Scheduler,
            @UI
            private val uiScheduler: Scheduler,
            private val authenticator: Authenticator,
            @AppScheme
            private val appScheme: String) : BasePresenter<SSOPresenter.View>() {

    interface View : BaseView, LifecycleOwner {
        fun showSigningIn()
        fun dismiss()
        fun dismissWithAuthorization()
        fun dismissWithFailedAuthorization()
        fun openInBrowser(url: String)
        fun initializeSSO(ssoUrl: String, appScheme: String)
    }

    // lateinit, so openInBrowserClicked throws UninitializedPropertyAccessException if setSSOUrl
    // has not run first.
    lateinit var ssoUrl: String

    fun closeClicked() {
        view?.dismiss()
    }

    fun openInBrowserClicked() {
        view?.openInBrowser(ssoUrl)
    }

    fun setToken(token: String) {
        authorizeWithToken(token)
    }

    fun setSSOUrl(url: String) {
        ssoUrl = url
        view?.initializeSSO(url, appScheme)
    }

    // For example, a URL ending in ?state=success&token=abc signs in with "abc". A missing state
    // gives null, which is not equal to "success", so it takes the failure branch.
    fun handleCallbackUrl(url: String) {
        val uri = Uri.parse(url)
        val state = uri.getQueryParameter("state")
        when (state == "success") {
            true -> {
                val token = uri.getQueryParameter("token")
                // authorizeWithToken returns Unit, which is never null, so the elvis branch runs
                // only when the token parameter is absent.
                token?.let(this::authorizeWithToken) ?: view?.dismissWithFailedAuthorization()
            }
            false -> view?.dismissWithFailedAuthorization()
        }
    }

    private fun authorizeWithToken(token: String) {
        view?.showSigningIn()

        // fromCallable sends any exception from withSingleSignOn to the error callback rather than
        // crashing the caller.
        disposeOnDestroy(Completable.fromCallable { authenticator.withSingleSignOn(token) }
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({
                    Timber.i("SSO Authentication completed")
                    view?.dismissWithAuthorization()
                }, { error ->
                    Timber.e(error, "Unable to login with SSO")
                    view?.dismissWithFailedAuthorization()
                }))
    }
}
