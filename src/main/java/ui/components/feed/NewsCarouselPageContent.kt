/*
 * Draws one carousel page: the image of the news item at index page, with 8dp side insets, a 3:2
 * frame and 16dp rounded corners. Tapping the image passes that item to onNewsTap.
 */
package ui.components.feed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.zalrivel.zalrivel.domain.model.News

/**
 * Conteúdo de cada página do carousel
 */
@Composable
fun NewsCarouselPageContent(
    news: List<News>,
    onNewsTap: (News) -> Unit,
    page: Int
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // page must be a valid index into news, or the lookup throws. ContentScale.Fit keeps the
        // whole image visible inside the 3:2 frame, leaving empty bands when its ratio differs.
        AsyncImage(
            model = news[page].mediaUrl,
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(3f / 2f)
                .clip(RoundedCornerShape(16.dp))
                .clickable{onNewsTap(news[page])},
            contentScale = ContentScale.Fit
        )
    }
}
