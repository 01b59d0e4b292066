/*
 * Reads the total and unread contact counts and works out whether out-of-office is in effect now,
 * then sends these with the route and a channel label to the tracking repository. All of this runs
 * inside Completable.fromCallable, so nothing is read or tracked until subscription, and any
 * repository exception becomes an error on the Completable.
 */
package com.selvivo.hero.domain.interactor.contact

import com.selvivo.hero.domain.extensions.isNotNull
import com.selvivo.hero.domain.interactor.CompletableUseCase
import com.selvivo.hero.domain.repositories.ContactsRepository
import com.selvivo.hero.domain.repositories.OutOfOfficeRepository
import com.selvivo.hero.domain.repositories.TrackingRepository
import com.selvivo.hero.entities.contacts.AcquisitionType
import io.reactivex.Completable
import java.util.Date
import javax.inject.Inject

class TrackOpenContactsUseCase @Inject constructor(
        private val contactsRepository: ContactsRepository,
        private val outOfOfficeRepository: OutOfOfficeRepository,
        private val trackingRepository: TrackingRepository
) : CompletableUseCase<TrackOpenContactsUseCase.Params>() {

    override fun execute(params: Params) = Completable.fromCallable {
        // The two counts come from the same call and differ only in the boolean flag.
        val total = contactsRepository.contactsCount(false)
        val unread = contactsRepository.contactsCount(true)
        val outOfOffice = outOfOffice()

        trackingRepository.trackOpenContacts(
                params.route,
                when (params.acquisitionType) {
                    // Only LiveChat maps to "Online"; every other acquisition type is reported as
                    // "In Store".
                    AcquisitionType.LiveChat -> "Online"
                    else -> "In Store"
                },
                total,
                unread,
                outOfOffice
        )
    }

    /**
     * Disabled status always wins. When both dates are set, the enabled flag must also fall inside
     * the window. For example, enabled with a start of yesterday and an end of tomorrow gives
     * true, and an end of yesterday gives false.
     */
    private fun outOfOffice(): Boolean {
        val status = outOfOfficeRepository.fetchOutOfOfficeStatus()
        if (status.disabled) return false

        return if (status.startDate.isNotNull() && status.endDate.isNotNull()) {
            val now = Date()

            // Date.after is strict, so at exactly the start instant this is false.
            val afterStart = now.after(status.startDate!!)
            val afterEnd = status.endDate == null || now.before(status.endDate!!)

            status.enabled && afterStart && afterEnd
        } else {
            // With either date missing, the enabled flag alone decides.
            status.enabled
        }
    }

    data class Params(
            val route: String,
            val acquisitionType: AcquisitionType
    )

}
