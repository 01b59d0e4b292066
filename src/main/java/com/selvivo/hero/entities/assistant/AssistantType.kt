package com.selvivo.hero.entities.assistant

/**
 * The kind of an assistant card, as the server names it.
 */
@JvmInline
value class AssistantType(val value: String)
