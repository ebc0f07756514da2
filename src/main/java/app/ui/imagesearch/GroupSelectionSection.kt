/*
 * Shows the group picker: a fixed-height placeholder while groups load, otherwise an exposed
 * dropdown box whose open state lives here. The dropdown's contents come from BlockedUsersUiState,
 * which is handed the groups, the current selection, the open flag's state object and the
 * selection callback. Being a ColumnScope extension, Content can only be called inside a Column.
 */
package app.ui.imagesearch

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors

class GroupSelectionCardContent(
    private val isLoading: Boolean,
    private val groups: List<String>,
    private val selectedGroup: String,
    private val onGroupSelected: (String) -> Unit,
) {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun ColumnScope.Content() {
        if (isLoading) {
            Box(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .height(56.dp)
                        .padding(16.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = "載入中...",
                    style = MaterialTheme.typography.bodyMedium,
                    color = AppColors.textColor(),
                )
            }
        } else {
            // Remembered inside the else branch, so the flag is discarded whenever loading shows
            // again, and the menu starts collapsed (false) after each reload.
            val expandedState = remember { mutableStateOf(false) }
            var expanded by expandedState

            ExposedDropdownMenuBox(
                expanded = expanded,
                onExpandedChange = { expanded = it },
                modifier = Modifier.padding(16.dp),
            ) {
                // Receives the MutableState itself rather than its value, so the code inside can
                // change the same flag the box reads.
                BlockedUsersUiState(
                    groups,
                    selectedGroup,
                    expandedState,
                    onGroupSelected,
                )
            }
        }
    }
}
