/*
 * Lays out a share icon and its text label side by side, 12 dp apart and centred vertically, both
 * in the primary text color.
 */
package ui.artistdetail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.AppTypography

@Composable
private fun ShareRowComposable(){
    Row(horizontalArrangement=Arrangement.spacedBy(12.dp),verticalAlignment=Alignment.CenterVertically){
        // The icon has a null description; the text beside it carries the label.
        Icon(imageVector=Icons.Default.Share,contentDescription=null,tint=AppColors.textPrimary)
        Text("分享",color=AppColors.textPrimary,style=AppTypography.label)
    }
}
