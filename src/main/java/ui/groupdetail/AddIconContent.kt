/*
 * Fills its parent with the filled add icon, inset by 8 dp and tinted in the primary text color.
 * Its content description gives screen readers a label to announce for it.
 */
package ui.groupdetail

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors

@Composable
fun AddIconContent() {
    Icon(
        imageVector = Icons.Default.Add,
        contentDescription = "上傳小卡",
        modifier = Modifier.fillMaxSize().padding(8.dp),
        tint = AppColors.textPrimary,
    )
}
