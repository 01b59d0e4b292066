/*
 * Copies the last sale's date and conversation id from the API model into LastSale, passed by
 * position in that order.
 */
package com.selvivo.hero.remote.mapper.associate

import com.selvivo.hero.domain.mapper.Mapper
import com.selvivo.hero.entities.associate.LastSale
import com.selvivo.hero.remote.model.associate.ApiLastSale

class LastSaleMapper : Mapper<ApiLastSale, LastSale>() {

    override fun map(value: ApiLastSale) = LastSale(value.lastSaleDate, value.lastSaleConversationId)
}
