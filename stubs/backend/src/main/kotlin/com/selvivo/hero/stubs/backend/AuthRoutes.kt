// Stand-in for the app's backend: sign-in, registration, password reset, SSO, settings, onboarding and the user's
// own records (profile, availability, ux events, away mode, insights).
package com.selvivo.hero.stubs.backend

import com.google.gson.JsonObject
import java.time.LocalTime
import java.util.Base64
import java.util.Date
import java.util.concurrent.TimeUnit
import java.net.URLEncoder

private val STEPS = listOf("profileSetup", "introduction", "introductionSteps", "introductionComplete", "approval", "letsbegin", "onboard")
private const val RESET_CODE_MINUTES = 15
private const val RESET_MAX_ATTEMPTS = 3

internal val Req.user: JsonObject get() = me!!

// region - Auth

internal fun Router.authRoutes() {
    post("/auth/email", open = true) {
        val email = body.str("email").orEmpty()
        val user = s.userByEmail(email)
        val sso = user?.bool("\$sso") == true || s.config.strings("ssoDomains").any { email.endsWith("@$it", ignoreCase = true) }
        // valid: an address the server takes (the app asks the same for signing in and for registering)
        json("valid" to (user != null || sso || Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email)), "authV2" to true, "sso" to sso, "ssoDetails" to if (sso) json("initUrl" to "${s.base}/sso/init") else null)
    }
    post("/auth/login", open = true) {
        val user = s.userByEmail(body.str("email"))
        if (user == null || user.str("\$password") != body.str("password")) fail(400, 4312, "Invalid email or password")
        s.signIn(user)
    }
    post("/auth/invite", open = true) {
        val invite = invite(body.str("code"))
        json("valid" to true, "sso" to invite.bool("sso"), "ssoDetails" to if (invite.bool("sso")) json("initUrl" to "${s.base}/sso/init") else null,
            "retailerId" to s.retailerId, "profileSteps" to s.config.get("profileSteps"), "introductionUrl" to s.config.str("introductionUrl"))
    }
    post("/auth/register", open = true) {
        invite(body.str("code"))
        if (body.str("password") != body.str("passwordConfirmation")) failTyped(400, "01-400-18", "Passwords do not match")
        if (s.userByEmail(body.str("email")) != null) fail(409, 11000, "Email has already been taken")
        s.signIn(newAssociate(body.str("email")!!, body.str("password")))
    }
    post("/monolith/auth/reset/token", open = true) {
        val user = s.userByEmail(body.str("email")) ?: notFound("user")
        user.set("\$resetCode", (100000..999999).random().toString())
        user.set("\$resetExpires", System.currentTimeMillis() + RESET_CODE_MINUTES * 60_000L)
        user.set("\$resetAttempts", 0)
        JsonObject()
    }
    post("/monolith/auth/reset/validate", open = true) { checkResetCode(body); JsonObject() }
    post("/monolith/auth/reset/update", open = true) {
        val user = checkResetCode(body)
        if (body.str("password") != body.str("passwordConfirm")) failTyped(400, "01-400-18", "Passwords do not match")
        user.set("\$password", body.str("password"))
        user.remove("\$resetCode")
        JsonObject()
    }
    // SSO identity provider: signs the email in (or registers it with the invite) and redirects back to the app
    get("/sso/init", open = true) {
        // an invite without an email yet: the page's form asks who signs up and sends the same query with it
        if (q("email") == null && q("invite") != null) return@get Reply(contentType = "text/html; charset=utf-8", bytes = listOf("invite", "register", "redirection", "host")
            .mapNotNull { n -> q(n)?.let { "<input type=\"hidden\" name=\"$n\" value=\"$it\">" } }
            .joinToString("", "<form action=\"/sso/init\">", "<input name=\"email\" type=\"email\"><button>Sign up</button></form>").toByteArray())
        val user = s.userByEmail(q("email")) ?: q("email")?.takeIf { q("invite") != null }?.let { newAssociate(it, null) }
        val token = user?.let { s.signIn(it).str("token") }
        val back = (q("redirection") ?: "hero://") + (q("host") ?: s.config.str("ssoResultHost") ?: "sso")
        val query = if (token != null) "?state=success&sessionToken=$token&token=$token" else "?state=failure"
        Reply(302, null, mapOf("Location" to back + query))
    }
    get("/client-versions/android", open = true) { s.config.get("clientVersion") }
    get("/auth/token/twilio") { json("twilioJwtToken" to s.chats.issueToken(s.identity(uid))) }
    post("/token") { json("identity" to s.identity(uid), "token" to s.chats.issueToken(s.identity(uid))) }
    post("/associates/settings") {
        user.add("\$device", body)
        json("settings" to s.config.get("settings"), "clientVersion" to s.config.get("clientVersion"), "onboarding" to s.config.get("onboarding"),
            "outbound" to json("quota" to (user.get("outboundQuota")?.asInt ?: s.config.get("outboundQuota").asInt)),
            "merchants" to s.retailer.get("merchants"), "lastSaleDate" to (user.str("\$lastSaleDate") ?: user.str("createdAt")),
            "lastSaleConversationId" to user.str("\$lastSaleConversationId"))
    }
    post("/users/v3/installation") {
        s.put("installations", body.deepCopy().also { it.set("\$user", uid) })
        JsonObject()
    }
    patch("/users/v3/installation") {
        val installation = s.find("installations", body.str("installationId")) ?: failTyped(404, "11-404-89", "Installation not found")
        body.entrySet().forEach { (k, v) -> installation.add(k, v) }
        installation.set("\$user", uid)
        JsonObject()
    }
    patch("/associates/logout") {
        s.find("installations", body.str("installationId"))?.remove("channels")
        s.sessions.remove(header("Authorization")?.removePrefix("Bearer")?.trim())
        user.set("available", false)
        JsonObject()
    }
    onboardingRoutes()
}

