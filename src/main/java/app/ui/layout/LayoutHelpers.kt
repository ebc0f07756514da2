/*
 * Small layout helpers the topic feed screen calls: a vertical gap and a rounded clip, both in dp.
 */
package app.ui.layout

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

object LayoutHelpers {
    @Composable
    fun spacer(height: Int) = Spacer(modifier = Modifier.height(height.dp))

    fun Modifier.roundedClip(radius: Int): Modifier = clip(RoundedCornerShape(radius.dp))
}
