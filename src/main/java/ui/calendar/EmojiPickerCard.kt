/*
 * Shows a titled grid of emoji choices. Tapping one reports it through onEmojiSelected and then
 * closes the picker through onDismiss. The grid draws from the first sixteen entries of
 * EmojiOptions.emojis, eight per row, and the class holds no state beyond its two callbacks.
 */
package ui.calendar

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors
import app.ui.theme.AppTypography
import com.zalrivel.zalrivel.domain.model.EmojiOptions

class EmojiPickerCard(
    val onEmojiSelected: (String) -> Unit,
    val onDismiss: () -> Unit,
) {
    @Composable
    fun ColumnScope.Content() {
        // spacedBy(8) places 8dp between the title and the grid.
        Column(
            modifier = Modifier.padding(16.0.dp),
            verticalArrangement = Arrangement.spacedBy(8.0.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "選擇一個 Emoji",
                color = AppColors.textPrimary,
                style = AppTypography.label.copy(fontWeight = FontWeight.Medium))
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // This yields at most two rows. A list of 10 gives rows of 8 and 2, and an empty
                // list draws nothing below the title.
                val rows = EmojiOptions.emojis.take(16).chunked(8)
                rows.forEach { row ->
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(4.0.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        // size comes before clickable, so the whole 32dp cell is the tap target,
                        // with the 4dp padding and centring applied inside it. Selection is
                        // reported before dismissal.
                        row.forEach { emoji ->
                            Text(
                                modifier = Modifier.size(32.0.dp).clickable(
                                    onClick = {
                                        onEmojiSelected(emoji)
                                        onDismiss()
                                    })
                                    .padding(4.0.dp).wrapContentSize(Alignment.Center),
                                text = emoji,
                                style = AppTypography.label.copy(fontSize = 20.0.sp))
                        }
                    }
                    // Adds 4dp between rows but none after the final row.
                    if (row != rows.last()) {
                        Spacer(modifier = Modifier.height(4.0.dp))
                    }
                }
            }
        }
    }
}
