/*
 * Row-scoped label that draws the fixed 完成 text in bold, using the theme surface color.
 */
package app.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import app.ui.theme.AppColors

@Composable
internal fun RowScope.TextButtonDoneLabel() {
    Text("完成", color = AppColors.surface, fontWeight = FontWeight.Bold)
}