private fun Router.invite(code: String?): JsonObject =
    s.config.getAsJsonArray("inviteCodes").map { it.asJsonObject }.firstOrNull { it.str("code").equals(code?.trim(), ignoreCase = true) }
        ?: failTyped(404, "01-404-05", "Invite code not found")

private fun Router.checkResetCode(body: JsonObject): JsonObject {
    val user = s.userByEmail(body.str("email")) ?: notFound("user")
    val code = user.str("\$resetCode") ?: fail(400, 4313, "No reset code requested")
    if (System.currentTimeMillis() > user.num("\$resetExpires")) fail(400, 4314, "Reset code expired")
    if (user.num("\$resetAttempts") >= RESET_MAX_ATTEMPTS) fail(400, 4316, "Too many attempts")
    if (code != body.str("nonceToken")?.trim()) {
        user.set("\$resetAttempts", user.num("\$resetAttempts").toInt() + 1)
        fail(400, 4313, "Invalid reset code")
    }
    return user
}

private fun Router.newAssociate(email: String, password: String?): JsonObject = s.put("users", json(
    "id" to s.newId("u"), "firstName" to email.substringBefore("@").replaceFirstChar { it.uppercase() }, "createdAt" to iso(),
    "username" to email, "email" to email, "isAgent" to true, "location" to emptyList<Double>(), "approvalStatus" to "pending",
    "available" to false, "spokenLanguages" to listOf("en"), "\$password" to password, "\$onboarding" to STEPS.first()
))

// endregion

// region - Onboarding

private fun Router.onboardingState(user: JsonObject): JsonObject {
    val current = user.str("\$onboarding") ?: "onboard"
    return json(
        "onboarding" to json("elearning" to s.config.getAsJsonObject("onboarding").bool("elearning"), "current" to current,
            "next" to STEPS.getOrNull(STEPS.indexOf(current) + 1), "autoApprove" to s.config.bool("autoApprove")),
        "retailer" to json("id" to s.retailerId, "name" to s.retailer.str("name")),
        "profileSteps" to s.config.get("profileSteps")
    )
}

