/*
 * Draws a group-tagging card driven by UploadEventActivityUiState: a header row with a manage
 * button, then one of three bodies. The body is a loading spinner, an empty-state placeholder, or
 * GroupSelectionGrid. Which one shows depends on the loading flag, the available group list and
 * the caller-owned showHint flag. This code only reads showHint to choose the body, and clears it
 * solely through the dismiss callback it passes to the grid. Taps on groups go straight to
 * onSelect, and the header button calls onClick.
 */
package ui.calendar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LibraryMusic
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors
import app.ui.theme.AppTypography

/**
 * 一般區塊內容
 */
@Composable
internal fun ColumnScope.GroupSelectionCardContent(x: UploadEventActivityUiState,
    onSelect: (String) -> Unit,
    onClick: () -> Unit,
    showHint: MutableState<Boolean>
) {

    // The content sits in a nested Column padded 16dp on every side, inside whatever ColumnScope
    // the caller provides.
    Column(modifier = Modifier.padding(16.dp)) {
        // 區塊標題
        Row(modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // SpaceBetween places this two-line title block at the left and the manage button at
            // the right edge. Top alignment keeps the short button level with the first line of
            // the title.
            Column {
                Text(
                    text = "標記團體",
                    style = AppTypography.titleMedium,
                    color = AppColors.onSurface
                )
                Text(
                    text = "這個內容和哪個團體有關？",
                    style = AppTypography.bodyMedium,
                    color = AppColors.onSurfaceVariant
                )
            }

            // Surface's onClick overload makes the whole pill clickable. Its height is fixed at
            // 28dp, and its fill is the accent color at 8% alpha behind accent-tinted icon and
            // text.
            Surface(
                onClick = onClick,
                modifier = Modifier.height(28.dp),
                shape = RoundedCornerShape(8.dp),
                color = AppColors.accent.copy(alpha = 0.08f),
            ) {
                Row(
                    modifier = Modifier.padding(horizontal = 12.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // With a null contentDescription the icon is treated as decorative, so the
                    // neighbouring text is the button's only label.
                    Icon(
                        imageVector = Icons.Default.Settings, // 使用設定/齒輪圖示
                        contentDescription = null,
                        modifier = Modifier.size(12.dp),
                        tint = AppColors.accent
                    )

                    Text(
                        text = "管理關注",
                        style = AppTypography.titleSmall.copy(fontWeight = FontWeight.Bold),
                        fontSize = 12.sp,
                        color = AppColors.accent
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(16.dp))

        // This check is chained to the one below, so while groups load, only the spinner
        // renders.
        if (x.isLoadingGroups) {
            // 載入中狀態顯示
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(100.dp),
                contentAlignment = Alignment.Center
            ) {
                // The spinner and its label are centred inside a fixed 100dp-high box, so the
                // loading state takes the same space on each render.
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(24.dp),
                        strokeWidth = 2.dp,
                        color = AppColors.accent
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        text = "載入團體中...",
                        style = AppTypography.bodyMedium,
                        color = AppColors.onSurfaceVariant
                    )
                }
            }
        } else if (x.availableGroups.isEmpty() && !showHint.value) {

            // The placeholder shows only when loading has finished, the available list is empty
            // and showHint is false. If showHint is true, the grid branch renders even with an
            // empty list, so the hint stays visible.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color(0xFFF5F5F5), shape = RoundedCornerShape(12.dp))
                    .padding(vertical = 32.dp),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Icon(
                        imageVector = Icons.Default.LibraryMusic,
                        contentDescription = null,
                        modifier = Modifier.size(40.dp),
                        tint = AppColors.onSurfaceVariant
                    )

                    Spacer(modifier = Modifier.height(12.dp))

                    Text(
                        text = "還沒有關注任何團體",
                        style = AppTypography.titleSmall,
                        color = AppColors.onSurfaceVariant
                    )


                    // No spacer separates this line from the title above it. Center alignment
                    // applies to this sentence because it can wrap onto more than one line.
                    Text(
                        text = "點擊「管理關注」來搜尋並關注你喜愛的團體",
                        style = AppTypography.bodyMedium,
                        color = AppColors.onSurfaceVariant,
                        textAlign = TextAlign.Center
                    )
                }
            }
        } else {
            // 正常團體網格顯示
            val hintVisible = showHint.value
            // 關閉提示
            val onDismissHint: () -> Unit = remember { { showHint.value = false } }
            // showHint.value is read in this scope, so changing the flag recomposes the card and
            // can switch branches. The remembered dismiss lambda stays the same object across
            // recompositions. Calling it sets showHint to false, which moves an empty list over to
            // the placeholder branch. Each toggle passes a group id String straight to onSelect.
            GroupSelectionGrid(
                availableGroups = x.availableGroups,
                allGroups = x.allGroups,
                selectedGroupIds = x.selectedGroupIds,
                onGroupToggle = onSelect,
                showHint = hintVisible,
                onClick = onDismissHint
            )
        }

    }
}
