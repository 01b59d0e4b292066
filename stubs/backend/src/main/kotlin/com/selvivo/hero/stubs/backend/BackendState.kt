// Stand-in for the app's backend: in-memory state seeded from seed.json, and the JSON helpers the routes share.
package com.selvivo.hero.stubs.backend

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicLong

// region - JSON helpers

internal val gson = Gson()

internal fun Any?.toJson(): JsonElement = when (this) {
    null -> JsonNull.INSTANCE
    is JsonElement -> this
    is Date -> iso(this).toJson()
    else -> gson.toJsonTree(this)
}

/** A JSON object of the non-null pairs. */
internal fun json(vararg pairs: Pair<String, Any?>) = JsonObject().apply { pairs.forEach { (k, v) -> if (v != null) add(k, v.toJson()) } }

internal fun jsonArray(items: Iterable<Any?>) = JsonArray().apply { items.forEach { add(it.toJson()) } }

internal fun JsonObject.str(key: String): String? = get(key)?.takeUnless { it.isJsonNull }?.asString

internal fun JsonObject.bool(key: String): Boolean = get(key)?.takeUnless { it.isJsonNull }?.asBoolean ?: false

internal fun JsonObject.num(key: String): Double = get(key)?.takeUnless { it.isJsonNull }?.asDouble ?: 0.0

internal fun JsonObject.objOrNew(key: String): JsonObject = get(key) as? JsonObject ?: JsonObject().also { add(key, it) }

internal fun JsonObject.arr(key: String): JsonArray = get(key) as? JsonArray ?: JsonArray().also { add(key, it) }

internal fun JsonObject.strings(key: String): List<String> = (get(key) as? JsonArray)?.map { it.asString } ?: emptyList()

internal fun JsonObject.set(key: String, value: Any?) = if (value == null) { remove(key); Unit } else add(key, value.toJson())

/** The record as it goes on the wire: keys starting with "$" are the stand-in's own and stay inside. */
internal fun JsonObject.pub(): JsonObject = JsonObject().also { out -> entrySet().forEach { (k, v) -> if (!k.startsWith("$")) out.add(k, v.deepCopy()) } }

internal fun iso(date: Date = Date()): String = DateTimeFormatter.ISO_INSTANT.format(date.toInstant())

/** Reads ISO-8601 (responses, tests) and Gson's default en-US format (the app's request bodies). */
internal fun parseDate(text: String): Date {
    runCatching { return Date.from(Instant.parse(text)) }
    val plain = text.replace('\u202f', ' ').replace('\u00a0', ' ')
    for (pattern in listOf("MMM d, yyyy, h:mm:ss a", "MMM d, yyyy h:mm:ss a", "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd")) {
        runCatching { return SimpleDateFormat(pattern, Locale.US).parse(plain) }
    }
    throw Fail(400, json("code" to 400, "message" to "Unreadable date: $text"))
}

/** A request date normalised to ISO-8601, or null. */
internal fun JsonObject.date(key: String): String? = str(key)?.let { iso(parseDate(it)) }

// endregion

/**
 * Every resource of the stand-in backend, as JSON records in wire shape (plus "$"-keys of its own), seeded from
 * [seedText] with "{{base}}" replaced by the server's base URL. Routes run one at a time under this object's lock.
 */
class BackendState(seedText: String, val base: String) {

    val chats = ChatStore()

    internal val seed: JsonObject = JsonParser.parseString(seedText.replace("{{base}}", base)).asJsonObject
    internal val config: JsonObject = seed.getAsJsonObject("config")
    internal val retailer: JsonObject = seed.getAsJsonObject("retailer")
    internal val retailerId: String = retailer.str("id")!!
    private val tables = HashMap<String, LinkedHashMap<String, JsonObject>>()
    internal val sessions = HashMap<String, String>()
    internal val blobs = HashMap<String, Pair<String, ByteArray>>()
    private val sequence = AtomicLong(1000)

    @Volatile
    var maintenance = false
    /** Whether a Salesforce live agent is online to take over a chat. */
    var liveAgentsOnline = true

    /** The media store is full: story uploads are refused while on. */
    @Volatile
    var storyMediaFull = false

    init {
        seed.getAsJsonObject("tables").entrySet().forEach { (name, rows) ->
            rows.asJsonArray.forEach { put(name, it.asJsonObject) }
        }
        // every seeded conversation gets its Twilio twin, with its participants and its messages
        table("conversations").values.forEach { c ->
            chats.create(c.str("id"), c.str("twilioConversationId")!!)
            c.strings("\$participants").forEach { chats.addParticipant(c.str("twilioConversationId")!!, identity(it)) }
            (c.remove("\$messages") as? JsonArray)?.forEach { m ->
                val msg = m.asJsonObject
                chats.addMessage(c.str("twilioConversationId")!!, msg.str("author")!!, msg.str("body"), msg.getAsJsonObject("attributes") ?: json("type" to "text"))
            }
        }
    }

    // region - Tables

