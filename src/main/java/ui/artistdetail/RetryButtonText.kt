/*
 * Label text for a retry button row, styled with the app's button typography.
 */
package ui.artistdetail

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.ui.theme.AppTypography

@Composable
private fun RowScope.RetryButtonText() {
    Text("重試", style = AppTypography.button)
}
