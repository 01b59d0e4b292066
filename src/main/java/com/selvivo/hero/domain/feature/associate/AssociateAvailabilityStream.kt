/*
 * Contract for associate availability, read either as a single snapshot or as an observable
 * stream, with explicit subscribe and unsubscribe calls.
 */
package com.selvivo.hero.domain.feature.associate

import com.selvivo.hero.entities.associate.AssociateAvailability
import io.reactivex.Observable

interface AssociateAvailabilityStream {
    /**
     * fromCache defaults to true.
     */
    fun current(fromCache: Boolean = true): AssociateAvailability
    fun events(): Observable<AssociateAvailability>
    fun subscribe()
    fun unsubscribe()
}
