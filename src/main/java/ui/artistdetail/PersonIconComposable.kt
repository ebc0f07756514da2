/*
 * Draws a person icon that fills its parent inset by 8 dp, in the muted text color; its null
 * content description makes it decorative for accessibility services.
 */
package ui.artistdetail

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors

@Composable
private fun PersonIconComposable(){ Icon(imageVector=Icons.Default.Person,contentDescription=null,modifier=Modifier.fillMaxSize().padding(8.dp),tint=AppColors.textMuted) }
