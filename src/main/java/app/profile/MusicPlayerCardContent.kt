/*
 * Lays out one horizontal music card row inside the caller's Column. On the left is a 48dp cropped
 * album thumbnail. To its right is a weighted column with the track title, an optional artist
 * line, and a row holding a star, the representative-song label and an optional provider icon.
 * Every field is read from the nullable user profile, so a null profile still renders the row,
 * with the fallback title and no artist or provider.
 */
package app.profile

import androidx.compose.foundation.background
import util.getResizedUrl
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors
import coil.compose.AsyncImage
import com.zalrivel.zalrivel.domain.model.MusicProviderType
import com.zalrivel.zalrivel.domain.model.UserProfile

/**
 * 音樂播放卡片的內容。
 *
 * 顯示專輯封面、歌曲名稱與藝人，以及「代表歌曲」標記和音樂平台圖示。
 */
@Composable
internal fun ColumnScope.MusicPlayerCardContent(user: UserProfile?) {
    // The row has 12dp padding on every side. The thumbnail box is fixed at 48dp, and the text
    // column's weight(1f) takes all remaining width, so long titles end in an ellipsis instead of
    // pushing the layout.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // 專輯封面
        Box(
            modifier = Modifier
                .size(48.dp)
                .clip(RoundedCornerShape(6.dp))
                .background(AppColors.backgroundDark())
        ) {
            // 以 150x150 的縮圖網址載入，並填滿整個 Box
            AsyncImage(
                model = user?.musicThumbnailUrl?.let { getResizedUrl(150, it) },
                contentDescription = "Album Art",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }

        // 右側 - 歌曲資訊
        Column(
            modifier = Modifier.weight(1f).padding(horizontal = 12.dp)
        ) {
            // The title falls back to the placeholder when the user is null, the name is null or
            // the name is blank; a name of three spaces fails isNotBlank and shows the
            // placeholder.
            val trackName = user?.musicTrackName?.takeIf { it.isNotBlank() } ?: "選擇歌曲"

            Text(
                text = trackName,
                style = MaterialTheme.typography.bodyMedium.copy(
                    color = AppColors.textPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium
                ),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            // The artist line is skipped for a null user or a null or blank name; the
            // isNullOrBlank contract lets the compiler treat user.musicArtistName as non-null
            // inside the branch.
            if (!user?.musicArtistName.isNullOrBlank()) {
                Text(
                    text = user.musicArtistName,
                    fontSize = 14.sp,
                    color = AppColors.textSecondary,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }

            // 「代表歌曲」標記與音樂平台圖示
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // The star and the label both use AppColors.surface, and the star's null content
                // description marks it as decorative for accessibility services.
                Icon(
                    imageVector = Icons.Default.Star,
                    contentDescription = null,
                    modifier = Modifier.size(12.dp),
                    tint = AppColors.surface
                )
                Spacer(modifier = Modifier.width(4.dp)) // 圖示與文字間的間距

                Text(
                    text = "代表歌曲",
                    fontSize = 12.sp,
                    color = AppColors.surface
                )

                // Only a null provider type hides the icon; any non-null string, including an
                // empty one, goes to MusicProviderType.fromString and is drawn at 12dp like the
                // star.
                if (user?.musicProviderType != null) {
                    Spacer(modifier = Modifier.width(8.dp))

                    MusicProviderIcon(
                        type = MusicProviderType.fromString(user.musicProviderType),
                        size = 12.dp,
                    )
                }
            }
        }
    }
}
