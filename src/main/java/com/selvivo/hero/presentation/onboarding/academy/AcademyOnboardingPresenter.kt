/*
 * Drives the academy screen: subscribing a view immediately loads intro modules through
 * GetIntroModules and shows them, or shows a load error. Each call to loadAcademy and completed
 * runs its work on the IO scheduler and reports back on the UI scheduler, and each subscription
 * goes to addToDisposables. The isFromOnboarding flag is read only when a load starts, so it must
 * be set before subscribe for the first load to use it. The completed method marks the
 * AcademySplash onboarding step done and records tracking only when that succeeds.
 */
package com.selvivo.hero.presentation.onboarding.academy

import androidx.lifecycle.LifecycleOwner
import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.di.qualifier.UI
import com.selvivo.hero.domain.feature.errorhandling.HeroLogger
import com.selvivo.hero.domain.interactor.onboarding.CompleteOnboardingStep
import com.selvivo.hero.domain.interactor.onboarding.GetIntroModules
import com.selvivo.hero.domain.repositories.TrackingRepository
import com.selvivo.hero.entities.onboarding.IntroModule
import com.selvivo.hero.entities.onboarding.Onboarding
import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView
import io.reactivex.Scheduler
import javax.inject.Inject

/**
 * The presenter for the Academy.
 */
class AcademyOnboardingPresenter
@Inject
constructor(@IO private val ioScheduler: Scheduler,
            @UI private val uiScheduler: Scheduler,
            private val getIntroModules: GetIntroModules,
            private val completeOnboardingStep: CompleteOnboardingStep,
            private val heroLogger: HeroLogger,
            private val trackingRepository: TrackingRepository)
    : BasePresenter<AcademyOnboardingPresenter.View>() {

    // Defaults to false, so a load started before setFromOnboarding requests modules with false.
    private var isFromOnboarding = false

    override fun subscribe(view: View) {
        super.subscribe(view)
        // The load starts as soon as a view is attached.
        loadAcademy()
    }

    override fun onLifecycleResume() {
        super.onLifecycleResume()
        // Runs on every resume, so the next button is shown again each time the screen comes back.
        view?.showNextButton()
    }

    fun setFromOnboarding(isFromOnboarding: Boolean) {
        this.isFromOnboarding = isFromOnboarding
        // The menu is requested whatever value is passed, and no reload happens here, so a load
        // already running keeps its old flag.
        view?.displayOnboardingMenu()
    }

    fun loadAcademy() {
        addToDisposables(getIntroModules.execute(GetIntroModules.Params(isFromOnboarding))
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({ introModules ->
                    view?.showAcademy(introModules)
                }, { error ->
                    heroLogger.e(error)
                    // If the view has detached, view is null and the error is only logged.
                    view?.showAcademyLoadError()
                }))
    }

    fun closeClicked() {
        view?.dismiss()
    }

    fun completed() {
        addToDisposables(completeOnboardingStep.execute(Onboarding.Step.AcademySplash)
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({
                    // Tracking and the log entry happen only after the step is stored.
                    trackingRepository.trackCompletedAcademy()
                    heroLogger.i("Completed academy")
                }, {
                    heroLogger.e(it)
                    // On failure nothing is tracked, and the user sees the error only if a view is
                    // attached.
                    view?.showAcademyCompleteError()
                }))
    }

    interface View : BaseView, LifecycleOwner {
        fun showAcademy(introModules: List<IntroModule>)
        fun showAcademyLoadError()
        fun showAcademyCompleteError()
        fun displayOnboardingMenu()
        fun showNextButton()
        fun dismiss()
    }
}
