/*
 * Flattens the stories overview into one list. Each story is built by the private story helper
 * using the injected item, creator and kind mappers.
 */
package com.selvivo.hero.remote.mapper.shoppablestories

import com.selvivo.hero.domain.mapper.Mapper
import com.selvivo.hero.entities.shoppablestories.ShoppableStory
import com.selvivo.hero.remote.model.shoppablestories.ApiShoppableStory
import com.selvivo.hero.remote.model.shoppablestories.ApiShoppableStoryOverview

/**
 * Lists the user's own story first, marked as theirs, then the other associates' stories in the
 * server's order.
 */
class ShoppableStoryOverviewMapper(
    private val shoppableStoryItemMapper: ShoppableStoryItemMapper,
    private val shoppableStoryCreatorMapper: ShoppableStoryCreatorMapper,
    private val shoppableStoryKindMapper: ShoppableStoryKindMapper
) : Mapper<ApiShoppableStoryOverview, List<ShoppableStory>>() {

    /**
     * listOfNotNull drops an absent own story. For example, no own story and two associate stories
     * give a list of two, both with myStory false. A null associate list adds nothing.
     */
    override fun map(value: ApiShoppableStoryOverview) =
        listOfNotNull(value.my?.let { story(it, myStory = true) }) +
            value.associate.orEmpty().map { story(it, myStory = false) }

    /**
     * A null kind stays null and never reaches the kind mapper; the creator and the items are
     * always mapped.
     */
    private fun story(value: ApiShoppableStory, myStory: Boolean) = ShoppableStory(
        id = value.id,
        creator = shoppableStoryCreatorMapper.map(value.creator),
        items = shoppableStoryItemMapper.map(value.items),
        myStory = myStory,
        kind = value.kind?.let(shoppableStoryKindMapper::map)
    )
}
