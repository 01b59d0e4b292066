// Stand-in for the app's backend: the server (okhttp3 mockwebserver), its router, the websocket rooms and the hooks a
// test calls to act as the other side (shoppers, colleagues, the retailer's admin).
package com.selvivo.hero.stubs.backend

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.net.InetAddress
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import java.util.logging.Level
import java.util.logging.Logger

// region - Routing

/** One request as a route sees it; [me] is the signed-in user (null on open routes without a token). */
class Req internal constructor(
    internal val router: Router,
    val method: String,
    val params: Map<String, String>,
    private val request: RecordedRequest,
    private val bytes: ByteArray,
    val me: JsonObject?
) {
    val body: JsonObject by lazy { runCatching { JsonParser.parseString(String(bytes)).asJsonObject }.getOrElse { JsonObject() } }
    val uid: String get() = me!!.str("id")!!
    val s: BackendState get() = router.s
    val raw: ByteArray get() = bytes

    fun q(name: String): String? = request.requestUrl?.queryParameter(name)?.takeIf { it.isNotEmpty() }
    fun qi(name: String, default: Int) = q(name)?.toIntOrNull() ?: default
    fun header(name: String): String? = request.getHeader(name)
    fun p(name: String): String = params.getValue(name)
}

/** A full answer; routes may also return a JSON element or any Gson-serialisable value (200), null (200 {}) or a [Page]. */
class Reply(val status: Int = 200, val body: JsonElement? = JsonObject(), val headers: Map<String, String> = emptyMap(), val bytes: ByteArray? = null, val contentType: String = "application/json; charset=utf-8")

/** A 0-based page of [items] (all matches), answered with x-total-count. */
/** One page of [items]; [reversed]: the page's own items in the other order (the insights' pages run newest first, each page oldest first). */
internal class Page(val items: List<JsonElement>, val page: Int, val size: Int, val reversed: Boolean = false)

internal fun Req.page(items: List<JsonElement>, defaultSize: Int = 20, reversed: Boolean = false) = Page(items, qi("page", 0), qi("size", defaultSize), reversed)

internal class Route(val method: String, pattern: String, val open: Boolean, val handler: Req.() -> Any?) {
    val names = Regex("\\{([^}]+)}").findAll(pattern).map { it.groupValues[1].removeSuffix("...") }.toList()
    val regex = Regex(pattern.replace(Regex("\\{([^}]+)}")) { if (it.value.endsWith("...}")) "(.*)" else "([^/]+)" })
}

/** The route table: each group file adds its routes with [get], [post]… */
class Router internal constructor(val s: BackendState, internal val hub: SocketHub, internal val timer: ScheduledExecutorService) {
    internal val routes = ArrayList<Route>()

    internal fun route(method: String, pattern: String, open: Boolean, handler: Req.() -> Any?) { routes += Route(method, pattern, open, handler) }
    internal fun get(pattern: String, open: Boolean = false, handler: Req.() -> Any?) = route("GET", pattern, open, handler)
    internal fun head(pattern: String, handler: Req.() -> Any?) = route("HEAD", pattern, false, handler)
    internal fun post(pattern: String, open: Boolean = false, handler: Req.() -> Any?) = route("POST", pattern, open, handler)
    internal fun put(pattern: String, handler: Req.() -> Any?) = route("PUT", pattern, false, handler)
    internal fun patch(pattern: String, handler: Req.() -> Any?) = route("PATCH", pattern, false, handler)
    internal fun delete(pattern: String, handler: Req.() -> Any?) = route("DELETE", pattern, false, handler)

    /** Sends {roomId,trigger,data} to everyone in "<retailerId>/<room>". */
    fun push(room: String, trigger: String, data: Any) = hub.push("${s.retailerId}/$room", trigger, data.toJson())

    init {
        authRoutes()
        userRoutes()
        conversationRoutes()
        transferRoutes()
        contactRoutes()
        catalogRoutes()
        storyRoutes()
        mediaRoutes()
        twilioRoutes()
    }
}

// endregion

// region - Websocket rooms

