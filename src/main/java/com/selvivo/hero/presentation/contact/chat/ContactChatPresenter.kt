/*
 * Runs the chat screen for one contact: it loads the contact on the IO scheduler, shows a banner
 * for the contact's delivery channel, then chains the participant add, the conversation load and
 * the opt-in state stream, and hands each result to the view on the UI scheduler. State sits in
 * nullable fields that the setters fill, so order matters: setConversationId must come before
 * setContactId, because the contact load's success path reaches addUser, which dereferences
 * conversationId with !!. setContactId must also come before the first resume, which uses
 * contactId!!. Subscriptions have two lifetimes: the reminder, opt-in and chat-state streams are
 * disposed on pause and rebuilt in onLifecycleResume, while the contact load, participant add and
 * unread count live until destroy. The contact-state and opt-in handlers both enable or disable
 * chat input, so the last one to emit sets the final state.
 */
package com.selvivo.hero.presentation.contact.chat

import androidx.lifecycle.LifecycleOwner
import com.selvivo.hero.domain.safeLet
import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.di.qualifier.UI
import com.selvivo.hero.domain.feature.chat.TwilioConversationAdapter
import com.selvivo.hero.domain.feature.tracking.CatalogState
import com.selvivo.hero.domain.interactor.contact.ContactChatStateChanges
import com.selvivo.hero.domain.interactor.contact.ContactOptInStateChanges
import com.selvivo.hero.domain.interactor.contact.GetContactStateUseCase
import com.selvivo.hero.domain.interactor.contact.TotalUnreadCountChanges
import com.selvivo.hero.domain.interactor.conversations.AddParticipantUseCase
import com.selvivo.hero.domain.interactor.conversations.GetConversationDataUseCase
import com.selvivo.hero.domain.interactor.conversations.GetConversationUseCase
import com.selvivo.hero.domain.repositories.ContactsRepository
import com.selvivo.hero.domain.repositories.EmailDraftRepository
import com.selvivo.hero.domain.repositories.LiveChatRepository
import com.selvivo.hero.domain.repositories.ReminderRepository
import com.selvivo.hero.domain.repositories.TrackingRepository
import com.selvivo.hero.domain.repositories.UserRepository
import com.selvivo.hero.domain.repositories.UxEventsRepository
import com.selvivo.hero.domain.usecases.associate.OutOfOfficeChecker
import com.selvivo.hero.entities.contacts.Contact
import com.selvivo.hero.entities.contacts.ContactState
import com.selvivo.hero.entities.contacts.OptInState
import com.selvivo.hero.entities.conversations.Conversation
import com.selvivo.hero.entities.exceptions.HeroError
import com.selvivo.hero.entities.exceptions.HeroException
import com.selvivo.hero.entities.user.User
import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView
import io.reactivex.Scheduler
import io.reactivex.Single
import javax.inject.Inject
import timber.log.Timber