private fun Router.onboardingRoutes() {
    get("/onboarding/v2/state") { onboardingState(user) }
    put("/onboarding/v2/state") {
        body.entrySet().filter { it.value.asBoolean }.forEach { (step, _) ->
            val current = user.str("\$onboarding") ?: "onboard"
            val index = STEPS.indexOf(step)
            if (index >= 0 && index >= STEPS.indexOf(current) && index < STEPS.lastIndex) {
                // the app completes the academy (its splash, "introduction", and its modules, "introductionSteps") with one flag
                var next = STEPS[if (step == "introduction") index + 2 else index + 1]
                if (next == "approval" && (s.config.bool("autoApprove") || user.str("approvalStatus") == "approved")) {
                    user.set("approvalStatus", "approved")
                    next = "letsbegin"
                }
                user.set("\$onboarding", next)
            }
        }
        onboardingState(user)
    }
    post("/onboarding/demo-v4") {
        val shopper = s.newShopper(s.config.str("demoShopperName") ?: "Alex")
        val c = s.newConversation(shopper.str("id")!!, "practice", uid)
        s.chats.addMessage(c.str("twilioConversationId")!!, shopper.str("username")!!, s.config.str("demoFirstMessage"), json("type" to "text"))
        pushConversation(c)
        json("_id" to c.str("id"))
    }
    get("/onboarding/v5/intro-modules") { json("introModules" to intro("introModules", user)) }
    get("/onboarding/v5/intro-posts") { json("introPosts" to intro("introPosts", user)) }
    post("/onboarding/v5/intro-posts/{id}/read") {
        if (s.find("introPosts", p("id")) == null && s.find("introModules", p("id")) == null) notFound("intro post ${p("id")}")
        if (p("id") !in user.strings("\$introRead")) user.arr("\$introRead").add(p("id"))
        JsonObject()
    }
}

private fun Router.intro(table: String, user: JsonObject) =
    jsonArray(s.table(table).values.map { it.pub().also { m -> m.addProperty("isRead", m.str("_id") in user.strings("\$introRead")) } })

// endregion

// region - The user's own records

internal fun Router.userRoutes() {
    get("/users/v3/me") { s.renderUser(user) }
    put("/users/me") {
        body.entrySet().forEach { (key, value) ->
            when {
                key == "picture" -> user.set("image", saveBlob(Base64.getMimeDecoder().decode(value.asJsonObject.str("base64")),
                    "image/" + (value.asJsonObject.str("fileType") ?: "jpeg"), "profile"))
                key == "store" -> user.set("storeId", value)
                key == "liveStream" -> user.objOrNew("features").objOrNew("liveStream").let { ls -> value.asJsonObject.entrySet().forEach { (k, v) -> ls.add(k, v) } }
                key.startsWith("$") || key in setOf("id", "isAgent", "approvalStatus", "createdAt") -> Unit
                else -> user.add(key, value)
            }
        }
        JsonObject()
    }
    post("/users/v3/list") { jsonArray(body.strings("ids").mapNotNull { s.find("users", it)?.let(s::renderUser) }) }
    get("/users/filters") {
        val defaults = q("defaultSelection") == "true"
        jsonArray(s.config.getAsJsonArray("userFilters").map { group ->
            group.deepCopy().asJsonObject.also { g -> g.getAsJsonArray("tags").forEach { t -> t.asJsonObject.addProperty("selected", defaults && t.asJsonObject.bool("selected")) } }
        })
    }
    get("/users") {
        // filters is the app's UserFilter data-class toString(): the ids are pulled out of "id=…"
        val selected = Regex("id=([^,)]+)").findAll(q("filters").orEmpty()).map { it.groupValues[1].trim() }.toSet()
        page(s.associates().filter { it.str("id") != uid && it.str("approvalStatus") != "deactivated" }
            .filter { selected.isEmpty() || it.strings("\$filters").any(selected::contains) }
            .map { u ->
                json("_id" to u.str("id"), "firstName" to u.str("firstName"), "lastName" to (u.str("lastName") ?: ""), "username" to u.str("username"),
                    "image" to u.str("image"), "isAgent" to true, "locationTitle" to s.find("stores", u.str("storeId"))?.str("name"))
            })
    }
    get("/users/v3/rating") { json("averageRating" to user.get("\$rating")) }
    get("/associates/insights") {
        page(s.table("insights").values.filter { it.str("\$user") == uid }.sortedByDescending { it.str("date") }.map { it.pub() }, 12, reversed = true)
    }
    get("/users/v3/uxevents") { user.objOrNew("\$uxEvents").deepCopy() }
    put("/users/v3/uxevents") {
        val events = user.objOrNew("\$uxEvents")
        q("key")?.let { key ->
            val event = events.objOrNew(key)
            event.set("count", event.num("count").toInt() + qi("increment", 1))
            event.set("lastDate", iso())
        }
        events.deepCopy()
    }
    get("/users/{userId}/outofoffice") { outOfOffice(s.need("users", p("userId"))) }
    put("/users/{userId}/outofoffice") {
        val target = s.need("users", p("userId"))
        val ooo = target.objOrNew("\$outOfOffice")
        body.get("enabled")?.let { ooo.add("enabled", it) }
        listOf("startDate", "endDate").forEach { k -> if (body.has(k)) ooo.set(k, body.date(k)) }
        body.str("autoResponse")?.let { ooo.set("autoResponse", it) }
        outOfOffice(target)
    }
    get("/users/v4/assistant") { s.config.get("assistant") }
    get("/users/v3/find-story-assignable-associates") {
        val query = q("searchQuery").orEmpty().lowercase()
        val all = s.associates().filter { it.str("approvalStatus") != "deactivated" }
        val hits = all.filter { "${it.str("firstName")} ${it.str("lastName")}".lowercase().contains(query) }
        json("associates" to jsonArray(hits.map {
            json("id" to it.str("id"), "avatarUrl" to it.str("image"), "firstName" to it.str("firstName"), "lastName" to (it.str("lastName") ?: ""), "isUser" to (it.str("id") == uid))
        }), "numberOfExcludedSearchHits" to 0)
    }
    put("/conversations/change-availability") {
        user.set("available", body.bool("available"))
        if (body.bool("available")) user.set("lastAvailableTime", iso())
        push("associate/$uid/availability", "updated", json("available" to body.bool("available")))
        JsonObject()
    }
    get("/stores/{storeId}/open") { openingState(s.need("stores", p("storeId"))) }
    get("/retailers/{retailerId}/stores") {
        if (p("retailerId") != s.retailerId) notFound("retailer ${p("retailerId")}")
        jsonArray(s.table("stores").values.map { it.pub() })
    }
}

