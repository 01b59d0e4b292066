/*
 * Builds an onboarding intro module from the API model, resolving its type through
 * ModuleType.forType and its optional author through the shared StoryAuthorMapper.
 */
package com.selvivo.hero.remote.mapper.onboarding

import com.selvivo.hero.domain.mapper.Mapper
import com.selvivo.hero.entities.onboarding.IntroModule
import com.selvivo.hero.entities.onboarding.ModuleType
import com.selvivo.hero.remote.mapper.merchant.stories.StoryAuthorMapper
import com.selvivo.hero.remote.model.onboarding.ApiIntroModule
import java.util.Date

/**
 * A module without a publish date is dated now; missing flags are false.
 */
class IntroModuleMapper(
    private val storyAuthorMapper: StoryAuthorMapper
) : Mapper<ApiIntroModule, IntroModule>() {

    /**
     * Date() is taken at the moment of mapping, so an undated module gets a different date each
     * time it is mapped. The API field placeHolderUrl becomes placeholderUrl, and a missing author
     * stays null.
     */
    override fun map(value: ApiIntroModule) = IntroModule(
        id = value._id,
        mediaUrl = value.mediaUrl,
        subtitleUrl = value.subtitleUrl,
        type = ModuleType.forType(value.type),
        title = value.title,
        body = value.body,
        author = value.author?.let(storyAuthorMapper::map),
        publishDate = value.publishDate ?: Date(),
        placeholderUrl = value.placeHolderUrl,
        showSkipAlert = value.showSkipAlert ?: false,
        isRead = value.isRead ?: false
    )
}
