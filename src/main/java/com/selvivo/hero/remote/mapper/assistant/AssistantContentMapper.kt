/*
 * Copies an API assistant item into the domain type field by field, wrapping its raw type value in
 * AssistantType.
 */
package com.selvivo.hero.remote.mapper.assistant

import com.selvivo.hero.domain.mapper.Mapper
import com.selvivo.hero.entities.assistant.AssistantContent
import com.selvivo.hero.entities.assistant.AssistantType
import com.selvivo.hero.remote.model.assistant.ApiAssistantContent

class AssistantContentMapper : Mapper<ApiAssistantContent, AssistantContent>() {

    override fun map(value: ApiAssistantContent) = AssistantContent(
        id = value.id,
        type = AssistantType(value.type),
        title = value.title,
        subtitle = value.subtitle
    )
}
