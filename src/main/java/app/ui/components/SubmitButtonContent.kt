/*
 * Draws the inside of a submit button: a small spinner while loading is true, otherwise a fixed
 * label whose color shows whether the text holds anything besides whitespace.
 */
package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.AppTypography

internal class SubmitButtonContent(
    private val text: MutableState<String>,
    private val loading: State<Boolean>,
) {
    @Composable
    operator fun invoke(rowScopeValue: RowScope) {
        // Reading loading.value here recomposes this content whenever the flag flips.
        if (loading.value) {
            CircularProgressIndicator(
                modifier = Modifier.size(20.dp),
                color = AppColors.primary,
                strokeWidth = 2.dp,
            )
        } else {
            // For example, "  " trims to length 0 and gets the disabled color, while " a" trims to
            // one character and gets the primary color.
            val labelLarge = AppTypography.labelLarge
            // The label is only highlighted once there is non-blank text to submit.
            val textColor = if (text.value.trim().length > 0) AppColors.primary else AppColors.disabled()
            Text(
                text = "提交",
                color = textColor,
                style = labelLarge,
            )
        }
    }
}
