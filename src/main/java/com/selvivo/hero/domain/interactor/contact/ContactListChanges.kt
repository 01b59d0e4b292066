/*
 * Turns the socket's contact change events for the current user into a stream of contact-list
 * snapshots, each paired with the contact that changed. Each subscription first emits the list it
 * was given. Then, for every event, it either updates the matching contact in place or fetches the
 * new one from the API and appends it. The caller's list in Params is mutated and grows for the
 * life of the subscription, while every emitted Result carries a newly built filtered list.
 */
package com.selvivo.hero.domain.interactor.contact

import com.selvivo.hero.domain.feature.errorhandling.HeroLogger
import com.selvivo.hero.domain.feature.remote.HeroApi
import com.selvivo.hero.domain.feature.remote.socket.SocketApi
import com.selvivo.hero.domain.interactor.FlowableUseCase
import com.selvivo.hero.domain.repositories.UserRepository
import com.selvivo.hero.entities.contacts.Contact
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import javax.inject.Inject

open class ContactListChanges @Inject constructor(
        private val socketApi: SocketApi,
        private val heroApi: HeroApi,
        private val userRepository: UserRepository,
        private val heroLogger: HeroLogger) : FlowableUseCase<ContactListChanges.Params>() {

    data class Params(
            val contacts: ArrayList<Contact> = arrayListOf()
    )

    data class Result(
            val contacts: ArrayList<Contact>,
            val update: Contact?
    )

    override fun execute(params: Params): Flowable<Result> {
        /**
         * Deferring means the user is fetched, and the starting snapshot built, anew at each
         * subscription.
         */
        return Flowable.defer {
            val user = userRepository.fetchUser()
            socketApi.contactsChanges(user.id)
                    .toFlowable(BackpressureStrategy.LATEST)
                    .map {
                        heroLogger.v("Contacts change: ${it.name}")
                        var contact = params.contacts.firstOrNull { contact -> contact.id == it.id }
                        val result = if (contact != null) {
                            // The unread count is refetched only when the last message date
                            // changed. A contact without a Twilio conversation id gets 0.
                            if (contact.lastMessageDate != it.lastMessageDate) {
                                contact.unreadCount = if (contact.twilioConversationId != null) getUnreadCount(contact.twilioConversationId!!) else 0
                            }
                            contact.messagePreview = it.messagePreview
                            contact.lastMessageDate = it.lastMessageDate
                            contact.state = it.state
                            Result(withContacts(params.contacts), contact)
                        } else {
                            contact = heroApi.contact(it.id)
                            contact.unreadCount = if (contact.twilioConversationId != null) getUnreadCount(contact.twilioConversationId!!) else 0
                            params.contacts.add(contact)
                            Result(withContacts(params.contacts), contact)
                        }
                        return@map result
                    }.startWith(Result(withContacts(params.contacts), null))
        }
    }

    private fun getUnreadCount(id: String) : Int {
        val callBind: Map<String, Int>
        try {
            callBind = heroApi.unreadCount(listOf(id))
            // A missing key or any exception from the request yields 0, so a failed lookup never
            // breaks the change stream. For example, a reply of {"c1": 3} for id "c1" gives 3.
            return callBind.get(id) ?: 0
        } catch (e: Exception) {
            return 0
        }
    }

    // Keeps contacts that have a conversation, drops duplicate ids and sorts them
    private fun withContacts(contacts: ArrayList<Contact>): ArrayList<Contact> {
        val result = arrayListOf<Contact>()
        val sorted = contacts
                .filter {
                    it.conversationId != null
                }.toList().distinctBy {
                    Pair(it.id, it.id)
                }.sorted()

        result.addAll(sorted)

        return result
    }
}
