/*
 * Holds the state that deep links and content creation hand to the UI, as StateFlows and Compose
 * states. Deep link jobs call loadUserProfile, loadFeed or the load*Details methods, which only
 * record ids for observers to act on; nothing in this class fetches data. Several setters write
 * inside viewModelScope coroutines, so the value is set from a launched coroutine rather than as a
 * plain assignment. resetFeedState and resetState each clear a different subset of these fields.
 */
package app.deeplink

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.util.UUID

class DeepLinkViewModel : ViewModel() {

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error.asStateFlow()

    private val toastEvent = MutableStateFlow<Any?>(null)
    private val navigateEvent = MutableStateFlow<List<Any>>(emptyList())

    val isFeedLoading = mutableStateOf(false)
    private val isPostLoading = mutableStateOf(false)
    private val isVerificationLoading = mutableStateOf(false)
    private val isCommentsLoading = mutableStateOf(false)

    private val _selectedFeed = MutableStateFlow<Any?>(null)
    val selectedFeed: StateFlow<Any?> = _selectedFeed.asStateFlow()
    val isLikeInProgress = mutableStateOf(false)
    val isFollowInProgress = mutableStateOf(false)
    val isSubmitting = mutableStateOf(false)
    val feedState = mutableStateOf<Any?>(null)
    val postState = mutableStateOf<Any?>(null)
    val verificationState = mutableStateOf<Any?>(null)
    val profileState = mutableStateOf<Any?>(null)
    val commentsState = mutableStateOf<Any?>(null)
    val chatState = mutableStateOf<Any?>(null)
    val artistState = mutableStateOf<Any?>(null)
    /**
     * Written by loadFeedContent, read by getCurrentFeedId and cleared by resetFeedState.
     */
    private val currentFeedId = mutableStateOf<String?>(null)
    /**
     * Read only by resetFeedState, which reloads that profile and then clears it.
     */
    private val pendingUserId = mutableStateOf<String?>(null)

    private val _feedType = MutableStateFlow<String?>(null)
    val feedType: StateFlow<String?> = _feedType.asStateFlow()
    private val _feedId = MutableStateFlow<String?>(null)
    val feedId: StateFlow<String?> = _feedId.asStateFlow()
    private val pendingItems = ArrayList<Any>()
    private val _userId = MutableStateFlow<String?>(null)
    val userId: StateFlow<String?> = _userId.asStateFlow()
    private val _action = MutableStateFlow<Any?>(null)
    val action: StateFlow<Any?> = _action.asStateFlow()
    private val _message = MutableStateFlow<String?>(null)
    val message: StateFlow<String?> = _message.asStateFlow()
    private val _result = MutableStateFlow<Any?>(null)
    val result: StateFlow<Any?> = _result.asStateFlow()

    /**
     * 重置動態相關狀態，並以重置前的 pendingUserId 重新載入
     */
    fun resetFeedState() {
        // 保存 pendingUserId
        val savedPendingUserId = pendingUserId.value
        // 重置動態相關狀態
        _error.value = null
        // Only the error, post, submit, comment and chat fields are reset; feed, verification and
        // profile states keep their values.
        isPostLoading.value = false
        isSubmitting.value = false
        commentsState.value = null
        chatState.value = null
        // pendingUserId is cleared here, which is why its value was copied first; otherwise the
        // launch below would see null. For example, a pending "u1" ends with pendingUserId null
        // and userId "u1".
        pendingUserId.value = null
        currentFeedId.value = null
        viewModelScope.launch {
            if (savedPendingUserId != null) {
                loadUserProfile(savedPendingUserId)
            }
        }
    }

    /**
     * 獲取當前動態 ID
     */
    fun getCurrentFeedId(): String? {
        return currentFeedId.value
    }

    /**
     * 觸發加載動態內容
     */
    fun loadFeed(feedType: String, feedId: String) {
        // Type is written before id, so a collector reading feedId when feedType changes may still
        // see the previous id.
        viewModelScope.launch {
            _feedType.value = feedType
            _feedId.value = feedId
        }
    }

