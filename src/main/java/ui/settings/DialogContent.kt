/*
 * Renders one severity option as a full-width row with centered text, styled by whether that
 * option is selected. The class is itself a composable function of ColumnScope, so an instance can
 * be passed where column content is expected, and the single selected flag drives both the font
 * weight and the text color.
 */
package ui.settings

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors

class DialogContent(
    val option: SeverityLevel,
    val selected: Boolean
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        val modifier = Modifier.Companion.fillMaxWidth().padding(0.dp, 8.dp)
        val text = option.label
        val options = MaterialTheme.typography.labelMedium
        // A selected option gets SemiBold and its own color, while an unselected one gets Normal
        // weight and the shared muted text color.
        val fontWeight = if (selected) FontWeight.Companion.SemiBold else FontWeight.Companion.Normal
        // copy keeps the size and other settings of labelMedium and overrides only the weight.
        val textStyle = options.copy(fontWeight = fontWeight)
        val colors = if (selected) option.color else AppColors.mutedTextColor()
        Box(
            modifier = modifier,
            contentAlignment = Alignment.Companion.Center
        ) {
            Text(
                text = text,
                color = colors,
                style = textStyle
            )
        }
    }
}
