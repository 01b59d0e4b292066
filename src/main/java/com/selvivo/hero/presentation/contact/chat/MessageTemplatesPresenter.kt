/*
 * Loads the message templates for a contact and sends the one the user picks. getTemplates stores
 * the contact id, runs the fetch on the IO scheduler and handles the result on the UI scheduler.
 * selectTemplate and deselectTemplate track the current choice, and sendClicked sends that choice
 * for the stored contact. Each request shows progress until it finishes and adds its subscription
 * to the presenter's disposables.
 */
package com.selvivo.hero.presentation.contact.chat

import com.selvivo.hero.domain.safeLet
import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.di.qualifier.UI
import com.selvivo.hero.domain.interactor.contact.GetMessageTemplatesUseCase
import com.selvivo.hero.domain.interactor.contact.SendMessageTemplateUseCase
import com.selvivo.hero.entities.contacts.MessageTemplate
import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView
import io.reactivex.Scheduler
import javax.inject.Inject

class MessageTemplatesPresenter @Inject constructor(
        @IO private val ioScheduler: Scheduler,
        @UI private val uiScheduler: Scheduler,
        private val getMessageTemplatesUseCase: GetMessageTemplatesUseCase,
        private val sendMessageTemplateUseCase: SendMessageTemplateUseCase
) : BasePresenter<MessageTemplatesPresenter.View>() {

    /**
     * Set by getTemplates, and read later by sendClicked as the send target.
     */
    private var contactId: String? = null
    private var selectedTemplate: MessageTemplate? = null

    fun getTemplates(contactId: String) {
        this.contactId = contactId
        view?.showProgress()
        val templatesSingle = getMessageTemplatesUseCase.execute(
                GetMessageTemplatesUseCase.Params(contactId)
        )
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)

        val templatesDisposable = templatesSingle.subscribe({
            view?.hideProgress()
            // An empty list gets the same message as a failed load.
            if(it.isNotEmpty()) {
                view?.showMessageTemplates(it)
            }
            else {
                view?.showUnableToLoad()
            }
        }, {
            view?.hideProgress()
            view?.showUnableToLoad()
        })
        addToDisposables(templatesDisposable)
    }

    /**
     * After a template is picked, the Send button is enabled for sending it.
     */
    fun selectTemplate(template: MessageTemplate) {
        view?.enableSendButton()
        selectedTemplate = template
    }

    fun deselectTemplate() {
        selectedTemplate = null
    }

    fun sendClicked() {
        // Sends the stored contact id together with the id of the selected template.
        safeLet(contactId, selectedTemplate?.id) { cId, tId ->
            view?.showProgress()
            val sendCompletable = sendMessageTemplateUseCase.execute(SendMessageTemplateUseCase.Params(cId, tId))
                    .subscribeOn(ioScheduler)
                    .observeOn(uiScheduler)
                    .doFinally {
                        view?.hideProgress()
                    }

            val sendDisposable = sendCompletable.subscribe({
                // On success the view closes; on failure it stays open and shows a generic error.
                view?.dismiss()
            }, {
                it.printStackTrace()
                view?.showGenericError()
            })
            addToDisposables(sendDisposable)
        }
    }

    interface View : BaseView {
        fun showProgress()
        fun hideProgress()
        fun showMessageTemplates(templates: List<MessageTemplate>)
        fun showUnableToLoad()
        fun enableSendButton()
        fun dismiss()
    }
}
