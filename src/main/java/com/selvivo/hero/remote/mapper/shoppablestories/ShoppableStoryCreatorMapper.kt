/*
 * Copies a shoppable story creator's id, name, avatar and location into the domain creator; both
 * shoppable story mappers use it for the stories they build.
 */
package com.selvivo.hero.remote.mapper.shoppablestories

import com.selvivo.hero.domain.mapper.Mapper
import com.selvivo.hero.entities.shoppablestories.ShoppableStoryCreator
import com.selvivo.hero.remote.model.shoppablestories.ApiShoppableStoryCreator

class ShoppableStoryCreatorMapper : Mapper<ApiShoppableStoryCreator, ShoppableStoryCreator>() {

    override fun map(value: ApiShoppableStoryCreator) =
        ShoppableStoryCreator(value.id, value.name, value.avatar, value.location)
}
