/*
 * Shows the empty-replies placeholder in a lazy list: a full-width column with 32dp padding
 * holding a main message and a hint beneath it. Both are centered horizontally and use the
 * secondary text color.
 */
package ui.feed.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.AppTypography

/**
 * The LazyItemScope receiver lets this lambda be passed directly as the content of a lazy list
 * item.
 */
private val EmptyRepliesLambda: @Composable LazyItemScope.() -> Unit = {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = "還沒有回覆",
            style = AppTypography.emptyStateStyle,
            color = AppColors.textSecondary
        )
        // The spacer keeps an 8dp gap between the two texts.
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = "成為第一個回覆的人",
            style = AppTypography.hintStyle,
            color = AppColors.textSecondary
        )
    }
}
