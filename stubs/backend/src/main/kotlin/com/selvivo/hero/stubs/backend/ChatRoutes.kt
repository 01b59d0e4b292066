// Stand-in for the app's backend: live chat (conversations, associate events, claim/end/block, reactions, video-call
// status, archive, saved replies) and chat transfers between associates.
package com.selvivo.hero.stubs.backend

import com.google.gson.JsonObject
import java.util.Date
import java.util.concurrent.TimeUnit

// region - Pushes and shared steps

internal fun Router.pushConversation(c: JsonObject) {
    val rendered = s.renderConversation(c)
    (c.strings("\$participants") + listOfNotNull(c.str("\$agent"))).distinct()
        .filter { s.find("users", it)?.bool("isAgent") == true }
        .forEach { push("conversation/active/associate/$it", "updated", rendered) }
}

internal fun Router.pushContact(contact: JsonObject) {
    contact.str("\$agent")?.let { push("contact/associate/$it", "updated", s.renderContact(contact, it)) }
}

internal fun Router.renderEvent(e: JsonObject): JsonObject = e.pub().also { it.add("conversation", s.renderConversation(s.conversation(e.str("\$conversation")!!))) }

internal fun Router.addEvent(userId: String, type: String, c: JsonObject, data: JsonObject, ttlSeconds: Long = 3600): JsonObject {
    val event = s.put("events", json(
        "id" to s.newId("ev"), "type" to type, "expirationTime" to Date(System.currentTimeMillis() + ttlSeconds * 1000), "data" to data,
        "read" to false, "\$conversation" to c.str("id"), "\$user" to userId, "\$created" to System.currentTimeMillis()
    ))
    push("associate-event/associate/$userId", type, renderEvent(event))
    return event
}

private fun Router.systemMessage(c: JsonObject, type: String, body: String?, data: JsonObject? = null) =
    s.chats.addMessage(c.str("twilioConversationId")!!, ChatStore.SYSTEM, body, json("type" to type, "data" to data))

/** Live chats (not a contact's SMS/WhatsApp/email thread) that [userId] is handling now. */
private fun Router.activeChats(userId: String) = s.table("conversations").values.filter { it.str("\$agent") == userId && !it.bool("ended") && it.str("source") != "contact" }

private fun Router.join(c: JsonObject, userId: String) {
    if (userId !in c.strings("\$participants")) c.arr("\$participants").add(userId)
    s.chats.addParticipant(c.str("twilioConversationId")!!, s.identity(userId))
}

/** A shopper's chat request reaches [associateId]; unanswered within the request timer it becomes a missed chat. */
internal fun Router.requestChat(associateId: String, shopperName: String, department: String): String {
    val shopper = s.newShopper(shopperName)
    val c = s.newConversation(shopper.str("id")!!, "plugin", null)
    val associate = s.need("users", associateId)
    val pool = s.associates().filter { it.bool("available") }
    val timer = s.config.getAsJsonObject("settings").get("requestTimer").asLong
    addEvent(associateId, "conversation-request", c, json(
        "recurring" to false, "departmentName" to department, "customerName" to shopperName, "customerId" to shopper.str("id"),
        "new" to true, "missed" to associate.num("\$missed").toInt(), "numberOfAssociatesInPool" to pool.size,
        "associateAvatars" to pool.map { json("image" to it.str("image"), "default" to (it.str("image") == null)) }
    ), timer)
    this.timer.schedule({
        synchronized(s) {
            if (c.str("\$agent") == null && !c.bool("ended")) {
                val missed = associate.num("\$missed").toInt() + 1
                associate.set("\$missed", missed)
                val max = missed >= s.config.get("maxMissed").asInt
                if (max) associate.set("available", false).also { push("associate/$associateId/availability", "updated", json("available" to false)) }
                addEvent(associateId, "conversation-missed", c, json("customerName" to shopperName, "missed" to missed, "maxMissed" to max, "subType" to "associate-missed"))
            }
        }
    }, timer, TimeUnit.SECONDS)
    return c.str("id")!!
}

internal fun Router.recordSale(c: JsonObject, amount: String) {
    val archive = c.objOrNew("\$archive")
    archive.set("salesCount", archive.num("salesCount").toInt() + 1)
    archive.set("salesAmount", amount)
    archive.set("lastSaleObjectId", s.newId("sale"))
    archive.set("saleRead", false)
    val agent = c.str("\$agent") ?: return
    s.find("users", agent)?.apply { set("\$lastSaleDate", iso()); set("\$lastSaleConversationId", c.str("id")) }
    push("associate/$agent/sales", "created", json("lastSaleDate" to iso(), "lastSaleConversationId" to c.str("id")))
}

