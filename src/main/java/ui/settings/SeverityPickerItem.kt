/*
 * Draws a severity picker for a lazy list: a title, then one equally weighted PriorityButton per
 * SeverityLevel, each writing its level into the shared MutableState when clicked and shown as
 * selected when it matches the current value.
 */
package ui.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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

// 嚴重程度選擇 (Lazy版本)
@Composable
fun LazyItemScope.SeverityPickerItem(selectedLevel: MutableState<SeverityLevel>) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "嚴重程度",
            style = MaterialTheme.typography.titleSmall.copy(
                fontWeight = FontWeight.Medium
            ),
            color = AppColors.primaryTextColor()
        )

        Spacer(Modifier.height(12.dp)) // 增加與按鈕的間距

        androidx.compose.foundation.layout.Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp), // 按鈕間距
            verticalAlignment = Alignment.Top
        ) {
            // Buttons follow SeverityLevel's declaration order, and reading selectedLevel.value
            // here makes the row recompose when the selection changes.
            SeverityLevel.values().forEach { level ->
                val onClick = remember(level) { { selectedLevel.value = level } }
                // onClick is remembered per level, so the same lambda instance is passed on each
                // recomposition.
                PriorityButton(
                    level = level,
                    selected = selectedLevel.value == level,
                    onClick = onClick,
                    modifier = Modifier.weight(1f)
                )
            }
        }
    }
}
