package ui.groupdetail

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors

/**
 * Person icon content
 *
 * 人圖標內容
 */
val PersonIconContent: @Composable () -> Unit = {
    Icon(
        Icons.Default.Person, null,
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        tint = AppColors.textMuted
    )
}