// endregion

internal fun Router.conversationRoutes() {
    get("/conversations/active") {
        json("conversations" to jsonArray(activeChats(uid).map(s::renderConversation)))
    }
    get("/conversations/v2/archive") {
        val type = q("type") ?: "all"
        page(archived(uid).filter {
            val a = it.objOrNew("\$archive")
            type == "all" || (type == "sales" && a.num("salesCount") > 0) || (type == "top-rated" && a.bool("topRated"))
        }.map { archivedJson(it, null) })
    }
    get("/conversations/v2/archive/search") {
        val query = q("q").orEmpty().trim()
        page(if (query.isEmpty()) emptyList() else archived(uid).mapNotNull { c -> archiveHit(c, query)?.let { archivedJson(c, it) } })
    }
    get("/conversations/{id}") { s.renderConversation(s.conversation(p("id"))) }
    post("/conversations/{id}/claim") {
        val c = s.conversation(p("id"))
        when {
            c.str("\$agent") == uid -> return@post JsonObject()
            c.bool("ended") || c.bool("userLeft") -> fail(409, 1630, "Conversation can no longer be claimed")
            c.str("\$agent") != null -> fail(409, 1620, "Conversation already claimed")
            activeChats(uid).size >= s.config.getAsJsonObject("settings").get("maximumChats").asInt -> fail(409, 1610, "Maximum number of chats claimed")
        }
        c.set("\$agent", uid)
        join(c, uid)
        val shopper = s.need("users", c.str("\$starter"))
        s.table("events").values.filter { it.str("\$conversation") == c.str("id") && it.str("type") == "conversation-request" }.forEach { e ->
            e.set("read", true)
            val to = e.str("\$user")!!
            if (to == uid) addEvent(to, "conversation-accepted", c, json("customerName" to shopper.str("firstName")))
            else addEvent(to, "conversation-already-accepted", c, json("associateName" to user.str("firstName"), "associateUrl" to user.str("image")))
        }
        // the claimer is a Twilio participant now: the request screen opens the chat on this event
        addEvent(uid, "conversation-join-request-completed", c, json("customerId" to shopper.str("id")))
        pushConversation(c)
        JsonObject()
    }
    put("/conversations/{id}/end") {
        val c = s.conversation(p("id"))
        if (c.str("\$agent") != uid) fail(409, 1331, "Associate not in chat")
        endConversation(c)
        val partId = s.newId("part")
        c.set("\$surveyPart", partId)
        json("partId" to partId, "survey" to s.config.get("survey"))
    }
    put("/conversations/{id}/survey") { surveyAnswer() }
    put("/conversations/{id}/block") {
        val c = s.conversation(p("id"))
        s.need("users", c.str("\$starter")).set("\$blocked", true)
        if (!c.bool("ended")) endConversation(c)
        JsonObject()
    }
    post("/conversations/{id}/participants") {
        val c = s.conversation(p("id"))
        // the app hands the associate's Twilio identity, their username
        val userId = body.str("userToAdd")?.let { name -> s.associates().firstOrNull { it.str("username") == name }?.str("id") ?: notFound("user $name") } ?: uid
        if (userId in c.strings("\$participants")) fail(409, 1332, "Associate already in conversation")
        join(c, userId)
        if (c.str("\$agent") == null) c.set("\$agent", userId)
        pushConversation(c)
        JsonObject()
    }
    patch("/conversations/{id}/attributes") {
        s.chats.mergeAttributes(s.conversation(p("id")).str("twilioConversationId")!!, body)
        JsonObject()
    }
    post("/conversations/unreadMessagesCount") {
        json("conversations" to jsonArray(body.strings("ids").map { id ->
            val sid = s.find("conversations", id)?.str("twilioConversationId") ?: id
            json("id" to id, "count" to s.chats.unreadCount(sid, s.identity(uid)))
        }))
    }
    patch("/conversations/{cid}/messages/{sid}/react") {
        val emoji = body.str("emoji")
        updateMessage { it.objOrNew("data").add("reaction", json("emoji" to emoji, "author" to uid)) }
    }
    post("/conversations/{cid}/messages/{sid}/react/clear") { updateMessage { it.objOrNew("data").remove("reaction") } }
    patch("/conversations/{cid}/messages/{sid}/suggestion/hide") { updateMessage { it.objOrNew("data").addProperty("hidden", true) } }
    post("/conversations/{id}/support") {
        val c = s.conversation(p("id"))
        if (s.config.getAsJsonObject("settings").get("customerSupportEnabled")?.asBoolean != true) fail(400, 9220, "Customer support not available")
        systemMessage(c, "customer-service-redirect", null)
        endConversation(c)
        json("success" to true)
    }
    post("/ex/liveagent/initiate") {
        val c = s.conversation(body.str("conversationId") ?: notFound("conversation"))
        if (!s.config.getAsJsonObject("settings").bool("salesforceLiveAgent") || !s.liveAgentsOnline) fail(400, 9220, "Live agent not available")
        systemMessage(c, "third-party-support-redirect", null)
        endConversation(c)
        json("success" to true)
    }
    get("/conversations/{id}/live-stream") {
        json("liveStream" to (s.conversation(p("id")).get("\$videoCall") ?: notFound("live stream")))
    }
    put("/conversations/{id}/live-stream-status") {
        val c = s.conversation(p("id"))
        val status = body.str("status") ?: fail(400, 400, "status missing")
        val call = c.objOrNew("\$videoCall")
        if (!call.has("roomName")) {
            call.set("roomName", c.str("twilioConversationId"))
            call.set("shopperName", s.need("users", c.str("\$starter")).str("firstName"))
            call.set("videoCallStartedBy", uid)
            call.set("videoCountdownComplete", false)
        }
        call.set("videoCallStatus", status)
        body.date("startDate")?.let { call.set("startDate", it) }
        body.date("endDate")?.let { call.set("endDate", it) }
        val inProgress = status == "accepted" || status == "started"
        c.set("liveStreamInProgress", inProgress)
        s.chats.mergeAttributes(c.str("twilioConversationId")!!, json("videoCallInProgress" to inProgress))
        if (status in setOf("ended", "disconnected", "failed", "missed", "declined")) {
            val millis = call.str("startDate")?.let { System.currentTimeMillis() - parseDate(it).time }
            systemMessage(c, "video-call-$status", null, json("duration" to millis))
        }
        push("conversation/${c.str("id")}/live-stream", status, call.deepCopy())
        JsonObject()
    }
    get("/associate-events/recent") {
        val read = q("read")?.toBoolean()
        val maxAge = q("maxAgeHours")?.toLongOrNull()
        jsonArray(s.table("events").values.filter { it.str("\$user") == uid }
            .filter { read == null || it.bool("read") == read }
            .filter { maxAge == null || it.num("\$created") >= System.currentTimeMillis() - maxAge * 3_600_000 }
            .filter { q("type") == null || it.str("type") == q("type") }
            .sortedByDescending { it.num("\$created") }.take(qi("size", 1)).map(::renderEvent))
    }
    post("/associate-events/{id}/read") { s.need("events", p("id")).set("read", true); JsonObject() }
    post("/associate-events/{id}/decline") {
        val event = s.need("events", p("id"))
        event.set("read", true)
        val c = s.conversation(event.str("\$conversation")!!)
        val declines = user.num("\$declines").toInt() + 1
        user.set("\$declines", declines)
        val max = declines >= s.config.get("maxDeclines").asInt
        val goUnavailable = body.bool("goUnavailable") || max
        if (goUnavailable) {
            user.set("available", false)
            push("associate/$uid/availability", "updated", json("available" to false))
        }
        addEvent(uid, "conversation-declined", c, json("maxDecline" to max, "goUnavailable" to goUnavailable))
        JsonObject()
    }
    get("/content/v2/saved-replies") {
        val query = q("q")?.lowercase()
        page(s.table("savedReplies").values
            .filter { it.str("\$owner") == null || it.str("\$owner") == uid }
            .filter { when (q("type")) { "personal", "mine" -> it.bool("editable"); "retailer", "company" -> !it.bool("editable"); else -> true } }
            .filter { query == null || "${it.str("title")} ${it.str("content")}".lowercase().contains(query) }
            .sortedWith(compareByDescending<JsonObject> { it.num("\$used") }.thenByDescending { it.str("updatedAt") })
            .map { it.pub() })
    }
    post("/content/v2/saved-replies") {
        s.put("savedReplies", json("_id" to s.newId("reply"), "title" to body.str("title"), "content" to body.str("content"),
            "updatedAt" to iso(), "editable" to true, "\$owner" to uid)).pub()
    }
    patch("/content/v2/saved-replies/{id}") {
        val reply = ownReply()
        body.str("title")?.let { reply.set("title", it) }
        body.str("content")?.let { reply.set("content", it) }
        reply.set("updatedAt", iso())
        reply.pub()
    }
    patch("/content/v2/saved-replies/{id}/used") {
        val reply = s.need("savedReplies", p("id"))
        reply.set("\$used", reply.num("\$used").toInt() + 1)
        reply.pub()
    }
    delete("/content/v2/saved-replies/{id}") { s.table("savedReplies").remove(ownReply().str("_id")); JsonObject() }
    get("/smart-responses") { json("smartResponses" to jsonArray(s.table("smartResponses").values.map { it.pub() })) }
    get("/shopper-events/{shopperId}") {
        jsonArray(s.table("shopperEvents").values.filter { it.str("\$shopper") == p("shopperId") }.sortedByDescending { it.str("time") }.map { it.pub() })
    }
}

