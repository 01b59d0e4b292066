// Stand-in for the app's backend: product catalog, retailer news stories, shoppable stories, uploads and the files,
// images and pages the app loads from the URLs it is given.
package com.selvivo.hero.stubs.backend

import com.google.gson.JsonObject
import okhttp3.MultipartReader
import okio.Buffer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import javax.imageio.ImageIO
import org.jcodec.api.SequenceEncoder
import org.jcodec.common.io.NIOUtils
import org.jcodec.common.model.ColorSpace
import org.jcodec.common.model.Picture
import org.jcodec.common.model.Rational
import kotlin.math.ceil
import kotlin.math.pow

// region - Catalog

private fun JsonObject.price(): Double = (get("salePrice")?.takeUnless { it.isJsonNull } ?: get("price")).asDouble

/** The skus [userId] sent last first: product cards in chats and catalog shares. */
private fun Req.sentSkus(userId: String): List<String> {
    val cards = s.chats.conversations().flatMap { c -> s.chats.messages(c.sid) }.filter { it.author == s.identity(userId) }
        .mapNotNull { m -> m.attributes.takeIf { it.str("type") == "product" }?.getAsJsonObject("data")?.str("skuCode")?.let { m.dateCreated.toInstant().toString() to it } }
    val shares = s.table("shares").values.filter { it.str("\$user") == userId }.flatMap { sh -> sh.strings("productSkus").map { sh.str("\$date")!! to it } }
    return (cards + shares).sortedByDescending { it.first }.map { it.second }.distinct()
}

/** Products matching the query parameters (and the x-hero-merchant-id header), sorted as asked. */
private fun Req.productMatches(): List<JsonObject> {
    val merchants = header("x-hero-merchant-id")?.split(",")?.map(String::trim)?.filter(String::isNotEmpty)
    val list = { name: String -> q(name)?.split(",")?.map(String::trim)?.filter(String::isNotEmpty) }
    val category = q("category")
    val query = q("q")?.lowercase()
    val lowest = qi("lowestPrice", 0)
    val highest = qi("highestPrice", 0)
    val sizes = list("sizes")
    val brands = list("brands")
    val colours = list("colours")
    val stock = list("stock")
    // the special categories are the user's own: favourites, and what the user sent (last first)
    val sent = if (category == "recently-sent") sentSkus(uid) else emptyList()
    val matches = (if (category == "recently-sent") sent.mapNotNull { s.find("products", it) } else s.table("products").values)
        .filter { merchants.isNullOrEmpty() || it.str("\$merchant") in merchants }
        .filter { category == null || category == "recently-sent" || (category == "favourite" && uid in it.strings("\$favouritedBy")) ||
            it.strings("\$categories").any { c -> c == category || c.startsWith("$category/") } }
        .filter { query == null || listOf("title", "sku", "description").any { k -> it.str(k)?.lowercase()?.contains(query) == true } }
        .filter { q("barcode") == null || it.str("\$barcode") == q("barcode") }
        .filter { it.price() >= lowest && (highest <= 0 || it.price() <= highest) }
        .filter { sizes == null || it.strings("\$sizes").any(sizes::contains) }
        .filter { brands == null || it.str("\$brand") in brands }
        .filter { colours == null || it.str("\$colour") in colours }
        .filter { stock == null || (if (it.bool("inStock")) "in-stock" else "out-of-stock") in stock }
    val sorted = when (q("sort")) {
        "title" -> matches.sortedBy { it.str("title") }
        "price" -> matches.sortedBy { it.price() }
        "time" -> if (category == "recently-sent") matches.reversed() else matches.sortedBy { it.str("\$added") }
        else -> matches
    }
    return if (q("sortOrder") == "desc") sorted.reversed() else sorted
}

