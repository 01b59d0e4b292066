/*
 * Remembers which associate events were read, keyed by event id.
 */
package com.selvivo.hero.domain.feature.associate.cache


interface AssociateEventCache {
    fun isEventRead(eventId: String): Boolean
    fun readEvent(eventId: String)
}
