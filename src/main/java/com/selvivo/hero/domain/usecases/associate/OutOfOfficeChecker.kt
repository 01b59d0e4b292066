package com.selvivo.hero.domain.usecases.associate

import com.selvivo.hero.domain.repositories.OutOfOfficeRepository
import io.reactivex.Single
import javax.inject.Inject

/**
 * Whether the associate's away mode is on right now (see OutOfOffice.getAwayModeOn).
 */
class OutOfOfficeChecker @Inject constructor(private val outOfOfficeRepository: OutOfOfficeRepository) {

    fun isOutOfOffice(): Single<Boolean> =
        Single.fromCallable { outOfOfficeRepository.fetchOutOfOfficeStatus().getAwayModeOn() }
}