internal fun Router.catalogRoutes() {
    get("/products/v4/products") { page(productMatches().map { s.renderProduct(it, uid) }) }
    head("/products/v4/products") { Reply(headers = mapOf("x-total-count" to productMatches().size.toString())) }
    get("/products/v4/products/{sku}") { s.renderProduct(s.need("products", p("sku")), uid) }
    post("/products/v4/products/{sku}/favourite") {
        val p = s.need("products", p("sku"))
        if (uid !in p.strings("\$favouritedBy")) p.arr("\$favouritedBy").add(uid)
        JsonObject()
    }
    delete("/products/v4/products/{sku}/favourite") {
        val p = s.need("products", p("sku"))
        p.set("\$favouritedBy", p.strings("\$favouritedBy") - uid)
        JsonObject()
    }
    get("/products/v4/filters") {
        val matches = productMatches()
        val values = { key: String -> matches.flatMap { if (it.get(key)?.isJsonArray == true) it.strings(key) else listOfNotNull(it.str(key)) }.distinct().sorted() }
        json(
            "price" to json("min" to (matches.minOfOrNull { it.price() } ?: 0.0), "max" to (matches.maxOfOrNull { it.price() } ?: 0.0),
                "currency" to (matches.firstOrNull()?.str("currency") ?: s.config.getAsJsonObject("settings").str("currency"))),
            "brands" to values("\$brand"), "sizes" to values("\$sizes"), "colours" to values("\$colour"),
            "stock" to matches.map { if (it.bool("inStock")) "in-stock" else "out-of-stock" }.distinct()
        )
    }
    // products/v4/categories/<path>: the children of <path> ("" = the top level), each keyed by its last part (the app
    // joins the keys into the path)
    get("/products/v4/categories{path...}") {
        val parent = p("path").trim('/')
        val categories = s.table("categories").values
        jsonArray(categories.filter { it.str("key")!!.substringBeforeLast("/", "") == parent }.map { c ->
            c.pub().also {
                it.addProperty("subcategories", categories.any { o -> o.str("key")!!.startsWith(c.str("key") + "/") })
                it.addProperty("key", c.str("key")!!.substringAfterLast("/"))
            }
        })
    }
}

// endregion

// region - Stories and shoppable stories

private fun Router.storyItems() = s.table("shoppableStories").values.flatMap { g -> g.arr("items").map { g to it.asJsonObject } }

private fun Router.renderGroup(group: JsonObject, userId: String, own: Boolean): JsonObject = group.pub().also { out ->
    out.add("items", jsonArray(group.arr("items").map { it.asJsonObject }
        .filter { own || (it.str("moderationStatus") == "approved" && !it.bool("\$hidden")) }
        .map { item ->
            item.pub().also {
                it.add("products", jsonArray(item.strings("\$products").mapNotNull { sku -> s.find("products", sku)?.let { p -> s.renderProduct(p, userId) } }))
                it.addProperty("seen", userId in item.strings("\$seenBy"))
                it.addProperty("seenCount", item.strings("\$seenBy").size)
            }
        }))
}