/** The websocket side: clients join and leave rooms; [push] sends a frame to every member of a room. */
class SocketHub {
    private val members = ConcurrentHashMap<WebSocket, MutableSet<String>>()

    fun listener(): WebSocketListener = object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) { members.getOrPut(webSocket) { ConcurrentHashMap.newKeySet() } }

        override fun onMessage(webSocket: WebSocket, text: String) {
            val action = runCatching { JsonParser.parseString(text).asJsonObject }.getOrNull() ?: return
            val room = action.str("room") ?: action.str("roomId") ?: return
            val rooms = members.getOrPut(webSocket) { ConcurrentHashMap.newKeySet() }
            val event = action.str("event").orEmpty()
            when {
                "leave" in event -> rooms -= room
                "join" in event -> rooms += room
            }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) { members -= webSocket; webSocket.close(1000, null) }
        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) { members -= webSocket }
        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) { members -= webSocket }
    }

    fun push(room: String, trigger: String, data: JsonElement) {
        val frame = json("roomId" to room, "trigger" to trigger, "data" to data).toString()
        members.forEach { (socket, rooms) -> if (room in rooms) socket.send(frame) }
    }

    /** Every room some open socket has joined (full names, with the retailer id). */
    fun joinedRooms(): Set<String> = members.values.flatten().toSet()

    fun closeAll() = members.keys.forEach { it.close(1001, "server shutdown") }
}

// endregion

/**
 * The stand-in backend. [start] listens on 127.0.0.1:[port]; REST at "/", websocket at "/socket" (the app's api_url
 * and socket_url). The hooks below act as the other side of the app: shoppers, colleagues and the retailer's admin.
 */
class StubBackend(seedText: String = defaultSeed()) {

    private val server = MockWebServer()
    private val hub = SocketHub()
    private val timer = Executors.newSingleThreadScheduledExecutor { Thread(it, "stub-backend-timer").apply { isDaemon = true } }
    private var seedText = seedText
    lateinit var state: BackendState
        private set
    private lateinit var router: Router
    private lateinit var twilio: TwilioHub

    /** The Twilio Conversations state shared with the Twilio stand-in. */
    val chats: ChatStore get() = state.chats

    val baseUrl: String get() = "http://127.0.0.1:${server.port}/"

