/*
 * Maps a page of assignable associates. Each associate is rebuilt from its id, avatar, first and
 * last name and isUser flag in the server's order, and the count of excluded search hits is kept.
 */
package com.selvivo.hero.remote.mapper.shoppablestories

import com.selvivo.hero.domain.mapper.Mapper
import com.selvivo.hero.entities.shoppablestories.AssignableAssociate
import com.selvivo.hero.entities.shoppablestories.Associate
import com.selvivo.hero.remote.model.shoppablestories.ApiAssignableAssociate

class AssignableAssociateMapper : Mapper<ApiAssignableAssociate, AssignableAssociate>() {

    override fun map(value: ApiAssignableAssociate) = AssignableAssociate(
        associates = value.associates.map { Associate(it.id, it.avatarUrl, it.firstName, it.lastName, it.isUser) },
        numberOfExcludedSearchHits = value.numberOfExcludedSearchHits
    )
}
