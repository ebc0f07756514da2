/*
 * Keeps one shared in-memory copy of the signed-in user's wishlist and collection, read through
 * SupabaseService and published as StateFlows. loadData fetches the list rows for both lists in
 * parallel and stores their card ids as sets. It then fetches the full cards and sorts them newest
 * first by each row's addedAt. The add and remove methods change the id sets, and for removals the
 * card lists too, before the remote call, then reload or roll back. isLoading also acts as the
 * guard that skips a load while another is running.
 */
package com.zalrivel.zalrivel.data

import android.util.Log
import com.zalrivel.zalrivel.data.remote.SupabaseService
import com.zalrivel.zalrivel.domain.model.Card
import io.github.jan.supabase.gotrue.user.UserInfo
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class UserCollectionManager private constructor() {
    companion object {
        @Volatile
        private var INSTANCE: UserCollectionManager? = null

        fun getInstance(): UserCollectionManager {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: UserCollectionManager().also { INSTANCE = it }
            }
        }
    }

    /**
     * All remote calls from this manager go through this single service instance.
     */
    private val supabaseService = SupabaseService()

    // StateFlow for reactive data
    private val _wishlistCards = MutableStateFlow<List<Card>>(emptyList())
    /**
     * Holds full Card objects, newest first, and changes only when a load or a removal runs, so it
     * can lag behind wishlistCardIds after an optimistic add.
     */
    val wishlistCards: StateFlow<List<Card>> = _wishlistCards.asStateFlow()

    private val _collectionCards = MutableStateFlow<List<Card>>(emptyList())
    val collectionCards: StateFlow<List<Card>> = _collectionCards.asStateFlow()

    /**
     * Answers isInWishlist checks. Each load rewrites it before the card list is fetched, and the
     * add and remove methods also change it optimistically.
     */
    private val _wishlistCardIds = MutableStateFlow<Set<String>>(emptySet())
    val wishlistCardIds: StateFlow<Set<String>> = _wishlistCardIds.asStateFlow()

    private val _collectionCardIds = MutableStateFlow<Set<String>>(emptySet())
    val collectionCardIds: StateFlow<Set<String>> = _collectionCardIds.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val _errorMessage = MutableStateFlow<String?>(null)
    val errorMessage: StateFlow<String?> = _errorMessage.asStateFlow()

    private var loadTask: Job? = null

    // MARK: - Load Data
    suspend fun loadData() {
        // Returns at once without waiting for the running load, so the caller only sees data once
        // that other load publishes it.
        if (_isLoading.value) {
            Log.d("UserCollectionManager", "Already loading, skipping")
            return
        }
        _isLoading.value = true
        // Clears any earlier error, so a message from a failed attempt does not outlive a new one.
        _errorMessage.value = null

        try {
            val user = supabaseService.getCurrentUser()
            if (user == null) {
                Log.w("UserCollectionManager", "User not authenticated")
                // The return still passes through finally, which resets isLoading. Both card lists
                // keep their previous values.
                _errorMessage.value = "請先登入"
                return
            }

            val userId = user.id
            Log.d("UserCollectionManager", "Loading data for user: $userId")

            // Fetch wishlist and collection items in parallel
            val (wishlistItems, collectionItems) = coroutineScope {
                val wishlistDeferred = async { supabaseService.fetchWishlist(userId) }
                val collectionDeferred = async { supabaseService.fetchUserCollection(userId) }

                Pair(wishlistDeferred.await(), collectionDeferred.await())
            }

            // Rows with a null cardId are dropped. Duplicate ids stay in the list passed to
            // fetchCards but collapse in the set.
            val wishlistCardIdsList = wishlistItems.map { it.cardId }.filterNotNull()
            val collectionCardIdsList = collectionItems.map { it.cardId }.filterNotNull()

            _wishlistCardIds.value = wishlistCardIdsList.toSet()
            _collectionCardIds.value = collectionCardIdsList.toSet()

            // Fetch the full cards
            val wishlistCardsList = if (wishlistCardIdsList.isNotEmpty()) {
                val cards = supabaseService.fetchCards(wishlistCardIdsList)
                // Sort by addition time (newest first)
                cards.sortedByDescending { card ->
                    wishlistItems.find { it.cardId == card.id }?.addedAt
                }
            } else {
                emptyList()
            }

            val collectionCardsList = if (collectionCardIdsList.isNotEmpty()) {
                val cards = supabaseService.fetchCards(collectionCardIdsList)
                // Sort by addition time (newest first)
                cards.sortedByDescending { card ->
                    collectionItems.find { it.cardId == card.id }?.addedAt
                }
            } else {
                emptyList()
            }

            _wishlistCards.value = wishlistCardsList
            _collectionCards.value = collectionCardsList

            Log.d("UserCollectionManager", "Successfully loaded ${_wishlistCards.value.size} wishlist, ${_collectionCards.value.size} collection cards")

        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e("UserCollectionManager", "Error loading data", e)
            // Falls back to a fixed message when the exception carries none.
            _errorMessage.value = e.message ?: "載入失敗"
        } finally {
            _isLoading.value = false
        }
    }

    // MARK: - Refresh Data
    suspend fun refreshData() {
        // Delegates directly, so a refresh requested during a running load is skipped by the same
        // guard.
        loadData()
    }

    // MARK: - Add to Wishlist
    suspend fun addToWishlist(cardId: String) {
        try {
            val user = supabaseService.getCurrentUser() ?: throw UserCollectionError.NotAuthenticated

            // Optimistic update
            _wishlistCardIds.value = _wishlistCardIds.value + cardId

            supabaseService.addToWishlist(user.id, cardId)
            loadData() // Refresh to get card data
        } catch (e: Exception) {
            // Revert optimistic update
            _wishlistCardIds.value = _wishlistCardIds.value - cardId
            throw e
        }
    }

    // MARK: - Remove from Wishlist
    suspend fun removeFromWishlist(cardId: String) {
        try {
            val user = supabaseService.getCurrentUser() ?: throw UserCollectionError.NotAuthenticated

            // Optimistic update
            _wishlistCardIds.value = _wishlistCardIds.value - cardId
            // Updates both flows so the removal shows in both the id check and the displayed list.
            _wishlistCards.value = _wishlistCards.value.filter { it.id != cardId }

            supabaseService.removeFromWishlist(user.id, cardId)
        } catch (e: Exception) {
            // Instead of restoring local state, the lists are rebuilt from the server before the
            // error is rethrown.
            loadData() // Refresh on error
            throw e
        }
    }

    // MARK: - Add to Collection
    suspend fun addToCollection(cardId: String, acquisitionPrice: Double? = null) {
        try {
            val user = supabaseService.getCurrentUser() ?: throw UserCollectionError.NotAuthenticated

            // Optimistic update
            _collectionCardIds.value = _collectionCardIds.value + cardId

            supabaseService.addToUserCollection(user.id, cardId, acquisitionPrice)
            loadData() // Refresh to get card data
        } catch (e: Exception) {
            _collectionCardIds.value = _collectionCardIds.value - cardId
            throw e
        }
    }

    // MARK: - Add to Collection with Album
    suspend fun addToCollectionWithAlbum(cardId: String, albumId: String?, acquisitionPrice: Double? = null) {
        // Read before the optimistic update, so the rollback below knows whether this call added
        // the id.
        val isAlreadyInCollection = _collectionCardIds.value.contains(cardId)
        try {
            val user = supabaseService.getCurrentUser() ?: throw UserCollectionError.NotAuthenticated

            // Optimistic update
            _collectionCardIds.value = _collectionCardIds.value + cardId

            // Only add to collection if not already there
            if (!isAlreadyInCollection) {
                supabaseService.addToUserCollection(user.id, cardId, acquisitionPrice)
            }

            // Add to album if specified
            albumId?.let {
                try {
                    supabaseService.addCardToAlbum(it, cardId, null)
                } catch (e: Exception) {
                    // Translate PostgreSQL error to user-friendly message
                    val errorMessage = e.message?.lowercase() ?: ""
                    // Both fragments must appear in the lowercased message. A duplicate error for
                    // any other constraint is rethrown unchanged.
                    if (errorMessage.contains("duplicate key") && errorMessage.contains("unique_album_card")) {
                        throw UserCollectionError.CardAlreadyInAlbum
                    }
                    throw e
                }
            }

            loadData() // Refresh to get card data
        } catch (e: UserCollectionError.CardAlreadyInAlbum) {
            // Don't revert optimistic update - card was already added/in collection
            throw e
        } catch (e: Exception) {
            // The id is removed only if this call added it, so a card that was already collected
            // stays marked.
            if (!isAlreadyInCollection) {
                _collectionCardIds.value = _collectionCardIds.value - cardId
            }
            throw e
        }
    }

    // MARK: - Remove from Collection
    suspend fun removeFromCollection(cardId: String) {
        try {
            val user = supabaseService.getCurrentUser() ?: throw UserCollectionError.NotAuthenticated

            // Optimistic update
            _collectionCardIds.value = _collectionCardIds.value - cardId
            // Same optimistic pattern as removeFromWishlist. A failure triggers a full reload.
            _collectionCards.value = _collectionCards.value.filter { it.id != cardId }

            supabaseService.removeFromUserCollection(user.id, cardId)
        } catch (e: Exception) {
            loadData() // Refresh on error
            throw e
        }
    }

    // MARK: - Helper Methods

    fun isInWishlist(cardId: String): Boolean {
        // Reflects optimistic updates, so it can return true before the server confirms.
        return _wishlistCardIds.value.contains(cardId)
    }

    fun isInCollection(cardId: String): Boolean {
        return _collectionCardIds.value.contains(cardId)
    }

    // MARK: - Search and Filter
    fun getFilteredWishlistCards(searchText: String = ""): List<Card> {
        val cards = _wishlistCards.value

        // A blank or whitespace-only query returns the whole list unchanged.
        if (searchText.isBlank()) {
            return cards
        }

        // The query is trimmed and matched case-insensitively as a substring of name or type. For
        // example, "  dragon " matches a card named "Dragon Knight".
        val lowercased = searchText.trim().lowercase()
        return cards.filter {
            it.name.lowercase().contains(lowercased) ||
            it.type.lowercase().contains(lowercased)
        }
    }

    /**
     * Same matching rules as getFilteredWishlistCards, applied to the collection list.
     */
    fun getFilteredCollectionCards(searchText: String = ""): List<Card> {
        val cards = _collectionCards.value

        if (searchText.isBlank()) {
            return cards
        }

        val lowercased = searchText.trim().lowercase()
        return cards.filter {
            it.name.lowercase().contains(lowercased) ||
            it.type.lowercase().contains(lowercased)
        }
    }

    // MARK: - Error Handling

    fun clearError() {
        _errorMessage.value = null
    }

    // MARK: - Supabase Integration
    suspend fun getCurrentUser(): UserInfo? {
        // Calls the service directly, so it does not touch isLoading or errorMessage.
        return supabaseService.getCurrentUser()
    }

    // MARK: - Lifecycle
    fun onCleared() {
        loadTask?.cancel()
    }
}
