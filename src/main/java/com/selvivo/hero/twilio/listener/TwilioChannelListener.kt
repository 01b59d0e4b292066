/*
 * Default interface methods write a verbose Timber line for each listed conversation event, naming
 * the message sid, the participant identity, the synchronization status or the update reason.
 * Every argument may be null and is read with safe calls, so a missing value shows as "null" in
 * the log rather than throwing.
 */
package com.selvivo.hero.twilio.listener

import com.twilio.conversations.Conversation
import com.twilio.conversations.ConversationListener
import com.twilio.conversations.Message
import com.twilio.conversations.Participant
import timber.log.Timber

/**
 * A conversation listener that logs every callback, so an implementation overrides only the ones
 * it handles and may still call super to keep the log.
 */
interface TwilioChannelListener : ConversationListener {

    override fun onSynchronizationChanged(channel: Conversation?) {
        Timber.v("Twilio ${channel?.sid} synchronization ${channel?.synchronizationStatus}")
    }

    override fun onMessageAdded(message: Message?) {
        Timber.v("Twilio message added ${message?.sid}")
    }

    /**
     * The reason tells which part of the message changed.
     */
    override fun onMessageUpdated(message: Message?, reason: Message.UpdateReason?) {
        Timber.v("Twilio message updated ${message?.sid} $reason")
    }

    override fun onMessageDeleted(message: Message?) {
        Timber.v("Twilio message deleted ${message?.sid}")
    }

    /**
     * Only the participant's identity is logged; the conversation argument is not used.
     */
    override fun onTypingStarted(channel: Conversation?, member: Participant?) {
        Timber.v("Twilio typing started ${member?.identity}")
    }

    override fun onParticipantAdded(participant: Participant?) {
        Timber.v("Twilio participant added ${participant?.identity}")
    }

    /**
     * The reason tells which part of the participant changed.
     */
    override fun onParticipantUpdated(participant: Participant?, reason: Participant.UpdateReason?) {
        Timber.v("Twilio participant updated ${participant?.identity} $reason")
    }

    override fun onParticipantDeleted(participant: Participant?) {
        Timber.v("Twilio participant deleted ${participant?.identity}")
    }
}
