/*
 * Fetches the user's chat list from the repository and writes progress, the result or an error
 * into the view model's uiState.
 */
package ui.chat

import android.util.Log

internal suspend fun ChatListViewModel.loadChats(forceRefresh: Boolean) {
        Log.d("ChatListViewModel", "Loading chats, forceRefresh: $forceRefresh")
        // isLoading is set only on a first load that is not forced, and a forced load sets
        // isRefreshing instead. For example, hasLoaded=false with forceRefresh=false gives
        // isLoading=true and isRefreshing=false.
        uiState.value = uiState.value.copy(
            isLoading = !uiState.value.hasLoaded && !forceRefresh,
            isRefreshing = forceRefresh,
            errorMessage = ""
        )

        // On success the state is rebuilt from defaults, which clears both flags and the error. On
        // failure the existing chats are kept and hasLoaded is set, so later loads skip isLoading.
        chatRepository.getUserChatList().fold(
            onSuccess = { chats ->
                Log.d("ChatListViewModel", "Successfully loaded ${chats.size} chats")
                uiState.value = ChatListUiState(chats = chats, hasLoaded = true)
            },
            onFailure = { error ->
                Log.e("ChatListViewModel", "Failed to load chats", error)
                uiState.value = uiState.value.copy(
                    isLoading = false,
                    isRefreshing = false,
                    errorMessage = "載入對話失敗：${error.message}",
                    hasLoaded = true
                )
            }
        )
    }
