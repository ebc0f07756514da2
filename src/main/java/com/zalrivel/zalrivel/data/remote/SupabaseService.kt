/*
 * The app's one Supabase client (auth and PostgREST), and the collection, wishlist and album calls
 * made through it. The server address and anon key come from the system properties
 * zalrivel.supabase.url and zalrivel.supabase.key, read when the client is first built.
 */
package com.zalrivel.zalrivel.data.remote

import com.zalrivel.zalrivel.domain.model.Card
import com.zalrivel.zalrivel.domain.model.CollectionAlbum
import com.zalrivel.zalrivel.ui.components.ManagedGroup
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.createSupabaseClient
import io.github.jan.supabase.gotrue.Auth
import io.github.jan.supabase.gotrue.auth
import io.github.jan.supabase.gotrue.user.UserInfo
import io.github.jan.supabase.postgrest.Postgrest
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.query.Columns
import io.github.jan.supabase.postgrest.query.Order
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * The class keeps no state of its own. Every call goes through the companion's shared client, so
 * any number of instances share one client and one auth session.
 */
class SupabaseService {

    /**
     * This is a getter, not a stored field. Each access reads the companion's client, which is
     * built on the first use.
     */
    private val client: SupabaseClient get() = getInstance()

    /** One row of wishlist or collection: the card and when it was added. */
    @Serializable
    data class SavedCard(
        @SerialName("card_id") val cardId: String,
        @SerialName("created_at") val addedAt: String? = null
    )

    /**
     * Album card rows are selected with card_id only, so this row type reads just that key.
     */
    @Serializable
    private data class AlbumCardRow(@SerialName("card_id") val cardId: String)

    /**
     * Each group_moderator row decodes with its embedded group under the key group. A row without
     * one decodes to null and is dropped by fetchUserManagedGroups.
     */
    @Serializable
    private data class ManagedGroupRow(val group: ManagedGroup? = null)

    /**
     * Returns null when no user is signed in.
     */
    fun getCurrentUser(): UserInfo? = client.auth.currentUserOrNull()

    suspend fun fetchCards(ids: List<String>): List<Card> {
        // An empty id list returns at once, without sending a request.
        if (ids.isEmpty()) return emptyList()
        // No order is requested, so the cards do not follow the order of ids, and ids with no card
        // row are simply missing.
        return client.from("card").select {
            filter { isIn("id", ids) }
        }.decodeList<Card>()
    }

    suspend fun fetchWishlist(userId: String): List<SavedCard> = fetchSaved("wishlist", userId)

    suspend fun fetchUserCollection(userId: String): List<SavedCard> = fetchSaved("collection", userId)

    /**
     * The wishlist and the collection share this query. It returns the user's rows with only
     * card_id and created_at, the most recently added first.
     */
    private suspend fun fetchSaved(table: String, userId: String): List<SavedCard> =
        client.from(table).select(Columns.list("card_id", "created_at")) {
            filter { eq("user_id", userId) }
            order("created_at", Order.DESCENDING)
        }.decodeList<SavedCard>()

    suspend fun addToWishlist(userId: String, cardId: String) {
        client.from("wishlist").insert(mapOf("user_id" to userId, "card_id" to cardId))
    }

    /**
     * Both filters are needed so the delete touches only this user's row for this card.
     */
    suspend fun removeFromWishlist(userId: String, cardId: String) {
        client.from("wishlist").delete {
            filter {
                eq("user_id", userId)
                eq("card_id", cardId)
            }
        }
    }

    suspend fun addToUserCollection(userId: String, cardId: String, acquisitionPrice: Double?) {
        client.from("collection").insert(buildJsonObject {
            put("user_id", userId)
            put("card_id", cardId)
            // A null price is written as JSON null, which sets the column to null rather than
            // leaving it out.
            put("acquisition_price", acquisitionPrice)
        })
    }

    suspend fun removeFromUserCollection(userId: String, cardId: String) {
        client.from("collection").delete {
            filter {
                eq("user_id", userId)
                eq("card_id", cardId)
            }
        }
    }

    /**
     * select() after the insert makes the server return the new row, which decodes into the album.
     * The result is null if no row comes back.
     */
    suspend fun createAlbum(userId: String, title: String, description: String?): CollectionAlbum? =
        client.from("collection_album").insert(buildJsonObject {
            put("user_id", userId)
            put("title", title)
            put("description", description)
        }) {
            select()
        }.decodeSingleOrNull<CollectionAlbum>()

