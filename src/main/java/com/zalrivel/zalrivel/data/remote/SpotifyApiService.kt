/*
 * Fetches track search results from a configurable Spotify-style Web API, using a
 * client-credentials token that is cached in this object's mutable fields until it expires.
 * searchTracks first gets a token through getAccessToken, then sends a bearer-authenticated search
 * request and decodes the JSON with the shared lenient Json instance. Both network calls are
 * blocking OkHttp execute calls run on Dispatchers.IO. Any exception during a search is swallowed
 * and replaced by a small fixed track list filtered against the query, so callers receive a list
 * rather than an error.
 */
package com.zalrivel.zalrivel.data.remote

import android.util.Base64
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

object SpotifyApiService {
    
    private const val CLIENT_ID = "YOUR_SPOTIFY_CLIENT_ID"
    private const val CLIENT_SECRET = "YOUR_SPOTIFY_CLIENT_SECRET"
    /**
     * Read once from a JVM system property when the object is initialised, with a local fallback
     * when the property is unset. The token and search URLs below are built from it, so setting
     * the property later has no effect.
     */
    private val BASE_URL = System.getProperty("zalrivel.spotify.url", "http://127.0.0.1:54324")
    private val TOKEN_URL = "$BASE_URL/api/token"
    private val SEARCH_URL = "$BASE_URL/v1/search"

    private val client = OkHttpClient()
    private val json = Json { configureJson(this) }

    /**
     * Lets decoding tolerate response fields the data classes lack. It also turns nulls or unknown
     * values into the declared defaults wherever a property has one.
     */
    fun configureJson(builder: JsonBuilder) = with(builder) {
        ignoreUnknownKeys = true
        coerceInputValues = true
    }

    /**
     * Shared token cache: getAccessToken reads and writes both fields. tokenExpiresAt is a
     * deadline in epoch milliseconds, and zero means no token has been fetched yet.
     */
    private var accessToken: String? = null
    private var tokenExpiresAt: Long = 0

    private suspend fun getAccessToken(): String {
        return withContext(Dispatchers.IO) {
            // 如果 token 還有效，直接使用
            if (accessToken != null && System.currentTimeMillis() < tokenExpiresAt) {
                return@withContext accessToken!!
            }
            
            // NO_WRAP keeps the Base64 output on one line, because a wrapped value would break the
            // Authorization header.
            val credentials = Base64.encodeToString("$CLIENT_ID:$CLIENT_SECRET".toByteArray(), Base64.NO_WRAP)
            
            val formBody = FormBody.Builder()
                .add("grant_type", "client_credentials")
                .build()
            
            val request = Request.Builder()
                .url(TOKEN_URL)
                .header("Authorization", "Basic $credentials")
                .post(formBody)
                .build()
            
            val response = client.newCall(request).execute()
            
            if (!response.isSuccessful) {
                // Closing releases the connection before throwing; the status code can still be
                // read from the response object afterwards.
                response.close()
                throw IOException("Failed to get access token: ${response.code}")
            }
            
            val body = response.body?.string() ?: throw IOException("Empty response")
            val tokenResponse = json.decodeFromString<TokenResponse>(body)
            
            accessToken = tokenResponse.access_token
            // expires_in is in seconds; for example, 3600 gives a deadline of now plus 3,600,000
            // ms.
            tokenExpiresAt = System.currentTimeMillis() + (tokenResponse.expires_in * 1000)
            
            accessToken!!
        }
    }

    suspend fun searchTracks(query: String, limit: Int = 20): List<SpotifyTrack> {
        return withContext(Dispatchers.IO) {
            try {
                // Reuses the cached token while it is still valid and otherwise makes the token
                // request. A failure there also lands in the catch below.
                val token = getAccessToken()
                
                // addQueryParameter percent-encodes the raw query, so callers pass plain text. The
                // limit is sent as given, with no clamping.
                val url = SEARCH_URL.toHttpUrl().newBuilder()
                    .addQueryParameter("q", query)
                    .addQueryParameter("type", "track")
                    .addQueryParameter("limit", limit.toString())
                    .addQueryParameter("market", "TW")
                    .build()
                
                val request = Request.Builder()
                    .url(url)
                    .header("Authorization", "Bearer $token")
                    .get()
                    .build()
                
                val response = client.newCall(request).execute()
                
                if (!response.isSuccessful) {
                    response.close()
                    throw IOException("Search failed: ${response.code}")
                }
                
                val body = response.body?.string() ?: throw IOException("Empty response")
                val searchResponse = json.decodeFromString<SearchResponse>(body)
                
                searchResponse.tracks.items
            } catch (e: Exception) {
                // 如果 API 失敗，返回假資料
                createMockSpotifyTracks(query)
            }
        }
    }
    
    /**
     * Keeps the mock tracks whose title, any artist name or album name contains the query,
     * ignoring case, and returns all three when none match. For example, "born pink" matches the
     * album of mock_1 and mock_2, "shut" returns only Shut Down, and "xyz" returns the full list.
     */
    private fun createMockSpotifyTracks(query: String): List<SpotifyTrack> {
        val mockTracks = listOf(
            SpotifyTrack(
                id = "mock_1",
                name = "Pink Venom",
                artists = listOf(SpotifyArtist("bp1", "BLACKPINK")),
                album = SpotifyAlbum(
                    id = "album1",
                    name = "Born Pink",
                    images = listOf(SpotifyImage("https://i.scdn.co/image/ab67616d0000b273e0900c6bd1282c17e86c2781", 640, 640))
                ),
                durationMs = 185000,
                previewUrl = null,
                externalUrls = com.zalrivel.zalrivel.data.remote.ExternalUrls("https://open.spotify.com/track/mock_1"),
                uri = "spotify:track:mock_1"
            ),
            SpotifyTrack(
                id = "mock_2",
                name = "Shut Down",
                artists = listOf(SpotifyArtist("bp1", "BLACKPINK")),
                album = SpotifyAlbum(
                    id = "album1",
                    name = "Born Pink",
                    images = listOf(SpotifyImage("https://i.scdn.co/image/ab67616d0000b273e0900c6bd1282c17e86c2781", 640, 640))
                ),
                durationMs = 177000,
                previewUrl = null,
                externalUrls = com.zalrivel.zalrivel.data.remote.ExternalUrls("https://open.spotify.com/track/mock_2"),
                uri = "spotify:track:mock_2"
            ),
            SpotifyTrack(
                id = "mock_3",
                name = "How You Like That",
                artists = listOf(SpotifyArtist("bp1", "BLACKPINK")),
                album = SpotifyAlbum(
                    id = "album2",
                    name = "THE ALBUM",
                    images = listOf(SpotifyImage("https://i.scdn.co/image/ab67616d0000b273e0900c6bd1282c17e86c2781", 640, 640))
                ),
                durationMs = 181000,
                previewUrl = null,
                externalUrls = com.zalrivel.zalrivel.data.remote.ExternalUrls("https://open.spotify.com/track/mock_3"),
                uri = "spotify:track:mock_3"
            )
        )
        
        return mockTracks.filter { track ->
            track.name.contains(query, ignoreCase = true) ||
            track.artists.any { it.name.contains(query, ignoreCase = true) } ||
            track.album.name.contains(query, ignoreCase = true)
        }.ifEmpty { mockTracks }
    }
}
