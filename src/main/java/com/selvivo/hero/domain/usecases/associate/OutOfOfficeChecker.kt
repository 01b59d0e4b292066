package com.selvivo.hero.domain.usecases.associate

import com.selvivo.hero.domain.repositories.OutOfOfficeRepository
import io.reactivex.Single
import java.util.Date
import javax.inject.Inject

/**
 * Whether the associate's away mode is on right now.
 */
class OutOfOfficeChecker @Inject constructor(private val outOfOfficeRepository: OutOfOfficeRepository) {

    /**
     * Disabled always wins. With both dates set, enabled counts only between them; with either
     * missing, the enabled flag alone decides.
     */
    fun isOutOfOffice(): Single<Boolean> = Single.fromCallable {
        val status = outOfOfficeRepository.fetchOutOfOfficeStatus()
        val startDate = status.startDate
        val endDate = status.endDate
        when {
            status.disabled -> false
            startDate != null && endDate != null -> Date().let { now ->
                status.enabled && now.after(startDate) && now.before(endDate)
            }
            else -> status.enabled
        }
    }
}