internal fun Router.storyRoutes() {
    get("/stories") {
        page(s.table("stories").values.filter { q("retailer") == null || it.str("\$retailer") in setOf(null, q("retailer")) }
            .sortedByDescending { it.str("publishedAt") }.map { it.pub() })
    }
    post("/stories/{id}/read") {
        val story = s.need("stories", p("id"))
        val readBy = story.objOrNew("analytics").arr("readBy")
        if (readBy.none { it.asString == uid }) readBy.add(uid)
        json("read" to true)
    }
    get("/shoppable-stories/v2/preview") {
        val groups = s.table("shoppableStories").values
        val mine = groups.firstOrNull { it.getAsJsonObject("creator").str("id") == uid }
        json("my" to mine?.let { renderGroup(it, uid, true) },
            "associate" to jsonArray(groups.filter { it !== mine }.map { renderGroup(it, uid, false) }.filter { it.arr("items").size() > 0 }))
    }
    get("/shoppable-stories/group") {
        val group = s.need("shoppableStories", q("groupId"))
        renderGroup(group, uid, group.getAsJsonObject("creator").str("id") == uid)
    }
    patch("/shoppable-stories/{id}/seen") {
        val (group, item) = storyItems().firstOrNull { it.second.str("id") == p("id") } ?: notFound("story ${p("id")}")
        if (uid !in item.strings("\$seenBy")) item.arr("\$seenBy").add(uid)
        if (group.getAsJsonObject("creator").str("id") == uid) item.addProperty("moderationStatusAcknowledged", true)
        JsonObject()
    }
    patch("/shoppable-stories/{id}/hide") {
        val (_, item) = storyItems().firstOrNull { it.second.str("id") == p("id") } ?: notFound("story ${p("id")}")
        item.addProperty("\$hidden", body.bool("hideFromAssociate"))
        JsonObject()
    }
    post("/shoppable-stories") {
        val ownerId = body.str("assignTo") ?: uid
        val owner = s.need("users", ownerId)
        body.strings("productSkus").forEach { s.need("products", it) }
        val group = s.table("shoppableStories").values.firstOrNull { it.getAsJsonObject("creator").str("id") == ownerId }
            ?: s.put("shoppableStories", json("id" to s.newId("ssg"), "kind" to "Product", "creator" to json(
                "id" to ownerId, "name" to "${owner.str("firstName")} ${owner.str("lastName").orEmpty()}".trim(), "avatar" to owner.str("image"),
                "location" to s.find("stores", owner.str("storeId"))?.str("name")), "items" to emptyList<Any>()))
        group.arr("items").add(json(
            "id" to s.newId("ss"), "moderationStatus" to "pending", "previewBlurHash" to body.str("previewBlurHash"),
            "media" to json("hd" to json("src" to body.str("mediaUrl"))), "thumbnailUrl" to body.str("thumbnailUrl"),
            "moderationStatusAcknowledged" to false, "length" to body.get("length"), "attributionTotal" to 0, "createdAt" to iso(),
            "\$products" to body.strings("productSkus"), "\$seenBy" to emptyList<String>(), "\$creator" to uid
        ))
        JsonObject()
    }
}

/** The retailer's moderator approves or rejects a shoppable-story item. */
internal fun Router.moderate(itemId: String, status: String, message: String?, reasons: List<String>) {
    val (_, item) = storyItems().firstOrNull { it.second.str("id") == itemId } ?: notFound("story $itemId")
    item.set("moderationStatus", status)
    item.set("moderationDate", iso())
    item.set("moderationStatusAcknowledged", false)
    item.set("moderationFeedback", if (message != null || reasons.isNotEmpty()) json("message" to message, "reasons" to reasons) else null)
    item.set("moderator", s.config.get("moderator"))
}

// endregion

// region - Uploads, files, images and pages

private const val B83 = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz#$%*+,-.:;=?@[]^_{|}~"

/** A one-component BlurHash of the image's average colour (grey when the bytes are not an image, e.g. video). */
private fun blurHash(bytes: ByteArray): String {
    val image = runCatching { ImageIO.read(ByteArrayInputStream(bytes)) }.getOrNull()
    var rgb = 0x808080
    if (image != null) {
        var r = 0L; var g = 0L; var b = 0L
        // The average is taken over the stored sRGB channel values. The BlurHash encoder instead
        // averages in linear light and converts the result back to sRGB. For an image with mixed
        // colours, the hash here can therefore differ from the one a BlurHash library gives for
        // the same image.
        for (x in 0 until image.width) for (y in 0 until image.height) image.getRGB(x, y).let { r += it shr 16 and 255; g += it shr 8 and 255; b += it and 255 }
        val n = image.width.toLong() * image.height
        rgb = ((r / n) shl 16 or ((g / n) shl 8) or (b / n)).toInt()
    }
    return "00" + (1..4).map { B83[(rgb / 83.0.pow(4 - it).toInt()) % 83] }.joinToString("")
}

