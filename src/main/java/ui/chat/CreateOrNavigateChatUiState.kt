package ui.chat

/**
 * UI State for Create or Navigate Chat screen
 */
data class CreateOrNavigateChatUiState(
    val chatId: String? = null,
    val isLoading: Boolean = true,
    val errorMessage: String = ""
)
