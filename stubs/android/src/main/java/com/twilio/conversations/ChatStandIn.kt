// Stand-in for the Twilio Conversations Android SDK (com.twilio:conversations-android, not served here):
// its link to Twilio's service, which the stand-in backend plays (stubs/backend, TwilioRoutes.kt) at the app's api_url:
// REST calls under /twilio/ and a websocket of changes, both authenticated by the access token the backend issued.
// Results and changes are handed on on the main thread, as the SDK does.
package com.twilio.conversations

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONObject

internal class ChatService(context: Context, private val token: String) {

    private val baseUrl = context.getString(context.resources.getIdentifier("api_url", "string", context.packageName)).trimEnd('/')
    private val main = Handler(Looper.getMainLooper())
    private var socket: WebSocket? = null

    // region - REST

    /** Calls /twilio/[path] and hands [listener] the answer read by [read], or an error. */
    fun <T> call(path: String, body: JSONObject?, listener: CallbackListener<T>, read: (String) -> T) {
        val request = Request.Builder().url("$baseUrl/twilio/$path").header("Authorization", "Bearer $token")
            .apply { if (body != null) post(body.toString().toRequestBody(JSON)) }.build()
        http.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) = onMain { listener.onError(ErrorInfo(ERROR_NETWORK, e.toString())) }

            override fun onResponse(call: Call, response: Response) {
                val text = response.use { it.body?.string().orEmpty() }
                if (!response.isSuccessful) return onMain { listener.onError(ErrorInfo(errorCode(text, response.code), text)) }
                val result = read(text)
                onMain { listener.onSuccess(result) }
            }
        })
    }

    // endregion

    // region - Changes

    /** Opens the socket of changes; [onOpen] gets the token's identity, [onEvent] each change, [onFailure] a refusal or loss. */
    fun open(onOpen: (String) -> Unit, onEvent: (JSONObject) -> Unit, onFailure: (ErrorInfo) -> Unit) {
        val request = Request.Builder().url("$baseUrl/twilio/socket").header("Authorization", "Bearer $token").build()
        socket = http.newWebSocket(request, object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                val identity = response.header(IDENTITY_HEADER).orEmpty()
                onMain { onOpen(identity) }
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                val event = JSONObject(text)
                onMain { onEvent(event) }
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                val code = if (response?.code == 401) ERROR_INVALID_TOKEN else ERROR_NETWORK
                onMain { onFailure(ErrorInfo(code, response?.message ?: t.toString())) }
            }
        })
    }

    fun close() {
        socket?.close(1000, null)
        socket = null
    }

    // endregion

    fun onMain(action: () -> Unit) {
        main.post(action)
    }

    private fun errorCode(text: String, status: Int) = runCatching { JSONObject(text).getInt("code") }.getOrDefault(status)

    companion object {
        const val ERROR_NETWORK = 0
        const val ERROR_INVALID_TOKEN = 20_101
        private const val IDENTITY_HEADER = "Twilio-Identity"
        private val JSON = "application/json; charset=utf-8".toMediaType()
        private val http = OkHttpClient()
    }
}
