/*
 * Renders the labelled one-line title field of the feedback form, bound to a caller-owned
 * MutableState. Typing writes each new value into titleState, and the field reads it back on
 * recomposition. The caller and any sibling item sharing the state, such as the submit button's
 * blank check, therefore stay in step. It uses the description item's label, spacing, shape and
 * colours, but its height follows the single line.
 */
package ui.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors

@Composable
fun LazyItemScope.TitleItem(
    titleState: MutableState<String>
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "問題標題",
            style = MaterialTheme.typography.titleSmall.copy(
                fontWeight = FontWeight.Medium
            ),
            color = AppColors.textPrimary()
        )
        
        Spacer(Modifier.height(8.dp))
        
        // singleLine keeps Enter from inserting newlines, and ImeAction.Next asks the keyboard to
        // offer moving focus onward rather than finishing, which suits a title followed by more
        // fields.
        OutlinedTextField(
            value = titleState.value,
            onValueChange = {
                titleState.value = it
            },
            placeholder = ComposableSlotCache.titlePlaceholder,
            singleLine = true,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            colors = OutlinedTextFieldDefaults.colors(
                unfocusedBorderColor = AppColors.fieldBorder(),
                focusedBorderColor = AppColors.accent,
                unfocusedContainerColor = AppColors.fieldContainer(),
                focusedContainerColor = AppColors.fieldContainer()
            )
        )
    }
}
