/*
 * Copies a language's name, code and old code field for field between the UI model and the entity.
 */
package com.selvivo.hero.ui.library.mapper

import com.selvivo.hero.domain.mapper.ReversibleMapper
import com.selvivo.hero.entities.associate.Language
import com.selvivo.hero.ui.library.model.language.LanguageModel

/**
 * Here map goes from model to entity, the reverse of the order used by the country code and event
 * mappers.
 */
class LanguageMapper : ReversibleMapper<LanguageModel, Language>() {

    override fun map(value: LanguageModel) = Language(value.name, value.code, value.oldCode)

    override fun reverseMap(value: Language) = LanguageModel(value.name, value.code, value.oldCode)
}
