/*
 * Copies the out-of-office settings from the API model; the enabled flag and both dates pass
 * through unchanged, and only the two reply texts get defaults.
 */
package com.selvivo.hero.remote.mapper.contacts

import com.selvivo.hero.domain.mapper.Mapper
import com.selvivo.hero.entities.contacts.OutOfOffice
import com.selvivo.hero.remote.model.contacts.ApiOutOfOffice

/**
 * Missing responses become empty text.
 */
class OutOfOfficeMapper : Mapper<ApiOutOfOffice, OutOfOffice>() {

    override fun map(value: ApiOutOfOffice) = OutOfOffice(
        enabled = value.enabled,
        startDate = value.startDate,
        endDate = value.endDate,
        autoResponse = value.autoResponse ?: "",
        defaultAutoResponse = value.defaultAutoResponse ?: ""
    )
}
