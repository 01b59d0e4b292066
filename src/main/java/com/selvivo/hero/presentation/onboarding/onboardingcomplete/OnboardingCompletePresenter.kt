/*
 * Drives the final onboarding screen. init shows either the pre-approved or the
 * waiting-for-approval state from a flag. finishClicked marks the OnboardingComplete step through
 * the CompleteOnboardingStep interactor. That call runs on the IO scheduler, reports on the UI
 * scheduler and is kept in the base presenter's disposables.
 */
package com.selvivo.hero.presentation.onboarding.onboardingcomplete

import androidx.lifecycle.LifecycleOwner
import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.di.qualifier.UI
import com.selvivo.hero.domain.interactor.onboarding.CompleteOnboardingStep
import com.selvivo.hero.entities.onboarding.Onboarding
import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView
import io.reactivex.Scheduler
import javax.inject.Inject
import timber.log.Timber

class OnboardingCompletePresenter @Inject constructor(
  @IO private val ioScheduler: Scheduler,
  @UI private val uiScheduler: Scheduler,
  private val completeOnboardingStep: CompleteOnboardingStep
) : BasePresenter<OnboardingCompletePresenter.View>() {

  fun init(autoApproved: Boolean) = setStatus(autoApproved)

  private fun setStatus(autoApproved: Boolean) {
    if (autoApproved) view?.setPreApproved()
    else view?.setWaitingToBeApproved()
  }

  fun finishClicked() {
    // Progress is shown before subscribing and hidden in doAfterTerminate, which runs after
    // success or error. So the spinner is cleared on both paths.
    view?.showProgress()
    val subscription = completeOnboardingStep.execute(Onboarding.Step.OnboardingComplete)
        .subscribeOn(ioScheduler)
        .observeOn(uiScheduler)
        .doAfterTerminate {
          view?.hideProgress()
        }
        .subscribe(
            {
              Timber.i("Onboarding complete")
            },
            { e ->
              Timber.e(e, "Unable to complete onboarding step")
              // On failure the error is logged and only the error view is shown, so the user must
              // tap finish again to retry.
              view?.showCompleteOnboardingError()
            }
        )
    addToDisposables(subscription)
  }

  interface View : BaseView, LifecycleOwner {

    fun showProgress()

    fun hideProgress()

    fun setPreApproved()

    fun setWaitingToBeApproved()

    fun showCompleteOnboardingError()
  }
}
