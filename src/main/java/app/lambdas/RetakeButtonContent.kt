/*
 * Renders a button's row content: a small white camera-flip icon next to a white label. The label
 * shows one text while a capture is held and the other otherwise. Because invoke is a RowScope
 * extension, an instance can be passed where a button expects row content. Reading
 * isCaptured.value here makes the label recompose when that state changes.
 */
package app.lambdas

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FlipCameraAndroid
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal class RetakeButtonContent(
    private val isCaptured: MutableState<Boolean>
) {

    @Composable
    operator fun RowScope.invoke() {
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null content description marks the icon as decorative, so accessibility services
            // read only the label.
            Icon(Icons.Default.FlipCameraAndroid, null, tint = Color.White, modifier = Modifier.size(16.dp))
            Text(
                text = if (isCaptured.value) {
                    "返回"
                } else {
                    "重拍"
                },
                color = Color.White
            )
        }
    }
}
