/*
 * Draws a free-text details input for a feedback form. A fixed heading sits above an outlined text
 * field, with 8.dp of space between them. The field's value lives in a MutableState<String> owned
 * by the caller, so whatever reads that state sees each edit. Its colors come from AppColors and
 * its placeholder from ComposableSlotCache.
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
 * The LazyItemScope receiver means this can only be called inside a lazy list item, although
 * nothing from that scope is used here.
 */
@Composable
internal fun LazyItemScope.FeedbackDetailsField(details: MutableState<String>) {
    // Top arrangement and Start alignment keep the heading flush left above the field.
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Text(
            text = "詳細內容",
            color = AppColors.titleTextColor(),
            style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.Medium),
        )
        Spacer(modifier = Modifier.height(8.dp))
        // The field is fully controlled: onValueChange writes into details, and value reads it
        // back. If the write were removed, typed characters would never appear. The fixed 120.dp
        // height without singleLine gives room for several lines. ImeAction.Done asks the keyboard
        // for a Done key instead of Next.
        OutlinedTextField(
            value = details.value,
            onValueChange = { details.value = it },
            modifier = Modifier
                .fillMaxWidth()
                .height(120.dp),
            placeholder = ComposableSlotCache.detailsPlaceholder,
            shape = androidx.compose.foundation.shape.RoundedCornerShape(12.dp),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            colors = OutlinedTextFieldDefaults.colors(
                unfocusedBorderColor = AppColors.unfocusedBorderColor(),
                focusedBorderColor = AppColors.focusedBorderColor,
                unfocusedContainerColor = AppColors.fieldContainerColor(),
                focusedContainerColor = AppColors.fieldContainerColor(),
            ),
        )
    }
}
