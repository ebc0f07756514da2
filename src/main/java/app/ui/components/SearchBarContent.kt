/*
 * Lays out a search icon and a single-line text field in a row, with the query text owned by the
 * caller and sent back through onQueryChange. The caller's isFocused state is written by the
 * field's focus listener and read by both the icon tint and the placeholder, so all three stay in
 * step. Pressing the keyboard's search action only hides the keyboard and clears focus; it calls
 * neither onQueryChange nor any search callback.
 */
package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.AppTypography

/**
 * 搜尋列內容：圖示 + BasicTextField；未聚焦且無輸入時顯示提示文字。
 */
@Composable
internal fun SearchBarContent(
    isFocused: MutableState<Boolean>,
    keyboardController: SoftwareKeyboardController?,
    focusManager: FocusManager,
    query: String,
    onQueryChange: (String) -> Unit,
    placeholderText: String
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = Icons.Filled.Search,
            contentDescription = "搜尋",
            modifier = Modifier.size(20.dp),
            tint = if (isFocused.value) AppColors.primary else AppColors.onSurfaceVariant()
        )
        // weight(1f) gives the text area all the width left after the 20.dp icon, the 12.dp gap
        // and the 16.dp side padding.
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.TopStart
        ) {
            // Uses the value/onValueChange pair without local state, so typed text appears only
            // once the caller passes the new query back in.
            BasicTextField(
                value = query,
                onValueChange = onQueryChange,
                modifier = Modifier
                    .fillMaxWidth()
                    .onFocusChanged { focusState -> isFocused.value = focusState.isFocused },
                textStyle = AppTypography.bodyLarge.copy(color = AppColors.onSurface()),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                keyboardActions = KeyboardActions(
                    onSearch = {
                        keyboardController?.hide()
                        focusManager.clearFocus()
                    }
                ),
                singleLine = true,
                cursorBrush = SolidColor(AppColors.primary)
            )
            // The placeholder is drawn over the field in the same Box and shows only when the
            // query is empty and the field is unfocused; clearing focus through the search action
            // makes it reappear for an empty query.
            if (query.isEmpty() && !isFocused.value) {
                Text(
                    text = placeholderText,
                    style = AppTypography.bodyLarge,
                    color = AppColors.onSurfaceVariant()
                )
            }
        }
    }
}
