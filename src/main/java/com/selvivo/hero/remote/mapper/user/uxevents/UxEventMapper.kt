/*
 * Copies a UX event's count and the date it last happened into the domain UxEvent.
 */
package com.selvivo.hero.remote.mapper.user.uxevents

import com.selvivo.hero.domain.mapper.Mapper
import com.selvivo.hero.entities.user.uxevent.UxEvent
import com.selvivo.hero.remote.model.user.uxevent.ApiUxEvent

class UxEventMapper : Mapper<ApiUxEvent, UxEvent>() {

    override fun map(value: ApiUxEvent) = UxEvent(value.count, value.lastDate)
}
