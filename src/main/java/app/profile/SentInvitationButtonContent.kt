/*
 * Content for the invitation-sent button: the loading flag swaps the 已發送邀請 label for a 16dp
 * spinner with a 2dp stroke in the primary text color, the same look as the unblock button.
 */
package app.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors

/**
 * 已發送邀請按鈕內容
 */
@Composable
internal fun RowScope.SentInvitationButtonContent(loading: Boolean) {
    if (loading) {
        CircularProgressIndicator(
            modifier = Modifier.size(16.dp),
            color = AppColors.textPrimary,
            strokeWidth = 2.dp
        )
    } else {
        Text("已發送邀請")
    }
}
