// Stand-in for the app's backend: the contacts book ("black book"): contacts, notes, reminders, tags, hiding,
// message templates, email and product sharing to contacts.
package com.selvivo.hero.stubs.backend

import com.google.gson.JsonObject

/**
 * Serves the contacts routes on a Router, keeping each contact as a JSON object in the store's
 * "contacts" table and tying it to a chat in the shared ChatStore through its
 * twilioConversationId. The list, count and search routes all go through contactMatches, which
 * keeps the signed-in user's contacts that are not deleted, filters them by the query parameters
 * and sorts them; search also adds a name highlight from contactHit. Edits change the stored JSON
 * in place. Then changed (or removeItem) stamps _updated_at, calls pushContact and returns the
 * rendered contact. The sharing, email and template routes post messages into the contact's
 * conversation through s.chats.addMessage, which throws for a closed conversation unless the
 * author is "system". createContact rejects a phone, email or shopper already in the owner's book
 * with a 409, and deleting a contact only flags it as deleted.
 */
private val COLOURS = listOf("#F2B8A2", "#A2C8F2", "#B8F2A2", "#F2E2A2", "#D2A2F2", "#A2F2E8")

// region - Shared steps

/** The signed-in user's contacts that match the list/count/search query parameters, sorted as asked. */
private fun Req.contactMatches(): List<JsonObject> {
    val types = q("acquisitionTypes")?.split(",")?.map(String::trim)
    val channels = (q("deliveryChannelType") ?: q("deliveryChannels"))?.split(",")?.map(String::trim)
    val hidden = q("hidden")?.toBoolean()
    val tags = q("tags")?.split(",")?.filter(String::isNotBlank)
    val query = (q("q") ?: q("search"))?.lowercase()
    val sortKey = when (val sort = q("sort") ?: q("sortMethod")) {
        null, "time", "recent", "lastMessageDate" -> "lastMessageDate"
        "title", "name", "firstName", "alphabetical" -> "firstName"
        else -> sort
    }
    val sorted = s.table("contacts").values
        .filter { it.str("\$agent") == uid && !it.bool("deleted") }
        .filter { types == null || it.str("acquisitionType") in types }
        .filter { channels == null || it.str("deliveryChannelType") in channels }
        .filter { hidden == null || it.has("hiddenDate") == hidden }
        .filter { tags == null || it.strings("\$tags").any(tags::contains) }
        .filter { q("optInState") == null || it.str("state") == q("optInState") }
        .filter { query == null || listOf("firstName", "lastName", "email", "\$phone").any { k -> it.str(k)?.lowercase()?.contains(query) == true } }
        .sortedBy { it.str(sortKey)?.lowercase() }
    val ascending = (q("sortOrder") ?: q("sortDirection")) == "asc" || (q("sortOrder") == null && sortKey == "firstName")
    return if (ascending) sorted else sorted.reversed()
}

/** Where [query] matched a contact's name, marked [[[…]]] in the full name, with the chat's last message; null for another field. */
private fun Req.contactHit(contact: JsonObject, query: String): JsonObject? {
    val name = listOfNotNull(contact.str("firstName"), contact.str("lastName")).joinToString(" ")
    if (query.isEmpty() || !name.contains(query, ignoreCase = true)) return null
    val last = s.chats.messages(contact.str("twilioConversationId")!!).lastOrNull()
    return json(
        "highlight" to json("type" to "customer-first-name", "value" to name.replace(Regex(Regex.escape(query), RegexOption.IGNORE_CASE)) { "[[[${it.value}]]]" }),
        "metadata" to json("date" to (last?.dateCreated ?: java.util.Date()), "message" to (last?.body ?: ""), "messageIndex" to (last?.index ?: 0))
    )
}

private fun Router.contact(id: String, userId: String): JsonObject =
    s.need("contacts", id).takeIf { it.str("\$agent") == userId && !it.bool("deleted") } ?: notFound("contact/$id")