private fun Router.outOfOffice(user: JsonObject): JsonObject {
    val stored = user.objOrNew("\$outOfOffice")
    // an away period that is over switches itself off
    if (!stored.has("enabled") || stored.str("endDate")?.let(::parseDate)?.before(Date()) == true) stored.addProperty("enabled", false)
    return stored.deepCopy().also { it.set("defaultAutoResponse", s.config.str("defaultAutoResponse")) }
}

/** Open now, from the store's "HH:mm" opening and closing times (local time). */
private fun openingState(store: JsonObject): JsonObject {
    val opening = store.str("\$opens") ?: "00:00"
    val closing = store.str("\$closes") ?: "23:59"
    val now = LocalTime.now()
    val open24h = opening == "00:00" && closing == "23:59"
    val open = open24h || !now.isBefore(LocalTime.parse(opening)) && now.isBefore(LocalTime.parse(closing))
    return json("open24h" to open24h.toString(), "openToday" to true,
        "openingTime" to opening, "closingTime" to closing, "nextOpeningTime" to opening, "businessOpen" to open)
}

/**
 * The practice chat's demo shopper: each message the associate sends is answered, a second later, with the next line of
 * the config's demoScript, and the conversation's demoProgressSection moves on to the feature the app highlights next.
 */
internal fun Router.demoShopperAnswers(c: JsonObject) {
    val script = s.config.getAsJsonArray("demoScript") ?: return
    val step = c.num("\$demoStep").toInt()
    val line = script.takeIf { step < it.size() }?.get(step)?.asJsonObject ?: return
    c.set("\$demoStep", step + 1)
    val sid = c.str("twilioConversationId")!!
    timer.schedule({
        s.chats.addMessage(sid, s.identity(c.str("\$starter")!!), line.str("reply"), json("type" to "text"))
        s.chats.mergeAttributes(sid, json("demoProgressSection" to line.str("next")))
    }, 1, TimeUnit.SECONDS)
}

// endregion

/** Stores uploaded bytes; the answer is the URL GET serves them at. */
internal fun Router.saveBlob(bytes: ByteArray, contentType: String, filename: String?): String {
    val id = s.newId("blob")
    s.blobs[id] = contentType to bytes
    return "${s.base}/media/files/$id/" + URLEncoder.encode(filename ?: id, "UTF-8")
}
