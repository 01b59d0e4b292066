/*
 * Never shows intros itself. Once settings arrive from the IO scheduler, it hides the intros of
 * switched-off features, and a settings error is only logged, leaving the view as it was. Clicks
 * on an intro or on the FAQ go straight back to the view, which opens the matching modal or the
 * help page.
 */
package com.selvivo.hero.presentation.onboarding.modals

import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.di.qualifier.UI
import com.selvivo.hero.domain.interactor.settings.GetSettings
import com.selvivo.hero.entities.onboarding.OnboardingModalSection
import com.selvivo.hero.entities.settings.Settings
import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView
import io.reactivex.Scheduler
import javax.inject.Inject
import timber.log.Timber

/**
 * The tutorials menu: one intro per feature the retailer has switched on; each opens that
 * feature's explainer modal, and the FAQ opens the help page.
 */
class TutorialsPresenter @Inject constructor(
    @IO val ioScheduler: Scheduler,
    @UI val uiScheduler: Scheduler,
    private val getSettings: GetSettings
) : BasePresenter<TutorialsPresenter.View>() {

    interface View : BaseView {
        fun hideIntro(section: OnboardingModalSection)
        fun showModal(section: OnboardingModalSection)
        fun showHelp()
    }

    override fun subscribe(view: View) {
        super.subscribe(view)
        getSettings.execute(null)
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({ settings ->
                switchedOff(settings).forEach { this.view?.hideIntro(it) }
            }, { Timber.e(it) })
            .addToDisposables()
    }

    fun introClicked(section: OnboardingModalSection) {
        view?.showModal(section)
    }

    fun faqClicked() {
        view?.showHelp()
    }

    /**
     * An entry is kept only when its feature is off. Contacts works the other way round from the
     * rest: it is kept when blackBookDisabled is true. For example, catalog off with everything
     * else on gives just [Catalog].
     */
    private fun switchedOff(settings: Settings) = listOfNotNull(
        OnboardingModalSection.Archive.takeUnless { settings.archiveEnabled },
        OnboardingModalSection.Catalog.takeUnless { settings.catalogEnabled },
        OnboardingModalSection.Contacts.takeIf { settings.blackBookDisabled },
        OnboardingModalSection.VideoCall.takeUnless { settings.twoWayVideoCallEnabled }
    )
}
