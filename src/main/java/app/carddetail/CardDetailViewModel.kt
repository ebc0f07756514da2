/*
 * Holds the detail-screen state for one card, identified by cardId, and fills it from Supabase
 * tables. The public actions each launch a coroutine in viewModelScope and pass this view model to
 * helpers that read and write mutableState through the internal members. fetchRelatedData looks up
 * the series first and then the group, using the series' groupId, and caches successful lookups
 * for this instance. The status and statistics methods download whole wishlist or collection
 * tables and filter them locally by cardId, and by the signed-in user where needed. Failures are
 * logged, and the affected state field is either left as it was or set to null.
 */
package app.carddetail

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalrivel.zalrivel.data.UserCollectionError
import com.zalrivel.zalrivel.data.remote.SupabaseService
import com.zalrivel.zalrivel.domain.model.Card
import com.zalrivel.zalrivel.ui.card.detail.CardStatistics
import com.zalrivel.zalrivel.ui.card.detail.CollectionItem
import com.zalrivel.zalrivel.data.model.GroupResponse
import com.zalrivel.zalrivel.data.repository.fetchCardPriceInfo
import com.zalrivel.zalrivel.ui.card.detail.SeriesResponse
import com.zalrivel.zalrivel.ui.card.detail.WishlistItem
import io.github.jan.supabase.gotrue.auth
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.query.Columns
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * 小卡詳情ViewModel
 */
class CardDetailViewModel(internal val cardId: String) : ViewModel() {
    
    internal val supabaseClient = SupabaseService.getInstance()
    internal val collectionManager = com.zalrivel.zalrivel.data.UserCollectionManager.getInstance()
    /**
     * ignoreUnknownKeys lets fetchGroup and fetchSeries decode rows that carry columns the
     * response classes do not declare, instead of failing.
     */
    internal val json = Json { 
        ignoreUnknownKeys = true 
    }
    
    /**
     * Single mutable source for uiState; every change goes through update with copy, so fields
     * that are not named keep their current values.
     */
    internal val mutableState = MutableStateFlow(CardDetailUiState())
    val uiState: StateFlow<CardDetailUiState> = mutableState.asStateFlow()
    
    // 快取系列和團體資訊
    private val seriesCache = mutableMapOf<String, SeriesInfo>()
    /**
     * Only successful lookups are stored in these caches, so an id that was not found is queried
     * again on the next call; both maps live only as long as this view model.
     */
    private val groupCache = mutableMapOf<String, GroupInfo>()
    
    init {
        // Loading starts as soon as the view model is constructed, with no call needed from the
        // screen.
        loadCardDetails()
    }
    
    fun loadCardDetails() {
        viewModelScope.launch { cardDetailLoadCoroutine(this@CardDetailViewModel) }
    }

    fun toggleWishlist() {
        viewModelScope.launch { ToggleWishlistAction(this@CardDetailViewModel).toggle() }
    }

    fun toggleCollection() {
        viewModelScope.launch { ToggleCollectionAction(this@CardDetailViewModel).toggle() }
    }

    fun deleteCard(onError: (String) -> Unit, onSuccess: () -> Unit) {
        // Both callbacks are passed unchanged to deleteCardAndRelated, which decides which one
        // runs.
        viewModelScope.launch { deleteCardAndRelated(this@CardDetailViewModel, onError, onSuccess) }
    }

    fun clearMessages() {
        // Clears both one-shot messages together, so a toast or error already shown is not shown
        // again on the next state emission.
        mutableState.update { it.copy(toastMessage = null, errorMessage = null) }
    }

    internal suspend fun fetchRelatedData(card: Card) {
        try {
            Log.d("CardDetailViewModel", "Starting optimized fetchRelatedData for card: ${card.name}")

            // A suspend lambda that stays null when the card has no seriesId; it is invoked at
            // once, so the series and group lookups run one after the other.
            val seriesJob = card.seriesId?.let { seriesId ->
                suspend { fetchSeries(seriesId) }
            }

            // 載入系列資訊
            val seriesInfo = seriesJob?.invoke()
            seriesInfo?.let {
                mutableState.update { state -> state.copy(seriesInfo = it) }
                Log.d("CardDetailViewModel", "Series info loaded: ${it.name}")
            }

            // 從系列資訊中獲取團體ID
            val groupId = seriesInfo?.groupId
            // The group can only be found through the series, so a missing series or a series
            // without a groupId leaves groupInfo null here.
            val groupInfo = groupId?.let { gid ->
                fetchGroup(gid)
            }

            groupInfo?.let {
                mutableState.update { state -> state.copy(groupInfo = it) }
                Log.d("CardDetailViewModel", "Group info loaded from series: ${it.name}")
            }

            // 如果沒有團體資訊，嘗試從藝術家資訊中獲取
            if (mutableState.value.groupInfo == null && !card.artists.isNullOrEmpty()) {
                viewModelScope.launch { inferGroup(this@CardDetailViewModel, card.artists) }
            }

        } catch (e: Exception) {
            Log.e("CardDetailViewModel", "Error fetching optimized related data", e)
        }
    }
    
    suspend fun checkCollectionStatus() {
        try {
            // With no signed-in user the method returns early and isInCollection keeps its
            // previous value.
            val user = supabaseClient.auth.currentUserOrNull() ?: return
            val userId = user.id ?: return
            
            // Fetches every collection row and matches on both user_id and card_id on the client,
            // so rows from other users or cards never set the flag.
            val result = supabaseClient.from("collection").select().decodeList<CollectionItem>()
            val isInCollection = result.any { it.user_id == userId && it.card_id == cardId }
            
            mutableState.update { it.copy(isInCollection = isInCollection) }
        } catch (e: Exception) {
            Log.e("CardDetailViewModel", "Error checking collection status", e)
        }
    }
    
