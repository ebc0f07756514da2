/*
 * Draws a heading and then a row with one equal-width CategoryButton for each ProfileItemModel
 * entry. The selection lives in the caller's MutableState: every button reads it to know if it is
 * the selected one, and each button's tap calls a TabSelectAction built from the entries, that
 * state and the button's index.
 */
package ui.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors

/** The feedback form's category row: one CategoryButton per category; a tap selects it (TabSelectAction). */
@Composable
fun LazyItemScope.SelectFandomAction(selected: MutableState<ProfileItemModel>) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Text(
            text = "類別",
            color = AppColors.titleTextColor(),
            style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.Medium),
        )
        Spacer(modifier = Modifier.height(12.dp))
        // values() returns a new array on every call. This one array is shared by the loop and by
        // every TabSelectAction built from it.
        val items = ProfileItemModel.values()
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            items.forEachIndexed { index, item ->
                val onClick = remember(index) { TabSelectAction(items, selected, index) }
                // weight(1f) gives the four entries equal shares of the row's width. Selection is
                // an equality test against the state's current value.
                CategoryButton(item, selected.value == item, { onClick.invoke() }, Modifier.weight(1f))
            }
        }
    }
}
