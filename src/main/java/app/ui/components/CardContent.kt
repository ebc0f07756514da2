/*
 * Fills its column slot with a card's picture, cropped to cover the whole area, or with a muted
 * photo icon on a placeholder background when the card has no image URL.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Photo
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.util.resizedUrl
import coil.compose.AsyncImage
import com.zalrivel.zalrivel.domain.model.Card

/**
 * Declared on ColumnScope, so it can only be called inside a Column. Both branches fill the
 * available size, so the caller decides the card's dimensions.
 */
@Composable
fun ColumnScope.CardContent(card: Card) {
    if (card.imageUrl != null) {
        // The URL goes through resizedUrl with the fixed arguments 400, 600 and 85 before loading.
        // The image has no content description.
        val resizedUrl = resizedUrl(card.imageUrl, 400, 600, 85)
        AsyncImage(
            model = resizedUrl,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
    } else {
        // The placeholder fills the same area as the image would, so layout does not change when a
        // URL is missing.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(AppColors.placeholderBackground()),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                imageVector = Icons.Default.Photo,
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = AppColors.mutedColor()
            )
        }
    }
}
