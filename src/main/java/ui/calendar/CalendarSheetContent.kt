/*
 * Supplies sheet content that fills the available space and hosts the feedback screen. The sheet
 * closes by writing false into the visibility state that the caller passes in and owns.
 */
package ui.calendar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import ui.settings.FeedbackScreen

internal fun CalendarSheetContent(
    state: MutableState<Boolean>
): @Composable ColumnScope.() -> Unit = {
    Box(
        modifier = Modifier.fillMaxHeight().fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        // Closes the sheet by resetting its visibility state
        val onClose = remember { { state.value = false } }
        // The close lambda is remembered, so FeedbackScreen receives the same instance across
        // recompositions; its view model is the default one.
        FeedbackScreen(onClose)
    }
}
