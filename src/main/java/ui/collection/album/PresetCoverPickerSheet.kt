/*
 * Renders sheet content for choosing a preset cover: a title, a three-column grid of cover images
 * loaded from the given URLs, and a cancel button. Tapping an image reports its URL through
 * onPresetPicked and cancel calls onDismiss. It keeps no selection state and does not close
 * itself, so the caller decides what happens after each callback.
 */
package ui.collection.album

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.SubcomposeAsyncImage
import app.ui.theme.AppColors

/**
 * The ColumnScope receiver means it can only be called from inside a column-scoped content lambda.
 */
@Composable
fun ColumnScope.PresetCoverPickerSheet(
    presets: List<String>,
    onPresetPicked: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    // The two padding modifiers stack, giving 16dp on top and sides and 48dp at the bottom.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
            .padding(bottom = 32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The Text is not width-filled, so in this Start-aligned column a one-line title sits at
        // the start edge.
        Text(
            text = "選擇預設封面",
            fontSize = 17.sp,
            fontWeight = FontWeight.SemiBold,
            color = AppColors.textPrimary,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(bottom = 16.dp),
        )

        // Three fixed columns share the width after two 12dp gaps, so each cell is (width − 24dp)
        // / 3.
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Items are keyed by position, so duplicate URLs each show as a separate tile; the
            // loading placeholder keeps the same 3:4 rounded shape so cells do not resize when
            // images arrive.
            items(presets) { url ->
                SubcomposeAsyncImage(
                    model = url,
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    loading = { Box(Modifier.fillMaxWidth().aspectRatio(3f / 4f).background(AppColors.cardBg, RoundedCornerShape(8.dp))) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(3f / 4f)
                        .clip(RoundedCornerShape(8.dp))
                        .clickable(onClick = { onPresetPicked(url) }),
                )
            }
        }

        // Spacing between the grid and the cancel button.
        Spacer(modifier = Modifier.height(16.dp))

        // Cancel only calls onDismiss and reports no preset.
        TextButton(
            onClick = onDismiss,
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text("取消", color = AppColors.textSecondary)
        }
    }
}
