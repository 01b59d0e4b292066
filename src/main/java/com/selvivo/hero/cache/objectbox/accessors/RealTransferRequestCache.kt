/*
 * Records which transfer requests have been read, keyed by request id in an ObjectBox box of
 * TransferRequestModel rows. readRequest writes a row with read set, and isRead looks that row up.
 */
package com.selvivo.hero.cache.objectbox.accessors

import com.selvivo.hero.cache.objectbox.model.TransferRequestModel
import com.selvivo.hero.cache.objectbox.model.TransferRequestModel_
import com.selvivo.hero.domain.feature.associate.cache.TransferRequestCache
import io.objectbox.Box
import io.objectbox.BoxStore

class RealTransferRequestCache(boxStore: BoxStore) : TransferRequestCache {

    private val box: Box<TransferRequestModel> = boxStore.boxFor(TransferRequestModel::class.java)

    override fun isRead(requestId: String): Boolean {
        // Returns false when no row matches the id, and also when the first matching row's read is
        // not true.
        return box.query(TransferRequestModel_.id.equal(requestId))
            .build()
            .findFirst()
            ?.read == true
    }

    override fun readRequest(requestId: String) {

        // Removes the first existing row for this id before putting a new one, so a repeated call
        // replaces that row instead of adding another.
        box.query(TransferRequestModel_.id.equal(requestId))
            .build()
            .findFirst()
            ?.let { box.remove(it) }

        val transferRequestModel = TransferRequestModel().apply {
            id = requestId
            read = true
        }
        box.put(transferRequestModel)
    }

    override fun clear() {
        box.removeAll()
    }
}
