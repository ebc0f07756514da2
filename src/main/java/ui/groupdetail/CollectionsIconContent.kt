package ui.groupdetail

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Collections
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors

/**
 * Collections icon content
 *
 * 收藏圖標內容
 */
val CollectionsIconContent: @Composable () -> Unit = {
    Icon(
        Icons.Default.Collections, null,
        modifier = Modifier
            .fillMaxSize()
            .padding(24.dp),
        tint = AppColors.textMuted
    )
}
