/*
 * Wraps the contact endpoints of ContactService: loading a profile, adding, editing and deleting
 * notes and reminders, and updating personal details. Each method makes one suspend call and turns
 * the Retrofit Response into a Result<ContactProfile>. A 2xx response gives the body as the
 * profile, other status codes give the failure built by parseError, and an IOException becomes a
 * NoNetworkConnection HeroException. Every success returns the contact's profile as read from the
 * response, even for deletes.
 */
package com.selvivo.hero.ui.contact.contactprofile

import com.selvivo.hero.entities.contacts.ContactProfile
import com.selvivo.hero.entities.contacts.Reminder
import com.selvivo.hero.entities.exceptions.HeroError
import com.selvivo.hero.entities.exceptions.HeroException
import com.selvivo.hero.remote.model.contacts.ApiAddNotePayload
import com.selvivo.hero.remote.model.contacts.ApiContactProfileUpdate
import com.selvivo.hero.remote.model.contacts.ApiReminderPayload
import com.selvivo.hero.remote.service.retrofit.ContactService
import com.selvivo.hero.remote.service.retrofit.parseError
import java.io.IOException
import java.util.Date
import javax.inject.Inject

/**
 * Keeps no state apart from the injected service, so calls don't depend on each other and can run
 * in any order or at the same time.
 */
class ContactsProfileRepository @Inject constructor(private val contactService: ContactService) {

    /**
     * Fetches one contact by id, using the same response-to-Result mapping that every other method
     * in this class repeats.
     */
    private suspend fun callProfile(id: String) = try {
        contactService.getContact(id).let {
            // The when's branches have different Result types, so the cast after it is unchecked.
            // Generics are erased at runtime, so the cast never throws, and it gives callers the
            // type Result<ContactProfile>.
            when {
                it.isSuccessful && (Unit as Any) is ContactProfile -> {
                    Result.success(Unit)
                }
                // isSuccessful means an HTTP status from 200 to 299. If such a response has a null
                // body, this cast throws, and the exception is not an IOException, so it reaches
                // the caller instead of becoming a failed Result.
                it.isSuccessful -> Result.success(it.body() as ContactProfile)
                else -> {
                    // A non-2xx status is not thrown. It becomes a failed Result holding whatever
                    // parseError builds from the error response.
                    Result.failure(it.parseError())
                }
            } as Result<ContactProfile>
        }
    } catch (e: IOException) {
        // Only IOException is caught, which Retrofit throws when the request can't reach the
        // server. Any other exception propagates unchanged.
        Result.failure(HeroException(HeroError.NoNetworkConnection))
    }

    /**
     * Public entry point, delegating straight to callProfile.
     */
    suspend fun contactProfile(id: String) = callProfile(id)

    private suspend fun callCreateNote(id: String, content: String) = try {
        // The payload carries only the note text. The contact id goes in the request path.
        val note = ApiAddNotePayload(
                content = content
        )

        // The success body is read as the contact's whole profile rather than as the new note, so
        // the caller gets the refreshed profile in one round trip.
        contactService.createContactNote(id, note).let {
            when {
                it.isSuccessful && (Unit as Any) is ContactProfile -> {
                    Result.success(Unit)
                }
                it.isSuccessful -> Result.success(it.body() as ContactProfile)
                else -> {
                    Result.failure(it.parseError())
                }
            } as Result<ContactProfile>
        }
    } catch (e: IOException) {
        Result.failure(HeroException(HeroError.NoNetworkConnection))
    }

    suspend fun createNote(id: String, content: String) = callCreateNote(id, content)

    private suspend fun callUpdateNote(
            contactId: String,
            noteId: String,
            content: String
    ) = try {
        // Uses the same payload type as note creation. Which note gets replaced is chosen by
        // noteId in the path, not by the body.
        val note = ApiAddNotePayload(
                content = content
        )

        contactService.updateContactNote(contactId, noteId, note).let {
            when {
                it.isSuccessful && (Unit as Any) is ContactProfile -> {
                    Result.success(Unit)
                }
                it.isSuccessful -> Result.success(it.body() as ContactProfile)
                else -> {
                    Result.failure(it.parseError())
                }
            } as Result<ContactProfile>
        }
    } catch (e: IOException) {
        Result.failure(HeroException(HeroError.NoNetworkConnection))
    }