class ContactChatPresenter @Inject constructor(
    @IO private val ioScheduler: Scheduler,
    @UI private val uiScheduler: Scheduler,
    private val getConversationDataUseCase: GetConversationDataUseCase,
    private val userRepository: UserRepository,
    private val contactChatStateChanges: ContactChatStateChanges,
    private val contactOptInStateChanges: ContactOptInStateChanges,
    private val trackingRepository: TrackingRepository,
    private val addParticipantUseCase: AddParticipantUseCase,
    private val contactsRepository: ContactsRepository,
    private val getContactStateUseCase: GetContactStateUseCase,
    private val reminderRepository: ReminderRepository,
    private val uxEventsRepository: UxEventsRepository,
    private val outOfOfficeChecker: OutOfOfficeChecker,
    private val emailDraftRepository: EmailDraftRepository,
    private val liveChatRepository: LiveChatRepository,
    private val totalUnreadCountChanges: TotalUnreadCountChanges
) : BasePresenter<ContactChatPresenter.View>() {

    /**
     * Set only by getOptInstate. Until then, onLifecycleResume skips the opt-in resubscribe and
     * sendEmail does nothing.
     */
    private var twilioConversationId: String? = null
    private var conversationId: String? = null
    private var contactId: String? = null
    private var fromDeepLink: Boolean = false
    /**
     * Keeps the quota-reached dialog and its tracking event to one showing per presenter, even
     * when the state streams emit LimitReached more than once.
     */
    private var limitDialogShown: Boolean = false
    /**
     * Makes the automatic scroll to the bottom happen at most once, on the first opt-in update
     * processed while messageIndex is -1.
     */
    private var scrolled: Boolean = false
    /**
     * Becomes true only when the loaded contact's channel is EMAIL, SMS or WhatsApp. The JvmName
     * exposes the getter as isBannerShown, and the private setter leaves getContact as the only
     * writer.
     */
    @get:JvmName("isBannerShown")
    var bannerShown: Boolean = false
        private set

    private var contact: Contact? = null
    /**
     * Set to true by waitingOptIn() and by the InviteNotAccepted state, and cleared only by
     * ContactState.Default.
     */
    private var waitingOptIn: Boolean = false

    /**
     * Holds the last successful conversation load; each later load replaces it.
     */
    private var conversationData: GetConversationDataUseCase.Result? = null

    /**
     * -1 means no target message. It is passed to initializeAtlas and, while it is -1, allows the
     * one automatic scroll in updateOptInState. For example, a value of 42 suppresses that scroll.
     */
    var messageIndex: Long = -1

    /**
     * Flushes the email draft store before loading, so checkForDraft only sees drafts written
     * after this contact was opened. The load's success path then starts the participant add and
     * the conversation load.
     */
    fun setContactId(contactId: String) {
        this.contactId = contactId
        emailDraftRepository.flush()
        getContact(contactId)
    }

    override fun onLifecycleResume() {
        super.onLifecycleResume()
        Timber.v("reminder resubscribe")
        // Rebuilt on every resume because it is disposed on pause. On a true emission the reminder
        // is marked viewed before the view is told, and a false emission changes nothing.
        reminderRepository.reminderStatusPublisher()
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe(
                {
                    Timber.v("reminder onNext $it")
                    if (it) {
                        reminderRepository.setReminderStatusViewed()
                        view?.showNewReminder()
                    }
                },
                { Timber.e(it) }
            ).run { disposeOnPause(this) }

        // Runs only when both values are non-null, which needs a finished conversation load. On
        // the first resume twilioConversationId is still null, so the opt-in subscription starts
        // from getConversationData instead.
        safeLet(twilioConversationId, contact) { conversationId, _ ->
            getOptInstate(conversationId)
        }

        // Throws if setContactId has not been called before the first resume.
        listenToChatStateChanges(contactId!!)
    }

    /**
     * Also passes the catalog state and the conversation id to tracking. It must run before the
     * contact load completes, because addUser reads conversationId with !!.
     */
    fun setConversationId(conversationId: String) {
        this.conversationId = conversationId
        trackingRepository.setCatalogState(CatalogState.Contacts)
        trackingRepository.setConversationId(conversationId)
    }

    private fun getContact(contactId: String) {
        Single.fromCallable {
            contactsRepository.fetchContactById(contactId)
        }.subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({
                contact = it
                view?.setContactInitials(it.firstName, it.lastName)

                // Only these three channel types show a banner; any other type leaves bannerShown
                // false and shows nothing.
                when (this.contact!!.deliveryChannelType) {
                    Contact.DeliveryChannelType.EMAIL -> {
                        bannerShown = true
                        view?.showDeliveryChannelEmail()
                    }
                    Contact.DeliveryChannelType.SMS -> {
                        bannerShown = true
                        view?.showDeliveryChannelSMS()
                    }
                    Contact.DeliveryChannelType.WhatsApp -> {
                        bannerShown = true
                        view?.showDeliveryChannelWhatsApp()
                    }
                    else -> {}
                }

                // The contact is stored before these calls, so the contact!! reads in
                // getConversationData and updateOptInState hold once this branch has run.
                getContactState(it)
                addUser()
                observeUnreadCount()
            }, { Timber.e(it) })
            .run { disposeOnDestroy(this) }
    }

    /**
     * Emits the contact's current state once; listenToChatStateChanges supplies later changes.
     * Both results go through setContactState.
     */
    private fun getContactState(contact: Contact) {
        getContactStateUseCase.execute(GetContactStateUseCase.Params(contact))
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe(
                {
                    setContactState(it)
                },
                { Timber.e(it) }
            ).run { addToDisposables(this) }
    }

    /**
     * Treats the AssociateAlreadyInConversation error the same as success and goes on to load the
     * conversation. Any other error logs, shows the conversation error and skips the load.
     */
    fun addUser() {
        val params = AddParticipantUseCase.Params(conversationId!!)
        addParticipantUseCase.execute(params)
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({
                getConversationData()
            }, {
                if ((it as? HeroException)?.error == HeroError.AssociateAlreadyInConversation) {
                    getConversationData()
                } else {
                    Timber.e(it, "Unable to add particpant for id: $conversationId")
                    view?.showGetConversationError()
                }
            })
            .run { disposeOnDestroy(this) }
    }

    override fun onLifecycleStart() {
        super.onLifecycleStart()
        trackingRepository.setConversationType("blackbook")
    }

    fun waitingOptIn() {
        this.waitingOptIn = true
        view?.disableChat()
    }

    fun fromDeepLink() {
        this.fromDeepLink = true
        view?.enableChat()
    }

    /**
     * Does nothing if conversationId is null. Otherwise it pairs the conversation data with the
     * signed-in user fetched on IO, and only continues when both succeed; a failure in either one
     * shows the conversation error.
     */
    fun getConversationData() {
        conversationId?.let { conversationId ->
            val getConversationUseCaseParams = GetConversationUseCase.Params(conversationId)
            view?.showProgress()
            val conversationFlowable = getConversationDataUseCase.execute(
                GetConversationDataUseCase.Params(getConversationUseCaseParams.conversationId)
            )
            val userFlowable = Single.fromCallable { userRepository.fetchUser() }
            conversationFlowable.zipWith(userFlowable) { t1: GetConversationDataUseCase.Result, t2: User ->
                Pair(t1, t2)
            }.subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({ (conversationData, agent) ->
                    this.conversationData = conversationData

                    // Hands the loaded conversation to the live chat repository before the view is
                    // initialized.
                    liveChatRepository.setConversation(conversationData.heroConversation)

                    // contact!! assumes the contact load has finished, which holds when this is
                    // reached through addUser from getContact's success path.
                    view?.initializeAtlas(
                        conversationData.heroConversation,
                        conversationData.twilioConversation,
                        agent,
                        contact!!,
                        messageIndex
                    )

                    view?.twilioConversationUpdated(conversationData.twilioConversation)

                    // Starts the opt-in stream keyed by the Twilio conversation id. It also
                    // records that id for the resubscribe on resume and for sendEmail.
                    getOptInstate(conversationData.twilioConversation.conversationId())

                    checkReminderTooltip()
                }, {
                    Timber.e(it, "Unable to get conversation data for id: $conversationId")
                    view?.showGetConversationError()
                })
                .run { addToDisposables(this) }
        }
    }

    /**
     * Each call overwrites the stored id and adds a new subscription that is disposed on pause.
     */
    private fun getOptInstate(twilioConversationId: String) {
        this.twilioConversationId = twilioConversationId
        contactOptInStateChanges.execute(ContactOptInStateChanges.Params(twilioConversationId))
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({
                updateOptInState(it)
            }, { Timber.e(it) })
            .run { disposeOnPause(this) }
    }

    private fun checkReminderTooltip() {
        Single.fromCallable {
            uxEventsRepository.displayReminderTooltip()
        }.subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({
                if (it) {
                    view?.showSetReminderTooltip()
                }
            }, { Timber.e(it) })
            .run { addToDisposables(this) }
    }

    fun onMenuClicked() {
        view?.showContactsMenu()
    }

    /**
     * Needs only contactId. The name and channel are passed as null if the contact has not loaded
     * yet.
     */
    fun contactClicked() {
        contactId?.let {
            view?.showContactProfile(it, contact?.firstName, contact?.lastName, contact?.deliveryChannelType)
        }
    }

    fun shopperEventAdded() {

        view?.showShopperEventBadge()
    }

    /**
     * Disposed on pause and restarted by every onLifecycleResume. It shares setContactState with
     * the one-shot initial state load.
     */
    private fun listenToChatStateChanges(contactId: String) {
        val params = ContactChatStateChanges.Params(contactId)
        contactChatStateChanges.execute(params)
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .doOnSubscribe { Timber.v("listening to chat state changes") }
            .subscribe({
                setContactState(it)
            }, { Timber.e(it) })
            .run { disposeOnPause(this) }
    }

    /**
     * Away mode overrides every opt-in display. Otherwise the state picks the view. For example,
     * an active SMS contact gets showStateActive plus enableChat, while an active EMAIL contact
     * gets showStateActiveEmail and chat is not enabled here.
     */
    private fun updateOptInState(optInState: OptInState) {
        Timber.v("WhatsApp updating opt in state ${optInState.name}")
        outOfOfficeChecker.isOutOfOffice()
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({ outOfOffice ->
                if (outOfOffice) {
                    view?.showAssociateInAwayMode()
                } else {
                    when (optInState) {
                        OptInState.WhatsappWaitingForResponse -> {
                            view?.showStateWhatsAppWaitingForResponse(contact!!.firstName)
                        }
                        OptInState.WhatsappInactive -> {
                            view?.showStateWhatsAppInactive(contact!!.firstName)
                        }
                        OptInState.WaitingToOptIn -> {
                            if (contact!!.deliveryChannelType == Contact.DeliveryChannelType.EMAIL) {
                                view?.showStateWaitingToOptInEmail(contact!!.firstName)
                            } else {
                                view?.showStateWaitingToOptIn(contact!!.firstName)
                            }
                        }
                        else -> {
                            if (contact!!.deliveryChannelType == Contact.DeliveryChannelType.EMAIL) {
                                view?.showStateActiveEmail()
                            } else {
                                view?.showStateActive()
                                view?.enableChat()
                            }
                        }
                    }
                }
                // Runs even in away mode, after the state has been shown, so the first update with
                // no target message scrolls down once.
                if (messageIndex == -1L && !scrolled) {
                    scrolled = true
                    view?.scrollToBottom()
                }
            }, { Timber.e(it) }).run {
                disposeOnPause(this)
            }
    }

    /**
     * Every listed state except Default disables chat; Default re-enables it and clears
     * waitingOptIn. States not listed fall into the else branch and leave the view unchanged.
     */
    private fun setContactState(state: ContactState) {
        when (state) {
            ContactState.InviteNotAccepted -> {
                waitingOptIn = true
                view?.disableChat()
            }
            ContactState.SpamWarning -> {
                view?.disableChat()
                trackingRepository.trackContactRepeatMessageNotification()
                view?.showSpamWarning()
            }
            is ContactState.OptedOut -> {
                view?.disableChat()
                showOptedOutState(state.name)
            }
            is ContactState.LimitWarning -> {
                view?.disableChat()
                trackingRepository.trackContactMessage50LeftNotification()
                // Unlike LimitReached, this warning and its tracking event repeat on every
                // emission.
                view?.showLimitWarning(state.quotaLimit, state.remainingQuota)
            }
            is ContactState.LimitReached -> {
                view?.disableChat()
                showQuotaLimitReached(state.dailyQuota)
            }
            is ContactState.Default -> {
                waitingOptIn = false
                view?.enableChat()
            }
            else -> {}
        }
    }

    private fun showOptedOutState(name: String) {
        view?.showOptedOut(name)
        view?.disableChat()
    }

    /**
     * Chat is disabled on every call, but the dialog and its tracking event are guarded by
     * limitDialogShown.
     */
    private fun showQuotaLimitReached(dailyQuota: Int) {
        view?.disableChat()
        if (!limitDialogShown) {
            trackingRepository.trackContactMessageQuotaReachedNotification()
            view?.showLimitReached(dailyQuota)
            limitDialogShown = true
        }
    }

    /**
     * Does nothing until the contact has loaded.
     */
    fun onRemindersClicked() {
        contact?.apply {
            view?.showReminders(id, name)
        }
    }

    fun trackSetNewReminderTooltipDisplayed() {
        trackingRepository.trackSetNewReminderDisplayed()
    }

    fun trackSetNewReminderTooltipDismiss() {
        trackingRepository.trackSetNewReminderDismissed()
    }

    fun selectMessageTemplate() {
        contact?.let {
            view?.showMessageTemplates(it.id, it.firstName)
        }
    }

    /**
     * With a stored draft, it records the exit-prompt event (only if the contact has loaded) and
     * asks the user first. With no draft, it dismisses at once.
     */
    fun checkForDraft() {
        if (emailDraftRepository.hasDraft()) {
            contact?.let {
                trackingRepository.trackContactEmailSureYouWantToExit(it.id)
            }
            view?.showDraftPrompt()
        } else {
            view?.dismiss()
        }
    }

    fun clearDraftAndDismiss() {
        emailDraftRepository.flush()
        view?.dismiss()
    }

    /**
     * Needs both the contact and the Twilio conversation id, so nothing happens before the
     * conversation load has started the opt-in stream.
     */
    fun sendEmail() {
        safeLet(
            contact,
            twilioConversationId
        ) { contact, twilioConversationId ->
            trackingRepository.trackContactEmailPressCompose(contact.id)

            view?.showEmailComposer(contact, twilioConversationId)
        }
    }

    /**
     * A total above zero shows the count, for example 3 shows 3 unread. Zero or less shows the
     * empty state. The stream lasts until destroy.
     */
    private fun observeUnreadCount() {
        totalUnreadCountChanges.execute(null)
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({
                if (it.total > 0) {
                    view?.showUnreadMessages(it.total)
                } else {
                    view?.showNoUnreadMessages()
                }
            }, { Timber.e(it) })
            .run { disposeOnDestroy(this) }
    }

    /**
     * Every call from the presenter goes through view?., so it is skipped when no view is set.
     */
    interface View : BaseView, LifecycleOwner {

        fun setContactInitials(firstName: String, lastName: String?)

        fun disableChat()

        fun enableChat()

        /**
         * Receives both conversation models, the signed-in user as agent, the loaded contact, and
         * messageIndex, where -1 means no target message.
         */
        fun initializeAtlas(
            conversation: Conversation,
            twilioConversation: TwilioConversationAdapter,
            agent: User,
            contact: Contact,
            messageIndex: Long
        )

        fun showContactProfile(
            contactId: String,
            firstName: String?,
            lastName: String?,
            deliveryChannelType: Contact.DeliveryChannelType?
        )

        fun showContactsMenu()

        fun showShopperEventBadge()

        fun openShopperEvents()

        fun scrollToBottom()

        fun showNewReminder()

        fun showSetReminderTooltip()

        fun showStateWhatsAppInactive(name: String)

        fun showStateWhatsAppWaitingForResponse(name: String)

        fun showStateWaitingToOptIn(name: String)

        fun showStateWaitingToOptInEmail(name: String)

        fun showStateActive()

        fun showStateActiveEmail()

        fun showLimitWarning(quotaLimit: Int, quotaRemaining: Int)

        fun showLimitReached(dailyQuota: Int)

        fun showOptedOut(name: String)

        fun showSpamWarning()

        fun showAssociateInAwayMode()

        fun showProgress()

        fun hideProgress()

        fun showDeliveryChannelEmail()

        fun showDeliveryChannelSMS()

        fun showDeliveryChannelWhatsApp()

        fun twilioConversationUpdated(twilioConversation: TwilioConversationAdapter)

        fun showGetConversationError()

        fun showReminders(contactId: String, name: String)

        fun showMessageTemplates(contactId: String, name: String)

        fun dismiss()

        fun showDraftPrompt()

        fun showEmailComposer(contact: Contact, conversationId: String)

        fun showUnreadMessages(total: Int)

        fun showNoUnreadMessages()

    }
}
