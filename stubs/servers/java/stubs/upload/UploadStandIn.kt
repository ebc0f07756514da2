/*
 * Stand-in for the presigned-upload API behind FileUploadService (setting zalrivel.upload.url).
 * POST /presigned-url {filename} answers {url, fileId, filename, contentType}, where url is the
 * file's public address /files/<filename> plus a one-time signature query; a PUT to that url
 * stores the bytes; GET /files/<filename> serves them back with their content type (so Coil can
 * show an uploaded avatar); POST /delete {filename} removes the file. The files the start's data set
 * (stubs/servers/data/start-data.sql) names are there from the start: one generated JPEG (a plain
 * gradient) under each name. So are the six preset album covers (preset_covers/collection_album_N.jpg:
 * the app's res/drawable/collection_album_N.png, one solid colour each), which PresetCoverHost answers
 * for the address the app gives them (https://assets.example/preset_covers/…).
 */
package stubs.upload

import android.content.Context
import coil.Coil
import coil.intercept.Interceptor
import coil.request.ImageResult
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import java.awt.Color
import java.awt.GradientPaint
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.net.URLConnection
import java.net.URLEncoder
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import javax.imageio.ImageIO

object UploadStandIn {
    private class StoredFile(val contentType: String, val bytes: ByteArray)

    private val files = ConcurrentHashMap<String, StoredFile>(listOf("orbit-front-row.jpg").associateWith {
        val photo = BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB)
        photo.createGraphics().run { paint = GradientPaint(0f, 0f, Color(0x7F9CF5), 320f, 240f, Color(0xF7A6C1)); fillRect(0, 0, 320, 240) }
        StoredFile("image/jpeg", ByteArrayOutputStream().also { ImageIO.write(photo, "jpg", it) }.toByteArray())
    } + (1..6).associate { i ->
        "preset_covers/collection_album_$i.jpg" to StoredFile("image/png", File("src/main/res/drawable/collection_album_$i.png").readBytes())
    })
    /** filename -> signature of the upload URL issued for it and not yet used */
    private val pendingSignatures = ConcurrentHashMap<String, String>()
    private var server: HttpServer? = null
    private lateinit var baseUrl: String

    @JvmStatic
    @Synchronized
    fun start(): String {
        if (server == null) {
            server = HttpServer.create(InetSocketAddress("127.0.0.1", portOr0(54322)), 0).apply {
                createContext("/") { exchange -> try { handle(exchange) } finally { exchange.close() } }
                executor = Executors.newCachedThreadPool { r -> Thread(r, "upload-stand-in").apply { isDaemon = true } }
                start()
            }
            baseUrl = "http://127.0.0.1:${server!!.address.port}"
        }
        System.setProperty("zalrivel.upload.url", baseUrl)
        return baseUrl
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        when {
            exchange.requestMethod == "POST" && path == "/presigned-url" -> {
                val filename = requestedFilename(exchange) ?: return reply(exchange, 400, error("filename is required"))
                val signature = UUID.randomUUID().toString()
                pendingSignatures[filename] = signature
                reply(exchange, 200, buildJsonObject {
                    put("url", "$baseUrl/files/${encodePath(filename)}?signature=$signature")
                    put("fileId", UUID.randomUUID().toString())
                    put("filename", filename)
                    put("contentType", contentTypeOf(filename))
                }.toString())
            }
            exchange.requestMethod == "PUT" && path.startsWith("/files/") -> {
                val filename = path.removePrefix("/files/")
                val signature = exchange.requestURI.rawQuery?.split('&')
                    ?.firstOrNull { it.startsWith("signature=") }?.substringAfter('=')
                if (signature == null || !pendingSignatures.remove(filename, signature)) {
                    return reply(exchange, 403, error("invalid or used signature"))
                }
                val type = exchange.requestHeaders.getFirst("Content-Type") ?: contentTypeOf(filename)
                files[filename] = StoredFile(type, exchange.requestBody.readBytes())
                reply(exchange, 200, "")
            }
            exchange.requestMethod == "GET" && path.startsWith("/files/") -> {
                val file = files[path.removePrefix("/files/")] ?: return reply(exchange, 404, error("not found"))
                exchange.responseHeaders.set("Content-Type", file.contentType)
                exchange.sendResponseHeaders(200, file.bytes.size.toLong())
                exchange.responseBody.write(file.bytes)
            }
            exchange.requestMethod == "POST" && path == "/delete" -> {
                val filename = requestedFilename(exchange) ?: return reply(exchange, 400, error("filename is required"))
                if (files.remove(filename) == null) reply(exchange, 404, error("not found")) else reply(exchange, 200, "{}")
            }
            else -> reply(exchange, 404, error("no such endpoint"))
        }
    }

    private fun requestedFilename(exchange: HttpExchange): String? = try {
        Json.parseToJsonElement(exchange.requestBody.readBytes().decodeToString())
            .jsonObject["filename"]?.jsonPrimitive?.contentOrNull?.takeIf { it.isNotBlank() }
    } catch (e: Exception) {
        null
    }

    private fun contentTypeOf(filename: String): String =
        URLConnection.guessContentTypeFromName(filename)
            ?: if (filename.endsWith(".webp")) "image/webp" else "application/octet-stream"

    private fun encodePath(filename: String) =
        filename.split('/').joinToString("/") { URLEncoder.encode(it, "UTF-8").replace("+", "%20") }

    private fun error(message: String) = buildJsonObject { put("error", message) }.toString()

    private fun reply(exchange: HttpExchange, status: Int, body: String) {
        val bytes = body.toByteArray()
        exchange.responseHeaders.set("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.write(bytes)
    }
}

/** Installed into the app's Coil image loader: the preset covers' host (assets.example) is this stand-in's /files/ here. */
object PresetCoverHost : Interceptor {
    private const val HOST = "https://assets.example/"

    override suspend fun intercept(chain: Interceptor.Chain): ImageResult {
        val data = chain.request.data
        if (data !is String || !data.startsWith(HOST)) return chain.proceed(chain.request)
        return chain.proceed(chain.request.newBuilder().data(UploadStandIn.start() + "/files/" + data.removePrefix(HOST)).build())
    }

    fun install(context: Context) {
        val loader = Coil.imageLoader(context)
        if (this !in loader.components.interceptors) {
            Coil.setImageLoader(loader.newBuilder().components(loader.components.newBuilder().add(this).build()).build())
        }
    }
}

/** The app's default port for this server when it is free (so a client made before start() still reaches it), else any free port. */
private fun portOr0(port: Int): Int =
    runCatching { java.net.ServerSocket(port, 0, java.net.InetAddress.getByName("127.0.0.1")).use { it.localPort } }.getOrDefault(0)
