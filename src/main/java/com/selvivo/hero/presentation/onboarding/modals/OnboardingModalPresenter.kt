/*
 * Shows the onboarding modal that matches the section passed to init, with one view call per
 * listed section. Any other section value shows nothing.
 */
package com.selvivo.hero.presentation.onboarding.modals

import com.selvivo.hero.domain.repositories.TrackingRepository
import com.selvivo.hero.entities.onboarding.OnboardingModalSection
import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView
import javax.inject.Inject

class OnboardingModalPresenter @Inject constructor(
  private val trackingRepository: TrackingRepository
) : BasePresenter<OnboardingModalPresenter.View>() {

  /**
   * Every branch goes through view?, so calling this before a view is attached does nothing and is
   * not retried later.
   */
  fun init(section: OnboardingModalSection) {
    when (section) {
      OnboardingModalSection.VideoCall -> view?.showVideoCallModal()
      OnboardingModalSection.Contacts -> view?.showContactsModal()
      OnboardingModalSection.Catalog -> view?.showCatalogModal()
      OnboardingModalSection.Archive -> view?.showArchiveModal()
      OnboardingModalSection.Chats -> view?.showChatsModal()
      else -> return
    }
  }
  interface View : BaseView {

    fun showVideoCallModal()

    fun showContactsModal()

    fun showCatalogModal()

    fun showArchiveModal()

    fun showChatsModal()
  }
}
