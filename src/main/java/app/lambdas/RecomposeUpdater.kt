/*
 * A composable lambda with a RowScope receiver for button content. An inner Row lays out a 16dp
 * icon and a label with 4dp between them, aligned on their vertical centres. The inner Row sets no
 * padding of its own, and both children use fixed white rather than theme colours.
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

// Text button content: flip-camera icon with a "back" label.
val RecomposeUpdater: @Composable RowScope.() -> Unit = {
    Row(
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The null content description leaves the icon decorative, so accessibility services read
        // only the label next to it.
        Icon(
            imageVector = Icons.Default.FlipCameraAndroid,
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = Color.White
        )
        // The text inherits its typography from the current LocalTextStyle, and only its colour is
        // fixed to white.
        Text(
            text = "返回",
            color = Color.White
        )
    }
}
