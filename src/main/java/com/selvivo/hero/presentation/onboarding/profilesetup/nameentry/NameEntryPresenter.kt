/*
 * Checks a first and last name, then saves it and marks the full-name profile step complete in one
 * background chain, reporting progress and errors to the view. The name update runs first, and the
 * step completion only starts after it finishes without error, so a failed save never completes
 * the step. The work runs on the IO scheduler, and results are delivered on the UI scheduler.
 */
package com.selvivo.hero.presentation.onboarding.profilesetup.nameentry

import androidx.lifecycle.LifecycleOwner
import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.di.qualifier.UI
import com.selvivo.hero.domain.interactor.onboarding.CompleteProfileStep
import com.selvivo.hero.domain.repositories.UserRepository
import com.selvivo.hero.entities.onboarding.registration.ProfileStep
import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView
import io.reactivex.Completable
import io.reactivex.Scheduler
import javax.inject.Inject
import timber.log.Timber

class NameEntryPresenter @Inject constructor(
        @IO private val ioScheduler: Scheduler,
        @UI private val uiScheduler: Scheduler,
        private val completeProfileStep: CompleteProfileStep,
        private val userRepository: UserRepository
) : BasePresenter<NameEntryPresenter.View>() {
    fun submitName(firstName: String, lastName: String) {
        val formattedFirstName = firstName.trim()
        val formattedLastName = lastName.trim()

        // Trimming first means whitespace-only input such as "  " counts as blank. The error then
        // shows without touching the repository or showing progress.
        if (formattedFirstName.isBlank() || formattedLastName.isBlank()) {
            view?.showNameEntryError()
            return
        }

        val screenName = ProfileStep.LocalScreen.FullName.screenName

        view?.showProgress()

        // fromCallable defers updateName until subscription, so it runs on ioScheduler instead of
        // the calling thread.
        val disposable = Completable.fromCallable {
            userRepository.updateName(formattedFirstName, formattedLastName)
        }.andThen(
                completeProfileStep.execute(CompleteProfileStep.Params(screenName = screenName))
        ).subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .doAfterTerminate { view?.hideProgress() }
                .subscribe({
                    Timber.i("Updated name")
                }, { error ->
                    Timber.e(error, "Unable to update user name")
                    // A failure in either the name update or the step completion lands here.
                    // doAfterTerminate calls hideProgress only after this callback returns.
                    view?.showNameEntryError()
                })

        addToDisposables(disposable)
    }

    interface View : BaseView, LifecycleOwner {

        fun showNameEntryError()

        fun showProgress()

        fun hideProgress()

    }
}
