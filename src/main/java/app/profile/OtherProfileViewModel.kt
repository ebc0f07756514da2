/*
 * Holds the screen state for viewing another user's profile as a StateFlow and runs friendship and
 * block operations against that user. loadProfile stores the viewed user's id in currentUserId and
 * publishes its friendship status. onAction and refreshUserProfile then act on that id, and they
 * do nothing while it is null. Until loadProfile runs, the id is whatever init stored from the
 * auth repository; init never replaces an id loadProfile stored. Friendship statuses are cached per user id, and a successful friend action
 * drops the entry and refetches it.
 */
package app.profile

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.discussion.DiscussionFeedViewModel
import app.discussion.JournalFeedViewModel
import com.zalrivel.zalrivel.data.repository.AuthRepository
import com.zalrivel.zalrivel.data.repository.FriendRepository
import com.zalrivel.zalrivel.data.repository.ProfileRepository
import com.zalrivel.zalrivel.domain.model.FriendshipStatus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ui.feed.FeedViewModel

/**
 * 其他用戶資料表頁 ViewModel
 *
 * 功能包括：
 * - 獲取並顯示用戶資料
 * - 管理好友請求操作
 * - 顯示用戶活動統計
 * - 處理隱私設置
 */
class OtherProfileViewModel : ViewModel() {

    companion object {
        private const val LOG_TAG = "OtherUserProfileViewModel"
    }

    // 存放庫依賴
    internal val profileRepository = ProfileRepository()
    private val friendRepository = FriendRepository()
    internal val authRepository = AuthRepository()

    internal val logTag: String get() = LOG_TAG

    // UI 狀態
    internal val _uiState = MutableStateFlow(OtherProfileUiState())
    /**
     * Read-only view for the UI; every change goes through _uiState.update, which applies each
     * copy atomically to the latest value.
     */
    val uiState: StateFlow<OtherProfileUiState> = _uiState.asStateFlow()

    // 當前 Profile 用戶 ID（別人的資料）
    internal var currentUserId: String? = null

    // 友誼狀態緩存（避免重複載入）
    internal val friendshipStatusCache = mutableMapOf<String, FriendshipStatus>()

    /**
     * Stores the signed-in user's id once the call succeeds, unless loadProfile has already stored
     * the viewed user's id; a failure leaves currentUserId unchanged.
     */
    init {
        // 獲取當前用戶 ID
        viewModelScope.launch {
            authRepository.currentUser().onSuccess { user ->
                if (currentUserId == null) currentUserId = user?.id
            }
        }
    }

    /**
     * 從緩存獲取友誼狀態，如果沒有則從 repository 獲取
     */
    internal suspend fun getFriendshipStatus(userId: String): FriendshipStatus {
        // 先檢查緩存
        friendshipStatusCache[userId]?.let { return it }

        // 緩存沒有，從 repository 獲取
        return try {
            val status = friendRepository.getFriendshipStatus(userId)
            // Only successful lookups are cached. If the repository throws, NONE is returned
            // without caching, so the next call asks again.
            friendshipStatusCache[userId] = status
            status
        } catch (e: Exception) {
            Log.e(LOG_TAG, "Error getting friendship status", e)
            FriendshipStatus.NONE
        }
    }

