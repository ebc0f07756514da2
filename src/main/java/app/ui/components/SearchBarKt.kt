/*
 * Draws a single-line search field on a rounded surface whose shadow appears only while the field
 * has focus. The text is owned by the caller: every edit and the clear button go through
 * onTextChange, and nothing is stored here except the focus flag. The keyboard's search action
 * hides the keyboard and drops focus rather than submitting anything.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors

/**
 * A search bar with clean styling.
 *
 * @param text Current search text
 * @param onTextChange Callback when the text changes
 * @param placeholder Placeholder text
 * @param modifier Optional modifier
 * @param enabled Not used by the current layout
 */
@Composable
fun SearchBar(
    text: String,
    onTextChange: (String) -> Unit,
    placeholder: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    // The focus manager and keyboard controller are used only by the search key action; the
    // controller is nullable, hence the safe call there.
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // Set by onFocusChanged on the text field and read by the Surface to pick 2 dp or 0 dp of
    // shadow; clearing focus from the search key also resets it.
    val isFocused = remember { mutableStateOf(false) }

    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(12.dp),
        color = AppColors.surface,
        shadowElevation = if (isFocused.value) 2.dp else 0.dp
    ) {
        // The field, its background modifier and every container color use the same surface color
        // as the Surface, so the field blends into the rounded card, and the indicator colors are
        // transparent so no underline is drawn.
        TextField(
            value = text,
            onValueChange = onTextChange,
            modifier = Modifier
                .fillMaxWidth()
                .background(AppColors.surface)
                .onFocusChanged { isFocused.value = it.isFocused },
            placeholder = {
                Text(
                    text = placeholder,
                    color = AppColors.outline,
                    fontSize = 14.sp
                )
            },
            leadingIcon = {
                Icon(
                    imageVector = Icons.Default.Search,
                    contentDescription = "Search",
                    tint = AppColors.outline
                )
            },
            trailingIcon = {
                if (text.isNotEmpty()) {
                    // Shown only when the text is not empty; it clears by asking the caller to set
                    // an empty string, so the field empties only if the caller updates text.
                    IconButton(
                        onClick = { onTextChange("") }
                    ) {
                        Icon(
                            imageVector = Icons.Default.Close,
                            contentDescription = "Clear",
                            tint = AppColors.outline
                        )
                    }
                }
            },
            singleLine = true,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(
                onSearch = {
                    keyboardController?.hide()
                    focusManager.clearFocus()
                }
            ),
            colors = TextFieldDefaults.colors(
                focusedContainerColor = AppColors.surface,
                unfocusedContainerColor = AppColors.surface,
                disabledContainerColor = AppColors.surface,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                focusedPlaceholderColor = AppColors.outline,
                unfocusedPlaceholderColor = AppColors.outline
            )
        )
    }
}
