/*
 * Fills a row-scoped container such as a button with a 16 dp add-circle icon, a 4 dp gap and the
 * follow-group label.
 */
package app.ui.collection

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun RowScope.AddCircleButtonContent() {
    // No tint is given, so the icon takes the current content color, just as the text does.
    Icon(
        imageVector = Icons.Default.AddCircle,
        contentDescription = null,
        modifier = Modifier.size(16.dp)
    )
    Spacer(modifier = Modifier.width(4.dp))
    Text(
        text = "關注團體"
    )
}
