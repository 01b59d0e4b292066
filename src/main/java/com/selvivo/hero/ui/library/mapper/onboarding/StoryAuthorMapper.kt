/*
 * Copies a story author's name, team and avatar positionally between the entity and the UI model;
 * IntroModuleMapper uses it for a module's optional author.
 */
package com.selvivo.hero.ui.library.mapper.onboarding

import com.selvivo.hero.domain.mapper.ReversibleMapper
import com.selvivo.hero.entities.merchant.stories.StoryAuthor
import com.selvivo.hero.ui.library.model.merchant.stories.StoryAuthorModel

class StoryAuthorMapper : ReversibleMapper<StoryAuthor, StoryAuthorModel>() {

    override fun map(value: StoryAuthor) = StoryAuthorModel(value.name, value.team, value.avatar)

    override fun reverseMap(value: StoryAuthorModel) = StoryAuthor(value.name, value.team, value.avatar)
}
