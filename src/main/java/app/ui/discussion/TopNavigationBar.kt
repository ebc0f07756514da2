/*
 * Draws the discussion editor's top bar as one row spread across the full width: a cancel action
 * on the left, a title in the middle, and on the right either a progress spinner or the submit
 * action. isEdit switches both the title and the submit label between editing and creating
 * wording.
 */
package app.ui.discussion

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.AppTypography

@Composable
fun TopNavigationBar(
    onCancel: () -> Unit,
    isEdit: Boolean,
    isLoading: Boolean,
    isEnabled: Boolean,
    onSubmit: () -> Unit
) {
    // ── Top Nav Bar ───────────────────────────
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 14.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            "取消",
            modifier = Modifier.clickable { onCancel() },
            color = AppColors.secondaryText(),
            style = AppTypography.navAction
        )
        Text(
            text = if (isEdit) "編輯討論" else "新增討論",
            color = AppColors.primaryText(),
            style = AppTypography.title
        )

        // While isLoading is true, the spinner replaces the submit text entirely, so there is
        // nothing to tap until loading ends.
        if (isLoading) {
            CircularProgressIndicator(
                color = AppColors.accent,
                modifier = Modifier.size(16.dp),
                strokeWidth = 2.dp
            )
        } else {
            // For example, isEdit true with isEnabled false shows 更新 in the secondary text colour
            // at half alpha.
            Text(
                text = if (isEdit) "更新" else "發布",
                color = if (isEnabled) AppColors.accent else AppColors.secondaryText().copy(alpha = 0.5f),
                style = AppTypography.button,
                modifier = Modifier.clickable(enabled = isEnabled && !isLoading) {
                    onSubmit()
                }
            )
        }
    }
}
