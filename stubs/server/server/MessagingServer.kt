// Stands in for the messaging server at the chat configuration's URL: in memory, on loopback.
package server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLEncoder
import java.util.Base64
import java.util.UUID
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import org.json.JSONArray
import org.json.JSONObject

/**
 * The messaging REST service, in memory. Settings (remote configuration, business hours, the
 * agent) come from [settingsFile]. Tokens are HS256 JWTs (`sub` = the device id, `exp` in epoch
 * seconds); an unknown or expired bearer token gets 401. Everything is kept until [stop].
 */
class MessagingServer(private val settingsFile: File = File("stubs/server/remote-config.json")) {

    class Device(val subject: String, val deviceToken: String?, val pushServiceProvider: String)

    /** A stored entry; [payload] is the entry payload object, sent as a JSON string in "entryPayload". */
    class Entry(
        val identifier: String, val entryType: String, val sender: JSONObject, val senderDisplayName: String,
        val payload: JSONObject, val clientTimestamp: Long, val timestamp: Long,
    ) {
        fun toJson(): JSONObject = JSONObject().put("senderDisplayName", senderDisplayName).put("sender", sender)
            .put("entryPayload", payload.toString()).put("entryType", entryType).put("identifier", identifier)
            .put("clientTimestamp", clientTimestamp).put("transcriptedTimestamp", timestamp)
        override fun toString() = toJson().toString()
    }

    class Conversation(val id: String, val developerName: String, val owner: String, val createdAt: Long, val language: String?) {
        val routingAttributes = LinkedHashMap<String, Any?>()
        internal val entryList = ArrayList<Entry>()
        internal val participantMap = LinkedHashMap<String, JSONObject>()
        /** False once the agent ends the messaging session, until a message from the app starts a new one. */
        var sessionOpen = true
            internal set
        /** Typing-started indicators received from the app. */
        var typingStarted = 0
            internal set
        val entries: List<Entry> get() = synchronized(entryList) { entryList.toList() }
        fun toJson(): JSONObject = JSONObject().put("conversationId", id).put("developerName", developerName)
            .put("participants", JSONArray(synchronized(entryList) { participantMap.values.toList() })).put("createdAt", createdAt)
    }

    private class Token(val subject: String, val expiresAt: Long)
    private class StoredFile(val mimeType: String, val bytes: ByteArray)
    private class Reply(val status: Int, val body: ByteArray? = null, val type: String = "application/json")

    private val settings: JSONObject = JSONObject(settingsFile.readText())
    private val agent = settings.optJSONObject("agent") ?: JSONObject()
    private val key = SecretKeySpec(UUID.randomUUID().toString().toByteArray(), "HmacSHA256")
    private val lock = Any()
    private val conversationMap = LinkedHashMap<String, Conversation>()
    private val deviceMap = LinkedHashMap<String, Device>()
    private val accessTokens = HashMap<String, Token>()
    private val refreshTokens = HashMap<String, String>() // refresh token -> subject
    private val files = HashMap<String, StoredFile>()
    private val requestLog = ArrayList<String>()
    private var lastTimestamp = 0L
    private var failing = 0
    private var http: HttpServer? = null

    /** The base URL, "http://127.0.0.1:<port>/"; set by [start]. */
    lateinit var url: String
        private set

    /** Lifetime of the access tokens issued from now on. */
    @Volatile var accessTokenLifetimeSeconds = 3600L

    val conversations: List<Conversation> get() = synchronized(lock) { conversationMap.values.toList() }
    val devices: Map<String, Device> get() = synchronized(lock) { LinkedHashMap(deviceMap) }
    /** "METHOD /path" of every request received, in order. */
    val requests: List<String> get() = synchronized(lock) { requestLog.toList() }

    fun conversation(id: String): Conversation? = synchronized(lock) { conversationMap[id.lowercase()] }
    fun latestConversation(): Conversation? = synchronized(lock) { conversationMap.values.lastOrNull() }

