/*
 * Renders a short clickable card that hosts the calendar search bar. The view model and highlight
 * state go to CalendarSearchBar, while the card itself only reports taps through onClick.
 */
package ui.calendar

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors

/** Translucent, flat card; the click lambda is remembered per onClick. */
@Composable
internal fun CalendarDayCardContent(
    onClick: () -> Unit,
    viewModel: CalendarViewModel,
    isHighlighted: State<Boolean>
) {
    // The wrapper is rebuilt only when a different onClick instance arrives, so clickable gets the
    // same lambda across recompositions that keep the callback.
    val onCardClick = remember(onClick) {
        { onClick() }
    }

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(end = 8.dp)
            .height(36.dp)
            .clickable(onClick = onCardClick),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(
            containerColor = AppColors.backgroundDark.copy(alpha = 0.3f)
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
    ) {
        // The highlight State is handed on unread, so its value is only read inside
        // CalendarSearchBar, and a change to it need not recompose this card.
        CalendarSearchBar(
            viewModel = viewModel,
            isHighlighted = isHighlighted
        )
    }
}
