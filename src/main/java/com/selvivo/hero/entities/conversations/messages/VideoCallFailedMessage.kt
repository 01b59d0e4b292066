package com.selvivo.hero.entities.conversations.messages

/**
 * Notice that a video call failed or was missed; it carries no data of its own.
 */
class VideoCallFailedMessage(params: BaseMessage.Params) : BaseMessage(params)
