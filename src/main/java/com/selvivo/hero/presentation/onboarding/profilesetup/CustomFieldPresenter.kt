/*
 * Handles one custom-field step of profile setup, keyed by the step's screenName. setProfileStep
 * stores the step and shows its copy. submit saves the value through CustomFieldUpdater and then
 * completes the step. setProfileStep must run first, because profileStep is lateinit and reading
 * it earlier throws.
 */
package com.selvivo.hero.presentation.onboarding.profilesetup

import androidx.lifecycle.LifecycleOwner
import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.di.qualifier.UI
import com.selvivo.hero.domain.interactor.onboarding.CompleteProfileStep
import com.selvivo.hero.domain.usecases.CustomFieldUpdater
import com.selvivo.hero.entities.onboarding.registration.ProfileStep
import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView
import io.reactivex.Completable
import io.reactivex.Scheduler
import javax.inject.Inject
import timber.log.Timber

class CustomFieldPresenter @Inject constructor(
  @IO private val ioScheduler: Scheduler,
  @UI private val uiScheduler: Scheduler,
  private val customFieldUpdater: CustomFieldUpdater,
  private val completeProfileStep: CompleteProfileStep
) : BasePresenter<CustomFieldPresenter.View>() {

  private lateinit var profileStep: ProfileStep
  /**
   * Holds the last non-empty value passed to submit. resubmit before any such submit sends "" and
   * only shows the unable-to-submit error.
   */
  private var submittedValue = ""

  fun submit(value: String) {
    if (value.isEmpty()) {
      view?.showUnableToSubmitID()
    } else {
      submittedValue = value
      view?.showProgress()
      // fromCallable defers the update until subscription, so it runs on the IO scheduler. andThen
      // starts completing the step only if the update returns without throwing.
      val subscription = Completable.fromCallable { customFieldUpdater.update(profileStep.screenName, value) }
          .andThen(completeProfileStep.execute(CompleteProfileStep.Params(profileStep.screenName)))
          .subscribeOn(ioScheduler)
          .observeOn(uiScheduler)
          .doAfterTerminate {
            view?.hideProgress()
          }
          .subscribe(
              {
                Timber.i("Updated field for ${profileStep.screenName}")
              },
              { e ->
                Timber.e(e, "Unable to update field")
                view?.showUnableToSubmitID()
              }
          )
      addToDisposables(subscription)
    }
  }

  fun setProfileStep(profileStep: ProfileStep) {
    this.profileStep = profileStep
    // A step without copy is logged as an IllegalStateException and the view is told setup cannot
    // continue. The step is still stored.
    if (profileStep.copy != null) {
      view?.showProfileStepCopy(profileStep.copy!!)
    } else {
      Timber.e(IllegalStateException("Profile step does not contain copy"))
      view?.showUnableToContinueSetup()
    }
  }

  fun resubmit() = submit(submittedValue)

  interface View : BaseView, LifecycleOwner {
    fun showProgress()

    fun hideProgress()

    fun showUnableToContinueSetup()

    fun showUnableToSubmitID()

    fun showProfileStepCopy(copy: ProfileStep.Copy)
  }
}
