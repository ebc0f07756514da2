/*
 * Back arrow icon that fills its container, inset by 8 dp on every side. The auto-mirrored arrow
 * flips direction in right-to-left layouts, and accessibility services read its content
 * description.
 */
package app.seriesdetail

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors

val BackIconLambda: @Composable () -> Unit = {
    Icon(
        modifier = Modifier
            .fillMaxSize()
            .padding(8.dp),
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = "返回",
        tint = AppColors.textPrimary()
    )
}
