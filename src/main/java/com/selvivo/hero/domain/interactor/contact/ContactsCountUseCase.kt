/*
 * Counts contacts from the repository on subscription, choosing the hidden count or the regular
 * count from a flag.
 */
package com.selvivo.hero.domain.interactor.contact

import com.selvivo.hero.domain.interactor.SingleUseCase
import com.selvivo.hero.domain.repositories.ContactsRepository
import com.selvivo.hero.entities.contacts.AcquisitionType
import io.reactivex.Single
import javax.inject.Inject

class ContactsCountUseCase @Inject constructor(
        private val contactsRepository: ContactsRepository
) : SingleUseCase<ContactsCountUseCase.Params>() {

    data class Params(
            val hidden: Boolean = false,
            val acquisitionType: AcquisitionType? = null
    )

    data class Result(
            val count: Int
    )

    override fun execute(params: Params): Single<Int> {
        return Single.fromCallable {
            // Only the hidden flag picks the repository method. With the defaults, hidden is false
            // and the regular count is returned.
            if (params.hidden) {
                contactsRepository.hiddenContactsCount()
            } else {
                contactsRepository.contactsCount()

            }
        }
    }
}
