/*
 * Keeps the feedback and issue-report forms' unchanging composable slots as values made once in a
 * singleton, so a screen passes the same lambda instance on every recomposition. The two header
 * slots share the private header layout: a semi-bold titleMedium line over a bodySmall line in the
 * secondary colour. ButtonContentLambda2 is different because it holds the form's State and reads
 * its value inside invoke, so the button's content follows isSubmitting each time it is composed.
 */
package ui.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors

/** The feedback and issue-report forms' fixed pieces: their headers and the fields' placeholders. */
object ComposableSlotCache {
    /**
     * Both headers are LazyItemScope extensions, so a lazy list can place each one directly as an
     * item. They differ only in the title and subtitle they pass to header.
     */
    val contentLambdaD: @Composable LazyItemScope.() -> Unit = { header("告訴我們你的想法", "你的建議會幫助我們把 App 做得更好") }
    val issueHeader: @Composable LazyItemScope.() -> Unit = { header("回報問題", "請描述你遇到的問題，我們會附上你的裝置資訊") }
    /**
     * The four placeholders take no receiver, which fits a text field's placeholder slot, and all
     * four use the secondary text colour.
     */
    val subjectPlaceholder: @Composable () -> Unit = { Text("請輸入主題", color = AppColors.textSecondary) }
    val detailsPlaceholder: @Composable () -> Unit = { Text("請輸入詳細內容", color = AppColors.textSecondary) }
    val titlePlaceholder: @Composable () -> Unit = { Text("請簡述問題", color = AppColors.textSecondary) }
    val descriptionPlaceholder: @Composable () -> Unit = { Text("請描述問題發生的經過", color = AppColors.textSecondary) }

    @Composable
    private fun header(title: String, text: String) {
        Column {
            Text(title, style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold), color = AppColors.textPrimary)
            Text(text, style = MaterialTheme.typography.bodySmall, color = AppColors.textSecondary)
        }
    }
}

/** The issue report's submit button content: a spinner while submitting, else the send label. */
class ButtonContentLambda2(val uiState: State<FeedbackUiState>) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        if (uiState.value.isSubmitting) {
            // While isSubmitting is true, this white spinner takes the place of the icon, the gap
            // and the label. It is drawn at the icon's 20 dp size with a 2 dp stroke.
            CircularProgressIndicator(modifier = Modifier.size(20.dp), color = Color.White, strokeWidth = 2.dp)
        } else {
            // The icon has no content description because the label after it carries the text.
            Icon(imageVector = Icons.AutoMirrored.Filled.Send, contentDescription = null, modifier = Modifier.size(20.dp))
            Spacer(modifier = Modifier.width(8.dp))
            Text(text = "送出回報", style = MaterialTheme.typography.bodyLarge.copy(fontWeight = FontWeight.Medium))
        }
    }
}
