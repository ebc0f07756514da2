/*
 * Stand-in for the Tenor v2 endpoints TenorService calls (setting zalrivel.tenor.url):
 * GET /v2/search (q, limit, pos paging with next, contentfilter, media_filter), GET /v2/categories
 * and GET /v2/registershare, each needing a key. It searches stubs/servers/data/tenor-gifs.json
 * (every word of q must appear in the title, description or tags) and serves the media itself:
 * /media/<id>/<format>.gif is a small generated GIF of the size the result gives.
 */
package stubs.tenor

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors

/**
 * Serves a local HTTP imitation of Tenor from one JSON data file. start() binds the server only
 * once but republishes its base URL into the system property on every call. handle sends each
 * request to search, categories, share counting or generated media. The data file is read lazily
 * on first use, and share counts live in a concurrent map for the life of the process.
 */
object TenorStandIn {
    /** format name -> divisor of the full size */
    private val FORMATS = linkedMapOf("gif" to 1, "tinygif" to 2, "nanogif" to 4)
    /** ratings each contentfilter lets through; "off" lets everything through */
    private val ALLOWED_RATINGS = mapOf(
        "high" to setOf("G"), "medium" to setOf("G", "PG"), "low" to setOf("G", "PG", "PG-13"),
    )

    private val data: JsonObject by lazy {
        Json.parseToJsonElement(File("stubs/servers/data/tenor-gifs.json").readText()).jsonObject
    }
    private val gifs by lazy { data["gifs"]!!.jsonArray.map { it.jsonObject } }
    /** GIF id -> number of shares registered */
    private val shares = ConcurrentHashMap<String, Int>()
    private var server: HttpServer? = null
    private lateinit var baseUrl: String

    /** How many shares of this GIF were registered. */
    fun shares(id: String): Int = shares[id] ?: 0

    @JvmStatic
    @Synchronized
    fun start(): String {
        if (server == null) {
            server = HttpServer.create(InetSocketAddress("127.0.0.1", portOr0(54325)), 0).apply {
                createContext("/") { exchange -> try { handle(exchange) } finally { exchange.close() } }
                executor = Executors.newCachedThreadPool { r -> Thread(r, "tenor-stand-in").apply { isDaemon = true } }
                start()
            }
            baseUrl = "http://127.0.0.1:${server!!.address.port}"
        }
        System.setProperty("zalrivel.tenor.url", baseUrl)
        return baseUrl
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val params = query(exchange.requestURI.rawQuery ?: "")
        if (exchange.requestMethod == "GET" && path.startsWith("/media/")) return media(exchange, path)
        if (exchange.requestMethod != "GET" || path !in setOf("/v2/search", "/v2/categories", "/v2/registershare")) {
            return reply(exchange, 404, apiError(404, "Not found"))
        }
        // Any non-blank key is accepted here, while Tenor rejects keys it does not recognise.
        if (params["key"].isNullOrBlank()) return reply(exchange, 400, apiError(400, "API key not valid"))
        when (path) {
            "/v2/search" -> search(exchange, params)
            "/v2/categories" -> reply(exchange, 200, buildJsonObject {
                put("locale", params["locale"] ?: "en")
                put("tags", JsonArray(data["categories"]!!.jsonArray.map { it.jsonPrimitive.content }.map { term ->
                    val first = matches(term, params).firstOrNull()
                    buildJsonObject {
                        put("searchterm", term)
                        put("path", "/v2/search?q=${URLEncoder.encode(term, "UTF-8")}&component=categories")
                        put("image", first?.let { mediaUrl(it, "gif") } ?: "")
                        put("name", "#$term")
                    }
                }))
            }.toString())
            else -> {
                val id = params["id"]
                if (id == null || gifs.none { it.text("id") == id }) return reply(exchange, 400, apiError(400, "Unknown id"))
                shares.merge(id, 1, Int::plus)
                reply(exchange, 200, "{}")
            }
        }
    }

