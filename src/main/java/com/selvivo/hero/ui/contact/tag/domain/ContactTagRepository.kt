/*
 * Wraps each tag call on ContactService in a Result, so callers handle outcomes without catching.
 * Every method takes the same path: make the suspend call, return the body or part of it on a
 * successful response, and pass an unsuccessful one to parseError. An IOException becomes a
 * no-network error. The class keeps no state, so calls may run in any order.
 */
package com.selvivo.hero.ui.contact.tag.domain

import com.selvivo.hero.entities.contacts.ContactProfile
import com.selvivo.hero.entities.contacts.Tag
import com.selvivo.hero.entities.contacts.TagsResult
import com.selvivo.hero.entities.exceptions.HeroError
import com.selvivo.hero.entities.exceptions.HeroException
import com.selvivo.hero.remote.model.contacts.TagPayload
import com.selvivo.hero.remote.service.retrofit.ContactService
import com.selvivo.hero.remote.service.retrofit.parseError
import java.io.IOException
import javax.inject.Inject

class ContactTagRepository @Inject constructor(
  private val contactService: ContactService,
) {

  suspend fun createTag(tagName: String): Result<Tag> = try {
    val response = contactService.createTag(TagPayload(tagName))
    if (response.isSuccessful) {
      // isSuccessful means a 2xx status, and the body is cast directly to Tag.
      Result.success(response.body() as Tag)
    } else {
      Result.failure(parseError(response))
    }
  } catch (e: IOException) {
    Result.failure(HeroException(HeroError.NoNetworkConnection))
  }

  suspend fun addTag(contactId: String, tagId: String): Result<Tag> = try {
    val response = contactService.addTag(contactId, tagId)
    if (response.isSuccessful) {
      Result.success(response.body() as Tag)
    } else {
      Result.failure(parseError(response))
    }
  } catch (e: IOException) {
    Result.failure(HeroException(HeroError.NoNetworkConnection))
  }

  suspend fun removeTag(contactId: String, tagId: String): Result<Unit> = try {
    val response = contactService.removeTag(contactId, tagId)
    if (response.isSuccessful) {
      // Any successful status yields Unit, and the body is never read.
      Result.success(Unit)
    } else {
      Result.failure(parseError(response))
    }
  } catch (e: IOException) {
    Result.failure(HeroException(HeroError.NoNetworkConnection))
  }

  suspend fun getTags(): Result<List<Tag>> = try {
    val response = contactService.tags()
    if (response.isSuccessful) {
      // The tag list arrives wrapped in TagsResult, so only its tags field is returned.
      val result = response.body() as TagsResult
      Result.success(result.tags)
    } else {
      Result.failure(parseError(response))
    }
  } catch (e: IOException) {
    Result.failure(HeroException(HeroError.NoNetworkConnection))
  }

  suspend fun getContactTags(contactId: String): Result<List<Tag>> = try {
    val response = contactService.getContact(contactId)
    if (response.isSuccessful) {
      // A contact's tags come from fetching the whole contact profile and keeping only its tags.
      val result = response.body() as ContactProfile
      Result.success(result.tags)
    } else {
      Result.failure(parseError(response))
    }
  } catch (e: IOException) {
    Result.failure(HeroException(HeroError.NoNetworkConnection))
  }

  suspend fun deleteTag(tagId: String): Result<Unit> = try {
    // Deletes the tag itself, unlike removeTag, which unlinks it from one contact.
    val response = contactService.deleteTag(tagId)
    if (response.isSuccessful) {
      Result.success(Unit)
    } else {
      Result.failure(parseError(response))
    }
  } catch (e: IOException) {
    Result.failure(HeroException(HeroError.NoNetworkConnection))
  }
}
