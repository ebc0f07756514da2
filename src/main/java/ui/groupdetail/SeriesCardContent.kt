/*
 * Draws one series tile 100dp wide: a rounded 100 by 133 dp cover, with the series name and, when
 * present, its release date centered beneath it. The cover depends on whether the series has an
 * avatar URL. With one, an AlbumCreationViewModel built from the series is invoked as the content;
 * without one, ChatListUiState's shared placeholder content is used. Because it is declared as a
 * ColumnScope extension, it can only be called inside a parent Column.
 */
package ui.groupdetail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import app.ui.theme.AppColors
import app.ui.theme.AppTypography
import com.zalrivel.zalrivel.domain.model.Series

internal class SeriesCardContent(
    val series: Series,
) {
    @Composable
    operator fun ColumnScope.invoke() {
        // The width equals the cover width, so the text below wraps within the cover's edges.
        Column(
            modifier = Modifier.width(100.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Both branches use the same size, shape and color, so tiles with and without covers
            // line up; only the content differs.
            if (series.avatarUrl != null) {
                Surface(
                    modifier = Modifier.size(100.dp, 133.dp),
                    shape = RoundedCornerShape(8.dp),
                    color = AppColors.backgroundLight,
                    content = { AlbumCreationViewModel(series)() }
                )
            } else {
                Surface(
                    modifier = Modifier.size(100.dp, 133.dp),
                    shape = RoundedCornerShape(8.dp),
                    color = AppColors.backgroundLight,
                    content = ChatListUiState.placeholderContent
                )
            }
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(2.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                val name = series.name
                val style = AppTypography.bodySmall.copy(fontWeight = FontWeight.SemiBold)
                // A name longer than two lines is cut with an ellipsis, which keeps the tile
                // height bounded.
                Text(
                    text = name,
                    modifier = Modifier.fillMaxWidth(),
                    color = AppColors.textPrimary,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = style
                )
                // An empty or blank date is folded into null, so a value like "  " shows no date
                // row at all instead of an empty one.
                var releaseDate = series.releaseDate
                if (releaseDate == null || releaseDate.isBlank()) {
                    releaseDate = null
                }
                if (releaseDate != null) {
                    val l = AppTypography.labelSmall
                    Text(
                        text = releaseDate,
                        color = AppColors.textMuted,
                        textAlign = TextAlign.Center,
                        style = l
                    )
                }
            }
        }
    }
}
