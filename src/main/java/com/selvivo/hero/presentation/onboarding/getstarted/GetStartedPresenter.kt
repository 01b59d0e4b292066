/*
 * Handles the get-started screen's three taps. Privacy policy goes straight to the view. Create
 * account and sign in each build an OnboardingScreenState and pass it to the
 * UpdateOnboardingScreenState interactor. That work runs on the IO scheduler, delivers on the UI
 * scheduler and is bound to the view's lifecycle, which is why the View must also be a
 * LifecycleOwner.
 */
package com.selvivo.hero.presentation.onboarding.getstarted

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.trello.rxlifecycle3.android.lifecycle.kotlin.bindUntilEvent
import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.di.qualifier.UI
import com.selvivo.hero.domain.interactor.onboarding.UpdateOnboardingScreenState
import com.selvivo.hero.entities.onboarding.OnboardingScreenState
import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView
import io.reactivex.Scheduler
import javax.inject.Inject

class GetStartedPresenter @Inject constructor(
  @IO val ioScheduler: Scheduler,
  @UI val uiScheduler: Scheduler,
  val updateOnboardingState: UpdateOnboardingScreenState
) : BasePresenter<GetStartedPresenter.View>() {

  fun privacyPolicyClicked() {
    view?.showPrivacyPolicy()
  }

  fun createAccountClicked() {
    val screenState = OnboardingScreenState.CreatingAccount
    updateOnboardingState(screenState)
  }

  fun signInClicked() {
    val screenState = OnboardingScreenState.SignInEnterEmail()
    updateOnboardingState(screenState)
  }

  /**
   * The stream is disposed at the view's ON_STOP, so an update still running then is dropped. Both
   * success and error handlers are empty.
   */
  private fun updateOnboardingState(screenState: OnboardingScreenState) {
    updateOnboardingState.execute(screenState)
        .subscribeOn(ioScheduler)
        .observeOn(uiScheduler)
        .bindUntilEvent(view!!, Lifecycle.Event.ON_STOP)
        .subscribe({}, {})
  }

  interface View : BaseView, LifecycleOwner {
    fun showPrivacyPolicy()
  }
}