// region - Conversation steps

internal fun Router.endConversation(c: JsonObject, messageType: String = "ended-chat") {
    c.set("ended", true)
    c.objOrNew("\$archive").apply { set("archivedAt", iso()); if (!has("salesCount")) set("salesCount", 0) }
    systemMessage(c, messageType, null)
    s.chats.mergeAttributes(c.str("twilioConversationId")!!, json("status" to "ended"))
    pushConversation(c)
}

private fun Req.surveyAnswer(): JsonObject {
    val c = s.conversation(p("id"))
    if (c.str("\$surveyPart") != body.str("partId")) fail(404, 404, "Survey part not found")
    c.add("\$surveyAnswers", body.get("answers"))
    c.objOrNew("\$archive").addProperty("topRated", false)
    return JsonObject()
}

private fun Router.archived(userId: String) = s.table("conversations").values
    .filter { it.bool("ended") && (it.str("\$agent") == userId || userId in it.strings("\$participants")) }
    .sortedByDescending { it.getAsJsonObject("\$archive")?.str("archivedAt") }

private fun Router.archivedJson(c: JsonObject, search: JsonObject?) = json(
    "conversation" to s.renderConversation(c), "search" to search,
    "archiveAttributes" to c.objOrNew("\$archive").deepCopy().also { if (!it.has("salesCount")) it.addProperty("salesCount", 0) }
)

