package com.selvivo.hero.domain.repositories

import com.selvivo.hero.domain.feature.remote.HeroApi
import com.selvivo.hero.entities.contacts.Contact
import com.selvivo.hero.entities.contacts.ContactState
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The associate's contacts (black book) and the latest quota/spam warning pushed for them.
 */
@Singleton
class ContactsRepository @Inject constructor(private val heroApi: HeroApi) {

    private val warningSubject = BehaviorSubject.create<ContactState>()

    /**
     * Blocking; counts visible contacts, or hidden ones when [hidden] is true.
     */
    fun contactsCount(hidden: Boolean = false): Int = heroApi.contactsCount(hidden)

    fun hiddenContactsCount(): Int = contactsCount(true)

    fun fetchContactById(contactId: String): Contact = heroApi.contact(contactId)

    fun newWarning(contactState: ContactState) {
        warningSubject.onNext(contactState)
    }

    /** The last quota or spam warning pushed to the associate, then each new one. */
    fun warnings(): Observable<ContactState> = warningSubject
}
