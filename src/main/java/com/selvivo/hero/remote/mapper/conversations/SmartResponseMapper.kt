/*
 * Converts the merchant's smart response list into domain smart responses, keeping the server's
 * order for the entries that remain.
 */
package com.selvivo.hero.remote.mapper.conversations

import com.selvivo.hero.domain.mapper.Mapper
import com.selvivo.hero.entities.conversations.response.SmartResponse
import com.selvivo.hero.remote.model.merchant.ApiSmartResponses

/**
 * Entries without an id or a text are dropped.
 */
class SmartResponseMapper : Mapper<ApiSmartResponses, List<SmartResponse>>() {

    /**
     * mapNotNull keeps the order; for example, three entries where the second has no id give two
     * responses, the first and the third.
     */
    override fun map(value: ApiSmartResponses) = value.smartResponses.mapNotNull { response ->
        val id = response._id ?: return@mapNotNull null
        response.smartResponse?.let { SmartResponse(id, it) }
    }
}
