package com.selvivo.hero.presentation.onboarding.practice

import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.di.qualifier.UI
import com.selvivo.hero.domain.feature.remote.HeroApi
import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView
import io.reactivex.Single
import io.reactivex.Scheduler
import javax.inject.Inject
import timber.log.Timber

/**
 * The practice chat's incoming request: it rings for [RING_SECONDS] like a shopper's request;
 * accepting starts the demo conversation on the server and opens it, letting it ring out shows
 * it missed.
 */
class IncomingPracticePresenter @Inject constructor(
    @IO val ioScheduler: Scheduler,
    @UI val uiScheduler: Scheduler,
    private val heroApi: HeroApi
) : BasePresenter<IncomingPracticePresenter.View>() {

    interface View : BaseView {
        fun startCountdown(seconds: Int)
        fun showMissed()
        fun showProgress()
        fun hideProgress()
        fun openPracticeChat(conversationId: String)
        fun dismiss()
    }

    override fun subscribe(view: View) {
        super.subscribe(view)
        view.startCountdown(RING_SECONDS)
    }

    fun acceptClicked() {
        view?.showProgress()
        Single.fromCallable { heroApi.startOnboardingDemo() }
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .doAfterTerminate { view?.hideProgress() }
            .subscribe({ view?.openPracticeChat(it.conversationId) }, {
                Timber.e(it, "Unable to start the practice chat")
                view?.showGenericError()
            })
            .addToDisposables()
    }

    fun countdownComplete() {
        view?.showMissed()
    }

    /**
     * After a missed request, "try again" rings once more.
     */
    fun tryAgainClicked() {
        view?.startCountdown(RING_SECONDS)
    }

    fun cancelClicked() {
        view?.dismiss()
    }

    companion object {
        private const val RING_SECONDS = 15
    }
}
