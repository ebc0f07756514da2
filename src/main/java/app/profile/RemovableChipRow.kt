/*
 * Shows one removable chip as a padded row: the item text, an 8dp gap and a small close icon
 * button. Pressing the button runs a list-removal GroupToggleAction, so itemsState must hold a
 * List<String>, and every entry equal to the row's text is filtered out of it.
 */
package app.profile

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors

@Composable
internal fun RemovableChipRow(text: String, itemsState: MutableState<*>) {
    Row(modifier = Modifier.padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(
            text,
            color = AppColors.textPrimary,
            style = MaterialTheme.typography.bodyMedium
        )
        Spacer(modifier = Modifier.width(8.dp))
        // remember is keyed on text only, so the action is rebuilt only when the text changes. A
        // different itemsState passed with the same text keeps the earlier action and the state it
        // captured.
        IconButton(
            onClick = remember(text) { GroupToggleAction(itemsState, text) },
            modifier = Modifier.size(20.dp)
        ) { Icon(Icons.Default.Close, contentDescription = "移除", tint = AppColors.textSecondary, modifier = Modifier.size(16.dp)) }
    }
}
