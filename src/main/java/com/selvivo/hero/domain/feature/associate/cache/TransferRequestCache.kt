/*
 * Tracks which transfer requests were read, keyed by request id.
 */
package com.selvivo.hero.domain.feature.associate.cache


interface TransferRequestCache {
    fun isRead(requestId: String): Boolean
    fun readRequest(requestId: String)
    fun clear()
}
