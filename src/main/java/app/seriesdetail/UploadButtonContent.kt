/*
 * Supplies upload button content as a RowScope extension. It emits an 18dp add icon, a 4dp spacer
 * and a text label straight into the caller's Row, without a Row of its own.
 */
package app.seriesdetail

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTypography

/**
 * No tint or colour is given, so icon and text follow the surrounding content colour.
 */
val UploadButtonContent: @Composable RowScope.() -> Unit = {
    Icon(
        imageVector = Icons.Default.AddCircle,
        contentDescription = null,
        modifier = Modifier.size(18.dp)
    )
    Spacer(modifier = Modifier.width(4.dp))
    Text(
        text = "上傳你的小卡",
        style = AppTypography.bodyStyle
    )
}
