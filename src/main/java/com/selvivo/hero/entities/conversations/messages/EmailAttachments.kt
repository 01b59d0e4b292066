/*
 * Groups an email's media, product and invitation attachments, and any of the three lists may be
 * null.
 */
package com.selvivo.hero.entities.conversations.messages

import com.selvivo.hero.entities.contacts.MediaMessageData
import com.selvivo.hero.entities.conversations.response.Invitation
import com.selvivo.hero.entities.merchant.product.ProductMessageData

data class EmailAttachments(
    val medias: List<MediaMessageData>?,
    val products: List<ProductMessageData>?,
    val invites: List<Invitation>?
) {
    /**
     * Null lists count as zero, so 2 medias, null products and 1 invite give 3.
     */
    fun total() = (medias?.size ?: 0) + (products?.size ?: 0) + (invites?.size ?: 0)
}
