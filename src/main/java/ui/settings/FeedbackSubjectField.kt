/*
 * Draws the one-line subject input for a feedback form. A fixed heading sits above an outlined
 * text field, with 8.dp of space between them. The text is kept in a caller-owned
 * MutableState<String>, and each keystroke is written back to it. Its colors and shape match the
 * details field, and its placeholder comes from ComposableSlotCache.
 */
package ui.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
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

/**
 * The LazyItemScope receiver limits callers to lazy list items; the body uses nothing from that
 * scope.
 */
@Composable
internal fun LazyItemScope.FeedbackSubjectField(subject: MutableState<String>) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Text(
            text = "主題",
            color = AppColors.titleTextColor(),
            style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.Medium),
        )
        Spacer(modifier = Modifier.height(8.dp))
        // Unlike the details field, this one has no fixed height and sets singleLine = true, so it
        // stays one row tall and scrolls sideways. ImeAction.Next asks the keyboard for a key that
        // moves focus onward instead of inserting a newline. Removing the onValueChange write
        // would freeze the displayed text.
        OutlinedTextField(
            value = subject.value,
            onValueChange = { subject.value = it },
            modifier = Modifier.fillMaxWidth(),
            placeholder = ComposableSlotCache.subjectPlaceholder,
            shape = androidx.compose.foundation.shape.RoundedCornerShape(12.dp),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
            singleLine = true,
            colors = OutlinedTextFieldDefaults.colors(
                unfocusedBorderColor = AppColors.unfocusedBorderColor(),
                focusedBorderColor = AppColors.focusedBorderColor,
                unfocusedContainerColor = AppColors.fieldContainerColor(),
                focusedContainerColor = AppColors.fieldContainerColor(),
            ),
        )
    }
}