    internal fun table(name: String) = tables.getOrPut(name) { LinkedHashMap() }

    internal fun put(name: String, row: JsonObject): JsonObject {
        val key = listOf("id", "_id", "sku", "key", "installationId", "date").firstNotNullOf { row.str(it) }
        table(name)[key] = row
        return row
    }

    internal fun find(name: String, id: String?): JsonObject? = id?.let { table(name)[it] }

    internal fun need(name: String, id: String?): JsonObject = find(name, id) ?: notFound("$name/$id")

    internal fun newId(prefix: String) = "$prefix${sequence.incrementAndGet()}"

    // endregion

    // region - Users and sessions

    internal fun userByEmail(email: String?) = table("users").values.firstOrNull { it.str("email").equals(email?.trim(), ignoreCase = true) }

    internal fun signIn(user: JsonObject): JsonObject {
        val token = "st-" + java.util.UUID.randomUUID()
        sessions[token] = user.str("id")!!
        user.set("lastOnlineTimestamp", System.currentTimeMillis() / 1000)
        return json("token" to token, "sessionToken" to token, "userId" to user.str("id"), "retailerId" to retailerId, "user" to renderUser(user))
    }

    internal fun renderUser(user: JsonObject): JsonObject = user.pub().also { u ->
        u.set("storeName", find("stores", user.str("storeId"))?.str("name"))
    }

    internal fun associates() = table("users").values.filter { it.bool("isAgent") }

    /** The user's Twilio identity: their username, as the app reads message authors and participants. */
    internal fun identity(userId: String): String = find("users", userId)?.str("username") ?: userId

    // endregion

    // region - Conversations

    internal fun conversationBySid(sid: String) = table("conversations").values.firstOrNull { it.str("twilioConversationId") == sid }

    /** A conversation by its hero id or its Twilio sid. */
    internal fun conversation(id: String): JsonObject = find("conversations", id) ?: conversationBySid(id) ?: notFound("conversation/$id")

    internal fun renderConversation(c: JsonObject): JsonObject = c.pub().also { out ->
        out.add("conversationStarter", renderUser(need("users", c.str("\$starter"))))
        out.set("currentAgent", find("users", c.str("\$agent"))?.let(::renderUser))
        out.add("participants", jsonArray(c.strings("\$participants").mapNotNull { find("users", it)?.let(::renderUser) }))
    }

    /** Creates a conversation (and its Twilio twin) started by [shopperId]. */
    internal fun newConversation(shopperId: String, source: String, agentId: String?): JsonObject {
        val id = newId("conv")
        val sid = chats.create(id).sid
        val c = put("conversations", json(
            "id" to id, "twilioConversationId" to sid, "userLeft" to false, "autoEnded" to false, "ended" to false,
            "getNotified" to false, "source" to source, "liveStreamInProgress" to false, "\$starter" to shopperId,
            "\$agent" to agentId, "\$participants" to listOfNotNull(shopperId, agentId), "\$created" to iso()
        ))
        chats.addParticipant(sid, identity(shopperId))
        agentId?.let { chats.addParticipant(sid, identity(it)) }
        return c
    }

    internal fun newShopper(firstName: String, lastName: String? = null): JsonObject = put("users", json(
        "id" to newId("shopper"), "firstName" to firstName, "lastName" to lastName, "createdAt" to iso(),
        "username" to firstName.lowercase(), "isAgent" to false, "location" to emptyList<Double>(),
        "lastOnlineTimestamp" to System.currentTimeMillis() / 1000
    ))

    // endregion

    // region - Contacts

    internal fun renderContact(c: JsonObject, forUser: String?): JsonObject = c.pub().also { out ->
        out.add("tags", jsonArray(c.strings("\$tags").mapNotNull { find("tags", it)?.pub() }))
        out.set("hexColor", c.getAsJsonObject("color")?.str("hex"))
        out.set("agentId", c.str("\$agent"))
        out.set("unreadCount", c.str("twilioConversationId")?.let { sid -> forUser?.let { chats.unreadCount(sid, identity(it)) } } ?: 0)
    }

    // endregion

    // region - Products

    internal fun renderProduct(p: JsonObject, userId: String?): JsonObject = p.pub().also {
        it.addProperty("favourited", userId != null && p.strings("\$favouritedBy").contains(userId))
    }

    // endregion
}

/** An answer other than 2xx, with the body the app's ErrorHandler reads. */
class Fail(val status: Int, val body: JsonElement?) : RuntimeException("HTTP $status")

/** {"code":n,"message":…}: the numeric ApiErrorType form. */
internal fun fail(status: Int, code: Int, message: String): Nothing = throw Fail(status, json("code" to code, "message" to message))

/** {"error":{"code":"…","message":…}}: the string ErrorType form. */
internal fun failTyped(status: Int, code: String, message: String): Nothing =
    throw Fail(status, json("error" to json("code" to code, "message" to message)))

internal fun notFound(what: String): Nothing = fail(404, 404, "Not found: $what")