    /** The next [count] requests that need a bearer token get 401, whatever the token. */
    fun failNextWith401(count: Int) = synchronized(lock) { failing = count }

    /** Listens on [port] (0: a free one); after [stop], starting again on the same port keeps everything stored. */
    fun start(port: Int = 0): MessagingServer {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        server.createContext("/") { handle(it) }
        server.executor = java.util.concurrent.Executors.newCachedThreadPool { r -> Thread(r, "messaging-server").apply { isDaemon = true } }
        server.start()
        http = server
        url = "http://127.0.0.1:${server.address.port}/"
        return this
    }

    fun stop() {
        http?.stop(0)
        http = null
    }

    // ---- the agent side ----

    /**
     * Posts an entry from the agent: [entryPayloadJson] is an entry payload (with "entryType") or a bare message (with "messageType").
     * With [role] "System" the agent's entry comes as a system message.
     */
    fun postAgentEntry(conversationId: String, entryPayloadJson: String, role: String = "Agent"): Entry {
        val conversation = conversation(conversationId) ?: error("no conversation $conversationId")
        var payload = JSONObject(entryPayloadJson)
        if (!payload.has("entryType") && payload.has("messageType")) payload = JSONObject().put("entryType", "Message").put("abstractMessage", payload)
        val id = payload.optString("id").ifEmpty { UUID.randomUUID().toString() }
        payload.put("id", id)
        payload.optJSONObject("abstractMessage")?.let { if (!it.has("id")) it.put("id", id) }
        val stamp = if (payload.optString("entryType") == "TypingIndicator") "startedTimestamp" else "timestamp"
        if (payload.optString("entryType").startsWith("Typing") && !payload.has(stamp)) payload.put(stamp, now())
        val sender = agentParticipant(role)
        return store(conversation, payload.optString("entryType", "UnknownEntry"), sender, payload, null)
    }

    private fun agentParticipant(role: String = "Agent") = JSONObject().put("subject", agent.optString("subject", "agent-1"))
        .put("isLocal", false).put("role", role).put("displayName", agent.optString("displayName", "Agent"))

    fun postAgentText(conversationId: String, text: String): Entry = postAgentEntry(
        conversationId,
        JSONObject().put("messageType", "StaticContentMessage").put("staticContent", JSONObject().put("formatType", "Text").put("text", text)).toString(),
    )

    /** Posts a message from the agent with the file as its attachment, served by this server. */
    fun postAgentFile(conversationId: String, fileName: String, mimeType: String, bytes: ByteArray): Entry =
        postAgentEntry(conversationId, withFile(JSONObject(), fileName, mimeType, bytes).toString())

    /**
     * The agent ends the conversation's messaging session: a ParticipantChanged entry removes the agent.
     * Until a message starts a new session, the app's messages are refused with 417.
     */
    fun endSession(conversationId: String): Entry {
        val participant = agentParticipant()
        val removed = JSONObject().put("operation", "Remove").put("participant", participant).put("displayName", participant.getString("displayName"))
        val entry = postAgentEntry(conversationId, JSONObject().put("entryType", "ParticipantChanged").put("entries", JSONArray().put(removed)).toString())
        val conversation = conversation(conversationId)!!
        synchronized(conversation.entryList) {
            conversation.participantMap.remove(participant.getString("subject"))
            conversation.sessionOpen = false
        }
        return entry
    }

