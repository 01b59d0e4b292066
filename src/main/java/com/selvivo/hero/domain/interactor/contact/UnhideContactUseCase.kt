/*
 * Asks HeroApi to unhide a contact by its id. The call is deferred inside a Completable, so it
 * runs only on subscription and a thrown error reaches the subscriber.
 */
package com.selvivo.hero.domain.interactor.contact

import com.selvivo.hero.domain.feature.remote.HeroApi
import com.selvivo.hero.domain.interactor.CompletableUseCase
import com.selvivo.hero.entities.contacts.Contact
import io.reactivex.Completable
import javax.inject.Inject

open class UnhideContactUseCase @Inject constructor(
        val heroApi: HeroApi
) : CompletableUseCase<Contact>() {

    override fun execute(params: Contact): Completable =
            Completable.fromCallable { heroApi.unhideContact(params.id) }
}
