/*
 * Declares the suspending Retrofit calls behind the contact list: paged listing and search, their
 * counts, profile edits with notes and reminders, and tag management. Each call returns a retrofit
 * Response, so an HTTP error status comes back as a response the caller must check, while a
 * network failure is thrown. Every profile, note and reminder edit answers with the whole updated
 * ContactProfile, so the caller gets the full profile back after any change.
 */
package com.selvivo.hero.remote.service.retrofit

import com.selvivo.hero.entities.contacts.Contact
import com.selvivo.hero.entities.contacts.ContactProfile
import com.selvivo.hero.entities.contacts.ContactResult
import com.selvivo.hero.entities.contacts.Tag
import com.selvivo.hero.entities.contacts.TagsResult
import com.selvivo.hero.remote.model.contacts.ApiAddNotePayload
import com.selvivo.hero.remote.model.contacts.ApiContactProfileUpdate
import com.selvivo.hero.remote.model.contacts.ApiReminderPayload
import com.selvivo.hero.remote.model.contacts.TagPayload
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HEAD
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Contacts ("black book") API for coroutine callers. Paths and query names are those of
 * HeroService's contact calls, but for the search, whose hits carry where the query matched;
 * bodies are parsed straight into entities. Every filter is nullable
 * and left out of the query when null. The count calls are HEAD requests whose answer is the
 * x-total-count header.
 */
interface ContactService {

    // region - Lists and counts
    @GET("/contacts")
    suspend fun contacts(
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("acquisitionTypes") acquisitionTypes: String?,
        @Query("deliveryChannelType") deliveryChannels: String?,
        @Query("hidden") hidden: Boolean?,
        @Query("includeTags") includeTags: Boolean?,
        @Query("sort") sortMethod: String?,
        @Query("sortOrder") sortDirection: String?,
        @Query("tags") tags: String?
    ): Response<List<Contact>>

    /**
     * Needs the retailerId and the query text q besides the contact filters. Unlike contacts, it
     * sends no includeTags, and its hits are ContactResult instead of Contact.
     */
    @GET("/contacts/search")
    suspend fun search(
        @Query("retailerId") retailerId: String,
        @Query("q") query: String,
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("acquisitionTypes") acquisitionTypes: String?,
        @Query("deliveryChannelType") deliveryChannels: String?,
        @Query("hidden") hidden: Boolean?,
        @Query("sort") sortMethod: String?,
        @Query("sortOrder") sortDirection: String?,
        @Query("tags") tags: String?
    ): Response<List<ContactResult>>

    /**
     * Here hidden is required, so the query always states whether hidden contacts are counted.
     * Only the acquisition and delivery channel filters narrow the count, and Response<Void>
     * carries headers but no body.
     */
    @HEAD("/contacts")
    suspend fun count(
        @Query("hidden") hidden: Boolean,
        @Query("acquisitionTypes") acquisitionTypes: String?,
        @Query("deliveryChannelType") deliveryChannels: String?
    ): Response<Void>

    /**
     * Takes the same filters as contacts but without page and size, so the total matches a list
     * built with those filters. The sort parameters are sent as well, mirroring the list call.
     */
    @HEAD("/contacts")
    suspend fun contactsCount(
        @Query("acquisitionTypes") acquisitionTypes: String?,
        @Query("deliveryChannelType") deliveryChannels: String?,
        @Query("hidden") hidden: Boolean?,
        @Query("includeTags") includeTags: Boolean?,
        @Query("sort") sortMethod: String?,
        @Query("sortOrder") sortDirection: String?,
        @Query("tags") tags: String?
    ): Response<Void>

    /**
     * Counts search hits on /contacts itself, not on /contacts/search. The Kotlin parameter is
     * named search, but it is sent as q next to the retailerId.
     */
    @HEAD("/contacts")
    suspend fun searchCount(
        @Query("retailerId") retailerId: String,
        @Query("q") search: String,
        @Query("acquisitionTypes") acquisitionTypes: String?,
        @Query("deliveryChannelType") deliveryChannels: String?,
        @Query("hidden") hidden: Boolean?,
        @Query("sort") sortMethod: String?,
        @Query("sortOrder") sortDirection: String?,
        @Query("tags") tags: String?
    ): Response<Void>
    // endregion

