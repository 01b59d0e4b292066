/*
 * ObjectBox entity linking an Int alarm id to a String reminder id, indexed on alarmId.
 */
package com.selvivo.hero.cache.objectbox.model

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Index

@Entity
data class AlarmIdentifier(
    @Id var id: Long = 0,
    @Index
    val alarmId: Int,
    val reminderId: String
)
