/*
 * Renders the header cell of a journal grid as a rounded light card. The top row holds an icon and
 * a title, and an action-button row below it reflects the current sort mode. Because uiState.value
 * is read during composition, the header recomposes whenever the journal UI state changes. Button
 * callbacks come from dispatcher objects built around the two view models.
 */
package ui.feed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PhotoLibrary
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.deeplink.DeepLinkViewModel
import app.discussion.JournalFeedViewModel
import app.discussion.JournalUiState
import app.feed.components.JournalActionButtonsRow
import app.ui.ActionDispatcher
import app.ui.modifier.roundedBackground
import app.ui.theme.AppColors
import app.ui.theme.AppTypography
import ui.calendar.TopBarAddClick

class JournalHeaderItem(
    val journalViewModel: JournalFeedViewModel,
    val deepLinkViewModel: DeepLinkViewModel,
    val uiState: State<JournalUiState>
) : @Composable (LazyGridItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyGridItemScope) {
        // roundedBackground takes the full-width modifier and applies a 12dp corner radius and the
        // light background color to it.
        Column(
            modifier = roundedBackground(
                cornerRadius = 12.dp,
                modifier = Modifier.fillMaxWidth(),
                background = AppColors.backgroundLight
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The padding calls add up: 16dp on each side, 12dp above and 8dp below the
            // icon-and-title row.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(top = 12.dp, bottom = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // With a null contentDescription the icon is treated as decorative, so
                // accessibility services skip it and the title text carries the meaning.
                Icon(
                    imageVector = Icons.Default.PhotoLibrary,
                    contentDescription = null,
                    modifier = Modifier.size(15.dp),
                    tint = AppColors.textPrimary
                )
                Spacer(Modifier.width(6.dp))
                Text(
                    text = "近期日誌",
                    color = AppColors.textPrimary,
                    style = AppTypography.sectionTitle.copy(
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Bold
                    )
                )
            }
            // Reading the State here subscribes this composable, so a sort mode change recomposes
            // the button row with the new value.
            val sortMode = uiState.value.sortMode
            // remember keyed on the view model keeps one ActionDispatcher instance across
            // recompositions and rebuilds it only when journalViewModel changes.
            val onAction = remember(journalViewModel) { ActionDispatcher(journalViewModel, 14) }
            // In the same way, the add-click handler is rebuilt only when deepLinkViewModel
            // changes.
            val onAdd = remember(deepLinkViewModel) { TopBarAddClick(deepLinkViewModel, 1) }
            JournalActionButtonsRow(
                sortMode = sortMode,
                onAction = onAction,
                onAddClick = onAdd,
                null
            )
        }
    }
}
