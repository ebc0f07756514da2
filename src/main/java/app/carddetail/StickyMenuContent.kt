/*
 * Builds the body of a dropdown menu. The secondary item is always shown, followed by either the
 * extra item or the default item, chosen by showExtraItem. Every item runs its own action first
 * and then onDefaultClick, so the shared callback always fires after the item's action.
 */
package app.carddetail

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable

fun StickyMenuContent(
    onSecondaryClick: () -> Unit,
    onDefaultClick: () -> Unit,
    showExtraItem: Boolean,
    onExtraClick: () -> Unit,
    onDefaultClickExtra: () -> Unit
): @Composable ColumnScope.() -> Unit = {
    DropdownMenuItem(
        text = MenuComposables2.secondaryItemText,
        onClick = {
            onSecondaryClick()
            onDefaultClick()
        },
        leadingIcon = MenuComposables2.secondaryItemIcon
    )
    if (showExtraItem) {
        DropdownMenuItem(
            text = MenuComposables2.extraItemText,
            onClick = {
                onExtraClick()
                onDefaultClick()
            },
            leadingIcon = MenuComposables2.extraItemIcon
        )
    } else {
        // Shown instead of the extra item when showExtraItem is false; it calls
        // onDefaultClickExtra before onDefaultClick.
        DropdownMenuItem(
            text = MenuComposables2.defaultItemText,
            onClick = {
                onDefaultClickExtra()
                onDefaultClick()
            },
            leadingIcon = MenuComposables2.defaultItemIcon
        )
    }
}
