package com.selvivo.hero.presentation.chats.archive

import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.di.qualifier.UI
import com.selvivo.hero.domain.feature.chat.TwilioConversationAdapter
import com.selvivo.hero.domain.interactor.conversations.AddParticipantUseCase
import com.selvivo.hero.domain.interactor.conversations.GetConversationDataUseCase
import com.selvivo.hero.domain.repositories.LiveChatRepository
import com.selvivo.hero.domain.repositories.TrackingRepository
import com.selvivo.hero.domain.repositories.UserRepository
import com.selvivo.hero.entities.conversations.Conversation
import com.selvivo.hero.entities.conversations.ConversationSource
import com.selvivo.hero.entities.exceptions.HeroError
import com.selvivo.hero.entities.exceptions.HeroException
import com.selvivo.hero.entities.user.User
import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import timber.log.Timber
import javax.inject.Inject

/**
 * The presenter for an archived conversation view.
 */
class ArchivedChatPresenter
@Inject constructor(
    @IO private val ioScheduler: Scheduler,
    @UI private val uiScheduler: Scheduler,
    private val addParticipantUseCase: AddParticipantUseCase,
    private val getConversationDataUseCase: GetConversationDataUseCase,
    private val userRepository: UserRepository,
    private val liveChatRepository: LiveChatRepository,
    private val trackingRepository: TrackingRepository
) : BasePresenter<ArchivedChatPresenter.View>() {

    // Empty until setConversationId runs. addUser and getConversation both read this, so
    // setConversationId must be called before either.
    private var conversationId = ""

    // Passed through unchanged to showConversation. It stays -1 until setConversationId supplies a
    // value.
    private var messageIndex = -1L

    override fun onLifecycleStart() {
        super.onLifecycleStart()
        // This runs on every lifecycle start, so the tracking type is reset to "archive" each time
        // the screen returns.
        trackingRepository.setConversationType("archive")
    }

    /**
     * Sets the conversation id, then loads the conversation.
     */
    fun setConversationId(conversationId: String, messageIndex: Long) {
        // Both fields must be assigned before addUser, because addUser and the later
        // getConversation call read them.
        this.conversationId = conversationId
        this.messageIndex = messageIndex
        trackingRepository.setConversationId(conversationId)
        addUser()
    }

    /**
     * Adds the Hero user to the conversation (if they are not a participant already).
     */
    fun addUser() {
        view?.showProgress()

        val params = AddParticipantUseCase.Params(conversationId)
        val disposable = addParticipantUseCase.execute(params)
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({
                getConversation()
            }, {
                // This error means the user is already a participant, so it counts as success and
                // loading continues rather than showing an error.
                if (it is HeroException && it.error == HeroError.AssociateAlreadyInConversation) {
                    getConversation()
                } else {
                    Timber.e(it, "Unable to add particpant for id: $conversationId")
                    view?.showUnableToLoadConversationError()
                }
            })

        // Ties the request to the presenter's lifetime so its callbacks stop once the presenter is
        // destroyed.
        disposeOnDestroy(disposable)
    }

    /**
     * Returns the current conversation for the presenter.
     */
    fun currentConversation() = liveChatRepository.currentConversation()

    /**
     * Fetches the current conversation data using the helper data class from the get conversation
     * use case.
     */
    fun getConversation() {
        val params = GetConversationDataUseCase.Params(conversationId)
        // zipWith emits only when both the conversation data and the user are available. If either
        // fails, the whole load goes to the error branch.
        val disposable = getConversationDataUseCase
            .execute(params)
            .zipWith(
                Single.fromCallable { userRepository.fetchUser() },
                BiFunction { t1: GetConversationDataUseCase.Result, t2: User -> t1 to t2 }
            )
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({
                // The conversation is stored before the view is updated, so currentConversation()
                // already returns it once the view reacts.
                liveChatRepository.setConversation(it.first.heroConversation)
                view?.showConversation(it.first.heroConversation, it.first.twilioConversation, it.second, messageIndex)

                // Only GBM and FBMessenger get a channel-specific call. Every other source gets
                // neither.
                if (it.first.heroConversation.source == ConversationSource.GBM) {
                    this.view?.setGoogleMessagingChat()
                } else if (it.first.heroConversation.source == ConversationSource.FBMessenger) {
                    this.view?.setFacebookMessengerChat()
                }
            }, {
                Timber.e(it, "Unable to get conversation for id: $conversationId")
                view?.showUnableToLoadConversationError()
            })

        disposeOnDestroy(disposable)
    }

    /**
     * Tracks the analytics event for expanding shopper events and expands them in the view.
     */
    fun expandShopperEvents() {
        trackingRepository.trackExpandShoppingHistory()
        view?.expandShopperEvents()
    }

    /**
     * Interface loaded on by the view.
     */
    interface View : BaseView {

        /**
         * Shows a progressbar to signify to the consumer that a request is under way.
         */
        fun showProgress()

        /**
         * Hides the progressbar.
         */
        fun hideProgress()

        /**
         * Notifies the view that it should go back a screen.
         */
        fun dismiss()

        /**
         * Expans the shopper events to a full screen
         */
        fun expandShopperEvents()

        /**
         * Notifies the view that an error has occurred while trying to load the conversation. In which
         * case the view should display an error screen.
         */
        fun showUnableToLoadConversationError()

        /**
         * Notifies the view that the Archival conversation is ready to be displayed.
         *
         * @param conversation   The given conversation adapter for the view to display.
         * @param twilioConversation   The given twilio conversation adapter for the view to display.
         */
        fun showConversation(conversation: Conversation, twilioConversation: TwilioConversationAdapter, agent: User, messageIndex: Long)

        /**
         * Notifies the view that the conversation comes from Google messaging.
         */
        fun setGoogleMessagingChat()

        /**
         * Notifies the view that the conversation comes from Facebook Messenger.
         */
        fun setFacebookMessengerChat()
    }
}
