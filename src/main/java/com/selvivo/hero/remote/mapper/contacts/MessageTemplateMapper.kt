/*
 * Builds the domain template from the API id, title and preview, passed by position in that order.
 */
package com.selvivo.hero.remote.mapper.contacts

import com.selvivo.hero.domain.mapper.Mapper
import com.selvivo.hero.entities.contacts.MessageTemplate
import com.selvivo.hero.remote.model.contacts.ApiMessageTemplate

class MessageTemplateMapper : Mapper<ApiMessageTemplate, MessageTemplate>() {

    override fun map(value: ApiMessageTemplate) = MessageTemplate(value._id, value.title, value.preview)
}
