/*
 * Contract for active chat conversations: snapshots, counts and unread totals, plus observable
 * streams of conversation lists, unread counts and conversation and video call pairs.
 */
package com.selvivo.hero.domain.feature.chat

import com.selvivo.hero.entities.conversations.ActiveChatsUnreadCount
import com.selvivo.hero.entities.conversations.Conversation
import com.selvivo.hero.entities.conversations.videocall.VideoCall
import io.reactivex.Flowable
import io.reactivex.Observable

interface ActiveChatsStream {
    fun subscribe()
    fun unsubscribe()
    fun events(): Observable<List<Conversation>>
    /**
     * fromCache defaults to false here, unlike AssociateAvailabilityStream.current, which defaults
     * to true.
     */
    fun activeChats(fromCache: Boolean = false): List<Conversation>
    fun totalActiveChats(): Int
    fun hasActiveChat(): Boolean
    fun unreadStream(): Observable<ActiveChatsUnreadCount>
    fun totalUnread(fromCache: Boolean = false): ActiveChatsUnreadCount
    fun existingEvent(): Pair<Conversation, VideoCall>?
    fun videoCallEvents(): Flowable<Pair<Conversation, VideoCall>>
}
