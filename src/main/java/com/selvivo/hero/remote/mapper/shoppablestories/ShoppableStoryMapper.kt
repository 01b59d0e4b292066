package com.selvivo.hero.remote.mapper.shoppablestories

import com.selvivo.hero.domain.mapper.Mapper
import com.selvivo.hero.entities.shoppablestories.ShoppableStory
import com.selvivo.hero.remote.model.shoppablestories.ApiShoppableStory

/**
 * Maps a story opened by its group id; such a story is never marked as the user's own.
 */
class ShoppableStoryMapper(
    private val shoppableStoryItemMapper: ShoppableStoryItemMapper,
    private val shoppableStoryCreatorMapper: ShoppableStoryCreatorMapper,
    private val shoppableStoryKindMapper: ShoppableStoryKindMapper
) : Mapper<ApiShoppableStory, ShoppableStory>() {

    override fun map(value: ApiShoppableStory) = ShoppableStory(
        id = value.id,
        creator = shoppableStoryCreatorMapper.map(value.creator),
        items = shoppableStoryItemMapper.map(value.items),
        myStory = false,
        kind = value.kind?.let(shoppableStoryKindMapper::map)
    )
}
