/*
 * A lazily built singleton with one Ktor OkHttp client. uploadAvatarImage and uploadCardImages
 * only choose a random object path under avatars/ or cards/ and pass it to uploadGenericMedia,
 * which does the network work on Dispatchers.IO. Each upload is two requests in a fixed order:
 * POST the name to get the presigned answer, then PUT the bytes to its url.
 */
package com.zalrivel.zalrivel.data.service

import android.util.Log

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import io.ktor.serialization.kotlinx.json.json

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

import java.io.IOException
import java.util.UUID

/**
 * Uploads media through the presigned-URL API: the file name goes to /presigned-url, the bytes are
 * PUT to the returned url, and the file's public address is that url without its signing query.
 * Every upload returns null (or an empty list) on failure instead of throwing.
 */
class FileUploadService private constructor() {

    /**
     * JSON negotiation lets the presigned request and its answer be written and read as Kotlin
     * objects. Unknown keys in the answer are ignored.
     */
    private val httpClient = HttpClient(OkHttp) {
        install(ContentNegotiation) {
            json(Json { configureJson(this) })
        }
    }

    suspend fun uploadGenericMedia(bytes: ByteArray, fileName: String): String? = withContext(Dispatchers.IO) {
        try {
            val preSigned: PreSignedResponse = httpClient.post("$BASE_URL/presigned-url") {
                contentType(ContentType.Application.Json)
                setBody(UploadRequestPayload(fileName))
            }.body()

            val response = httpClient.put(preSigned.url) {
                // Uses the content type from the presigned answer, or application/octet-stream
                // when the answer gives none.
                contentType(ContentType.parse(preSigned.contentType ?: "application/octet-stream"))
                setBody(bytes)
            }
            // Ktor does not throw on a non-2xx status by default, so the status is checked here. A
            // failure is turned into an exception that the catch logs and maps to null.
            if (!response.status.isSuccess()) {
                throw IOException("Upload failed: ${response.status}")
            }

            Log.d(TAG, "Uploaded ${bytes.size} bytes as ${preSigned.filename}")
            // For example, a url ending in front.jpg?signature=abc returns everything before the
            // question mark.
            preSigned.url.substringBefore('?')
        } catch (e: Exception) {
            Log.e(TAG, "Error uploading $fileName", e)
            null
        }
    }

    /**
     * A random UUID in the path gives each upload a new name. With fileExtension "png", the name
     * is avatars/{userId}/{uuid}.png.
     */
    suspend fun uploadAvatarImage(imageBytes: ByteArray, userId: String, fileExtension: String): String? =
        uploadGenericMedia(imageBytes, "avatars/$userId/${UUID.randomUUID()}.$fileExtension")

    /**
     * Front first, then back when given; a failed side makes the whole result empty.
     */
    suspend fun uploadCardImages(frontImageData: ByteArray, backImageData: ByteArray?): List<String> {
        // If the front fails, the call returns empty without trying the back.
        val frontUrl = uploadGenericMedia(frontImageData, "cards/${UUID.randomUUID()}_front.jpg")
            ?: return emptyList()
        val backUrl = backImageData?.let {
            // The return inside let leaves the whole function, so a failed back gives an empty
            // list. The front already uploaded is not removed.
            uploadGenericMedia(it, "cards/${UUID.randomUUID()}_back.jpg") ?: return emptyList()
        }
        // listOfNotNull drops a missing back, giving one url or two, with the front first.
        return listOfNotNull(frontUrl, backUrl)
    }

    companion object {
        private const val TAG = "FileUploadService"
        /**
         * Read once, when the companion is first initialised.
         */
        private val BASE_URL = System.getProperty("zalrivel.upload.url", "http://127.0.0.1:54322")

        @Volatile
        private var INSTANCE: FileUploadService? = null

        /**
         * The same double-checked pattern: there is one instance, and two threads cannot each
         * build one.
         */
        fun getInstance(): FileUploadService =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: FileUploadService().also { INSTANCE = it }
            }

        fun configureJson(builder: JsonBuilder) {
            // Applied to the client's Json so extra keys in server answers do not fail decoding.
            builder.ignoreUnknownKeys = true
        }
    }
}
