package com.selvivo.hero.entities.conversations.messages

import com.selvivo.hero.entities.conversations.response.VideoCallDuration

/**
 * Notice that a video call ended; data is null when the message carried none.
 */
class VideoCallEndedMessage(params: BaseMessage.Params, val data: VideoCallDuration?) : BaseMessage(params)
