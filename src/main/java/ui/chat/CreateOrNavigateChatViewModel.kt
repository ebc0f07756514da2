/*
 * View model of CreateOrNavigateChatScreen: CreateOrNavigateChatLambda finds or creates the direct
 * chat with the other user and writes its id, or the error, into _uiState.
 */
package ui.chat

import androidx.lifecycle.ViewModel
import com.zalrivel.zalrivel.data.remote.SupabaseService
import com.zalrivel.zalrivel.data.repository.ChatRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class CreateOrNavigateChatViewModel : ViewModel() {
    val supabaseClient = SupabaseService.getInstance()
    internal val repository = ChatRepository()
    internal val _uiState = MutableStateFlow(CreateOrNavigateChatUiState())
    val uiState: StateFlow<CreateOrNavigateChatUiState> = _uiState
}
