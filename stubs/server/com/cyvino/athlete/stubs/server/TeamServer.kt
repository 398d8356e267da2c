// A small working replacement of the team's REST server (see REST-CONTRACT.md), for tests and local
// runs: the JDK's HttpServer on 127.0.0.1, state in memory seeded from team-seed.json, every reply
// computed from that state and the request. Start it with main() below (see README.md).
package com.cyvino.athlete.stubs.server

import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.net.URLEncoder
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.UUID
import java.util.concurrent.CountDownLatch

@Suppress("UNCHECKED_CAST")
class TeamServer(port: Int = 0) {

    private class Request(val method: String, val path: List<String>, val query: Map<String, String>, val headers: Map<String, String>, val body: ByteArray) {
        val text get() = String(body, Charsets.UTF_8)
        // The token of the Authorization header, or of access-token (logout).
        val token get() = (headers["authorization"] ?: headers["access-token"])?.removePrefix("Bearer ")?.trim()
    }

    private class Reply(val status: Int, val json: Any? = null, val bytes: ByteArray? = null, val type: String = "application/json")

    private class StoredFile(val name: String, val type: String, val bytes: ByteArray)

    private val json = Moshi.Builder().build().adapter(Any::class.java)
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    /** The server's own root, e.g. http://127.0.0.1:8080/ */
    val url: String get() = "http://127.0.0.1:${server.address.port}/"

    /** The value for the system property api.url */
    val apiUrl: String get() = url + "{TEAM_KEY}/"

    private val seed = normalize(json.fromJson(TeamServer::class.java.getResource("/team-seed.json")!!.readText())) as Map<String, Any?>
    private val teams = seed["teams"] as Map<String, Boolean>
    private val users = seed["users"] as List<Map<String, Any?>>
    /** The texts by language; a test may change them before the app asks. */
    val dictionary = seed["dictionary"] as Map<String, MutableMap<String, String>>
    private val activityItems = seed["activityItems"] as List<Map<String, Any?>>
    private val attributeItems = seed["attributeItems"] as List<Map<String, Any?>>
    private val configuration = (seed["configuration"] as List<Map<String, Any?>>).map { item ->
        item.mapValues { (_, value) -> (value as? String)?.replace("{SERVER}", url) ?: value }
    }
    // Token -> UserId and the end of its validity; RegenerateToken also takes an expired token.
    private val tokens = mutableMapOf<String, Pair<Long, Instant>>()
    // Day entries: UserId, Date, ActivityItemId or AttributeItemId, Value; "Day" in the seed counts from today.
    private val plan = entries("plan")
    private val reality = entries("reality")
    private val files = (seed["videos"] as List<Map<String, Any?>>).associateTo(mutableMapOf()) {
        "video-${it["Id"]}" to StoredFile(it["FileName"] as String, "video/mp4", (it["Content"] as String).toByteArray())
    }
    private var nextAttachmentId = 1000L

    private val routes: Map<String, (Request) -> Reply> = mapOf(
        "POST token" to ::login,
        "POST api/Account/Logout" to { r -> authed(r) { tokens.remove(r.token); Reply(200, emptyMap<String, Any>()) } },
        "POST api/Account/ForgotPassword" to ::forgotPassword,
        "GET api/Account/RegenerateToken" to ::regenerateToken,
        "GET api/Account/CurrentUser" to { r -> authed(r) { user -> Reply(200, user - "Password") } },
        "GET api/ActivityItemV3MA" to { r -> authed(r) { if (r.query["language"].isNullOrBlank()) error(400, "The language is required.") else Reply(200, activityItems) } },
        "GET api/AttributeItem" to { r -> authed(r) { Reply(200, attributeItems) } },
        "GET api/Configuration" to { r -> authed(r) { Reply(200, configuration) } },
        "POST api/PlanV2/Week/Athlete" to { r -> week(r, plan) },
        "POST api/RealityV2/Week/Athlete" to { r -> week(r, reality) },
        "POST api/TrainingDayAttribute" to ::saveAttribute,
        "POST api/TrainingDayActivity" to ::saveActivity,
        "POST api/Plan/Week/Copy/UserPlanToReality" to ::copyPlan,
        "POST api/TrainingDayAttributeAttachment/assign" to ::assign,
        "DELETE api/TrainingDayAttributeAttachment" to ::deleteAttachment,
        "GET api/Video" to ::video,
        "POST filestorage/api/upload" to ::upload,
    )

    /** The requests answered, oldest first, e.g. "GET api/Account/CurrentUser 401" (the path after the team key). */
    val log: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    init {
        server.createContext("/") { exchange ->
            send(exchange, synchronized(this) { answer(exchange) }.also {
                log.add("${exchange.requestMethod} ${exchange.requestURI.path.trim('/').substringAfter('/')} ${it.status}")
            })
        }
    }

