/*
 * Draws a one-row inline busy indicator: a small spinner and then a caption-styled label,
 * left-aligned in a full-width padded row. Because it is a ColumnScope extension, it can only be
 * called inside a Column's content, where it stacks with the other children.
 */
package app.ui.discussion

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.AppTypography

@Composable
fun ColumnScope.LoadingIndicatorComposable() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The fixed 20 dp size and 2 dp stroke keep the spinner small next to the caption
            // text; without the size modifier it would use Material3's larger default size.
            CircularProgressIndicator(
                modifier = Modifier.size(20.dp),
                color = AppColors.surface,
                strokeWidth = 2.dp
            )
            // A fixed 12 dp gap separates the spinner from the label, the same as the row padding.
            Spacer(modifier = Modifier.width(12.dp))
            Text(
                text = "載入中...",
                color = AppColors.textSecondary,
                style = AppTypography.caption
            )
        }
}
