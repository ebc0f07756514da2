/*
 * Fills the available height and width with FeedbackScreen anchored top-start. Its back action
 * sets sheetVisible to false, which is the caller's flag for showing this content.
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
fun ColumnScope.SettingsSheetContent(sheetVisible: MutableState<Boolean>) {
    Box(modifier = Modifier.fillMaxHeight().fillMaxWidth(), contentAlignment = Alignment.TopStart) {
        FeedbackScreen(onBackClick = { sheetVisible.value = false })
    }
}