    fun start() = apply { server.start() }

    fun stop() = server.stop(0)

    private fun answer(exchange: HttpExchange): Reply = try {
        val uri = exchange.requestURI
        route(Request(
            exchange.requestMethod,
            uri.rawPath.trim('/').split('/').map { URLDecoder.decode(it, "UTF-8") },
            form(uri.rawQuery ?: ""),
            exchange.requestHeaders.entries.associate { it.key.lowercase() to it.value.first() },
            exchange.requestBody.readBytes()
        ))
    } catch (e: Exception) {
        error(500, e.toString())
    }

    private fun route(r: Request): Reply {
        // The file storage is a host of its own; everything else sits under a team key.
        if (r.path.first() == "filestorage" && r.method == "GET" && r.path.getOrNull(1) == "files") {
            return authed(r) { files[r.path.getOrNull(2)]?.let { Reply(200, bytes = it.bytes, type = it.type) } ?: error(404, "No such file.") }
        }
        val endpoint = if (r.path.first() == "filestorage") r.path.joinToString("/") else r.path.drop(1).joinToString("/")
        if (r.path.first() != "filestorage") {
            when (teams[r.path.first()]) {
                null -> return error(404, "Unknown team ${r.path.first()}.")
                false -> return error(403, "This team may not use the mobile app.", "instance_not_allowed")
                else -> {}
            }
        }
        when {
            r.method == "GET" && endpoint.startsWith("instance/mobile-app-be/") -> return when (teams[r.path.last()]) {
                // An unknown team is a 400 without a JSON body (REST-CONTRACT 2.3).
                null -> Reply(400, bytes = "Unknown team".toByteArray(), type = "text/plain")
                false -> error(403, "This team may not use the mobile app.", "instance_not_allowed")
                true -> Reply(200, url + r.path.last() + "/")
            }
            r.method == "GET" && endpoint.startsWith("api/Dictionary/") ->
                return Reply(200, dictionary[r.path.last()] ?: dictionary[seed["defaultLanguage"] as String])
        }
        routes["${r.method} $endpoint"]?.let { return it(r) }
        return if (routes.keys.any { it.substringAfter(' ') == endpoint }) error(405, "The method ${r.method} is not allowed here.")
        else error(404, "No endpoint $endpoint.")
    }

    private fun login(r: Request): Reply {
        val fields = form(r.text)
        if (fields["grant_type"] != "password") return error(400, "The grant type must be password.", "unsupported_grant_type")
        val user = users.firstOrNull { it["Email"].toString().equals(fields["username"], true) && it["Password"] == fields["password"] }
            ?: return error(403, "The user name or password is incorrect.", "invalid_grant")
        val rfc = DateTimeFormatter.RFC_1123_DATE_TIME
        return Reply(200, mapOf("access_token" to issue(user), "token_type" to "bearer", "expires_in" to TOKEN_SECONDS, "userName" to user["Email"],
            ".issued" to ZonedDateTime.now().format(rfc), ".expires" to ZonedDateTime.now().plusSeconds(TOKEN_SECONDS).format(rfc)))
    }

    private fun forgotPassword(r: Request): Reply {
        val email = (body(r)?.entries?.firstOrNull { it.key.equals("email", true) }?.value as? String)?.takeIf { it.isNotBlank() }
            ?: return error(400, "The e-mail is required.", "invalid_request")
        return if (users.any { it["Email"].toString().equals(email, true) }) Reply(200, mapOf("Message" to "A password reset link was sent to $email."))
        // A rejected e-mail is a 400 without a JSON body, as the app's reset screen expects (REST-CONTRACT 2.4).
        else Reply(400, bytes = "No account has the e-mail $email.".toByteArray(), type = "text/plain")
    }

    private fun regenerateToken(r: Request): Reply {
        val userId = tokens.remove(r.token)?.first ?: return error(401, "Authorization has been denied for this request.")
        val token = issue(users.first { it["UserId"] == userId })
        return Reply(200, mapOf("token" to token, "Token" to token))
    }

    private fun issue(user: Map<String, Any?>) =
        UUID.randomUUID().toString().also { tokens[it] = user["UserId"] as Long to Instant.now().plusSeconds(TOKEN_SECONDS) }

    /** Holds every reply until block returns, as a slow server would. */
    fun <T> busy(block: () -> T): T = synchronized(this, block)

    /** Lets every issued token run out, as time would. */
    fun expireTokens() = synchronized(this) { tokens.replaceAll { _, (userId, _) -> userId to Instant.now() } }

    /** Ends every session: their tokens are refused from now on, even by RegenerateToken. */
    fun revokeTokens() = synchronized(this) { tokens.clear() }

