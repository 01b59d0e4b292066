/*
 * Backs the star-rating screen. Subscribing shows the footer, and a close click is passed straight
 * to the view. A feedback click builds prefilled support-email content on the IO scheduler and
 * hands it to the view on the UI scheduler.
 */
package com.selvivo.hero.presentation.home.insights.starrating

import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.di.qualifier.UI
import com.selvivo.hero.domain.repositories.TrackingRepository
import com.selvivo.hero.domain.usecases.SupportEmailAutoFiller
import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView
import io.reactivex.Scheduler
import io.reactivex.Single
import timber.log.Timber
import javax.inject.Inject

class StarRatingPresenter @Inject constructor(
        @IO private val ioScheduler: Scheduler,
        @UI private val uiScheduler: Scheduler,
        private val supportEmailAutoFiller: SupportEmailAutoFiller,
        private val trackingRepository: TrackingRepository) : BasePresenter<StarRatingPresenter.View>() {

    override fun subscribe(view: View) {
        super.subscribe(view)
        view.showFooter()
    }

    fun closeClicked() {
        getView()?.close()
    }

    fun feedbackClicked() {
        // The filler runs lazily inside fromCallable, so any exception it throws reaches the error
        // branch below instead of escaping from this method.
        val disposable = Single
                .fromCallable { supportEmailAutoFiller.fetchAutoFilledContent() }
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({
                    // Tracking fires only once the content is ready, so a failed fetch is never
                    // counted as sent feedback.
                    trackingRepository.trackSendFeedback()
                    getView()?.showGiveFeedback(it)
                }, {
                    Timber.e(it)
                    getView()?.showGenericError()
                })
        addToDisposables(disposable)
    }

    interface View : BaseView {
        fun showGiveFeedback(autoFilledContent: String)
        fun showFooter()
        fun close()
    }
}
