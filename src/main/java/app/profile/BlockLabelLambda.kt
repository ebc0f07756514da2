/*
 * Shows the block-user menu label as one full-width text in the theme's error color.
 */
package app.profile

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.AppColors

/**
 * 封鎖用戶選單項目的內容。
 */
@Composable
fun BlockLabelLambda() {
    Text("封鎖用戶", modifier = Modifier.fillMaxWidth(), color = AppColors.error)
}
