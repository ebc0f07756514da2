/*
 * Draws the back arrow as a no-argument composable object, usable wherever a content lambda is
 * expected.
 */
package app.carddetail

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors

/**
 * 返回圖示可組合元件
 */
object BackIconComposable : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The auto-mirrored arrow flips in right-to-left layouts, so it always points toward the
        // start edge; it fills its box with an 8 dp inset.
        Icon(
            Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "返回",
            modifier = Modifier
                .fillMaxSize()
                .padding(8.dp),
            tint = AppColors.textPrimary
        )
    }
}
