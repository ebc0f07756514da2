/*
 * Add icon that fills its container, inset by 8 dp, in the primary text tint. Accessibility
 * services announce its content description, which names a card upload.
 */
package app.seriesdetail

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors

internal val AddIconLambda: @Composable () -> Unit = {
    Icon(
        modifier = Modifier
            .fillMaxSize()
            .padding(8.dp),
        imageVector = Icons.Default.Add,
        contentDescription = "上傳小卡",
        tint = AppColors.textPrimary()
    )
}
