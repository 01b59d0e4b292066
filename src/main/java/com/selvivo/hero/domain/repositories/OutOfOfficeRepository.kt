/*
 * Reads and updates the current user's out-of-office settings through a memory cache. A fetch goes
 * to HeroApi only on a cache miss and stores the result with an expiry. An update stores the
 * server's returned value under the same key, so the next fetch can skip the network until the
 * entry expires.
 */
package com.selvivo.hero.domain.repositories

import com.selvivo.hero.domain.feature.cache.memory.MemoryCache
import com.selvivo.hero.domain.feature.remote.HeroApi
import com.selvivo.hero.entities.contacts.OutOfOffice
import javax.inject.Inject

class OutOfOfficeRepository @Inject constructor(
    private val heroApi: HeroApi,
    private val userRepository: UserRepository,
    private val memoryCache: MemoryCache
) {

    fun fetchOutOfOfficeStatus(): OutOfOffice {
        var outOfOffice: OutOfOffice? = memoryCache.get(KEY_OUT_OF_OFFICE, OutOfOffice::class)

        if(outOfOffice == null) {
            // The user is looked up only on a miss, since the API call needs the user's id.
            outOfOffice = heroApi.getOutOfOffice(userId = userRepository.fetchUser().id)
            memoryCache.putExpiring(KEY_OUT_OF_OFFICE, outOfOffice)
        }

        return outOfOffice
    }

    fun updateOutOfOffice(outOfOffice: OutOfOffice): OutOfOffice {
        val userId = userRepository.fetchUser().id

        return with(outOfOffice) {
            heroApi.updateOutOfOffice(userId, enabled, startDate, endDate, autoResponse)
                .also {
                    memoryCache.putExpiring(KEY_OUT_OF_OFFICE, it)
                }
        }
    }

    companion object {
        const val KEY_OUT_OF_OFFICE = "KEY_OUT_OF_OFFICE"
    }
}
