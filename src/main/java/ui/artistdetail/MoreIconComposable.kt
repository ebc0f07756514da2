/*
 * Draws a horizontal three-dot icon that fills its parent inset by 8 dp, in the primary text
 * color, with a content description for screen readers.
 */
package ui.artistdetail

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreHoriz
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors

@Composable
private fun MoreIconComposable(){ Icon(imageVector=Icons.Default.MoreHoriz,contentDescription="更多",modifier=Modifier.fillMaxSize().padding(8.dp),tint=AppColors.textPrimary) }
