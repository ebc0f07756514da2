/*
 * Renders the body of a card for a chosen CollectionAlbum inside a Column: a 48×68 dp cover, the
 * title with its card count, and two trailing icon buttons in one row. The cover is the album's
 * image when coverImageUrl holds text; otherwise it is a gradient placeholder in the accent colour
 * with a book icon. Removal goes back to the caller through onDeselect, and the composable keeps
 * no state of its own.
 */
package app.ui.discussion

import androidx.compose.foundation.background
import app.ui.modifier.roundedCorners
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Book
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import com.zalrivel.zalrivel.domain.model.CollectionAlbum
import app.ui.theme.AppColors
import app.ui.theme.AppTypography

@Composable
fun ColumnScope.AlbumContentCardContent(
    album: CollectionAlbum,
    onDeselect: () -> Unit,
) {
    // Read once and reused for the placeholder gradient, its spine stripe and its book icon, so
    // all three share one tint; the drag icon below reads AppColors.accent directly.
    val actionColor = AppColors.accent

    // Body: cover thumbnail + album info
    Row(
        modifier = Modifier.fillMaxWidth().padding(12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Cover image or gradient placeholder
        Box(
            modifier = Modifier.size(48.dp, 68.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            // isNullOrEmpty sends both a null and an empty URL to the placeholder, so AsyncImage
            // only ever receives a non-empty string.
            if (!album.coverImageUrl.isNullOrEmpty()) {
                // Crop scales the image to cover the whole 48×68 dp box and trims what overflows,
                // so a cover of any aspect ratio fills the same footprint.
                AsyncImage(
                    model = album.coverImageUrl,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize()
                        .roundedCorners(4.dp),
                    contentScale = ContentScale.Crop,
                )
            } else {
                // The gradient runs from 30% of the accent's alpha at the top to 10% at the
                // bottom, filling the same 48×68 dp box a loaded cover would.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .roundedCorners(4.dp)
                        .background(
                            Brush.verticalGradient(
                                colors = listOf(
                                    actionColor.copy(alpha = .3f),
                                    actionColor.copy(alpha = .1f),
                                ),
                            ),
                        ),
                    contentAlignment = Alignment.Center,
                ) {
                    // Subtle spine highlight
                    Box(
                        modifier = Modifier
                            .fillMaxHeight()
                            .width(2.dp)
                            .background(actionColor.copy(alpha = .5f))
                            .align(Alignment.CenterStart)
                            .offset(x = 4.dp),
                    )

                    // Centred by the Box's contentAlignment, while the stripe above positions
                    // itself with align(CenterStart); it has a null description, so it is treated
                    // as decorative.
                    Icon(
                        imageVector = Icons.Default.Book,
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        tint = actionColor,
                    )
                }
            }
        }

        // Fixed gaps of 12 dp here and 8 dp before the buttons leave the weighted column whatever
        // width remains after the 48 dp cover and the 24 dp and 20 dp buttons.
        Spacer(modifier = Modifier.width(12.dp))

        // Title + subtitle
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(2.dp),
        ) {
            // maxLines = 1 keeps a long title on a single line, so the text column does not grow
            // taller with the title's length.
            Text(
                text = album.title,
                style = AppTypography.titleStyle,
                color = AppColors.textPrimary(),
                maxLines = 1,
            )
            // cardCount is placed before the fixed suffix, so a count of 5 renders as "5 張小卡", and
            // a count of 0 is shown as "0 張小卡" rather than hidden.
            Text(
                text = "${album.cardCount} 張小卡",
                style = AppTypography.captionStyle,
                color = AppColors.textSecondary(),
            )
        }

        Spacer(modifier = Modifier.width(8.dp))

        // Drag-handle affordance + remove button
        IconButton(onClick = {}, modifier = Modifier.size(24.dp)) {
            // Drawn at 50% of the accent's alpha, lighter than the placeholder icon; its content
            // description is the text that accessibility services announce for it.
            Icon(
                imageVector = Icons.Default.MoreVert,
                contentDescription = "拖曳排序",
                modifier = Modifier.size(24.dp),
                tint = AppColors.accent.copy(alpha = 0.5f),
            )
        }
        // This is the only callback that leaves the composable, and nothing here changes album, so
        // what deselecting means is decided entirely by the caller.
        IconButton(onClick = onDeselect, modifier = Modifier.size(20.dp)) {
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = "緩選收藏",
                modifier = Modifier.size(20.dp),
                tint = AppColors.textSecondary(),
            )
        }
    }
}
