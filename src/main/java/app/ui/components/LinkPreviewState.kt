package app.ui.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.AppTypography

/** Where the preview of a text's first link stands; LoadedState carries the loaded data. */
sealed class LinkPreviewState {
    object Idle : LinkPreviewState()

    object Loading : LinkPreviewState()

    data class Error(val message: String) : LinkPreviewState()
}

/** Nothing could be read for the link. */
object LinkPreviewEmpty : LinkPreviewState()

/** The preview card's content after a failed load: the link itself. */
@Composable
fun ColumnScope.LinkPreviewErrorContent(url: String) {
    Text(
        text = url,
        modifier = Modifier.padding(12.dp),
        style = AppTypography.bodySmall,
        color = AppColors.link,
        maxLines = 3,
        overflow = TextOverflow.Ellipsis,
    )
}