    fun start(port: Int = DEFAULT_PORT): StubBackend {
        state = BackendState(seedText, "http://127.0.0.1:$port")
        router = Router(state, hub, timer)
        chats.addListener(ChatSync(router))
        twilio = TwilioHub(chats).also(chats::addListener)
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = handle(request)
        }
        Logger.getLogger(MockWebServer::class.java.name).level = Level.WARNING
        server.start(InetAddress.getByName("127.0.0.1"), port)
        current = this
        return this
    }

    fun shutdown() {
        hub.closeAll()
        twilio.closeAll()
        timer.shutdownNow()
        server.shutdown()
        if (current === this) current = null
    }

    // region - Hooks (the other side)

    /** 503 on every call while on (the app's Maintenance error). */
    fun setMaintenance(on: Boolean) { state.maintenance = on }

    /** Whether a Salesforce live agent is online; with none, POST /ex/liveagent/initiate answers 9220 (not available). */
    fun liveAgentsOnline(online: Boolean) = locked { state.liveAgentsOnline = online }
    /** POST /media/upload/shoppable-story-media answers 507 (storage full) while on, as when the media store refuses uploads. */
    fun refuseStoryUploads(on: Boolean) { state.storyMediaFull = on }

    /** The version GET /client-versions/android and the settings report; newer and not optional forces an update. */
    fun setClientVersion(version: String, optional: Boolean) = locked { state.config.add("clientVersion", json("version" to version, "optional" to optional)) }

    /** The shopper of [conversationId] (hero id or Twilio sid) sends [text]; it reaches the app through the Twilio stand-in. */
    fun shopperSends(conversationId: String, text: String, type: String = "text"): ChatStore.Message {
        val c = locked { state.conversation(conversationId) }
        return chats.addMessage(c.str("twilioConversationId")!!, state.identity(c.str("\$starter")!!), text, json("type" to type))
    }

    /**
     * The shopper of [conversationId] sends a photo ([bytes] of [contentType]); its file is served as the Twilio stand-in's uploads are.
     * [rating]: what the backend's explicit-content filter rated it (safe, warning, blocked), none when not given.
     */
    fun shopperSendsPhoto(conversationId: String, bytes: ByteArray, contentType: String = "image/png", rating: String? = null): ChatStore.Message {
        val (c, url) = locked { state.conversation(conversationId) to router.saveBlob(bytes, contentType, "photo") }
        val media = ChatStore.Media("ME" + UUID.randomUUID().toString().replace("-", ""), contentType, "photo", bytes.size.toLong(), url)
        return chats.addMessage(c.str("twilioConversationId")!!, state.identity(c.str("\$starter")!!), null, json("type" to "photo", "data" to if (rating == null) json() else json("contentFilterExplicit" to json("rating" to rating))), media)
    }

    fun shopperTyping(conversationId: String, started: Boolean) {
        val c = locked { state.conversation(conversationId) }
        chats.typing(c.str("twilioConversationId")!!, state.identity(c.str("\$starter")!!), started)
    }

    /** A new shopper asks for a chat: creates the conversation and pushes a conversation-request event to [associateId]. Returns the conversation id. */
    fun chatRequest(associateId: String, shopperFirstName: String, firstMessage: String? = null, department: String = "General"): String {
        val c = locked { router.requestChat(associateId, shopperFirstName, department) }
        firstMessage?.let { shopperSends(c, it) }
        return c
    }

    /** A live chat [associateId] is already handling (no request step), e.g. a colleague's chat to transfer. Returns its id. */
    fun startChat(associateId: String, shopperFirstName: String, firstMessage: String? = null): String {
        val c = locked {
            val c = state.newConversation(state.newShopper(shopperFirstName).str("id")!!, "plugin", associateId)
            router.pushConversation(c)
            c.str("id")!!
        }
        firstMessage?.let { shopperSends(c, it) }
        return c
    }

    /** [fromAssociateId] asks [toAssociateIds] to take over [conversationId]; returns the transfer id. */
    fun requestTransfer(fromAssociateId: String, conversationId: String, note: String, vararg toAssociateIds: String): String =
        locked { router.createTransfer(fromAssociateId, conversationId, toAssociateIds.toList(), note).str("id")!! }

    /**
     * [associateId], a colleague asked to take over [conversationId], accepts the open request (as PUT
     * /transfers/{id}/accept from their app); returns the transfer id.
     */
    fun acceptTransfer(associateId: String, conversationId: String): String = locked {
        val id = state.conversation(conversationId).str("id")
        val t = state.table("transfers").values.last { it.str("conversation") == id && associateId in it.strings("requested") }
        check(router.renderTransfer(t).bool("open")) { "transfer ${t.str("id")} is ${t.str("outcome")}" }
        router.acceptTransfer(t, associateId)
        t.str("id")!!
    }

    /** Copies of the transfers asked for [conversationId], oldest first (with `$declined`), each expired if past its time. */
    fun transfersOf(conversationId: String): List<JsonObject> = locked {
        val id = state.conversation(conversationId).str("id")
        state.table("transfers").values.filter { it.str("conversation") == id }.map { router.renderTransfer(it); it.deepCopy() }
    }

    /** The shopper leaves the chat (userLeft), as when they close the widget. */
    fun shopperLeaves(conversationId: String) = locked {
        val c = state.conversation(conversationId)
        c.set("userLeft", true)
        router.pushConversation(c)
    }

    /** The shopper stops answering and the chat ends by itself; its associate gets conversation-auto-ended. */
    fun autoEnd(conversationId: String) = locked {
        val c = state.conversation(conversationId)
        c.set("autoEnded", true)
        state.chats.mergeAttributes(c.str("twilioConversationId")!!, json("conversationAutoEnded" to true))
        router.endConversation(c, "auto-ended-chat")
        val shopper = state.need("users", c.str("\$starter"))
        c.str("\$agent")?.let { router.addEvent(it, "conversation-auto-ended", c, json("customerFirstName" to shopper.str("firstName"))) }
    }

    /** The shopper is seen online now (chat header "last online"; seconds since the epoch). */
    fun shopperOnline(conversationId: String) = locked {
        val shopper = state.need("users", state.conversation(conversationId).str("\$starter"))
        shopper.set("lastOnlineTimestamp", System.currentTimeMillis() / 1000)
        router.push("shopper/${shopper.str("id")}/last-online", "updated", json("lastOnlineTimestamp" to shopper.get("lastOnlineTimestamp")))
    }

    /** The shopper gives their name in the chat widget. */
    fun shopperSetsName(conversationId: String, firstName: String) = locked {
        val c = state.conversation(conversationId)
        val shopper = state.need("users", c.str("\$starter"))
        shopper.set("firstName", firstName)
        router.push("shopper/${shopper.str("id")}/first-name", "updated", json("firstName" to firstName))
        router.pushConversation(c)
    }

    /**
     * The shopper starts a video call: the call (type "incoming", status "started", as a call the associate starts) goes
     * to the conversation's live-stream room and the Twilio attribute videoCallInProgress turns true. The app answers with
     * PUT live-stream-status.
     */
    fun shopperStartsVideoCall(conversationId: String) = locked {
        val c = state.conversation(conversationId)
        val shopper = state.need("users", c.str("\$starter"))
        val call = json("id" to state.newId("call"), "type" to "incoming", "roomName" to c.str("twilioConversationId"),
            "expiration" to java.util.Date(System.currentTimeMillis() + 30_000), "shopperName" to shopper.str("firstName"),
            "videoCountdownComplete" to false, "videoCallStartedBy" to shopper.str("id"), "videoCallStatus" to "started")
        c.add("\$videoCall", call)
        state.chats.mergeAttributes(c.str("twilioConversationId")!!, json("videoCallInProgress" to true))
        router.push("conversation/${c.str("id")}/live-stream", "incoming", call.deepCopy())
    }

    /** The retailer's moderator sets a shoppable-story item's status ("approved", "unapproved"…) with optional feedback. */
    fun moderateStory(itemId: String, status: String, message: String? = null, vararg reasons: String) =
        locked { router.moderate(itemId, status, message, reasons.toList()) }

    /** The retailer's admin approves a user waiting for approval. */
    fun approve(userId: String) = locked {
        val u = state.need("users", userId)
        u.set("approvalStatus", "approved")
        if (u.str("\$onboarding") == "approval") u.set("\$onboarding", "letsbegin")
    }

    fun deactivate(userId: String) = locked { state.need("users", userId).set("approvalStatus", "deactivated") }

    /** A sale is recorded on [conversationId] for its associate (archive attributes and the sales room). */
    fun recordSale(conversationId: String, amount: String) = locked { router.recordSale(state.conversation(conversationId), amount) }

    /** A shopper activity event (basket-add, product-view, search…) on the conversation's shopper. */
    fun shopperEvent(conversationId: String, type: String, data: JsonObject) = locked {
        val shopper = state.conversation(conversationId).str("\$starter")!!
        val event = state.put("shopperEvents", json("id" to state.newId("sev"), "time" to iso(), "type" to type, "data" to data, "\$shopper" to shopper))
        router.push("shopper-event/$shopper", "created", event.pub())
    }

    /** The code a password reset sent to [email] (as if read from the mail). */
    fun resetCode(email: String): String? = locked { state.userByEmail(email)?.str("\$resetCode") }

    /** [associateId]'s contacts as stored (a hidden one carries hiddenDate), as the retailer's admin sees them. */
    fun contactsOf(associateId: String): List<JsonObject> =
        locked { state.table("contacts").values.filter { it.str("\$agent") == associateId && !it.bool("deleted") }.map { it.deepCopy() } }

    /** [userId] turns away mode on (from now, with no end) or off elsewhere (the web dashboard), as PUT /users/{id}/outofoffice does. */
    fun setAway(userId: String, on: Boolean) = locked {
        state.need("users", userId).objOrNew("\$outOfOffice").apply { addProperty("enabled", on); if (on) set("startDate", iso()) }
    }

    /** A copy of the user record stored for [email] (with its $ keys: $onboarding, $password…), for checks in tests. */
    fun user(email: String): JsonObject? = locked { state.userByEmail(email)?.deepCopy() }

    /** Sends any frame to a room (name without the retailer id, e.g. "associate/u1/availability"). */
    fun push(room: String, trigger: String, data: JsonElement) = router.push(room, trigger, data)

    /** Rooms the app has joined, without the retailer id prefix. */
    fun joinedRooms(): Set<String> = hub.joinedRooms().map { it.removePrefix("${state.retailerId}/") }.toSet()

    /** The associate events of [type] sent to [userId] (as the app reads them), oldest first. */
    fun associateEvents(userId: String, type: String): List<JsonObject> = locked {
        state.table("events").values.filter { it.str("\$user") == userId && it.str("type") == type }.map { router.renderEvent(it) }
    }

    /** Runs [block] on the state under the routes' lock (for checks in tests). */
    fun <T> locked(block: () -> T): T = synchronized(state) { block() }

    /** The store's opening hours ("HH:mm", local time) that GET /stores/{id}/open answers from; 00:00-23:59 is all day. */
    fun setStoreHours(storeId: String, opens: String, closes: String) = locked {
        state.need("stores", storeId).apply { set("\$opens", opens); set("\$closes", closes) }
        Unit
    }

    /** A copy of one row of the state ("users", "stories", …) as the backend holds it, `$` keys included. */
    fun row(table: String, id: String): JsonObject? = locked { state.find(table, id)?.deepCopy() }

    /** Copies of every row of one table ("contacts", "shares", …), in the order they were added. */
    fun rows(table: String): List<JsonObject> = locked { state.table(table).values.map { it.deepCopy() } }

    // endregion

    // region - Dispatch

    private fun handle(request: RecordedRequest): MockResponse {
        if (state.maintenance) return MockResponse().setResponseCode(503)
        val url = request.requestUrl ?: return MockResponse().setResponseCode(400)
        val method = request.method ?: "GET"
        val token = request.getHeader("Authorization")?.removePrefix("Bearer")?.trim()
        if (url.encodedPath == SOCKET_PATH) {
            val known = synchronized(state) { token != null && state.sessions.containsKey(token) }
            // Answered after a phone's round trip: the app's socket library opens the connection before it listens for the
            // open event, and an answer from this machine can come in between and be lost.
            return if (known) MockResponse().withWebSocketUpgrade(hub.listener()).setHeadersDelay(SOCKET_ANSWER_MS, TimeUnit.MILLISECONDS) else error(Fail(401, json("code" to 401, "message" to "Unauthorized")))
        }
        if (url.encodedPath == TWILIO_SOCKET_PATH) {
            val identity = token?.let(chats::identityOf) ?: return error(Fail(401, json("code" to 20101, "message" to "Invalid access token")))
            return MockResponse().setHeader(TWILIO_IDENTITY_HEADER, identity).withWebSocketUpgrade(twilio.listener(identity))
        }
        val candidates = router.routes.filter { it.regex.matches(url.encodedPath) }
        val route = candidates.firstOrNull { it.method == method } ?: return error(
            if (candidates.isEmpty()) Fail(404, json("code" to 404, "message" to "No route ${url.encodedPath}")) else Fail(405, json("code" to 405, "message" to "Method $method not allowed"))
        )
        val values = route.regex.matchEntire(url.encodedPath)!!.groupValues.drop(1).map { URLDecoder.decode(it.replace("+", "%2B"), "UTF-8") }
        return synchronized(state) {
            val me = token?.let { state.sessions[it] }?.let { state.find("users", it) }
            if (!route.open && me == null) return@synchronized error(Fail(401, json("code" to 401, "message" to "Unauthorized")))
            try {
                answer(method, route.handler(Req(router, method, route.names.zip(values).toMap(), request, request.body.readByteArray(), me)))
            } catch (f: Fail) {
                error(f)
            } catch (e: NoSuchElementException) {
                error(Fail(404, json("code" to 404, "message" to (e.message ?: "Not found"))))
            } catch (e: Exception) {
                error(Fail(500, json("code" to 500, "message" to e.toString())))
            }
        }
    }

    private fun answer(method: String, result: Any?): MockResponse {
        val reply = when (result) {
            is Reply -> result
            is Page -> Reply(
                body = jsonArray(result.items.drop(result.page * result.size).take(result.size).let { if (result.reversed) it.reversed() else it }),
                headers = mapOf("x-total-count" to result.items.size.toString())
            )
            null, Unit -> Reply()
            else -> Reply(body = result.toJson())
        }
        val response = MockResponse().setResponseCode(reply.status)
        reply.headers.forEach { (k, v) -> response.setHeader(k, v) }
        if (method == "HEAD") return response.setHeader("Content-Length", 0)
        val bytes = reply.bytes ?: reply.body?.toString()?.toByteArray() ?: return response.setHeader("Content-Length", 0)
        return response.setHeader("Content-Type", reply.contentType).setBody(okio.Buffer().write(bytes))
    }

    private fun error(f: Fail): MockResponse = MockResponse().setResponseCode(f.status)
        .apply { f.body?.let { setHeader("Content-Type", "application/json; charset=utf-8").setBody(it.toString()) } }

    // endregion

    companion object {
        const val DEFAULT_PORT = 8181
        const val SOCKET_PATH = "/socket"
        private const val SOCKET_ANSWER_MS = 200L
        /** The Twilio Conversations SDK stand-in's socket; its upgrade answer names the token's identity in [TWILIO_IDENTITY_HEADER]. */
        const val TWILIO_SOCKET_PATH = "/twilio/socket"
        const val TWILIO_IDENTITY_HEADER = "Twilio-Identity"

        /** The most recently started backend (for stand-ins in the same JVM that need the shared state). */
        @Volatile
        @JvmStatic
        var current: StubBackend? = null
            private set

        fun defaultSeed(): String = StubBackend::class.java.getResource("/stub-backend/seed.json")!!.readText()
    }
}

