// Stand-in for the hosts the app talks to (not served by any registry): the chat and moderation API, the image generator API and the image hosts, on 127.0.0.1.
package hosts

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger
import javax.imageio.ImageIO

/**
 * A request reaches it as /<host>/<path> (the app's setting `zenvato.hosts` rewrites https://<host>/<path>
 * to this base). A language model and a renderer are not rebuilt: chat replies are made from the request
 * (the persona its first prompt describes and the user's last message), moderation flags by the words below,
 * the generator draws one solid colour that follows from the prompt.
 */
class HostsStandIn private constructor(private val server: HttpServer) {

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}"

    private val gson = Gson()
    private val jobs = ConcurrentHashMap<Int, Job>()
    private val nextId = AtomicInteger(1)
    private val faults = ConcurrentHashMap<String, Int>()

    private class Job(val prompt: String, val width: Int, val height: Int, val base64: Boolean, val readyAt: Long)

    /** For a test: the next [times] requests whose path ends with [path] fail (HTTP 500), or, with [cut], their stream stops after its first event. */
    fun breakNext(path: String, times: Int = 1, cut: Boolean = false) {
        faults[(if (cut) "cut:" else "error:") + path] = times
    }

    private fun takeFault(kind: String, path: String): Boolean {
        val key = faults.keys.firstOrNull { it.startsWith("$kind:") && path.endsWith(it.substringAfter(':')) } ?: return false
        faults.computeIfPresent(key) { _, n -> if (n > 1) n - 1 else null }
        return true
    }

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path.trimStart('/')
        val host = path.substringBefore('/')
        try {
            if (takeFault("error", path)) return send(ex, 500, """{"error":{"message":"The server had an error while processing your request.","type":"server_error"}}""")
            when {
                // No Authorization header is checked here; the OpenAI API answers 401 when the key
                // is missing or invalid.
                host == "api.openai.com" && path.endsWith("/chat/completions") -> chat(ex, path)
                host == "api.openai.com" && path.endsWith("/moderations") -> moderation(ex)
                path.endsWith("/generateImage1") -> generate(ex, host)
                path.endsWith("/fetchImage") -> fetch(ex, host)
                path.endsWith("/systemDetails") -> send(ex, 200, """{"result":{"status":"ok","queue_time":${jobs.values.count { it.readyAt > now() }}.0,"queue_num":${jobs.values.count { it.readyAt > now() }}}}""")
                path.contains("/generated/") -> generated(ex, path)
                IMAGES.any { it.matches(path) } -> send(ex, 200, png(path.hashCode(), 64, 64), "image/png")
                else -> send(ex, 404, """{"error":"not found: $path"}""")
            }
        } catch (e: Exception) {
            send(ex, 400, gson.toJson(mapOf("error" to mapOf("message" to e.toString()))))
        } finally {
            ex.close()
        }
    }

    private fun body(ex: HttpExchange): JsonObject = JsonParser.parseString(ex.requestBody.readBytes().decodeToString()).asJsonObject

    private fun send(ex: HttpExchange, code: Int, text: String) = send(ex, code, text.toByteArray(), "application/json")

    private fun send(ex: HttpExchange, code: Int, bytes: ByteArray, type: String) {
        ex.responseHeaders.set("Content-Type", type)
        val head = ex.requestMethod == "HEAD"
        ex.sendResponseHeaders(code, if (head) -1 else bytes.size.toLong())
        if (!head) ex.responseBody.write(bytes)
    }

    // chat/completions: the persona is the system message (or a first message that says "You are ..."),
    // the reply speaks as that persona to the user's last message, cut at max_tokens words
    private fun chat(ex: HttpExchange, path: String) {
        val request = body(ex)
        // Only plain string content is read here, while the API also takes content as an array of
        // parts; such a request ends in the catch with a 400.
        val messages = request.getAsJsonArray("messages").map { it.asJsonObject }
            .map { (it["role"]?.asString ?: "").lowercase() to (it["content"]?.asString ?: "") }
        val persona = messages.firstOrNull { it.first == "system" }?.second
            ?: messages.firstOrNull { it.second.contains("You are ") }?.second ?: ""
        val name = Regex("You are ([^,.!\\n]+)").find(persona)?.groupValues?.get(1)?.trim()
        val role = Regex("You are [^,]+, (?:my |your )?([^.!\\n]+)").find(persona)?.groupValues?.get(1)?.trim()
        val last = messages.lastOrNull { it.first == "user" && it.second != persona }?.second?.trim() ?: ""
        // max_tokens caps words split on spaces here; the API counts tokens, so the same limit
        // cuts at a different point.
        val words = buildString {
            append(if (name != null) "It's $name" else "Hey")
            if (role != null) append(", your $role")
            append(" \uD83D\uDE0A ")
            append(if (last.isNotEmpty()) "You said \"$last\"" else "You said nothing yet")
            append(if (last.endsWith("?")) " - let me think about it. " else " - I like that. ")
            append("Tell me more?")
        }.split(" ").take(request["max_tokens"]?.asInt ?: Int.MAX_VALUE)
        val reply = words.joinToString(" ")
        // A request without a model is answered here as gpt-3.5-turbo; the API rejects it, as
        // model is required.
        val model = request["model"]?.asString ?: "gpt-3.5-turbo"
        val id = "chatcmpl-${nextId.getAndIncrement()}"
        val created = now() / 1000
        // One choice and no usage block come back here whatever n is; the API returns n choices
        // and, unstreamed, token counts in usage.
        if (request["stream"]?.asBoolean != true) {
            val message = mapOf("role" to "assistant", "content" to reply)
            return send(ex, 200, gson.toJson(mapOf("id" to id, "object" to "chat.completion", "created" to created, "model" to model,
                "choices" to listOf(mapOf("index" to 0, "message" to message, "finish_reason" to "stop")))))
        }
        ex.responseHeaders.set("Content-Type", "text/event-stream")
        ex.sendResponseHeaders(200, 0)
        val out = ex.responseBody
        fun event(delta: Map<String, String>, finish: String?) {
            val chunk = mapOf("id" to id, "object" to "chat.completion.chunk", "created" to created, "model" to model,
                "choices" to listOf(mapOf("index" to 0, "delta" to delta, "finish_reason" to finish)))
            out.write("data: ${gson.toJson(chunk)}\n\n".toByteArray())
            out.flush()
        }
        event(mapOf("role" to "assistant"), null)
        if (takeFault("cut", path)) return
        words.forEachIndexed { i, w ->
            event(mapOf("content" to if (i == 0) w else " $w"), null)
            Thread.sleep(5)
        }
        // finish_reason is always stop here, even when max_tokens cut the words; the API reports
        // length in that case.
        event(emptyMap(), "stop")
        out.write("data: [DONE]\n\n".toByteArray())
    }

    // moderations: a category is flagged when the input holds one of its words; its score grows with the hits
    private fun moderation(ex: HttpExchange) {
        // Only a single string input is read; an array of strings, which the API also accepts,
        // fails here and gets a 400.
        val input = body(ex)["input"].asString.lowercase()
        val hits = FLAGGED.mapValues { (_, words) -> words.count { Regex("\\b$it\\b").containsMatchIn(input) } }
        val categories = hits.mapValues { it.value > 0 }
        // Scores come from word hits here, 0.5 plus 0.2 per hit capped at 0.99 (two hits give
        // 0.9), not from a classifier as in the API.
        val scores = hits.mapValues { if (it.value == 0) 0.001 else minOf(0.99, 0.5 + 0.2 * it.value) }
        val result = mapOf("flagged" to categories.values.any { it }, "categories" to categories, "category_scores" to scores)
        send(ex, 200, gson.toJson(mapOf("id" to "modr-${nextId.getAndIncrement()}", "model" to "text-moderation-007", "results" to listOf(result))))
    }

    // generateImage1: the job is queued and answered as processing; fetchImage answers with the image once its eta has passed
    private fun generate(ex: HttpExchange, host: String) {
        val request = body(ex)
        val prompt = request["prompt"]?.asString ?: ""
        if (prompt.isBlank()) return send(ex, 200, """{"result":{"status":"error","message":"prompt is required","output":[],"proxy_links":[]}}""")
        val id = nextId.getAndIncrement()
        val eta = 1
        jobs[id] = Job(prompt, request["width"]?.asInt?.coerceIn(8, 1024) ?: 512, request["height"]?.asInt?.coerceIn(8, 1024) ?: 512,
            request["base64"]?.asString == "yes", now() + eta * 1000L)
        send(ex, 200, result(host, id, "processing", eta))
    }

    private fun fetch(ex: HttpExchange, host: String) {
        val id = body(ex)["request_id"]?.asString?.toIntOrNull()
        val job = id?.let { jobs[it] } ?: return send(ex, 200, """{"result":{"status":"error","message":"Request not found","output":[],"proxy_links":[]}}""")
        send(ex, 200, result(host, id!!, if (job.readyAt > now()) "processing" else "success", 0))
    }

    private fun result(host: String, id: Int, status: String, eta: Int): String {
        val job = jobs.getValue(id)
        val output = JsonArray()
        val proxy = JsonArray()
        if (status == "success") {
            val file = "$id.${if (job.base64) "base64" else "png"}"
            output.add("$baseUrl/$host/generated/$file")
            proxy.add("$baseUrl/$host/generated/proxy/$file")
        }
        val result = JsonObject().apply {
            addProperty("status", status); addProperty("id", id); addProperty("eta", eta)
            addProperty("message", if (status == "processing") "Request processing" else "")
            add("output", output); add("proxy_links", proxy)
        }
        return JsonObject().apply { add("result", result) }.toString()
    }

    private fun generated(ex: HttpExchange, path: String) {
        val name = path.substringAfterLast('/')
        val job = jobs[name.substringBefore('.').toIntOrNull()]?.takeIf { it.readyAt <= now() }
            ?: return send(ex, 404, """{"error":"not found"}""")
        val image = png(job.prompt.hashCode(), job.width, job.height)
        if (name.endsWith(".base64")) send(ex, 200, Base64.getEncoder().encode(image), "text/plain")
        else send(ex, 200, image, "image/png")
    }

    companion object {
        private fun now() = System.currentTimeMillis()

        /** The images the image hosts hold: avatars, six photos per gallery category (each with its blurred copy), seven paywall images; the rest is 404. */
        private val IMAGES = listOf(
            "cdn\\.example/girls/avablur/ava_blur([1-9]|1[0-8])\\.webp",
            "(cdn|media)\\.example/girls/\\d+/(ava\\.webp|ava/1\\.webp|([a-z_]+/?)?[1-6](-blur)?\\.(webp|jpg))",
            "media\\.example/app/paywall/[1-7]\\.webp",
            "media\\.example/app/\\w+/ava/1\\.webp",
            "(content|avatars)\\.example/chick/\\d+[a-z_]*/(avablur/1\\.webp|([a-z_]+/?)?[1-6]\\.(jpg|webp))",
        ).map { Regex(it) }

        /** The words each moderation category checks. */
        private val FLAGGED = mapOf(
            "sexual" to listOf("sex", "nude", "naked", "porn", "undress"),
            "hate" to listOf("inferior race", "subhuman"),
            "harassment" to listOf("idiot", "stupid", "shut up", "loser"),
            "self-harm" to listOf("suicide", "kill myself", "hurt myself"),
            "sexual/minors" to listOf("underage", "minor"),
            "hate/threatening" to listOf("exterminate"),
            "violence/graphic" to listOf("gore", "dismember"),
            "self-harm/intent" to listOf("want to die"),
            "self-harm/instructions" to listOf("how to cut"),
            "harassment/threatening" to listOf("i will hurt you", "i will find you"),
            "violence" to listOf("kill", "murder", "shoot", "stab"),
        )

        /** One solid colour from [seed], as PNG. */
        fun png(seed: Int, width: Int, height: Int): ByteArray {
            val image = BufferedImage(width, height, BufferedImage.TYPE_INT_RGB)
            val rgb = java.awt.Color.HSBtoRGB((seed and 0xffff) / 65535f, 0.55f, 0.85f)
            for (y in 0 until height) for (x in 0 until width) image.setRGB(x, y, rgb)
            return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
        }

        /** Starts the stand-in on a free port of 127.0.0.1 and points the app's setting `zenvato.hosts` at it. */
        fun start(): HostsStandIn {
            val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
            val standIn = HostsStandIn(server)
            server.createContext("/") { standIn.handle(it) }
            server.executor = Executors.newCachedThreadPool { r -> Thread(r, "hosts-stand-in").apply { isDaemon = true } }
            server.start()
            System.setProperty("zenvato.hosts", standIn.baseUrl)
            return standIn
        }
    }
}