    private fun week(r: Request, store: MutableList<MutableMap<String, Any?>>) = authed(r) { user ->
        val query = body(r) ?: return@authed error(400, "A JSON body is required.")
        val from = (query["StartDate"] as? String)?.take(10)
        val to = (query["EndDate"] as? String)?.take(10)
        when {
            from == null || to == null -> error(400, "StartDate and EndDate are required.")
            query["UserId"] != user["UserId"] -> error(403, "Only your own week can be read.", "forbidden")
            else -> {
                val days = store.filter { it["UserId"] == user["UserId"] && (it["Date"] as String).take(10) in from..to }
                    .map { it - "UserId" }
                Reply(200, mapOf("id" to user["UserId"], "DayActivities" to days.filter { "ActivityItemId" in it },
                    "DayAttributes" to days.filter { "AttributeItemId" in it }))
            }
        }
    }

    private fun saveAttribute(r: Request) = save(r, "AttributeItemId", attributeItems, "date", "attributeId") { it is String || it is List<*> }

    private fun saveActivity(r: Request) = save(r, "ActivityItemId", activityItems, "day", "activityItemId") { it is Number || it is String }

    // Stores one day value (state P into the plan, anything else into reality), replacing the item's value of that day.
    private fun save(r: Request, idKey: String, items: List<Map<String, Any?>>, dateField: String, idField: String, valid: (Any?) -> Boolean) =
        authed(r) { user ->
            val data = body(r) ?: return@authed error(400, "A JSON body is required.")
            val date = (data[dateField] as? String)?.take(19)
            when {
                items.none { it[idKey] == data[idField] } -> error(404, "No item ${data[idField]}.", "not_found")
                data["userId"] != user["UserId"] -> error(403, "Only your own values can be saved.", "forbidden")
                date == null || !valid(data["value"]) -> error(400, "The $dateField and a valid value are required.", "invalid_value")
                else -> {
                    val entry = entry(if (data["state"] == "P") plan else reality, user["UserId"], date, idKey, data[idField])
                    entry["Value"] = data["value"]
                    Reply(200, entry)
                }
            }
        }

    private fun copyPlan(r: Request) = authed(r) { user ->
        val day = (body(r)?.get("SourceDay") as? String)?.take(10)
        when {
            day == null -> error(400, "SourceDay is required.")
            body(r)?.get("UserId") != user["UserId"] -> error(403, "Only your own plan can be copied.", "forbidden")
            else -> {
                val copied = plan.filter { it["UserId"] == user["UserId"] && (it["Date"] as String).take(10) == day }
                copied.forEach { source ->
                    val idKey = if ("ActivityItemId" in source) "ActivityItemId" else "AttributeItemId"
                    entry(reality, source["UserId"], source["Date"] as String, idKey, source[idKey])["Value"] = source["Value"]
                }
                Reply(200, mapOf("Copied" to copied.size.toLong()))
            }
        }
    }

    private fun upload(r: Request) = authed(r) {
        val part = multipart(r)?.firstOrNull { it.first["name"] == "fileData" } ?: return@authed error(400, "The part fileData is required.")
        val id = UUID.randomUUID().toString()
        val name = part.first["filename"] ?: "file"
        files[id] = StoredFile(name, part.first["type"] ?: "application/octet-stream", part.second)
        Reply(200, mapOf("FileId" to id, "FileName" to name, "FileUrl" to fileUrl(id, name),
            "DateAdded" to LocalDateTime.now().withNano(0).format(DateTimeFormatter.ISO_LOCAL_DATE_TIME)))
    }

    private fun assign(r: Request) = authed(r) { user ->
        val data = body(r) ?: return@authed error(400, "A JSON body is required.")
        val file = files[data["FileId"]]
        val date = (data["Date"] as? String)?.take(19)
        when {
            file == null -> error(404, "No file ${data["FileId"]}.", "not_found")
            attributeItems.none { it["AttributeItemId"] == data["AttributeId"] && it["DataTypeIdent"] == "attachment" } ->
                error(404, "No attachment item ${data["AttributeId"]}.", "not_found")
            data["UserId"] != user["UserId"] -> error(403, "Only your own values can be changed.", "forbidden")
            date == null -> error(400, "The Date is required.")
            else -> {
                val entry = entry(if (data["State"] == "P") plan else reality, user["UserId"], date, "AttributeItemId", data["AttributeId"])
                val attachment = mapOf("TrainingDayAttributeId" to nextAttachmentId++, "FileName" to file.name, "FileUrl" to fileUrl(data["FileId"] as String, file.name))
                entry["Value"] = ((entry["Value"] as? List<Any?>).orEmpty().filterIsInstance<Map<*, *>>()) + attachment
                Reply(200, attachment)
            }
        }
    }

