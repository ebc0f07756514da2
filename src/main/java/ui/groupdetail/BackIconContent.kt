/*
 * Fills its parent with an auto-mirrored back arrow, inset by 8 dp and tinted in the primary text
 * color. The arrow flips in right-to-left layouts, and its content description gives screen
 * readers a spoken label.
 */
package ui.groupdetail

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors

@Composable
fun BackIconContent() {
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = "返回",
        modifier = Modifier.fillMaxSize().padding(8.dp),
        tint = AppColors.textPrimary,
    )
}
