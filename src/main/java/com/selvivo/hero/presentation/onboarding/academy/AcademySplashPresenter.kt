/*
 * Handles the academy start button: it shows progress, stores OnboardingScreenState.Academy
 * through UpdateOnboardingScreenState on the IO scheduler, then returns to the UI scheduler.
 * Progress is hidden whether the update succeeds or fails, and a failure is logged and shown to
 * the view.
 */
package com.selvivo.hero.presentation.onboarding.academy

import androidx.lifecycle.LifecycleOwner
import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.di.qualifier.UI
import com.selvivo.hero.domain.feature.errorhandling.HeroLogger
import com.selvivo.hero.domain.interactor.onboarding.UpdateOnboardingScreenState
import com.selvivo.hero.entities.onboarding.OnboardingScreenState
import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView
import io.reactivex.Scheduler
import javax.inject.Inject

/**
 * The presenter for the splash screen.
 */
class AcademySplashPresenter
@Inject
constructor(@IO private val ioScheduler: Scheduler,
            @UI private val uiScheduler: Scheduler,
            private val updateOnboardingScreenState: UpdateOnboardingScreenState,
            private val heroLogger: HeroLogger)
    : BasePresenter<AcademySplashPresenter.View>() {

    fun startClicked() {
        // Progress is shown before the request is built, so it is visible for the whole update.
        view?.showProgress()
        addToDisposables(updateOnboardingScreenState.execute(OnboardingScreenState.Academy)
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .doAfterTerminate {
                    // doAfterTerminate runs after both the success and error paths, so the spinner
                    // never stays on after either outcome.
                    view?.hideProgress()
                }
                .subscribe({
                    heroLogger.i("Academy splash complete")
                }, {
                    heroLogger.e(it)
                    // The error callback runs before doAfterTerminate, so the error is shown while
                    // progress is still visible.
                    view?.showStartAcademyError()
                }))
    }

    interface View : BaseView, LifecycleOwner {
        fun showProgress()
        fun hideProgress()
        fun showStartAcademyError()
    }
}
