/*
 * Shows a full-width card for the groups the user has picked, with a header row above a
 * horizontally scrolling row. The header reports how many entries are in selectedGroups and holds
 * a confirm button wired straight to onConfirm. The lazy row walks the same list and hands each
 * group to onItemClick. The card keeps no state of its own, so the caller must pass a new list to
 * change what it shows.
 */
package ui.calendar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.AppTypography

/**
 * 已選取的日曆群組項目卡片。
 */
@Composable
fun SelectedGroupsCard(
    selectedGroups: List<GroupInfo>,
    onItemClick: (GroupInfo) -> Unit,
    onConfirm: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // 標題與確認按鈕
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The count is the raw list size with no deduplication, so three entries, even
            // repeated ones, read 已選擇 3 個團體.
            Text(
                text = "已選擇 ${selectedGroups.size} 個團體",
                color = AppColors.primary,
                style = AppTypography.sectionTitle
            )

            // Confirm has no enabled check, so it fires even when the list is empty.
            TextButton(onClick = onConfirm) {
                Text("確認", color = Color.White, style = AppTypography.sectionTitle)
            }
        }

        // 已選取的群組清單
        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            items(selectedGroups) { group ->
                TextButton(onClick = { onItemClick(group) }) {
                    Text(group.name, color = AppColors.primary, style = AppTypography.sectionTitle)
                }
            }
        }
    }
}
