package com.selvivo.hero.remote.mapper.user

import com.selvivo.hero.domain.mapper.Mapper
import com.selvivo.hero.entities.user.UserFilter
import com.selvivo.hero.remote.model.user.UserFiltersResponse
import java.util.Locale

/**
 * Every filter of a group gets the group's type; a type other than location or department is
 * Unknown. A filter without a name gets an empty one.
 */
class UserFiltersMapper : Mapper<UserFiltersResponse, List<UserFilter>>() {

    override fun map(value: UserFiltersResponse): List<UserFilter> {
        val type = when (value.type.lowercase(Locale.ROOT)) {
            "location" -> UserFilter.Type.Location
            "department" -> UserFilter.Type.Department
            else -> UserFilter.Type.Unknown
        }
        return value.tags.map { UserFilter(it.id, it.name ?: "", it.available, it.selected, type) }
    }
}
