/*
 * Stores a transfer request's string id and whether it was read.
 */
package com.selvivo.hero.cache.objectbox.model

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
class TransferRequestModel {

    @Id
    var _id: Long? = 0

    lateinit var id: String
    var read: Boolean = false
}
