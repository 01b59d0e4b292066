/*
 * Copies a story author's name, team and avatar into the domain author; StoryMapper and
 * IntroModuleMapper use it to map their optional authors.
 */
package com.selvivo.hero.remote.mapper.merchant.stories

import com.selvivo.hero.domain.mapper.Mapper
import com.selvivo.hero.entities.merchant.stories.StoryAuthor
import com.selvivo.hero.remote.model.merchant.stories.ApiStoryAuthor

class StoryAuthorMapper : Mapper<ApiStoryAuthor, StoryAuthor>() {

    override fun map(value: ApiStoryAuthor) = StoryAuthor(value.name, value.team, value.avatar)
}
