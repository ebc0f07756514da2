/*
 * Renders one album as a horizontal row: a 50×70 dp cover on the left, a weighted text column with
 * the title and a card-count line, and a trailing chevron. Every value comes from the passed
 * CollectionAlbum, and the row holds no state and handles no clicks itself.
 */
package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import com.zalrivel.zalrivel.domain.model.CollectionAlbum
import app.ui.theme.AppColors
import app.ui.theme.AppTypography
import app.ui.modifier.roundedCorners

/**
 * 卡簿行內容組件
 */
@Composable
fun ColumnScope.AlbumRowContent(
    album: CollectionAlbum,
) {
    // The row has 12 dp of padding on every side. On a 360 dp wide row, the text column gets 360 −
    // 24 − 50 − 12 − 20 = 254 dp.
    Row(
        modifier = Modifier
            .padding(horizontal = 12.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // 封面
        Box(
            modifier = Modifier.size(width = 50.dp, height = 70.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            // Both null and empty URLs fall through to the placeholder, so a blank cover string
            // never reaches AsyncImage.
            if (!album.coverImageUrl.isNullOrEmpty()) {
                // Crop fills the whole 50×70 box and trims the overflowing edges of covers with
                // another aspect ratio.
                AsyncImage(
                    model = album.coverImageUrl,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize().roundedCorners(4f),
                    contentScale = ContentScale.Crop,
                )
            } else {
                BookPlaceholder(
                    modifier = Modifier.fillMaxSize(),
                )
            }
        }

        // The weight below resolves against this Row, so the text column takes all the width left
        // after the cover, this spacer and the chevron. No gap is added before the chevron.
        Spacer(modifier = Modifier.width(12.dp))

        // 資訊
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Long titles stop at two lines with an ellipsis, which keeps the row height bounded.
            Text(
                text = album.title,
                style = AppTypography.title,
                color = AppColors.textPrimary,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )

            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
            ) {
                Text(
                    text = "${album.cardCount} 張小卡",
                    style = AppTypography.caption,
                    color = AppColors.textSecondary,
                )
                // Private albums show only the card count. Public ones append a bullet and the
                // public label, spaced 8 dp apart.
                if (album.isPublic) {
                    Text(
                        text = "•",
                        style = AppTypography.caption,
                        color = AppColors.textSecondary,
                    )
                    Text(
                        text = "公開",
                        style = AppTypography.caption,
                        color = AppColors.textSecondary,
                    )
                }
            }
        }

        // 箭頭
        Icon(
            imageVector = Icons.Default.ChevronRight,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = AppColors.textSecondary,
        )
    }
}
