/*
 * Draws a plus icon that fills its parent inset by 8 dp, tinted with the primary text color and
 * labelled for accessibility by its content description.
 */
package ui.artistdetail

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors

@Composable
private fun AddIconComposable(){ Icon(imageVector=Icons.Default.Add,contentDescription="上傳小卡",modifier=Modifier.fillMaxSize().padding(8.dp),tint=AppColors.textPrimary) }
