/*
 * Draws a fixed medium-weight 14sp label in the primary text color; as a RowScope extension it can
 * only be called inside a Row, such as a button's content slot.
 */
package ui.collection.album

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors

@Composable
fun RowScope.ReplaceImageButtonLabel() {
    Text(
        text = "更換圖片",
        color = AppColors.textPrimary,
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium
    )
}
