/*
 * Draws a single-line search row: a search icon, a text field and a clear button that appears only
 * while there is text. The field is controlled, because its text always comes from query and each
 * edit is sent back through onQueryChange, so the caller must store the new value and pass it back
 * in or typing will not show. The placeholder is drawn through the decorationBox built by
 * PlaceholderContent from the same query.
 */
package app.groups

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.dp
import app.ui.components.groupSearchPlaceholder
import app.ui.theme.AppColors
import app.ui.theme.AppTypography

/**
 * Internal composable for search bar content - with rounded corners
 */
@Composable
internal fun SearchBarContent(
    query: String,
    onQueryChange: (String) -> Unit,
) {
    // CenterVertically keeps the 16dp icon, the text and the 20dp clear button on one line, and
    // weight(1f) on the text field gives it all width left after the icon and spacer.
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Search icon
        Icon(
            imageVector = Icons.Default.Search,
            contentDescription = null,
            modifier =
                Modifier
                    .size(16.dp),
            tint = AppColors.textSecondary
        )

        Spacer(modifier = Modifier.width(8.dp))

        // Text field
        BasicTextField(
            value = query,
            onValueChange = onQueryChange,
            modifier = Modifier.weight(1f),
            textStyle =
                AppTypography.inputText.copy(
                    color = AppColors.textPrimary
                ),
            cursorBrush = SolidColor(AppColors.surface),
            decorationBox =
                groupSearchPlaceholder(
                    input = query
                )
        )

        // The clear button exists only while query is non-empty; its click sends an empty string
        // through onQueryChange, the same path as typing, so clearing happens in the caller's
        // state.
        if (query.isNotEmpty()) {
            IconButton(
                onClick = { onQueryChange("") },
                modifier = Modifier.size(20.dp)
            ) {
                Icon(
                    imageVector = Icons.Default.Clear,
                    contentDescription = null,
                    tint = AppColors.textSecondary
                )
            }
        }
    }
}
