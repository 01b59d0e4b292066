/*
 * Loads the current user, fetches the full store list from the API, and looks up the user's store
 * by id. It emits that store's address, name and location together with every store.
 */
package com.selvivo.hero.domain.interactor.merchant

import com.selvivo.hero.domain.feature.remote.HeroApi
import com.selvivo.hero.domain.interactor.SingleUseCase
import com.selvivo.hero.domain.repositories.UserRepository
import com.selvivo.hero.entities.location.Location
import com.selvivo.hero.entities.merchant.Store

import io.reactivex.Single

import javax.inject.Inject

class GetUserStoreLocation @Inject constructor(private val heroApi: HeroApi, private val userRepository: UserRepository) : SingleUseCase<Void?>() {

    override fun execute(params: Void?): Single<Result> {
        return Single.fromCallable {
            val user = userRepository.fetchUser()
            val storeId = user.storeId
            val stores = heroApi.getStores()

            // The first store whose id matches wins. If none match, the three store fields default
            // to null and only the stores list is set.
            val userStore = stores.firstOrNull { it.id == storeId }
            if (userStore != null) Result(userStore.address, userStore.name, userStore.location, stores)
            else Result(stores = stores)
        }
    }

    data class Result(val addressLine1: String? = null, val name: String? = null, val location: Location? = null, val stores: List<Store>)
}
