/*
 * Converts a story creator between its UI model and its entity, with map running from model to
 * entity, by passing id, name, avatar and location positionally. ShoppableStoryMapper calls it for
 * each story's optional creator.
 */
package com.selvivo.hero.ui.library.mapper.shoppablestorie

import com.selvivo.hero.domain.mapper.ReversibleMapper
import com.selvivo.hero.entities.shoppablestories.ShoppableStoryCreator
import com.selvivo.hero.ui.library.model.shoppablestories.ShoppableStoryCreatorModel

class ShoppableStoryCreatorMapper : ReversibleMapper<ShoppableStoryCreatorModel, ShoppableStoryCreator>() {

    override fun map(value: ShoppableStoryCreatorModel) =
        ShoppableStoryCreator(value.id, value.name, value.avatar, value.location)

    override fun reverseMap(value: ShoppableStoryCreator) =
        ShoppableStoryCreatorModel(value.id, value.name, value.avatar, value.location)
}