    // region - Contact profile
    @PUT("/contacts/{contactId}/hide")
    suspend fun hideContact(@Path("contactId") contactId: String): Response<Contact>

    /**
     * Loads one contact's full profile, the same shape that every edit below returns.
     */
    @GET("/contacts/{contactId}")
    suspend fun getContact(@Path("contactId") contactId: String): Response<ContactProfile>

    /**
     * The body comes before the path id here, unlike in the note and reminder calls. Retrofit
     * binds parameters by their annotations, so the order only matters to callers that pass
     * arguments by position.
     */
    @PUT("/contacts/{contactId}")
    suspend fun updateContact(@Body update: ApiContactProfileUpdate, @Path("contactId") contactId: String): Response<ContactProfile>

    /**
     * Creates a note from the payload's content. No separate note object is returned, only the
     * whole updated profile.
     */
    @POST("/contacts/{contactId}/notes")
    suspend fun createContactNote(@Path("contactId") contactId: String, @Body payload: ApiAddNotePayload): Response<ContactProfile>

    /**
     * Replaces the text of the note noteId of the contact contactId. Both ids go into the path,
     * and the body reuses ApiAddNotePayload.
     */
    @PUT("/contacts/{contactId}/notes/{noteId}")
    suspend fun updateContactNote(@Path("contactId") contactId: String, @Path("noteId") noteId: String, @Body payload: ApiAddNotePayload): Response<ContactProfile>

    /**
     * Sends no body and still answers with the updated profile.
     */
    @DELETE("/contacts/{contactId}/notes/{noteId}")
    suspend fun deleteContactNote(@Path("contactId") contactId: String, @Path("noteId") noteId: String): Response<ContactProfile>

    /**
     * Creates a reminder for the contact from ApiReminderPayload and returns the updated profile.
     */
    @POST("/contacts/{contactId}/reminders")
    suspend fun createReminder(@Path("contactId") contactId: String, @Body payload: ApiReminderPayload): Response<ContactProfile>

    /**
     * Edits the reminder reminderId of this contact with a full ApiReminderPayload.
     */
    @PUT("/contacts/{contactId}/reminders/{reminderId}")
    suspend fun editReminder(@Path("contactId") contactId: String, @Path("reminderId") reminderId: String, @Body payload: ApiReminderPayload): Response<ContactProfile>

    /**
     * Deletes one reminder by both ids and answers with the updated profile.
     */
    @DELETE("/contacts/{contactId}/reminders/{reminderId}")
    suspend fun deleteContactReminder(@Path("contactId") contactId: String, @Path("reminderId") reminderId: String): Response<ContactProfile>
    // endregion

    // region - Tags
    @GET("/contacts/tags")
    suspend fun tags(): Response<TagsResult>

    /**
     * Creates a custom tag from its name alone and returns the new Tag, whose id addTag and
     * deleteTag need.
     */
    @POST("/contacts/tags")
    suspend fun createTag(@Body payload: TagPayload): Response<Tag>

    /**
     * Response<Unit> discards any body, so success is read from the status alone.
     */
    @DELETE("/contacts/tags/{tagId}")
    suspend fun deleteTag(@Path("tagId") tagId: String): Response<Unit>

    /**
     * Attaches an existing tag to a contact by both ids; the request has no body.
     */
    @POST("/contacts/{contactId}/tags/{tagId}")
    suspend fun addTag(@Path("contactId") contactId: String, @Path("tagId") tagId: String): Response<Tag>

    /**
     * Detaches the tag from this one contact only; deleteTag is the call that removes the tag
     * itself.
     */
    @DELETE("/contacts/{contactId}/tags/{tagId}")
    suspend fun removeTag(@Path("contactId") contactId: String, @Path("tagId") tagId: String): Response<Unit>
    // endregion
}
