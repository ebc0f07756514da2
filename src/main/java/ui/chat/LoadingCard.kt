/*
 * Shows a centred progress spinner above a fixed message in a column padded by 24dp, with 16dp
 * between the two.
 */
package ui.chat

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.AppTypography

class LoadingCard(private val message: String) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Column(
            modifier = Modifier.padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The spinner is indeterminate, since no progress value is given. It is 48dp wide with
            // a 3dp stroke in the accent colour.
            CircularProgressIndicator(
                modifier = Modifier.size(48.dp),
                color = AppColors.accent,
                strokeWidth = 3.dp
            )
            // The message comes from the constructor, so a different text needs a new LoadingCard
            // instance.
            Text(
                text = message,
                color = AppColors.primaryText(),
                style = AppTypography.cardMessage
            )
        }
    }
}
