package com.selvivo.hero.entities.conversations.messages

/**
 * The department the shopper chose before the chat started.
 */
class DepartmentSelectorMessage(params: BaseMessage.Params, val department: String?) : BaseMessage(params)