    // ---- HTTP ----

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.rawPath.removePrefix("/")
        synchronized(lock) { requestLog += "${exchange.requestMethod} /$path" }
        val reply = try {
            route(exchange.requestMethod, path.split("/"), exchange, exchange.requestBody.readBytes())
        } catch (e: Exception) {
            problem(400, e.toString())
        }
        exchange.responseHeaders.add("Content-Type", reply.type)
        if (reply.body == null) exchange.sendResponseHeaders(reply.status, -1)
        else {
            exchange.sendResponseHeaders(reply.status, reply.body.size.toLong())
            exchange.responseBody.use { it.write(reply.body) }
        }
        exchange.close()
    }

    private fun route(method: String, p: List<String>, exchange: HttpExchange, body: ByteArray): Reply {
        val at = p.joinToString("/")
        when {
            method == "GET" && at == "embeddedservice/v1/embedded-service-config" ->
                return json(JSONObject().put("embeddedServiceConfig", settings.getJSONObject("embeddedServiceConfig")).put("timestamp", now()))
            method == "GET" && at == "embeddedservice/v1/businesshours" -> return json(businessHours())
            method == "GET" && p.size == 3 && p[0] == "files" ->
                return synchronized(lock) { files[p[1]] }?.let { Reply(200, it.bytes, it.mimeType) } ?: problem(404, "no file")
            method == "POST" && at.startsWith("iamessage/v1/authorization/") -> return authorization(p.last(), exchange, body)
        }
        if (!at.startsWith("iamessage/v1/")) return problem(404, "no such endpoint: $method /$at")
        val subject = authorize(exchange) ?: return problem(401, "invalid or expired token")
        val request = if (body.isEmpty() || method != "POST" || p.last() == "file") JSONObject() else JSONObject(String(body))
        val rest = p.drop(2)
        return when {
            method == "POST" && (at == "iamessage/v1/device/registerDeviceCapabilities" || at == "iamessage/v1/device") -> {
                val device = Device(subject, request.optString("deviceToken").ifEmpty { null }, request.optString("pushServiceProvider"))
                synchronized(lock) { deviceMap[subject] = device }
                Reply(200)
            }
            method == "POST" && rest == listOf("conversation") -> createConversation(subject, request)
            method == "POST" && rest == listOf("queries", "conversation", "list") -> {
                val only = request.optString("conversationId").lowercase()
                val mine = conversations.filter { it.owner == subject && (only.isEmpty() || it.id == only) }
                json(JSONObject().put("conversations", JSONArray(query(request, mine, { it.createdAt }) { it.toJson() })))
            }
            method == "POST" && rest.size == 4 && rest[0] == "queries" && rest[3] == "entries" -> {
                val entries = conversation(rest[2])?.entries ?: emptyList()
                json(JSONObject().put("conversationEntries", JSONArray(query(request, entries, { it.timestamp }) { it.toJson() })))
            }
            rest.size == 3 && rest[0] == "conversation" -> {
                val conversation = conversation(rest[1])
                    ?: return problem(if (rest[2] == "message" || rest[2] == "file") 403 else 404, "no conversation ${rest[1]}")
                conversationCall(method, rest[2], conversation, subject, request, exchange, body)
            }
            else -> problem(404, "no such endpoint: $method /$at")
        }
    }

    /** Those of [items] (oldest first) strictly between the request's start and end timestamps, newest first, at most "limit". */
    private fun <T> query(request: JSONObject, items: List<T>, time: (T) -> Long, toJson: (T) -> JSONObject): List<JSONObject> {
        val start = request.optLong("startTimestamp", Long.MIN_VALUE)
        val end = request.optLong("endTimestamp", Long.MAX_VALUE)
        return items.filter { time(it) > start && time(it) < end }.reversed().take(request.optInt("limit", Int.MAX_VALUE)).map(toJson)
    }

    private fun conversationCall(
        method: String, call: String, conversation: Conversation, subject: String, request: JSONObject, exchange: HttpExchange, body: ByteArray,
    ): Reply = when ("$method $call") {
        "POST message" -> storeMessage(conversation, subject, request)?.let { json(it.toJson()) } ?: sessionEnded()
        "POST file" -> {
            val parts = multipart(exchange.requestHeaders.getFirst("Content-Type") ?: "", body)
            val message = JSONObject(String(parts["messageEntry"]?.third ?: error("no messageEntry part")))
            val (fileName, mimeType, bytes) = parts.entries.firstOrNull { it.key != "messageEntry" }?.value ?: error("no file part")
            storeMessage(conversation, subject, message) { withFile(it, fileName, mimeType, bytes) }?.let { json(it.toJson()) } ?: sessionEnded()
        }
        "POST entry" -> {
            synchronized(conversation.entryList) { conversation.typingStarted++ }
            Reply(200)
        }
        "POST readAcknowledgeEntry", "POST deliveryAcknowledgeEntries" -> {
            val type = if (call == "readAcknowledgeEntry") "ReadAcknowledgement" else "DeliveryAcknowledgement"
            val acks = request.getJSONArray("acknowledgementEntries")
            for (i in 0 until acks.length()) {
                val ack = acks.getJSONObject(i).put("entryType", type)
                if (!ack.has("id")) ack.put("id", UUID.randomUUID().toString())
                store(conversation, type, endUser(subject), ack, null)
            }
            Reply(200)
        }
        "GET transcript" -> Reply(200, transcript(conversation), "application/pdf")
        else -> problem(404, "no such endpoint: $method conversation/${conversation.id}/$call")
    }

    // ---- tokens ----

    private fun authorization(call: String, exchange: HttpExchange, body: ByteArray): Reply {
        val request = if (body.isEmpty()) JSONObject() else JSONObject(String(body))
        val deviceId = request.optString("deviceId").ifEmpty { UUID.randomUUID().toString() }
        return when (call) {
            "persistedToken" -> {
                val refresh = UUID.randomUUID().toString()
                synchronized(lock) { refreshTokens[refresh] = deviceId }
                json(JSONObject().put("accessToken", issue(deviceId)).put("refreshToken", refresh).put("lastEventId", lastEventId()))
            }
            "renewToken" -> {
                val refresh = request.optString("refreshToken")
                val subject = synchronized(lock) { refreshTokens[refresh] } ?: return problem(401, "unknown refresh token")
                json(JSONObject().put("accessToken", issue(subject)).put("refreshToken", refresh).put("lastEventId", lastEventId()))
            }
            "accessToken" -> {
                val identity = request.optString("customerIdentityToken").ifEmpty { return problem(401, "no customerIdentityToken") }
                // The customerIdentityToken's signature is never checked here. The "sub" claim of
                // its middle segment becomes the subject as it stands. A token that cannot be
                // decoded is not refused: it gets a made-up subject, "verified-" plus a name-based
                // UUID of its text, so the same text always maps to the same subject. A real
                // user-verification service checks the identity token against its configured keys
                // and refuses one that fails.
                val subject = runCatching { JSONObject(String(Base64.getUrlDecoder().decode(identity.split(".")[1]))).getString("sub") }
                    .getOrElse { "verified-" + UUID.nameUUIDFromBytes(identity.toByteArray()) }
                json(JSONObject().put("accessToken", issue(subject)).put("lastEventId", lastEventId()))
            }
            "revokeToken" -> {
                bearer(exchange)?.let { synchronized(lock) { accessTokens.remove(it) } }
                Reply(200)
            }
            else -> problem(404, "no such endpoint: authorization/$call")
        }
    }

    private fun issue(subject: String): String {
        val now = now() / 1000
        val exp = now + accessTokenLifetimeSeconds
        fun b64(bytes: ByteArray) = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)
        val head = b64("""{"alg":"HS256","typ":"JWT"}""".toByteArray())
        val claims = b64(JSONObject().put("sub", subject).put("iat", now).put("exp", exp).put("jti", UUID.randomUUID().toString()).toString().toByteArray())
        val token = "$head.$claims." + b64(Mac.getInstance("HmacSHA256").apply { init(key) }.doFinal("$head.$claims".toByteArray()))
        synchronized(lock) { accessTokens[token] = Token(subject, exp * 1000) }
        return token
    }

    private fun bearer(exchange: HttpExchange) =
        exchange.requestHeaders.getFirst("Authorization")?.takeIf { it.startsWith("Bearer ") }?.removePrefix("Bearer ")?.trim()

    /** The token's subject, or null for 401. */
    private fun authorize(exchange: HttpExchange): String? = synchronized(lock) {
        if (failing > 0) {
            failing--
            return null
        }
        accessTokens[bearer(exchange) ?: return null]?.takeIf { it.expiresAt > now() }?.subject
    }

    // ---- conversations and entries ----

    private fun endUser(subject: String) = JSONObject().put("subject", subject).put("isLocal", true).put("role", "EndUser").put("displayName", "Guest")

    private fun createConversation(subject: String, request: JSONObject): Reply {
        val id = request.getString("conversationId").lowercase()
        val conversation = synchronized(lock) {
            conversationMap.getOrPut(id) {
                Conversation(id, request.optString("esDeveloperName"), subject, now(), request.optString("language").ifEmpty { null })
                    .also { it.participantMap[subject] = endUser(subject) }
            }
        }
        mergeRouting(conversation, request.optJSONObject("routingAttributes"))
        return json(conversation.toJson())
    }

    private fun mergeRouting(conversation: Conversation, attributes: JSONObject?) {
        if (attributes == null) return
        synchronized(conversation.entryList) {
            attributes.keys().forEach { conversation.routingAttributes[it] = attributes.opt(it).takeIf { v -> v != JSONObject.NULL } }
        }
    }

    /**
     * Stores a message from the app as a Message entry whose identifier is the message id (a resend returns the stored entry).
     * After the messaging session ended, only a message with "isNewMessagingSession" is stored, and starts a new one; null: refused.
     * [attach] adds an uploaded file to a message that is stored.
     */
    private fun storeMessage(conversation: Conversation, subject: String, message: JSONObject, attach: (JSONObject) -> JSONObject = { it }): Entry? {
        val id = message.optString("id").ifEmpty { UUID.randomUUID().toString().also { message.put("id", it) } }
        conversation.entries.firstOrNull { it.identifier == id }?.let { return it }
        synchronized(conversation.entryList) {
            if (!conversation.sessionOpen && !message.optBoolean("isNewMessagingSession")) return null
            conversation.sessionOpen = true
        }
        mergeRouting(conversation, message.optJSONObject("routingAttributes"))
        val payload = JSONObject().put("entryType", "Message").put("id", id).put("abstractMessage", attach(message))
        return store(conversation, "Message", endUser(subject), payload, id)
    }

    private fun store(conversation: Conversation, entryType: String, sender: JSONObject, payload: JSONObject, identifier: String?): Entry {
        val entry = synchronized(lock) {
            lastTimestamp = maxOf(now(), lastTimestamp + 1)
            Entry(identifier ?: payload.getString("id"), entryType, sender, sender.getString("displayName"), payload, lastTimestamp, lastTimestamp)
        }
        synchronized(conversation.entryList) {
            conversation.entryList += entry
            conversation.participantMap.putIfAbsent(sender.getString("subject"), sender)
        }
        return entry
    }

    /** The message with the uploaded file as its attachment, at a URL of this server. */
    private fun withFile(message: JSONObject, fileName: String, mimeType: String, bytes: ByteArray): JSONObject {
        val fileId = UUID.randomUUID().toString()
        synchronized(lock) { files[fileId] = StoredFile(mimeType, bytes) }
        val fileUrl = url + "files/$fileId/" + URLEncoder.encode(fileName, "UTF-8").replace("+", "%20")
        if (!message.has("messageType")) message.put("messageType", "StaticContentMessage")
        val content = message.optJSONObject("staticContent") ?: JSONObject().also { message.put("staticContent", it) }
        content.put("formatType", "Attachments")
        val attachments = content.optJSONArray("attachments") ?: JSONArray().also { content.put("attachments", it) }
        if (attachments.length() == 0) attachments.put(JSONObject()
            .put("fileAssetType", if (mimeType == "application/pdf") "PdfAsset" else "CarouselImage")
            .put("id", fileId).put("name", fileName).put("mimeType", mimeType))
        for (i in 0 until attachments.length()) attachments.getJSONObject(i).let { if (it.optString("url").isEmpty()) it.put("url", fileUrl) }
        return message
    }

    /** name -> (file name, content type, bytes) of each part of a multipart/form-data body. */
    private fun multipart(contentType: String, body: ByteArray): Map<String, Triple<String, String, ByteArray>> {
        val boundary = "--" + contentType.substringAfter("boundary=", "").trim('"').ifEmpty { error("not multipart") }
        val text = String(body, Charsets.ISO_8859_1) // one char a byte, so indices are byte offsets
        val parts = LinkedHashMap<String, Triple<String, String, ByteArray>>()
        for (part in text.split(boundary).drop(1)) {
            if (part.startsWith("--")) break
            val head = part.substringBefore("\r\n\r\n")
            val disposition = head.lines().firstOrNull { it.startsWith("Content-Disposition", true) } ?: continue
            val name = Regex("""\bname="([^"]*)"""").find(disposition)?.groupValues?.get(1) ?: continue
            val fileName = Regex("""filename="([^"]*)"""").find(disposition)?.groupValues?.get(1) ?: name
            val type = head.lines().firstOrNull { it.startsWith("Content-Type:", true) }?.substringAfter(':')?.trim() ?: "application/octet-stream"
            parts[name] = Triple(fileName, type, part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1))
        }
        return parts
    }

    // ---- configuration and transcript ----

    /** The settings' business hours: a window around now when "openNow", else one starting in an hour. */
    private fun businessHours(): JSONObject {
        val hours = settings.optJSONObject("businessHours") ?: JSONObject()
        val start = if (hours.optBoolean("openNow", true)) now() - 3_600_000 else now() + 3_600_000
        val window = JSONObject().put("startTime", start).put("endTime", start + 9 * 3_600_000)
        return JSONObject().put("businessHoursInfo", JSONObject().put("name", hours.optString("name", "Business hours"))
            .put("isActive", hours.optBoolean("isActive", true)).put("businessHours", JSONArray().put(window))).put("timestamp", now())
    }

    private fun transcript(conversation: Conversation): ByteArray {
        val lines = conversation.entries.filter { it.entryType == "Message" }.map { entry ->
            val message = entry.payload.optJSONObject("abstractMessage") ?: JSONObject()
            val content = CONTENT_KEYS.firstNotNullOfOrNull { message.optJSONObject(it) } ?: JSONObject()
            fun names(key: String, field: String) = content.optJSONArray(key)?.let { a -> (0 until a.length()).map { a.getJSONObject(it).optString(field) } }.orEmpty()
            val text = (listOf(content.optString("text")) + names("attachments", "name").map { "[$it]" } + names("selectedOptions", "title"))
                .filter { it.isNotEmpty() }.joinToString(" ")
            "${entry.senderDisplayName}: ${text.ifEmpty { "[" + message.optString("messageType") + "]" }}"
        }
        return TranscriptPdf.write("Conversation ${conversation.id}", lines)
    }

    private companion object {
        /** The wire keys of a message's content, one per message type. */
        val CONTENT_KEYS = listOf("staticContent", "choices", "choicesResponse", "form", "formResponse")
    }

    private fun now() = System.currentTimeMillis()
    private fun lastEventId() = synchronized(lock) { lastTimestamp.toString() }
    private fun json(o: JSONObject) = Reply(200, o.toString().toByteArray())
    private fun sessionEnded() = problem(417, "the messaging session has ended; a message with isNewMessagingSession starts a new one")
    private fun problem(status: Int, message: String) = Reply(status, JSONObject().put("message", message).toString().toByteArray())
}
