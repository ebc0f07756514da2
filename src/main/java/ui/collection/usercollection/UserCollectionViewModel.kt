/*
 * Holds the user's card collection screen state: tab, search query, display mode and filter flows,
 * plus collection, wishlist, loading and error flows read straight from the shared collection
 * manager. Loading runs each time the screen is shown. Collection and albums load in their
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
import com.zalrivel.zalrivel.domain.model.Card
import com.zalrivel.zalrivel.domain.model.CollectionAlbum
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ui.myuploads.UploadStatus

class UserCollectionViewModel : ViewModel() {
    internal val collectionManager = UserCollectionManager.getInstance()
    internal val supabaseService = SupabaseService()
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

    /**
     * These four read the manager's flows, so every holder of the same manager instance sees the
     * same values.
     */
    val collectionCards = collectionManager.collectionCards
    val wishlistCards = collectionManager.wishlistCards
    val isLoading = collectionManager.isLoading
    val error = collectionManager.errorMessage

    val _albums = MutableStateFlow<List<CollectionAlbum>>(emptyList())
    val albums: StateFlow<List<CollectionAlbum>> = _albums.asStateFlow()
    val _isAlbumsLoading = MutableStateFlow(false)
    val isAlbumsLoading: StateFlow<Boolean> = _isAlbumsLoading.asStateFlow()

    val _uploadedCards = MutableStateFlow<List<Card>>(emptyList())
    val uploadedCards: StateFlow<List<Card>> = _uploadedCards.asStateFlow()

    val _cardsTab = MutableStateFlow(DisplayMode.CARDS)
    val contentType: StateFlow<DisplayMode> = _cardsTab.asStateFlow()

    val _filter = MutableStateFlow(UploadStatus.ALL)
    val statusFilter: StateFlow<UploadStatus> = _filter.asStateFlow()

    val selectTab = TabSelectionLambda(this, 0)
    val selectContentType = TabSelectionLambda(this, 1)
    val selectStatusFilter = TabSelectionLambda(this, 2)

    companion object {
    }

    /**
     * Run by UserCollectionScreen each time it is shown, so an album renamed or deleted meanwhile is
     * listed as it stands on return.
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
            LoadCollectionDataContinuation(this@UserCollectionViewModel)()
        }
    }

    private fun loadAlbums() {
        Log.d("UserCollectionViewModel", "loadAlbums() - starting albums load")
        viewModelScope.launch {
            LoadAlbumsContinuation(this@UserCollectionViewModel)()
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

    fun refresh() {
        viewModelScope.launch { RefreshContinuation(this@UserCollectionViewModel)() }
    }

    /** 新建的收藏冊：重新載入收藏冊列表 */
    fun onAlbumCreated(albumId: String) {
        Log.d("UserCollectionViewModel", "Album created: $albumId")
        loadAlbums()
    }
}

/** 我的收藏頁的分頁 */
enum class CollectionTab(val title: String) {
    COLLECTION("收藏"),
    WISHLIST("願望清單"),
    UPLOADED("上傳")
}

/** 上傳分頁的內容類型 */
enum class DisplayMode(val title: String) {
    CARDS("小卡"),
    SERIES("系列")
}
