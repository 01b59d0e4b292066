/*
 * Holds one in-memory email draft made of text, products, invitations and media. It offers checks
 * for whether anything is drafted and a flush that empties it all.
 */
package com.selvivo.hero.domain.repositories

import com.selvivo.hero.domain.feature.cache.product.ProductSelection
import com.selvivo.hero.entities.conversations.response.Invitation
import com.selvivo.hero.entities.media.MediaAttachment
import com.selvivo.hero.entities.merchant.product.Product

/**
 * This class is used to hold the data for the email drafts
 *
 */

class EmailDraftRepository(
    private val productSelection: ProductSelection
) {

    fun flush() {
        emailText = ""
        textEdited = false
        // The shared product selection is cleared only when this draft held products.
        if (products.isNotEmpty()) {
            productSelection.clearSelection()
            products.clear()
        }
        invites.clear()
        mediaAttachment.clear()
    }

    var textEdited = false

    fun setTextEdited() {
        textEdited = true
    }

    var emailText = ""

    /**
     * Text counts only after setTextEdited, so text that was set but never edited is not a draft.
     * emptyEmail returns the exact negation of this.
     */
    fun hasDraft(): Boolean {
        return (emailText.isNotEmpty() && textEdited) || products.isNotEmpty() || invites.isNotEmpty() || mediaAttachment.isNotEmpty()
    }

    fun emptyEmail(): Boolean {
        return (emailText.isEmpty() || !textEdited) && products.isEmpty() && invites.isEmpty() && mediaAttachment.isEmpty()
    }

    var products = arrayListOf<Product>()
    var invites = arrayListOf<Invitation>()
    var mediaAttachment = arrayListOf<MediaAttachment>()
}
