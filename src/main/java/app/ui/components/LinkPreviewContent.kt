/*
 * Draws a link preview card from a LinkPreviewData as a fixed 240dp column, with a 140dp cropped
 * image area above a 100dp text area. Calling the instance composes the card, and the class holds
 * only the preview, with no state of its own. A missing title or description just drops that line.
 * The site row always shows, falling back to a link icon and to the URL's host or a generic label.
 */
package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Link
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors
import app.ui.theme.AppTypography
import coil.compose.AsyncImage

/**
 * Link Preview Content
 * UI presentation for link preview card
 */
class LinkPreviewContent(private val preview: LinkPreviewData) {
    
    /**
     * As an operator invoke, the instance is called like a composable function, for example
     * LinkPreviewContent(data)().
     */
    @Composable
    operator fun invoke() {
        Column {
            // Image area (140dp)
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(140.dp)
            ) {
                // The 140dp box stays even with no image URL, so every card keeps the same height
                // with an empty image area.
                if (preview.imageUrl != null) {
                    AsyncImage(
                        model = preview.imageUrl,
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop
                    )
                }
            }
            
            // Text area (100dp)
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(100.dp)
                    .padding(12.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                // Title
                if (preview.title != null) {
                    // The fixed 22dp box reserves one title line of space, so a long title cannot
                    // push the lines below it.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(22.dp)
                    ) {
                        Text(
                            text = preview.title,
                            color = AppColors.textPrimary,
                            style = AppTypography.titleStyle,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                }
                
                // Description
                if (preview.description != null) {
                    // The 32dp box matches the two description lines at the 16sp line height set
                    // below, since two 16sp lines make 32 at default font scale.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(32.dp)
                    ) {
                        Text(
                            text = preview.description,
                            color = AppColors.textSecondary,
                            style = AppTypography.bodyStyle,
                            lineHeight = 16.sp,
                            maxLines = 2,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                }
                
                // The weighted spacer takes whatever height the title and description leave,
                // pushing the site row to the bottom of the 100dp area; when both are absent it
                // fills the whole gap.
                Spacer(modifier = Modifier.weight(1f))
                
                // Site info row
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    // Site icon
                    if (!preview.iconUrl.isNullOrBlank()) {
                        // A blank icon URL is treated like null, so the built-in link icon shows
                        // instead of an empty image.
                        AsyncImage(
                            model = preview.iconUrl,
                            contentDescription = null,
                            modifier = Modifier.size(12.dp)
                        )
                    } else {
                        Icon(
                            imageVector = Icons.Default.Link,
                            contentDescription = null,
                            modifier = Modifier.size(12.dp),
                            tint = AppColors.textSecondary
                        )
                    }
                    
                    // Site name
                    val siteName = preview.siteName ?: try {
                        // With no site name, the host is read from the URL; java.net.URL throws
                        // for a malformed URL or unknown protocol, and that case falls back to the
                        // "Link" label.
                        java.net.URL(preview.url).host
                    } catch (e: Exception) {
                        "Link"
                    }
                    
                    // maxLines without an overflow setting clips a long site name instead of
                    // adding an ellipsis.
                    Text(
                        text = siteName,
                        color = AppColors.textSecondary,
                        style = AppTypography.bodyStyle,
                        maxLines = 1
                    )
                }
            }
        }
    }
}
