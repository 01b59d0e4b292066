// Stand-in for the Twilio Conversations Android SDK (com.twilio:conversations-android, not served here):
// a member of a conversation, with the index of the last message it has read.
package com.twilio.conversations

class Participant internal constructor(val identity: String, val lastReadMessageIndex: Long?) {

    enum class UpdateReason { LAST_READ_MESSAGE_INDEX, LAST_READ_TIMESTAMP, ATTRIBUTES }
}
