/*
 * Shows an artist as an 85 dp wide column, with a 65 dp rounded square on top and the artist's
 * name below, spaced 4 dp apart. The square shows ArtistAvatarContent when an avatar URL exists
 * and shared fallback content otherwise.
 */
package ui.groupdetail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.AppTypography
import com.zalrivel.zalrivel.domain.model.Artist

@Composable
fun ArtistCardContent(artist: Artist) {
    Column(
        modifier = Modifier.width(85.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // Both branches use the same size, shape and background, so tiles line up whether or not
        // an avatar exists.
        if (artist.avatarUrl != null) {
            Surface(modifier = Modifier.size(65.dp), shape = RoundedCornerShape(8.dp), color = AppColors.backgroundLight) { ArtistAvatarContent(artist).invoke(currentComposer, 0) }
        } else {
            Surface(modifier = Modifier.size(65.dp), shape = RoundedCornerShape(8.dp), color = AppColors.backgroundLight, content = GroupMenuLambdas.bottomSheetLambda)
        }
        // fillMaxWidth gives the name the full 85 dp, so centering and the one-line ellipsis apply
        // across the column.
        Text(text = artist.name, style = AppTypography.body, color = AppColors.textPrimary, maxLines = 1, overflow = TextOverflow.Ellipsis, textAlign = TextAlign.Center, modifier = Modifier.fillMaxWidth())
    }
}
