package com.selvivo.hero.ui.library.mapper.user

import com.selvivo.hero.domain.mapper.ReversibleMapper
import com.selvivo.hero.entities.user.UserFilter
import com.selvivo.hero.ui.library.model.user.UserFilterModel

/**
 * The model carries no selectedInApp flag: filters handed between screens are the chosen ones, so
 * they come back marked as selected in the app.
 */
class UserFilterMapper : ReversibleMapper<UserFilterModel, UserFilter>() {

    override fun map(value: UserFilterModel) = UserFilter(
        id = value.id,
        name = value.name,
        available = value.available,
        selected = value.selected,
        type = value.type,
        selectedInApp = true
    )

    override fun reverseMap(value: UserFilter) = UserFilterModel(
        id = value.id,
        name = value.name,
        available = value.available,
        selected = value.selected,
        type = value.type
    )
}
