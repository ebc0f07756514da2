/*
 * The top bar and the selection strip of AddFriendToChatScreen.
 */
package ui.chat

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors

/** Back, the title, and 新增 which adds the selected friends to the chat. */
@Composable
fun TopAppBarActionsLambda(
    onNavigateBack: () -> Unit,
    selectedMemberIds: List<String>,
    viewModel: AddFriendToChatViewModel,
    chatId: String,
    onMembersAdded: (Boolean) -> Unit,
    uiState: AddFriendToChatUiState
) {
    // The title's weight fills the middle of the row, which pushes the add button to the end.
    Row(Modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onNavigateBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回") }
        Text("新增成員", style = MaterialTheme.typography.titleMedium, color = AppColors.textPrimary, modifier = Modifier.weight(1f))
        // Enabled only when at least one friend is selected and the view model is not loading.
        // addMembers is therefore never started with an empty list or during a load. The label
        // shows the count, so three picks give 新增 (3). onMembersAdded goes to the view model
        // unchanged.
        TextButton(
            onClick = { viewModel.addMembers(selectedMemberIds, chatId, onMembersAdded) },
            enabled = selectedMemberIds.isNotEmpty() && !uiState.isLoading
        ) { Text("新增 (${selectedMemberIds.size})") }
    }
}

/**
 * Shows only the number of selected ids; two give 已選擇 2 位好友. It lists no names and offers no way
 * to remove one.
 */
@Composable
fun FilterChipRowItems(selectedMemberIds: List<String>) {
    Text("已選擇 ${selectedMemberIds.size} 位好友", Modifier.padding(12.dp), color = AppColors.textPrimary)
}
