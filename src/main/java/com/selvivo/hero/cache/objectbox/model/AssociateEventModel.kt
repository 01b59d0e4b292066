package com.selvivo.hero.cache.objectbox.model

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * Marks an associate event as read on this device. id is the server's event id, separate from
 * the ObjectBox key _id.
 */
@Entity
class AssociateEventModel {

    @Id
    var _id: Long? = 0

    @JvmField
    var id: String? = null
    var read: Boolean = false
}
