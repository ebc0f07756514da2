/*
 * Stand-in for the two Spotify Web API endpoints SpotifyApiService calls (setting
 * zalrivel.spotify.url): POST /api/token issues a bearer token for a client-credentials grant
 * sent with Basic client credentials; GET /v1/search?q=&type=track&limit=&market= answers with
 * that token only, searching stubs/servers/data/spotify-tracks.json (every word of q must appear in
 * the track, artist or album name) and returning Spotify's {"tracks": {"items": [...]}} shape.
 * Album covers are small GIFs served under /images/<album id>.
 */
package stubs.spotify

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import stubs.tenor.tinyGif
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors

object SpotifyStandIn {
    private const val TOKEN_SECONDS = 3600
    private val tracks: List<JsonObject> by lazy {
        Json.parseToJsonElement(File("stubs/servers/data/spotify-tracks.json").readText()).jsonArray.map { it.jsonObject }
    }
    /** token -> expiry time in ms */
    private val tokens = ConcurrentHashMap<String, Long>()
    private var server: HttpServer? = null
    private lateinit var baseUrl: String

    @JvmStatic
    @Synchronized
    fun start(): String {
        if (server == null) {
            server = HttpServer.create(InetSocketAddress("127.0.0.1", portOr0(54324)), 0).apply {
                createContext("/") { exchange -> try { handle(exchange) } finally { exchange.close() } }
                executor = Executors.newCachedThreadPool { r -> Thread(r, "spotify-stand-in").apply { isDaemon = true } }
                start()
            }
            baseUrl = "http://127.0.0.1:${server!!.address.port}"
        }
        System.setProperty("zalrivel.spotify.url", baseUrl)
        return baseUrl
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        when {
            exchange.requestMethod == "POST" && path == "/api/token" -> token(exchange)
            exchange.requestMethod == "GET" && path == "/v1/search" -> search(exchange)
            exchange.requestMethod == "GET" && path.startsWith("/images/") -> {
                val gif = tinyGif(64, 64, path.hashCode() and 0xffffff)
                exchange.responseHeaders.set("Content-Type", "image/gif")
                exchange.sendResponseHeaders(200, gif.size.toLong())
                exchange.responseBody.write(gif)
            }
            else -> reply(exchange, 404, apiError(404, "Service not found"))
        }
    }

    private fun token(exchange: HttpExchange) {
        val credentials = exchange.requestHeaders.getFirst("Authorization")
            ?.takeIf { it.startsWith("Basic ") }
            ?.let { runCatching { String(Base64.getDecoder().decode(it.removePrefix("Basic "))) }.getOrNull() }
        // Any non-empty client id and secret pass here, while the real token endpoint accepts only
        // a registered client's credentials.
        if (credentials == null || credentials.substringBefore(':', "").isEmpty() || credentials.substringAfter(':', "").isEmpty()) {
            return reply(exchange, 401, buildJsonObject { put("error", "invalid_client") }.toString())
        }
        if (query(exchange.requestBody.readBytes().decodeToString())["grant_type"] != "client_credentials") {
            return reply(exchange, 400, buildJsonObject { put("error", "unsupported_grant_type") }.toString())
        }
        val token = UUID.randomUUID().toString()
        tokens[token] = System.currentTimeMillis() + TOKEN_SECONDS * 1000L
        reply(exchange, 200, buildJsonObject {
            put("access_token", token)
            put("token_type", "Bearer")
            put("expires_in", TOKEN_SECONDS)
        }.toString())
    }

    private fun search(exchange: HttpExchange) {
        val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
        if (token == null || (tokens[token] ?: 0L) < System.currentTimeMillis()) {
            return reply(exchange, 401, apiError(401, "Invalid access token"))
        }
        // The market parameter is never read, so every matching track is returned, unlike Spotify,
        // which leaves out content not available in the given market.
        val params = query(exchange.requestURI.rawQuery ?: "")
        val q = params["q"]?.takeIf { it.isNotBlank() } ?: return reply(exchange, 400, apiError(400, "No search query"))
        // Only track results are ever produced, whereas Spotify also serves album, artist,
        // playlist and other types; a type list without track gets a 400 here.
        if (params["type"]?.split(',')?.contains("track") != true) {
            return reply(exchange, 400, apiError(400, "Missing or unsupported type"))
        }
        val limit = params["limit"]?.toIntOrNull() ?: 20
        val offset = params["offset"]?.toIntOrNull() ?: 0
        // Offset has no upper bound here, while Spotify limits it to 1000.
        if (limit !in 0..50 || offset < 0) return reply(exchange, 400, apiError(400, "Invalid limit or offset"))

        // Field filters such as artist: are matched as literal text rather than applied as in
        // Spotify, and results keep the data file's order instead of a relevance ranking.
        val words = q.lowercase().split(Regex("\\s+")).filter { it.isNotEmpty() }
        val found = tracks.filter { track ->
            val text = (listOf(track.text("name"), track["album"]!!.jsonObject.text("name")) +
                track["artists"]!!.jsonArray.map { it.jsonObject.text("name") }).joinToString(" ").lowercase()
            words.all { it in text }
        }
        val page = found.drop(offset).take(limit)
        // The paging object lacks Spotify's next and previous links.
        reply(exchange, 200, buildJsonObject {
            put("tracks", buildJsonObject {
                put("href", "$baseUrl${exchange.requestURI}")
                put("items", JsonArray(page.map { spotifyShape(it) }))
                put("limit", limit)
                put("offset", offset)
                put("total", found.size)
            })
        }.toString())
    }

    /** The data file's track with the fields Spotify adds: album images, external_urls, uri. */
    private fun spotifyShape(track: JsonObject): JsonObject {
        val album = track["album"]!!.jsonObject
        val id = track.text("id")
        return JsonObject(track + mapOf(
            "album" to JsonObject(album + ("images" to buildJsonArray {
                add(buildJsonObject {
                    put("url", "$baseUrl/images/${album.text("id")}")
                    put("height", 64)
                    put("width", 64)
                })
            })),
            "external_urls" to buildJsonObject { put("spotify", "$baseUrl/track/$id") },
            "uri" to kotlinx.serialization.json.JsonPrimitive("spotify:track:$id"),
        ))
    }

    private fun JsonObject.text(key: String) = this[key]!!.jsonPrimitive.content

    private fun query(raw: String): Map<String, String> = raw.split('&').filter { '=' in it }.associate {
        URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
    }

    private fun apiError(status: Int, message: String) = buildJsonObject {
        put("error", buildJsonObject { put("status", status); put("message", message) })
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