    suspend fun updateNote(
            contactId: String,
            noteId: String,
            content: String
    ) = callUpdateNote(contactId, noteId, content)

    private suspend fun callDeleteNote(contactId: String, noteId: String) = try {
        // A delete still expects a profile in the success body. If the server answers 2xx with an
        // empty body, the cast below throws.
        contactService.deleteContactNote(contactId, noteId).let {
            when {
                it.isSuccessful && (Unit as Any) is ContactProfile -> {
                    Result.success(Unit)
                }
                it.isSuccessful -> Result.success(it.body() as ContactProfile)
                else -> {
                    Result.failure(it.parseError())
                }
            } as Result<ContactProfile>
        }
    } catch (e: IOException) {
        Result.failure(HeroException(HeroError.NoNetworkConnection))
    }

    /**
     * Public entry point, delegating straight to callDeleteNote.
     */
    suspend fun deleteNote(contactId: String, noteId: String) = callDeleteNote(contactId, noteId)

    suspend fun createReminder(
            contactId: String,
            title: String,
            date: Date,
            repeatType: Reminder.RepeatType
    ): Result<ContactProfile> {
        return try {
            // The enum is sent as its type value, not as the enum itself, together with the title
            // and date in the request payload.
            contactService.createReminder(contactId, ApiReminderPayload(title, date, repeatType.type)).let {
                when {
                    it.isSuccessful && (Unit as Any) is ContactProfile -> {
                        Result.success(Unit)
                    }
                    it.isSuccessful -> Result.success(it.body() as ContactProfile)
                    else -> {
                        Result.failure(it.parseError())
                    }
                } as Result<ContactProfile>
            }
        } catch (e: IOException) {
            Result.failure(HeroException(HeroError.NoNetworkConnection))
        }
    }

    suspend fun editReminder(
            contactId: String,
            reminderId: String,
            title: String,
            date: Date,
            repeatType: Reminder.RepeatType
    ): Result<ContactProfile> {
        return try {
            // Same payload as createReminder. reminderId picks the reminder to overwrite.
            contactService.editReminder(contactId, reminderId, ApiReminderPayload(title, date, repeatType.type)).let {
                when {
                    it.isSuccessful && (Unit as Any) is ContactProfile -> {
                        Result.success(Unit)
                    }
                    it.isSuccessful -> Result.success(it.body() as ContactProfile)
                    else -> {
                        Result.failure(it.parseError())
                    }
                } as Result<ContactProfile>
            }
        } catch (e: IOException) {
            Result.failure(HeroException(HeroError.NoNetworkConnection))
        }
    }

    suspend fun deleteReminder(
            contactId: String,
            reminderId: String
    ): Result<ContactProfile> {
        return try {
            // Sends no body. The response is mapped exactly like the other calls, so a 2xx reply
            // must still carry the profile.
            contactService.deleteContactReminder(contactId, reminderId).let {
                when {
                    it.isSuccessful && (Unit as Any) is ContactProfile -> {
                        Result.success(Unit)
                    }
                    it.isSuccessful -> Result.success(it.body() as ContactProfile)
                    else -> {
                        Result.failure(it.parseError())
                    }
                } as Result<ContactProfile>
            }
        } catch (e: IOException) {
            Result.failure(HeroException(HeroError.NoNetworkConnection))
        }
    }

    suspend fun updatePersonalDetails(
            contactId: String,
            firstName: String,
            lastName: String?,
            birthday: Date?
    ): Result<ContactProfile> {
        return try {
            // Unlike the other calls, the payload comes first and the contact id second. lastName
            // and birthday may be null and are passed into the payload as given.
            contactService.updateContact(
                    ApiContactProfileUpdate(
                            firstName = firstName,
                            lastName = lastName,
                            birthday = birthday
                    ), contactId).let {
                when {
                    it.isSuccessful && (Unit as Any) is ContactProfile -> {
                        Result.success(Unit)
                    }
                    it.isSuccessful -> Result.success(it.body() as ContactProfile)
                    else -> {
                        Result.failure(it.parseError())
                    }
                } as Result<ContactProfile>
            }
        } catch (e: IOException) {
            Result.failure(HeroException(HeroError.NoNetworkConnection))
        }
    }
}