    suspend fun updateAlbum(albumId: String, title: String? = null, coverImageUrl: String? = null): Boolean {
        val changes = buildJsonObject {
            title?.let { put("title", it) }
            coverImageUrl?.let { put("cover_image_url", it) }
        }
        // Only non-null arguments go into the change set. With neither given, no request is sent
        // and the call returns true, as updateAlbum(id) does.
        if (changes.isEmpty()) return true
        // select() returns the updated rows, so an id that matches nothing gives an empty list and
        // false.
        return client.from("collection_album").update(changes) {
            select()
            filter { eq("id", albumId) }
        }.decodeList<CollectionAlbum>().isNotEmpty()
    }

    suspend fun deleteAlbum(albumId: String): Boolean {
        // The album's card links are deleted first, so none are left pointing at the album. If
        // this step throws, the album row is never reached.
        client.from("collection_album_card").delete { filter { eq("album_id", albumId) } }
        // Returns true only when the delete sent back at least one album row.
        return client.from("collection_album").delete {
            select()
            filter { eq("id", albumId) }
        }.decodeList<CollectionAlbum>().isNotEmpty()
    }

    suspend fun fetchAlbumCards(albumId: String): List<Card> {
        // This takes two requests: first the album's card ids, then the cards through fetchCards.
        // An album with no cards skips the second request.
        val cardIds = client.from("collection_album_card").select(Columns.list("card_id")) {
            filter { eq("album_id", albumId) }
        }.decodeList<AlbumCardRow>().map { it.cardId }
        return fetchCards(cardIds)
    }

    suspend fun addCardToAlbum(albumId: String, cardId: String, acquisitionPrice: Double? = null) {
        client.from("collection_album_card").insert(buildJsonObject {
            put("album_id", albumId)
            put("card_id", cardId)
            // Unlike addToUserCollection, a null price is left out of the row entirely.
            acquisitionPrice?.let { put("acquisition_price", it) }
        })
    }

    /**
     * The most recently updated albums come first.
     */
    suspend fun fetchUserCollectionAlbums(userId: String): List<CollectionAlbum> =
        client.from("collection_album").select {
            filter { eq("user_id", userId) }
            order("updated_at", Order.DESCENDING)
        }.decodeList<CollectionAlbum>()

    /** The groups the user moderates (rows of group_moderator, with the group embedded). */
    suspend fun fetchUserManagedGroups(userId: String): List<ManagedGroup> =
        client.from("group_moderator").select(Columns.raw("group:group_id(id, name, avatar_url, fandom, verified)")) {
            filter { eq("user_id", userId) }
        }.decodeList<ManagedGroupRow>().mapNotNull { it.group }

    /**
     * Each value becomes a JSON primitive. Numbers and booleans keep their JSON type, null becomes
     * JSON null, and anything else is stored as its toString. A nested map or list therefore
     * becomes a single string.
     */
    suspend fun submitCollectionReport(report: Map<String, Any?>) {
        client.from("collection_report").insert(buildJsonObject {
            report.forEach { (key, value) ->
                put(key, when (value) {
                    // The cast selects the String? overload of JsonPrimitive, which accepts null
                    // and gives JSON null.
                    null -> JsonPrimitive(null as String?)
                    is Number -> JsonPrimitive(value)
                    is Boolean -> JsonPrimitive(value)
                    else -> JsonPrimitive(value.toString())
                })
            }
        })
    }

    companion object {
        @Volatile
        private var client: SupabaseClient? = null

        /**
         * This is double-checked: the first read takes no lock, and the second check inside
         * synchronized stops two threads from each building a client.
         */
        @JvmStatic
        fun getInstance(): SupabaseClient = client ?: synchronized(this) {
            // The system properties are read only here, when the client is first built, so setting
            // them later has no effect. If they are unset, a local address and key are used.
            client ?: createSupabaseClient(
                supabaseUrl = System.getProperty("zalrivel.supabase.url", "http://127.0.0.1:54321"),
                supabaseKey = System.getProperty("zalrivel.supabase.key", "zalrivel-anon-key")
            ) {
                // Only Auth and Postgrest are installed, so this client serves only auth and table
                // calls.
                install(Auth)
                install(Postgrest)
            }.also { client = it }
        }

        val instance: SupabaseClient
            @JvmName("instance") get() = getInstance()
    }
}
