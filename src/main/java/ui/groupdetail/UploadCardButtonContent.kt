/*
 * Supplies button content with a RowScope receiver, so it fits a slot such as a Material button's
 * content lambda; inside it, a nested Row places an 18 dp plus icon 8 dp before the label
 * 「上傳你的小卡」, both white to show on a filled button background.
 */
package ui.groupdetail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTypography

/**
 * Upload card button content with icon and text
 *
 * 上傳卡片按鈕內容，包含圖標和文字
 */
val UploadCardButtonContent: @Composable RowScope.() -> Unit = {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The fixed 18 dp size keeps the icon near the label's height instead of the Icon default
        // of 24 dp.
        Icon(
            Icons.Default.Add, null,
            modifier = Modifier.size(18.dp),
            tint = Color.White
        )
        Text(
            text = "上傳你的小卡",
            color = Color.White,
            style = AppTypography.buttonStyle
        )
    }
}
