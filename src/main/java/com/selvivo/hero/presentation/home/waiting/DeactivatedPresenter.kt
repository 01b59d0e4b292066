/*
 * Drives the deactivated-account screen. Each lifecycle start loads the current user on the IO
 * scheduler and shows their full name. A sign-out click shows progress at once, then runs the
 * logout handler off the UI thread. Both failures are logged, and only a failed logout is also
 * reported to the view.
 */
package com.selvivo.hero.presentation.home.waiting

import androidx.lifecycle.LifecycleOwner
import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.di.qualifier.UI
import com.selvivo.hero.domain.feature.errorhandling.HeroLogger
import com.selvivo.hero.domain.repositories.UserRepository
import com.selvivo.hero.domain.usecases.associate.LogoutHandler
import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.subjects.CompletableSubject
import javax.inject.Inject

class DeactivatedPresenter @Inject constructor(
    @IO private val ioScheduler: Scheduler,
    @UI private val uiScheduler: Scheduler,
    private val logoutHandler: LogoutHandler,
    private val userRepository: UserRepository,
    private val heroLogger: HeroLogger
) : BasePresenter<DeactivatedPresenter.View>() {

    private val letsBeginSubject = CompletableSubject.create()

    override fun onLifecycleStart() {
        super.onLifecycleStart()
        // This runs on every start, not only the first, so returning to the screen refreshes the
        // displayed name.
        loadUser()
    }

    private fun loadUser() {
        val disposable = Single.fromCallable { userRepository.fetchUser() }
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({
                getView()?.showSignedInAs(it.fullName)
            }, {
                heroLogger.e(it)
            })
        addToDisposables(disposable)
    }

    fun signOutClicked() {
        // The progress state is set synchronously before the logout is subscribed, so it appears
        // even while the IO work is still queued.
        getView()?.showSigningOut()

        val disposable = Completable.fromCallable { logoutHandler.logout() }
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({
                // Success only logs, and this presenter sends no further view update after a
                // completed logout.
                heroLogger.i("Signing out")
            }, {
                heroLogger.e(it)
                getView()?.showSignOutError()
            })
        addToDisposables(disposable)
    }

    interface View : BaseView, LifecycleOwner {
        fun showSigningOut()
        fun showSignOutError()
        fun showSignedInAs(name: String)
    }

}
