/*
 * A lazy-list header as a callable object: invoking it draws fixed title text in the title style
 * and primary colour, with 8 dp bottom padding; the scope goes unused.
 */
package app.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.AppTypography

internal object EventSearchHeaderLambda {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Text(
            text = "選擇活動或聚會",
            style = AppTypography.title,
            modifier = Modifier.padding(bottom = 8.dp),
            color = AppColors.textPrimary
        )
    }
}