/** Keeps conversations and contacts in step with what is said in the shared [ChatStore], and pushes the changes. */
private class ChatSync(private val router: Router) : ChatStore.Listener {
    override fun onMessageAdded(conversation: ChatStore.Conversation, message: ChatStore.Message) = synchronized(router.s) {
        val s = router.s
        val c = s.conversationBySid(conversation.sid) ?: return@synchronized
        val fromShopper = message.author == c.str("\$starter")?.let(s::identity)
        val preview = message.body ?: return@synchronized
        c.set("lastMessageContent", preview)
        if (fromShopper) c.set("lastReceivedMessage", message.dateCreated)
        router.pushConversation(c)
        if (c.str("source") == "practice" && message.author == c.str("\$agent")?.let(s::identity)) router.demoShopperAnswers(c)
        s.table("contacts").values.filter { it.str("twilioConversationId") == conversation.sid }.forEach { contact ->
            contact.set("messagePreview", preview)
            contact.set("lastMessageDate", message.dateCreated)
            if (fromShopper) contact.set("lastCustomerMessageDate", message.dateCreated)
            router.pushContact(contact)
        }
    }

    override fun onAttributesUpdated(conversation: ChatStore.Conversation, attributes: JsonObject) = synchronized(router.s) {
        val c = router.s.conversationBySid(conversation.sid) ?: return@synchronized
        c.set("liveStreamInProgress", attributes.get("videoCallInProgress")?.takeIf { it.isJsonPrimitive }?.asBoolean ?: false)
    }
}

/** `java -cp … com.selvivo.hero.stubs.backend.StubBackendKt [port]`: serves until stopped. */
fun main(args: Array<String>) {
    val port = args.firstOrNull()?.toIntOrNull() ?: System.getProperty("backend.port")?.toIntOrNull() ?: StubBackend.DEFAULT_PORT
    val backend = StubBackend().start(port)
    println("Stand-in backend on ${backend.baseUrl} (websocket ws://127.0.0.1:$port${StubBackend.SOCKET_PATH}); Ctrl-C to stop")
    Runtime.getRuntime().addShutdownHook(Thread { backend.shutdown() })
    Thread.currentThread().join()
}