/** The first place [query] occurs: the shopper's name, else a message body; the match is marked [[[…]]]. */
private fun Router.archiveHit(c: JsonObject, query: String): JsonObject? {
    val mark = { text: String -> text.replace(Regex(Regex.escape(query), RegexOption.IGNORE_CASE)) { "[[[${it.value}]]]" } }
    val messages = s.chats.messages(c.str("twilioConversationId")!!)
    val name = s.need("users", c.str("\$starter")).str("firstName").orEmpty()
    val hit = messages.firstOrNull { it.body?.contains(query, ignoreCase = true) == true }
    val type = if (name.contains(query, ignoreCase = true)) "customer-first-name" else if (hit != null) "message-body" else return null
    val at = hit ?: messages.lastOrNull()
    return json(
        "highlight" to json("type" to type, "value" to mark(if (type == "customer-first-name") name else hit!!.body!!)),
        "metadata" to json("date" to (at?.dateCreated ?: Date()), "message" to (at?.body ?: ""), "messageIndex" to (at?.index ?: 0))
    )
}

private fun Req.updateMessage(change: (JsonObject) -> Unit): JsonObject {
    val sid = s.conversation(p("cid")).str("twilioConversationId")!!
    s.chats.message(sid, p("sid")) ?: notFound("message ${p("sid")}")
    s.chats.updateMessageAttributes(sid, p("sid"), change)
    return JsonObject()
}

private fun Req.ownReply(): JsonObject {
    val reply = s.need("savedReplies", p("id"))
    if (!reply.bool("editable") || reply.str("\$owner") != uid) fail(403, 403, "Saved reply is not editable")
    return reply
}

// endregion

// region - Transfers

