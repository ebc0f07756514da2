package verification

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import app.ui.theme.AppColors
import app.ui.theme.AppTypography

/**
 * Composable content for the return button inside the screen scaffold.
 */
val ReturnButtonContent: @Composable RowScope.() -> Unit = {

    Text(
        "返回",
        color = AppColors.white,
        fontWeight = FontWeight.SemiBold,
        style = AppTypography.button
    )
}
