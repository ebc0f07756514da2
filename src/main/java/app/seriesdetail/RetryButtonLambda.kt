/*
 * Row content for a retry button: the retry label in the theme's labelLarge style.
 */
package app.seriesdetail

import androidx.compose.material3.Text
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.ui.theme.AppTypography

internal val RetryButtonLambda: @Composable RowScope.() -> Unit = {
    Text(text = "重試", style = AppTypography.labelLarge)
}
