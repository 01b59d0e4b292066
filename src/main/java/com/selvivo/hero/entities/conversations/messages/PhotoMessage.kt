package com.selvivo.hero.entities.conversations.messages

import com.selvivo.hero.entities.conversations.response.MessageExplicitRatingType

/**
 * A photo; its file is at params.cacheUri. rating is what the content filter made of it.
 */
class PhotoMessage(params: BaseMessage.Params, val rating: MessageExplicitRatingType) : BaseMessage(params)
