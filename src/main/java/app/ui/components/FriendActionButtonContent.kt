/*
 * Draws the inside of the friend action button as a small row: a leading 14 dp spinner or schedule
 * icon followed by a label, both tinted with the primary color. The single isLoading flag, which
 * the caller owns and changes, chooses both the leading element and the label text. Because both
 * read the same flag, they always switch together.
 */
package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Schedule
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
 * Row content for FriendActionButton.
 *
 * @param isLoading Loading state
 */
@Composable
private fun RowScope.FriendActionButtonContent(isLoading: MutableState<Boolean>) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (isLoading.value) {
            // The spinner and the icon share the 14 dp size, so the leading slot keeps its size
            // when loading toggles.
            CircularProgressIndicator(
                modifier = Modifier.size(14.dp),
                strokeWidth = 2.dp,
                color = AppColors.primary
            )
        } else {
            // The icon has no content description; the label beside it carries the meaning.
            Icon(
                imageVector = Icons.Default.Schedule,
                contentDescription = null,
                modifier = Modifier.size(14.dp),
                tint = AppColors.primary
            )
        }
        // Reads the same flag as the branch above. While loading, the label shows the cancelling
        // text instead of the waiting-for-response text.
        Text(
            text = if (isLoading.value) "取消中..." else "等待回應",
            style = AppTypography.labelMedium.copy(
                color = AppColors.primary,
                fontWeight = FontWeight.Medium
            )
        )
    }
}
