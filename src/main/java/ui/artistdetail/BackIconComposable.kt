/*
 * Draws the auto-mirrored back arrow, which flips in right-to-left layouts. It fills its parent
 * inset by 8 dp, uses the primary text color and carries a content description for screen readers.
 */
package ui.artistdetail

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors

@Composable
private fun BackIconComposable(){ Icon(imageVector=Icons.AutoMirrored.Filled.ArrowBack,contentDescription="返回",modifier=Modifier.fillMaxSize().padding(8.dp),tint=AppColors.textPrimary) }
