package com.selvivo.hero.entities.conversations.messages

/**
 * Notice that a video call was declined; it carries no data of its own.
 */
class VideoCallDeclinedMessage(params: BaseMessage.Params) : BaseMessage(params)
