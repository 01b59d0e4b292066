package com.selvivo.hero.device

import com.selvivo.hero.domain.feature.chat.ActiveChatsStream
import com.selvivo.hero.domain.feature.remote.HeroApi
import com.selvivo.hero.domain.feature.remote.socket.SocketApi
import com.selvivo.hero.domain.repositories.UserRepository
import com.selvivo.hero.entities.conversations.ActiveChatsUnreadCount
import com.selvivo.hero.entities.conversations.Conversation
import com.selvivo.hero.entities.conversations.videocall.VideoCall
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

/**
 * The associate's active chats: loaded from the API, then kept current from the socket's
 * conversation changes while subscribed. Ended conversations, and those now another associate's,
 * leave the list. Video calls of the active chats are followed too.
 */
class RealActiveChatsStream(
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler,
    private val socketApi: SocketApi,
    private val heroApi: HeroApi,
    private val userRepository: UserRepository
) : ActiveChatsStream {

    // region - State

    private val chatsSubject = BehaviorSubject.create<List<Conversation>>()

    private val videoCallSubject = PublishSubject.create<Pair<Conversation, VideoCall>>()

    private var lastVideoCallEvent: Pair<Conversation, VideoCall>? = null

    private var streamDisposable = CompositeDisposable()

    private var videoCallDisposable = CompositeDisposable()

    // endregion

    // region - ActiveChatsStream

    override fun subscribe() {
        streamDisposable.dispose()
        streamDisposable = CompositeDisposable()

        Observable.fromCallable { activeChats(fromCache = false) }
            .flatMap { socketApi.activeConversations(userRepository.fetchUser().id) }
            .observeOn(ioScheduler)
            .map { changed -> updated(chatsSubject.value.orEmpty(), changed.apply { unreadCount = heroApi.unreadCount(listOf(id))[id] ?: 0 }) }
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({ publish(it) }, { Timber.e(it) })
            .addTo(streamDisposable)
    }

    override fun unsubscribe() {
        streamDisposable.dispose()
        videoCallDisposable.dispose()
    }

    override fun events(): Observable<List<Conversation>> = chatsSubject.hide()

    /**
     * From the API unless fromCache is set and a list was already loaded; each conversation gets
     * its unread count.
     */
    override fun activeChats(fromCache: Boolean): List<Conversation> {
        chatsSubject.value?.takeIf { fromCache }?.let { return it }
        val conversations = heroApi.activeConversations()
        val unread = heroApi.unreadCount(conversations.map { it.id })
        conversations.forEach { it.unreadCount = unread[it.id] ?: 0 }
        return conversations.also { publish(it) }
    }

    override fun totalActiveChats(): Int = activeChats(fromCache = true).size

    override fun hasActiveChat(): Boolean = totalActiveChats() > 0

    override fun unreadStream(): Observable<ActiveChatsUnreadCount> = events().map(::unreadCount)

    override fun totalUnread(fromCache: Boolean): ActiveChatsUnreadCount = unreadCount(activeChats(fromCache))

    override fun existingEvent(): Pair<Conversation, VideoCall>? = lastVideoCallEvent

    override fun videoCallEvents(): Flowable<Pair<Conversation, VideoCall>> =
        videoCallSubject.toFlowable(BackpressureStrategy.LATEST)

    // endregion

    // region - Helpers

    private fun updated(chats: List<Conversation>, changed: Conversation): List<Conversation> {
        val others = chats.filter { it.id != changed.id }
        return if (changed.ended || changed.currentAgent?.id != userRepository.fetchUser().id) others else others + changed
    }

    private fun unreadCount(chats: List<Conversation>) = ActiveChatsUnreadCount(chats.sumOf { it.unreadCount }, chats)

    /**
     * Publishes the list and follows the video calls of exactly these conversations.
     */
    private fun publish(chats: List<Conversation>) {
        chatsSubject.onNext(chats)
        videoCallDisposable.dispose()
        videoCallDisposable = CompositeDisposable()
        if (chats.isEmpty()) return
        socketApi.videoCall(chats.map { it.id })
            .subscribe({ videoCall ->
                chatsSubject.value.orEmpty().firstOrNull { it.twilioConversationId == videoCall.roomName || it.id == videoCall.roomName }
                    ?.let { conversation -> (conversation to videoCall).also { lastVideoCallEvent = it; videoCallSubject.onNext(it) } }
            }, { Timber.e(it) })
            .addTo(videoCallDisposable)
    }

    // endregion
}
