/*
 * ObjectBox entity storing one archive search query and when it was made.
 */
package com.selvivo.hero.cache.objectbox.model

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import java.util.Date

@Entity
class RecentArchiveSearch {

    @Id
    var _id: Long? = 0

    lateinit var query: String
    lateinit var createdAt: Date
}
