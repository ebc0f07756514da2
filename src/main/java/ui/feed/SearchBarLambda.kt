/*
 * Draws a single-line search row with a leading search icon, a text field, and a clear button that
 * appears only while text is present. The query is hoisted: the field always shows the `query`
 * passed in and reports each edit through onQueryChange. The caller must recompose this object
 * with the new string, or typed characters never appear. The focusRequester lets the caller move
 * keyboard focus into the field from outside. The keyboard's search action calls onSearch.
 */
package ui.feed

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import app.ui.components.feedContentSearchPlaceholder
import app.ui.theme.AppColors
import app.ui.theme.AppTypography

// 搜索栏
class SearchBarLambda(
    private val focusRequester: FocusRequester,
    private val onSearch: () -> Unit,
    private val query: String,
    private val onQueryChange: (String) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                imageVector = Icons.Default.Search,
                contentDescription = "搜尋",
                modifier = Modifier.size(20.dp),
                tint = AppColors.textSecondary
            )

            Spacer(modifier = Modifier.width(8.dp))

            // weight(1f) gives the field all the width left after the 20 dp icon and 8 dp spacer,
            // which keeps the clear button at the row's end. The decoration box is rebuilt from
            // the same query, so it tracks the current text.
            BasicTextField(
                value = query,
                onValueChange = onQueryChange,
                modifier = Modifier
                    .weight(1f)
                    .focusRequester(focusRequester),
                textStyle = AppTypography.body.copy(
                    color = AppColors.textPrimary
                ),
                keyboardOptions = KeyboardOptions.Default.copy(
                    imeAction = ImeAction.Search
                ),
                keyboardActions = KeyboardActions(
                    onSearch = { onSearch() }
                ),
                singleLine = true,
                decorationBox = feedContentSearchPlaceholder(
                    input = query
                )
            )

            // The spacer and clear button are added together, only for a non-empty query. Tapping
            // the button sends "" through onQueryChange. Once the caller passes back "", this
            // branch is skipped and the button disappears.
            if (query.isNotEmpty()) {
                Spacer(modifier = Modifier.width(8.dp))
                IconButton(
                    onClick = { onQueryChange("") },
                    modifier = Modifier.size(20.dp), content = FeedSearchComposables.clearIconLambda
                )
            }
        }
    }
}
