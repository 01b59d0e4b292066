/*
 * Maps the opening hours response into the domain model, copying the 24-hour flag, today's flag
 * and the opening, closing and next opening times as they come.
 */
package com.selvivo.hero.remote.mapper.merchant

import com.selvivo.hero.domain.mapper.Mapper
import com.selvivo.hero.entities.merchant.OpeningHours
import com.selvivo.hero.remote.model.merchant.OpeningHoursResponse

/**
 * A missing businessOpen flag counts as closed.
 */
class OpeningHoursMapper : Mapper<OpeningHoursResponse, OpeningHours>() {

    /**
     * businessOpen is the only field given a fallback; every other value is copied without a
     * default.
     */
    override fun map(value: OpeningHoursResponse) = OpeningHours(
        open24h = value.open24h,
        openToday = value.openToday,
        openingTime = value.openingTime,
        closingTime = value.closingTime,
        nextOpeningTime = value.nextOpeningTime,
        businessOpen = value.businessOpen ?: false
    )
}