/** Creates a contact of [owner]; a phone or email already in the book is a 409 "08-409-14". */
internal fun Router.createContact(owner: String, body: JsonObject, acquisitionType: String = "in-store", conversation: JsonObject? = null): JsonObject {
    val digits = body.str("phoneNumber")?.filter(Char::isDigit)
    if (digits != null && digits.length !in 6..15) fail(400, 1130, "Invalid phone number")
    val phone = digits?.let { "+" + body.str("prefix").orEmpty().filter(Char::isDigit) + it }
    val email = body.str("email")?.trim()
    val shopperId = conversation?.str("\$starter")
    if (s.table("contacts").values.any { c ->
            c.str("\$agent") == owner && !c.bool("deleted") &&
                ((phone != null && c.str("\$phone") == phone) || (email != null && c.str("email").equals(email, true)) || (shopperId != null && c.str("\$shopper") == shopperId))
        }) failTyped(409, "08-409-14", "Contact already exists")
    val chat = conversation ?: s.newConversation(s.newShopper(body.str("firstName")!!, body.str("lastName")).str("id")!!, "contact", owner)
    val now = iso()
    val note = body.str("note")?.takeIf(String::isNotBlank)
    val contact = s.put("contacts", json(
        "_id" to s.newId("contact"), "firstName" to body.str("firstName"), "lastName" to body.str("lastName"), "acquisitionType" to acquisitionType,
        "acquisitionDate" to now, "email" to email, "state" to if (body.str("deliveryChannelType") == "whatsapp") "waiting-optin" else "just-added",
        "deleted" to false, "conversationId" to chat.str("id"), "twilioConversationId" to chat.str("twilioConversationId"),
        "deliveryChannelType" to (body.str("deliveryChannelType") ?: if (email != null) "email" else "sms"),
        "color" to json("hex" to COLOURS[s.table("contacts").size % COLOURS.size]),
        "notes" to listOfNotNull(note?.let { json("_id" to s.newId("note"), "_created_at" to now, "_updated_at" to now, "content" to it) }),
        "reminders" to emptyList<Any>(), "metrics" to json("total" to "0", "aov" to "0", "count" to "0"),
        "_created_at" to now, "_updated_at" to now, "lastMessageDate" to now, "lastCustomerMessageDate" to now,
        "\$agent" to owner, "\$tags" to emptyList<String>(), "\$phone" to phone, "\$shopper" to chat.str("\$starter")
    ))
    pushContact(contact)
    return contact
}

private fun Router.changed(contact: JsonObject, userId: String): JsonObject {
    contact.set("_updated_at", iso())
    pushContact(contact)
    return s.renderContact(contact, userId)
}

/** Sends product cards (and the text before them) into the contact's conversation, as from [userId]. */
private fun Router.shareProducts(contact: JsonObject, userId: String, message: String?, skus: List<String>) {
    val sid = contact.str("twilioConversationId")!!
    message?.takeIf(String::isNotBlank)?.let { s.chats.addMessage(sid, s.identity(userId), it, json("type" to "text")) }
    skus.forEach { sku ->
        val p = s.need("products", sku)
        s.chats.addMessage(sid, s.identity(userId), p.str("title"), json("type" to "product", "data" to json(
            "price" to (p.get("salePrice") ?: p.get("price")), "originalPrice" to p.get("price").takeIf { p.has("salePrice") }, "skuCode" to sku,
            "currency" to p.str("currency"), "title" to p.str("title"), "image" to p.str("thumbnail"), "url" to p.str("url")
        )))
    }
}

private fun Router.saveShare(userId: String, body: JsonObject) = s.put("shares", body.deepCopy().also {
    it.set("id", s.newId("share")); it.set("\$user", userId); it.set("\$date", iso())
})

// endregion

