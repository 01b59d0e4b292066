/*
 * Keeps the signed-in user in an expiring memory cache and sends profile, store, availability and
 * live-stream changes to HeroApi. Each update calls the API and then drops the cached user, so the
 * next fetchUser loads the changed profile instead of a stale copy.
 */
package com.selvivo.hero.domain.repositories

import com.selvivo.hero.domain.feature.cache.memory.MemoryCache
import com.selvivo.hero.domain.feature.remote.HeroApi
import com.selvivo.hero.entities.associate.Language
import com.selvivo.hero.entities.media.MediaItem
import com.selvivo.hero.entities.merchant.Store
import com.selvivo.hero.entities.user.User
import javax.inject.Inject

class UserRepository @Inject constructor(
    private val heroApi: HeroApi,
    private val memoryCache: MemoryCache
) {
    fun fetchUser(): User {
        // Returns the cached user if present; otherwise it loads the user and stores it before
        // returning.
        return memoryCache[KEY_USER] ?: heroApi.myUser().apply {
            memoryCache.putExpiring(KEY_USER, this)
        }
    }

    fun fetchFreshUser(): User {
        // Skips the cache lookup, always calls the API and overwrites the cached user.
        return heroApi.myUser().apply {
            memoryCache.putExpiring(KEY_USER, this)
        }
    }

    fun updateUser(newUser: User) {
        // If the API call throws, flushCache is skipped and the previous cached user stays.
        heroApi.editProfile(newUser)
        flushCache()
    }

    fun updateName(firstName: String, lastName: String) {
        heroApi.updateName(firstName, lastName)
        flushCache()
    }

    fun updateEmployeeId(employeeId: String) {
        heroApi.updateEmployeeId(employeeId)
        flushCache()
    }

    fun updateLanguages(languages: List<Language>) {
        heroApi.updateSpokenLanguages(languages)
        flushCache()
    }

    fun updateProfilePicture(mediaItem: MediaItem) {
        heroApi.updateProfilePicture(mediaItem)
        flushCache()
    }

    fun updateAvailability(available: Boolean) {
        heroApi.changeUserAvailability(available)
        flushCache()
    }

    fun updateStore(store: Store) {
        heroApi.updateStore(store)
        flushCache()
    }

    fun setShiftOver() {
        // Goes through updateAvailability, so it also flushes the cached user.
        updateAvailability(false)
    }

    fun updateLiveStreamStatusAllowIncoming(allowIncoming: Boolean) {
        heroApi.updateAllowIncoming(allowIncoming)
        flushCache()
    }

    fun updateLiveStreamStatusAllowIncomingTransient(allowIncomingTransient: Boolean) {
        heroApi.updateAllowIncomingTransient(allowIncomingTransient)
        flushCache()
    }

    fun flushCache() {
        memoryCache.remove(KEY_USER)
    }

    companion object {
        const val KEY_USER = "KEY_USER"
    }
}
