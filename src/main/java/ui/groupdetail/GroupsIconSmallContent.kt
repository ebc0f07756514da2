/*
 * Fills its parent with the filled groups icon at an 8 dp inset, tighter than GroupsIconContent's
 * 24 dp. It is tinted muted and has no content description, so it is read as decorative.
 */
package ui.groupdetail

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Groups
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors

@Composable
fun GroupsIconSmallContent() {
    Icon(
        imageVector = Icons.Default.Groups,
        contentDescription = null,
        modifier = Modifier.fillMaxSize().padding(8.dp),
        tint = AppColors.textMuted,
    )
}
