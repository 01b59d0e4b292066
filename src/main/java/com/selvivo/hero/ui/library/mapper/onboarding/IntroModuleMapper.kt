package com.selvivo.hero.ui.library.mapper.onboarding

import com.selvivo.hero.domain.mapper.ReversibleMapper
import com.selvivo.hero.entities.onboarding.IntroModule
import com.selvivo.hero.entities.onboarding.ModuleType
import com.selvivo.hero.ui.library.model.onboarding.IntroModuleModel

/**
 * The type travels as its wire string and the flags as 1 or 0. Whether the module was skipped is
 * not carried: a module handed to a screen comes back not skipped.
 */
class IntroModuleMapper(private val storyAuthorMapper: StoryAuthorMapper) : ReversibleMapper<IntroModule, IntroModuleModel>() {

    override fun map(value: IntroModule) = IntroModuleModel(
        id = value.id,
        mediaUrl = value.mediaUrl,
        subtitleUrl = value.subtitleUrl,
        type = value.type.type,
        title = value.title,
        body = value.body,
        author = value.author?.let { storyAuthorMapper.map(it) },
        publishDate = value.publishDate,
        placeholderUrl = value.placeholderUrl,
        isRead = if (value.isRead) 1 else 0,
        showSkipAlert = if (value.showSkipAlert) 1 else 0
    )

    override fun reverseMap(value: IntroModuleModel) = IntroModule(
        id = value.id,
        mediaUrl = value.mediaUrl,
        subtitleUrl = value.subtitleUrl,
        type = ModuleType.forType(value.type),
        title = value.title,
        body = value.body,
        author = value.author?.let { storyAuthorMapper.reverseMap(it) },
        publishDate = value.publishDate,
        placeholderUrl = value.placeholderUrl,
        showSkipAlert = value.showSkipAlert != 0,
        isRead = value.isRead != 0
    )
}
