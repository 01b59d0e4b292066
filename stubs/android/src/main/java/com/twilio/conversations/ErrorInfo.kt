// Stand-in for the Twilio Conversations Android SDK (com.twilio:conversations-android, not served here):
// why a call failed.
package com.twilio.conversations

class ErrorInfo(val code: Int, val message: String)
