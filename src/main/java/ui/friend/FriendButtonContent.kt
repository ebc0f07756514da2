/*
 * Holds three composable row-content lambdas for friend action buttons: a warning-coloured remove
 * label, a plain cancel label and a smaller sent label.
 */
package ui.friend

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors

/**
 * 好友按鈕內容（移除、取消等）
 */
internal object FriendButtonContent {
    
    val removeButton: @Composable RowScope.() -> Unit = {
        Text("移除", color = AppColors.warning)
    }
    
    val cancelButton: @Composable RowScope.() -> Unit = {
        Text("取消")
    }
    
    /**
     * 13.sp matches the add-friend label.
     */
    val sentButton: @Composable RowScope.() -> Unit = {
        Text("已發送", fontSize = 13.sp)
    }
}
