/*
 * Draws an 80 dp tappable tile with rounded corners for use as an item in a lazy list, showing an
 * add-photo icon above a "+count" label. A tap on the tile calls onClick.
 */
package ui.collection.post

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddPhotoAlternate
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.AppTypography

/**
 * Add media button item component.
 */
@Composable
fun LazyItemScope.mediaAddItem(
    count: Int,
    onClick: () -> Unit
) {
    // clip comes before background and clickable, so both the fill and the touch feedback follow
    // the 8 dp rounded corners.
    Box(
        modifier = Modifier
            .size(80.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(AppColors.surface)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            Icon(
                imageVector = Icons.Default.AddPhotoAlternate,
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = AppColors.onSurface
            )
            // The count is shown as given with a leading plus sign, so a count of 3 reads "+3".
            Text(
                text = "+$count",
                color = AppColors.onSurface,
                style = AppTypography.labelSmall
            )
        }
    }
}
