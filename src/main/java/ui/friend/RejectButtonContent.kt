/*
 * Supplies the row content for a reject button: a close icon, a 4.dp gap and a medium-weight
 * label.
 */
package ui.friend

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * 拒絕按鈕
 */
internal object RejectButtonContent {
    
    @Composable
    operator fun RowScope.invoke() {
        // The icon has no content description, so accessibility services announce only the label.
        Icon(Icons.Default.Close, null, Modifier.size(16.dp))
        // This spacing keeps the icon and label 4.dp apart.
        Spacer(Modifier.width(4.dp))
        Text("拒絕", fontSize = 14.sp, fontWeight = FontWeight.Medium)
    }
}
