/*
 * Horizontal three-dot icon that fills its container, inset by 8 dp, in the primary text tint. Its
 * content description gives accessibility services a label for this otherwise wordless control.
 */
package app.seriesdetail

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreHoriz
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors

internal val MoreIconLambda: @Composable () -> Unit = {
    Icon(
        modifier = Modifier
            .fillMaxSize()
            .padding(8.dp),
        imageVector = Icons.Default.MoreHoriz,
        contentDescription = "更多",
        tint = AppColors.textPrimary()
    )
}
