/*
 * Draws one row of a profile card for the user's chosen song. The row holds a rounded thumbnail, a
 * text column and a trailing icon button. ProfileCardContent keeps the profile and is called like
 * a composable function through invoke, which reads the profile's music fields on each
 * composition. The click handler is built from the same profile and kept across recompositions
 * until the profile changes.
 */
package app.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zalrivel.zalrivel.domain.model.UserProfile
import coil.compose.AsyncImage
import app.ui.theme.AppColors
import app.ui.modifier.roundedCorners

/**
 * Callers hold an instance and call it as content(scope) from inside a Column; every value shown
 * comes from profile.
 */
class ProfileCardContent(
    val profile: UserProfile,
) {
  @Composable
  operator fun invoke(scope: ColumnScope) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
      // The background colour sits behind the image, so the 48dp tile shows a plain coloured
      // square wherever no image pixels are drawn.
      Box(
          modifier =
              Modifier.size(48.dp)
                  .roundedCorners(6)
                  .background(AppColors.surfaceVariant()),
          contentAlignment = Alignment.TopStart,
      ) {
        // Crop scales the art to fill the square and trims any part that is not square.
        AsyncImage(
            model = profile.musicThumbnailUrl,
            contentDescription = "Album Art",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )
      }
      // weight(1f) gives this column all the width left after the fixed 48dp tile and 36dp button,
      // so long text is ellipsized instead of pushing the button out of the row.
      Column(modifier = Modifier.weight(1f).padding(horizontal = 12.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // Track name, falling back to the music field, then to a placeholder
        val text = profile.musicTrackName
        // isBlank catches both empty and whitespace-only values. For example, musicTrackName "  "
        // with music "Song A" gives "Song A", and both null gives the placeholder.
        val trackName =
            if (text == null || text.isBlank()) {
              val text2 = profile.music
              if (text2 == null || text2.isBlank()) {
                "選擇歌曲"
              } else {
                text2
              }
            } else {
              text
            }
        Text(
            text = trackName,
            style =
                MaterialTheme.typography.bodyMedium.copy(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    color = AppColors.textPrimary(),
                ),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        // A null or blank artist leaves out the whole line, so the column keeps no empty gap.
        if (profile.musicArtistName != null && !profile.musicArtistName.isBlank()) {
          Text(
              text = profile.musicArtistName,
              color = AppColors.textSecondary(),
              fontSize = 14.sp,
              maxLines = 1,
              overflow = TextOverflow.Ellipsis,
          )
        }
        // The starred label is shown on every row, whatever the music fields hold.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
          Icon(
              imageVector = Icons.Default.Star,
              contentDescription = null,
              modifier = Modifier.size(12.dp),
              tint = AppColors.accent,
          )
          Spacer(modifier = Modifier.width(4.dp))
          Text(text = "代表歌曲", fontSize = 12.sp, color = AppColors.accent)
        }
      }
      // remember keyed on profile keeps one handler object across recompositions and builds a new
      // one only when profile changes by equality.
      IconButton(
          onClick = remember(profile) { CustomTypeSheetLambdas(profile, 0) },
          modifier = Modifier.size(36.dp),
      ) {
        Icon(
            imageVector = Icons.Default.ArrowBack,
            contentDescription = "選擇歌曲",
            modifier = Modifier.size(20.dp),
        )
      }
    }
  }
}
