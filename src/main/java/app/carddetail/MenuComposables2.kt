package app.carddetail

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Flag
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.ui.theme.AppColors
import app.ui.theme.AppTypography

/**
 * The card detail menu's item texts and icons: share, delete (the uploader's) and report. The
 * same bodies stand in the Java lambdas CardDetailSingletonLambda, ShareIconLambda,
 * DeleteIconLambda and FlagIconLambda, which Java cannot build.
 */
internal object MenuComposables2 {
    val secondaryItemText: @Composable () -> Unit = { Text("分享", style = AppTypography.labelStyle) }
    val secondaryItemIcon: @Composable () -> Unit = { Icon(Icons.Default.Share, contentDescription = null) }
    val extraItemText: @Composable () -> Unit = { Text("刪除", color = AppColors.warning, style = AppTypography.labelStyle) }
    val extraItemIcon: @Composable () -> Unit = { Icon(Icons.Default.Delete, contentDescription = null, tint = AppColors.warning) }
    val defaultItemText: @Composable () -> Unit = { Text("檢舉", color = AppColors.warning, style = AppTypography.labelStyle) }
    val defaultItemIcon: @Composable () -> Unit = { Icon(Icons.Default.Flag, contentDescription = null, tint = AppColors.warning) }
}
