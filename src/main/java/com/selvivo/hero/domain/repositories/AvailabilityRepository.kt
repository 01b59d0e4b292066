/*
 * Answers whether the current user's store is open. It checks a memory cache entry tied to the
 * store ID before calling the API. It also relays store states and a user-deactivated flag to
 * subscribers. Store states are debounced, while the flag starts false and clear() sets it back to
 * false.
 */
package com.selvivo.hero.domain.repositories

import com.selvivo.hero.domain.common.Clearable
import com.selvivo.hero.domain.feature.cache.memory.MemoryCache
import com.selvivo.hero.domain.feature.errorhandling.HeroLogger
import com.selvivo.hero.domain.feature.remote.HeroApi
import com.selvivo.hero.entities.associate.CachedStoreState
import com.selvivo.hero.entities.associate.StoreState
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

class AvailabilityRepository(
    private val heroApi: HeroApi,
    private val userRepository: UserRepository,
    private val memoryCache: MemoryCache,
    private val heroLogger: HeroLogger
) : Clearable {

    companion object {
        private const val KEY_STORE_STATE = "store_state"
    }

    private val storeStateSubject: BehaviorSubject<StoreState> = BehaviorSubject.create()
    private val userDeactivatedStateSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    /**
     * With fromCache, a cached answer is used only if its store ID matches the user's current
     * store. Otherwise the API is asked and its answer is cached. A null store ID returns false
     * without any call.
     */
    fun isStoreOpen(fromCache: Boolean): Boolean {
        val storeId = userRepository.fetchUser().storeId
        if (fromCache) {
            memoryCache.get(KEY_STORE_STATE, CachedStoreState::class)?.let { cachedStoreState ->
                if (storeId == cachedStoreState.storeId) {
                    return cachedStoreState.open
                }
            }
        }
        return storeId?.let { id ->
            val response = heroApi.storeOpeningState(id)
            memoryCache.putExpiring(KEY_STORE_STATE, CachedStoreState(id, response.businessOpen))
            response.businessOpen
        } ?: false
    }

    fun newStoreState(storeState: StoreState) {
        heroLogger.v("AvailabilityRepository updating store state ${storeState.name}")
        storeStateSubject.onNext(storeState)
    }

    fun storeStatePublisher(): Flowable<StoreState> {
        // A state is emitted only after 5 seconds pass with no newer state. For example, two
        // states sent 1 s apart yield only the second, 5 s after it arrives.
        return storeStateSubject.toFlowable(BackpressureStrategy.LATEST)
            .debounce(5, TimeUnit.SECONDS)
    }

    fun onUserDeactivated() {
        userDeactivatedStateSubject.onNext(true)
    }

    fun userDeactivatedStatePublisher(): Flowable<Boolean> {
        // The BehaviorSubject hands each new subscriber the current flag at once, which is false
        // until onUserDeactivated runs.
        return userDeactivatedStateSubject.toFlowable(BackpressureStrategy.LATEST)
    }

    override fun clear() {
        // The flag is reset by emitting false rather than by completing the subject, so existing
        // subscribers stay attached.
        userDeactivatedStateSubject.onNext(false)
    }
}
