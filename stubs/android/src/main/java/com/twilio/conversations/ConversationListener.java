// Stand-in for the Twilio Conversations Android SDK (com.twilio:conversations-android, not served here):
// the callbacks of one conversation. Every callback has a default, so a listener overrides only what it
// handles (the SDK's listener adapter does the same).
package com.twilio.conversations;

public interface ConversationListener {

    default void onSynchronizationChanged(Conversation conversation) { conversation.getSid(); }

    default void onMessageAdded(Message message) { message.getSid(); }

    default void onMessageUpdated(Message message, Message.UpdateReason reason) { message.getSid(); }

    default void onMessageDeleted(Message message) { message.getSid(); }

    default void onTypingStarted(Conversation conversation, Participant participant) { participant.getIdentity(); }

    default void onTypingEnded(Conversation conversation, Participant participant) { participant.getIdentity(); }

    default void onParticipantAdded(Participant participant) { participant.getIdentity(); }

    default void onParticipantUpdated(Participant participant, Participant.UpdateReason reason) { participant.getIdentity(); }

    default void onParticipantDeleted(Participant participant) { participant.getIdentity(); }
}
