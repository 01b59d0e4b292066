package com.selvivo.hero.entities.conversations.messages

import com.selvivo.hero.entities.conversations.response.VideoCallDuration

/**
 * Notice that a video call dropped; data is null when the message carried none.
 */
class VideoCallDisconnectedMessage(params: BaseMessage.Params, val data: VideoCallDuration?) : BaseMessage(params)
