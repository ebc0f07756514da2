/*
 * Holds two row-scoped label lambdas as fields of one private object, each rendering a fixed
 * string.
 */
package app.search

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.ui.theme.AppColors
import app.ui.theme.AppTypography

private object TextButtonLambda {
    val CONFIRM_INSTANCE: @Composable RowScope.() -> Unit = { Text(text = "\u78ba\u5b9a") }
    /**
     * Only this field sets its own style and surface colour; the other field keeps whatever
     * defaults Text and the enclosing theme provide.
     */
    val CLEAR_INSTANCE: @Composable RowScope.() -> Unit = { Text(text = "\u6e05\u9664", style = AppTypography.buttonStyle, color = AppColors.surface) }
}