/** The file part ("content") and the text fields of a multipart upload. */
private fun Req.multipart(): Pair<Triple<String, String?, ByteArray>, Map<String, String>> {
    val boundary = header("Content-Type")?.substringAfter("boundary=", "")?.trim('"')?.takeIf(String::isNotEmpty) ?: fail(400, 400, "multipart expected")
    var file: Triple<String, String?, ByteArray>? = null
    val fields = HashMap<String, String>()
    MultipartReader(Buffer().write(raw), boundary).use { reader ->
        while (true) {
            val part = reader.nextPart() ?: break
            val disposition = part.headers["Content-Disposition"].orEmpty()
            val name = Regex("name=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1) ?: continue
            val filename = Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
            val bytes = part.body.readByteArray()
            if (filename != null || name == "content") file = Triple(part.headers["Content-Type"] ?: "application/octet-stream", filename, bytes)
            else fields[name] = String(bytes)
        }
    }
    return (file ?: fail(400, 400, "content part missing")) to fields
}

private fun png(name: String, size: Int = 256): ByteArray {
    val image = BufferedImage(size, size, BufferedImage.TYPE_INT_RGB)
    image.createGraphics().apply { color = Color(name.hashCode() and 0xFFFFFF); fillRect(0, 0, size, size); dispose() }
    return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
}

/**
 * A video of [seconds] as an MP4 (H.264 from jcodec's encoder, 16x16, one frame a second) in the grey [name] gives, as
 * the media store serves a story's clip.
 */
private fun mp4(name: String, seconds: Double): ByteArray {
    val frames = ceil(seconds).toInt().coerceAtLeast(1)
    val file = File.createTempFile("clip", ".mp4")
    val channel = NIOUtils.writableChannel(file)
    try {
        val encoder = SequenceEncoder.createWithFps(channel, Rational.R(frames * 1000, (seconds * 1000).toInt().coerceAtLeast(1)))
        val frame = Picture.create(16, 16, ColorSpace.RGB)    // jcodec's samples run from -128
        frame.getPlaneData(0).fill(((name.hashCode() and 0x7FFFFFFF) % 220 - 112).toByte())
        repeat(frames) { encoder.encodeNativeFrame(frame) }
        encoder.finish()
    } finally {
        NIOUtils.closeQuietly(channel)
    }
    return file.readBytes().also { file.delete() }
}

internal fun Router.mediaRoutes() {
    post("/media/upload/shoppable-story-media") {
        if (s.storyMediaFull) fail(507, 507, "media storage full")
        val (file, fields) = multipart()
        val type = fields["contentType"] ?: file.first
        val url = saveBlob(file.third, type, file.second)
        val thumbnail = if (type.startsWith("image")) url else saveBlob(png(url), "image/png", "thumbnail.png")
        json("blurHash" to blurHash(file.third), "contentType" to type, "filename" to (file.second ?: url.substringAfterLast("/")), "thumbnailUrl" to thumbnail, "url" to url)
    }
    post("/media/upload/email-media") {
        val (file, fields) = multipart()
        val type = fields["contentType"] ?: file.first
        val url = saveBlob(file.third, type, file.second)
        json("url" to url, "mediaUrl" to url, "filename" to file.second, "contentType" to type, "context" to fields["context"])
    }
    get("/media/files/{id}/{name}", open = true) {
        val (type, bytes) = s.blobs[p("id")] ?: notFound("file ${p("id")}")
        Reply(bytes = bytes, contentType = type)
    }
    get("/img/{name}", open = true) { Reply(bytes = png(p("name")), contentType = "image/png") }
    get("/video/{name}", open = true) { Reply(bytes = mp4(p("name"), q("seconds")?.toDoubleOrNull() ?: 10.0), contentType = "video/mp4") }
    get("/share/{id}", open = true) {
        val share = s.need("shares", p("id"))
        val items = share.strings("productSkus").mapNotNull { s.find("products", it) }
            .joinToString("") { "<li><a href=\"${it.str("url")}\">${it.str("title")}</a> ${it.price()} ${it.str("currency")}</li>" }
        Reply(bytes = "<html><body><h1>${s.retailer.str("name")}</h1><ul>$items</ul></body></html>".toByteArray(), contentType = "text/html; charset=utf-8")
    }
    get("/pages/{name}", open = true) {
        val page = s.config.getAsJsonObject("pages").str(p("name")) ?: notFound("page ${p("name")}")
        Reply(bytes = "<html><body>$page</body></html>".toByteArray(), contentType = "text/html; charset=utf-8")
    }
}

// endregion
