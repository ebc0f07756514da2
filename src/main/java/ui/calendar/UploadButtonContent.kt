/*
 * Draws the content of the create/update button: a leading spinner or plus icon followed by a
 * caption, both chosen from the isUploading and isEditMode flags of ReportUiState.
 */
package ui.calendar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTypography

// 提交按鈕內容
@Composable
fun RowScope.UploadButtonContent(state: ReportUiState) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // While uploading, the spinner takes the place of the icon at the same 16dp size, so the
        // caption does not shift when the state flips.
        if (state.isUploading) {
            CircularProgressIndicator(
                modifier = Modifier.size(16.dp),
                color = Color.White,
                strokeWidth = 2.dp
            )
        } else {
            Icon(Icons.Default.Add, contentDescription = null, modifier = Modifier.size(16.dp))
        }
        Text(
            when {
                // Branch order matters: the combined case is tested first, so isUploading=true
                // with isEditMode=false falls through to 創建中..., while both true gives 更新中....
                state.isUploading && state.isEditMode -> "更新中..."
                state.isUploading -> "創建中..."
                state.isEditMode -> "更新活動"
                else -> "創建活動"
            },
            style = AppTypography.button
        )
    }
}
