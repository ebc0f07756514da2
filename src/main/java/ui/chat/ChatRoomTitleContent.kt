/*
 * Renders the chat room's top bar title as a column. The title line is computed relative to the
 * signed-in user and falls back to a fixed label when details or a display title are missing. For
 * chats where isUserChat is false, a smaller secondary line shows the active member count.
 */
package ui.chat

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors
import io.github.jan.supabase.gotrue.auth

/**
 * 頂欄 TopAppBar 標題資訊顯示
 */
@Composable
fun ChatRoomTitleContent(
    viewModel: ChatRoomViewModel,
    uiState: State<ChatRoomUiState>
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val chatDetails = uiState.value.chatDetails
        val title = if (chatDetails != null) {
            // Reads the signed-in user's id from the Supabase client's auth session, so the title
            // can be computed from that user's side; with no session the id is blank.
            val myUserId = viewModel.supabaseClient.auth.currentUserOrNull()?.id ?: ""
            chatDetails.getDisplayTitle(myUserId)
        } else {
            "對話"
        }
        Text(
            text = title,
            style = MaterialTheme.typography.titleMedium.copy(
                fontWeight = FontWeight.SemiBold
            ),
            color = AppColors.textPrimary
        )
        // The member line shows only when details are present and isUserChat returns false.
        if (chatDetails != null && !chatDetails.isUserChat()) {
            Text(
                text = "${chatDetails.activeMemberCount} 位成員",
                style = MaterialTheme.typography.bodySmall,
                color = AppColors.textSecondary,
                fontSize = 11.sp
            )
        }
    }
}
