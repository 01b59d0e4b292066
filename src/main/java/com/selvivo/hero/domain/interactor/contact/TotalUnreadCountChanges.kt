package com.selvivo.hero.domain.interactor.contact

import com.selvivo.hero.domain.feature.remote.HeroApi
import com.selvivo.hero.domain.feature.remote.socket.SocketApi
import com.selvivo.hero.domain.interactor.FlowableUseCase
import com.selvivo.hero.domain.repositories.UserRepository
import com.selvivo.hero.entities.contacts.ContactsUnreadCount
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import javax.inject.Inject

/**
 * The number of unread contact messages, now and each time a contact changes.
 */
open class TotalUnreadCountChanges @Inject constructor(
    private val socketApi: SocketApi,
    private val heroApi: HeroApi,
    private val userRepository: UserRepository
) : FlowableUseCase<Void?>() {

    override fun execute(params: Void?): Flowable<ContactsUnreadCount> = Flowable.defer {
        socketApi.contactsChanges(userRepository.fetchUser().id)
            .map { total() }
            .startWith(total())
            .toFlowable(BackpressureStrategy.LATEST)
    }

    /**
     * Blocking; sums the unread messages of the contacts (first page, latest first) that have a
     * conversation.
     */
    private fun total(): ContactsUnreadCount {
        val ids = heroApi.contacts().response.mapNotNull { it.twilioConversationId }
        val total = if (ids.isEmpty()) 0 else heroApi.unreadCount(ids).values.sum()
        return ContactsUnreadCount(total)
    }
}
