/*
 * Draws the plus icon for the upload action as a no-argument composable object, usable wherever a
 * content lambda is expected.
 */
package app.carddetail

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors

/**
 * 上傳圖示可組合元件
 */
object UploadIconComposable : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Fills the caller's box with an 8 dp inset, so its size follows the container; the
        // description labels it for screen readers.
        Icon(
            Icons.Default.Add,
            contentDescription = "上傳小卡",
            modifier = Modifier
                .fillMaxSize()
                .padding(8.dp),
            tint = AppColors.textPrimary
        )
    }
}
