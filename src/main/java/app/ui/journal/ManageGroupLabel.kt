/*
 * Draws the label for the manage-groups button inside a row padded 12 dp horizontally and 6 dp
 * vertically. The row holds a 16 dp filled add-circle icon, a 4 dp gap and bold label text, with
 * the icon and text in the theme's surface colour.
 */
package app.ui.journal

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.AppTypography

/**
 * 管理團體按鈕標籤
 */
@Composable
fun ManageGroupLabel() {
    // Arrangement.Start keeps the icon and text packed at the leading edge, so any extra width
    // goes after the text.
    Row(
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon has no content description, so accessibility services announce only the text
        // beside it.
        Icon(
            imageVector = Icons.Filled.AddCircle,
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = AppColors.getSurface()
        )
        Spacer(modifier = Modifier.width(4.dp))
        // The label typography is copied with only the font weight changed to bold; every other
        // text style setting is kept.
        Text(
            text = "管理團體",
            color = AppColors.getSurface(),
            style = AppTypography.getLabel().copy(fontWeight = FontWeight.Bold)
        )
    }
}