    private fun deleteAttachment(r: Request) = authed(r) { user ->
        val id = r.query["attachmentId"]?.toLongOrNull() ?: return@authed error(400, "The attachmentId is required.")
        val store = listOf(reality, plan).firstOrNull { store -> store.any { it["UserId"] == user["UserId"] && holds(it, id) } }
            ?: return@authed error(404, "No attachment $id.", "not_found")
        val entry = store.first { it["UserId"] == user["UserId"] && holds(it, id) }
        entry["Value"] = (entry["Value"] as List<Map<String, Any?>>).filter { it["TrainingDayAttributeId"] != id }
        if ((entry["Value"] as List<*>).isEmpty()) store.remove(entry)
        Reply(200, emptyMap<String, Any>())
    }

    private fun video(r: Request) = authed(r) {
        val id = "video-${r.query["id"]}"
        files[id]?.let { Reply(200, mapOf("FileId" to id, "FileName" to it.name, "AzureLink" to fileUrl(id, it.name))) }
            ?: error(404, "No video ${r.query["id"]}.", "not_found")
    }

    private fun holds(entry: Map<String, Any?>, attachmentId: Long) =
        (entry["Value"] as? List<*>)?.any { (it as? Map<*, *>)?.get("TrainingDayAttributeId") == attachmentId } == true

    private fun fileUrl(id: String, name: String) = url + "filestorage/files/$id/" + URLEncoder.encode(name, "UTF-8").replace("+", "%20")

    private fun authed(r: Request, block: (Map<String, Any?>) -> Reply): Reply =
        tokens[r.token]?.takeIf { it.second.isAfter(Instant.now()) }?.let { (id) -> users.first { it["UserId"] == id } }?.let(block)
            ?: error(401, "Authorization has been denied for this request.")

    private fun entry(store: MutableList<MutableMap<String, Any?>>, userId: Any?, date: String, idKey: String, id: Any?) =
        store.firstOrNull { it["UserId"] == userId && it["Date"] == date && it[idKey] == id }
            ?: mutableMapOf<String, Any?>("UserId" to userId, idKey to id, "Date" to date).also { store.add(it) }

    private fun entries(key: String) = (seed[key] as List<Map<String, Any?>>).mapTo(mutableListOf()) { day ->
        (day - "Day").toMutableMap().apply { put("Date", LocalDate.now().plusDays(day["Day"] as Long).toString() + "T00:00:00") }
    }

    private fun body(r: Request) = runCatching { normalize(json.fromJson(r.text)) as? Map<String, Any?> }.getOrNull()

    // The parts of a multipart body: their header fields (name, filename, type) and bytes.
    private fun multipart(r: Request): List<Pair<Map<String, String>, ByteArray>>? {
        val boundary = r.headers["content-type"]?.substringAfter("boundary=", "")?.trim('"')?.takeIf { it.isNotEmpty() } ?: return null
        val text = String(r.body, Charsets.ISO_8859_1)
        return text.split("--$boundary").drop(1).filter { it.startsWith("\r\n") }.map { part ->
            val head = part.substringBefore("\r\n\r\n")
            val fields = Regex("""(name|filename)="([^"]*)"""").findAll(head).associate { it.groupValues[1] to it.groupValues[2] } +
                listOfNotNull(Regex("(?i)content-type: *(.+)").find(head)?.let { "type" to it.groupValues[1].trim() })
            fields to part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
        }
    }

    private fun form(text: String) = text.split('&').filter { it.isNotEmpty() }
        .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8") }

    private fun error(status: Int, message: String, error: String? = null) =
        Reply(status, listOfNotNull("Message" to message, error?.let { "error" to it }).toMap())

    private fun send(exchange: HttpExchange, reply: Reply) {
        val bytes = reply.bytes ?: json.toJson(reply.json).toByteArray()
        exchange.responseHeaders.add("Content-Type", reply.type)
        exchange.sendResponseHeaders(reply.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    companion object {
        private const val TOKEN_SECONDS = 1209599L

        // JSON numbers arrive as Double; whole ones become Long, so ids go out as 5, not 5.0.
        private fun normalize(value: Any?): Any? = when (value) {
            is Double -> if (value % 1.0 == 0.0) value.toLong() else value
            is Map<*, *> -> value.entries.associate { it.key as String to normalize(it.value) }
            is List<*> -> value.map(::normalize)
            else -> value
        }
    }
}

/** Serves until stopped; the port is the first argument (8080 when absent). */
fun main(args: Array<String>) {
    val server = TeamServer(args.firstOrNull()?.toInt() ?: 8080).start()
    println("Team server at ${server.url} - run the app with -Dapi.url=${server.apiUrl}")
    CountDownLatch(1).await()
}