    /**
     * 封鎖用戶
     */
    private suspend fun blockUser(userId: String) {
        // Clears the previous result and error flags and shows the spinner before the request, so
        // a message from an earlier action does not stay on screen while this one runs.
        _uiState.update {
            it.copy(
                showErrorAlert = false,
                isLoadingFriendAction = true,
                showActionResult = false,
                actionResultIsError = false
            )
        }

        friendRepository.blockUser(userId)
            .onSuccess { result ->
                _uiState.update {
                    // The repository's alreadyBlocked flag picks between the already-blocked and
                    // the newly-blocked message, and both are reported as success.
                    it.copy(
                        isLoadingFriendAction = false,
                        showActionResult = true,
                        actionResultMessage = if (result.alreadyBlocked) {
                            "此用戶已被封鎖"
                        } else {
                            "已封鎖此用戶"
                        },
                        actionResultIsError = false
                    )
                }
                Log.d(LOG_TAG, "User blocked successfully: $userId")
                // The feed lists drop the user's posts (the feed RPCs leave out blocked users), as
                // a block from a post's menu does.
                FeedViewModel.getInstance().refreshFeeds()
                DiscussionFeedViewModel.getInstance().reloadFeeds()
                JournalFeedViewModel.userBlocked.tryEmit(userId)
            }
            .onFailure { error ->
                _uiState.update {
                    // Failure sets both the inline result message and the error alert; a null
                    // exception message falls back to the 封鎖失敗 text.
                    it.copy(
                        isLoadingFriendAction = false,
                        showActionResult = true,
                        actionResultMessage = error.message ?: "封鎖失敗",
                        actionResultIsError = true,
                        showErrorAlert = true
                    )
                }
                Log.e(LOG_TAG, "Error blocking user", error)
            }
    }

    /**
     * 解除封鎖用戶
     */
    private suspend fun unblockUser(userId: String) {
        // Same reset as blockUser; unblocking has a single success message because its result
        // value is not read.
        _uiState.update {
            it.copy(
                showErrorAlert = false,
                isLoadingFriendAction = true,
                showActionResult = false,
                actionResultIsError = false
            )
        }

        friendRepository.unblockUser(userId)
            .onSuccess {
                _uiState.update {
                    it.copy(
                        isLoadingFriendAction = false,
                        showActionResult = true,
                        actionResultMessage = "已解除封鎖",
                        actionResultIsError = false
                    )
                }
                Log.d(LOG_TAG, "User unblocked successfully: $userId")
            }
            .onFailure { error ->
                _uiState.update {
                    it.copy(
                        isLoadingFriendAction = false,
                        showActionResult = true,
                        actionResultMessage = error.message ?: "解除封鎖失敗",
                        actionResultIsError = true,
                        showErrorAlert = true
                    )
                }
                Log.e(LOG_TAG, "Error unblocking user", error)
            }
    }

    /**
     * 執行好友操作，成功後重新讀取友誼狀態
     */
    private suspend fun runFriendAction(userId: String, logMessage: String, request: suspend () -> Result<*>) {
        // Unlike block and unblock, this path leaves showActionResult untouched. It reports
        // failures through errorMessage, stored as an empty string when the error has no message,
        // and through the alert.
        _uiState.update { it.copy(isLoadingFriendAction = true, showErrorAlert = false) }

        request()
            .onSuccess {
                // Dropping the cache entry first forces getFriendshipStatus to query the
                // repository, so the status after, say, a sent request replaces the cached one. If
                // that query throws, NONE is published.
                friendshipStatusCache.remove(userId)
                val status = getFriendshipStatus(userId)
                _uiState.update { state -> state.copy(isLoadingFriendAction = false, friendshipStatus = status) }
            }
            .onFailure { error ->
                _uiState.update { state ->
                    state.copy(
                        isLoadingFriendAction = false,
                        errorMessage = error.message ?: "",
                        showErrorAlert = true
                    )
                }
                Log.e(LOG_TAG, logMessage, error)
            }
    }

    /**
     * 發送好友請求
     */
    private suspend fun sendFriendRequest(userId: String) =
        runFriendAction(userId, "Error sending friend request") { friendRepository.sendFriendRequest(userId) }

    /**
     * 接受好友請求
     */
    private suspend fun acceptFriendRequest(userId: String) =
        runFriendAction(userId, "Error accepting friend request") { friendRepository.acceptFriendRequest(userId) }

    /**
     * 婉拒好友請求
     */
    private suspend fun declineFriendRequest(userId: String) =
        runFriendAction(userId, "Error declining friend request") { friendRepository.declineFriendRequest(userId) }

    /**
     * 取消好友請求
     */
    private suspend fun cancelFriendRequest(userId: String) =
        runFriendAction(userId, "Error cancelling friend request") { friendRepository.cancelFriendRequest(userId) }

