package com.selvivo.hero.presentation.chats.chat

import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.di.qualifier.UI
import com.selvivo.hero.domain.feature.cache.chats.ProTipsIndexProvider
import com.selvivo.hero.domain.interactor.settings.GetSettings
import com.selvivo.hero.domain.repositories.UserRepository
import com.selvivo.hero.entities.associate.AssociateEvent
import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView
import io.reactivex.Scheduler
import timber.log.Timber
import javax.inject.Inject

/**
 * The end-of-chat overlay: the auto-ended message for an auto-ended event, then one pro tip,
 * rotating per associate through the tips the retailer's features allow.
 */
class EndOfChatPresenter @Inject constructor(
    @IO private val ioScheduler: Scheduler,
    @UI private val uiScheduler: Scheduler,
    private val getSettings: GetSettings,
    private val userRepository: UserRepository,
    private val proTipsIndexProvider: ProTipsIndexProvider
) : BasePresenter<EndOfChatPresenter.View>() {

    /**
     * Null when the dialog was opened without an event; then no auto-ended message is shown.
     */
    fun getAssociateEvent(associateEvent: AssociateEvent?) {
        (associateEvent?.type as? AssociateEvent.Type.ConversationAutoEnded)?.let {
            view?.showChatAutoEnded(it.customerName)
        }
    }

    fun initWithThanksForFeedback() {
        view?.showThanksForFeedback()
    }

    /**
     * The black book tip joins the list when contacts are enabled and the barcode tip when the
     * barcode scanner is.
     */
    fun initWithProTipsArray(proTips: Array<String>, proTipsBlackBook: String, proTipsBarcode: String) {
        view?.showProgress()
        addToDisposables(
            getSettings.execute(null)
                .map { settings ->
                    val tips = proTips.toMutableList()
                    if (settings.blackBookEnabled) tips.add(proTipsBlackBook)
                    if (settings.barcodeEnabled) tips.add(proTipsBarcode)
                    tips[proTipsIndexProvider.getProTipsIndex(userRepository.fetchUser().id, tips.size)]
                }
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .doFinally { view?.hideProgress() }
                .subscribe({ view?.showProTip(it) }, {
                    Timber.e(it)
                    view?.showGenericError()
                })
        )
    }

    interface View : BaseView {
        fun showChatAutoEnded(customerName: String)
        fun showProTip(proTip: String)
        fun showThanksForFeedback()
        fun dismissDialog()
        fun showProgress()
        fun hideProgress()
    }
}