    internal suspend fun checkWishlistStatus() {
        try {
            val user = supabaseClient.auth.currentUserOrNull() ?: return
            val userId = user.id ?: return
            
            val result = supabaseClient.from("wishlist").select().decodeList<WishlistItem>()
            val isInWishlist = result.any { it.user_id == userId && it.card_id == cardId }
            
            mutableState.update { it.copy(isInWishlist = isInWishlist) }
        } catch (e: Exception) {
            Log.e("CardDetailViewModel", "Error checking wishlist status", e)
        }
    }
    
    suspend fun addToCollection(albumId: String, albumName: String?, acquisitionPrice: Double?) {
        try {
            collectionManager.addToCollectionWithAlbum(this.cardId, albumId, acquisitionPrice)
            // For example, albumName "A" yields a message naming album A, while null yields the
            // plain collected message.
            val message = if (albumName != null) {
                "已加入收藏並加入「$albumName」"
            } else {
                "已加入收藏"
            }
            // The flag is set right away for the UI, then confirmed from the server, and the
            // counts are reloaded because this card's collection count has changed.
            mutableState.update { it.copy(isInCollection = true, toastMessage = message) }
            checkCollectionStatus()
            loadStatistics()
        } catch (e: Exception) {
            Log.e("CardDetailViewModel", "Error adding to collection with album", e)
            // Checked in order: the two typed errors first, then any message containing
            // "duplicate", then a generic failure text.
            when {
                e is UserCollectionError.NotAuthenticated ->
                    mutableState.update { it.copy(errorMessage = "請先登入") }
                // The card is still marked as collected, and the status is re-read once the error
                // state has been written.
                e is UserCollectionError.CardAlreadyInAlbum ->
                    mutableState.update { it.copy(errorMessage = "小卡已在此收藏冊中", isInCollection = true) }
                    .also { checkCollectionStatus() }
                e.message?.contains("duplicate") == true ->
                    mutableState.update { it.copy(errorMessage = "小卡已在收藏中") }
                else ->
                    mutableState.update { it.copy(errorMessage = "收藏操作失敗") }
            }
        }
    }

    /**
     * Counts are taken across all users: 3 collection rows and 1 wishlist row for this cardId give
     * collectionCount 3 and wishlistCount 1. If either query fails, statistics is set to null
     * rather than kept.
     */
    internal suspend fun loadStatistics() {
        try {
            val wishlistItems = supabaseClient.from("wishlist").select()
                .decodeList<WishlistItem>()
                .filter { it.card_id == cardId }
            
            val collectedItems = supabaseClient.from("collection").select()
                .decodeList<CollectionItem>()
                .filter { it.card_id == cardId }
            
            val statistics = CardStatistics(
                collectionCount = collectedItems.size,
                wishlistCount = wishlistItems.size
            )
            
            mutableState.update { it.copy(statistics = statistics) }
        } catch (e: Exception) {
            Log.e("CardDetailViewModel", "Error loading statistics", e)
            mutableState.update { it.copy(statistics = null) }
        }
    }

    internal suspend fun loadPriceInfo() {
        try {
            Log.d("CardDetailViewModel", "Loading price info for card: $cardId")
            // A new repository is created on every call; a failure clears priceInfo to null.
            val repository = com.zalrivel.zalrivel.data.repository.CollectionRepository()
            val priceInfo = repository.fetchCardPriceInfo(cardId.toString())

            mutableState.update { it.copy(priceInfo = priceInfo) }
            Log.d("CardDetailViewModel", "Price info loaded: $priceInfo")
        } catch (e: Exception) {
            Log.e("CardDetailViewModel", "Error loading price info", e)
            mutableState.update { it.copy(priceInfo = null) }
        }
    }

    /**
     * A cache hit returns without a query; otherwise the id, name and avatar_url of every group
     * are fetched, and the row whose id equals groupId is kept.
     */
    suspend fun fetchGroup(groupId: String): GroupInfo? {
        // 先檢查快取
        groupCache[groupId]?.let { return it }
        
        return try {
            val result = json.decodeFromString<List<GroupResponse>>(
                supabaseClient.from("group")
                    .select(Columns.list("id", "name", "avatar_url"))
                    .data
            )

            val groupInfo = result.find { it.id == groupId }?.let {
                GroupInfo(it.id, it.name, it.avatarUrl)
            }
            groupInfo?.let { groupCache[groupId] = it }
            groupInfo
        } catch (e: Exception) {
            Log.e("CardDetailViewModel", "Error fetching group: $groupId", e)
            null
        }
    }
    
    /**
     * Works the same way as fetchGroup against the series table; the returned SeriesInfo keeps id,
     * name, avatar and groupId, and the groupId is what fetchRelatedData uses to reach the group.
     */
    suspend fun fetchSeries(seriesId: String): SeriesInfo? {
        // 先檢查快取
        seriesCache[seriesId]?.let { return it }
        
        return try {
            val result = json.decodeFromString<List<SeriesResponse>>(
                supabaseClient.from("series")
                    .select(Columns.list("id", "name", "avatar_url", "group_id", "release_date"))
                    .data
            )

            val seriesInfo = result.find { it.id == seriesId }?.let {
                SeriesInfo(it.id, it.name, it.avatarUrl, it.groupId)
            }
            seriesInfo?.let { seriesCache[seriesId] = it }
            seriesInfo
        } catch (e: Exception) {
            Log.e("CardDetailViewModel", "Error fetching series: $seriesId", e)
            null
        }
    }

}
