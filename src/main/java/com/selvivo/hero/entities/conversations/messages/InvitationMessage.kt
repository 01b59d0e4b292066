package com.selvivo.hero.entities.conversations.messages

import com.selvivo.hero.entities.conversations.response.Invitation

/**
 * A calendar invitation to a place.
 */
class InvitationMessage(params: BaseMessage.Params, val data: Invitation) : BaseMessage(params)
