/*
 * Builds the column content of two dropdown menus, one for series and one for groups. Every item
 * click first passes its choice to the selection callback and then sets the shared expanded flag
 * to false, which closes the menu. The series menu starts with an entry that selects null,
 * followed by the series in list order. The group menu lists groups in GroupComparator order and
 * adds a reset entry that selects null.
 */
package app.ui.callbacks

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.ui.imagesearch.GroupComparator
import app.ui.imagesearch.HeaderLabel
import app.ui.imagesearch.ImageSearchScreenLambdas
import com.zalrivel.zalrivel.domain.model.Group
import com.zalrivel.zalrivel.domain.model.Series

internal fun SeriesDropdownMenuContent(
    onSeriesSelected: (Series?) -> Unit,
    seriesList: List<Series>,
    mutableState: MutableState<Boolean>
): @Composable ColumnScope.() -> Unit {
    return {
        // This null entry always comes first, so the series menu has at least one item even when
        // seriesList is empty.
        DropdownMenuItem(
            text = UploadScreenLambdas.noSeriesItemText,
            onClick = {
                onSeriesSelected(null)
                mutableState.value = false
            }
        )
        // Series keep their given order, and a duplicate in the list produces a duplicate item.
        seriesList.forEach {
            DropdownMenuItem(
                text = { SeriesDropdownActions(it) },
                onClick = {
                    onSeriesSelected(it)
                    mutableState.value = false
                }
            )
        }
    }
}

internal fun GroupDropdownMenuContent(
    groups: List<Group>,
    onGroupSelected: (Group?) -> Unit,
    mutableState: MutableState<Boolean>
): @Composable ColumnScope.() -> Unit {
    return {
        // sortedWith returns a new sorted list, so the caller's list is left unchanged. The sort
        // is repeated each time this content runs.
        groups.sortedWith(comparator = GroupComparator()).forEach {
            DropdownMenuItem(
                text = { HeaderLabel(it) },
                onClick = {
                    onGroupSelected(it)
                    mutableState.value = false
                }
            )
        }

        // Entry after the divider clears the selection
        if (groups.isNotEmpty()) {
            // With an empty groups list this block is skipped, so neither the divider nor the
            // reset entry appears and the menu has no items.
            HorizontalDivider()
            DropdownMenuItem(
                text = ImageSearchScreenLambdas.groupResetItemText,
                onClick = {
                    onGroupSelected(null)
                    mutableState.value = false
                }
            )
        }
    }
}
