/*
 * Fills the available height and width with IssueReportScreen anchored top-start. Its back action
 * clears sheetVisible, so the caller's flag for this content turns false.
 */
package ui.settings

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun ColumnScope.SettingsSheetDetailContent(sheetVisible: MutableState<Boolean>) {
    Box(modifier = Modifier.fillMaxHeight().fillMaxWidth(), contentAlignment = Alignment.TopStart) {
        IssueReportScreen(onBackClick = { sheetVisible.value = false })
    }
}
