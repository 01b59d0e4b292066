/*
 * Builds a live stream of chat-screen state for one hero conversation. It loads the conversation
 * once, then listens to Twilio conversation changes and to two socket streams for the shopper's
 * last-online time and name. Each source callback overwrites local vars captured by the defer
 * block, then pushes a StateChange tag into a subject. That subject is seeded with InitialState
 * and mapped to a fresh State snapshot read from those vars. Sources are subscribed when the
 * Flowable is subscribed and disposed in doFinally.
 */
package com.selvivo.hero.domain.interactor.twilio

import com.selvivo.hero.domain.feature.chat.TwilioConversationAdapter
import com.selvivo.hero.domain.feature.device.GeoLocationLookupProvider
import com.selvivo.hero.domain.feature.remote.HeroApi
import com.selvivo.hero.domain.feature.remote.socket.SocketApi
import com.selvivo.hero.domain.feature.twilio.TwilioManager
import com.selvivo.hero.domain.interactor.FlowableUseCase
import com.selvivo.hero.entities.conversations.Conversation
import com.selvivo.hero.entities.transfer.TransferRequest
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.PublishSubject
import java.util.Date
import javax.inject.Inject

class LiveChatStateChanges @Inject constructor(
    private val heroApi: HeroApi,
    private val twilioManager: TwilioManager,
    private val locationProvider: GeoLocationLookupProvider,
    private val socketApi: SocketApi
) : FlowableUseCase<LiveChatStateChanges.Params>() {

    /**
     * Carried in State.change so a consumer can tell which source produced a snapshot;
     * InitialState is the seed emitted by startWith before any source event.
     */
    enum class StateChange {
        InitialState,
        TwilioConversationChange,
        HeroConversationChange,
        GetNotifiedEnabled
    }

    /**
     * Built anew in map for every tag; being a data class, it compares field by field, which is
     * what distinctUntilChanged at the end relies on.
     */
    data class State(
        val twilioConversation: TwilioConversationAdapter,
        val heroConversation: Conversation,
        val userLastOnline: Date?,
        val onAnotherTab: Boolean,
        val userLeft: Boolean,
        val blackbookOptedOut: Boolean,
        val stayInTouchTooltip: Boolean,
        val blackBookInvitePending: Boolean,
        val blackBookInviteAccepted: Boolean,
        val startLiveVideoCallTooltip: Boolean,
        val conversationAutoEnded: Boolean,
        val liveStreamingSupported: Boolean,
        var videoCallInProgress: Boolean,
        val location: String?,
        val transferRequest: TransferRequest?,
        val inGetNotifiedState: Boolean,
        val change: StateChange,
        val delayedBusinessDialogRead: List<String>,
        val conversationStarterName: String
    )

    /**
     * The id is resolved through heroApi.conversation when the returned Flowable is subscribed.
     */
    data class Params(val heroConversationId: String)

    /**
     * Because of defer, the loading and the source subscriptions run per subscriber at
     * subscription time, so each subscriber gets its own subject, vars and source subscriptions.
     */
    override fun execute(params: Params): Flowable<State> = Flowable.defer {

        /**
         * Carries only tags, never data; with no replay, tags emitted before downstream subscribes
         * are lost, but the vars they set are still read by the first snapshot.
         */
        val changeFlowable = PublishSubject.create<StateChange>()

        /**
         * Loaded once; every State holds this same object, and only the shopper's last-online time
         * and name are refreshed afterwards.
         */
        val heroConversation = heroApi.conversation(params.heroConversationId)

        /**
         * Thrown inside defer, so the failure reaches the subscriber as onError rather than
         * escaping from execute.
         */
        check(heroConversation.twilioConversationId != null) {
            "Conversation must have twilioConversationId"
        }

        // The vars below hold the latest values and are updated by the change streams
        var existingTwilioConversation =
            twilioManager.getConversation(heroConversation.twilioConversationId!!)

        /**
         * Like the Twilio-derived vars below, this is seeded here and overwritten in the
         * conversationChanges handler.
         */
        var videoCallInProgress =
            existingTwilioConversation.videoCallInProgress()

        /**
         * Stored inverted from customerFocused, both here and in the change handler.
         */
        var onAnotherTab =
            !existingTwilioConversation.customerFocused()

        var userLeft =
            existingTwilioConversation.userLeft()

        var blackBookOptedOut =
            existingTwilioConversation.blackBookOptedOut()

        var stayInTouchTooltip =
            existingTwilioConversation.stayInTouchTooltip()

        var conversationAutoEnded =
            existingTwilioConversation.conversationAutoEnded()

        /**
         * Changed later only by the last-online socket stream.
         */
        var userLastOnline = heroConversation.conversationStarter.lastOnlineTime

        val location = heroConversation.conversationStarter.location?.let { location ->
            locationProvider.nameForLocation(location)
        }

        /**
         * Kept only if the transfer is open and its outcome is Pending; an absent, closed or
         * resolved transfer gives null.
         */
        val activeTransfer = heroApi.transferForConversation(heroConversation.id)?.run {
            if (open && outcome == TransferRequest.Outcome.Pending) this else null
        }

        /**
         * Like location, activeTransfer and delayedBusinessDialogRead, this is read once and stays
         * fixed for the subscription.
         */
        val inGetNotifiedState = heroConversation.inGetNotifiedState

        var blackBookInviteAccepted = existingTwilioConversation.blackBookInviteAccepted()

        var blackBookInvitePending = existingTwilioConversation.blackBookInvitePending()

        var liveStreamingSupported = existingTwilioConversation.liveStreamingSupported()

        var startLiveVideoCallTooltip = existingTwilioConversation.startLiveVideoCallTooltip()

        /**
         * Unlike its neighbours this is a val, so Twilio changes never refresh it.
         */
        val delayedBusinessDialogRead = existingTwilioConversation.delayedBusinessDialogRead()

        /**
         * Replaced later by the shopper-name socket stream.
         */
        var conversationStarterName = heroConversation.conversationStarter.firstName

        /**
         * The filter reads existingTwilioConversation at each event; replacements carry the same
         * id, so only this conversation's events pass.
         */
        val twilioDisposable = twilioManager
            .conversationChanges()
            .filter { conversation -> conversation.conversationId() == existingTwilioConversation.conversationId() }
            .subscribe({ conversation ->
                existingTwilioConversation = conversation
                // This mirrors the initial seeding above, so a field added to State must be set in
                // both places or it keeps its first value.
                onAnotherTab = !conversation.customerFocused()
                userLeft = conversation.userLeft()
                blackBookOptedOut = conversation.blackBookOptedOut()
                stayInTouchTooltip = conversation.stayInTouchTooltip()
                blackBookInviteAccepted = conversation.blackBookInviteAccepted()
                blackBookInvitePending = conversation.blackBookInvitePending()
                conversationAutoEnded = conversation.conversationAutoEnded()
                liveStreamingSupported = conversation.liveStreamingSupported()
                videoCallInProgress = conversation.videoCallInProgress()
                startLiveVideoCallTooltip = conversation.startLiveVideoCallTooltip()
                // Emitted only after every var is updated, so the snapshot built for this tag sees
                // one consistent set of values.
                changeFlowable.onNext(StateChange.TwilioConversationChange)
            }, { error -> changeFlowable.onError(error) })

        val socketDisposable =
            socketApi.shopperLastOnlineTimestampChanges(heroConversation.conversationStarter.id)
                .subscribe(
                    { lastOnline ->
                        userLastOnline = lastOnline
                        // Both socket streams send HeroConversationChange, so a consumer cannot
                        // tell a name change from a last-online change by the tag.
                        changeFlowable.onNext(StateChange.HeroConversationChange)
                    },
                    { error -> changeFlowable.onError(error) }
                )

        val shopperNameSocketDisposable =
            socketApi.shopperNameChanges(heroConversation.conversationStarter.id)
                .subscribe(
                    { name ->
                        conversationStarterName = name
                        changeFlowable.onNext(StateChange.HeroConversationChange)
                    },
                    { error -> changeFlowable.onError(error) }
                )

        /**
         * LATEST keeps only the newest tag when downstream lags, which loses nothing because map
         * reads the current vars. The map then assembles a State from those vars at emission time,
         * and distinctUntilChanged drops a snapshot equal to the previous one.
         */
        return@defer changeFlowable
            .toFlowable(BackpressureStrategy.LATEST)
            .doFinally {
                // The source subscriptions are released here when the downstream cancels or
                // the stream terminates.
                twilioDisposable.dispose()
                socketDisposable.dispose()
                shopperNameSocketDisposable.dispose()
            }
            .startWith(StateChange.InitialState)
            .map { change ->
                State(
                    existingTwilioConversation,
                    heroConversation,
                    userLastOnline,
                    onAnotherTab,
                    userLeft,
                    blackBookOptedOut,
                    stayInTouchTooltip,
                    blackBookInvitePending,
                    blackBookInviteAccepted,
                    startLiveVideoCallTooltip,
                    conversationAutoEnded,
                    liveStreamingSupported,
                    videoCallInProgress,
                    location,
                    activeTransfer,
                    inGetNotifiedState,
                    change,
                    delayedBusinessDialogRead,
                    conversationStarterName
                )
            }
            .distinctUntilChanged()
    }
}
