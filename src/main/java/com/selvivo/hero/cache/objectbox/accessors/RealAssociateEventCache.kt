/*
 * Keeps per-event read flags in an ObjectBox box keyed by event id. isEventRead returns false for
 * ids never stored.
 */
package com.selvivo.hero.cache.objectbox.accessors

import com.selvivo.hero.cache.objectbox.model.AssociateEventModel
import com.selvivo.hero.cache.objectbox.model.AssociateEventModel_
import com.selvivo.hero.domain.feature.associate.cache.AssociateEventCache

import io.objectbox.BoxStore

class RealAssociateEventCache(
    boxStore: BoxStore
) : AssociateEventCache {

    private val box = boxStore.boxFor(AssociateEventModel::class.java)

    override fun isEventRead(eventId: String): Boolean {
        return box.query(AssociateEventModel_.id.equal(eventId))
            .build()
            .findFirst()
            ?.read ?: false
    }

    override fun readEvent(eventId: String) {
        val existing = box.query(AssociateEventModel_.id.equal(eventId))
            .build()
            .findFirst()

        // Removing the first match before putting a fresh model keeps one row per id, because the
        // new object has no existing box id.
        if (existing != null) {
            box.remove(existing)
        }

        box.put(AssociateEventModel().apply {
            id = eventId
            read = true
        })
    }
}
