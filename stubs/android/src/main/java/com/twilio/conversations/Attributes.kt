// Stand-in for the Twilio Conversations Android SDK (com.twilio:conversations-android, not served here):
// a conversation's or message's JSON attributes; toString() gives the JSON text.
package com.twilio.conversations

import org.json.JSONObject

class Attributes(private val json: JSONObject) {

    val jsonObject: JSONObject
        get() = JSONObject(json.toString())

    override fun toString(): String = json.toString()
}
