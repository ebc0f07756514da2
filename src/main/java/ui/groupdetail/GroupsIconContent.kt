/*
 * Fills its parent with the filled groups icon, inset by 24 dp and tinted in the muted text color.
 * It has no content description, so accessibility services treat it as decorative.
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
fun GroupsIconContent() {
    Icon(
        imageVector = Icons.Default.Groups,
        contentDescription = null,
        modifier = Modifier.fillMaxSize().padding(24.dp),
        tint = AppColors.textMuted,
    )
}