    /**
     * 移除好友
     */
    private suspend fun removeFriend(userId: String) =
        runFriendAction(userId, "Error removing friend") { friendRepository.removeFriend(userId) }

    /**
     * Shares the viewed user's profile as the app's own link, zalrivel://profile/{id}, through the
     * system chooser; nothing happens while no user is loaded.
     */
    fun shareProfile(context: Context) {
        val userId = currentUserId ?: return
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, "zalrivel://profile/$userId")
        context.startActivity(Intent.createChooser(intent, "分享個人檔案"))
    }

    /**
     * 處理用戶操作（添加好友、接受、婉拒、取消、封鎖）
     */
    fun onAction(action: FriendAction) {
        // Each launched coroutine reads currentUserId when it runs, not when onAction is called,
        // and skips the action if the id is null.
        val viewModel = this
        // 依操作類型的順序分派；最後一種類型不需處理
        when (action.ordinal) {
            // Ordinals 0 to 3 send, accept, decline and cancel a request, each through
            // runFriendAction, which refreshes the cached status on success.
            0 -> viewModelScope.launch { viewModel.currentUserId?.let { viewModel.sendFriendRequest(it) } }
            1 -> viewModelScope.launch { viewModel.currentUserId?.let { viewModel.acceptFriendRequest(it) } }
            2 -> viewModelScope.launch { viewModel.currentUserId?.let { viewModel.declineFriendRequest(it) } }
            3 -> viewModelScope.launch { viewModel.currentUserId?.let { viewModel.cancelFriendRequest(it) } }
            // Ordinal 4 removes the friend through the same refresh path. Ordinals 5 and 6 block
            // and unblock, which report a result message instead of updating friendshipStatus.
            4 -> viewModelScope.launch { currentUserId?.let { removeFriend(it) } }
            5 -> viewModelScope.launch { currentUserId?.let { blockUser(it) } }
            6 -> viewModelScope.launch { currentUserId?.let { unblockUser(it) } }
            // Ordinal 7 is accepted and ignored; any other ordinal throws
            // NoWhenBranchMatchedException on the calling thread.
            7 -> Unit
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * 重新載入用戶資料；無權查看時提示動態為私人內容
     */
    fun refreshUserProfile() {
        currentUserId?.let {
            val profileUserId = it
            // canViewProfile is read from the current state at call time. When it is false, only
            // userFeedsErrorMessage is set and no request is made; with no stored id, nothing
            // happens at all.
            if (_uiState.value.canViewProfile) {
                viewModelScope.launch { loadUserPublicProfile(profileUserId) }
            } else {
                _uiState.update { state ->
                    state.copy(userFeedsErrorMessage = "此用戶的動態為私人內容")
                }
            }
        }
    }

    /**
     * 載入用戶公開資料
     */
    private suspend fun loadUserPublicProfile(userId: String) {
        // The loading flag is cleared on both outcomes. A failure keeps the previous userProfile
        // and stores an empty string when the error has no message.
        _uiState.update { it.copy(isLoadingProfile = true) }

        profileRepository.getPublicProfile(userId)
            .onSuccess { profile ->
                _uiState.update { it.copy(isLoadingProfile = false, userProfile = profile) }
            }
            .onFailure { error ->
                _uiState.update { it.copy(isLoadingProfile = false, errorMessage = error.message ?: "") }
                Log.e(LOG_TAG, "Error loading user profile", error)
            }
    }

    /**
     * 加載其他用戶的個人資料
     * @param userId 要查看的用戶 ID
     */
    fun loadProfile(userId: String) {
        // The id is assigned inside the coroutine. The status then comes from the cache when
        // present, so reopening a profile already seen skips the repository call.
        viewModelScope.launch {
            currentUserId = userId

            // 加載友誼狀態
            val status = getFriendshipStatus(userId)
            // Only the alert flag and the status change here; the profile itself is loaded
            // separately through refreshUserProfile.
            _uiState.update { state ->
                state.copy(
                    showErrorAlert = false,
                    friendshipStatus = status
                )
            }
        }
    }
}
