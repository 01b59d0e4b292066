package com.selvivo.hero.remote.mapper.associate

import com.selvivo.hero.domain.mapper.Mapper
import com.selvivo.hero.entities.associate.MonthlyInsight
import com.selvivo.hero.remote.model.associate.ApiMonthlyInsight

/**
 * The month's chats are its customers and its sales are its orders.
 */
class MonthlyInsightMapper : Mapper<ApiMonthlyInsight, MonthlyInsight>() {

    override fun map(value: ApiMonthlyInsight) = MonthlyInsight(
        date = value.date,
        customers = value.chats,
        orders = value.sales,
        value = value.value
    )
}
