/*
 * Draws one 44dp-high row with a sort-mode picker at the left and a create-journal button at the
 * right. The picker shows only the icon of the current mode. Tapping it opens a dropdown that
 * lists every ActionButtonItem entry, and picking one reports it through onSortModeChange and then
 * closes the menu. The row keeps no sort state itself: the caller owns sortMode and must pass the
 * new value back before the icon and the selection mark change.
 */
package app.feed.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import model.ActionButtonItem
import app.ui.theme.AppColors

@Composable
fun JournalActionButtonsRow(
    sortMode: ActionButtonItem,
    onSortModeChange: (ActionButtonItem) -> Unit,
    onCreateJournal: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // remember keeps the open or closed menu flag across recompositions, and it starts closed each
    // time the composable enters the composition.
    var expanded by remember { mutableStateOf(false) }
    val sortModeButtonColors = ButtonDefaults.textButtonColors(containerColor = AppColors.buttonBackground())
    val companyButtonColors = ButtonDefaults.textButtonColors(contentColor = AppColors.accentContent())

    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(44.dp)
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 排序下拉按钮
        Box(
            contentAlignment = Alignment.TopStart
        ) {
            // A tap only opens the menu; the mode changes only through an option's onSelect.
            TextButton(
                onClick = { expanded = true },
                colors = sortModeButtonColors,
                modifier = Modifier
                    .clip(RoundedCornerShape(8.dp))
                    .background(AppColors.buttonBackground())
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(Dimensions.UserInfoToPostContentGap)
                ) {
                    AppIcon(
                        iconSvg = sortMode.iconSvg,
                        modifier = Modifier.size(Dimensions.IconSize),
                        contentDescription = sortMode.displayName,
                        contentType = AppIconContentType.LINE
                    )
                }
            }
            // The menu opens at the position of the enclosing Box. Dismissing it by tapping
            // outside closes it and does not call onSortModeChange.
            DropdownMenu(
                expanded = expanded,
                onDismissRequest = { expanded = false },
                containerColor = AppColors.menuBackground()
            ) {
                // Options appear in entries order, and isSelected marks the one equal to the
                // current sortMode. The callback runs before the menu closes.
                ActionButtonItem.entries.forEach { mode ->
                    JournalSortModeOption(
                        mode = mode,
                        isSelected = mode == sortMode,
                        onSelect = {
                            onSortModeChange(mode)
                            expanded = false
                        }
                    )
                }
            }
        }

        // weight(1f) takes all the remaining width and pushes the create button to the right edge.
        Spacer(modifier = Modifier.weight(1f))

        // 新建日记按钮（右侧）
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            TextButton(
                onClick = onCreateJournal,
                colors = companyButtonColors
            ) {
                // The icon, a Dimensions.Small gap and the label are laid out in a row inside the
                // button.
                AppIcon(modifier = Modifier.size(Dimensions.ActionButtonSize), iconSvg = AppIcons.createJournalIcon())
                Spacer(modifier = Modifier.width(Dimensions.Small))
                androidx.compose.material3.Text("發布日誌")
            }
        }
    }
}
