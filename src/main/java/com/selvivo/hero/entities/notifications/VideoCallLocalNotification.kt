package com.selvivo.hero.entities.notifications

import com.selvivo.hero.entities.conversations.Conversation
import com.selvivo.hero.entities.conversations.videocall.VideoCall

/**
 * A video call in one of the associate's chats changed.
 */
class VideoCallLocalNotification(
    val conversation: Conversation,
    val videoCall: VideoCall
) : LocalNotification("video-call")
