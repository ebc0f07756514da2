/*
 * Renders a labelled multi-line text field for a feedback description, bound both ways to a state
 * the caller owns. Each keystroke writes the new text into descriptionState, and the field shows
 * descriptionState.value on the next recomposition, so the caller's state is the single source of
 * truth. Other items holding the same state, such as the submit button that checks it for blank
 * text, see every edit. Declared on LazyItemScope, it can only be called from inside a lazy list
 * item.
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
fun LazyItemScope.DescriptionItem(
    descriptionState: MutableState<String>
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "詳細描述",
            style = MaterialTheme.typography.titleSmall.copy(
                fontWeight = FontWeight.Medium
            ),
            color = AppColors.textPrimary()
        )
        
        Spacer(Modifier.height(8.dp))
        
        // Fixed at 150dp tall with singleLine off, so longer text scrolls inside the box;
        // ImeAction.Done shows a finishing action on the keyboard.
        OutlinedTextField(
            value = descriptionState.value,
            onValueChange = {
                descriptionState.value = it
            },
            placeholder = ComposableSlotCache.descriptionPlaceholder,
            singleLine = false,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            modifier = Modifier
                .fillMaxWidth()
                .height(150.dp),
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