    /**
     * 加載用戶個人檔案
     */
    fun loadUserProfile(userId: String) {
        // Only records the id in userId; no loading happens in this class.
        viewModelScope.launch {
            _userId.value = userId
        }
    }

    /**
     * 執行對話動作
     */
    fun dispatchAction(kind: ContentKind?, seriesId: String?) {
        viewModelScope.launch {
            // Both values are overwritten, so a null seriesId clears any user set earlier.
            _action.value = kind
            _userId.value = seriesId
        }
    }

    fun loadFeedContent(id: UUID?, types: Set<String>? = null, ref: UUID? = null) {
        viewModelScope.launch {
            // Clears any earlier error before recording the new current feed; a null id clears
            // currentFeedId.
            _error.value = null
            isFeedLoading.value = true
            // 保存當前動態ID，用於後續回應等操作
            currentFeedId.value = id?.toString()
            isFeedLoading.value = false
        }
    }

    // The content creation menu, the creation screen chosen from it, and what a share or deep
    // link hands to MainScreen; resetState clears them all.
    private val _isSearching = MutableStateFlow(false)
    val isSearching: StateFlow<Boolean> = _isSearching.asStateFlow()
    private val _selectedTab = MutableStateFlow<ContentTab?>(null)
    val selectedTab: StateFlow<ContentTab?> = _selectedTab.asStateFlow()
    val currentCoordinates = MutableStateFlow<Pair<Double, Double>?>(null)
    val currentContentKind = MutableStateFlow<String?>(null)
    val currentLocationId = MutableStateFlow<Pair<String, String>?>(null)
    val shouldSubmitContent = MutableStateFlow<Any?>(null)
    val isUploading = mutableStateOf(false)
    val sharedText = mutableStateOf<String?>(null)

    // (type, id) of the entity or calendar item a deep link asks MainScreen to open
    val entityDetail = MutableStateFlow<Pair<String, String>?>(null)
    val itemDetail = MutableStateFlow<Pair<String, String>?>(null)

    /**
     * Opens the creation menu; selectTab closes it again when a tab is chosen.
     */
    fun showMenu() {
        _isSearching.value = true
    }

    fun selectTab(tab: ContentTab) {
        _isSearching.value = false
        _selectedTab.value = tab
    }

    /**
     * Clears the creation menu and the feed and user deep link targets; isUploading, entityDetail
     * and itemDetail keep their values.
     */
    fun resetState() {
        _isSearching.value = false
        _selectedTab.value = null
        _feedId.value = null
        _feedType.value = null
        _userId.value = null
        currentCoordinates.value = null
        currentContentKind.value = null
        currentLocationId.value = null
        shouldSubmitContent.value = null
        sharedText.value = null
    }

    /**
     * Each load*Details call replaces entityDetail with a (type, id) pair, so loadCardDetails("7")
     * gives ("card", "7"), and a later call overwrites one not yet acted on.
     */
    fun loadCardDetails(cardId: String) {
        entityDetail.value = "card" to cardId
    }

    fun loadSeriesDetails(seriesId: String) {
        entityDetail.value = "series" to seriesId
    }

    fun loadArtistDetails(artistId: String) {
        entityDetail.value = "artist" to artistId
    }

    fun loadGroupDetails(groupId: String) {
        entityDetail.value = "group" to groupId
    }

    fun loadAlbumDetails(albumId: String) {
        entityDetail.value = "album" to albumId
    }

    /**
     * itemDetail stores (id, type), the reverse of entityDetail's order: loadItemDetails("42",
     * "event") gives ("42", "event").
     */
    fun loadItemDetails(itemId: String, itemType: String) {
        itemDetail.value = itemId to itemType
    }

    companion object {
        @Volatile
        @JvmField
        var instance: DeepLinkViewModel? = null

        /**
         * Builds a new SingletonHolder on each call and returns its getInstance result.
         */
        fun getInstance(): DeepLinkViewModel = SingletonHolder().getInstance()
    }
}
