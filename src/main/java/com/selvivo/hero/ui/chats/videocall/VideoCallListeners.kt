package com.selvivo.hero.ui.chats.videocall

import com.twilio.video.RemoteParticipant
import com.twilio.video.Room

/** What the call's room reports: connection, reconnection, disconnection and the other side joining or leaving. */
typealias RoomListener = Room.Listener

/** What the other side of the call publishes: its audio and video tracks being subscribed or unsubscribed. */
typealias RemoteParticipantListener = RemoteParticipant.Listener
