/*
 * ObjectBox entity for a reminder tied to a contact, with its date, title and repeat rule. The
 * repeat rule is saved as a string through the nested converter. The converter uses the private
 * companion constants in both directions, so those strings are the stored form.
 */
package com.selvivo.hero.cache.objectbox.model

import com.selvivo.hero.entities.contacts.Reminder
import io.objectbox.annotation.Convert
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Index
import io.objectbox.converter.PropertyConverter
import java.util.Date

@Entity
data class PendingReminder(
    @Id var id: Long = 0,
    @Index
    val reminderId: String,
    val bbContactId: String,
    val bbContactName: String,
    val reminderDate: Date,
    val title: String,
    @Convert(
        converter = RepeatTypeConverter::class,
        dbType = String::class
    ) val whenToRepeat: Reminder.RepeatType
) {

    /**
     * The when has no else branch, so each new RepeatType value needs its own branch and string
     * constant.
     */
    class RepeatTypeConverter : PropertyConverter<Reminder.RepeatType, String> {
        override fun convertToDatabaseValue(entityProperty: Reminder.RepeatType): String =
            when (entityProperty) {
                Reminder.RepeatType.DO_NOT_REPEAT -> DO_NOT_REPEAT
                Reminder.RepeatType.EVERY_DAY -> EVERY_DAY
                Reminder.RepeatType.EVERY_WEEK -> EVERY_WEEK
                Reminder.RepeatType.EVERY_MONTH -> EVERY_MONTH
                Reminder.RepeatType.EVERY_YEAR -> EVERY_YEAR
            }

        /**
         * A null or unknown stored string reads back as DO_NOT_REPEAT, so such a row loads as
         * non-repeating instead of failing.
         */
        override fun convertToEntityProperty(databaseValue: String?): Reminder.RepeatType =
            when (databaseValue) {
                DO_NOT_REPEAT -> Reminder.RepeatType.DO_NOT_REPEAT
                EVERY_DAY -> Reminder.RepeatType.EVERY_DAY
                EVERY_WEEK -> Reminder.RepeatType.EVERY_WEEK
                EVERY_MONTH -> Reminder.RepeatType.EVERY_MONTH
                EVERY_YEAR -> Reminder.RepeatType.EVERY_YEAR
                else -> Reminder.RepeatType.DO_NOT_REPEAT
            }
    }

    /**
     * Editing any of these strings changes what is written; rows saved with the old string would
     * then read back as DO_NOT_REPEAT.
     */
    private companion object {
        const val DO_NOT_REPEAT = "do-not-repeat"
        const val EVERY_DAY = "every-day"
        const val EVERY_WEEK = "every-week"
        const val EVERY_MONTH = "every-month"
        const val EVERY_YEAR = "every-year"
    }
}
