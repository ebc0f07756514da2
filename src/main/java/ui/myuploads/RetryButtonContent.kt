/*
 * Supplies the white retry label as row-scoped slot content, so a button can place it inside its
 * row.
 */
package ui.myuploads

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal object RetryButtonContent {
    /** 重试按钮内容（Slot API） */
    @Composable
    fun RowScope.Content() {
        Text("重試", color = Color.White)
    }
}
