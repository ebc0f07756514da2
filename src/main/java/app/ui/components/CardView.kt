/*
 * Draws one card tile: a Material card at a fixed portrait ratio that holds CardContent, with a
 * centered caption below it. The caption shows the card name and, when present, the artist names.
 * Colors and text styles come from AppColors and AppTypography, so the tile follows the app theme.
 */
package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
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
import com.zalrivel.zalrivel.domain.model.Card

/**
 * Renders a single card.
 *
 * @param card The card data.
 * @param onClick Callback when the card is clicked.
 * @param modifier Layout modifier.
 */
@Composable
fun CardView(
    card: Card,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The click handler is on the outer column, so a tap on the caption under the card also calls
    // onClick.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clickable { onClick() },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Card with exact aspect ratio
        androidx.compose.material3.Card(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(0.64705884f),
            shape = RoundedCornerShape(12.dp),
            colors = androidx.compose.material3.CardDefaults.cardColors(
                containerColor = AppColors.background
            ),
            elevation = androidx.compose.material3.CardDefaults.cardElevation(
                defaultElevation = 0.dp
            )
        ) {
            // aspectRatio is width divided by height, so a 170 dp wide tile is about 262.7 dp tall
            // (170 / 0.64705884). Zero elevation with the background container color means no
            // shadow is drawn around the frame.
            CardContent(card = card)
        }

        // spacedBy(2.dp) adds a gap only between rows that are present, so a tile without artists
        // has no trailing space.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(4.dp),
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The name wraps to at most two lines and ends with an ellipsis after that, which
            // limits how much the caption can grow.
            Text(
                text = card.name,
                style = AppTypography.bodyStyle.copy(fontWeight = FontWeight.Bold),
                color = AppColors.textPrimary,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                modifier = Modifier.fillMaxWidth()
            )

            // A null formattedArtistNames drops the whole row, leaving only the name under the
            // card.
            card.formattedArtistNames?.let { artists ->
                Text(
                    text = artists,
                    style = AppTypography.bodyStyle,
                    color = AppColors.textSecondary,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }
    }
}