internal fun Router.renderTransfer(t: JsonObject): JsonObject {
    if (t.bool("open") && parseDate(t.str("expiration")!!).before(Date())) closeTransfer(t, "expired")
    return t.pub()
}

private fun Router.closeTransfer(t: JsonObject, outcome: String) {
    t.set("open", false)
    t.set("outcome", outcome)
    pushTransfer(t)
}

private fun Router.pushTransfer(t: JsonObject) {
    val data = t.pub()
    push("transfer-request/${t.str("id")}", t.str("outcome") ?: "created", data)
    t.strings("requested").forEach { push("transfer-request/associate/$it", t.str("outcome") ?: "created", data) }
}

internal fun Router.createTransfer(from: String, conversationId: String, requested: List<String>, note: String): JsonObject {
    val c = s.conversation(conversationId)
    if (c.str("\$agent") != from) fail(409, 1331, "Associate not in chat")
    val available = requested.filter { id -> s.find("users", id)?.let { it.bool("isAgent") && it.bool("available") } == true }
    if (available.isEmpty()) fail(409, 1710, "No associates available")
    val seconds = s.config.get("transferSeconds").asLong
    val t = s.put("transfers", json(
        "id" to s.newId("tr"), "conversation" to c.str("id"), "requested" to available, "note" to note, "creation" to iso(),
        "expiration" to Date(System.currentTimeMillis() + seconds * 1000), "open" to true, "creator" to from
    ))
    pushTransfer(t)
    timer.schedule({ synchronized(s) { renderTransfer(t) } }, seconds, TimeUnit.SECONDS)
    return t
}

/** [associateId] takes over the chat of [t]: the creator leaves it and is told (the chat closes on their side). */
internal fun Router.acceptTransfer(t: JsonObject, associateId: String) {
    val c = s.conversation(t.str("conversation")!!)
    val creator = t.str("creator")!!
    t.set("accepted", associateId)
    c.set("\$agent", associateId)
    join(c, associateId)
    c.arr("\$participants").remove(gson.toJsonTree(creator))
    s.chats.removeParticipant(c.str("twilioConversationId")!!, s.identity(creator))
    systemMessage(c, "associate-transfer", null, json("from" to creator, "to" to associateId))
    closeTransfer(t, "accepted")
    pushConversation(c)
    push("conversation/active/associate/$creator", "updated", s.renderConversation(c))
}

internal fun Router.transferRoutes() {
    post("/transfers") { createTransfer(uid, body.str("conversationId") ?: notFound("conversation"), body.strings("requested"), body.str("note").orEmpty()).pub() }
    get("/transfers/open/requested") {
        jsonArray(s.table("transfers").values.filter { uid in it.strings("requested") && uid !in it.strings("\$declined") }
            .map(::renderTransfer).filter { it.bool("open") })
    }
    get("/transfers/open/created/conversation/{id}") {
        val id = s.conversation(p("id")).str("id")
        jsonArray(s.table("transfers").values.filter { it.str("conversation") == id }.map(::renderTransfer).filter { it.bool("open") })
    }
    put("/transfers/{id}/accept") {
        val t = openTransfer(p("id"))
        if (uid !in t.strings("requested")) fail(409, 1720, "Transfer request closed")
        router.acceptTransfer(t, uid)
        JsonObject()
    }
    put("/transfers/{id}/decline") {
        val t = openTransfer(p("id"))
        if (uid !in t.strings("\$declined")) t.arr("\$declined").add(uid)
        if (body.bool("goUnavailable")) {
            user.set("available", false)
            push("associate/$uid/availability", "updated", json("available" to false))
        }
        if (t.strings("requested").all { it in t.strings("\$declined") }) closeTransfer(t, "declined")
        JsonObject()
    }
    put("/transfers/{id}/cancel") {
        val t = openTransfer(p("id"))
        if (t.str("creator") != uid) fail(403, 403, "Only the creator may cancel")
        closeTransfer(t, "cancelled")
        JsonObject()
    }
}

private fun Req.openTransfer(id: String): JsonObject {
    val t = router.s.need("transfers", id)
    if (!router.renderTransfer(t).bool("open")) fail(409, when (t.str("outcome")) {
        "accepted" -> 1724; "expired" -> 1721; "cancelled" -> 1725; "declined" -> 1726; else -> 1720
    }, "Transfer request ${t.str("outcome") ?: "closed"}")
    return t
}

// endregion
