/*
 * Shows a fixed block-user label in the warning colour, filling the width it is given within the
 * calling row.
 */
package app.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.AppColors

/**
 * 封鎖使用者標籤
 */
@Composable
fun RowScope.BlockUserLabel() {
    Text(
        text = "封鎖用戶",
        modifier = Modifier.fillMaxWidth(),
        color = AppColors.warning
    )
}
