/*
 * Converts reminders between the app's Reminder entity and the API models, in both directions.
 * Outgoing, a reminder becomes a payload whose repeat type is written as one of five strings.
 * Incoming, those strings are read back into RepeatType, and a repeating reminder's date is
 * replaced by TimeUtil's next valid time. Reminders grouped by contact are flattened into one
 * list, and each reminder carries its contact's id and display name.
 */
package com.selvivo.hero.remote.mapper.contacts

import com.selvivo.hero.domain.feature.time.TimeUtil
import com.selvivo.hero.entities.contacts.Reminder
import com.selvivo.hero.remote.model.contacts.ApiReminder
import com.selvivo.hero.remote.model.contacts.ApiReminderPayload
import com.selvivo.hero.remote.model.contacts.ApiRemindersForContact

class ReminderMapper(
        private val timeUtil: TimeUtil
) {

    /**
     * These five strings are the only repeat values written to or recognised from the API.
     * mapRepeatType and reverseMapRepeatType must stay in step with them.
     */
    private val DO_NOT_REPEAT = "do-not-repeat"
    private val EVERY_DAY = "every-day"
    private val EVERY_WEEK = "every-week"
    private val EVERY_MONTH = "every-month"
    private val EVERY_YEAR = "every-year"

    fun mapPayload(value: Reminder): ApiReminderPayload {
        return value.run {
            ApiReminderPayload(
                    title = title,
                    date = date,
                    repeatReminder = mapRepeatType(whenToRepeat)
            )
        }
    }

    private fun mapRepeatType(repeatType: Reminder.RepeatType): String {
        return when (repeatType) {
            Reminder.RepeatType.DO_NOT_REPEAT -> DO_NOT_REPEAT
            Reminder.RepeatType.EVERY_DAY -> EVERY_DAY
            Reminder.RepeatType.EVERY_WEEK -> EVERY_WEEK
            Reminder.RepeatType.EVERY_MONTH -> EVERY_MONTH
            Reminder.RepeatType.EVERY_YEAR -> EVERY_YEAR
        }
    }

    /**
     * Keeps the order of contacts and of each contact's reminders. A contact with no reminders
     * adds nothing, and an empty input gives an empty list.
     */
    fun mapAllRemindersResponse(value: List<ApiRemindersForContact>): List<Reminder>{
        return value.map { mapRemindersForContact(it) }.flatten()

    }

    private fun mapRemindersForContact(value: ApiRemindersForContact): List<Reminder> {
        return value.reminders.map {
            mapReminder(it, value.id, value.firstName, value.lastName)
        }
    }


    fun mapReminder(reminder: ApiReminder,
                    bbContactId: String,
                    firstName: String,
                    lastName: String?): Reminder {

        // An unknown or null repeat string is read as DO_NOT_REPEAT, so that reminder keeps its
        // API date unchanged.
        val repeatReminderType = reverseMapRepeatType(reminder.repeatReminder)

        return reminder.run {
            Reminder(
                    id = _id,
                    contactId = bbContactId,
                    title = reminder.title,
                    date = when (repeatReminderType){
                        // Only one-off reminders keep the API date. Each repeating type passes the
                        // stored date to the TimeUtil function for its interval and uses that
                        // result.
                        Reminder.RepeatType.DO_NOT_REPEAT -> date
                        Reminder.RepeatType.EVERY_DAY ->    timeUtil.nextValidTimeWithDailyInterval(date)
                        Reminder.RepeatType.EVERY_WEEK ->   timeUtil.nextValidTimeWithWeeklyInterval(date)
                        Reminder.RepeatType.EVERY_MONTH ->  timeUtil.nextValidTimeWithMonthlyInterval(date)
                        Reminder.RepeatType.EVERY_YEAR ->   timeUtil.nextValidTimeWithYearlyInterval(date)
                    },
                    whenToRepeat = repeatReminderType,
                    contactName = mapContactName(firstName, lastName)
            )
        }
    }

    private fun reverseMapRepeatType(repeatType: String?): Reminder.RepeatType {
        return when (repeatType) {
            DO_NOT_REPEAT -> Reminder.RepeatType.DO_NOT_REPEAT
            EVERY_DAY -> Reminder.RepeatType.EVERY_DAY
            EVERY_WEEK -> Reminder.RepeatType.EVERY_WEEK
            EVERY_MONTH -> Reminder.RepeatType.EVERY_MONTH
            EVERY_YEAR -> Reminder.RepeatType.EVERY_YEAR
            else -> Reminder.RepeatType.DO_NOT_REPEAT
        }
    }

    /**
     * A null or empty last name is dropped along with the space: "A" and null gives "A", while "A"
     * and "B" gives "A B".
     */
    private fun mapContactName(firstName: String, lastName: String?): String{

        return if (lastName.isNullOrEmpty()){
            firstName
        }else {
            "$firstName $lastName"
        }
    }

}