internal fun Router.contactRoutes() {
    get("/contacts") { page(contactMatches().map { s.renderContact(it, uid) }, 1000) }
    get("/contacts/search") {
        val query = q("q").orEmpty()
        page(contactMatches().map { json("contact" to s.renderContact(it, uid), "search" to contactHit(it, query)) })
    }
    head("/contacts") { Reply(headers = mapOf("x-total-count" to contactMatches().size.toString())) }
    post("/contacts") { s.renderContact(createContact(uid, body), uid) }
    get("/contacts/reminders") {
        jsonArray(s.table("contacts").values.filter { it.str("\$agent") == uid && !it.bool("deleted") && it.arr("reminders").size() > 0 }
            .map { json("id" to it.str("_id"), "firstName" to it.str("firstName"), "lastName" to it.str("lastName"), "reminders" to it.get("reminders")) })
    }
    get("/contacts/tags") { json("tags" to jsonArray(s.table("tags").values.filter { it.str("\$owner") in setOf(null, uid) }.map { it.pub() })) }
    post("/contacts/tags") {
        val name = body.str("tagName") ?: body.str("name") ?: fail(400, 400, "tagName missing")
        s.table("tags").values.firstOrNull { it.str("name").equals(name, true) && it.str("\$owner") in setOf(null, uid) }?.let { return@post it.pub() }
        s.put("tags", json("_id" to s.newId("tag"), "name" to name, "type" to "custom", "\$owner" to uid)).pub()
    }
    delete("/contacts/tags/{tagId}") {
        val tag = s.need("tags", p("tagId"))
        if (tag.str("\$owner") != uid) fail(403, 403, "Only custom tags can be deleted")
        s.table("tags").remove(p("tagId"))
        s.table("contacts").values.filter { it.strings("\$tags").contains(p("tagId")) }.forEach {
            it.set("\$tags", it.strings("\$tags") - p("tagId")); changed(it, uid)
        }
        JsonObject()
    }
    post("/contacts/request") {
        val shopperId = body.str("customerId") ?: notFound("customer")
        val shopper = s.need("users", shopperId)
        val chat = s.table("conversations").values.lastOrNull { it.str("\$starter") == shopperId } ?: notFound("conversation of $shopperId")
        createContact(uid, json("firstName" to shopper.str("firstName"), "lastName" to shopper.str("lastName"), "deliveryChannelType" to "sms"), "live-chat", chat)
        s.chats.mergeAttributes(chat.str("twilioConversationId")!!, json("blackbookStatus" to "in-progress"))
        JsonObject()
    }
    post("/contacts/catalog-share/qrcode") {
        val share = saveShare(uid, body)
        json("qrCodeURL" to "${s.base}/share/${share.str("id")}")
    }
    post("/contacts/catalog-share/outbound") {
        body.strings("productSkus").forEach { s.need("products", it) }
        saveShare(uid, body)
        JsonObject()
    }
    post("/contacts/catalog-share/new-contact") {
        val contact = createContact(uid, body, "catalog")
        shareProducts(contact, uid, body.str("message"), body.strings("productSkus"))
        s.renderContact(contact, uid)
    }
    get("/contacts/{id}") { s.renderContact(contact(p("id"), uid), uid) }
    put("/contacts/{id}") {
        val c = contact(p("id"), uid)
        body.str("firstName")?.let { c.set("firstName", it) }
        body.str("lastName")?.let { c.set("lastName", it) }
        if (body.has("birthday")) c.set("birthday", body.date("birthday"))
        changed(c, uid)
    }
    delete("/contacts/{id}") { contact(p("id"), uid).also { it.set("deleted", true); it.set("state", "deleted-reassigned"); pushContact(it) }; JsonObject() }
    put("/contacts/{id}/hide") { contact(p("id"), uid).let { it.set("hiddenDate", iso()); changed(it, uid) } }
    put("/contacts/{id}/unhide") { contact(p("id"), uid).let { it.remove("hiddenDate"); changed(it, uid) } }
    post("/contacts/{id}/notes") {
        val c = contact(p("id"), uid)
        c.arr("notes").add(json("_id" to s.newId("note"), "_created_at" to iso(), "_updated_at" to iso(), "content" to body.str("content")))
        changed(c, uid)
    }
    put("/contacts/{id}/notes/{noteId}") {
        val c = contact(p("id"), uid)
        val note = c.arr("notes").map { it.asJsonObject }.firstOrNull { it.str("_id") == p("noteId") } ?: notFound("note")
        note.set("content", body.str("content"))
        note.set("_updated_at", iso())
        changed(c, uid)
    }
    delete("/contacts/{id}/notes/{noteId}") { removeItem("notes", "noteId") }
    post("/contacts/{id}/reminders") {
        val c = contact(p("id"), uid)
        c.arr("reminders").add(json("_id" to s.newId("reminder"), "title" to body.str("title"), "date" to body.date("date"), "repeatReminder" to body.str("repeatReminder")))
        changed(c, uid)
    }
    put("/contacts/{id}/reminders/{reminderId}") {
        val c = contact(p("id"), uid)
        val reminder = c.arr("reminders").map { it.asJsonObject }.firstOrNull { it.str("_id") == p("reminderId") } ?: notFound("reminder")
        reminder.set("title", body.str("title"))
        reminder.set("date", body.date("date"))
        reminder.set("repeatReminder", body.str("repeatReminder"))
        changed(c, uid)
    }
    delete("/contacts/{id}/reminders/{reminderId}") { removeItem("reminders", "reminderId") }
    post("/contacts/{id}/tags/{tagId}") {
        val c = contact(p("id"), uid)
        val tag = s.need("tags", p("tagId"))
        if (p("tagId") !in c.strings("\$tags")) c.arr("\$tags").add(p("tagId"))
        changed(c, uid)
        tag.pub()
    }
    delete("/contacts/{id}/tags/{tagId}") {
        val c = contact(p("id"), uid)
        c.set("\$tags", c.strings("\$tags") - p("tagId"))
        changed(c, uid)
        JsonObject()
    }
    post("/contacts/{id}/email") {
        val c = contact(p("id"), uid)
        val products = body.strings("products").map { s.renderProduct(s.need("products", it), uid) }
        s.chats.addMessage(c.str("twilioConversationId")!!, s.identity(uid), body.str("text"), json("type" to "email", "data" to json(
            "attachments" to json("medias" to body.get("media"), "products" to products, "invites" to body.get("invites"))
        )))
        JsonObject()
    }
    get("/contacts/{id}/message-templates") {
        contact(p("id"), uid)
        jsonArray(s.table("templates").values.filter { q("type") == null || it.str("\$type") == q("type") }.map { it.pub() })
    }
    put("/contacts/{id}/message-templates") {
        val c = contact(p("id"), uid)
        val template = s.need("templates", body.str("templateId"))
        s.chats.addMessage(c.str("twilioConversationId")!!, s.identity(uid), template.str("preview"), json("type" to "text", "data" to json("templateId" to template.str("_id"))))
        JsonObject()
    }
    post("/contacts/{id}/catalog-share") {
        shareProducts(contact(p("id"), uid), uid, body.str("message"), body.strings("productSkus"))
        JsonObject()
    }
}

private fun Req.removeItem(list: String, idParam: String): JsonObject {
    val c = s.need("contacts", p("id")).takeIf { it.str("\$agent") == uid } ?: notFound("contact")
    val items = c.arr(list)
    val item = items.firstOrNull { it.asJsonObject.str("_id") == p(idParam) } ?: notFound(list)
    items.remove(item)
    c.set("_updated_at", iso())
    router.pushContact(c)
    return s.renderContact(c, uid)
}
