/*
 * Fetches GIF search results and categories from a Tenor-style v2 HTTP API, and reports shares to
 * it, all over one shared Ktor client. Each public method switches to Dispatchers.IO, sends a GET
 * to a relative path and decodes the JSON body into the model types. The companion's configure
 * functions build that client so every request inherits the base URL, key, locale and filter query
 * parameters. Network and decoding failures are logged and end as an empty list or a plain return,
 * so callers never receive these exceptions. Trending results reuse the search path with a fixed
 * query.
 */
package com.zalrivel.zalrivel.data.service

import android.util.Log

import com.zalrivel.zalrivel.data.model.TenorCategoriesResponse
import com.zalrivel.zalrivel.data.model.TenorCategory
import com.zalrivel.zalrivel.data.model.TenorGif
import com.zalrivel.zalrivel.data.model.TenorSearchResponse

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.call.body
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.http.URLBuilder
import io.ktor.http.takeFrom
import io.ktor.serialization.kotlinx.json.json

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

import java.util.Locale

class TenorService {

    /**
     * One client is built per service instance and reused by every call; configureHttpClient
     * supplies the JSON decoding and the default request URL.
     */
    private val httpClient = HttpClient { configureHttpClient(this) }

    suspend fun searchGifs(
        query: String,
        limit: Int = DEFAULT_LIMIT,
        offset: Int = 0
    ): List<TenorGif> = withContext(Dispatchers.IO) {
        try {
            // An empty query falls back to "kpop", so searchGifs("") asks for the same results as
            // getTrendingGifs().
            val actualQuery = query.ifEmpty { "kpop" }

            val response: TenorSearchResponse =
                httpClient.get("/$API_VERSION/search") {
                    parameter("q", actualQuery)
                    parameter("limit", limit)
                    // The offset is sent under the query name "pos".
                    parameter("pos", offset)
                }.body()

            Log.d(TAG, "Search successful: ${response.results.size} GIFs found for query: $actualQuery")
            response.results
        } catch (e: Exception) {
            Log.e(TAG, "Error searching GIFs", e)
            // Any exception, including HTTP or decoding errors, ends here as an empty list, so
            // callers cannot tell a failure from a search with no hits.
            emptyList()
        }
    }

    suspend fun getTrendingGifs(
        limit: Int = DEFAULT_LIMIT,
        offset: Int = 0
    ): List<TenorGif> {
        return searchGifs(
            query = "kpop",
            limit = limit,
            offset = offset
        )
    }

    suspend fun getCategories(): List<TenorCategory> = withContext(Dispatchers.IO) {
        try {
            val response: TenorCategoriesResponse =
                httpClient.get("/$API_VERSION/categories").body()

            Log.d(TAG, "Categories loaded: ${response.tags.size} categories")
            response.tags
        } catch (e: Exception) {
            Log.e(TAG, "Error loading categories", e)
            emptyList()
        }
    }

    suspend fun registerShare(id: String) = withContext(Dispatchers.IO) {
        try {
            httpClient.get("/$API_VERSION/registershare") {
                parameter("id", id)
            }

            Log.d(TAG, "Share registered for GIF: $id")
        } catch (e: Exception) {
            // A failed share report is only logged at debug level, and the call still returns
            // normally.
            Log.d(TAG, "Failed to register share for GIF: $id", e)
        }
    }

    companion object {
        private const val TAG = "TenorService"
        /**
         * The JVM system property "zalrivel.tenor.url" overrides the local default address; it is
         * read once, when the companion is initialised.
         */
        private val BASE_URL = System.getProperty("zalrivel.tenor.url", "http://127.0.0.1:54325")
        private const val API_VERSION = "v2"
        private const val API_KEY = "YOUR_TENOR_API_KEY"
        private const val DEFAULT_LIMIT = 20
        private const val CLIENT_KEY = "YOUR_TENOR_CLIENT_KEY"
        private const val MEDIA_FILTER = "minimal"
        private const val CONTENT_FILTER = "low"

        fun configureHttpClient(config: HttpClientConfig<*>) = with(config) {
            install(ContentNegotiation) { configureContentNegotiation(this) }

            // Relative paths such as "/v2/search" resolve against BASE_URL through this default,
            // and each request carries the shared query parameters.
            defaultRequest { configureDefaultRequest(this) }
        }

        fun configureContentNegotiation(config: ContentNegotiation.Config) = config.json(Json { configureJson(this) })

        fun configureJson(builder: JsonBuilder) = with(builder) {
            prettyPrint = true
            isLenient = true
            ignoreUnknownKeys = true
            // Unknown fields are skipped, and invalid values for fields that have defaults are
            // coerced to those defaults, so extra fields in the API's replies do not break
            // decoding.
            coerceInputValues = true
        }

        fun configureDefaultRequest(builder: DefaultRequest.DefaultRequestBuilder) = builder.url { configureUrl(this) }

        fun configureUrl(url: URLBuilder) = with(url) {
            takeFrom(BASE_URL)
            parameters.append("key", API_KEY)
            parameters.append("client_key", CLIENT_KEY)
            // The locale is sent as the toString form of the JVM default Locale, for example
            // "en_US".
            parameters.append("locale", Locale.getDefault().toString())
            parameters.append("media_filter", MEDIA_FILTER)
            parameters.append("contentfilter", CONTENT_FILTER)
        }
    }
}
