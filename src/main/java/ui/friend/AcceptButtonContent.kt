/*
 * Supplies the row content for an accept button: a check icon, a small gap and a medium-weight
 * label.
 */
package ui.friend

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * 接受按鈕
 */
internal object AcceptButtonContent {
    
    /**
     * The RowScope receiver means it runs only inside a row, which places the items side by side.
     */
    @Composable
    operator fun RowScope.invoke() {
        // The null content description means accessibility services read only the text label.
        Icon(Icons.Default.Check, null, Modifier.size(16.dp))
        Spacer(Modifier.width(4.dp))
        Text("接受", fontSize = 14.sp, fontWeight = FontWeight.Medium)
    }
}
