/*
 * Draws one uploaded card's thumbnail. When the card has media, the first media URL is cropped to
 * fill the box; otherwise a muted placeholder shows the card name in the centre. In both cases the
 * name is also laid over the bottom edge on a darkening gradient.
 */
package ui.myuploads

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.zalrivel.zalrivel.domain.model.Card
import app.ui.theme.AppColors

/** 個別上傳卡片縮圖 */
@Composable
private fun CardItemContent(card: Card) {
    Box {
        // isNullOrEmpty covers both a null list and an empty one, so first() below only runs when
        // at least one URL exists.
        if (!card.mediaUrls.isNullOrEmpty()) {
            AsyncImage(
                model = card.mediaUrls.first(),
                contentDescription = card.name,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
        } else {
            // Without media the name appears twice: once centred here and again in the bottom
            // overlay.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(AppColors.backgroundMuted),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    card.name,
                    style = MaterialTheme.typography.bodySmall,
                    color = AppColors.textSecondary,
                    textAlign = TextAlign.Center,
                )
            }
        }

        // 底部卡片名稱漸層遮罩
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    Brush.verticalGradient(
                        colors = listOf(Color.Transparent, Color.Black.copy(alpha = 0.7f)),
                    ),
                )
                .align(Alignment.BottomCenter)
                .padding(4.dp),
        ) {
            // Long names are cut to two lines with an ellipsis. The gradient runs from transparent
            // to 70% black, which keeps the white text readable over bright images.
            Text(
                text = card.name,
                style = MaterialTheme.typography.labelSmall,
                color = Color.White,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}
