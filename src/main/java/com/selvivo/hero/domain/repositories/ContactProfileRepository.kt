/*
 * Passes a contact id to the server's contact lookup and returns its profile as is, without
 * mapping; exceptions reach the caller.
 */
package com.selvivo.hero.domain.repositories

import com.selvivo.hero.domain.feature.remote.HeroApi
import com.selvivo.hero.entities.contacts.ContactProfile
import javax.inject.Inject

class ContactProfileRepository @Inject constructor(private val heroApi: HeroApi) {

    /**
     * Blocking; always asks the server.
     */
    fun fetchContactProfileFresh(contactId: String): ContactProfile = heroApi.getContact(contactId)
}
