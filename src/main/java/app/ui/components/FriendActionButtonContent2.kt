/*
 * Draws the icon and label inside a friend-invite response button and switches both between a busy
 * look and an idle look. The caller owns the pending MutableState. Reading its value here means
 * the content recomposes whenever the caller flips it.
 */
package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PersonAdd
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.AppTypography

/**
 * The RowScope receiver means this can only be called inside a row scope, such as a Button's
 * content lambda. The inner Row spaces the icon and text 4dp apart.
 */
@Composable
internal fun RowScope.FriendActionButtonContent2(
    pending: MutableState<Boolean>
) {
    // 按鈕內容
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // 根據處理狀態顯示不同內容
        if (pending.value) {
            // The spinner uses the same 14dp size as the icon it replaces, so the button keeps its
            // size when pending toggles.
            CircularProgressIndicator(
                modifier = Modifier.size(14.dp),
                color = AppColors.onPrimary,
                strokeWidth = 2.dp
            )
        } else {
            Icon(
                imageVector = Icons.Default.PersonAdd,
                contentDescription = null,
                modifier = Modifier.size(14.dp)
            )
        }
        
        Text(
            text = when {
                // The text follows the same flag as the icon, so the spinner and "處理中..." always
                // appear together.
                pending.value -> "處理中..."
                else -> "回應邀請"
            },
            style = AppTypography.labelMedium.copy(
                color = AppColors.onPrimary,
                fontWeight = FontWeight.SemiBold,
            ),
        )
    }
}
