/*
 * Shows a card's first media URL as an image that fills its parent and is cropped to fit. If the
 * card has no media URL, it shows a placeholder box with a centred icon instead. The instance
 * serves as a ColumnScope content lambda, but it never uses the receiver scope for layout.
 */
package app.search

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Image
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.zalrivel.zalrivel.domain.model.Card
import coil.compose.AsyncImage
import app.ui.theme.AppColors

internal class CardThumbnail(
	private val card: Card,
) : @Composable ColumnScope.() -> Unit {
	@Composable
	public override operator fun invoke(scope: ColumnScope) {
		// 沒有圖片時顯示預設圖示
		val firstImage: String? = card.mediaUrls?.firstOrNull()
		
		// Both a null list and an empty list give null here, because firstOrNull returns null for
		// an empty list, so either case shows the placeholder.
		if (firstImage != null) {
			// Coil loads the URL asynchronously, and Crop scales the image to cover the whole
			// area, trimming any overflow.
			AsyncImage(
				model = firstImage,
				contentDescription = card.name,
				modifier = Modifier.fillMaxSize(),
				contentScale = ContentScale.Crop,
			)
		} else {
			Box(
				modifier = Modifier.fillMaxSize().background(AppColors.placeholder),
				contentAlignment = Alignment.Center,
			) {
				Icon(
					imageVector = Icons.Default.Image,
					contentDescription = null,
					modifier = Modifier.size(32.dp),
					tint = AppColors.icon,
				)
			}
		}
	}
}
