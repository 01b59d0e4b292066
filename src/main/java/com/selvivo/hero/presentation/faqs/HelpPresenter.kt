/*
 * Brackets the FAQ screen's lifetime with tracking: the start is recorded on subscribe and the end
 * on unsubscribe. In between it shows a loading state and fetches settings on the IO scheduler. On
 * the UI thread it then reads the stored auth token and hands the view the token and faqUrl to
 * load.
 */
package com.selvivo.hero.presentation.faqs

import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.di.qualifier.UI
import com.selvivo.hero.domain.feature.cache.UserSessionPersister
import com.selvivo.hero.domain.interactor.settings.GetSettings
import com.selvivo.hero.domain.repositories.TrackingRepository
import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView
import io.reactivex.Scheduler
import timber.log.Timber
import javax.inject.Inject

/**
 * Opens the FAQ page from the settings' faqUrl, signed in with the session token.
 */
class HelpPresenter @Inject constructor(
    @IO private val ioScheduler: Scheduler,
    @UI private val uiScheduler: Scheduler,
    private val getSettings: GetSettings,
    private val userSessionPersister: UserSessionPersister,
    private val trackingRepository: TrackingRepository
) : BasePresenter<HelpPresenter.View>() {

    override fun subscribe(view: View) {
        super.subscribe(view)
        trackingRepository.trackStartFAQ()
        view.showLoading()

        addToDisposables(
            getSettings.execute(null)
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({ settings ->
                    val token = userSessionPersister.getAuthToken()
                    // Without a session the page can't be signed in to, so the screen closes.
                    if (token == null) this.view?.dismiss() else this.view?.loadFAQs(token, settings.faqUrl)
                }, {
                    // A failed settings fetch also closes the screen, so the loading state is not
                    // left showing on its own.
                    Timber.e(it)
                    this.view?.dismiss()
                })
        )
    }

    override fun unsubscribe() {
        // The end is tracked before the base class's unsubscribe runs.
        trackingRepository.trackEndFAQ()
        super.unsubscribe()
    }

    interface View : BaseView {
        fun loadFAQs(sessionToken: String, faqURL: String)
        fun showLoading()
        fun dismiss()
    }
}