    private fun search(exchange: HttpExchange, params: Map<String, String>) {
        val q = params["q"]?.takeIf { it.isNotBlank() } ?: return reply(exchange, 400, apiError(400, "q is required"))
        val limit = (params["limit"]?.toIntOrNull() ?: 20).coerceIn(1, 50)
        // pos is read as a numeric offset, and anything else falls back to 0, whereas Tenor's pos
        // is an opaque token copied from next.
        val pos = params["pos"]?.toIntOrNull() ?: 0
        val formats = when (val filter = params["media_filter"]) {
            null, "" -> FORMATS.keys
            "minimal", "basic" -> setOf("gif", "tinygif", "nanogif")
            else -> filter.split(',').toSet()
        }
        val found = matches(q, params)
        val page = found.drop(pos).take(limit)
        reply(exchange, 200, buildJsonObject {
            put("results", JsonArray(page.map { gif ->
                buildJsonObject {
                    for (key in listOf("id", "title", "content_description", "content_rating", "created", "tags")) {
                        put(key, gif[key]!!)
                    }
                    put("media_formats", JsonObject(FORMATS.keys.filter { it in formats }.associateWith { format ->
                        val (w, h) = dims(gif, format)
                        buildJsonObject {
                            put("url", mediaUrl(gif, format))
                            put("dims", JsonArray(listOf(JsonPrimitive(w), JsonPrimitive(h))))
                            put("duration", 0.0)
                            // preview is always empty here, while Tenor gives a preview image URL
                            // for each format.
                            put("preview", "")
                            put("size", tinyGif(w, h, 0).size)
                        }
                    }))
                    put("itemurl", "$baseUrl/view/${gif.text("id")}")
                    put("url", "$baseUrl/view/${gif.text("id")}")
                    put("flags", JsonArray(emptyList()))
                    put("hasaudio", false)
                }
            }))
            put("next", if (pos + page.size < found.size) (pos + page.size).toString() else "")
        }.toString())
    }

    private fun matches(q: String, params: Map<String, String>): List<JsonObject> {
        val allowed = ALLOWED_RATINGS[params["contentfilter"] ?: "off"]
        val words = q.lowercase().split(Regex("\\s+")).filter { it.isNotEmpty() }
        return gifs.filter { gif ->
            val text = (listOf(gif.text("title"), gif.text("content_description")) +
                gif["tags"]!!.jsonArray.map { it.jsonPrimitive.content }).joinToString(" ").lowercase()
            words.all { it in text } && (allowed == null || gif.text("content_rating") in allowed)
        }
    }

    private fun media(exchange: HttpExchange, path: String) {
        val id = path.removePrefix("/media/").substringBefore('/')
        val format = path.substringAfterLast('/').removeSuffix(".gif")
        val gif = gifs.firstOrNull { it.text("id") == id }
        if (gif == null || format !in FORMATS) return reply(exchange, 404, apiError(404, "Not found"))
        val (w, h) = dims(gif, format)
        val bytes = tinyGif(w, h, id.hashCode() and 0xffffff)
        exchange.responseHeaders.set("Content-Type", "image/gif")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun dims(gif: JsonObject, format: String): Pair<Int, Int> {
        val (w, h) = gif["dims"]!!.jsonArray.map { it.jsonPrimitive.int }
        val divisor = FORMATS.getValue(format)
        return maxOf(1, w / divisor) to maxOf(1, h / divisor)
    }

    private fun mediaUrl(gif: JsonObject, format: String) = "$baseUrl/media/${gif.text("id")}/$format.gif"

    private fun JsonObject.text(key: String) = this[key]!!.jsonPrimitive.content

    private fun query(raw: String): Map<String, String> = raw.split('&').filter { '=' in it }.associate {
        URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
    }

    private fun apiError(code: Int, message: String) = buildJsonObject {
        put("error", buildJsonObject { put("code", code); put("message", message) })
    }.toString()

    private fun reply(exchange: HttpExchange, status: Int, body: String) {
        val bytes = body.toByteArray()
        exchange.responseHeaders.set("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }
}

/** The app's default port for this server when it is free (so a client made before start() still reaches it), else any free port. */
private fun portOr0(port: Int): Int =
    runCatching { java.net.ServerSocket(port, 0, java.net.InetAddress.getByName("127.0.0.1")).use { it.localPort } }.getOrDefault(0)
