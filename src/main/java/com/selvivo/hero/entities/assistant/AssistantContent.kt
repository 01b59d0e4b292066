package com.selvivo.hero.entities.assistant

/**
 * Assistant content
 *
 */
data class AssistantContent internal constructor(
    /**
     * Content identifier
     *
     */
    val id: String,

    /**
     * Content type
     *
     */
    val type: AssistantType,

    /**
     * Content title
     *
     */
    val title: String,

    /**
     * Content subtitle
     *
     */
    val subtitle: String?
)
