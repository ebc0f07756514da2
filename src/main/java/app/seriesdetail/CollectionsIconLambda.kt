/*
 * Collections icon that fills its container, inset by 8 dp, in the muted text tint. Its null
 * content description marks it as decorative, so accessibility services skip it.
 */
package app.seriesdetail

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Collections
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors

internal val CollectionsIconLambda: @Composable () -> Unit = {
    Icon(
        modifier = Modifier
            .fillMaxSize()
            .padding(8.dp),
        imageVector = Icons.Default.Collections,
        contentDescription = null,
        tint = AppColors.textMuted()
    )
}
