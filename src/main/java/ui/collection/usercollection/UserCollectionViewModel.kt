/*
 * Holds the user's card collection screen state: tab, search query, display mode and filter flows,
 * plus collection, wishlist, loading and error flows read straight from the shared collection
 * manager. Loading starts at construction and can be rerun. Collection and albums load in their
 * own coroutines, while uploaded cards load only when the uploaded tab is selected. Removal calls
 * go to the manager, and failures are logged rather than thrown.
 */
package ui.collection.usercollection

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalrivel.zalrivel.data.UserCollectionManager
import com.zalrivel.zalrivel.data.remote.SupabaseService
import com.zalrivel.zalrivel.data.repository.CollectionRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class UserCollectionViewModel : ViewModel() {
    private val collectionManager = UserCollectionManager.getInstance()
    private val supabaseService = SupabaseService()
    private val collectionRepository = CollectionRepository()

    /**
     * Public so that tab selection handlers outside this class can write it directly; the uploaded
     * cards, display mode and filter flows are public for the same reason.
     */
    val _selectedTab = MutableStateFlow(CollectionTab.COLLECTION)
    val selectedTab: StateFlow<CollectionTab> = _selectedTab.asStateFlow()

    private val _searchQuery = MutableStateFlow("")
    val searchQuery: StateFlow<String> = _searchQuery.asStateFlow()

    private val _cards = MutableStateFlow<List<Any>>(emptyList())
    val cards: StateFlow<List<Any>> = _cards.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    /**
     * These four read the manager's flows, so every holder of the same manager instance sees the
     * same values.
     */
    val albums = collectionManager.collectionCards
    val wishlistAlbums = collectionManager.wishlistCards
    val loading = collectionManager.isLoading
    val error = collectionManager.errorMessage

    val _uploadedCards = MutableStateFlow<List<Any>>(emptyList())
    val uploadedCards: StateFlow<List<Any>> = _uploadedCards.asStateFlow()

    val _cardsTab = MutableStateFlow(DisplayMode.CARDS)
    val cardsTab: StateFlow<DisplayMode> = _cardsTab.asStateFlow()

    val _filter = MutableStateFlow(CollectionFilter.ALL)
    val filter: StateFlow<CollectionFilter> = _filter.asStateFlow()

    companion object {
    }

    init {
        Log.d("UserCollectionViewModel", "ViewModel init - loading initial data")
        viewModelScope.launch {
            loadAllData()
        }
    }

    /**
     * Returns before the collection and album loads finish, because both run as separate launched
     * coroutines; only the uploaded cards load is awaited here, and only when that tab is
     * selected.
     */
    suspend fun loadAllData() {
        Log.d("UserCollectionViewModel", "loadAllData() called")

        loadCollectionData()

        loadAlbums()

        if (_selectedTab.value == CollectionTab.UPLOADED) {
            loadUploadedCards()
        }
    }

    private fun loadCollectionData() {
        Log.d("UserCollectionViewModel", "loadCollectionData() - starting collection/wishlist load")
        viewModelScope.launch {
            CollectionLoadCoroutine(this@UserCollectionViewModel)()
        }
    }

    private fun loadAlbums() {
        Log.d("UserCollectionViewModel", "loadAlbums() - starting albums load")
        viewModelScope.launch {
            AlbumsLoadCoroutine(this@UserCollectionViewModel)()
        }
    }

    suspend fun loadUploadedCards() {
        Log.d("UserCollectionViewModel", "loadUploadedCards() called")
        try {
            // With no current user the method returns and the uploaded list keeps its previous
            // value; a failed fetch is logged and also leaves it unchanged.
            supabaseService.getCurrentUser() ?: return
            val cards = collectionRepository.fetchUserUploadedCards()
            _uploadedCards.value = cards
            Log.d("UserCollectionViewModel", "Loaded ${cards.size} uploaded cards")
        } catch (e: Exception) {
            Log.e("UserCollectionViewModel", "Error loading uploaded cards", e)
        }
    }

    suspend fun removeFromCollection(cardId: String) {
        try {
            collectionManager.removeFromCollection(cardId)
        } catch (e: Exception) {
            Log.e("UserCollectionViewModel", "Error removing from collection", e)
        }
    }

    suspend fun removeFromWishlist(cardId: String) {
        try {
            collectionManager.removeFromWishlist(cardId)
        } catch (e: Exception) {
            Log.e("UserCollectionViewModel", "Error removing from wishlist", e)
        }
    }
}
